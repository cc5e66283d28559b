// Replacement for the speech SDK's bundled copy of the Java-WebSocket library (com.tencent.ai.speech.opensource.java_websocket):
// the served library (org.java-websocket:Java-WebSocket) under the names the SDK's transfers use.
package com.tencent.ai.speech.opensource.java_websocket.client;

import com.tencent.ai.speech.opensource.java_websocket.handshake.ServerHandshake;

import java.net.URI;

public abstract class WebSocketClient extends org.java_websocket.client.WebSocketClient {
    public WebSocketClient(URI serverUri) {
        super(serverUri);
    }

    /**
     * The served library opens one socket for each client: there is no socket to share.
     */
    public WebSocketClient(URI serverUri, boolean shareSocket) {
        super(serverUri);
    }

    @Override
    public final void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
        onOpen(new ServerHandshake(handshake));
    }

    public abstract void onOpen(ServerHandshake handshake);
}
