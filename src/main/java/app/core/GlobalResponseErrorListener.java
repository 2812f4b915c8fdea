/*
 * Turns request errors into user feedback. Every error is first written to Timber under the tag
 * Catch-Error. Unknown-host, socket-timeout and parse failures are then dropped silently, HTTP
 * errors show a toast chosen by status code, and business errors show the server's message. Code
 * 5007 instead shows a warning dialog and posts a BlackEvent. Any other exception type gets only
 * the log line.
 */
package app.core;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.dorrero.main.model.eventbus.BlackEvent;
import com.dorrero.main.net.exception.BusinessException;
import com.dorrero.main.ui.dialog.SensitiveWarnDialog;
import com.libs.kit.utils.ToastUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

public class GlobalResponseErrorListener implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable e) {
        Timber.tag("Catch-Error").w(e.getMessage());
        if (
            e instanceof UnknownHostException
            || e instanceof SocketTimeoutException) {
            //网络请求异常直接不处理
        } else if (e instanceof HttpException) {
            ToastUtils.show(httpErrorMessage((HttpException) e));
        } else if (e instanceof JsonParseException || e instanceof ParseException
            || e instanceof JSONException) {
            //数据解析异常不处理
        } else if (e instanceof BusinessException) {
            BusinessException businessException = (BusinessException) e;
            String mErrorMsg = businessException.msg;
            int code = businessException.code;

            // Code 5007 shows the sensitive-word dialog on the top activity and posts BlackEvent,
            // then returns before the toast, so the message is not also shown.
            if (code == 5007) {//敏感词
                new SensitiveWarnDialog
                    .Builder(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                    .build()
                    .show();

                EventBus.getDefault().post(new BlackEvent());
                return;
            }

            ToastUtils.show(mErrorMsg);
        }
    }

    /**
     * Maps 500, 404, 403 and 307 to fixed messages. Any other status, for example 401, falls back
     * to the exception's own message.
     */
    private String httpErrorMessage(HttpException e) {
        // 状态码错误处理
        if (e.code() == 500) {
            return "服务器发生错误";
        } else if (e.code() == 404) {
            return "请求地址不存在";
        } else if (e.code() == 403) {
            return "请求被服务器拒绝";
        } else if (e.code() == 307) {
            return "请求被重定向到其他页面";
        } else {
            return e.message();
        }
    }

}
