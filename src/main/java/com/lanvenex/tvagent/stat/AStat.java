/*
 * Builds and sends one custom statistics event: create stores the event id, action, jumpto and put
 * add entries to a StatProperties bag, and report logs the event and hands the id and bag to
 * StatUtil.reportCustomEvent.
 */
package com.lanvenex.tvagent.stat;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;

/**
 * 数据上报
 * <pre>
 *     AStat.create(eventId)
 *               .action(UniformStatConstants.ACTION_SHOW)
 *               .report();
 * </pre>
 */
public class AStat {

    private String eventId;
    /**
     * Starts with the vtest entry that the StatProperties constructor adds; put calls with a null
     * or empty key are dropped there.
     */
    private StatProperties properties = new StatProperties();

    private AStat(String eventId) {
        this.eventId = eventId;
    }

    public static AStat create(String eventId) {
        return new AStat(eventId);
    }

    public AStat action(String action) {
        properties.put("action", action);
        return this;
    }

    public AStat jumpto(String jumpto) {
        properties.put("jumpto", jumpto);
        return this;
    }

    public AStat put(Object key, Object value) {
        properties.put(key, value);
        return this;
    }

    public void report() {
        // A null or empty id stops here with a warning, so nothing is sent.
        if (TextUtils.isEmpty(eventId)) {
            ALog.w("AStat", "report, but eventId is empty!");
            return;
        }
        ALog.i("AStat", LogStringUtil.newBuilderWithString("event=").append(eventId).append(" props=").append(properties).toString());
        report(eventId, properties);
    }

    public static void report(String eventId, StatProperties properties) {
        StatUtil.reportCustomEvent(eventId, properties);
    }
}
