/*
 * Guards each TVKEncoderNative call so that native failures become return codes instead of
 * exceptions. The constructor throws unless TVKPlayerNativeWrapper.isPlayerAvailable() is true, so
 * mEncoder is set on every built instance. On a caught Throwable, the lifecycle and setup calls
 * (initEncoder, prepareAsync, createAudioStreamId, start, stop, release) return -1, while the
 * parameter, path and frame setters return 0. The ByteBuffer frame overload also checks its buffer
 * in Java before anything reaches native code.
 */
package com.tencent.qqlive.multimedia.tvkeditor.mediaedit.encodernative;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.TVKPlayerNativeWrapper;

import java.nio.ByteBuffer;

public class TVKEncoderNativeWrapper
{
    private static final String TAG = "MediaPlayerMgr[TVKEncoderNativeWrapper.java]";

    private TVKEncoderNative mEncoder = null;

    public TVKEncoderNativeWrapper() throws Exception
    {
        // This is the same availability check as in the combiner wrapper; when it is false, no
        // TVKEncoderNative is created.
        if (!TVKPlayerNativeWrapper.isPlayerAvailable())
        {
            throw new Exception("so is not load");
        }
        mEncoder = new TVKEncoderNative();
    }

    public int initEncoder(ITVKEncoderNativeCallback cb)
    {
        try
        {
            return mEncoder.initEncoder(cb);
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "initEncoder " + e.toString());
            return -1;
        }
    }

    public int prepareAsync()
    {
        try
        {
            return mEncoder.prepareAsync();
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "prepareAsync " + e.toString());
            return -1;
        }
    }

    public int createAudioStreamId(boolean i_bIsSound)
    {
        try
        {
            return mEncoder.createAudioStreamId(i_bIsSound);
        } catch (Throwable e)
        {
            // The log label here reads getAudioStreamId rather than the method's own name, so
            // search the logs for that label.
            TVKLogUtil.e(TAG, "getAudioStreamId " + e.toString());
            return -1;
        }
    }

    public int start()
    {
        try
        {
            return mEncoder.start();
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "start " + e.toString());
            return -1;
        }
    }

    public int stop()
    {
        try
        {
            return mEncoder.stop();
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "stop " + e.toString());
            return -1;
        }
    }

    public void reset()
    {
        try
        {
            // reset only clears the Java callback field and calls no native code; afterwards
            // TVKEncoderNative.onEvent logs and drops native events.
            mEncoder.reset();
        } catch (Exception e)
        {
            TVKLogUtil.e(TAG, "reset " + e.toString());
        }
    }

    public int release()
    {
        try
        {
            return mEncoder.release();
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "release " + e.toString());
            return -1;
        }
    }

    public int setExtraParameters(int type, int keyParam, long value1Param, long value2Param)
    {
        try
        {
            return mEncoder.setExtraParameters(type, keyParam, value1Param, value2Param);
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "setExtraParameters " + e.toString());
            // Failure returns 0 here, not the -1 used by the lifecycle calls above.
            return 0;
        }
    }

    public int setEncoderOutputPath(String fileName)
    {
        try
        {
            return mEncoder.setEncoderOutputPath(fileName);
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "setEncoderOutputPath " + e.toString());
            return 0;
        }
    }

    public int setEncoderVideoFrame(ByteBuffer i_pFrame, int offset, int width, int height, long time, int flipType,
            int chgAngle, int quality)
    {
        try
        {
            // Null and non-direct buffers are rejected with 0 before the native call, so only
            // direct buffers are passed on.
            if (null == i_pFrame)
            {
                TVKLogUtil.e(TAG, "setEncoderVideoData: The ByteBuffer is null");
                return 0;
            }

            if (!i_pFrame.isDirect())
            {
                TVKLogUtil.e(TAG, "setEncoderVideoData: The ByteBuffer is not a direct one");
                return 0;
            }

            // position() and limit() are only read, not changed, so the buffer's state stays as
            // the caller left it. For example, a buffer at position 0 with limit 4096 hands 0 and
            // 4096 to the native pos and limit. By position, offset, width and height then land in
            // the native comp, sps and key slots.
            return mEncoder.setEncoderVideoFrame(i_pFrame, i_pFrame.position(), i_pFrame.limit(), offset, width, height, time,
                    flipType, chgAngle, quality);
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "setEncoderVideoData " + e.toString());
            return 0;
        }
    }

    public int setEncoderVideoFrame(byte[] i_pFrame, int width, int height, int offset, long time, int flipType, int chgAngle,
            int quality)
    {
        try
        {
            // Arguments pass by position, so width, height and offset arrive in the native
            // parameters named prim, comp and sc.
            return mEncoder.setEncoderVideoFrame(i_pFrame, width, height, offset, time, flipType, chgAngle, quality);
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "setEncoderVideoData " + e.toString());
            return 0;
        }
    }

    public int setEncoderAudioFrame(byte[] audioData, int dataSize, long timeout, int comVoice, int ytot,
            int audioVolume, int vidoeVolume, int srcType, long extralTime)
    {
        try
        {
            // Arguments also pass by position: dataSize, timeout and comVoice reach the native
            // width, time and confact.
            return mEncoder.setEncoderAudioFrame(audioData, dataSize, timeout, comVoice, ytot, audioVolume, vidoeVolume,
                    srcType, extralTime);
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "setEncoderAudioFrame " + e.toString());
            return 0;
        }
    }

}
