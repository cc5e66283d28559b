/*
 * Describes one movement card as JCE tags 0 to 15. The fields include a list of ActorInfo entries,
 * text lines and tags, rank info, actor circle colors, a newsType byte, media content, a follow
 * item, lottieSourceUrl, left and right action bars, report strings and an Action. readFrom
 * requires tags 0 and 6 and treats the rest as optional. writeTo writes those two without checks
 * and each other reference field only when non-null. Nine static prototypes, set in separate
 * static blocks, give the stream the types to decode into.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiMovementCard extends JceStruct
{
  /**
   * Not initialized here: each static prototype is assigned in one of the static blocks below,
   * which run in source order when the class is initialized.
   */
  static ArrayList<ActorInfo> cache_actorList;
  static IconTagText cache_secondLineTagText;
  static DokiRankInfo cache_rankInfo;
  static ArrayList<String> cache_actorCircleColors;
  static MediaContentInfo cache_contentInfo;
  static VideoAttentItem cache_attentItem;
  static ActionBarInfo cache_leftActionBar;
  static ActionBarInfo cache_rightActionBar;
  static Action cache_action;
  public ArrayList<ActorInfo> actorList = null;
  public ArrayList<String> actorCircleColors = null;
  public VideoAttentItem attentItem = null;
  public Action action = null;
  public MediaContentInfo contentInfo = null;
  public String firstLineTagText = "";
  public String firstLineText = "";
  public ActionBarInfo leftActionBar = null;
  public String leftDescText = "";
  public String lottieSourceUrl = "";
  /**
   * A single byte at tag 6; it starts at 0 and is one of the two required tags on read.
   */
  public byte newsType = 0;
  public DokiRankInfo rankInfo = null;
  public String reportKey = "";
  public String reportParams = "";
  public ActionBarInfo rightActionBar = null;
  public IconTagText secondLineTagText = null;

  /**
   * Builds the tag 0 prototype as a one-element list so the stream decodes the actors as
   * ActorInfo.
   */
  static
  {
    cache_actorList = new ArrayList();
    cache_actorList.add(new ActorInfo());
  }

  static
  {
    cache_secondLineTagText = new IconTagText();
  }

  static
  {
    cache_rankInfo = new DokiRankInfo();
  }

  /**
   * A one-element list holding an empty string marks tag 5 as a list of strings.
   */
  static
  {
    cache_actorCircleColors = new ArrayList();
    cache_actorCircleColors.add("");
  }

  static
  {
    cache_contentInfo = new MediaContentInfo();
  }

  static
  {
    cache_attentItem = new VideoAttentItem();
  }

  static
  {
    cache_leftActionBar = new ActionBarInfo();
  }

  /**
   * The same ActionBarInfo type serves tags 10 and 12, but each tag has its own prototype; the
   * Action prototype for tag 15 is set in this block too.
   */
  static
  {
    cache_rightActionBar = new ActionBarInfo();
    cache_action = new Action();
  }

  public ONADokiMovementCard()
  {
  }

  /**
   * Arguments run in tag order 0 to 15, and the passed objects are stored as given.
   */
  public ONADokiMovementCard(ArrayList<ActorInfo> actorList, String firstLineText, String firstLineTagText, IconTagText secondLineTagText, DokiRankInfo rankInfo, ArrayList<String> actorCircleColors, byte newsType, MediaContentInfo contentInfo, VideoAttentItem attentItem, String lottieSourceUrl, ActionBarInfo leftActionBar, String leftDescText, ActionBarInfo rightActionBar, String reportKey, String reportParams, Action action)
  {
    this.actorList = actorList;
    this.firstLineText = firstLineText;
    this.firstLineTagText = firstLineTagText;
    this.secondLineTagText = secondLineTagText;
    this.rankInfo = rankInfo;
    this.actorCircleColors = actorCircleColors;
    this.newsType = newsType;
    this.contentInfo = contentInfo;
    this.attentItem = attentItem;
    this.lottieSourceUrl = lottieSourceUrl;
    this.leftActionBar = leftActionBar;
    this.leftDescText = leftDescText;
    this.rightActionBar = rightActionBar;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
    this.action = action;
  }

  public void readFrom(JceInputStream stream)
  {
    // Tag 0 is required, so a stream without the actor list cannot be decoded into this card.
    this.actorList = ((ArrayList)stream.read(cache_actorList, 0, true));
    this.firstLineText = stream.readString(1, false);
    this.firstLineTagText = stream.readString(2, false);
    this.secondLineTagText = ((IconTagText)stream.read(cache_secondLineTagText, 3, false));
    this.rankInfo = ((DokiRankInfo)stream.read(cache_rankInfo, 4, false));
    this.actorCircleColors = ((ArrayList)stream.read(cache_actorCircleColors, 5, false));
    // Second required tag; the current newsType is passed in as the default, as for every
    // primitive read in these classes.
    this.newsType = stream.read(this.newsType, 6, true);
    this.contentInfo = ((MediaContentInfo)stream.read(cache_contentInfo, 7, false));
    this.attentItem = ((VideoAttentItem)stream.read(cache_attentItem, 8, false));
    this.lottieSourceUrl = stream.readString(9, false);
    this.leftActionBar = ((ActionBarInfo)stream.read(cache_leftActionBar, 10, false));
    this.leftDescText = stream.readString(11, false);
    this.rightActionBar = ((ActionBarInfo)stream.read(cache_rightActionBar, 12, false));
    this.reportKey = stream.readString(13, false);
    this.reportParams = stream.readString(14, false);
    this.action = ((Action)stream.read(cache_action, 15, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    // Written without a null check to match the required read of tag 0.
    stream.write(this.actorList, 0);
    if (this.firstLineText != null)
      stream.write(this.firstLineText, 1);
    if (this.firstLineTagText != null)
      stream.write(this.firstLineTagText, 2);
    if (this.secondLineTagText != null)
      stream.write(this.secondLineTagText, 3);
    if (this.rankInfo != null)
      stream.write(this.rankInfo, 4);
    if (this.actorCircleColors != null)
      stream.write(this.actorCircleColors, 5);
    // A byte is always written, keeping tag 6 present for the required read.
    stream.write(this.newsType, 6);
    if (this.contentInfo != null)
      stream.write(this.contentInfo, 7);
    if (this.attentItem != null)
      stream.write(this.attentItem, 8);
    if (this.lottieSourceUrl != null)
      stream.write(this.lottieSourceUrl, 9);
    if (this.leftActionBar != null)
      stream.write(this.leftActionBar, 10);
    if (this.leftDescText != null)
      stream.write(this.leftDescText, 11);
    if (this.rightActionBar != null)
      stream.write(this.rightActionBar, 12);
    if (this.reportKey != null)
      stream.write(this.reportKey, 13);
    if (this.reportParams != null)
      stream.write(this.reportParams, 14);
    // Tag 15 is the highest tag in use; readFrom and writeTo must give any field the same tag
    // number.
    if (this.action != null)
      stream.write(this.action, 15);
  }
}
