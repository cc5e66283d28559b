/*
 * The Builder collects the values and build hands them over; PlayReportParams itself has only
 * getters, so the Builder is the only way to set its fields. Fields left unset stay null for
 * objects and 0 for the ints.
 */
package com.tencent.qqlive.qadcommon.split_page.report;

import com.tencent.qqlive.ona.protocol.jce.AdReport;

/**
 * What a play report of a split-page video says: the play report of the ad, the play type, the
 * offset in the video and why it failed.
 */
public class PlayReportParams {
    private AdReport adPlayReport;
    private String adReportParams;
    private String adReportKey;
    private String adId;
    private String adPos;
    /**
     * The three ints are stored as given, with no range check.
     */
    private int playType;
    private int timeOffset;
    private int failReason;

    public AdReport getAdPlayReport() {
        return adPlayReport;
    }

    public String getAdReportParams() {
        return adReportParams;
    }

    public String getAdReportKey() {
        return adReportKey;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdPos() {
        return adPos;
    }

    public int getPlayType() {
        return playType;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public int getFailReason() {
        return failReason;
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance and build returns it rather than a copy. A
         * setter called after build changes the object already handed out, and two build calls
         * return the same object.
         */
        private final PlayReportParams params = new PlayReportParams();

        public Builder setAdPlayReport(AdReport adPlayReport) {
            params.adPlayReport = adPlayReport;
            return this;
        }

        public Builder setAdReportParams(String adReportParams) {
            params.adReportParams = adReportParams;
            return this;
        }

        public Builder setAdReportKey(String adReportKey) {
            params.adReportKey = adReportKey;
            return this;
        }

        public Builder setAdId(String adId) {
            params.adId = adId;
            return this;
        }

        public Builder setAdPos(String adPos) {
            params.adPos = adPos;
            return this;
        }

        public Builder setPlayType(int playType) {
            params.playType = playType;
            return this;
        }

        public Builder setTimeOffset(int timeOffset) {
            params.timeOffset = timeOffset;
            return this;
        }

        public Builder setFailReason(int failReason) {
            params.failReason = failReason;
            return this;
        }

        public PlayReportParams build() {
            return params;
        }
    }
}
