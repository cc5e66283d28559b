/*
 * Guards TVKTranscoderNative: the constructor refuses to build one unless
 * TVKPlayerNativeWrapper.isPlayerAvailable() returns true, and every method then delegates to that
 * single instance inside a try block. A thrown error is logged and turned into a fallback return
 * value instead of propagating. The fallback differs by method: -1 for initTranscoder,
 * prepareAsync, start, pause, resume, stop and release, and 0 for the data-source, parameter,
 * output-path, frame and time calls, where a 0 can equally be a real native result.
 */
package com.tencent.qqlive.multimedia.tvkeditor.mediaedit.transcodernative;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.TVKPlayerNativeWrapper;

import java.nio.ByteBuffer;

public class TVKTranscoderNativeWrapper {
    private static final String logTag = "MediaPlayerMgr[TVKTranscoderNativeWrapper.java]";

    private TVKTranscoderNative mTranscoder = null;

    /**
     * The constructor throws before any TVKTranscoderNative exists, so mTranscoder is non-null in
     * every wrapper that gets constructed.
     */
    public TVKTranscoderNativeWrapper(Context context) throws Exception {
        if (!TVKPlayerNativeWrapper.isPlayerAvailable()) {
            throw new Exception("so is not load");
        }
        mTranscoder = new TVKTranscoderNative(context);
    }

    public int initTranscoder(ITVKTranscoderNativeCallback cb) {
        try {
            // Catching Throwable rather than Exception also covers Errors such as
            // UnsatisfiedLinkError, which a native method throws when its implementation cannot be
            // linked.
            return mTranscoder.initTranscoder(cb);
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "initTranscoder " + e.toString());
        }
        return -1;
    }

    public int setDataSource(String dataSource, boolean useGme) {
        try {
            return mTranscoder.setDataSource(dataSource, useGme);
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "setDataSource " + e.toString());
        }
        return 0;
    }

    public int updateDataProperty(String dataSource) {
        try {
            return mTranscoder.updateDataProperty(dataSource);
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "updateDataProperty " + e.toString());
        }
        return 0;
    }

    public int prepareAsync() {
        try {
            return mTranscoder.prepareAsync();
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "prepareAsync " + e.toString());
        }
        return -1;
    }

    public int start() {
        try {
            return mTranscoder.start();
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "start " + e.toString());
        }
        return -1;
    }

    public int pause() {
        try {
            return mTranscoder.pause();
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "pause " + e.toString());
        }
        return -1;
    }

    public int resume() {
        try {
            return mTranscoder.resume();
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "resume " + e.toString());
        }
        return -1;
    }

    public int stop() {
        try {
            return mTranscoder.stop();
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "stop " + e.toString());
        }
        return -1;
    }

    public void reset() {
        try {
            // Only Exception is caught here, since the delegate's reset just clears a Java field
            // and makes no native call.
            mTranscoder.reset();
        } catch (Exception e) {
            TVKLogUtil.e(logTag, "reset " + e.toString());
        }
        return;
    }

    public int release() {
        try {
            return mTranscoder.release();
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "release " + e.toString());
        }
        return -1;
    }

    public long getDuration() {
        try {
            return mTranscoder.getDuration();
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "getDurationMs " + e.toString());
        }
        return 0;
    }

    public long getCurrentPosition() {
        try {
            return mTranscoder.getCurrentPosition();
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "getCurrentPositionMs " + e.toString());
        }
        return 0;
    }

    /**
     * key is one of the TRANSCODER_PARAM_ID_* constants on TVKTranscoderNative; a thrown error
     * gives 0 here, not -1.
     */
    public int setExtraParameters(int key, int reserved, long value, long eptr) {
        try {
            return mTranscoder.setExtraParameters(key, reserved, value, eptr);
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "setExtraParameters " + e.toString());
        }
        return 0;
    }

    public int setOutputPath(String s) {
        try {
            return mTranscoder.setOutputPath(s);
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "setEncoderOutputPath " + e.toString());
        }
        return 0;
    }

    public int setEncoderVideoFrame(ByteBuffer frmByteBuffer, int len, int frmWidth, int frmHeight, long frameTime,
            int videoWidth, int videoHeight, int fmt) {
        TVKLogUtil.e(logTag, "setEncoderVideoData setEncoderVideoFrame not implemented for receiving a ByteBuffer");
        return 0;
    }

    /**
     * No arguments are checked here; they reach the native setEncoderVideoFrame exactly as given.
     */
    public int setEncoderVideoFrame(byte[] yuvData, int len, int frmWidth, int frmHeight, long frameTime,
            int videoWidth, int videoHeight, int format) {
        try {
            return mTranscoder.setEncoderVideoFrame(yuvData, len, frmWidth, frmHeight, frameTime, videoWidth,
                    videoHeight, format);
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, "setEncoderVideoData " + e.toString());
        }
        return 0;
    }
}
