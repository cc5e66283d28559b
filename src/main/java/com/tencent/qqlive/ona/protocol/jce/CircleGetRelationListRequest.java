/*
 * Request for a page of a user's relation list, as a JCE struct with three fields at tags 0 to 2.
 * No field is required on read. The two strings are written only when non-null, while type is
 * always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetRelationListRequest extends JceStruct
{
  public String pageContext = "";
  public int type = 0;
  public String userId = "";

  public CircleGetRelationListRequest()
  {
  }

  public CircleGetRelationListRequest(String pageContext, int type, String userId)
  {
    this.pageContext = pageContext;
    this.type = type;
    this.userId = userId;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.pageContext = stream.readString(0, false);
    this.type = stream.read(this.type, 1, false);
    this.userId = stream.readString(2, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    if (this.pageContext != null)
      stream.write(this.pageContext, 0);
    stream.write(this.type, 1);
    if (this.userId != null)
      stream.write(this.userId, 2);
  }
}
