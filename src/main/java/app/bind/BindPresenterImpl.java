package app.bind;

import android.app.Activity;

import contract.BindContract;

import mvp.base2.BasePresenter2;

/**
 * 绑定控制器
 */
public class BindPresenterImpl extends BasePresenter2<BindContract.AccountView> implements BindContract.BindPresenter {
	private Activity activity;
	private static final String TAG = "BindPresenterImpl";


	public BindPresenterImpl(Activity activity) {
		this.activity = activity;
	}

	/**
	 * start() has no work. The presenter only holds the Activity it was built with.
	 */
	@Override
	public void start() {

	}

}
