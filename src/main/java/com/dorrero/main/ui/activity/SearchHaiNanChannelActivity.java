/*
 * A deprecated screen with empty setup: it only supplies the layout and header flags to
 * BaseActivity and finishes when the cancel view is tapped.
 */
package com.dorrero.main.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;

@Deprecated
public class SearchHaiNanChannelActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void readIntentData() {

    }

    @Override
    public boolean hasToolbarShadow() {
        return false;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_hai_nan_channel;
    }

    /**
     * Only tv_cancel is bound to this method, so the default branch is not reached through the
     * binding.
     */
    @OnClick({R.id.tv_cancel})
    public void btnClick(View view){
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }


}
