package com.dorrero.main.invite.apprenticeinvite;

import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;

import java.util.ArrayList;

import mvp.base2.BasePresenter2;

public class ApprenticeInvitePresenter extends BasePresenter2<ApprenticeInviteContract.View2> implements ApprenticeInviteContract.Presenter {
    private BaseActivity activity;

    public ApprenticeInvitePresenter(BaseActivity activity) {
        this.activity = activity;
    }


    /**
     * The list order is the contract with showInviteTips. First and second appear twice, at 0/2
     * and 1/3. expressiveApprentice sits at index 5, which the view never reads.
     */
    @Override
    public void loadInviteData() {
        ArrayList<String> strings = new ArrayList<String>() {
            {
                add(AppConfig.firstApprentice);
                add(AppConfig.normalApprentice);
                add(AppConfig.firstApprentice);
                add(AppConfig.normalApprentice);
                add(AppConfig.normalDisciple);
                add(AppConfig.expressiveApprentice);
                add(AppConfig.awakenApprentice);
            }
        };

        // view comes from attachView. It is called synchronously, so attachView must run first.
        view.showInviteTips(strings);
    }
}
