/*
 * Holds one TCP connection, opened in the constructor, and writes raw byte arrays to it without
 * reading anything back. A failed connect is logged and leaves the client closed, so isConnected
 * returns false. A failed write also closes the client.
 */
package com.lanvenex.remotedevicehelp.sdk.utils;

import com.lanvenex.icsdk.common.ICLog;
import app.util.LogStringUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class SocketClient {
    public static final String TAG = "SocketClient";
    private Socket mSocket;
    private DataOutputStream mOutputStream;
    /**
     * Set true only after both the socket and its output stream exist, and cleared by close.
     */
    private boolean mIsConnected;//是否已经连接成功

    public SocketClient(String ip, int port) {
        try {
            connect(ip, port);
        } catch (Exception e) {
            ICLog.e(TAG, LogStringUtil.newBuilderWithString("new SocketClient fail:").append(e.getMessage()).toString());
            close();
        }
    }


    public void close() {
        mIsConnected = false;
        if (mSocket == null) return;
        try {
            mSocket.close();
        } catch (IOException e) {
            // The reference is dropped only when closing throws; after a normal close, mSocket
            // still points at the closed socket.
            mSocket = null;
        }
    }


    public void connect(String ip, int port) throws IOException {
        mSocket = new Socket(ip, port);
        mOutputStream = new DataOutputStream(mSocket.getOutputStream());
        mIsConnected = true;
    }


    public boolean isConnected() {
        return mIsConnected;
    }


    /**
     * 发送到Socket端
     *
     * @param arr
     */
    public void senBytes(byte[] arr) {
        ICLog.d(TAG, LogStringUtil.newBuilderWithString("senBytes arrby").append(arr.length).toString());
        try {
            // The stream is null when the constructor's connect failed before creating it, and the
            // bytes are then dropped without an error.
            if (mOutputStream != null) {
                mOutputStream.write(arr);
                mOutputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            close();
        }
    }
}
