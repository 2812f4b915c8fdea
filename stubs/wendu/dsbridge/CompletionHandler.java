// Stand-in for DSBridge-Android (wendu.dsbridge.CompletionHandler), written from the app's
// JavaScript APIs: how an asynchronous API method sends its result back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();
}
