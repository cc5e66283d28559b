/*
 * Encodes one configurable item on JCE tags 0 to 11: title, icons, action, redHot fields, tips,
 * showLocation and a sign-in text map. Only the title is required on read. writeTo always emits
 * the title and the three primitives and skips null objects, so the encoded form shows which
 * optional fields were set. Static templates for the Action struct and the string map tell the
 * reader what to decode for tags 2 and 11.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DynamicItemInfo extends JceStruct
{
  /**
   * Template struct used to decode tag 2.
   */
  static Action cache_action;
  /**
   * Template map whose one empty-string entry only tells the reader that tag 11 has String keys
   * and String values.
   */
  static Map<String, String> cache_signInTextMap;
  public Action action = null;
  public String iconUrl = "";
  public String itemId = "";
  /**
   * These primitive defaults also serve as fallbacks for optional reads. On a fresh instance,
   * redHotStatus true, redHotVersion 0 and showLocation 0 survive readFrom when their tags are
   * absent.
   */
  public boolean redHotStatus = true;
  public String redHotId = "";
  public long redHotVersion = 0L;
  public int showLocation = 0;
  public Map<String, String> signInTextMap = null;
  public String tipsIcon = "";
  public String tipsText = "";
  public String title = "";
  public String selectedIconUrl = "";

  static
  {
    cache_action = new Action();
    cache_signInTextMap = new HashMap();
    cache_signInTextMap.put("", "");
  }

  public DynamicItemInfo()
  {
  }

  /**
   * Parameters follow tag order (title is tag 0, signInTextMap is tag 11), not field declaration
   * order.
   */
  public DynamicItemInfo(String title, String iconUrl, Action action, String redHotId, long redHotVersion, boolean redHotStatus, String itemId, String tipsText, String tipsIcon, String selectedIconUrl, int showLocation, Map<String, String> signInTextMap)
  {
    this.title = title;
    this.iconUrl = iconUrl;
    this.action = action;
    this.redHotId = redHotId;
    this.redHotVersion = redHotVersion;
    this.redHotStatus = redHotStatus;
    this.itemId = itemId;
    this.tipsText = tipsText;
    this.tipsIcon = tipsIcon;
    this.selectedIconUrl = selectedIconUrl;
    this.showLocation = showLocation;
    this.signInTextMap = signInTextMap;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    this.title = inputStream.readString(0, true);
    this.iconUrl = inputStream.readString(1, false);
    this.action = ((Action)inputStream.read(cache_action, 2, false));
    this.redHotId = inputStream.readString(3, false);
    // Primitive reads pass in the current field value, which the stream returns when the optional
    // tag is missing.
    this.redHotVersion = inputStream.read(this.redHotVersion, 4, false);
    this.redHotStatus = inputStream.read(this.redHotStatus, 5, false);
    this.itemId = inputStream.readString(6, false);
    this.tipsText = inputStream.readString(7, false);
    this.tipsIcon = inputStream.readString(8, false);
    this.selectedIconUrl = inputStream.readString(9, false);
    this.showLocation = inputStream.read(this.showLocation, 10, false);
    this.signInTextMap = ((Map)inputStream.read(cache_signInTextMap, 11, false));
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    // title is written unconditionally as required tag 0, so it must be non-null. The primitives
    // at tags 4, 5 and 10 need no guard.
    outputStream.write(this.title, 0);
    if (this.iconUrl != null)
      outputStream.write(this.iconUrl, 1);
    if (this.action != null)
      outputStream.write(this.action, 2);
    if (this.redHotId != null)
      outputStream.write(this.redHotId, 3);
    outputStream.write(this.redHotVersion, 4);
    outputStream.write(this.redHotStatus, 5);
    if (this.itemId != null)
      outputStream.write(this.itemId, 6);
    if (this.tipsText != null)
      outputStream.write(this.tipsText, 7);
    if (this.tipsIcon != null)
      outputStream.write(this.tipsIcon, 8);
    if (this.selectedIconUrl != null)
      outputStream.write(this.selectedIconUrl, 9);
    outputStream.write(this.showLocation, 10);
    if (this.signInTextMap != null)
      outputStream.write(this.signInTextMap, 11);
  }
}
