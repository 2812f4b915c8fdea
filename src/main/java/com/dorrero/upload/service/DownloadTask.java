/*
 * Before any network work, reuses an existing file when the listener's checkFile accepts it.
 * Otherwise it reports onStart and streams the HTTP response into the file on a new thread.
 * onFileSize, onProgress and then onCompleted or onError are posted in that order to one
 * main-thread handler, so they arrive in sequence.
 */
package com.dorrero.upload.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrero.main.net.factory.RetrofitFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new version's package into the app's cache ("update/update-&lt;id&gt;.apk") in the
 * background; the listener is told on the main thread.
 */
public class DownloadTask {

    public interface DownloadListener {
        void onStart();

        void onFileSize(long fileSize);

        /** @param progress the part received so far, 0..1 */
        void onProgress(float progress, long totalSize);

        /** Whether an earlier download of this file can be used as it is. */
        boolean checkFile(File file);

        boolean onCompleted(File file);

        void onError(String msg);
    }

    private final Context context;
    private final int id;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(Context context, int id) {
        // The application context is kept, so a task that outlives a screen holds no reference to
        // an Activity.
        this.context = context.getApplicationContext();
        this.id = id;
    }

    public void download(String url, DownloadListener listener) {
        // The name depends only on id, so repeated calls with one id share a file. A download that
        // stops with an error leaves its partial file there, and the next call offers it to
        // checkFile.
        File file = new File(new File(context.getCacheDir(), "update"), "update-" + id + ".apk");
        // On this path onCompleted runs synchronously on the caller's thread, and onStart is never
        // called.
        if (file.exists() && listener.checkFile(file)) {
            listener.onCompleted(file);
            return;
        }
        listener.onStart();
        new Thread(() -> {
            try {
                fetch(url, file, listener);
                // Reached only when fetch returns without throwing. It is queued after the last
                // progress post, so onCompleted comes last.
                mainHandler.post(() -> listener.onCompleted(file));
            } catch (IOException e) {
                // A message-less exception falls back to toString, so onError receives a non-null
                // text. Only IOException is turned into onError here.
                mainHandler.post(() -> listener.onError(e.getMessage() == null ? e.toString() : e.getMessage()));
            }
        }, "DownloadTask").start();
    }

    private void fetch(String url, File file, DownloadListener listener) throws IOException {
        RetrofitFactory.initClient();
        try (Response response = RetrofitFactory.gsonClient.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body ends the download. For example, a 404 reaches
            // onError as "HTTP 404".
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length. onFileSize then receives -1,
            // and no progress is posted.
            long total = body.contentLength();
            mainHandler.post(() -> listener.onFileSize(total));
            File dir = file.getParentFile();
            // The parent directory is created on demand, and a failed mkdirs stops the download
            // before the file is opened.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long received = 0;
                // Copies up to 8 KB per pass until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    received += n;
                    if (total > 0) {
                        // For example, 4096 of 16384 bytes gives 0.25. Each pass makes a fresh
                        // local, so every posted lambda carries its own value.
                        float progress = received / (float) total;
                        mainHandler.post(() -> listener.onProgress(progress, total));
                    }
                }
            }
        }
    }
}
