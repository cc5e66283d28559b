/*
 * Request with one string, lastSeqId, coded as JCE tag 0; it is written without a null check and
 * read with the required flag set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetUnReadMsgCountRequest extends JceStruct
{
  public String lastSeqId = "";

  public CircleGetUnReadMsgCountRequest()
  {
  }

  public CircleGetUnReadMsgCountRequest(String lastSeqId)
  {
    this.lastSeqId = lastSeqId;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.lastSeqId = stream.readString(0, true);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.lastSeqId, 0);
  }
}
