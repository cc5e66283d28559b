package com.tencent.odk.player;

/**
 * Per-report settings a caller passes with its events: the app key the events are reported under
 * (StatConfig's app key when none is set).
 */
public class OdkStatReportedInfo {
    private String appKey;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
