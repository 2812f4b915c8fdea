package contract;

import com.dorrero.main.net.BaseResponse;
import com.jess.arms.mvp.IModel;
import mvp.base.LoadingView;

import io.reactivex.Observable;

/**
 * Publishing a disclosure (爆料) with optional media. The screen names the presenter's callbacks
 * onCommitSuccess / submitWithToken and re-enables its commit button after an error.
 */
public interface PublishFactContract {
    interface View extends LoadingView {
        default void onPublishSuccess() { onCommitSuccess(); }

        default void onCommitSuccess() { }

        /** The media were uploaded; the paths go along with the disclosure. */
        default void onUploadSuccess(String paths) { submitWithToken(paths); }

        default void submitWithToken(String token) { }

        default void onError() { enableCommitButton(); }

        default void enableCommitButton() { }

        default android.view.View[] getInputViews() { return new android.view.View[0]; }

        default int[] getEditIds() { return new int[0]; }
    }

    interface Model extends IModel {
        Observable<String> sendVerifyCode(String phone);

        Observable<BaseResponse<Object>> releaseDisclosureBasic(String title, String details, String imagePath,
                                                               int channelId, String locationAddr);

        Observable<BaseResponse<Object>> releaseDisclosure(String title, String details, String imagePath,
                                                          int channelId, String locationAddr, int publishType);
    }
}
