/*
 * Declares the view callbacks for signing in: report success and hide loading.
 */
package app.sign;

import mvp.base2.BaseView;

public interface SignView extends BaseView {

    void showSignSuccess();

    void hideLoading();
}
