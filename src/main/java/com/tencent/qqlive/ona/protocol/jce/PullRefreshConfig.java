/*
 * Describes a pull-to-refresh presentation and encodes it as twelve JCE tags, 0 to 11, none of
 * which is required on read. Nested structs and the text list are decoded through static
 * prototypes that give the reader each tag's type. Primitive tags fall back to the instance's
 * current value when absent. writeTo skips null object fields but always writes the two
 * timestamps, configType and bgAspectRatio.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PullRefreshConfig extends JceStruct
{
  /**
   * Tags 2 and 8 both hold an Action yet get separate prototypes, and every instance shares them.
   */
  static Action cache_action;
  static Action cache_pullAction;
  /**
   * Holds one default PullRefreshText so the decoder knows the element type of the list at tag 5.
   */
  static ArrayList<PullRefreshText> cache_textList = new ArrayList();
  static EventValidateInfo cache_validateInfo;
  static WidgetInfo cache_widget;
  public Action action = null;
  /**
   * The default of 1.875 survives when tag 10 is missing on a fresh instance, since the read
   * passes the current value as the fallback.
   */
  public float bgAspectRatio = 1.875F;
  public String bgColor = "";
  public String bgImageUrl = "";
  public int configType = 0;
  public long endTime = 0L;
  public String imageUrl = "";
  public Action pullAction = null;
  public long startTime = 0L;
  public ArrayList<PullRefreshText> textList = null;
  public EventValidateInfo validateInfo = null;
  public WidgetInfo widget = null;

  static
  {
    cache_action = new Action();
    PullRefreshText text = new PullRefreshText();
    cache_textList.add(text);
    cache_validateInfo = new EventValidateInfo();
    cache_pullAction = new Action();
    cache_widget = new WidgetInfo();
  }

  public PullRefreshConfig()
  {
  }

  public PullRefreshConfig(String imageUrl, String bgColor, Action action, long startTime, long endTime, ArrayList<PullRefreshText> textList, String bgImageUrl, EventValidateInfo validateInfo, Action pullAction, int configType, float bgAspectRatio, WidgetInfo widget)
  {
    this.imageUrl = imageUrl;
    this.bgColor = bgColor;
    this.action = action;
    this.startTime = startTime;
    this.endTime = endTime;
    this.textList = textList;
    this.bgImageUrl = bgImageUrl;
    this.validateInfo = validateInfo;
    this.pullAction = pullAction;
    this.configType = configType;
    this.bgAspectRatio = bgAspectRatio;
    this.widget = widget;
  }

  public void readFrom(JceInputStream stream)
  {
    // Reads proceed in ascending tag order from 0 to 11, mirroring writeTo.
    this.imageUrl = stream.readString(0, false);
    this.bgColor = stream.readString(1, false);
    this.action = ((Action)stream.read(cache_action, 2, false));
    this.startTime = stream.read(this.startTime, 3, false);
    this.endTime = stream.read(this.endTime, 4, false);
    this.textList = ((ArrayList)stream.read(cache_textList, 5, false));
    this.bgImageUrl = stream.readString(6, false);
    this.validateInfo = ((EventValidateInfo)stream.read(cache_validateInfo, 7, false));
    this.pullAction = ((Action)stream.read(cache_pullAction, 8, false));
    this.configType = stream.read(this.configType, 9, false);
    this.bgAspectRatio = stream.read(this.bgAspectRatio, 10, false);
    this.widget = ((WidgetInfo)stream.read(cache_widget, 11, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.imageUrl != null)
      stream.write(this.imageUrl, 0);
    if (this.bgColor != null)
      stream.write(this.bgColor, 1);
    if (this.action != null)
      stream.write(this.action, 2);
    stream.write(this.startTime, 3);
    stream.write(this.endTime, 4);
    if (this.textList != null)
      stream.write(this.textList, 5);
    if (this.bgImageUrl != null)
      stream.write(this.bgImageUrl, 6);
    if (this.validateInfo != null)
      stream.write(this.validateInfo, 7);
    if (this.pullAction != null)
      stream.write(this.pullAction, 8);
    stream.write(this.configType, 9);
    stream.write(this.bgAspectRatio, 10);
    if (this.widget != null)
      stream.write(this.widget, 11);
  }
}
