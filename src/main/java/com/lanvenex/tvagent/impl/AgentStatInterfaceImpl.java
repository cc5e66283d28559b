/*
 * Implements StatInterface by routing statistics calls to two back ends: QQ, custom and timed
 * key-value events go to StatService, and DT events go to DtReportUtils. Nothing is buffered or
 * changed on the way; each call is one direct forward.
 */
package com.lanvenex.tvagent.impl;

import android.content.Context;

import com.lanvenex.tvagent.app.StatInterface;
import com.lanvenex.tvagent.util.report.DtReportUtils;
import com.tencent.odk.StatService;

import java.util.Map;
import java.util.Properties;

public class AgentStatInterfaceImpl implements StatInterface {

    @Override
    public void reportQQ(Context context, String qq) {
        StatService.reportQQ(context, qq);
    }

    /**
     * The generic custom event maps onto the key-value variant, with the Properties passed through
     * as its dimensions.
     */
    @Override
    public void trackCustomEvent(Context context, String event, Properties dimension) {
        StatService.trackCustomKVEvent(context, event, dimension);
    }

    /**
     * Begin and end calls for the same event name and dimensions bracket a timed event; pair them
     * to get a duration.
     */
    @Override
    public void trackCustomBeginKVEvent(Context context, String event, Properties dimension) {
        StatService.trackCustomBeginKVEvent(context, event, dimension);
    }

    @Override
    public void trackCustomEndKVEvent(Context context, String event, Properties dimension) {
        StatService.trackCustomEndKVEvent(context, event, dimension);
    }

    @Override
    public void reportBeaconEvent(String type, String name, Map<String, String> params) {
    }

    @Override
    public void reportDTEvent(String name, Map<String, String> params) {
        DtReportUtils.reportEvent(name, params);
    }

    @Override
    public String getMid(Context context) {
        return "";
    }
}
