/*
 * Builds a StreamExposureRunnable and keeps a reference to it, so that before each normal check it
 * can tell that runnable whether to run the full in-screen test. The value comes from this
 * checker's flag, set through setCheckInScreen, together with the inherited screen switch.
 */
package com.tencent.qqlive.qadexposure;

import com.tencent.qqlive.protocol.pb.AdExposureType;

import java.util.Map;

public class StreamExposureChecker extends ExposureChecker{

    private StreamExposureRunnable mStreamRunnable;

    private boolean mCheckInScreen = true;

    public StreamExposureChecker(ExposureOrder order, boolean enableAdCheckCfg, AdExposureType exposureType,
                                 int minTimes, QAdExposure.QAdExposureListener exposureListener) {
        super(order, enableAdCheckCfg, exposureType, minTimes, exposureListener);
    }

    @Override
    protected void onBeforeNormalCheck() {
        // The runnable is null until onCreateRunnable has run, so a check before that point leaves
        // nothing to update.
        if (mStreamRunnable != null) {
            // The in-screen test is turned off only when both the inherited switch and this
            // checker's flag are false.
            mStreamRunnable.setCheckInScreen(mExposureInScreenSwitch || mCheckInScreen);
        }
    }

    @Override
    protected ExposureRunnable onCreateRunnable(float dport, boolean enableAdCheckCfg, boolean hasChecked, ExposureRunnable.ExposureRunnableListener listener) {
        mStreamRunnable = new StreamExposureRunnable(dport, enableAdCheckCfg, hasChecked, listener);
        return mStreamRunnable;
    }

    @Override
    protected boolean isNewAlgorithm(Map<String, String> extraInfo) {
        // Always false, whatever extraInfo holds.
        return false;
    }

    public void setCheckInScreen(boolean bCheck) {
        mCheckInScreen = bCheck;
    }
}
