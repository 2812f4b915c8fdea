// Stand-in for DSBridge-Android (wendu.dsbridge.OnReturnValue), written from the app's web screens:
// receives what a page's handler returned to DWebView.callHandler.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
