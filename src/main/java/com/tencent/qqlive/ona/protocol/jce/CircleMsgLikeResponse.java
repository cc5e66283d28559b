/*
 * Holds a like reply, with a required errCode at tag 0 and an optional seq at tag 1, and converts
 * it to and from a JCE stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgLikeResponse extends JceStruct
{
  public int errCode;
  public String seq;
  
  public CircleMsgLikeResponse()
  {
    this.errCode = 0;
    this.seq = "";
  }
  
  public CircleMsgLikeResponse(int errCode, String seq)
  {
    this.errCode = 0;
    this.seq = "";
    this.errCode = errCode;
    this.seq = seq;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.seq = stream.readString(1, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // A null seq is skipped, so the peer then receives no tag 1.
    if (this.seq != null) {
      stream.write(this.seq, 1);
    }
  }
}
