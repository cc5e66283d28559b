/*
 * A text link bar holding display text, a text color string, an Action and three report strings,
 * mapped to JCE tags 0 to 5. Every field is optional on read and written only when non-null, so an
 * object whose fields are all null encodes to no tags at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiMoreInfoBar extends JceStruct
{
  /**
   * Prototype telling the stream to decode tag 2 as an Action.
   */
  static Action cache_action = new Action();
  public Action action = null;
  public String reportEventId = "";
  public String reportKey = "";
  public String reportParams = "";
  public String text = "";
  public String textColor = "";

  public ONADokiMoreInfoBar()
  {
  }

  public ONADokiMoreInfoBar(String text, String textColor, Action action, String reportKey, String reportParams, String reportEventId)
  {
    this.text = text;
    this.textColor = textColor;
    this.action = action;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
    this.reportEventId = reportEventId;
  }

  /**
   * Tags are read in ascending order, mirroring writeTo; changing a tag number in one method
   * without the other breaks the round trip.
   */
  public void readFrom(JceInputStream stream)
  {
    this.text = stream.readString(0, false);
    this.textColor = stream.readString(1, false);
    this.action = ((Action)stream.read(cache_action, 2, false));
    this.reportKey = stream.readString(3, false);
    this.reportParams = stream.readString(4, false);
    this.reportEventId = stream.readString(5, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.text != null)
      stream.write(this.text, 0);
    if (this.textColor != null)
      stream.write(this.textColor, 1);
    if (this.action != null)
      stream.write(this.action, 2);
    if (this.reportKey != null)
      stream.write(this.reportKey, 3);
    if (this.reportParams != null)
      stream.write(this.reportParams, 4);
    if (this.reportEventId != null)
      stream.write(this.reportEventId, 5);
  }
}
