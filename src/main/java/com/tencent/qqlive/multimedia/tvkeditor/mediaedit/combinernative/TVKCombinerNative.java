/*
 * Binds this object to a native combiner and relays the combiner's events to a Java callback.
 * initCombiner gives native code a weak reference to this object and then stores the callback.
 * Native events arrive at the static onEvent, which resolves that reference and forwards them to
 * the callback. reset clears the callback, so later events are logged and dropped, and the other
 * methods are direct native calls.
 */
package com.tencent.qqlive.multimedia.tvkeditor.mediaedit.combinernative;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

import java.lang.ref.WeakReference;

public class TVKCombinerNative
{
    private static final String TAG = "MediaPlayerMgr[TVKCombinerNative.java]";
    public static final int COMBINER_OK = 0;
    public static final int COMBINER_ERROR_UnmatchState = 1;
    public static final int COMBINER_ERROR_Unknown = 2;
    public static final int COMBINER_ERROR_ErrInput = 3;
    public static final int COMBINER_ERROR_ErrOutput = 4;
    public static final int COMBINER_ERROR_Cancel = 5;
    /**
     * No Java method in this class reads or writes these two fields.
     */
    @SuppressWarnings("unused")
    private long mNativeCombinerContext;
    @SuppressWarnings("unused")
    private long mNativeCombinerListenerContext;

    public TVKCombinerNative()
    {

    }

    private ITVKCombinerNativeCallback mCombinerCallback = null;
    public int initCombiner(ITVKCombinerNativeCallback cb)
    {
        int res = -1;
        try
        {
            // The callback is stored only if the native call returns without throwing, so a failed
            // init leaves the callback null and res at -1.
            res = initCombiner(new WeakReference<TVKCombinerNative>(this));
            mCombinerCallback = cb;
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, e);
        }
        return res;
    }

    public void reset()
    {
        mCombinerCallback = null;
    }

    // Called from native code with the weak reference handed to initCombiner
    @SuppressWarnings("unchecked")
    private static void onEvent(Object obj, int id, int arg1, byte[] extData, long arg2, long arg3)
    {
        // Because native code holds only a weak reference, this object can still be collected, and
        // a collected object yields null here.
        TVKCombinerNative that = ((WeakReference<TVKCombinerNative>) obj).get();
        if (that == null)
        {
            TVKLogUtil.e(TAG, "onEvent, player is null, combinerID: " + id);
            return;
        }

        if (that.mCombinerCallback == null)
        {
            TVKLogUtil.e(TAG, "onEvent, cb is null, combinerID: " + id);
            return;
        }

        // id is used only in the log lines above; the callback receives arg1, extData, arg2 and
        // arg3.
        that.mCombinerCallback.onEvent(arg1, extData, arg2, arg3);
    }

    public native int initCombiner(Object weakThiz);

    public native int setCombineInputFile(String inputFile, String[] codeFile, int[] segments, int segNum);

    public native int setCombineOutputFile(String outPutFile);

    public native int startCombine();

    public native int cancelCombine();

    public native int release();

    public native long getCurrentTime();
}
