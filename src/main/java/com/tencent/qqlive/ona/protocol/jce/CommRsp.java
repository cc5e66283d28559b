/*
 * Common response header carrying a return code and an error message under JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommRsp extends JceStruct
{
  public String errMsg;
  public int retCode;
  
  public CommRsp()
  {
    this.retCode = 0;
    this.errMsg = "";
  }
  
  public CommRsp(int retCode, String errMsg)
  {
    this.retCode = retCode;
    this.errMsg = errMsg;
  }
  
  public final void writeTo(JceOutputStream out)
  {
    out.write(this.retCode, 0);
    if (this.errMsg != null) {
      out.write(this.errMsg, 1);
    }
  }
  
  public final void readFrom(JceInputStream in)
  {
    // retCode is required, so a response lacking tag 0 fails to decode; errMsg becomes null when
    // tag 1 is absent.
    this.retCode = in.read(this.retCode, 0, true);
    this.errMsg = in.readString(1, false);
  }
}
