/*
 * Asks the server to clear the user's read history and tells the attached view when it is done.
 * The request passes through RemoteTransformer, then a PresenterTransformer bound to this
 * presenter, and ends in a ToastObserver tied to the activity. On success the view's
 * onClearSuccess is called, while errors get only the ToastObserver's default handling.
 */
package com.dorrero.main.content.readhistory.clear;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import flower.FlowerResult;

import mvp.base2.BasePresenter2;

import history.ReadHistoryApi;

import readhistoryview.ClearReadHistoryView;

import rx.PresenterTransformer;

public class ClearReadHistoryPresenter extends BasePresenter2<ClearReadHistoryView> {

	private static final String TAG = "ClearReadHistoryPresenter";

	private BaseActivity activity;

	public ClearReadHistoryPresenter(BaseActivity activity) {
		this.activity = activity;
	}

	/** 清空浏览记录 */
	public void clearReadHistory() {
		// mView is used in onSuccess without a null check, so attachView must have been called
		// before this request completes.
		RetrofitFactory.createService(ReadHistoryApi.class).clear() //
				.compose(new RemoteTransformer<FlowerResult>()) //
				.compose(new PresenterTransformer<>(this)) //
				.subscribe(new ToastObserver<FlowerResult>(activity) {
					@Override
					public void onError(ErrorException error) {
						super.onError(error);
					}

					@Override
					public void onSuccess(FlowerResult result) throws Exception {
						mView.onClearSuccess();
					}
				});
	}

}
