/*
 * Wraps another RequestBody, passes its content type and length through, and reports progress
 * while it writes. writeTo puts a counting sink between the wrapped body and the real sink, so the
 * listener gets the running byte count and the total after every chunk. The tag is only stored and
 * returned.
 */
package com.dorrero.main.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A request body that reports how many of its bytes have been written.
 */
public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(long current, long total);
    }

    private final RequestBody body;
    private final ProgressListener listener;
    private final String tag;

    public ProgressRequestBody(RequestBody body, ProgressListener listener, String tag) {
        this.body = body;
        this.listener = listener;
        this.tag = tag;
    }

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this(body, listener, null);
    }

    public String getTag() {
        return tag;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per writeTo; a body of unknown length gives -1, which the listener receives
        // unchanged.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            // Starts at 0 on every writeTo, so writing the body again restarts the count.
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Counted only after the write returns, so a write that throws is not reported as
                // progress.
                super.write(source, byteCount);
                written += byteCount;
                listener.onProgress(written, total);
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        body.writeTo(buffered);
        // Without this flush, bytes still held in the buffer at the end would reach neither the
        // real sink nor the listener.
        buffered.flush();
    }
}
