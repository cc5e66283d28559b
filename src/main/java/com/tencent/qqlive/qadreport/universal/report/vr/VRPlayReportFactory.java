/*
 * Picks the VR play report class for a player event by its id: 1, 3 and 8 give a start report, 2 a
 * pause report, and 4 and 5 a finish report.
 */
package com.tencent.qqlive.qadreport.universal.report.vr;

import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;

import java.util.Map;

public class VRPlayReportFactory
{
    public static IVRPlayReport newVRPlayReport(UVPlayerEvent playerEvent, Map<String, ?> reportInfo) {
        if (playerEvent == null) {
            return null;
        }
        IVRPlayReport playReport = null;
        switch (playerEvent.eventId) {
            case 1:
            case 3:
            case 8:
                playReport = new VRStartPlayReport(playerEvent, reportInfo);
                break;
            case 2:
                playReport = new VRPausePlayReport(playerEvent, reportInfo);
                break;
            case 4:
            case 5:
                playReport = new VRFinishPlayReport(playerEvent, reportInfo);
                break;
            default:break;
        }
        // Returns null for a null event or any other id, so callers must check before use.
        return playReport;
    }
}
