/*
 * Fans out each download callback to a fixed array of listeners, calling them in array order with
 * identical arguments. Instances come from Builder, which collects listeners in insertion order,
 * skips null entries and entries that are already present, and copies them into a new array on
 * build. Changes made to the builder afterwards do not affect chains that are already built.
 * containsListener and indexOfListener search that array by reference.
 */
package download.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import app.download.store.BreakpointInfo;

import download.DownloadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadListenerChain implements DownloadListener {
    /**
     * Array order is dispatch order. An exception thrown by one listener ends the loop, so
     * listeners after it miss that callback.
     */
    @NonNull
    public final DownloadListener[] listeners;

    public DownloadListenerChain(@NonNull final DownloadListener[] listeners) {
        this.listeners = listeners;
    }

    @Override
    public void taskStart(@NonNull final DownloadTask task) {
        for (DownloadListener listener : listeners)
            listener.taskStart(task);
    }

    @Override
    public void taskEnd(@NonNull final DownloadTask task, @NonNull final EndCause cause,
                        @Nullable final Exception realCause) {
        for (DownloadListener listener : listeners)
            listener.taskEnd(task, cause, realCause);
    }

    @Override
    public void infoReady(@NonNull final DownloadTask task, @NonNull final BreakpointInfo info) {
        for (DownloadListener listener : listeners)
            listener.infoReady(task, info);
    }

    /**
     * Matches by identity (==), while Builder.addListener removes duplicates with equals through
     * List.contains. An equal but distinct object is therefore reported as absent here.
     */
    public boolean containsListener(DownloadListener listener) {
        for (DownloadListener next : listeners) {
            if (next == listener) return true;
        }
        return false;
    }

    /**
     * Returns the first slot that holds this exact reference, or -1. For example, a chain built
     * from adding A, B, A has the array [A, B], so B gives 1 and any other listener gives -1.
     */
    public int indexOfListener(DownloadListener listener) {
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] == listener) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void fetchStart(@NonNull final DownloadTask task, final int blockIndex,
                           final long contentLength) {
        for (DownloadListener listener : listeners)
            listener.fetchStart(task, blockIndex, contentLength);
    }

    @Override
    public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {
        for (DownloadListener listener : listeners)
            listener.fetchEnd(task, blockIndex, contentLength);
    }

    @Override
    public void fetchProgress(@NonNull final DownloadTask task, final int blockIndex,
                              final long increaseBytes) {
        for (DownloadListener listener : listeners)
            listener.fetchProgress(task, blockIndex, increaseBytes);
    }

    @Override
    public void connectTrialStart(@NonNull final DownloadTask task,
                                  @NonNull final Map<String, List<String>> requestHeaderFields) {
        for (DownloadListener listener : listeners) {
            listener.connectTrialStart(task, requestHeaderFields);
        }
    }


    @Override
    public void resumeFailed(@NonNull final DownloadTask task, @NonNull final BreakpointInfo info,
                             @NonNull final ResumeFailedCause cause) {
        for (DownloadListener listener : listeners)
            listener.resumeFailed(task, info, cause);
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode,
                           @NonNull Map<String, List<String>> responseHeaderFields) {
        for (DownloadListener listener : listeners)
            listener.connectEnd(task, blockIndex, responseCode, responseHeaderFields);
    }

    @Override
    public void connectTrialEnd(@NonNull final DownloadTask task, final int responseCode,
                                @NonNull final Map<String, List<String>> responseHeaderFields) {
        for (DownloadListener listener : listeners)
            listener.connectTrialEnd(task, responseCode, responseHeaderFields);
    }

    @Override
    public void connectStart(@NonNull final DownloadTask task, final int blockIndex,
                             @NonNull final Map<String, List<String>> requestHeaderFields) {
        for (DownloadListener listener : listeners)
            listener.connectStart(task, blockIndex, requestHeaderFields);
    }

    public static class Builder {
        private List<DownloadListener> listeners = new ArrayList<>();

        public Builder addListener(@Nullable DownloadListener downloadListener) {
            // A null listener is ignored and the builder is still returned, so optional listeners
            // can be passed in a call chain without checks.
            if (downloadListener == null) return this;
            // The duplicate test uses equals, so adding A twice keeps a single entry at the
            // position of the first add.
            if (!listeners.contains(downloadListener)) {
                listeners.add(downloadListener);
            }
            return this;
        }

        public boolean removeListener(DownloadListener listener) {
            // Removes the first equal entry and returns whether one was found. Chains built
            // earlier keep their own arrays.
            return listeners.remove(listener);
        }

        public DownloadListenerChain build() {
            // Copying into a new array of exactly the list's size gives each chain its own array.
            // With no listeners the array has length zero and every callback does nothing.
            return new DownloadListenerChain(listeners.toArray(new DownloadListener[listeners.size()]));
        }

    }
}
