/*
 * Turns the system time at which each recorded frame arrives into a smoothed presentation
 * timestamp in microseconds, counted from the first frame. getBestPtsUs keeps the first frame's
 * time, the last accepted timestamp and a running average frame interval. It snaps each new
 * timestamp onto the expected or the average frame grid when it lands close to that grid. A result
 * of -1 means the frame gets no timestamp, and calculateNextPtsUs extends the grid by one expected
 * interval.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.common;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

/*
 * 用Texture录屏时，视频帧的pts进行校正。
 * 每帧的实际解码时间与时间戳可能会有偏差Δt1（由掉帧引起）和Δt2（解码效率不稳定引起，变速播放时需要考虑），
 * 导致帧率不稳定，添加时间戳校正可解决该问题。
 */

public class TVKVideoPtsProducer {

    private static final boolean VERBOSE = false;
    private static final String TAG = "MediaPlayerMgr[TVKVideoPtsProducer.java]";
    private static final String FILE_NAME = "[TVKVideoPtsProducer]";

    private int mFrameRate = 0;  //帧率
    private boolean mIsFirstFrame = true;   //是否是第一帧
    private long mStartSysTimeNs = 0;  //第一帧的时间戳
    private long mPrevPtsUs = -1;

    private long mInputFrameCount = 0;
    private long mOutputFrameCount = 0;
    private long mExpectedFrameDurationUs = 0;  //预期的每帧耗时，=1000*1000/帧率
    private long mRealFrameDurationUs = 0;  //每帧的实际耗时
    private long mPrevSysTimeNs = -1;

    public TVKVideoPtsProducer(int frameRate) {
        if (frameRate <= 0) {
            TVKLogUtil.e(TAG, null, FILE_NAME + " Illegal arguments," + "frameRate(" + frameRate + ")");
        }

        this.mFrameRate = frameRate;
        // Expected interval in microseconds, for example 25 fps gives 1000000 / 25 = 40000 us per
        // frame.
        this.mExpectedFrameDurationUs = (1000 * 1000 / mFrameRate);
    }

    /**
     *
     * @param sysTimeNs 当前帧得到的系统时间
     * @return 当前帧校正Pts
     */
    public long getBestPtsUs(long sysTimeNs) {
        long bestPtsUs = -1;

        mInputFrameCount++;

        if (mIsFirstFrame) {
            mIsFirstFrame = false;
            mStartSysTimeNs = sysTimeNs;
            mPrevSysTimeNs = mStartSysTimeNs;
            mPrevPtsUs = 0;
            bestPtsUs = 0;
            TVKLogUtil.i(TAG, FILE_NAME + "[getBestPtsUs] StartSysTimeMs:" + mStartSysTimeNs/(1000*1000) + ", mExpectedFrameDurationUs:" + mExpectedFrameDurationUs + ", bestPtsUs: " + bestPtsUs);
            return bestPtsUs;
        }

        // Elapsed microseconds since the first frame; dividing this by the number of intervals
        // gives the average, e.g. 1200000 us over 30 intervals is 40000 us.
        long ptsUs = (sysTimeNs - mStartSysTimeNs) / 1000;
        long realFrameDurationUs = mExpectedFrameDurationUs;
        if (mInputFrameCount >= 2) {
            realFrameDurationUs = ptsUs / (mInputFrameCount - 1);
            if (mRealFrameDurationUs <= 0) {
                mRealFrameDurationUs = realFrameDurationUs;
            }
        }

        // A timestamp that is not past the last accepted one returns -1 and leaves mPrevPtsUs
        // unchanged.
        if (ptsUs > mPrevPtsUs) {
            if (mExpectedFrameDurationUs < realFrameDurationUs) { //帧率不足，有丢帧

                // Frames arrive slower than expected, so the tracked interval is used: prev
                // 400000, interval 40000 and measured 445000 lies within 10000 of 440000 and
                // becomes 440000.
                long predictedPtsUs = mPrevPtsUs+mRealFrameDurationUs;
                long predictedErrorUs = mRealFrameDurationUs / 4;
                if (predictedPtsUs > mPrevPtsUs && Math.abs(ptsUs - predictedPtsUs) <= predictedErrorUs) {
                    ptsUs = predictedPtsUs;
                }

                // The tracked interval follows the average only when the two differ by more than
                // 5%, so small jitter does not shift the grid.
                if (Math.abs(mRealFrameDurationUs - realFrameDurationUs) > realFrameDurationUs/20 ) {
                    mRealFrameDurationUs = realFrameDurationUs;
                }

            } else {    //帧率稳定

                long tmpDurationUs = mExpectedFrameDurationUs; //存一份帧间隔
                mRealFrameDurationUs = realFrameDurationUs;

                // With 40000 us expected and prev 400000, a measured 430000 is within one frame of
                // 440000 and becomes 440000, while a measured 485000 is kept as is.
                long predictedPtsUs = mPrevPtsUs+tmpDurationUs;
                long errorUs = ptsUs - predictedPtsUs;
                if (errorUs <= -tmpDurationUs) {
                    //距预期的时间戳偏小，距下一帧预期值又太大，帧丢掉 bestPtsUs=-1
                    ptsUs = -1;
                } else if (errorUs < tmpDurationUs) {   //与预期的时间戳相差不到一帧
                    //用理论值
                    ptsUs = predictedPtsUs;
                } else {
                    //距预期的时间戳偏大，用实测值
                }
            }

            bestPtsUs = ptsUs;
        }

        mPrevSysTimeNs = sysTimeNs;
        if (bestPtsUs >= 0) {
            mPrevPtsUs = bestPtsUs;
        }

        return bestPtsUs;
    }

    /**
     * Advances by one expected interval without reading any system time, e.g. 440000 becomes
     * 480000 at 25 fps, and stores the result as the new last timestamp.
     */
    public long calculateNextPtsUs() {
        long nextPtsUs = mPrevPtsUs;
        nextPtsUs += mExpectedFrameDurationUs;
        mPrevPtsUs = nextPtsUs;
        return nextPtsUs;
    }
}
