/*
 * Carries a result code and message as a JCE struct, decoding them from tags 0 and 1 in readFrom
 * and encoding them to the same tags in writeTo.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetTVClarityResponse extends JceStruct
{
  public int errCode = 0;

  public String msg = "";

  public SetTVClarityResponse()
  {
  }

  public SetTVClarityResponse(int errCode, String msg)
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
    // A null message is left off the stream, so its tag is absent from the output.
    if (this.msg != null)
      stream.write(this.msg, 1);
  }
}
