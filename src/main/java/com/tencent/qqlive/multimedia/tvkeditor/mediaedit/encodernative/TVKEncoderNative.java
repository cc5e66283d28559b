/*
 * Binds this object to a native encoder and relays the encoder's events to a Java callback, the
 * same way the combiner binding does. initEncoder gives native code a weak reference to this
 * object and then stores the callback, the static onEvent resolves that reference and forwards
 * events, and reset clears the callback. The remaining methods are native calls that set output
 * and parameters, feed video frames from a byte array or a buffer object, feed audio frames,
 * create audio stream ids and drive the encoder's lifecycle.
 */
package com.tencent.qqlive.multimedia.tvkeditor.mediaedit.encodernative;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

import java.lang.ref.WeakReference;

public class TVKEncoderNative
{
    private static final String TAG = "MediaPlayerMgr[TVKEncoderNative.java]";
    /**
     * Status ids 0x51 to 0x54 and error ids 0x82 to 0x85 form two separate ranges, and no code in
     * this class compares against them.
     */
    public static final int Encoder_MSG_Completed = 0x51;
    public static final int Encoder_MSG_Cancelled = 0x52;
    public static final int Encoder_MSG_OnPrepared = 0x53;
    public static final int Encoder_MSG_OneFrameEncTime = 0x54;

    public static final int Encoder_MSG_ERR_Unknown = 0x82;
    public static final int Encoder_MSG_ERR_FailedInit = 0x83;
    public static final int Encoder_MSG_ERR_Input = 0x84;
    public static final int Encoder_MSG_ERR_Encode = 0x85;

    @SuppressWarnings("unused")
    private long mNativeEncoderContext;
    @SuppressWarnings("unused")
    private long mNativeEncoderListenerContext;

    public TVKEncoderNative()
    {

    }

    private ITVKEncoderNativeCallback mEncoderCallback = null;
    public int initEncoder(ITVKEncoderNativeCallback cb)
    {
        int res = -1;
        try
        {
            // As with the combiner, the callback is kept only if the native init does not throw;
            // otherwise res stays -1.
            res = initEncoder(new WeakReference<TVKEncoderNative>(this));
            mEncoderCallback = cb;
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, e);
        }
        return res;
    }

    public void reset()
    {
        mEncoderCallback = null;
    }

    // Called from native code with the weak reference handed to initEncoder
    @SuppressWarnings("unchecked")
    private static void onEvent(Object obj, int id, int arg1, byte[] extData, long arg2, long arg3)
    {
        TVKEncoderNative that = ((WeakReference<TVKEncoderNative>) obj).get();
        if (that == null)
        {
            TVKLogUtil.e(TAG, "onEvent, player is null, encoderID: " + id);
            return;
        }

        if (that.mEncoderCallback == null)
        {
            TVKLogUtil.e(TAG, "onEvent, cb is null, encoderID: " + id);
            return;
        }

        that.mEncoderCallback.onEvent(arg1, extData, arg2, arg3);
    }

    public native int initEncoder(Object weakThiz);

    public native int setExtraParameters(int type, int key, long value1, long value2);

    public native int setEncoderOutputPath(String fileName);

    public native int setEncoderVideoFrame(byte[] i_pFrame, int prim, int comp, int sc, long time, int pps, int sps, int key);

    /**
     * This overload takes the frame as an Object plus pos and limit, while the overload above
     * takes a byte array; the wrapper passes a direct ByteBuffer here.
     */
    public native int setEncoderVideoFrame(Object i_pFrame, int pos, int limit, int comp, int sps, int key, long time,
            int prim, int flipType, int channel);

    public native int setEncoderAudioFrame(byte[] frame, int width, long time, int confact, int ytot, int vol, int dmot,
            int chin, long mstime);

    public native int start();

    public native int stop();

    public native int prepareAsync();

    public native int release();

    public native int createAudioStreamId(boolean i_bIsvoice);
}
