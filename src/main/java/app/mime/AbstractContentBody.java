/*
 * Splits a MIME type at its first slash into media type and subtype. Example: "image/png" gives
 * "image" and "png"; "a/b/c" gives "a" and "b/c"; "text" gives "text" with a null subtype.
 */
package app.mime;

public abstract class AbstractContentBody implements ContentBody {
    public final String mimeType;
    public final String mediaType;
    public final String subType;

    public AbstractContentBody(final String mimeType) {
        super();
        if (mimeType == null) {
            throw new IllegalArgumentException("MIME type may not be null");
        }
        this.mimeType = mimeType;
        final int slash = mimeType.indexOf('/');
        if (slash != -1) {
            this.mediaType = mimeType.substring(0, slash);
            this.subType = mimeType.substring(slash + 1);
        } else {
            this.mediaType = mimeType;
            this.subType = null;
        }
    }

    @Override
    public String getMimeType() {
        return this.mimeType;
    }

    @Override
    public String getSubType() {
        return this.subType;
    }

    @Override
    public String getMediaType() {
        return this.mediaType;
    }
}
