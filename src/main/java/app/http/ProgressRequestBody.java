/*
 * Wraps another RequestBody so that each chunk written to the network is counted and reported to a
 * ProgressListener. writeTo places a CountingSink between the wrapped body and OkHttp's sink.
 * Length and media type come from the wrapped body, and a null body writes nothing.
 */
package app.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    public RequestBody body;

    public ProgressListener listener;

    public CountingSink countingSink;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    /**
     * Returns -1, meaning unknown length, when the body is null or its length lookup throws.
     */
    @Override public long contentLength() {
        long length = -1;
        try {
            if (body != null)
                length = body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    @Override public MediaType contentType() {
        return body != null ? body.contentType() : null;
    }

    @Override public void writeTo(BufferedSink sink) throws IOException {
        // A new CountingSink per call resets the count, so a repeated write starts again from
        // zero. The flush pushes the buffered tail through the counter.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        if (body != null) {
            body.writeTo(bufferedSink);
            bufferedSink.flush();
        }
    }

    public interface ProgressListener {
        void onProgress(long sends, long total);
    }

    public final class CountingSink extends ForwardingSink {
        public long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);

            bytesWritten += byteCount;
            // listener must be non-null. It runs on the writing thread, for example reporting
            // (8192, 32768) after 8192 of 32768 bytes, and contentLength is queried again on every
            // chunk.
            listener.onProgress(bytesWritten, contentLength());
        }
    }
}
