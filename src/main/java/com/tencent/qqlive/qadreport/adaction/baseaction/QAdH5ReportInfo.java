/*
 * Holds what an h5 landing page needs to report its ad, as final fields set once by the
 * constructor; being Serializable, it can be passed along as one object.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import com.tencent.qqlive.ona.protocol.jce.AdReport;

import java.io.Serializable;
import java.util.Map;

/**
 * What the host's h5 landing page needs to report the ad it shows: the ad, its effect report, and
 * the report params.
 */
public class QAdH5ReportInfo implements Serializable {
    public final int adType;
    /**
     * Java serialization skips this transient field, so a copy read back from a stream has a null
     * effect report.
     */
    public final transient AdReport effectReport;
    public final String adId;
    public final String adPos;
    public final String adReportKey;
    public final String adReportParams;
    public final Map<String, String> adExperimentMap;
    public final Map<String, String> extraMap;
    public final VideoReportInfo vrReportInfo;

    /**
     * Stores each argument as given; the two maps are kept by reference, not copied.
     */
    public QAdH5ReportInfo(int adType, AdReport effectReport, String adId, String adPos, String adReportKey,
                           String adReportParams, Map<String, String> adExperimentMap, Map<String, String> extraMap,
                           VideoReportInfo vrReportInfo) {
        this.adType = adType;
        this.effectReport = effectReport;
        this.adId = adId;
        this.adPos = adPos;
        this.adReportKey = adReportKey;
        this.adReportParams = adReportParams;
        this.adExperimentMap = adExperimentMap;
        this.extraMap = extraMap;
        this.vrReportInfo = vrReportInfo;
    }
}
