package com.tencent.qqlive.report;

/**
 * One step of an ad's life (request answered, material loaded, shown, clicked, closed...) for the
 * ADX operation monitor; the step codes are those QAdReportCollecter handles.
 */
public class QAdReportStepInfo {
    public int mAdType;
    public int mAdReportStep;
    /** For the answer step (0): the request brought no ad to show. */
    public boolean mIsEmptyAd;
    public int mErrCode;

    /**
     * @param succeed whether the step succeeded; an answer (step 0) that did not is an empty ad
     */
    public QAdReportStepInfo(int adType, int adReportStep, boolean succeed) {
        this(adType, adReportStep, succeed, 0);
    }

    public QAdReportStepInfo(int adType, int adReportStep, boolean succeed, int errCode) {
        mAdType = adType;
        mAdReportStep = adReportStep;
        mIsEmptyAd = !succeed;
        mErrCode = errCode;
    }
}
