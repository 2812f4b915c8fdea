/*
 * Defines the invite screen's view and presenter pair: the presenter loads invite amounts and
 * passes them to showInviteTips as a string list.
 */
package com.dorrero.main.invite.apprenticeinvite;

import mvp.base2.BaseView;
import mvp.base2.MvpPresenter;

import java.util.List;

public interface ApprenticeInviteContract {
    interface View2 extends BaseView {
        void showInviteTips(List<String> configString);
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadInviteData();
    }
}
