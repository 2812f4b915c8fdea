/*
 * Hosts the publish-dynamic screen. setupActivityComponent builds a DaggerPublishDynamicComponent
 * from the app-wide component and a PublishDynamicModule that wraps this activity, then injects
 * into it. initView names the layout to show.
 */
package com.dorrero.main.dynamic.pubish;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrero.main.R;
import com.dorrero.main.dynamic.api.publish.DaggerPublishDynamicComponent;
import com.dorrero.main.dynamic.api.publish.PublishDynamicContract;
import com.dorrero.main.dynamic.api.publish.PublishDynamicModule;
import com.dorrero.main.dynamic.api.publish.PublishDynamicPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class PublishDynamicActivity extends BaseActivity<PublishDynamicPresenter> implements PublishDynamicContract.View2 {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The module is constructed around this activity, which implements
        // PublishDynamicContract.View2. inject(this) must run before anything in the activity uses
        // the presenter it supplies.
        DaggerPublishDynamicComponent.builder()
                .appComponent(appComponent)
                .publishDynamicModule(new PublishDynamicModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    public void showPublishSuccess() {

    }

    @Override
    public void showPublishError() {

    }

    @Override
    public void initData(@Nullable Bundle bundle) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
