/*
 * Receives the events TmWebSocketClient forwards one-for-one from a single websocket connection:
 * open, text and binary messages, every message fragment, close and error.
 */
package com.lanvenex.transmissionsdk.websocket.client;

import java.nio.ByteBuffer;

import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Events of one client connection to a device's server.
 */
public interface TmClientListener {
    void onOpen(ServerHandshake handshake);

    void onMessage(String message);

    void onMessage(ByteBuffer blob);

    void onFragment(Framedata fragment);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception ex);
}
