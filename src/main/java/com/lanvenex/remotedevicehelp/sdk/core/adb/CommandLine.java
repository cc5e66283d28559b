/*
 * Runs one shell command over an adb connection and returns the first output chunk containing any
 * of the expected keys, or the first non-empty chunk when no keys are given. The stream is closed
 * once a chunk is accepted. If the stream closes first, the result stays "fail", and an
 * IOException while reading returns its message instead of propagating.
 */
package com.lanvenex.remotedevicehelp.sdk.core.adb;

import android.text.TextUtils;

import com.cgutman.adblib.AdbConnection;
import com.cgutman.adblib.AdbStream;
import com.lanvenex.icsdk.common.ICLog;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommandLine {
    private static final String TAG = "CommandLine";
    private AdbConnection mAdbConnection;
    private String mCmd;
    private String[] mResultKey;

    public CommandLine(AdbConnection adbConnection, String cmd, String[] resultKey) {
        mAdbConnection = adbConnection;
        mCmd = cmd;
        mResultKey = resultKey;
    }

    public String execute() throws IOException, InterruptedException {
        AtomicBoolean isFinish = new AtomicBoolean(false);
        try {
            ICLog.i(TAG, "CommandLine:" + mCmd);
            AdbStream stream = mAdbConnection.open("shell:" + mCmd);
            String res = "fail";
            while (!stream.isClosed()) {
                try {
                    String sb = new String(stream.read());
                    // Empty reads are skipped without checking keys, and the loop reads again.
                    if (!TextUtils.isEmpty(sb)) {
                        ICLog.i(TAG, "CommandLine result:" + sb);
                        boolean isEquals = false;
                        // All keys are checked and one match is enough; a chunk matching none is
                        // dropped and reading goes on, so with keys {"Success"} a chunk "Failure"
                        // is ignored.
                        if (mResultKey != null) {
                            for (String key : mResultKey) {
                                ICLog.i(TAG, "CommandLine need:" + key);
                                if (sb.contains(key)) {
                                    isEquals = true;
                                }
                            }
                            if (!isEquals) {
                                continue;
                            }
                        }
                        res = sb;
                        ICLog.i(TAG, "CommandLine result:" + res);
                        stream.close();
                        break;
                    }
                } catch (IOException e) {
                    // The exception's message becomes the return value, so callers receive it as
                    // if it were command output.
                    res = e.getMessage();
                    ICLog.e(TAG, "IOException:" + e.getMessage());
                    break;
                }
            }
            return res;
        } finally {
            isFinish.set(true);
        }
    }
}
