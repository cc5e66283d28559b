/*
 * Request for dynamic items carrying a required dataVersion on tag 0, then an imei string, a
 * carrier code and a context string on optional JCE tags 1 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DynamicItemRequest extends JceStruct
{
  /**
   * Defaults to -1. A fresh instance keeps that value through readFrom when tag 2 is absent, and
   * writeTo always sends it.
   */
  public int carrier = -1;
  public String context = "";
  public int dataVersion = 0;
  public String imei = "";

  public DynamicItemRequest()
  {
  }

  public DynamicItemRequest(int dataVersion, String imei, int carrier, String context)
  {
    this.dataVersion = dataVersion;
    this.imei = imei;
    this.carrier = carrier;
    this.context = context;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    this.dataVersion = inputStream.read(this.dataVersion, 0, true);
    this.imei = inputStream.readString(1, false);
    this.carrier = inputStream.read(this.carrier, 2, false);
    this.context = inputStream.readString(3, false);
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    // Primitives are written unconditionally; only the two strings are guarded against null.
    outputStream.write(this.dataVersion, 0);
    if (this.imei != null)
      outputStream.write(this.imei, 1);
    outputStream.write(this.carrier, 2);
    if (this.context != null)
      outputStream.write(this.context, 3);
  }
}
