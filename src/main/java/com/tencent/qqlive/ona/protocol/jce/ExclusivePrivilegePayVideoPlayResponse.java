/*
 * Carries only an error code at tag 0, which is required on read and always written, so the
 * encoded form is a single int field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExclusivePrivilegePayVideoPlayResponse extends JceStruct
{
  public int errCode = 0;

  public ExclusivePrivilegePayVideoPlayResponse()
  {
  }

  public ExclusivePrivilegePayVideoPlayResponse(int errCode)
  {
    this.errCode = errCode;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
  }
}
