package com.tencent.qqlive.modules.vb.lottie.export;

/**
 * Takes the timings of loading and playing URL animations.
 */
public interface IVBLottieReport {
    void reportUrlLoadCondition(int type, int urlHash, long downloadStartTime, long downloadTime,
            long parseStartTime, long parseTime, int errorCode);

    void reportUrlPlayCondition(int type, int urlHash, long duration, long playTime);
}
