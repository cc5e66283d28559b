/*
 * Carries one int status as a JCE struct: writeTo encodes it under tag 0 and readFrom decodes that
 * same tag back into the field.
 */
package com.tencent.qqlive.module.push.bean.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushHeartResponse extends JceStruct
{
  /**
   * Stays 0 only for instances built with the no-argument constructor, since readFrom overwrites
   * it.
   */
  public int status = 0;

  public PushHeartResponse()
  {
  }

  public PushHeartResponse(int status)
  {
    this.status = status;
  }

  public void readFrom(JceInputStream stream)
  {
    // Tag 0 is required, so a reply without status fails to decode.
    this.status = stream.read(this.status, 0, true);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.status, 0);
  }
}
