/*
 * Uploads local files to the server in one multipart POST to BASE_URL + "/upload", each file as a
 * part named "file" with a content type guessed from its name. uploadNow blocks and does all the
 * work. uploadFiles and the upload overloads run it on a new thread and hand its result, error or
 * progress to post, which runs them on the main thread and drops them once the given lifecycle is
 * destroyed. The running map links every path of a batch to the batch's single Call, so cancel on
 * any one path aborts the whole request.
 */
package com.dorrero.main.net;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.dorrero.main.net.factory.RetrofitFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import upload.UploadCallback;

/**
 * Uploads local files to the app's server (POST upload, multipart, one part per file), which
 * keeps them and answers each file's key and URL.
 */
public final class HBUploadManager {

    public static final HBUploadManager INSTANCE = new HBUploadManager();

    /**
     * A second name for INSTANCE; both fields hold the same object.
     */
    public static final HBUploadManager instance = INSTANCE;

    /** Running uploads by local path, so that they can be cancelled. */
    private final Map<String, Call> running = new ConcurrentHashMap<>();

    /**
     * Bound to the main looper, so each action given to post() runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HBUploadManager() {
    }

    public void upload(List<String> paths, UploadCallback callback) {
        uploadFiles(paths, callback, null, null);
    }

    public void upload(List<String> paths, UploadCallback callback, Function1<? super Float, ?> progress, Lifecycle lifecycle) {
        uploadFiles(paths, callback, progress, lifecycle);
    }

    public void uploadFiles(List<String> paths, UploadCallback callback) {
        uploadFiles(paths, callback, null, null);
    }

    /**
     * Uploads in the background; the callback and the progress (0..1) come on the main thread,
     * and not at all once the lifecycle is destroyed.
     */
    public void uploadFiles(List<String> paths, UploadCallback callback, Function1<? super Float, ?> progress,
                            Lifecycle lifecycle) {
        // Each call starts its own thread, and nothing here limits how many run at once.
        new Thread(() -> {
            try {
                List<UploadResultBean> files = uploadNow(paths, progress == null ? null
                        : p -> post(lifecycle, () -> progress.invoke(p)));
                post(lifecycle, () -> callback.onSuccess(files));
            } catch (IOException | RuntimeException e) {
                // An exception without a message falls back to toString(), so the callback always
                // gets some text.
                post(lifecycle, () -> callback.onFailure(e.getMessage() == null ? e.toString() : e.getMessage()));
            }
        }, "HBUpload").start();
    }

    /** Cancels the running uploads of these files. */
    public void cancel(String... paths) {
        for (String path : paths) {
            // remove rather than get: the cancelled path loses its entry, but the other paths of
            // the same batch keep pointing at the call until uploadNow's finally clears them.
            Call call = running.remove(path);
            if (call != null) {
                call.cancel();
            }
        }
    }

    /**
     * Uploads the files now (blocking) and returns them in the order given.
     *
     * @param progress told the fraction sent so far, on the uploading thread; may be null
     */
    public List<UploadResultBean> uploadNow(List<String> paths, ProgressListener progress) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(path);
            // When the file name gives no known type, the part is sent as
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        }
        RequestBody body = builder.build();
        if (progress != null) {
            // Example: 512 of 2048 bytes written gives 0.25; a total of 0 or an unknown length of
            // -1 reports 0.
            body = new ProgressRequestBody(body, (current, total) ->
                    progress.onProgress(total > 0 ? current / (float) total : 0f));
        }
        // Must run before gsonClient is read, because the client is only built inside initClient.
        RetrofitFactory.initClient();
        Request request = new Request.Builder().url(RetrofitFactory.BASE_URL + "/upload").post(body).build();
        Call call = RetrofitFactory.gsonClient.newCall(request);
        // A path that is already uploading in another batch is overwritten here and then maps to
        // this newer call.
        for (String path : paths) {
            running.put(path, call);
        }
        try (Response response = call.execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("upload failed: HTTP " + response.code());
            }
            BaseResponse<List<UploadResultBean>> result = new Gson().fromJson(response.body().string(),
                    new TypeToken<BaseResponse<List<UploadResultBean>>>() {
                    }.getType());
            // The server must answer code 0 and exactly one entry per path. A count mismatch
            // counts as a failure because the entries are matched to the paths by position below.
            if (result == null || result.code != 0 || result.data == null || result.data.size() != paths.size()) {
                throw new IOException(result != null && result.msg != null ? result.msg : "upload failed");
            }
            List<UploadResultBean> files = new ArrayList<>(result.data);
            for (int i = 0; i < files.size(); i++) {
                // Entry i is taken to be the file at paths[i]; setIndex records that position.
                files.get(i).setSrcPath(paths.get(i));
                files.get(i).setIndex(i);
            }
            return files;
        } finally {
            for (String path : paths) {
                // The two-argument remove drops only entries that still point at this call, so a
                // newer upload of the same path keeps its entry.
                running.remove(path, call);
            }
        }
    }

    public interface ProgressListener {
        void onProgress(float progress);
    }

    private void post(Lifecycle lifecycle, Runnable action) {
        mainHandler.post(() -> {
            // A null lifecycle means the action always runs.
            if (lifecycle == null || lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                action.run();
            }
        });
    }
}
