/*
 * Shows a fixed layout with no toolbar and no immersive mode, and does no view setup or data
 * loading.
 */
package com.dorrero.main.ui.activity;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;

public class SpecialActivity extends BaseActivity {
    @Override
    public void initView() {
    }
    @Override
    public boolean hasToolbar() {
        return false;
    }
  @Override
  public boolean isImmersiveEnabled() {
    return false;
  }
  @Override
    public int getLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    public void initData() {

    }
}
