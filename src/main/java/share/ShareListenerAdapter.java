package share;

import com.libs.kit.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share listener whose callbacks do nothing unless overridden; a failed share tells the user why
 * (e.g. the client is not installed).
 */
public abstract class ShareListenerAdapter implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (t != null && t.getMessage() != null) ToastUtils.show(t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
