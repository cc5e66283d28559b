// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api.report, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api.report;

/** The player's reporter: it takes the app's report information. */
public interface ITPReportManager {
    void setReportInfoGetter(TPDefaultReportInfo info);
}
