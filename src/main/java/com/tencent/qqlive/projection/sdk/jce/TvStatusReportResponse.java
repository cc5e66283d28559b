/*
 * Carries a status report result as a JCE struct with an int error code at tag 0 and a message
 * string at tag 1.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TvStatusReportResponse extends JceStruct
{
  public int errCode = 0;

  public String msg = "";

  public TvStatusReportResponse()
  {
  }

  public TvStatusReportResponse(int errCode, String msg)
  {
    this.errCode = errCode;
    this.msg = msg;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, false);
    this.msg = stream.readString(1, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // Only a non-null message is written, so a null message leaves tag 1 absent.
    if (this.msg != null)
      stream.write(this.msg, 1);
  }
}
