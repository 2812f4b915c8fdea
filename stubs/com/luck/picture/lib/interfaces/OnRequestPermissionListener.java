// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): the answer to a permission
// request made by the app on the selector's behalf.
package com.luck.picture.lib.interfaces;

public interface OnRequestPermissionListener {
    void onCall(String[] permissions, boolean granted);
}
