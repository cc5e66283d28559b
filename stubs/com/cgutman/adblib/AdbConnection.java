/*
 * Stand-in for the ADB client library (AdbLib, package com.cgutman.adblib): an ADB connection
 * over a socket (network ADB). It speaks the ADB wire protocol: CNXN, AUTH with the client's RSA
 * key, and OPEN/OKAY/WRTE/CLSE for streams.
 */
package com.cgutman.adblib;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AdbConnection implements Closeable {

    /** Told when the device asks the user to accept this client's key. */
    public interface AdbConnectionAUTHListener {
        void onAUTH();
    }

    static final int A_SYNC = 0x434e5953;
    static final int A_CNXN = 0x4e584e43;
    static final int A_OPEN = 0x4e45504f;
    static final int A_OKAY = 0x59414b4f;
    static final int A_CLSE = 0x45534c43;
    static final int A_WRTE = 0x45545257;
    static final int A_AUTH = 0x48545541;

    private static final int A_VERSION = 0x01000000;
    private static final int MAX_PAYLOAD = 4096;
    private static final int AUTH_TOKEN = 1;
    private static final int AUTH_SIGNATURE = 2;
    private static final int AUTH_RSAPUBLICKEY = 3;

    private final Socket socket;
    private final AdbCrypto crypto;
    private final DataInputStream in;
    private final OutputStream out;
    private final Map<Integer, AdbStream> streams = new ConcurrentHashMap<>();
    private final AtomicInteger lastLocalId = new AtomicInteger();
    private final Object connectLock = new Object();
    private volatile boolean connected;
    private volatile boolean closed;
    private volatile int maxData = MAX_PAYLOAD;
    private boolean sentSignature;
    private AdbConnectionAUTHListener authListener;
    private Thread readThread;

    private AdbConnection(Socket socket, AdbCrypto crypto) throws IOException {
        this.socket = socket;
        this.crypto = crypto;
        this.in = new DataInputStream(socket.getInputStream());
        this.out = socket.getOutputStream();
        socket.setTcpNoDelay(true);
    }

    public static AdbConnection create(Socket socket, AdbCrypto crypto) throws IOException {
        return new AdbConnection(socket, crypto);
    }

    public void connect() throws IOException, InterruptedException {
        connect(null);
    }

    /**
     * Sends CNXN and waits until the device accepts the connection (after the user confirmed the
     * key if it asked), or the connection closes.
     */
    public void connect(AdbConnectionAUTHListener listener) throws IOException, InterruptedException {
        if (connected) {
            throw new IllegalStateException("Already connected");
        }
        authListener = listener;
        send(A_CNXN, A_VERSION, MAX_PAYLOAD, "host::\0".getBytes(StandardCharsets.UTF_8));
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop();
            }
        }, "adb_connection");
        readThread.start();
        synchronized (connectLock) {
            while (!connected && !closed) {
                connectLock.wait();
            }
        }
        if (!connected) {
            throw new IOException("Connection failed");
        }
    }

    /**
     * Returns the stored value at once: 4096 before CNXN arrives, the device's value after.
     * AdbLib's version instead requires connect() to have been called, waits for the connection,
     * and throws if it failed.
     */
    public int getMaxData() {
        return maxData;
    }

    /**
     * Opens a stream to a service on the device, such as "shell:ls" or "sync:".
     */
    public AdbStream open(String destination) throws IOException, InterruptedException {
        if (!connected) {
            throw new IllegalStateException("Not connected");
        }
        int localId = lastLocalId.incrementAndGet();
        AdbStream stream = new AdbStream(this, localId);
        streams.put(localId, stream);
        synchronized (stream) {
            send(A_OPEN, localId, 0, (destination + "\0").getBytes(StandardCharsets.UTF_8));
            while (stream.remoteId == 0 && !stream.isClosed()) {
                stream.wait();
            }
        }
        if (stream.isClosed()) {
            throw new IOException("Stream open refused: " + destination);
        }
        return stream;
    }

    private void readLoop() {
        try {
            while (!closed) {
                ByteBuffer header = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
                in.readFully(header.array());
                int command = header.getInt();
                int arg0 = header.getInt();
                int arg1 = header.getInt();
                int length = header.getInt();
                // The checksum and magic words of the header are read and dropped here. AdbLib
                // validates each incoming message against them and skips any that fails. This stub
                // passes every message on unchecked.
                header.getInt();
                header.getInt();
                byte[] payload = new byte[length];
                in.readFully(payload);
                onMessage(command, arg0, arg1, payload);
            }
        } catch (Exception e) {
            // the socket closed or failed
        } finally {
            shutdown();
        }
    }

    private void onMessage(int command, int arg0, int arg1, byte[] payload) throws Exception {
        switch (command) {
            case A_AUTH:
                if (arg0 == AUTH_TOKEN) {
                    if (!sentSignature) {
                        sentSignature = true;
                        send(A_AUTH, AUTH_SIGNATURE, 0, crypto.signAdbTokenPayload(payload));
                    } else {
                        send(A_AUTH, AUTH_RSAPUBLICKEY, 0, crypto.getAdbPublicKeyPayload());
                        if (authListener != null) {
                            authListener.onAUTH();
                        }
                    }
                }
                break;
            case A_CNXN:
                maxData = arg1;
                synchronized (connectLock) {
                    connected = true;
                    connectLock.notifyAll();
                }
                break;
            case A_OKAY: {
                AdbStream stream = streams.get(arg1);
                if (stream != null) {
                    synchronized (stream) {
                        if (stream.remoteId == 0) {
                            stream.onOpened(arg0);
                        } else {
                            stream.onReady();
                        }
                        stream.notifyAll();
                    }
                }
                break;
            }
            case A_WRTE: {
                AdbStream stream = streams.get(arg1);
                if (stream != null) {
                    stream.onData(payload);
                    send(A_OKAY, arg1, arg0, null);
                }
                break;
            }
            case A_CLSE: {
                AdbStream stream = streams.remove(arg1);
                if (stream != null) {
                    synchronized (stream) {
                        stream.onClosed();
                        stream.notifyAll();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    synchronized void send(int command, int arg0, int arg1, byte[] payload) throws IOException {
        int length = payload == null ? 0 : payload.length;
        int checksum = 0;
        for (int i = 0; i < length; i++) {
            checksum += payload[i] & 0xff;
        }
        ByteBuffer message = ByteBuffer.allocate(24 + length).order(ByteOrder.LITTLE_ENDIAN);
        message.putInt(command).putInt(arg0).putInt(arg1).putInt(length).putInt(checksum).putInt(~command);
        if (payload != null) {
            message.put(payload);
        }
        out.write(message.array());
        out.flush();
    }

    private void shutdown() {
        closed = true;
        for (AdbStream stream : streams.values()) {
            synchronized (stream) {
                stream.onClosed();
                stream.notifyAll();
            }
        }
        streams.clear();
        synchronized (connectLock) {
            connectLock.notifyAll();
        }
    }

    @Override
    public void close() throws IOException {
        closed = true;
        socket.close();
        shutdown();
    }
}
