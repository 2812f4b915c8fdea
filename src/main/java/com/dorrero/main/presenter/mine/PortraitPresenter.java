/*
 * Updates the user's avatar and profile fields, and loads the list of portraits to choose from.
 * updateAvatarUrl puts the user id, and an avatar path string when one is given, into the caller's
 * map and sends that map with modifyUserInfoNew. uploadAvatar instead sends the file itself as a
 * multipart form part, or falls back to modifyUserInfo with the map alone when the path is empty.
 * Both methods write into the map the caller passes, so the caller's map keeps the added entries
 * after the call.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrero.main.model.mine.PortraitBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.dorrero.main.utils.FileUtils;

import app.api.MineApi;
import app.mine.MinePrefs;
import contract.BindContract;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PortraitPresenter extends BasePresenter2<BindContract.PortraitView>
    implements BindContract.PortraitActions {

  private Activity activity;

  public PortraitPresenter(Activity activity) {
    this.activity = activity;
  }

  @Override public void updateAvatarUrl(String filePath, HashMap<String, String> map) {
    // Appending "" turns the id into a String. Any uid entry the caller had already put in the map
    // is overwritten.
    map.put("uid", MinePrefs.getUid() + "");
    // A null or empty path adds nothing, so the map is sent with whatever avatar entry the caller
    // had put in, if any.
    if (!TextUtils.isEmpty(filePath)) {
      map.put("avatar", filePath);
    }

    RetrofitFactory.createService(MineApi.class)
        .modifyUserInfoNew(map)
        .compose(new RemoteTransformer<Object>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<Object>(activity) {
          @Override public void onSuccess(Object response) {
            view.showUploadSuccess();
          }

          @Override public void onError(ErrorException e) {
            super.onError(e);
          }
        });
  }

  @Override public void loadPortraits() {
    RetrofitFactory.createService(MineApi.class)
        .getPortraits()
        .compose(new RemoteTransformer<ArrayList<PortraitBean>>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<ArrayList<PortraitBean>>(activity) {
          @Override public void onError(ErrorException e) {
            super.onError(e);
          }

          @Override public void onSuccess(ArrayList<PortraitBean> portraitBeans) {
            view.showPortraits(portraitBeans);
          }
        });
  }

  public void uploadAvatar(String path, HashMap<String, String> map) {
    // The file is looked up before the path is checked, but it is only read in the non-empty
    // branch.
    File avatar = FileUtils.getFileByPath(path);

    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    map.put("uid", MinePrefs.getUid() + "");

    // The raw Observable type lets both service calls share one variable and the single
    // subscription chain below.
    Observable observable;
    if (!TextUtils.isEmpty(path)) {
      builder.addFormDataPart("avatar", avatar.getName(),
          RequestBody.create(MediaType.parse("image/*"), avatar));
      MultipartBody body = builder.build();
      observable = RetrofitFactory.createService(MineApi.class).modifyUserInfoBody(body, map);
    } else {
      // With no path, no multipart body is built and only the map is sent.
      observable = RetrofitFactory.createService(MineApi.class).modifyUserInfo(map);
    }

    // Both branches join here, so success and error handling are the same whichever request was
    // sent.
    observable.compose(new RemoteTransformer<Object>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<Object>(activity) {
          @Override public void onSuccess(Object o) throws Exception {
            view.showUploadSuccess();
          }

          @Override public void onError(ErrorException e) {
            super.onError(e);
          }
        });
  }
}
