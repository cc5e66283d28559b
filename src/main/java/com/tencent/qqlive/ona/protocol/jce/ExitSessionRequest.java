/*
 * Carries one session id at tag 0, which is required on read and written without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExitSessionRequest extends JceStruct
{
  public String sessionId = "";

  public ExitSessionRequest()
  {
  }

  public ExitSessionRequest(String sessionId)
  {
    this.sessionId = sessionId;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.sessionId = inputStream.readString(0, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.sessionId, 0);
  }
}
