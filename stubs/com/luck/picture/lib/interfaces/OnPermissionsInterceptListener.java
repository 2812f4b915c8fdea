// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): lets the app check and ask
// for the selector's permissions itself.
package com.luck.picture.lib.interfaces;

import androidx.fragment.app.Fragment;

public interface OnPermissionsInterceptListener {
    void requestPermission(Fragment fragment, String[] permissions, OnRequestPermissionListener call);

    boolean hasPermissions(Fragment fragment, String[] permissions);
}
