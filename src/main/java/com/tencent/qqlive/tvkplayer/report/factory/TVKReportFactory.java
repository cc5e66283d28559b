/*
 * Builds a new report plugin for a subtype key, matched without regard to case, and returns a
 * fresh instance on every call. An unknown key is logged as an error and produces null, so callers
 * must check the result before using it.
 */
package com.tencent.qqlive.tvkplayer.report.factory;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.plugin.ReportPlugin;
import com.tencent.qqlive.tvkplayer.report.bosscmd.BossCmdVvReporter;
import com.tencent.qqlive.tvkplayer.report.bosscmd.LiveCmdReport;
import com.tencent.qqlive.tvkplayer.report.bosscmd.LoopQualityCmdReport;
import com.tencent.qqlive.tvkplayer.report.bosscmd.VodReportPlugin;
import com.tencent.qqlive.tvkplayer.report.factory2.ReportFactory;
import com.tencent.qqlive.tvkplayer.report.quality.TVKFeiTianQualityReportImpl;
import com.tencent.qqlive.tvkplayer.report.quality.TVKLivePeriodQualityReport;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

public class TVKReportFactory implements ReportFactory {

    @Override
    public ReportPlugin createReporter(Context context, String subType) {
        // These keys must stay equal, ignoring case, to the subtype each plugin passes to its base
        // class, as "boss_cmd_vod" does in VodReportPlugin.
        if ("boss_cmd_vod".equalsIgnoreCase(subType)) {
            return new VodReportPlugin(context);
        } else if ("boss_cmd_live".equalsIgnoreCase(subType)) {
            return new LiveCmdReport(context);
        } else if ("boss_cmd_loop".equalsIgnoreCase(subType)) {
            return new LoopQualityCmdReport(context);
        } else if ("boss_cmd_vv".equalsIgnoreCase(subType)) {
            return new BossCmdVvReporter(context);
        } else if ("feitian_report".equalsIgnoreCase(subType)) {
            return new TVKFeiTianQualityReportImpl(context);
        } else if ("live_period_quality".equalsIgnoreCase(subType)) {
            return new TVKLivePeriodQualityReport(context);
        } else {
            Logger2.e("TVKPlayer[TVKReportFactory]", "[createReportPlugin] Fail to create report plugin: invalid subType");
            return null;
        }
    }

}
