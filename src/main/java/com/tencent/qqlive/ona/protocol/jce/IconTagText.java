/*
 * Holds one tagged text item (text, image URL, labels, action, share, report and recommendation
 * data) and converts it to and from the JCE tagged binary format. readFrom and writeTo walk the
 * same tag numbers 0 through 15 in ascending order, so each field's tag must match in both methods
 * and in any peer that encodes the data. The label list and nested structs are decoded using the
 * static cache_ objects as type templates, and the decoded values land in the instance fields.
 * Only tag 0 (text) is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class IconTagText extends JceStruct
{
  /**
   * Shared template list holding one MarkLabel; it is passed to stream.read to give the element
   * type of the list at tag 1.
   */
  static ArrayList<MarkLabel> cache_markLabelList;
  /**
   * Shared templates for the structs at tags 2, 5, 9, 11, 13 and 15. The static block below sets
   * them before any readFrom can run.
   */
  static Action cache_action;
  static ActionBarInfo cache_actionBar;
  static ShareItem cache_shareItem;
  static VRSSItem cache_vRSSItem;
  static AdHotWordInfo cache_adHotWordInfo;
  static RoundRecommentItem cache_recommendItem;
  public Action action;
  public ActionBarInfo actionBar;
  public AdHotWordInfo adHotWordInfo;
  public String extraType;
  public String formattedTime;
  public String imgUrl;
  public ArrayList<MarkLabel> markLabelList;
  public String reportKey;
  public String reportParams;
  public RoundRecommentItem recommendItem;
  public ShareItem shareItem;
  public String text;
  public byte tagClass;
  public int type;
  public VRSSItem vRSSItem;
  /**
   * Set here rather than in the no-argument constructor, so it starts at 0 under both constructors
   * until the full constructor assigns it.
   */
  public byte displayType = 0;

  static
  {
    cache_markLabelList = new ArrayList();
    cache_markLabelList.add(new MarkLabel());
    cache_action = new Action();
    cache_actionBar = new ActionBarInfo();
    cache_shareItem = new ShareItem();
    cache_vRSSItem = new VRSSItem();
    cache_adHotWordInfo = new AdHotWordInfo();
    cache_recommendItem = new RoundRecommentItem();
  }

  public IconTagText()
  {
    this.text = "";
    this.markLabelList = null;
    this.action = null;
    this.imgUrl = "";
    this.extraType = "";
    this.actionBar = null;
    this.tagClass = 0;
    this.reportKey = "";
    this.reportParams = "";
    this.shareItem = null;
    this.type = 0;
    this.vRSSItem = null;
    this.adHotWordInfo = null;
    this.formattedTime = "";
    this.recommendItem = null;
  }

  public IconTagText(String text, ArrayList<MarkLabel> markLabelList, Action action, String imgUrl, String extraType, ActionBarInfo actionBar, byte tagClass, String reportKey, String reportParams, ShareItem shareItem, byte displayType, VRSSItem vRSSItem, int type, AdHotWordInfo adHotWordInfo, String formattedTime, RoundRecommentItem recommendItem)
  {
    this.text = text;
    this.markLabelList = markLabelList;
    this.action = action;
    this.imgUrl = imgUrl;
    this.extraType = extraType;
    this.actionBar = actionBar;
    this.tagClass = tagClass;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
    this.shareItem = shareItem;
    this.displayType = displayType;
    this.vRSSItem = vRSSItem;
    this.type = type;
    this.adHotWordInfo = adHotWordInfo;
    this.formattedTime = formattedTime;
    this.recommendItem = recommendItem;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Only tag 0 is required. For a missing optional primitive tag, the field's current value is
    // passed as the default and kept.
    this.text = stream.readString(0, true);
    this.markLabelList = ((ArrayList)stream.read(cache_markLabelList, 1, false));
    this.action = ((Action)stream.read(cache_action, 2, false));
    this.imgUrl = stream.readString(3, false);
    this.extraType = stream.readString(4, false);
    this.actionBar = ((ActionBarInfo)stream.read(cache_actionBar, 5, false));
    this.tagClass = stream.read(this.tagClass, 6, false);
    this.reportKey = stream.readString(7, false);
    this.reportParams = stream.readString(8, false);
    this.shareItem = ((ShareItem)stream.read(cache_shareItem, 9, false));
    this.displayType = stream.read(this.displayType, 10, false);
    this.vRSSItem = ((VRSSItem)stream.read(cache_vRSSItem, 11, false));
    this.type = stream.read(this.type, 12, false);
    this.adHotWordInfo = ((AdHotWordInfo)stream.read(cache_adHotWordInfo, 13, false));
    this.formattedTime = stream.readString(14, false);
    this.recommendItem = ((RoundRecommentItem)stream.read(cache_recommendItem, 15, false));
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // text is written without a guard because tag 0 is required on read. Guarded fields that are
    // null leave their tag out entirely.
    stream.write(this.text, 0);
    if (this.markLabelList != null)
      stream.write(this.markLabelList, 1);
    if (this.action != null)
      stream.write(this.action, 2);
    if (this.imgUrl != null)
      stream.write(this.imgUrl, 3);
    if (this.extraType != null)
      stream.write(this.extraType, 4);
    if (this.actionBar != null)
      stream.write(this.actionBar, 5);
    // Primitives cannot be null, so tags 6, 10 and 12 are always emitted, even at their 0 default.
    stream.write(this.tagClass, 6);
    if (this.reportKey != null)
      stream.write(this.reportKey, 7);
    if (this.reportParams != null)
      stream.write(this.reportParams, 8);
    if (this.shareItem != null)
      stream.write(this.shareItem, 9);
    stream.write(this.displayType, 10);
    if (this.vRSSItem != null)
      stream.write(this.vRSSItem, 11);
    stream.write(this.type, 12);
    if (this.adHotWordInfo != null)
      stream.write(this.adHotWordInfo, 13);
    if (this.formattedTime != null)
      stream.write(this.formattedTime, 14);
    if (this.recommendItem != null)
      stream.write(this.recommendItem, 15);
  }
}
