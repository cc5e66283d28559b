package com.tencent.qqlive.qadcore.profile;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What a landing page reports when it is left: how it loaded, how much of it came from the
 * preloaded profile, and its timings (ms). The steps are the timings in whole seconds.
 */
public class ProfileReportData {
    public String adType;
    public String oid;
    public String creativeId;
    public String clickId;
    public String loadCost;
    public String stayDuration;
    /**
     * 1 when the page was preloaded.
     */
    public int isPreload;
    public int mappingTotalCount;
    public int resTotalCount;
    public int resHitCount;
    public int resMissCount;
    public long resHitCost;
    public int resMd5NotMatchCount;
    public int resRequestFailCount;
    public long preloadToOpenLandingDuration;
    public String adReportKey;
    public String adReportParams;
    public int webViewCoreType;
    /**
     * First contentful paint and load event end of the page, as the page's script gave them.
     */
    public String fcp;
    public String loadEventEnd;
    /**
     * How long each resource read from the profile took.
     */
    public final List<Long> resHitIoCost = new ArrayList<>();
    private long pageCost = -1;

    public void setPageCost(long pageCost) {
        this.pageCost = pageCost;
    }

    public void setFcp(String fcp) {
        this.fcp = fcp;
    }

    public void setLoadEventEnd(String loadEventEnd) {
        this.loadEventEnd = loadEventEnd;
    }

    public synchronized void addResHitIoCost(long cost) {
        resHitIoCost.add(cost);
    }

    public String pageFinishSteps() {
        return step(pageCost);
    }

    public String fcpStep() {
        return step(parse(fcp));
    }

    public String loadEventEndStep() {
        return step(parse(loadEventEnd));
    }

    private static long parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        try {
            return (long) Double.parseDouble(value.replace("\"", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The whole seconds of a time, "-1" when there is none.
     */
    private static String step(long timeMs) {
        return timeMs < 0 ? "-1" : String.valueOf(timeMs / 1000);
    }
}
