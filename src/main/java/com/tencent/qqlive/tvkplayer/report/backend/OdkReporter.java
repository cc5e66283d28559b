/*
 * Sets up the ODK statistics service on a background thread and routes each custom event either to
 * Beacon or to ODK's StatService. Because init only queues the setup task, an event sent right
 * after init may reach ODK before its configuration is applied.
 */
package com.tencent.qqlive.tvkplayer.report.backend;

import android.content.Context;

import com.tencent.odk.player.StatService;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.TaskExecutor;

import java.util.Properties;

import app.util.LogStringUtil;

public class OdkReporter {
    public static void init(Context context) {
        try {
            // Setup runs on the shared executor; the catch covers only failures to submit the
            // task, not exceptions thrown later inside run.
            TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    OdkStatConfigurator.initStat(context.getApplicationContext(), TVKCommParams.isDebug());
                }
            });
        } catch (Throwable e) {
            Logger2.w("TVKPlayer", LogStringUtil.newBuilderWithString("TVKReportOptions:").append(e.toString()).toString());
        }
    }

    public static void reportEvent(Context applicationContext, String eventCode, Properties properties, boolean toCloud) {
        if (TVKCommParams.isPreviewMode()) {
            return;
        }

        // Both conditions must hold: toCloud true with is_beacon_report_on false still goes to
        // ODK, carrying the shared reported info.
        if (toCloud && TVKMediaPlayerConfig.PlayerConfig.is_beacon_report_on) {
            BeaconReporter.report2(eventCode, properties);
        } else {
            StatService.trackCustomKVEvent(applicationContext, eventCode, properties, OdkStatConfigurator.getReportedInfo());
        }
    }
}
