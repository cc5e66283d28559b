/*
 * Wraps a single request id at Jce tag 0. readFrom treats that tag as required and writeTo always
 * writes it, so the two sides stay symmetric.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideConfigRequest extends JceStruct
{
  public String requestId = "";

  public AdInsideConfigRequest()
  {
  }

  public AdInsideConfigRequest(String requestId)
  {
    this.requestId = requestId;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.requestId = stream.readString(0, true);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.requestId, 0);
  }
}
