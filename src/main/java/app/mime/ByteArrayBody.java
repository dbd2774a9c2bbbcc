/*
 * A content body backed by an in-memory byte array, typed application/octet-stream unless a type
 * is given. Its length is the array length, and it reports no charset and binary transfer
 * encoding.
 */
package app.mime;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayBody extends AbstractContentBody {
    public final byte[] data;
    public final String filename;

    public ByteArrayBody(byte[] data, String filename) {
        this(data, "application/octet-stream", filename);
    }

    public ByteArrayBody(byte[] data, String mimeType, String filename) {
        super(mimeType);
        if (data == null) {
            throw new IllegalArgumentException("byte[] may not be null");
        }
        this.data = data;
        this.filename = filename;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Writes the whole array in one call and neither flushes nor closes the stream.
        out.write(this.data);
    }

    @Override
    public String getCharset() { return null; }

    @Override
    public String getTransferEncoding() { return "binary"; }

    @Override
    public String getFilename() {
        return this.filename;
    }

    @Override
    public long getContentLength() {
        return this.data.length;
    }
}
