/*
 * Describes a live broadcast entry: a liveStatus number, icon strings, a title and subtitle, an
 * Action, a VideoAttentItem and two report strings, encoded as JCE tags 0 to 7. liveStatus at tag
 * 0 is required by readFrom and always written by writeTo. Every other field is optional and
 * skipped on write when null. The static prototypes are built once in the static block and shared
 * by every instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiLiveBroadcast extends JceStruct
{
  static VideoAttentItem cache_attentItemData;
  /**
   * Holds one empty string so that tag 1 decodes as a list of strings.
   */
  static ArrayList<String> cache_iconList = new ArrayList();
  /**
   * Assigned in the static block rather than at declaration, and class initialization completes
   * that block before any readFrom can run.
   */
  static Action cache_liveAction;
  public VideoAttentItem attentItemData = null;
  public ArrayList<String> iconList = null;
  public Action liveAction = null;
  public int liveStatus = 0;
  public String reportKey = "";
  public String reportParams = "";
  public String subTitle = "";
  public String title = "";

  static
  {
    cache_iconList.add("");
    cache_liveAction = new Action();
    cache_attentItemData = new VideoAttentItem();
  }

  public ONADokiLiveBroadcast()
  {
  }

  public ONADokiLiveBroadcast(int liveStatus, ArrayList<String> iconList, String title, String subTitle, Action liveAction, VideoAttentItem attentItemData, String reportKey, String reportParams)
  {
    this.liveStatus = liveStatus;
    this.iconList = iconList;
    this.title = title;
    this.subTitle = subTitle;
    this.liveAction = liveAction;
    this.attentItemData = attentItemData;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream stream)
  {
    // The current liveStatus is passed in as the default argument, but the tag is marked required,
    // so the stream must contain it.
    this.liveStatus = stream.read(this.liveStatus, 0, true);
    this.iconList = ((ArrayList)stream.read(cache_iconList, 1, false));
    this.title = stream.readString(2, false);
    this.subTitle = stream.readString(3, false);
    this.liveAction = ((Action)stream.read(cache_liveAction, 4, false));
    this.attentItemData = ((VideoAttentItem)stream.read(cache_attentItemData, 5, false));
    this.reportKey = stream.readString(6, false);
    this.reportParams = stream.readString(7, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.liveStatus, 0);
    if (this.iconList != null)
      stream.write(this.iconList, 1);
    if (this.title != null)
      stream.write(this.title, 2);
    if (this.subTitle != null)
      stream.write(this.subTitle, 3);
    if (this.liveAction != null)
      stream.write(this.liveAction, 4);
    if (this.attentItemData != null)
      stream.write(this.attentItemData, 5);
    if (this.reportKey != null)
      stream.write(this.reportKey, 6);
    if (this.reportParams != null)
      stream.write(this.reportParams, 7);
  }
}
