/*
 * Keeps at most one loading dialog per Context in a static map. The show methods create or reuse
 * the dialog for a context, set its message and show it, and dismissLoading and dismissAll cancel
 * dialogs and drop them from the map.
 */
package ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrero.main.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LoadingDialog extends Dialog {
    /**
     * Entries leave the map only through dismissLoading and dismissAll, so a dialog closed any
     * other way stays here and is shown again by the next show call for that context.
     */
    private static HashMap<Context, LoadingDialog> dialogs = new HashMap<>();
    private static final String DEFAULT_MESSAGE = "正在加载";
    private TextView messageView;

    private LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Lightly dims the screen behind the dialog; FLAG_DIM_BEHIND, added below, is what makes
        // dimAmount take effect.
        lp.dimAmount = 0.15f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(context).inflate(R.layout.mloading_dialog, null);
        messageView = view.findViewById(R.id.dialog_content_tv);

        setContentView(view);
    }

    public static void dismissAll() {
        Iterator<Map.Entry<Context, LoadingDialog>> listIterator = dialogs.entrySet().iterator();
        while (listIterator.hasNext()) {
            Map.Entry<Context, LoadingDialog> entry = listIterator.next();
            LoadingDialog loadingDialog = entry.getValue();
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            // Removal goes through the iterator, because removing from the map any other way
            // inside this loop would throw ConcurrentModificationException.
            listIterator.remove();
        }
    }

    public static void dismissLoading(@NonNull Context context) {
        LoadingDialog loadingDialog = dialogs.get(context);
        if (loadingDialog != null) {
            loadingDialog.cancel();
            dialogs.remove(context);
        }
    }

    private static LoadingDialog getOrCreate(Context context) {
        LoadingDialog loadingDialog = dialogs.get(context);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            dialogs.put(context, loadingDialog);
        }
        return loadingDialog;
    }

    public static void showLoading(@NonNull Context context) {
        showLoadingWithMessage(context, DEFAULT_MESSAGE);
    }

    public static void showLoadingWithMessage(@NonNull Context context, String message) {
        // A null or empty message falls back to the default text.
        if (TextUtils.isEmpty(message)) {
            message = DEFAULT_MESSAGE;
        }
        // Repeat calls for the same context update the text on the existing dialog instead of
        // stacking a second one.
        LoadingDialog loadingDialog = getOrCreate(context);
        loadingDialog.getMessageView().setText(message);
        loadingDialog.show();
    }

    public TextView getMessageView() {
        return messageView;
    }

    public void setMessageView(TextView messageView) {
        this.messageView = messageView;
    }
}
