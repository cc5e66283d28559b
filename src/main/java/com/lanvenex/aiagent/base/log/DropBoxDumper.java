/*
 * Copies the last day of system DropBox entries into Logcat and into the "dropbox" file that
 * ALog.printLog appends to in the external cache directory, then tells the user by toast. It needs
 * READ_LOGS, granted over adb; without it, dump only logs and shows the grant command. asyncDump
 * runs the same work through ThreadPool.doIO so the reads stay off the calling thread.
 */
package com.lanvenex.aiagent.base.log;

import android.content.Context;
import android.os.DropBoxManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.PermissionChecker;

import com.lanvenex.aiagent.base.io.FileIO;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.Caller;

import java.io.IOException;
import java.io.InputStream;

public class DropBoxDumper {
    private static final String TAG = "DropBoxDumper";

    public static void asyncDump(final Context context) {
        ThreadPool.doIO(new Runnable() {
            @Override
            public void run() {
                dump(context);
            }
        });
    }

    public static void dump(Context context) {
        final String packageName = context.getPackageName();
        if (PermissionChecker.checkSelfPermission(context,
                "android.permission.READ_LOGS") != PermissionChecker.PERMISSION_GRANTED) {
            String msg = "先执行[adb shell pm grant " + packageName + " android.permission.READ_LOGS]为当前APP获取权限";
            ALog.i(TAG, msg);
            Caller.uiToast(context, msg, Toast.LENGTH_LONG);
            return;
        }

        DropBoxManager dropbox = (DropBoxManager) context.getSystemService(Context.DROPBOX_SERVICE);
        // The start cursor is 24 h back (86,400,000 ms); getNextEntry returns the first entry
        // after the given time, so moving the cursor to each entry's time walks them oldest first
        // without repeats until it returns null.
        long timestamp = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        DropBoxManager.Entry entry = null;
        while ((entry = dropbox.getNextEntry(null, timestamp)) != null) {
            InputStream inputStream = null;
            timestamp = entry.getTimeMillis();
            try {
                inputStream = entry.getInputStream();
                String content = FileIO.readStringFromStream(inputStream);
                Log.d(TAG, content);
                ALog.printLog("dropbox", content);
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                FileIO.closeQuietly(inputStream);
            }
        }
        String msg = "dump成功，文件路径：/sdcard/Android/data/" + packageName + "/cache/dropbox";
        ALog.i(TAG, msg);
        Caller.uiToast(context, msg, Toast.LENGTH_LONG);
    }
}
