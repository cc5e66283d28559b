/*
 * Timeline entry with two text lines and an action, encoded as a JCE struct. All three tags are
 * required on read and written without null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EventTimeLineItem extends JceStruct
{
  static Action cache_action;
  public Action action = null;
  public String firstLine = "";
  public String secondLine = "";

  public EventTimeLineItem()
  {
  }

  public EventTimeLineItem(String firstLine, String secondLine, Action action)
  {
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.action = action;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.firstLine = inputStream.readString(0, true);
    this.secondLine = inputStream.readString(1, true);
    // Tag 2 is marked required, unlike the optional action in EnterTipItem, and it is decoded
    // through the static Action prototype.
    this.action = ((Action)inputStream.read(cache_action, 2, true));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.firstLine, 0);
    outputStream.write(this.secondLine, 1);
    outputStream.write(this.action, 2);
  }

  static
  {
    cache_action = new Action();
  }
}
