/*
 * Wraps another RequestBody so upload progress can be observed. Content type and length are
 * forwarded to the delegate. writeTo routes the delegate's output through a CountingSink, which
 * adds up each written byte count and reports the running total with contentLength to the
 * listener.
 */
package app.net.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带有上传进度的RequestBody
 */
public class ProgressRequestBody extends RequestBody {
    // 实际的待包装请求体
    public RequestBody delegate;

    // 进度回调接口
    public ProgressListener listener;

    // 包装完成的BufferedSink
    public CountingSink countingSink;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    // 重写调用实际的请求体的contentType

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    // 重写调用实际的请求体的contentLength
    @Override
    public long contentLength() {
        // An IOException from the delegate becomes -1, the value for an unknown length, so
        // listeners may receive -1 as the total.
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    // 重写进行写入
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh CountingSink on each writeTo restarts the count at zero if the body is written
        // again.
        countingSink = new CountingSink(sink);
        // 将CountingSink包装成BufferedSink
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        // 完成包装后的写入
        delegate.writeTo(bufferedSink);
        // 必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    /**
     * CountingSink，它继承自ForwardingSink
     */
    public final class CountingSink extends ForwardingSink {
        // 当前写入字节数
        public long bytesWritten = 0;

        public CountingSink(Sink writeTo) {
            super(writeTo);
        }

        // 重写调用实际的sink的write方法
        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // The listener is called unconditionally, so it must be non-null, and contentLength()
            // asks the delegate again on every write.
            listener.onProgress(bytesWritten, contentLength());
        }
    }

    /**
     * 进度回调接口
     */
    public interface ProgressListener {
        /**
         * 回调进度
         *
         * @param currentBytesCount 当前已写入字节数
         * @param totalBytesCount   总共需要写入字节数
         */
        void onProgress(long currentBytesCount, long totalBytesCount);
    }

}
