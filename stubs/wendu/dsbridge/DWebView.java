// Stand-in for DSBridge-Android (wendu.dsbridge.DWebView), written from the app's web screens and
// the bridge protocol the app's own HBWebView speaks: a WebView with JavaScript on and a
// "_dsbridge" object. A page calls _dsbridge.call("namespace.method", '{"data":..,"_dscbstub":cb}');
// the method of the object added under that namespace (annotated @JavascriptInterface) runs with the
// data, synchronously ({"code":0,"data":result} is returned) or, when it takes a CompletionHandler,
// later through window[cb](result). callHandler runs window._handleMessageFromNative({method,
// callbackId, data}) in the page, which answers through "_dsb.returnValue" {id, data, complete}.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return dispatch(methodName, argStr);
            }
        }, BRIDGE_NAME);
        // Only returnValue is registered under "_dsb" in this stub, while DSBridge's own internal
        // object also gives the page dsinit, hasNativeMethod, closePage and
        // disableJavascriptDialogBlock, so a page calling those gets code -1 from dispatch here.
        addJavascriptObject(new Object() {
            @JavascriptInterface
            public void returnValue(Object args) throws Exception {
                JSONObject ret = (JSONObject) args;
                int id = ret.getInt("id");
                boolean complete = ret.optBoolean("complete", true);
                OnReturnValue handler = complete ? handlerMap.remove(id) : handlerMap.get(id);
                Object data = ret.opt("data");
                if (handler != null) mainHandler.post(() -> handler.onValue(data));
            }
        }, "_dsb");
    }

    /** Adds an object whose @JavascriptInterface methods a page calls as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    /** Calls the page's handler with these arguments; its answer comes to handler on the main thread. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        try {
            JSONObject info = new JSONObject();
            info.put("method", method);
            int id = ++callID;
            if (handler != null) handlerMap.put(id, handler);
            info.put("callbackId", id);
            info.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
            // The script runs at once, even before the page has loaded its bridge script, whereas
            // DSBridge holds callHandler calls in a queue until the page signals dsinit and only
            // then sends them.
            evaluate("window._handleMessageFromNative(" + info + ")");
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void evaluate(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    /** Runs a page's call on the JavaBridge thread, as WebView delivers it. */
    private String dispatch(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) return ret.toString();
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            Method async = find(target.getClass(), name, Object.class, CompletionHandler.class);
            if (async != null && callback != null) {
                async.invoke(target, data, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answer(retValue, true);
                    }

                    @Override
                    public void complete() {
                        answer(null, true);
                    }

                    private void answer(Object value, boolean complete) {
                        try {
                            JSONObject result = new JSONObject();
                            result.put("code", 0);
                            result.put("data", value == null ? JSONObject.NULL : value);
                            String script = "try{window." + callback + "(" + result + ");"
                                    + (complete ? "delete window." + callback + ";" : "") + "}catch(e){}";
                            evaluate(script);
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
                ret.put("code", 0);
                return ret.toString();
            }
            Method sync = find(target.getClass(), name, Object.class);
            if (sync == null) return ret.toString();
            Object value = sync.invoke(target, data);
            ret.put("code", 0);
            ret.put("data", value == null ? JSONObject.NULL : value);
        } catch (Exception e) {
            android.util.Log.e("DWebView", "call " + methodName + " failed", e);
        }
        return ret.toString();
    }

    private static Method find(Class<?> type, String name, Class<?>... parameterTypes) {
        try {
            Method method = type.getMethod(name, parameterTypes);
            method.setAccessible(true);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            try {
                Method method = type.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
            } catch (NoSuchMethodException ignored) {
                return null;
            }
        }
    }
}
