/*
 * Shows a publisher's channel screen: a two-page pager of article and video fragments, a custom
 * tab strip above it, and a follow toggle in the toolbar. BaseActivity's hooks set up a
 * transparent toolbar with a white title and back icon. initView builds one fragment per tab
 * title, hands them to a TabPagerAdapter, and binds a MagicIndicator navigator to the same
 * ViewPager. The tabTitles list is shared by the fragment loop, the navigator adapter and
 * setupTabTitle, so it must be filled before the navigator asks for titles.
 */
package com.dorrero.main.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.ui.fragment.PublisherArticleAndVideoFragment;

import java.util.ArrayList;
import java.util.List;

import adapter.TabPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

@Deprecated
public class PublisherChannelActivity extends BaseActivity {

    @BindView(R.id.tv_publisher_name)
    public TextView tvPublisherName;

    @BindView(R.id.tv_publisher_introduce)
    public TextView tvPublisherIntroduce;

    @BindView(R.id.iv_subscribe)
    public ImageView ivSubscribe;

    @BindView(R.id.mi_publisher_tab)
    public MagicIndicator miPublisherTab;

    @BindView(R.id.vp_publisher_tab)
    public ViewPager vpPublisherTab;

    @BindView(R.id.toolbarRightTv)
    public TextView tvToolbarRight;

    /**
     * Read from the "publisherId" extra, and 0 when the extra is absent; nothing else in this
     * class reads it.
     */
    private int publisherId;

    /**
     * Created in initView; the navigator's getCount treats null as zero tabs.
     */
    private List<String> tabTitles;

    @Override
    public void readIntentData() {
        publisherId = getIntent().getIntExtra("publisherId", 0);
    }

    @Override
    public boolean hasToolbarShadow() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publisher_channel;
    }

    @Override
    public int getTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public int getToolbarBackgroundRes() {
        return R.color.transparent;
    }

    /**
     * Initial toolbar label; btnClick compares against this exact text to decide which way to
     * toggle.
     */
    @Override
    public String getRightText() {
        return "关注";
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.ic_back_white;
    }

    @Override
    public void initView() {
        tabTitles = new ArrayList<>();
        List<PublisherArticleAndVideoFragment> fragments = new ArrayList<>();

        tabTitles.add("文章");
        tabTitles.add("视频");

        // Fragments follow the order of tabTitles, so page i of the pager matches tab i of the
        // indicator.
        for (int i = 0; i < tabTitles.size(); i++) {
            fragments.add(PublisherArticleAndVideoFragment.newInstance(tabTitles.get(i)));
        }
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        vpPublisherTab.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(PublisherChannelActivity.this);
                commonPagerTitleView.setContentView(R.layout.layout_publisher_tab);

                setupTabTitle(commonPagerTitleView, index);

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager; ViewPagerHelper.bind carries pager
                        // scrolls back to the indicator, which fires the title callbacks in
                        // setupTabTitle.
                        vpPublisherTab.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the tabs; selection shows only through the title
                // styling and icon scale.
                return null;
            }
        });
        miPublisherTab.setNavigator(commonNavigator);
        // Forwards the pager's page-change events to the indicator so the tab titles track swipes.
        ViewPagerHelper.bind(miPublisherTab, vpPublisherTab);
    }

    /**
     * Fills one inflated tab layout: it sets the label and attaches a listener that makes the text
     * bold in the selected colour when the tab is selected and normal otherwise, and scales the
     * icon during swipes. The views are captured as finals, so each listener updates only its own
     * tab.
     */
    private void setupTabTitle(final CommonPagerTitleView commonPagerTitleView, int index) {
        final ImageView ivIcon = commonPagerTitleView.findViewById(R.id.iv_publisher_tab_title);
        final TextView tvTitle = commonPagerTitleView.findViewById(R.id.tv_publisher_tab_title);
        tvTitle.setText(tabTitles.get(index));
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                tvTitle.setTextColor(getResources().getColor(R.color.publisher_type_selected_color));
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                tvTitle.setTextColor(getResources().getColor(R.color.publisher_type_unselected_color));
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // Icon scale rises linearly with leavePercent: 0 when the tab starts leaving, 0.5
                // halfway, 1 when it has fully left.
                ivIcon.setScaleX(0F + leavePercent * (1.0f));
                ivIcon.setScaleY(0F + leavePercent * (1.0f));
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // The entering tab's icon shrinks the other way: scale 1 at enterPercent 0, 0.5 at
                // 0.5, and 0 when fully entered.
                ivIcon.setScaleX(1F - enterPercent * (1.0f));
                ivIcon.setScaleY(1F - enterPercent * (1.0f));
            }
        });
    }

    @OnClick({R.id.toolbarRightTv})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbarRightTv:
                // Toggles the label between "关注" and "已关注" on each click; any text other than "关注"
                // switches back to "关注".
                if (tvRight.getText().toString().equals("关注")) {
                    tvRight.setText("已关注");
                } else {
                    tvRight.setText("关注");
                }
                break;
            default:
                break;
        }
    }
}
