/*
 * A content body that can write itself to a stream and may carry a filename.
 */
package app.mime;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentBody extends ContentDescriptor {
    void writeTo(OutputStream out) throws IOException;

    String getFilename();
}
