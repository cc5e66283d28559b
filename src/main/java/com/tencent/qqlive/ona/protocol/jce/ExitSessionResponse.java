/*
 * Carries an error code and message at tags 0 and 1. Both are required on read and written
 * unconditionally, with no null check on errMsg of the kind used for optional strings elsewhere.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExitSessionResponse extends JceStruct
{
  public int errCode = 0;
  public String errMsg = "";

  public ExitSessionResponse()
  {
  }

  public ExitSessionResponse(int errCode, String errMsg)
  {
    this.errCode = errCode;
    this.errMsg = errMsg;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.errMsg = inputStream.readString(1, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    outputStream.write(this.errMsg, 1);
  }
}
