package com.dorrero.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.complaint.ComplaintTypeBean;
import com.dorrero.main.mvp.complaint.ComplaintContract;
import com.dorrero.main.mvp.complaint.ComplaintPresenterImpl;
import com.dorrero.main.ui.adapter.ComplaintTypeAdapter;
import com.libs.kit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.mine.MinePrefs;
import media.util.SpUtils;

/**
 * 投诉页面
 */
public class ComplaintActivity extends BaseActivity implements ComplaintContract
        .ComplaintSubmitView {

    @BindView(R.id.rv_complaint)
    public RecyclerView rvComplaint;

    @BindView(R.id.view_status)
    public View viewStatus;

    @BindView(R.id.et_complaint)
    public EditText etComplaint;

    @BindView(R.id.ll_parent)
    public LinearLayout llParent;

    @BindView(R.id.tv_complaint_submit)
    public TextView tvSubmit;

    /**
     * Keep this order: each reason's id is its index plus one, and the last entry is the free-text
     * type. The submit check and the focus handling both rely on it being last.
     */
    private String[] reasons = new String[]{
            "广告",
            "重复旧闻",
            "低俗色情",
            "违法犯罪",
            "标题夸张",
            "与事实不符",
            "内容质量差",
            "疑似抄袭",
            "我要吐槽"
    };

    private ComplaintTypeAdapter typeAdapter;

    private LinearLayoutManager layoutManager;

    private ComplaintPresenterImpl presenter;

    private List<ComplaintTypeBean> complaintTypes;

    private String newsId;

    private int newsType;

    private String newsTitle;


    /**
     * Opens the complaint page for one news item. The extra keys must match the ones read in
     * initData.
     */
    public static void start(Context context, String newsId, int newsType, String newsTitle) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("newsType", newsType);
        intent.putExtra("newsTitle", newsTitle);
        context.startActivity(intent);
    }

    /**
     * Builds the types with ids starting at 1, so the ninth reason gets id 9. The list is cached
     * as JSON under "complaint_type" for later launches.
     */
    private void initComplaintTypes() {
        complaintTypes = new ArrayList<>();
        int length = reasons.length;
        for (int i = 0; i < length; i++) {
            complaintTypes.add(new ComplaintTypeBean(reasons[i], i + 1));
        }
        SpUtils.putString("complaint_type", new Gson().toJson(complaintTypes));
    }

    /**
     * Flag 0 asks for the keyboard without forcing it. Nothing happens if the input service is
     * unavailable.
     */
    private void showKeyboard(View v) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(v, 0);
        }
    }

    @Override
    public void initView() {
        typeAdapter = new ComplaintTypeAdapter();
        layoutManager = new LinearLayoutManager(this);
        rvComplaint.setLayoutManager(layoutManager);
        rvComplaint.setAdapter(typeAdapter);
        typeAdapter.setNewData(complaintTypes);
    }

    @Override
    public void onComplaintSubmitted() {
        ToastUtils.show("投诉成功!");
        this.finish();
    }

    @OnClick({
            R.id.tv_complaint_submit,
            R.id.et_complaint,
    })
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complaint_submit:
                // Nothing is sent until a reason is chosen.
                ComplaintTypeBean selectedItem = typeAdapter.getSelectedItem();
                if (selectedItem == null) {
                    ToastUtils.show("请选择投诉原因");
                } else {
                    String content;
                    // the last type lets the user enter free text
                    if (selectedItem.getId() == complaintTypes.size()) {
                        // Only the free-text type reads the field. Empty input stops the submit
                        // here with a toast, and other types ignore the field and send their name.
                        content = etComplaint.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.show("请输入你要吐槽的内容");
                            return;
                        }
                    } else {
                        content = selectedItem.getName();
                    }

                    // Success comes back through onComplaintSubmitted, which closes the page.
                    presenter.submitComplaint(MinePrefs.getUid(), content, newsId, newsType, newsTitle);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void initListener() {
        super.initListener();
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((ComplaintTypeAdapter) adapter).selectItem(position);
                // The last row is the free-text type, so focus moves to the field. Any other row
                // pulls focus to the parent so the field loses it.
                if (position == complaintTypes.size() - 1) {
                    etComplaint.requestFocus();
                } else {
                    llParent.requestFocus();
                }
            }
        });

        etComplaint.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the field also selects the last type, so the selection matches where
                // the user is typing.
                if (hasFocus) {
                    typeAdapter.selectItem(complaintTypes.size() - 1);
                    showKeyboard(etComplaint);
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter = new ComplaintPresenterImpl(this);
        presenter.attachView(this);
        // initView and the click listeners read complaintTypes, so it must be filled before they
        // run.
        complaintTypes = new ArrayList<>();
        String typeString = SpUtils.getString("complaint_type", "");
        int preVersionCode = SpUtils.getInt("pre_version_code", 0);
        // The list is rebuilt when the stored pre_version_code is below 343 or nothing is cached.
        // The code is raised first so later launches read the cache.
        if (preVersionCode < 343 || TextUtils.isEmpty(typeString)) {
            SpUtils.putInt("pre_version_code", 343);
            initComplaintTypes();
        } else {
            complaintTypes = new Gson().fromJson(typeString, new TypeToken<List<ComplaintTypeBean>>() {
            }.getType());
        }

        newsId = getIntent().getStringExtra("newsId");
        // A missing type falls back to 1.
        newsType = getIntent().getIntExtra("newsType", 1);
        newsTitle = getIntent().getStringExtra("newsTitle");
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    public String getTitleText() {
        return "投诉";
    }
}
