/*
 * Shows another member's blind-date profile, opened through start with the member id, gender and
 * list position as extras. On load, OthersPresenter fetches the detail by id, and showBlindInfo
 * fills the cover image, photo strip and text rows. Tapping a thumbnail swaps the cover and moves
 * the selection. Tapping the flower asks the presenter to send a flower. After a successful send,
 * showFlowerSent marks the icon, bumps the shown count and posts a BlindFlowerEvent so the opening
 * list can update its entry.
 */
package com.dorrero.main.active.blind.others;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.GlideHelper;

import blind.BlindFlowerEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.base.BaseActivity;
import com.libs.kit.utils.ToastUtils;

import others.BlindPhotoItem;
import others.OthersView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import media.util.SpUtils;

public class OthersAct extends BaseActivity implements OthersView {

    private static final String ID_EXTRA = "KEY_ID";
    private static final String GENDER_EXTRA = "KEY_GENDER";
    private static final String POSITION_EXTRA = "KEY_POSITION";

    @BindView(R.id.iv_cover)
    public ImageView mIvCover;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_num)
    public TextView mTvNum;
    @BindView(R.id.iv_flower)
    public ImageView mIvFlower;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_age)
    public TextView mTvAge;
    @BindView(R.id.tv_certificate)
    public TextView mTvCertificate;
    @BindView(R.id.tv_addr)
    public TextView mTvAddr;
    @BindView(R.id.tv_height)
    public TextView mTvHeight;
    @BindView(R.id.tv_job)
    public TextView mTvJob;
    @BindView(R.id.tv_gain)
    public TextView mTvGain;
    @BindView(R.id.tv_declaration)
    public TextView mTvDeclaration;
    @BindView(R.id.tv_require)
    public TextView mTvRequire;

    /**
     * A value of -1 means no id is known yet; the flower click is ignored while it holds.
     */
    private long uid = -1;

    private OthersPresenter presenter;
    private OthersAdapter adapter;

    /**
     * Index of the thumbnail whose photo is shown as the cover; it keeps its value across reloads.
     */
    private int selectedIndex = 0;
    private BlindInfoBean blindInfo;

    public static void start(Context context, long id, String gender, int position) {
        Intent intent = new Intent(context, OthersAct.class);
        intent.putExtra(ID_EXTRA, id);
        intent.putExtra(GENDER_EXTRA, gender);
        intent.putExtra(POSITION_EXTRA, position);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // An id missing from the intent leaves the -1 sentinel in place.
        uid = getIntent().getLongExtra(ID_EXTRA, -1);
        presenter = new OthersPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadDetail(uid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_blind_others;
    }

    @Override
    public void showBlindInfo(BlindInfoBean blindInfoBean) {
        this.blindInfo = blindInfoBean;
        // Replaced with the id from the server, so later flower requests use that value.
        uid = blindInfoBean.getUid();

        List<String> photos = blindInfoBean.getPhotos();
        // The first photo is used as the cover, so the list is assumed to hold at least one entry.
        GlideHelper.with(this).load(photos.get(0)).into(mIvCover);
        int size = photos.size();
        List<BlindPhotoItem> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Only the thumbnail at selectedIndex starts out marked selected.
            list.add(new BlindPhotoItem(photos.get(i), i == selectedIndex));
        }
        adapter.setNewData(list);

        mTvName.setText(blindInfoBean.getNo() + " " + blindInfoBean.getUserName());
        mTvNum.setText(blindInfoBean.getFlowerNum() + "人给TA送花");
        mIvFlower.setSelected(blindInfoBean.isSended());

        mTvAge.setText("年龄：" + blindInfoBean.getAge());
        mTvCertificate.setText("学历：" + blindInfoBean.getEdu());
        mTvAddr.setText("现居住地：" + blindInfoBean.getCity());
        mTvHeight.setText("身高：" + blindInfoBean.getHeight());
        mTvJob.setText("职业：" + blindInfoBean.getOccupation());
        String salary = blindInfoBean.getSalary();
        // A missing salary hides the income row instead of showing an empty label.
        if (salary == null) {
            mTvGain.setVisibility(View.GONE);
        } else {
            mTvGain.setText("年收入：" + salary);
        }

        mTvDeclaration.setText(blindInfoBean.getSwear());
        mTvRequire.setText(blindInfoBean.getStandard());
    }

    @Override
    public void initAdapter() {
        adapter = new OthersAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with 0 selected, tapping 2 selects item 2, clears item 0, refreshes
                // both rows and stores 2; tapping the selected item does nothing.
                if (position != selectedIndex) {
                    BlindPhotoItem item = (BlindPhotoItem) adapter.getData().get(position);
                    GlideHelper.with(OthersAct.this).load(item.getUrl()).into(mIvCover);
                    item.setSelected(true);
                    adapter.notifyItemChanged(position);

                    ((BlindPhotoItem) adapter.getData().get(selectedIndex)).setSelected(false);
                    adapter.notifyItemChanged(selectedIndex);

                    selectedIndex = position;

                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showFlowerSent() {
        mIvFlower.setSelected(true);

        if (blindInfo != null) {
            // The new count is computed from the loaded bean, which itself is not changed.
            int newNum = blindInfo.getFlowerNum() + 1;
            mTvNum.setText(newNum + "人给TA送花");
        }

        // The event is posted only when a gender extra was supplied; a missing position defaults
        // to -1.
        String gender = getIntent().getStringExtra(GENDER_EXTRA);
        if (gender == null) return;
        EventBus.getDefault().post(new BlindFlowerEvent(gender, getIntent().getIntExtra(POSITION_EXTRA, -1)));
    }

    @OnClick({R.id.bg_back, R.id.iv_flower})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bg_back: finish(); break;
            case R.id.iv_flower: {
                if (uid == -1) return;
                // Once this stored flag is true, sending is blocked and a toast is shown instead.
                if (!SpUtils.getBoolean("KEY_BLIND_PROC_1_FINISH", false)) {
                    presenter.sendFlower(uid);
                } else {
                    ToastUtils.show("当前阶段不能送花！");
                }
                break;
            }
        }
    }
}
