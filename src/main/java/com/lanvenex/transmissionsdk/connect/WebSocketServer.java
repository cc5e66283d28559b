/*
 * Wraps a Java-WebSocket server that starts listening in the constructor and calls back on the
 * library's threads. Each opened connection gets a DeviceInfo attachment holding its remote
 * address and port. Text, binary and fragment messages, closes and start results are forwarded to
 * every listener together with that attachment, and send finds the connection again by comparing
 * DeviceInfo. mPort is 0 until the library reports the start, and again after stop.
 */
package com.lanvenex.transmissionsdk.connect;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.utils.MyLog;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ClientHandshake;

/**
 * The websocket server that devices connect to. Each connection is one DeviceInfo (its address
 * and port); messages and events go to the listeners.
 */
public class WebSocketServer {

    private static final String TAG = "WebSocketServer";

    private final List<WebSocketListener> mListeners = new CopyOnWriteArrayList<>();
    private final Server mServer;
    /**
     * Written by the library thread in onStart and read by callers, hence volatile.
     */
    private volatile int mPort;

    /**
     * @param port the port to listen on; -1 or 0 takes any free port
     */
    public WebSocketServer(int port) {
        mServer = new Server(new InetSocketAddress(port < 0 ? 0 : port));
        // Lets the port be bound again right after a previous server on it closed.
        mServer.setReuseAddr(true);
        mServer.start();
    }

    public void addListener(WebSocketListener listener) {
        // Shares the lock with onStart, so a listener added while the server starts hears
        // "started" exactly once: either onStart's loop finds it in the list, or this check sees
        // mPort set.
        synchronized (mListeners) {
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
                if (mPort > 0) {
                    listener.onConnected(null, 0, "started");
                }
            }
        }
    }

    public int getPort() {
        return mPort;
    }

    public boolean send(DeviceInfo deviceInfo, String message) {
        WebSocket conn = connectionOf(deviceInfo);
        // Fails when no open connection carries an equal DeviceInfo, for example after the device
        // disconnected.
        if (conn == null || !conn.isOpen()) {
            MyLog.log(MyLog.LogType.ERROR, TAG, "send fail, no connection to " + deviceInfo);
            return false;
        }
        conn.send(message);
        return true;
    }

    public boolean send(DeviceInfo deviceInfo, ByteBuffer buffer) {
        WebSocket conn = connectionOf(deviceInfo);
        if (conn == null || !conn.isOpen()) {
            return false;
        }
        conn.send(buffer);
        return true;
    }

    public void stop() {
        try {
            mServer.stop();
        } catch (Exception e) {
            MyLog.log(MyLog.LogType.ERROR, TAG, "stop fail:" + e.getMessage());
        }
        // Reset so that listeners added after stop are not told the server is running.
        mPort = 0;
    }

    /**
     * The open connection whose device equals the given one (same address and port, or guid).
     */
    private WebSocket connectionOf(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        // A linear scan of the library's current connections; a match is the same object or one
        // equal to it.
        for (WebSocket conn : mServer.getConnections()) {
            DeviceInfo connDevice = deviceOf(conn);
            if (connDevice == deviceInfo || deviceInfo.equals(connDevice)) {
                return conn;
            }
        }
        return null;
    }

    private static DeviceInfo deviceOf(WebSocket conn) {
        return conn.getAttachment();
    }

    private class Server extends org.java_websocket.server.WebSocketServer {

        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            MyLog.log(MyLog.LogType.VERBOSE, TAG, "onStart port:" + getPort());
            synchronized (mListeners) {
                mPort = getPort();
                for (WebSocketListener listener : mListeners) {
                    listener.onConnected(null, 0, "started");
                }
            }
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            DeviceInfo deviceInfo = new DeviceInfo();
            InetSocketAddress remote = conn.getRemoteSocketAddress();
            // Without a remote address the attachment stays an empty DeviceInfo, yet the
            // connection is still tracked.
            if (remote != null) {
                deviceInfo.ipAddr = remote.getAddress().getHostAddress();
                deviceInfo.port = remote.getPort();
            }
            conn.setAttachment(deviceInfo);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            DeviceInfo deviceInfo = deviceOf(conn);
            // A connection that closed before onOpen attached a device has nothing to report.
            if (deviceInfo == null) {
                return;
            }
            for (WebSocketListener listener : mListeners) {
                listener.onDisconnected(deviceInfo);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            for (WebSocketListener listener : mListeners) {
                listener.onMessage(deviceOf(conn), message);
            }
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            for (WebSocketListener listener : mListeners) {
                // Each listener gets its own duplicate, which shares the bytes but has its own
                // position, so one listener reading the buffer does not leave it empty for the
                // next.
                listener.onMessage(deviceOf(conn), message.duplicate());
            }
        }

        @Override
        public void onWebsocketMessageFragment(WebSocket conn, Framedata frame) {
            // The library's own fragment handling runs first.
            super.onWebsocketMessageFragment(conn, frame);
            for (WebSocketListener listener : mListeners) {
                listener.onFragment(deviceOf(conn), frame);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            MyLog.log(MyLog.LogType.ERROR, TAG, "onError:" + ex);
            // A null connection means the server itself failed, and listeners get errcode 1 with
            // the message; String.valueOf turns an absent message into "null". Errors on a single
            // connection are only logged.
            if (conn == null) {
                // The server itself failed (for example the port is taken).
                for (WebSocketListener listener : mListeners) {
                    listener.onConnected(null, 1, String.valueOf(ex.getMessage()));
                }
            }
        }
    }
}
