// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api.report, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api.report;

/** The report information of an on-demand play. */
public class TPVodReportInfo extends TPDefaultReportInfo {
}
