/*
 * Sends one request over a new TCP socket and returns the reply from a single read, then closes
 * the socket and both streams. On an I/O error it logs and returns null.
 */
package com.lanvenex.remotedevicehelp.sdk.utils;

import com.lanvenex.icsdk.common.ICLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * socket发送数据
 */
public class SocketUtil {


    public static byte[] sendSocketData(String ip, byte[] data, int port) {
        // Replies are capped at this 1024-byte buffer, and the whole array is returned. Bytes past
        // the read count stay zero, so a 10-byte reply comes back as 10 bytes followed by 1014
        // zeros.
        byte[] arr = new byte[1024];
        Socket socket = null;
        DataOutputStream dout = null;
        DataInputStream din = null;
        try {
            socket = new Socket(ip, port);
            dout = new DataOutputStream(socket.getOutputStream());
            dout.write(data);
            dout.flush();
            din = new DataInputStream(socket.getInputStream());
            // One read returns whatever has arrived so far, which may be only part of the reply.
            int read = din.read(arr);
            ICLog.i("sendSocketData", "read:" + read + " " + new String(arr, "UTF-8"));
            return arr;
        } catch (IOException e) {
            ICLog.i("sendSocketData", "sendSocketData fail:" + e.getMessage());
        } finally {

            try {
                if (socket != null) {
                    socket.close();
                }
                if (dout != null) {
                    dout.close();
                }
                if (din != null) {
                    din.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
