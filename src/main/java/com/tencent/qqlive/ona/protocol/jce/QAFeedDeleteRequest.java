/*
 * Identifies an entry to delete by data key and seq, both optional JCE string tags 0 and 1 that
 * writeTo skips when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAFeedDeleteRequest extends JceStruct
{
  public String dataKey = "";
  /**
   * seq travels as a string on the wire, not as a number.
   */
  public String seq = "";

  public QAFeedDeleteRequest()
  {
  }

  public QAFeedDeleteRequest(String dataKey, String seq)
  {
    this.dataKey = dataKey;
    this.seq = seq;
  }

  public void readFrom(JceInputStream stream)
  {
    this.dataKey = stream.readString(0, false);
    this.seq = stream.readString(1, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.dataKey != null)
      stream.write(this.dataKey, 0);
    if (this.seq != null)
      stream.write(this.seq, 1);
  }
}
