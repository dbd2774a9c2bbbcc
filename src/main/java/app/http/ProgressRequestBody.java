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

    @Override public long a() {
        long length = -1;
        try {
            if (body != null)
                length = body.a();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    @Override public MediaType b() {
        return body != null ? body.b() : null;
    }

    @Override public void h(BufferedSink sink) throws IOException {
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.b(countingSink);
        if (body != null) {
            body.h(bufferedSink);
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

        @Override public void c(Buffer source, long byteCount) throws IOException {
            super.c(source, byteCount);

            bytesWritten += byteCount;
            listener.onProgress(bytesWritten, a());
        }
    }
}
