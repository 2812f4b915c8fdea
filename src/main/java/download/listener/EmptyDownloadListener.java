/*
 * Gives empty bodies for the download callbacks other than taskStart and taskEnd, so a subclass
 * only writes those two plus any callbacks it wants to handle. The class is abstract and does not
 * define taskStart or taskEnd, so concrete subclasses have to supply both.
 */
package download.listener;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import app.download.store.BreakpointInfo;

import download.DownloadListener;

import java.util.List;
import java.util.Map;

public abstract class EmptyDownloadListener implements DownloadListener {
    /**
     * Each of these bodies ignores its arguments and returns at once, so an override has no need
     * to call super and loses nothing by skipping it.
     */
    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {

    }
    @Override
    public void fetchStart(@NonNull DownloadTask task, int blockIndex, long contentLength) {

    }

    @Override
    public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {

    }

    @Override
    public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {

    }

    @Override
    public void connectTrialStart(@NonNull DownloadTask task,
                                  @NonNull Map<String, List<String>> requestHeaderFields) {

    }



    @Override
    public void resumeFailed(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                             @NonNull ResumeFailedCause cause) {

    }


    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode,
                           @NonNull Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void connectTrialEnd(@NonNull DownloadTask task, int responseCode,
                                @NonNull Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex,
                             @NonNull Map<String, List<String>> requestHeaderFields) {


    }

}
