/*
 * Describes a body's type, charset, length and transfer encoding.
 */
package app.mime;

public interface ContentDescriptor {
    String getMimeType();

    String getMediaType();

    String getSubType();

    String getCharset();

    long getContentLength();

    String getTransferEncoding();
}
