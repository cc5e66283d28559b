/*
 * Turns the system time of each captured frame, given in nanoseconds, into a presentation
 * timestamp in microseconds. The timestamp starts at 0 and advances steadily. getBestPtsUs snaps
 * each raw time onto a grid smoothed by the average frame interval, and it returns -1 when the raw
 * time does not pass the last accepted one. calculateNextPtsUs steps that same last timestamp by
 * one expected interval, so calls to either method move the shared state.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.common;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

public class VideoPtsProducer {
    private static final String TAG = "MediaPlayerMgr[VideoPtsProducer.java]";
    private static final String FILE_NAME = "[VideoPtsProducer]";
    private static final boolean VERBOSE = false;

    /**
     * 期望的帧率(FPS)
     */
    private int mFrameRate = 0;

    private boolean mIsFirstFrame = true;

    /**
     * 绝对的开始系统时间(单位纳秒)
     */
    private long mStartSysTimeNs = 0L;

    /**
     * 上一帧的时间戳（单位微秒)
     */
    private long mPrevPtsUs = -1;

    /**
     *输入帧的帧数
     */
    private long mInputFrameCount = 0;

    /**
     *有时间戳的帧的帧数
     */
    private long mOutputFrameCount = 0;


    /**
     * 期望的每一帧之间的时间间隔(单位微秒)
     */
    private long mExpectedFrameDurationUs = 0;

    /**
     * 记录每一帧之间真实的时间间隔(单位微秒)
     */
    private long mRealFrameDurationUs = 0;

    private long mPrevSysTimeNs = -1;

    /**
     * The expected interval uses integer division, so 30 fps gives 33333 us. A rate of 0 is only
     * logged, and the division then throws ArithmeticException.
     */
    public VideoPtsProducer(int frameRate) {
        if (frameRate <= 0) {
            TVKLogUtil.e(TAG, null, "[VideoPtsProducer] Illegal arguments,frameRate(" + frameRate + ")");
        }
        mFrameRate = frameRate;
        mExpectedFrameDurationUs = 1000 * 1000 / mFrameRate;
    }

    public long getBestPtsUs(long frameSysTime) {
        mInputFrameCount++;

        long bestPtsUs;
        // The first frame anchors the start time and always gets 0.
        if (mIsFirstFrame) {
            mIsFirstFrame = false;
            mStartSysTimeNs = frameSysTime;
            mPrevSysTimeNs = frameSysTime;
            mPrevPtsUs = 0;
            TVKLogUtil.i(TAG, "[VideoPtsProducer][getBestPtsUs] StartSysTimeMs:" + mStartSysTimeNs / 1000 / 1000 + ", mExpectedFrameDurationUs:" + mExpectedFrameDurationUs + ", bestPtsUs: 0");
            return 0L;
        }

        bestPtsUs = (frameSysTime - mStartSysTimeNs) / 1000;

        long frameDurationUsPerApproach = mExpectedFrameDurationUs;
        /**
         * 开始时间戳不从第一帧开始计算，而从第二帧开始，这样帧率的计算会相对平稳，不会过高
         */
        if (mInputFrameCount >= 2) {
            // After the first frame the count is at least 2, so this always runs. The average
            // interval is the elapsed time over the frames since the first; for example, 70000 us
            // at the third frame gives 35000 us. The smoothed interval is seeded from this average
            // once.
            frameDurationUsPerApproach = bestPtsUs / (mInputFrameCount - 1);
            if (mRealFrameDurationUs <= 0) {
                mRealFrameDurationUs = frameDurationUsPerApproach;
            }
        }


        if (bestPtsUs > mPrevPtsUs) {
            if (mExpectedFrameDurationUs < frameDurationUsPerApproach) {
                /**
                 * 如果应用的实际帧率低于预期帧率，那么我们将按照实际的帧间时间戳差进行写帧时间戳。
                 * 为将帧率尽可能平稳，采用了以下逻辑进行判断
                 1、位于补帧范围内
                 2、误差控制在1/20范围内
                 3、误差控制在预期帧间间隔的1/4范围内
                 */
                long correctPtsUs = mPrevPtsUs + mRealFrameDurationUs;
                /**
                 * 误差控制在预期帧间间隔的1/4范围内,从感官上看1/4帧率的差距人眼不容易感受出来
                 */
                long threshold = mRealFrameDurationUs / 4;
                long diffValue = bestPtsUs - correctPtsUs;
                /**
                 * 条件1: 如果时间戳不是递增，则不进行补帧，直接使用本次时间戳
                 * 条件2、3: 如果可以找到一个“完美”补帧，那么将使用该补帧
                 */
                if (correctPtsUs > mPrevPtsUs && Math.abs(diffValue) <= threshold) {
                    bestPtsUs = correctPtsUs;
                }

                /**
                 * 如果实际的帧间隔变化过大，方差超过1/20，就做一个纠偏。
                 */
                long threshold2 = frameDurationUsPerApproach / 20;
                long diffValue2 = Math.abs(mRealFrameDurationUs - frameDurationUsPerApproach);
                // The smoothed interval is reset to the average only when the two differ by more
                // than 1/20 of the average, so small jitter does not move the grid.
                if (diffValue2 > threshold2) {
                    mRealFrameDurationUs = frameDurationUsPerApproach;
                }

            } else {
                /**
                 * 帧率超过期望值后，我们只以期望值进行计算
                 */
                long frameTimeInterval = mExpectedFrameDurationUs;
                mRealFrameDurationUs = frameDurationUsPerApproach;

                /**
                 * 落后期望时间戳一个帧间间隔及以上时丢弃；
                 * 与期望时间戳相差不足一个帧间间隔时，对齐到期望时间戳。
                 */
                long correctPtsUs = mPrevPtsUs + frameTimeInterval;
                long diffValue = bestPtsUs - correctPtsUs;
                if (diffValue <= -frameTimeInterval) {
                    bestPtsUs = -1;
                } else if (diffValue < frameTimeInterval) {
                    // Example with an expected interval of 33333 and previous 100000: raw 120000
                    // is 13333 short of 133333 and snaps to it, while raw 170000 is a full
                    // interval ahead and is kept as is.
                    bestPtsUs = correctPtsUs;
                }
            }
        } else {
            bestPtsUs = -1;
        }

        mPrevSysTimeNs = frameSysTime;

        // Only accepted timestamps update the previous value, so a rejected frame leaves the grid
        // where it was.
        if (bestPtsUs >= 0) {
            mPrevPtsUs = bestPtsUs;
        }

        return bestPtsUs;
    }

    public long calculateNextPtsUs() {
        mPrevPtsUs += mExpectedFrameDurationUs;
        return mPrevPtsUs;
    }

}
