// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler, not served) ResponseErrorListener: the
// app's one place that reacts to a failed request.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
