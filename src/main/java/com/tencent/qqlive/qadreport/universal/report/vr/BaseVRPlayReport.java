package com.tencent.qqlive.qadreport.universal.report.vr;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * A play report built from a player event: the ad's report info, the event's own vr params and the
 * play time.
 */
abstract class BaseVRPlayReport implements IVRPlayReport {
    protected final UVPlayerEvent mPlayerEvent;
    protected final Map<String, ?> mReportInfo;

    BaseVRPlayReport(@NonNull UVPlayerEvent playerEvent, Map<String, ?> reportInfo) {
        mPlayerEvent = playerEvent;
        mReportInfo = reportInfo;
    }

    protected Map<String, Object> createCommonParams() {
        Map<String, Object> params = new HashMap<>();
        if (mReportInfo != null) {
            params.putAll(mReportInfo);
        }
        if (mPlayerEvent.extraVRParams != null) {
            params.putAll(mPlayerEvent.extraVRParams);
        }
        params.put(Constants.VRReportKeys.AD_PLAY_TIME, mPlayerEvent.timeOffset);
        return params;
    }
}
