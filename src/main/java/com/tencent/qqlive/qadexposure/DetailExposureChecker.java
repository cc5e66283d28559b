/*
 * Exposure checker whose factory hooks build the check runnables. The old valid-exposure runnable
 * is created with its feeds-view flag forced to false. The normal runnable is a
 * StreamExposureRunnable that is kept in a field, so the in-screen flag from setCheckInScreen can
 * be pushed to it. The flag defaults to true and reaches the runnable only when
 * onBeforeNormalCheck runs, not at the moment the setter is called.
 */
package com.tencent.qqlive.qadexposure;

import com.tencent.qqlive.protocol.pb.AdExposureType;

public class DetailExposureChecker extends ExposureChecker {

    private boolean mCheckInScreen = true;
    private StreamExposureRunnable mStreamRunnable;

    public DetailExposureChecker(ExposureOrder exposureOrder, boolean newAlgorithm, AdExposureType exposureType, int reportType, QAdExposure.QAdExposureListener listener) {
        super(exposureOrder, newAlgorithm, exposureType, reportType, listener);
    }

    public void setCheckInScreen(boolean isProcessInScreen) {
        mCheckInScreen = isProcessInScreen;
    }

    @Override
    protected ExposureRunnable onCreateOldValidExposureRunnable(float exposureRatio,
                                                                boolean createDataSdk,
                                                                boolean isFeedsView,
                                                                ExposureRunnable.ExposureRunnableListener listener) {
        // The isFeedsView argument is ignored here; false is passed whatever the caller supplies.
        return new OldValidExposureRunnable(exposureRatio, createDataSdk, false, listener);
    }

    @Override
    protected ExposureRunnable onCreateRunnable(float exposureRatio,
                                                boolean createDataSdk,
                                                boolean isFeedsView,
                                                ExposureRunnable.ExposureRunnableListener listener) {
        // Each call replaces the stored runnable, so later in-screen updates reach only the most
        // recently created one.
        mStreamRunnable = new StreamExposureRunnable(exposureRatio, createDataSdk, isFeedsView, listener);
        return mStreamRunnable;
    }

    @Override
    protected void onBeforeNormalCheck() {
        // mStreamRunnable 仅在onCreateRunnable后才有值
        if (mStreamRunnable != null) {
            mStreamRunnable.setCheckInScreen(mCheckInScreen);
        }
    }
}
