/*
 * Wraps the Java-WebSocket client so that every connection event is passed to one replaceable
 * Callback, and send failures are logged instead of thrown. For wss URIs the constructor installs
 * an unconnected socket from a default SSLContext, so the library connects over TLS when connect()
 * runs. close() starts the library's closing handshake and then closes the socket's streams on a
 * pool thread. The expected order is to construct the client, optionally swap the callback, call
 * connect(), and later close().
 */
package com.lanvenex.transmissionsdk.connect;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class TransportWssClient extends WebSocketClient {

    public static final String TAG = "TransportWssClient";

    /**
     * Mirrors the five WebSocketClient event hooks one to one, so a listener gets text and binary
     * frames separately.
     */
    public interface Callback {
        void onClose(int code, String reason, boolean remote);

        void onError(Exception ex);

        void onMessage(String message);

        void onMessage(ByteBuffer bytes);

        void onOpen(ServerHandshake handshakeData);
    }

    /**
     * May be null: events arriving while it is null are dropped, not queued.
     */
    private Callback mCallback;

    public TransportWssClient(URI uri, Callback callback) {
        // Draft_6455 is the library's standard RFC 6455 handshake and framing.
        this(uri, new Draft_6455(), callback);
    }

    public TransportWssClient(URI uri, Draft draft, Callback callback) {
        // Passes no extra handshake headers and a zero connect timeout straight to the library.
        this(uri, draft, null, 0, callback);
    }

    public TransportWssClient(URI uri, Draft draft, Map<String, String> headers, int timeOut, Callback callback) {
        super(uri, draft, headers, timeOut);
        // Only wss gets a preset socket; for ws the library opens its own plain socket.
        if (TextUtils.equals(uri.getScheme(), "wss")) {
            try {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                // Server certificates get the system's default check: null trust managers mean the defaults.
                sslContext.init(null, null, new SecureRandom());
                // The no-argument createSocket() returns an unconnected socket, which the library
                // connects later. If anything here throws, the failure is only printed and no
                // socket is set.
                setSocket(sslContext.getSocketFactory().createSocket());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCallback = callback;
    }

    @Override
    public void close() {
        try {
            // Queues the close frame first, before the streams are torn down below.
            super.close();

            // Runs on the pool, so close() returns without waiting for the streams to close.
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Socket socket = getSocket();
                        // Skips sockets that never connected or are already closed.
                        if (socket != null && socket.isConnected() && !socket.isClosed()) {
                            if (!socket.isInputShutdown()) {
                                InputStream inputStream = socket.getInputStream();
                                if (inputStream != null) {
                                    // By the Socket contract, closing its input stream also closes
                                    // the socket itself.
                                    inputStream.close();
                                }
                            }

                            if (!socket.isOutputShutdown()) {
                                OutputStream outputStream = socket.getOutputStream();
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            // Any failure from the handshake close or the scheduling is printed and swallowed, so
            // close() never throws.
            e.printStackTrace();
        }
    }

    @Override
    public void connect() {
        super.connect();
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (mCallback != null) {
            mCallback.onClose(code, reason, remote);
        }
    }

    @Override
    public void onError(Exception ex) {
        if (mCallback != null) {
            mCallback.onError(ex);
        }
    }

    @Override
    public void onMessage(String message) {
        if (mCallback != null) {
            mCallback.onMessage(message);
        }
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        if (mCallback != null) {
            mCallback.onMessage(bytes);
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakeData) {
        if (mCallback != null) {
            mCallback.onOpen(handshakeData);
        }
    }

    @Override
    public void send(String message) {
        try {
            super.send(message);
        } catch (Exception e) {
            ICLog.e(TAG, "sendMessage Exception:" + e.toString());
        }
    }

    @Override
    public void send(byte[] data) {
        try {
            super.send(data);
        } catch (Exception e) {
            ICLog.e(TAG, "sendMessage Exception:" + e.toString());
        }
    }

    @Override
    public void send(ByteBuffer bytes) {
        try {
            super.send(bytes);
        } catch (Exception e) {
            ICLog.e(TAG, "sendMessage Exception:" + e.toString());
        }
    }

    /**
     * Replaces the receiver for all later events; passing null silences them.
     */
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }
}
