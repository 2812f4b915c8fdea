/*
 * View callbacks, on top of BaseView, for loading, error, result and empty states.
 */
package app.download;

import mvp.base2.BaseView;

public interface DownloadInfoView extends BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showResult(boolean isResult, String content);

    void showEmpty();
}
