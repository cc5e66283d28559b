/*
 * Request for a user's timeline page, coded as a JCE struct over tags 0 to 3. userId is required
 * on read and always written. pageContext and reportContext are written only when non-null, and
 * type is always written. The constructor takes its parameters in the same order as the tags:
 * userId, pageContext, reportContext, type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetUserTimeLineRequest extends JceStruct
{
  public String pageContext = "";
  public String reportContext = "";
  public int type = 0;
  public String userId = "";

  public CircleGetUserTimeLineRequest()
  {
  }

  public CircleGetUserTimeLineRequest(String userId, String pageContext, String reportContext, int type)
  {
    this.userId = userId;
    this.pageContext = pageContext;
    this.reportContext = reportContext;
    this.type = type;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.userId = stream.readString(0, true);
    this.pageContext = stream.readString(1, false);
    this.reportContext = stream.readString(2, false);
    this.type = stream.read(this.type, 3, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.userId, 0);
    if (this.pageContext != null)
      stream.write(this.pageContext, 1);
    if (this.reportContext != null)
      stream.write(this.reportContext, 2);
    stream.write(this.type, 3);
  }
}
