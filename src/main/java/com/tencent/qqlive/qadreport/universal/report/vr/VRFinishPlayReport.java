/*
 * Builds the finish report for VR playback: the common parameters plus an end type, sent under the
 * videofinish_ad key.
 */
package com.tencent.qqlive.qadreport.universal.report.vr;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;

import java.util.Map;

class VRFinishPlayReport extends BaseVRPlayReport
{
    VRFinishPlayReport(@NonNull UVPlayerEvent playerEvent, Map<String, ?> reportInfo) {
        super(playerEvent, reportInfo);
    }

    private int getFinishType() {
        // The factory creates this report for events 4 and 5, so event 5 yields FAILED.
        if (mPlayerEvent.eventId == 4) {
            return Constants.EndType.COMPLETE;
        } else {
            return Constants.EndType.FAILED;
        }
    }

    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = createCommonParams();
        reportParams.put(Constants.VRReportKeys.END_TYPE, getFinishType());
        return reportParams;
    }

    @Override
    public String getReportKey() {
        return "videofinish_ad";
    }
}
