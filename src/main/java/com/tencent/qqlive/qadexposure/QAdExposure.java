package com.tencent.qqlive.qadexposure;

/**
 * An ad view's exposure, watched by an ExposureChecker: its origin exposure (the view first on screen) and its valid
 * exposure (enough of it on screen for long enough), each told to the listener once.
 */
public final class QAdExposure {
    private QAdExposure() {
    }

    public interface QAdExposureListener {
        void onOriginExposure(ExposureOrder order);

        void onValidExposure(ExposureOrder order);
    }
}
