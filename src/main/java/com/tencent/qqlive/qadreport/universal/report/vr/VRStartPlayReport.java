/*
 * Builds the video start report for an ad player event. It takes the common params from
 * BaseVRPlayReport and adds a start type.
 */
package com.tencent.qqlive.qadreport.universal.report.vr;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;

import java.util.Map;

/**
 * Start report, built for events 1 (start), 3 (resume) and 8 (restart), sent under videostart_ad
 * with its start type.
 */
class VRStartPlayReport extends BaseVRPlayReport {
    VRStartPlayReport(@NonNull UVPlayerEvent playerEvent, Map<String, ?> reportInfo) {
        super(playerEvent, reportInfo);
    }

    /**
     * Only RESUME and RESTART get their own type; START and any other id report as START.
     */
    private int getStartType() {
        switch (mPlayerEvent.eventId) {
            case UVPlayerEvent.RESUME:
                return Constants.StartType.RESUME;
            case UVPlayerEvent.RESTART:
                return Constants.StartType.RESTART;
            default:
                return Constants.StartType.START;
        }
    }

    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = createCommonParams();
        // Put after the common params, so it replaces any same-named key from the report info or
        // extra params.
        reportParams.put(Constants.VRReportKeys.START_TYPE, getStartType());
        return reportParams;
    }

    @Override
    public String getReportKey() {
        return "videostart_ad";
    }
}
