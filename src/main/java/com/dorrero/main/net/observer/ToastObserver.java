package com.dorrero.main.net.observer;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorrero.main.app.App;

/**
 * An ApiObserver that shows a failure's message as a toast (with the application's context when
 * none is given).
 */
public abstract class ToastObserver<T> extends ApiObserver<T> {

    private final Context context;

    public ToastObserver(Context context) {
        this.context = context;
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        Context ctx = context != null ? context : App.getInstance();
        if (ctx != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
