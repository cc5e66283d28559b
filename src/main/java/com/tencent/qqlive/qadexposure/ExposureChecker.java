package com.tencent.qqlive.qadexposure;

import android.view.View;

import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.Map;

/**
 * Watches one ad order's view: check(view, condition) starts rounds of its ExposureRunnable on the main thread, one
 * every CHECK_INTERVAL_MS. The origin exposure is reported once, when the view is first on screen; the valid exposure
 * once, when at least VALID_RATIO of the view has shown for VALID_TIME_MS in a row. State: 0 idle, 1 checking, 2 done
 * (both reported). Subclasses say which runnable measures the view and how a round's result counts.
 */
public abstract class ExposureChecker {
    static final long CHECK_INTERVAL_MS = 200;
    static final long VALID_TIME_MS = 1000;
    static final float VALID_RATIO = 0.5f;

    private final ExposureOrder mOrder;
    private final boolean mNewAlgorithm;
    private final int mReportType;
    private final QAdExposure.QAdExposureListener mListener;
    /** The exposure config's switch: check that the view is on screen, whatever the subclass says. */
    protected boolean mExposureInScreenSwitch;
    private ExposureRunnable mRunnable;
    private int mState;
    private long mValidTimeSum;
    private boolean mOriginReported;
    private boolean mValidReported;

    public ExposureChecker(ExposureOrder order, boolean newAlgorithm, AdExposureType exposureType, int reportType,
            QAdExposure.QAdExposureListener listener) {
        mOrder = order;
        mNewAlgorithm = newAlgorithm;
        mReportType = reportType;
        mListener = listener;
        ExposureMTAReport.reportCreateChecker(listener == null, exposureType, reportType, true);
    }

    /** Checks view's exposure from now on (again after a stop); condition, if any, may hold the valid exposure back. */
    public void check(View view, IQAdExposureCondition condition) {
        boolean visible = view != null && view.isShown();
        ExposureMTAReport.reportInvokeCheck(visible, false, mReportType);
        if (mRunnable == null) {
            ExposureRunnable.ExposureRunnableListener listener = new ExposureRunnable.ExposureRunnableListener() {
                @Override
                public void onCheckResult(boolean checkOrigin, boolean isExposure, boolean isFocus) {
                    if (mState != 1) {
                        return;
                    }
                    long sum = isExposure ? mValidTimeSum + CHECK_INTERVAL_MS : 0;
                    mValidTimeSum = sum;
                    onCheckReport(checkOrigin, isExposure, isFocus, sum);
                }
            };
            Map<String, String> extraInfo = mOrder == null ? null : mOrder.extraInfo;
            mRunnable = isNewAlgorithm(extraInfo)
                    ? onCreateRunnable(VALID_RATIO, true, true, listener)
                    : onCreateOldValidExposureRunnable(VALID_RATIO, true, true, listener);
            ExposureMTAReport.reportCheckerSwitch(mExposureInScreenSwitch, false, isNewAlgorithm(extraInfo), mReportType);
        }
        mRunnable.updateView(view);
        onCheckOriginExposure(view, visible);
        onCheckValidExposure(view, condition);
    }

    /** Stops the rounds; a later check starts them again (the reports already made stay made). */
    public void stop() {
        if (mRunnable != null) {
            HandlerUtils.removeCallbacks(mRunnable);
        }
        if (mState == 1) {
            mState = 0;
        }
        mValidTimeSum = 0;
    }

    protected abstract ExposureRunnable onCreateRunnable(float exposureRatio, boolean checkOriginExposure,
            boolean checkValidExposure, ExposureRunnable.ExposureRunnableListener listener);

    protected ExposureRunnable onCreateOldValidExposureRunnable(float exposureRatio, boolean checkOriginExposure,
            boolean checkValidExposure, ExposureRunnable.ExposureRunnableListener listener) {
        return new OldValidExposureRunnable(exposureRatio, checkOriginExposure, checkValidExposure, listener);
    }

    /** Whether the order's view is measured by the checker's own runnable (else the old valid check's). */
    protected boolean isNewAlgorithm(Map<String, String> extraInfo) {
        return mNewAlgorithm;
    }

    /** Runs before each first round. */
    protected void onBeforeNormalCheck() {
    }

    protected void onCheckOriginExposure(View view, boolean showed) {
        if (showed) {
            checkOriginReport();
        }
    }

    protected void onCheckValidExposure(View view, IQAdExposureCondition condition) {
        if (mState == 0 && doCheck(0)) {
            mState = 1;
        }
    }

    /** One round's result: the time shown so far counts toward the valid exposure, off screen starts it again. */
    protected void onCheckReport(boolean checkOrigin, boolean isExposure, boolean isFocus, long sumTime) {
        ExposureMTAReport.reportCheckResult(checkOrigin, isExposure, sumTime, CHECK_INTERVAL_MS, isFocus, null, mReportType);
        if (checkOrigin) {
            checkOriginReport();
        }
        if (isExposure && checkValidReport(sumTime)) {
            mState = 2;
            return;
        }
        checkNextRound();
    }

    /** Starts a round after delay ms; false when there is no view to look at. */
    protected boolean doCheck(long delay) {
        if (mRunnable == null) {
            return false;
        }
        onBeforeNormalCheck();
        ExposureMTAReport.reportDoCheck(true, false, mReportType);
        HandlerUtils.removeCallbacks(mRunnable);
        HandlerUtils.postDelayed(mRunnable, delay);
        return true;
    }

    protected void checkNextRound() {
        doCheck(CHECK_INTERVAL_MS);
    }

    /** Reports the origin exposure, the first time only. */
    protected void checkOriginReport() {
        if (mOriginReported) {
            return;
        }
        mOriginReported = true;
        QAdLog.d("ExposureChecker", "origin exposure, order:" + getOrderIDOrKey());
        ExposureMTAReport.reportOriginReport(mReportType);
        if (mListener != null) {
            mListener.onOriginExposure(mOrder);
        }
    }

    /** Reports the valid exposure once sumTime reaches VALID_TIME_MS, the first time only; true once it is reported. */
    protected boolean checkValidReport(long sumTime) {
        if (!mValidReported && sumTime >= VALID_TIME_MS) {
            mValidReported = true;
            ExposureMTAReport.reportValidReport(mReportType);
            if (mListener != null) {
                mListener.onValidExposure(mOrder);
            }
        }
        return mValidReported;
    }

    protected boolean isOriginExposureReported() {
        return mOriginReported;
    }

    protected String getOrderIDOrKey() {
        if (mOrder == null) {
            return "";
        }
        return mOrder.orderId != null && !mOrder.orderId.isEmpty() ? mOrder.orderId : mOrder.adReportKey;
    }

    protected int getState() {
        return mState;
    }

    protected void setState(int state) {
        mState = state;
    }

    protected long getValidTimeSum() {
        return mValidTimeSum;
    }

    protected void setValidTimeSum(long sum) {
        mValidTimeSum = sum;
    }
}
