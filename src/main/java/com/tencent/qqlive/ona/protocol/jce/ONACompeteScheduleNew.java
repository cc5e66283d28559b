/*
 * Carries a newer schedule card as JCE tags 0 to 13. It holds a status, left and right team icons
 * and titles, info and status titles, an action, background and status colors, report strings and
 * a top info title. Tags 0 to 4 are required on read and written unconditionally. Tags 5 to 13 are
 * optional, and each is emitted only when not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONACompeteScheduleNew extends JceStruct
{
  /**
   * Shared template telling stream.read to decode tag 7 as an Action; it is built once in the
   * static block.
   */
  static Action cache_action;
  public String bgEndColor = "";
  public String bgStartColor = "";
  public Action action = null;
  public String infoTitle = "";
  public String leftTeamIconUrl = "";
  public String leftTeamTitle = "";
  public String reportKey = "";
  public String reportParams = "";
  public String rightTeamIconUrl = "";
  public String rightTeamTitle = "";
  public String statusBgColor = "";
  public String statusTitle = "";
  /**
   * Tag 0; readFrom passes the current value as the fallback for its primitive read.
   */
  public int status = 0;
  public String topInfoTitle = "";

  static
  {
    cache_action = new Action();
  }

  public ONACompeteScheduleNew()
  {
  }

  /**
   * Assigns each argument directly. A null for any of tags 5 to 13 is tolerated because writeTo
   * skips it, while tags 0 to 4 get no check.
   */
  public ONACompeteScheduleNew(int status, String leftTeamIconUrl, String leftTeamTitle, String rightTeamIconUrl, String rightTeamTitle, String infoTitle, String statusTitle, Action action, String bgStartColor, String bgEndColor, String reportKey, String reportParams, String topInfoTitle, String statusBgColor)
  {
    this.status = status;
    this.leftTeamIconUrl = leftTeamIconUrl;
    this.leftTeamTitle = leftTeamTitle;
    this.rightTeamIconUrl = rightTeamIconUrl;
    this.rightTeamTitle = rightTeamTitle;
    this.infoTitle = infoTitle;
    this.statusTitle = statusTitle;
    this.action = action;
    this.bgStartColor = bgStartColor;
    this.bgEndColor = bgEndColor;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
    this.topInfoTitle = topInfoTitle;
    this.statusBgColor = statusBgColor;
  }

  public void readFrom(JceInputStream stream)
  {
    this.status = stream.read(this.status, 0, true);
    // The team strings at tags 1 to 4 are read as required and written in writeTo with no null
    // check.
    this.leftTeamIconUrl = stream.readString(1, true);
    this.leftTeamTitle = stream.readString(2, true);
    this.rightTeamIconUrl = stream.readString(3, true);
    this.rightTeamTitle = stream.readString(4, true);
    this.infoTitle = stream.readString(5, false);
    this.statusTitle = stream.readString(6, false);
    this.action = ((Action)stream.read(cache_action, 7, false));
    this.bgStartColor = stream.readString(8, false);
    this.bgEndColor = stream.readString(9, false);
    this.reportKey = stream.readString(10, false);
    this.reportParams = stream.readString(11, false);
    this.topInfoTitle = stream.readString(12, false);
    this.statusBgColor = stream.readString(13, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.status, 0);
    stream.write(this.leftTeamIconUrl, 1);
    stream.write(this.leftTeamTitle, 2);
    stream.write(this.rightTeamIconUrl, 3);
    stream.write(this.rightTeamTitle, 4);
    if (this.infoTitle != null)
      stream.write(this.infoTitle, 5);
    if (this.statusTitle != null)
      stream.write(this.statusTitle, 6);
    // Example: an instance from the no-argument constructor writes tags 0 to 6 and 8 to 13; only
    // action at tag 7 starts null and is left out.
    if (this.action != null)
      stream.write(this.action, 7);
    if (this.bgStartColor != null)
      stream.write(this.bgStartColor, 8);
    if (this.bgEndColor != null)
      stream.write(this.bgEndColor, 9);
    if (this.reportKey != null)
      stream.write(this.reportKey, 10);
    if (this.reportParams != null)
      stream.write(this.reportParams, 11);
    if (this.topInfoTitle != null)
      stream.write(this.topInfoTitle, 12);
    if (this.statusBgColor != null)
      stream.write(this.statusBgColor, 13);
  }
}
