/*
 * Extends IView with showLoading and hideLoading methods that implementers must provide.
 */
package mvp.base;

import com.jess.arms.mvp.IView;

public interface LoadingView extends IView {
	void showLoading();

	void hideLoading();
}
