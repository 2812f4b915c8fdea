package app.bind;

import android.app.Activity;

import com.dorrero.main.R;
import com.libs.kit.utils.ToastUtils;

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

	/**
	 * Binding Alipay goes through the Alipay client, which this build does not carry: the user is
	 * told the client is not installed and nothing is bound.
	 */
	public void bindAlipay() {
		ToastUtils.showToastRes(R.string.not_installed_application);
	}

}
