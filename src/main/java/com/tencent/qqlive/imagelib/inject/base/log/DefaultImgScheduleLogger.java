/*
 * Writes schedule log messages to Android logcat at DEBUG level through one shared instance,
 * optionally prefixing every tag.
 */
package com.tencent.qqlive.imagelib.inject.base.log;

import android.util.Log;

public class DefaultImgScheduleLogger implements IImgScheduleLogger {
    private String mTag = null;

    private DefaultImgScheduleLogger(){}

    public static DefaultImgScheduleLogger getInstance() {
        return sInstance;
    }

    /**
     * Created eagerly and also public, so getInstance and direct field access return the same
     * object.
     */
    public static final DefaultImgScheduleLogger sInstance = new DefaultImgScheduleLogger();

    /**
     * With mTag "app" and tag "image_schedule" the logcat tag is "app:image_schedule"; with mTag
     * null the tag is left unchanged.
     */
    private String prefixTag(String tag) {
        return mTag != null ? new StringBuilder().append(mTag).append(":").append(tag).toString() : tag;
    }

    private void println(String tag, String msg) {
        Log.println(Log.DEBUG, prefixTag(tag), msg);
    }

    @Override
    public void log(String tag, String msg) {
        println(tag, msg);
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }
}
