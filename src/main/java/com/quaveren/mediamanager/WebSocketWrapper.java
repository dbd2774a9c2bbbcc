/*
 * Wraps a Java-WebSocket client that uses the RFC 6455 draft. It forwards the client's open, text,
 * close and error callbacks to a single SocketListener and passes this wrapper along with each
 * one. The shared connected flag is set on open and cleared on close, on disconnect() and on a
 * failed TLS setup. That flag gates incoming text, outgoing sends and repeated connect calls. The
 * constructor builds the client but does not connect; connect() has to be called, and for wss URLs
 * the constructor first installs a TLS socket.
 */
package com.quaveren.mediamanager;

import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

public class WebSocketWrapper {
    public static final String LOG_TAG = "SRWebSocketExt";
    public org.java_websocket.client.WebSocketClient socket;
    public boolean connected = false;
    public String tag;
    public SocketListener listener;
    public String url;
    public org.java_websocket.drafts.Draft options;

    public interface SocketListener {
        void onTextMessage(WebSocketWrapper ws, String message);

        void onRawMessage(WebSocketWrapper ws, String message);

        void onBinaryMessage(WebSocketWrapper ws, byte[] data);

        void onOpen(WebSocketWrapper ws);

        void onClose(WebSocketWrapper ws, int code, String reason, boolean remote);

        void onFailure(WebSocketWrapper ws, Exception ex);

        void onBinaryFrame(WebSocketWrapper ws, byte[] frame);
    }

    /**
     * Throws URISyntaxException before any client exists when uri cannot be parsed.
     */
    public WebSocketWrapper(String uri, final SocketListener listener, String tag) throws URISyntaxException {
        this.tag = tag;
        this.listener = listener;
        url = uri;
        options = new org.java_websocket.drafts.Draft_6455();
        socket = new org.java_websocket.client.WebSocketClient(new URI(uri), options) {
            @Override
            public void onOpen(org.java_websocket.handshake.ServerHandshake handShakeData) {
                // Set before the listener runs, so a send() made from inside onOpen is not
                // dropped.
                connected = true;
                WebSocketWrapper.this.listener.onOpen(WebSocketWrapper.this);
            }

            @Override
            public void onMessage(String message) {
                // messages arriving before the connection is marked open are dropped
                if (!connected) {
                    return;
                }
                WebSocketWrapper.this.listener.onTextMessage(WebSocketWrapper.this, message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // Cleared before notifying, so the listener already sees the wrapper as closed.
                connected = false;
                WebSocketWrapper.this.listener.onClose(WebSocketWrapper.this, code, reason, remote);
            }

            @Override
            public void onError(Exception ex) {
                // Errors are only forwarded; connected is left as it is.
                WebSocketWrapper.this.listener.onFailure(WebSocketWrapper.this, ex);
            }
        };
        
        // Only a url whose scheme is "wss" takes the TLS path.
        if (url.regionMatches(true, 0, "wss:", 0, 4)) {
			try {

				SSLContext context = SSLContext.getInstance("TLS");
				// Passing nulls makes init use the default key managers, trust managers and random
				// source.
				context.init(null, null, null);
				// The socket is created unconnected and handed to the client, so the client's own
				// connect runs over TLS.
				Socket handSocket = context.getSocketFactory().createSocket();
				socket.setSocket(handSocket);
			} catch (SSLHandshakeException e) {
				// On any failure connected stays false and the client is closed; only the general
				// case prints a stack trace.
				connected = false;
				socket.close();
			} catch (Exception ex) {
				connected = false;
				socket.close();
				ex.printStackTrace();
			}
		}

    }

    public void disconnect() {
        // Cleared here without waiting for onClose, so send() stops at once.
        connected = false;
        socket.close();
    }

    public void connect() {
        // This is a no-op once the connection is open. While a connection is still pending,
        // connected is false, so a second call reaches socket.connect() again.
        if (connected == true) {
            return;
        }

        // A client that has been closed can't connect() again; reconnect() resets it first.
        if (socket.getReadyState() == org.java_websocket.enums.ReadyState.NOT_YET_CONNECTED) {
            socket.connect();
        } else {
            socket.reconnect();
        }
    }

    public void send(String message) {
        // Messages sent while not open are dropped without any error reaching the caller.
        if (socket == null || connected == false) {
            return;
        }
        socket.send(message);
    }

}
