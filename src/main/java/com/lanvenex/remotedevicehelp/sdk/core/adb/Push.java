/*
 * Pushes a local file to a device path with the adb sync protocol over a "sync:" stream. execute
 * writes a SEND header with the path and mode, then the file as DATA frames no larger than the
 * connection's max data size, then DONE with a timestamp; it reads the device's reply and ends
 * with QUIT. handleReadRes turns that reply into mIsSucc and an onPushed call, while onPushing
 * reports percentages during the copy. Exceptions are caught and printed, so callers learn of them
 * only from mIsSucc staying false.
 */
package com.lanvenex.remotedevicehelp.sdk.core.adb;

import android.text.TextUtils;

import com.cgutman.adblib.AdbConnection;
import com.cgutman.adblib.AdbStream;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.utils.CloseableUtil;
import com.lanvenex.remotedevicehelp.sdk.utils.ByteUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class Push {
    private static final String TAG = "Push";
    private AdbConnection mAdbConnection;
    private File mLocal;
    private String mRemotePath;
    private IAdbPushCallBack mIAdbPushCallBack;
    public boolean mIsSucc = false;

    public Push(AdbConnection adbConnection, File local, String remotePath,
            IAdbPushCallBack pushCallback) {
        mAdbConnection = adbConnection;
        mLocal = local;
        mRemotePath = remotePath;
        mIAdbPushCallBack = pushCallback;
    }

    public void execute() {
        // Reset so that a reused Push reflects only the latest attempt.
        mIsSucc = false;
        AdbStream stream = null;
        InputStream is = null;
        try {
            stream = mAdbConnection.open("sync:");

            // 33206 is the file mode 0100666 (regular file, rw-rw-rw-)
            String sendCmd = mRemotePath + ",33206";
            // The SEND length covers the path plus ",33206" from the two writes that follow, so
            // "/sdcard/a.apk" (13 characters) gives 19.
            int intCount = sendCmd.length();
            byte[] sSend = "SEND".getBytes();
            byte[] sint = ByteUtils.intToByteArray(intCount);
            stream.write(ByteUtils.concat(sSend, sint));
            stream.write(mRemotePath.getBytes());
            stream.write(",33206".getBytes());

            // Each DATA payload is at most getMaxData bytes, the connection's maximum data size
            // per message.
            int bufSize = mAdbConnection.getMaxData();
            byte[] buffer = new byte[bufSize];
            is = new FileInputStream(mLocal);

            int readByteLen = 0;
            long totalByte = 0, local = mLocal.length();
            int lastRate = 0;
            while ((readByteLen = is.read(buffer)) >= 0) {
                sSend = "DATA".getBytes();
                byte[] byteArrayData = ByteUtils.intToByteArray(readByteLen);
                stream.write(ByteUtils.concat(sSend, byteArrayData));
                // A short final read is copied into an exact-size array so that stale bytes left
                // from the previous chunk are not sent.
                if (readByteLen == buffer.length) {
                    stream.write(buffer);
                } else {
                    byte[] temp = new byte[readByteLen];
                    System.arraycopy(buffer, 0, temp, 0, readByteLen);
                    stream.write(temp);
                }
                totalByte += readByteLen;
                int rate = 0;
                // For example, 512 of 2048 bytes gives (512*100)/2048 = 25.
                if (0 != local) {
                    rate = (int) ((totalByte * 100) / local);
                } else {
                    rate = 0;
                }
                // Only a change in the percentage is logged and reported; onPushing always
                // receives 100 as the total.
                if (lastRate != rate) {
                    ICLog.d(TAG, "pushing " + rate + "/100");
                    lastRate = rate;
                    if (null != mIAdbPushCallBack) {
                        mIAdbPushCallBack.onPushing(100, rate);
                    }
                }
            }
            // The DONE frame carries the low 32 bits of the current time in milliseconds as the
            // file's modification time.
            int currentTime = (int) System.currentTimeMillis();
            sSend = "DONE".getBytes();
            byte[] bCurrentTime = ByteUtils.intToByteArray(currentTime);
            stream.write(ByteUtils.concat(sSend, bCurrentTime));
            // Blocks for the device's status reply to DONE, which decides success.
            byte[] data = stream.read();
            handleReadRes(data);
            stream.write(ByteUtils.concat("QUIT".getBytes(), ByteUtils.intToByteArray(0)));
            ICLog.d(TAG, "push finish,close stream");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both are closed on every path, including after an exception.
            CloseableUtil.close(stream);
            CloseableUtil.close(is);
        }
    }

    /**
     * An empty reply changes nothing and fires no callback; a reply starting with OK sets mIsSucc
     * and reports code 0, and any other reply reports code 1 with its raw text.
     */
    private void handleReadRes(byte[] data) {
        String res = new String(data);
        ICLog.w(TAG, "push result:" + res);
        if (!TextUtils.isEmpty(res)) {
            if (res.startsWith("OK")) {
                mIsSucc = true;
                if (null != mIAdbPushCallBack) {
                    mIAdbPushCallBack.onPushed(0, "success");
                }
            } else {
                if (null != mIAdbPushCallBack) {
                    mIAdbPushCallBack.onPushed(1, res);
                }
            }
        }
    }

    /**
     * Listener for push progress and result; onPushed uses code 0 for success and 1 for failure.
     */
    public interface IAdbPushCallBack {

        void onPushed(int code, String res);

        void onPushing(long total, long current);
    }
}
