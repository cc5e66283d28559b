/*
 * Wraps a single int error code at JCE tag 0, which readFrom requires and writeTo always writes; a
 * fresh instance starts at 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAFeedDeleteResponse extends JceStruct
{
  public int errCode = 0;

  public QAFeedDeleteResponse()
  {
  }

  public QAFeedDeleteResponse(int errCode)
  {
    this.errCode = errCode;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
  }
}
