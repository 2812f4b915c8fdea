// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper, not served): the crop
// view's scale types, as the crop request names them.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum ScaleType { CENTER_CROP }
}
