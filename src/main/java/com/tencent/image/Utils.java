package com.tencent.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Helpers of the image library: its tasks and the memory its bitmaps take.
 */
public class Utils {
    /**
     * Runs the task on the serial executor, one after another with the library's other tasks.
     */
    @SafeVarargs
    public static <P> void executeAsyncTaskOnSerialExcuter(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
    }

    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }
}
