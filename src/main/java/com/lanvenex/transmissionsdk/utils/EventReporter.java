package com.lanvenex.transmissionsdk.utils;

import com.lanvenex.transmissionsdk.report.beacon.ReportBeacon;

import java.util.Map;

/**
 * Reports one SDK event with its parameters through the beacon reporter.
 */
public class EventReporter {

    public static void report(String eventId, Map<String, String> params) {
        MyLog.log(MyLog.LogType.VERBOSE, "EventReporter", "report " + eventId + " " + params);
        ReportBeacon.reportEvent(eventId, params);
    }
}
