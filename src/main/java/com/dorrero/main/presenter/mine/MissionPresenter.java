/*
 * Drives a missions screen through four independent MineApi requests keyed by the stored user id:
 * loading the mission data, signing in, and two invite actions sent through the bindWeChat and
 * openPushAuthority requests. Each request reports success to its own view callback. Only signIn
 * also reports failure to the view; the other three rely on the observer's base error handling
 * alone. The three lifecycle hooks are empty overrides, so this class does nothing when the screen
 * resumes, pauses or is destroyed.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import com.dorrero.main.model.mine.MissionMixBean;
import com.dorrero.main.model.mine.SignedBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.MineApi;
import app.mine.MinePrefs;
import contract.BindContract;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

public class MissionPresenter extends BasePresenter2<BindContract.MissionView>
    implements BindContract.MissionActions {

  private Activity activity;

  public MissionPresenter(Activity activity) {
    this.activity = activity;
  }

  /**
   * code and code1 are sent in that order after the user id. The response is ignored, and only
   * success triggers onInviteSubmitted.
   */
  @Override public void submitInvite(String code, String code1) {
    RetrofitFactory.createService(MineApi.class)
        .bindWeChat(MinePrefs.getUid(), code, code1)
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<Object>(activity) {
          @Override public void onSuccess(Object o) throws Exception {
            view.onInviteSubmitted();
          }

          @Override public void onError(ErrorException e) {
            super.onError(e);
          }
        });
  }

  /**
   * Only the user id is sent. showInviteChecked runs on success, and a failure leaves the view
   * without a callback.
   */
  @Override public void checkInvite() {
    RetrofitFactory.createService(MineApi.class)
        .openPushAuthority(MinePrefs.getUid())
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<Object>(activity) {
          @Override public void onSuccess(Object o) throws Exception {
            view.showInviteChecked();
          }

          @Override public void onError(ErrorException e) {
            super.onError(e);
          }
        });
  }

  /**
   * This hook is empty, so resuming starts no request and does not reload the missions.
   */
  @Override public void onResumeHook() {

  }

  @Override public void onPauseHook() {

  }

  @Override public void onDestroyHook() {

  }

  @Override
  public void loadMissions() {
    RetrofitFactory.createService(MineApi.class)
        .queryTaskInfo(MinePrefs.getUid())
        .compose(new RemoteTransformer<MissionMixBean>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<MissionMixBean>(activity) {
          @Override public void onError(ErrorException e) {
            super.onError(e);
          }

          // The whole mixed bean is handed to the view in a single callback.
          @Override public void onSuccess(MissionMixBean missionMixBean) throws Exception {
            view.showMissions(missionMixBean);
          }
        });
  }

  @Override public void signIn() {
    RetrofitFactory.createService(MineApi.class)
        .sign(MinePrefs.getUid())
        .compose(new RemoteTransformer<SignedBean>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<SignedBean>(activity) {
          @Override public void onError(ErrorException e) {
            super.onError(e);
            // Sign-in is the only request in this class whose failure reaches the view, and it
            // does so after the base handling.
            view.showSignError();
          }

          @Override public void onSuccess(SignedBean signedBean) throws Exception {
            view.showSignResult(signedBean);
          }
        });
  }
}
