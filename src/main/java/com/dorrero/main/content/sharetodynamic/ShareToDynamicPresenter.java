/*
 * Submits a share of one piece of content, together with the user's text, to the share API and
 * reports the outcome to ShareToDynamicView. The image URL is wrapped in a one-element
 * IllustrationsBean list that Gson turns into JSON, and it is sent along with the user id from
 * MinePrefs and the device id. On error, after the toast, enableSubmit lets the user try again; on
 * success onShareSuccess is called.
 */
package com.dorrero.main.content.sharetodynamic;

import com.google.gson.Gson;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.date.EmulatorUtils;

import dynamicapi.ShareToDynamicApi;

import app.mine.MinePrefs;

import mvp.base2.BasePresenter2;

import rx.PresenterTransformer;

import java.util.ArrayList;
import java.util.List;

public class ShareToDynamicPresenter extends BasePresenter2<ShareToDynamicView> {

	private BaseActivity activity;
	private List<IllustrationsBean> illustrations;
	private Gson gson;

	public ShareToDynamicPresenter(BaseActivity activity) {
		this.activity = activity;
	}

	public void submitShare(int type, String appId, String text, String imgUrl, String contentId, int originId, String contentUrl, String title, int albumNum) {
		// The list and the Gson instance are made on the first submit; later submits reuse them
		// and only overwrite the first bean's object name, so the list always holds exactly one
		// entry.
		if (illustrations == null) {
			illustrations = new ArrayList<>();
			IllustrationsBean bean = new IllustrationsBean();
			bean.setObjectName(imgUrl);
			illustrations.add(bean);
			gson = new Gson();
		} else {
			illustrations.get(0).setObjectName(imgUrl);
		}
		RetrofitFactory.createService(ShareToDynamicApi.class).submit(MinePrefs.getUid(), type, EmulatorUtils.getDeviceId(), appId, text, gson.toJson(illustrations),
				contentId, originId, contentUrl, title, albumNum)
				.compose(new RemoteTransformer<SubmitApiBean>(activity)) //
				.compose(new PresenterTransformer<>(this)) //
				.subscribe(new ToastObserver<SubmitApiBean>(activity) {
					@Override
					public void onError(ErrorException error) {
						super.onError(error);
						mView.enableSubmit();
					}

					@Override
					public void onSuccess(SubmitApiBean bean) throws Exception {
						mView.onShareSuccess();
					}
				});

	}
}
