// Stand-in for XXPermissions' headless fragments (com.hjq.permissions, not served): one is added
// to the activity for each request and removed when the answer is in. It either asks Android
// for runtime permissions (request) or opens the app's settings page and reports, on return,
// whether the permissions are now granted (b).
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PermissionPageFragment extends Fragment {
    private static final int REQUEST_CODE = 1024;

    private List<String> permissions;
    private x7.f pageCallback;
    private x7.b interceptor;
    private x7.d requestCallback;
    private boolean started;

    /** Opens the settings page for the permissions; the callback hears the outcome on return. */
    public static void b(Activity activity, ArrayList<String> permissions, x7.f callback) {
        PermissionPageFragment fragment = new PermissionPageFragment();
        fragment.permissions = permissions;
        fragment.pageCallback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Asks Android for the permissions; the interceptor's steps report the outcome. */
    public static void request(Activity activity, List<String> permissions, x7.b interceptor, x7.d callback) {
        PermissionPageFragment fragment = new PermissionPageFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.requestCallback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started || permissions == null) {
            return;
        }
        started = true;
        if (interceptor != null) {
            requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        } else {
            startActivityForResult(v_2.n(getActivity(), permissions), REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        if (requestCode != REQUEST_CODE || activity == null) {
            return;
        }
        if (pageCallback != null) {
            if (g_2.h(activity, permissions)) {
                pageCallback.a();
            } else {
                pageCallback.b();
            }
        }
        detach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        Activity activity = getActivity();
        if (requestCode != REQUEST_CODE || activity == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
        }
        if (!granted.isEmpty()) {
            interceptor.c(activity, permissions, granted, denied.isEmpty(), requestCallback);
        }
        if (!denied.isEmpty()) {
            interceptor.d(activity, permissions, denied, g_2.j(activity, denied), requestCallback);
        }
        interceptor.b(activity, permissions, false, requestCallback);
        detach();
    }

    private void detach() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
