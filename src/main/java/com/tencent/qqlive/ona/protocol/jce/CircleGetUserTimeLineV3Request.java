/*
 * Carries a user timeline page request in the JCE tagged binary format. readFrom fills userId,
 * pageContext, reportContext and type from tags 0 to 3, and writeTo emits them under the same
 * tags, so both methods must keep these tag numbers in step with the peer's schema.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetUserTimeLineV3Request extends JceStruct
{
  public String pageContext;
  public String reportContext;
  public int type;
  public String userId;
  
  public CircleGetUserTimeLineV3Request()
  {
    this.userId = "";
    this.pageContext = "";
    this.reportContext = "";
    this.type = 0;
  }
  
  public CircleGetUserTimeLineV3Request(String userId, String pageContext, String reportContext, int type)
  {
    this.userId = "";
    this.pageContext = "";
    this.reportContext = "";
    this.type = 0;
    this.userId = userId;
    this.pageContext = pageContext;
    this.reportContext = reportContext;
    this.type = type;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    // Tag 0 is required, so decoding fails when userId is absent; the later tags are optional.
    this.userId = stream.readString(0, true);
    this.pageContext = stream.readString(1, false);
    this.reportContext = stream.readString(2, false);
    this.type = stream.read(this.type, 3, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.userId, 0);
    // Null optional strings are left out of the output, while type, a primitive int, is always
    // written.
    if (this.pageContext != null) {
      stream.write(this.pageContext, 1);
    }
    if (this.reportContext != null) {
      stream.write(this.reportContext, 2);
    }
    stream.write(this.type, 3);
  }
}
