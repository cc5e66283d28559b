/*
 * Holds a cResult code at required tag 0 and an optional strErrMsg at tag 1, and reads and writes
 * them on a JCE stream in that tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgFollowResponse extends JceStruct
{
  public short cResult = 0;
  public String strErrMsg = "";
  
  public CircleMsgFollowResponse() {}
  
  public CircleMsgFollowResponse(short cResult, String strErrMsg)
  {
    this.cResult = cResult;
    this.strErrMsg = strErrMsg;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.cResult = stream.read(this.cResult, 0, true);
    this.strErrMsg = stream.readString(1, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.cResult, 0);
    // strErrMsg is omitted from the output when it is null.
    if (this.strErrMsg != null) {
      stream.write(this.strErrMsg, 1);
    }
  }
}
