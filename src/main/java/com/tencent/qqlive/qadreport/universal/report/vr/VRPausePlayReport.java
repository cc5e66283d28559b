/*
 * Builds the pause report for VR playback, which the factory creates for event 2: only the common
 * parameters, sent under the videopause_ad key.
 */
package com.tencent.qqlive.qadreport.universal.report.vr;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;

import java.util.Map;

class VRPausePlayReport extends BaseVRPlayReport
{
    VRPausePlayReport(@NonNull UVPlayerEvent playerEvent, Map<String, ?> reportInfo) {
        super(playerEvent, reportInfo);
    }

    @Override
    public Map<String, Object> getReportParams() {
        return createCommonParams();
    }

    @Override
    public String getReportKey() {
        return "videopause_ad";
    }
}
