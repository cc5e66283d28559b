/*
 * Guards each TVKCombinerNative call so that native failures become return codes instead of
 * exceptions. The constructor refuses to build a wrapper unless
 * TVKPlayerNativeWrapper.isPlayerAvailable() reports true, so mCombiner is set on every built
 * instance. Each method forwards to the native method of the same name and catches any Throwable,
 * including Errors such as UnsatisfiedLinkError. It logs the error and returns -1, or 0 for
 * getCurrentTime.
 */
package com.tencent.qqlive.multimedia.tvkeditor.mediaedit.combinernative;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.TVKPlayerNativeWrapper;

public class TVKCombinerNativeWrapper
{
    private static final String TAG = "MediaPlayerMgr[TVKCombinerNativeWrapper.java]";

    private TVKCombinerNative mCombiner = null;

    public TVKCombinerNativeWrapper() throws Exception
    {
        // When this check is false, construction fails with a plain Exception and no
        // TVKCombinerNative is created.
        if (!TVKPlayerNativeWrapper.isPlayerAvailable())
        {
            throw new Exception("so is not load");
        }
        mCombiner = new TVKCombinerNative();
    }

    public int initCombiner(ITVKCombinerNativeCallback cb)
    {
        try
        {
            // TVKCombinerNative.initCombiner already catches its own failures and returns -1, so
            // both paths give the same -1, which lies outside the COMBINER_ codes 0 to 5.
            return mCombiner.initCombiner(cb);
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "initCombiner " + e.toString());
            return -1;
        }
    }

    public int setCombineInputFile(String inputFile, String[] codeFile, int[] segments, int segNum)
    {
        try
        {
            return mCombiner.setCombineInputFile(inputFile, codeFile, segments, segNum);
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "setCombineInputFile " + e.toString());
            return -1;
        }
    }

    public int setCombineOutputFile(String outPutFile)
    {
        try
        {
            return mCombiner.setCombineOutputFile(outPutFile);
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "setCombineOutputFile " + e.toString());
            return -1;
        }

    }

    public int startCombine()
    {
        try
        {
            return mCombiner.startCombine();
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "startCombine " + e.toString());
            return -1;
        }
    }

    public int cancelCombine()
    {
        try
        {
            return mCombiner.cancelCombine();
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "cancelCombine " + e.toString());
            return -1;
        }
    }

    public int release()
    {
        try
        {
            return mCombiner.release();
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "release " + e.toString());
            return -1;
        }
    }

    public long getCurrentTime()
    {
        try
        {
            // A failure returns 0, which a caller cannot tell apart from a real time of 0 without
            // the log.
            return mCombiner.getCurrentTime();
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "getCurrentTime " + e.toString());
            return 0;
        }
    }

}
