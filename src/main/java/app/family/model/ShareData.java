package app.family.model;

/**
 * The web page's share message as sent to the native share (url, channels, title, content, picture,
 * shareType "2" for a picture); the same fields as {@link JsBridgeMessage.ShareParams}.
 */
public class ShareData extends JsBridgeMessage.ShareParams {
}
