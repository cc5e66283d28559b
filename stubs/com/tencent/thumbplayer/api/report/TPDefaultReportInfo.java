// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api.report, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api.report;

/** What the player's reports say of the app and the play. */
public class TPDefaultReportInfo {
    public int scenesId;
    public long platform;
    public String guid;
    public String appVersion;
}
