/*
 * Connects to a device's websocket server and hands each library callback straight to one
 * TmClientListener, so callers handle the connection without subclassing. The listener is fixed at
 * construction and is dereferenced in every callback, so it must not be null.
 */
package com.lanvenex.transmissionsdk.websocket.client;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Websocket client to a device's transmission server; its events go to the listener.
 */
public class TmWebSocketClient extends WebSocketClient {

    private final TmClientListener mListener;

    public TmWebSocketClient(URI serverUri, TmClientListener listener) {
        super(serverUri);
        mListener = listener;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        mListener.onOpen(handshake);
    }

    @Override
    public void onMessage(String message) {
        mListener.onMessage(message);
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        mListener.onMessage(bytes);
    }

    @Override
    public void onWebsocketMessageFragment(WebSocket conn, Framedata frame) {
        // The library's own fragment handling runs first, and the raw frame is then passed on.
        super.onWebsocketMessageFragment(conn, frame);
        mListener.onFragment(frame);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        mListener.onClose(code, reason, remote);
    }

    @Override
    public void onError(Exception ex) {
        mListener.onError(ex);
    }
}
