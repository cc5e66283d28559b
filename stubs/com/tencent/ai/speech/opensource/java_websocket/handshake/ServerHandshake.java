// Replacement for the speech SDK's bundled copy of the Java-WebSocket library (com.tencent.ai.speech.opensource.java_websocket):
// the served library's handshake, under the name the SDK's transfers use.
package com.tencent.ai.speech.opensource.java_websocket.handshake;

public class ServerHandshake {
    public final org.java_websocket.handshake.ServerHandshake handshake;

    public ServerHandshake(org.java_websocket.handshake.ServerHandshake handshake) {
        this.handshake = handshake;
    }
}
