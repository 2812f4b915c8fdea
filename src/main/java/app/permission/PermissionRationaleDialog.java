/*
 * Shows why permissions are needed before the request continues: the permission names become
 * readable text in a non-cancelable alert, and the button pressed tells the pending request to
 * proceed or stop.
 */
package app.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.dorrero.main.R;
import com.yanzhenjie.permission.Permission;

import java.util.List;

import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.Rationale;

/**
 *    desc   : 权限说明弹窗
 */
public final class PermissionRationaleDialog implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor callback) {
        // Permission.transformText turns the permission strings into display text, joined one per
        // line into the message_permission_rationale format string.
        String rationale = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", Permission.transformText(context, permissions)));
        // Not cancelable, so the dialog closes only through a button, which always runs execute or
        // cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.tips)
                .setMessage(rationale)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    dialog.dismiss();
                    callback.execute();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    callback.cancel();
                })
                .show();
    }

}
