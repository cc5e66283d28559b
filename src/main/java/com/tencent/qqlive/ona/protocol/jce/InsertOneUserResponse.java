/*
 * Carries a result code, a user id and an error message as JCE tags 0 to 2, with only errCode
 * required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InsertOneUserResponse extends JceStruct
{
  public long dwUserId;
  public int errCode;
  public String strErrMsg;

  public InsertOneUserResponse()
  {
    this.errCode = 0;
    this.dwUserId = 0L;
    this.strErrMsg = "";
  }

  public InsertOneUserResponse(int errCode, long dwUserId, String strErrMsg)
  {
    this.errCode = errCode;
    this.dwUserId = dwUserId;
    this.strErrMsg = strErrMsg;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    // dwUserId is optional on read yet always written; a missing tag leaves it at its current
    // value, which is 0 for a new instance.
    this.dwUserId = stream.read(this.dwUserId, 1, false);
    this.strErrMsg = stream.readString(2, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    stream.write(this.dwUserId, 1);
    if (this.strErrMsg != null)
      stream.write(this.strErrMsg, 2);
  }
}
