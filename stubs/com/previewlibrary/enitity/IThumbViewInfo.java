// Stand-in for ZoomPreviewPicture (com.previewlibrary.enitity.IThumbViewInfo), written from the app's
// Illustration: one picture handed to the preview screen, with its address and the on-screen bounds
// of its thumbnail.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();
}
