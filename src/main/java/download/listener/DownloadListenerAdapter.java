/*
 * Routes download callbacks into the a_2 instance held in assistListener, passing the task and
 * selected arguments unchanged to its methods. The constructor registers the adapter with that
 * instance before any callback can arrive, and the no-argument constructor creates a new a_2 for
 * it. taskStart and taskEnd are final, so subclasses cannot override that routing. The
 * connect-start, connect-trial, fetch-start and fetch-end callbacks have empty bodies. The
 * AssistExtend settings are read and written through the same instance.
 */
package download.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.assist.a_2;

import app.download.store.BreakpointInfo;

import assist.AssistExtend;
import download.DownloadListener;

import java.util.List;
import java.util.Map;

/**
 * Forwards the download callbacks it handles to the given assist.
 */
public abstract class DownloadListenerAdapter implements DownloadListener, a_2.a_3, AssistExtend {
    /**
     * Public and final, so outside code reaches the same instance this adapter registered with in
     * its constructor.
     */
    public final a_2 assistListener;

    public DownloadListenerAdapter(a_2 assistListener) {
        this.assistListener = assistListener;
        // registers this adapter with the assist
        this.assistListener.g(this);
    }

    public DownloadListenerAdapter() {
        this(new a_2());
    }

    @Override
    public final void taskStart(@NonNull DownloadTask task) {
        assistListener.i(task);
    }

    @Override
    public final void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                              @Nullable Exception realCause) {
        assistListener.h(task, cause, realCause);
    }

    /**
     * Not final: a subclass that overrides infoReady, fetchProgress, resumeFailed or connectEnd
     * must call super, or assistListener stops receiving that event.
     */
    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {
        assistListener.e(task, info);
    }

    @Override
    public void fetchStart(@NonNull DownloadTask task, int blockIndex, long contentLength) {

    }

    @Override
    public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {
    }

    @Override
    public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {
        // Only the task and increaseBytes are passed on; blockIndex is dropped, so the per-block
        // split is not forwarded.
        assistListener.f(task, increaseBytes);
    }

    @Override
    public void connectTrialStart(@NonNull DownloadTask task,
                                  @NonNull Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public void connectTrialEnd(@NonNull DownloadTask task, int responseCode,
                                @NonNull Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void resumeFailed(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                             @NonNull ResumeFailedCause cause) {
        assistListener.d(task, info, cause);
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex,
                             @NonNull Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode,
                           @NonNull Map<String, List<String>> responseHeaderFields) {
        // Only the task is passed on; blockIndex, responseCode and the response headers are not
        // forwarded.
        assistListener.b(task);
    }

    //region implement assist listener extend

    @Override
    public boolean isAlwaysRecoverAll() {
        return assistListener.r();
    }

    @Override
    public void setAlwaysRecoverAll(boolean isAlwaysRecoverAll) {
        assistListener.u(isAlwaysRecoverAll);
    }

    @Override
    public void setAutoCallbackToUIThread(boolean autoCallbackToUIThread) {
        assistListener.x(autoCallbackToUIThread);
    }

    //endregion
}
