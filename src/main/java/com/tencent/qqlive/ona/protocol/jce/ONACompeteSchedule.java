/*
 * Carries a match schedule card as JCE tags 0 to 14. It holds a status, top and bottom icons,
 * titles and scores, two text lines, a VideoAttentItem, an action, action bars, an info title and
 * report strings. readFrom and writeTo walk the tags in the same ascending order. Tags 0 to 4 are
 * required and always written, and the rest are optional. Nullable optional fields are skipped on
 * write when null, while the two int scores are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONACompeteSchedule extends JceStruct
{
  /**
   * The three cache_ fields are shared type templates for decoding tags 10, 9 and 11; the static
   * block fills them, putting one ActionBarInfo in the list as its element template.
   */
  static Action cache_action;
  static VideoAttentItem cache_attentItem;
  static ArrayList<ActionBarInfo> cache_actionBars = new ArrayList();
  public Action action = null;
  public ArrayList<ActionBarInfo> actionBars = null;
  public VideoAttentItem attentItem = null;
  public String btmIcon = "";
  public int btmScore = 0;
  public String btmTitle = "";
  public String firstLine = "";
  public String infoTitle = "";
  public String reportKey = "";
  public String reportParams = "";
  public String secondLine = "";
  public int status = 0;
  public String topIcon = "";
  public int topScore = 0;
  public String topTitle = "";

  static
  {
    cache_attentItem = new VideoAttentItem();
    cache_action = new Action();
    ActionBarInfo info = new ActionBarInfo();
    cache_actionBars.add(info);
  }

  public ONACompeteSchedule()
  {
  }

  public ONACompeteSchedule(int status, String topIcon, String topTitle, String btmIcon, String btmTitle, String firstLine, String secondLine, int topScore, int btmScore, VideoAttentItem attentItem, Action action, ArrayList<ActionBarInfo> actionBars, String infoTitle, String reportKey, String reportParams)
  {
    this.status = status;
    this.topIcon = topIcon;
    this.topTitle = topTitle;
    this.btmIcon = btmIcon;
    this.btmTitle = btmTitle;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.topScore = topScore;
    this.btmScore = btmScore;
    this.attentItem = attentItem;
    this.action = action;
    this.actionBars = actionBars;
    this.infoTitle = infoTitle;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream stream)
  {
    // Tags 0 to 4 are read with the required flag set; tags 5 to 14 are optional.
    this.status = stream.read(this.status, 0, true);
    this.topIcon = stream.readString(1, true);
    this.topTitle = stream.readString(2, true);
    this.btmIcon = stream.readString(3, true);
    this.btmTitle = stream.readString(4, true);
    this.firstLine = stream.readString(5, false);
    this.secondLine = stream.readString(6, false);
    // The current score values act as the fallback for the primitive reads of tags 7 and 8.
    this.topScore = stream.read(this.topScore, 7, false);
    this.btmScore = stream.read(this.btmScore, 8, false);
    this.attentItem = ((VideoAttentItem)stream.read(cache_attentItem, 9, false));
    this.action = ((Action)stream.read(cache_action, 10, false));
    this.actionBars = ((ArrayList)stream.read(cache_actionBars, 11, false));
    this.infoTitle = stream.readString(12, false);
    this.reportKey = stream.readString(13, false);
    this.reportParams = stream.readString(14, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.status, 0);
    // Tags 1 to 4 are written with no null check, unlike the string fields from tag 5 onward.
    stream.write(this.topIcon, 1);
    stream.write(this.topTitle, 2);
    stream.write(this.btmIcon, 3);
    stream.write(this.btmTitle, 4);
    if (this.firstLine != null)
      stream.write(this.firstLine, 5);
    if (this.secondLine != null)
      stream.write(this.secondLine, 6);
    stream.write(this.topScore, 7);
    stream.write(this.btmScore, 8);
    if (this.attentItem != null)
      stream.write(this.attentItem, 9);
    if (this.action != null)
      stream.write(this.action, 10);
    // Example: a default instance writes tags 0 to 8 plus 12 to 14, because the empty-string
    // defaults are not null. attentItem, action and actionBars default to null and are left out.
    if (this.actionBars != null)
      stream.write(this.actionBars, 11);
    if (this.infoTitle != null)
      stream.write(this.infoTitle, 12);
    if (this.reportKey != null)
      stream.write(this.reportKey, 13);
    if (this.reportParams != null)
      stream.write(this.reportParams, 14);
  }
}
