/*
 * Produces audio timestamps in microseconds by counting frames rather than reading the clock. Each
 * call advances a frame counter, and the timestamp is frames × samples per frame ÷ sample rate,
 * plus a fixed offset when audio started after video. setVideoStartSysTime must come before the
 * first getBestPtsUs for that offset to apply, because the first call fixes the start time. System
 * time is compared with the counted value only to log drift and never changes the result.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.common;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

public class TVKAudioPtsProducer {
    private static final String FILE_NAME = "[TVKAudioPtsProducer]";
    private static final boolean VERBOSE = false;

    private static final String TAG = "MediaPlayerMgr[TVKAudioPtsProducer.java]";

    private int mSampleRateInHz = 0;
    private int mFrameSizeInSample = 0;

    private boolean mIsFirstFrame = true;
    private long mStartSysTimeNs = 0;
    private long mFrameCount = 0;
    private long mFrameDurationUs = 0;
    private long mVideoStartSysTime = 0;
    private long mAVStartPtsGap = 0;

    public TVKAudioPtsProducer(int sampleRateInHz, int frameSizeInSample) {
        // With invalid arguments the rate fields stay 0, so getCalculatedPtsUs returns 0 (or only
        // the start gap) for every frame.
        if ((sampleRateInHz <= 0) || (frameSizeInSample <= 0)) {
            TVKLogUtil.e(TAG, null,
                    FILE_NAME + "Illegal arguments,sampleRateInHz(" + sampleRateInHz + ")" + "frameSizeInSample(" +
                            frameSizeInSample + ")");
        } else {
            mSampleRateInHz = sampleRateInHz;
            mFrameSizeInSample = frameSizeInSample;
            // Example: 44100 Hz and 1024 samples give 1024000000 / 44100 = 23219 µs after integer
            // truncation.
            mFrameDurationUs = (1000000L * mFrameSizeInSample) / mSampleRateInHz;
        }
    }

    /**
     * @param sysTimeNs 纳秒单位的系统时间
     * @return 微秒单位的bestAudioPts
     */
    public long getBestPtsUs(long sysTimeNs) {
        if (mIsFirstFrame) {
            mIsFirstFrame = false;
            // Example: video started at 1,000,000,000 ns and the first audio arrives at
            // 1,050,000,000 ns, so the gap is 50,000,000 ns. Every pts is then shifted by 50,000
            // µs, and both tracks share the video start as zero.
            if (mVideoStartSysTime > 0 && sysTimeNs > mVideoStartSysTime) {
                mAVStartPtsGap = sysTimeNs - mVideoStartSysTime;
                mStartSysTimeNs = mVideoStartSysTime;    //单位：纳秒
            } else {
                mStartSysTimeNs = sysTimeNs;    //单位：纳秒
            }
            TVKLogUtil.i(TAG, FILE_NAME + "[getBestPtsUs] StartSysTimeMs:" + mStartSysTimeNs / 1000000L +
                    " mAVStartPtsGap:" + mAVStartPtsGap / 1000000L);
        }

        long sysTimePtsUs = (sysTimeNs - mStartSysTimeNs) / 1000;   //单位：纳秒转换到微秒
        long calcPtsUs = getCalculatedPtsUs();  //单位：微秒
        long delta = sysTimePtsUs - calcPtsUs;  //单位：微秒
        long bestPtsUs = calcPtsUs; //单位：微秒
        // Only a drift larger than two frames (about 46 ms at 44100/1024) is logged; the counted
        // pts is returned either way.
        if (delta > mFrameDurationUs * 2) {
            long lostFrameCount = delta / mFrameDurationUs;
            TVKLogUtil.w(TAG,
                    FILE_NAME + "[getBestPtsUs] lostFrameCount:" + lostFrameCount + ", bestPtsUs:" + bestPtsUs);
        } else if (delta < -(mFrameDurationUs * 2)) {
            TVKLogUtil.w(TAG,
                    FILE_NAME + "[getBestPtsUs] system time left behind calculated pts, delta:" + delta);
        }
        return bestPtsUs;  //单位：微秒
    }

    public long getCalculatedPtsUs() {  //单位：微秒
        long ptsUs = 0;
        if ((mSampleRateInHz > 0) && (mFrameSizeInSample > 0)) {
            // Computing from the total count, rather than adding the truncated mFrameDurationUs
            // each time, keeps rounding from piling up. Example: frame 2 at 44100/1024 gives
            // 2048000000 / 44100 = 46439 µs.
            ptsUs = (mAVStartPtsGap / 1000) + mFrameCount * mFrameSizeInSample * 1000000L / mSampleRateInHz;
        }
        // The count advances after the value is taken, so the first frame gets only the gap. Any
        // extra call, including the one inside getBestPtsUs, moves later frames forward by one
        // frame.
        mFrameCount++;
        return ptsUs;
    }

    /**
     * Expects nanoseconds on the same clock as the sysTimeNs later passed to getBestPtsUs; only
     * values above 0 are used.
     */
    public void setVideoStartSysTime(long voidSysTime) {
        mVideoStartSysTime = voidSysTime;
        TVKLogUtil.i(TAG, FILE_NAME + "[setVideoStartSysTime] StartSysTimeMs:" + mVideoStartSysTime / 1000000L);
    }
}
