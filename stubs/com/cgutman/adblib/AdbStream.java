/*
 * Stand-in for the ADB client library (AdbLib, package com.cgutman.adblib): one stream (a shell
 * command or the sync service) opened on an ADB connection.
 */
package com.cgutman.adblib;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdbStream implements Closeable {

    private static final byte[] END = new byte[0];

    private final AdbConnection connection;
    final int localId;
    volatile int remoteId;
    private final LinkedBlockingQueue<byte[]> readQueue = new LinkedBlockingQueue<>();
    private final Object writeLock = new Object();
    private boolean writeReady;
    private volatile boolean closed;

    AdbStream(AdbConnection connection, int localId) {
        this.connection = connection;
        this.localId = localId;
    }

    void onOpened(int remoteId) {
        this.remoteId = remoteId;
        onReady();
    }

    void onReady() {
        synchronized (writeLock) {
            writeReady = true;
            writeLock.notifyAll();
        }
    }

    void onData(byte[] data) {
        readQueue.add(data);
    }

    void onClosed() {
        closed = true;
        readQueue.add(END);
        synchronized (writeLock) {
            writeLock.notifyAll();
        }
    }

    /**
     * The next data the device sent; waits for it. Throws once the stream is closed.
     */
    public byte[] read() throws InterruptedException, IOException {
        byte[] data = readQueue.take();
        if (data == END) {
            throw new IOException("Stream closed");
        }
        return data;
    }

    /**
     * Sends data once the device took the previous write.
     */
    public void write(byte[] data) throws IOException, InterruptedException {
        synchronized (writeLock) {
            while (!writeReady && !closed) {
                writeLock.wait();
            }
            if (closed) {
                throw new IOException("Stream closed");
            }
            writeReady = false;
        }
        connection.send(AdbConnection.A_WRTE, localId, remoteId, data);
    }

    public void write(String text) throws IOException, InterruptedException {
        write(text.getBytes("UTF-8"));
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        onClosed();
        connection.send(AdbConnection.A_CLSE, localId, remoteId, null);
    }
}
