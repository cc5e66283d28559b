/*
 * Stand-in for the reporting SDK (com.tencent.qqlive.module.videoreport, outside SDK): one report
 * event, its key, parameters and the app key it is reported under.
 */
package com.tencent.qqlive.module.videoreport.common;

import java.util.Map;

public class ReportEvent {
    private final String mKey;
    private final Map<String, String> mParams;
    private final String mAppKey;

    public ReportEvent(String key, Map<String, String> params, String appKey) {
        mKey = key;
        mParams = params;
        mAppKey = appKey;
    }

    public String getKey() {
        return mKey;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public String getAppKey() {
        return mAppKey;
    }
}
