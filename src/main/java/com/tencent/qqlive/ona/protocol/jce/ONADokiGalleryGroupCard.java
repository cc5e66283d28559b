/*
 * Describes a gallery card with a title, a subtitle, a click Action, an image list, a uiType and
 * three report strings, encoded as JCE tags 0 to 7. Every field is optional on read. On write,
 * each reference field is emitted only when non-null, while uiType at tag 4 is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiGalleryGroupCard extends JceStruct
{
  /**
   * Prototype for decoding tag 2 as an Action; it is static and shared by all instances.
   */
  static Action cache_cardAction = new Action();
  /**
   * Filled with one empty CircleMsgImageUrl in the static block so the stream knows the element
   * type for tag 3.
   */
  static ArrayList<CircleMsgImageUrl> cache_imageList = new ArrayList();
  public Action cardAction = null;
  public ArrayList<CircleMsgImageUrl> imageList = null;
  public String reportEventId = "";
  public String reportKey = "";
  public String reportParams = "";
  public String subTitle = "";
  public String title = "";
  public int uiType = 0;

  static
  {
    cache_imageList.add(new CircleMsgImageUrl());
  }

  public ONADokiGalleryGroupCard()
  {
  }

  public ONADokiGalleryGroupCard(String title, String subTitle, Action cardAction, ArrayList<CircleMsgImageUrl> imageList, int uiType, String reportKey, String reportParams, String reportEventId)
  {
    this.title = title;
    this.subTitle = subTitle;
    this.cardAction = cardAction;
    this.imageList = imageList;
    this.uiType = uiType;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
    this.reportEventId = reportEventId;
  }

  public void readFrom(JceInputStream stream)
  {
    this.title = stream.readString(0, false);
    this.subTitle = stream.readString(1, false);
    this.cardAction = ((Action)stream.read(cache_cardAction, 2, false));
    this.imageList = ((ArrayList)stream.read(cache_imageList, 3, false));
    // uiType keeps its current value when tag 4 is missing from the stream.
    this.uiType = stream.read(this.uiType, 4, false);
    this.reportKey = stream.readString(5, false);
    this.reportParams = stream.readString(6, false);
    this.reportEventId = stream.readString(7, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.title != null)
      stream.write(this.title, 0);
    if (this.subTitle != null)
      stream.write(this.subTitle, 1);
    if (this.cardAction != null)
      stream.write(this.cardAction, 2);
    if (this.imageList != null)
      stream.write(this.imageList, 3);
    // Written unconditionally because an int cannot be null, so output from this method always
    // carries tag 4.
    stream.write(this.uiType, 4);
    if (this.reportKey != null)
      stream.write(this.reportKey, 5);
    if (this.reportParams != null)
      stream.write(this.reportParams, 6);
    if (this.reportEventId != null)
      stream.write(this.reportEventId, 7);
  }
}
