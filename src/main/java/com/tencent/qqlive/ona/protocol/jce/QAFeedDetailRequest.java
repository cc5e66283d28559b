/*
 * Asks for a page of detail data by data key, with an optional page context, using JCE tags 0 and
 * 1. The key is required on read and written without a null check, while the context is dropped
 * when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAFeedDetailRequest extends JceStruct
{
  public String dataKey = "";
  public String pageContext = "";

  public QAFeedDetailRequest()
  {
  }

  public QAFeedDetailRequest(String dataKey, String pageContext)
  {
    this.dataKey = dataKey;
    this.pageContext = pageContext;
  }

  public void readFrom(JceInputStream stream)
  {
    this.dataKey = stream.readString(0, true);
    this.pageContext = stream.readString(1, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.dataKey, 0);
    if (this.pageContext != null)
      stream.write(this.pageContext, 1);
  }
}
