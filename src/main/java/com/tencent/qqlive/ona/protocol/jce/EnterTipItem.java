/*
 * Tip item describing a title, images, a button, an optional follow item and an action, encoded as
 * a JCE struct over tags 0 to 11. Only item id, button type and title are required on read. Every
 * other object field is optional and left out by writeTo when null. The cache fields give the
 * stream the struct types for tags 5 and 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EnterTipItem extends JceStruct
{
  /**
   * Assigned by the static block at the end of the class; static initialisers run in textual order
   * when the class loads, so it is set before any readFrom can use it.
   */
  static Action cache_action;
  static VideoAttentItem cache_attentItem = new VideoAttentItem();
  public Action action = null;
  public VideoAttentItem attentItem = null;
  public String bgImgUrl = "";
  public String btnText = "";
  public String btnTextColor = "";
  public int buttonType = 0;
  public String imgUrl = "";
  public String itemId = "";
  public String reportKey = "";
  public String reportParams = "";
  public String title = "";
  public String titleColor = "";

  public EnterTipItem()
  {
  }

  public EnterTipItem(String itemId, int buttonType, String title, String imgUrl, String bgImgUrl, VideoAttentItem attentItem, String btnText, Action action, String reportKey, String reportParams, String titleColor, String btnTextColor)
  {
    this.itemId = itemId;
    this.buttonType = buttonType;
    this.title = title;
    this.imgUrl = imgUrl;
    this.bgImgUrl = bgImgUrl;
    this.attentItem = attentItem;
    this.btnText = btnText;
    this.action = action;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
    this.titleColor = titleColor;
    this.btnTextColor = btnTextColor;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.itemId = inputStream.readString(0, true);
    this.buttonType = inputStream.read(this.buttonType, 1, true);
    this.title = inputStream.readString(2, true);
    this.imgUrl = inputStream.readString(3, false);
    this.bgImgUrl = inputStream.readString(4, false);
    // Tag 5 is decoded with the VideoAttentItem prototype, and writeTo sends the same struct type
    // back at tag 5 only when attentItem is non-null.
    this.attentItem = ((VideoAttentItem)inputStream.read(cache_attentItem, 5, false));
    this.btnText = inputStream.readString(6, false);
    this.action = ((Action)inputStream.read(cache_action, 7, false));
    this.reportKey = inputStream.readString(8, false);
    this.reportParams = inputStream.readString(9, false);
    this.titleColor = inputStream.readString(10, false);
    this.btnTextColor = inputStream.readString(11, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.itemId, 0);
    // buttonType is a primitive, so unlike the strings and structs around it, it is always
    // written, even when 0.
    outputStream.write(this.buttonType, 1);
    outputStream.write(this.title, 2);
    if (this.imgUrl != null)
      outputStream.write(this.imgUrl, 3);
    if (this.bgImgUrl != null)
      outputStream.write(this.bgImgUrl, 4);
    if (this.attentItem != null)
      outputStream.write(this.attentItem, 5);
    if (this.btnText != null)
      outputStream.write(this.btnText, 6);
    if (this.action != null)
      outputStream.write(this.action, 7);
    if (this.reportKey != null)
      outputStream.write(this.reportKey, 8);
    if (this.reportParams != null)
      outputStream.write(this.reportParams, 9);
    if (this.titleColor != null)
      outputStream.write(this.titleColor, 10);
    if (this.btnTextColor != null)
      outputStream.write(this.btnTextColor, 11);
  }

  static
  {
    cache_action = new Action();
  }
}
