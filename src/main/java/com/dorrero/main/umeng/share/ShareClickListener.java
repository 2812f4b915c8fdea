/*
 * Decides what happens when a share-dialog item is tapped, before the caller's ShareCallback does
 * the actual share. Items with no social platform are handled by item type: type 6 needs a
 * logged-in user, type 7 copies shareUrl to the clipboard, and any other type goes straight to the
 * callback. Platform items must have their app installed, and QQ and QQ Zone items must also get
 * the storage permission group first. If that permission is permanently denied, a dialog offers
 * the app settings screen instead of sharing.
 */
package com.dorrero.main.umeng.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dorrero.main.R;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.mine.ShareBean;
import com.libs.kit.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import app.mine.MinePrefs;
import app.permission.PermissionRationaleDialog;

import com.yanzhenjie.permission.AndPermission;

import logging.Logger;

public class ShareClickListener implements ShareDialog.OnShareItemListener {
    private ShareCallback callback;
    private Activity activity;
    private String shareUrl;

    public interface ShareCallback {
        void onShare(ShareBean item);
    }

    public ShareClickListener(@NonNull Activity activity, ShareCallback callback, String shareUrl) {
        this.callback = callback;
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    /**
     * With a null callback every path ends silently, but login, copy and install checks still run.
     */
    private void notifyCallback(ShareBean item) {
        if (callback != null) {
            callback.onShare(item);
        }
    }
    
    private void onPermissionGranted(ShareBean item, @NonNull List<String> permissions) {
        notifyCallback(item);
    }
    
    /**
     * A denial that can still be asked again ends here, with no message and no share; only a
     * permanently denied permission gets the settings dialog.
     */
    private void onPermissionDenied(ShareBean item, @NonNull List<String> permissions) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
            showPermissionDeniedDialog(activity, permissions, item);
        }
    }

    private void onSettingClick(ShareBean item, @NonNull DialogInterface dialog, int which) {
        dialog.dismiss();

        // Opens the app's permission settings; the share is not retried on return.
        requestPermissionThenShare(item);
    }

    private static void onCancelClick(@NonNull DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
    /**
     * Both lambdas capture item, so the grant path shares the same item the user tapped.
     */
    private void requestSharePermission(ShareBean item) {
        AndPermission
                .with(activity)
                .runtime()
                .permission(com.yanzhenjie.permission.Permission.Group.STORAGE)
                .rationale(new PermissionRationaleDialog())
                .onGranted(p -> onPermissionGranted(item, p))
                .onDenied(p -> onPermissionDenied(item, p))
                .start();
    }

    private void requestPermissionThenShare(ShareBean item) {
        AndPermission.with(activity).runtime().setting().start(0);
    }

    /**
     * The denied permissions are listed as readable names, one per line, inside the always-failed
     * message. The dialog can't be cancelled by back or an outside touch, so the user must pick
     * settings or cancel.
     */
    private void showPermissionDeniedDialog(Context context, List<String> permissions, ShareBean item) {
        String message = context.getString(
                R.string.message_permission_always_failed,
                TextUtils.join("\n", com.yanzhenjie.permission.Permission.transformText(context, permissions))
        );
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.tips)
                .setMessage(message)
                .setPositiveButton(R.string.setting, (dialog, which) -> onSettingClick(item, dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onCancelClick(dialog, which)).show();
    }

    @Override
    public void onShare(ShareBean item) {
        Logger.d("PreShareClickListener", item.getType() + "--" + shareUrl);
        SHARE_MEDIA pla = item.getUMShareType();
        // A null platform means an in-app action rather than a social app, so the item type
        // decides what to do.
        if (pla == null) {
            switch (item.getType()) {
                case 6:
                    // When the user is not logged in, the login screen opens and this share is
                    // dropped; the user has to tap the item again after logging in.
                    if (!MinePrefs.isLoggedIn()) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    } else {
                        notifyCallback(item);
                    }
                    break;
                case 7:
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData cipData = ClipData.newPlainText("text", shareUrl);
                    // If the clipboard service is unavailable, nothing is copied and no toast
                    // appears; otherwise the toast is shown just before the clip is set.
                    if (cmb != null) {
                        ToastUtils.showToast("复制成功");
                        cmb.setPrimaryClip(cipData);
                    }
                    break;
                default:
                    notifyCallback(item);
                    break;
            }
        } else {
            SHARE_MEDIA qZone;
            // QQ Zone is checked against the QQ install state, so a QZONE item with QQ missing
            // stops here with the not-installed toast.
            if (pla == SHARE_MEDIA.QZONE) {
                qZone = SHARE_MEDIA.QQ;
            } else {
                qZone = pla;
            }
            boolean isInstall = UMShareAPI.get(activity).isInstall(activity, qZone);
            if (!isInstall) {
                ToastUtils.showToastRes(R.string.not_installed_application);
                return;
            }
            // Only QQ and QQ Zone wait for the storage permission; other installed platforms go
            // straight to the callback.
            if (pla == SHARE_MEDIA.QQ || pla == SHARE_MEDIA.QZONE) {
                requestSharePermission(item);
            } else {
                notifyCallback(item);
            }
        }
    }
}
