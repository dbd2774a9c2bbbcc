package model;

import app.family.model.JsBridgeMessage;

/**
 * The web page's "show the share button" message (callBack, postParameter with the share fields); the same
 * shape as {@link JsBridgeMessage}.
 */
public class NavigationShareMessage extends JsBridgeMessage {
}
