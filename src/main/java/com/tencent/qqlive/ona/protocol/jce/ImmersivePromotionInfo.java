/*
 * Holds promotion content (image URL, text, app info, an action, report strings and two
 * pull-growth settings) and maps it to JCE tags 0 to 7, none of them required on read. writeTo
 * guards the strings and structs against null, while always emitting the boolean at tag 6 and the
 * int at tag 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ImmersivePromotionInfo extends JceStruct
{
  /**
   * Templates that tell stream.read to decode tag 2 as AppInfo and tag 3 as Action. cache_appInfo
   * is filled in the static block and cache_action inline; both are ready before any read.
   */
  static AppInfo cache_appInfo;
  static Action cache_action = new Action();
  public Action action;
  public AppInfo appInfo;
  public String imageUrl;
  public boolean isPullGrowth;
  public int pullGrowthProtocolType;
  public String reportKey;
  public String reportParams;
  public String text;

  static
  {
    cache_appInfo = new AppInfo();
  }

  public ImmersivePromotionInfo()
  {
    this.imageUrl = "";
    this.text = "";
    this.appInfo = null;
    this.action = null;
    this.reportKey = "";
    this.reportParams = "";
    this.isPullGrowth = true;
    this.pullGrowthProtocolType = 0;
  }

  public ImmersivePromotionInfo(String imageUrl, String text, AppInfo appInfo, Action action, String reportKey, String reportParams, boolean isPullGrowth, int pullGrowthProtocolType)
  {
    this.imageUrl = imageUrl;
    this.text = text;
    this.appInfo = appInfo;
    this.action = action;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
    this.isPullGrowth = isPullGrowth;
    this.pullGrowthProtocolType = pullGrowthProtocolType;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.imageUrl = stream.readString(0, false);
    this.text = stream.readString(1, false);
    this.appInfo = ((AppInfo)stream.read(cache_appInfo, 2, false));
    this.action = ((Action)stream.read(cache_action, 3, false));
    this.reportKey = stream.readString(4, false);
    this.reportParams = stream.readString(5, false);
    // When tag 6 is missing, isPullGrowth keeps its current value, so a freshly constructed
    // instance reads it as true, not false.
    this.isPullGrowth = stream.read(this.isPullGrowth, 6, false);
    this.pullGrowthProtocolType = stream.read(this.pullGrowthProtocolType, 7, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    if (this.imageUrl != null)
      stream.write(this.imageUrl, 0);
    if (this.text != null)
      stream.write(this.text, 1);
    if (this.appInfo != null)
      stream.write(this.appInfo, 2);
    if (this.action != null)
      stream.write(this.action, 3);
    if (this.reportKey != null)
      stream.write(this.reportKey, 4);
    if (this.reportParams != null)
      stream.write(this.reportParams, 5);
    stream.write(this.isPullGrowth, 6);
    stream.write(this.pullGrowthProtocolType, 7);
  }
}
