/*
 * Holds the flag and paging context of a video select list request and moves them to and from JCE
 * tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetVideoSelectListRequest extends JceStruct
{
  public int flag;
  public String pageContext;
  
  public CircleGetVideoSelectListRequest()
  {
    this.flag = 0;
    this.pageContext = "";
  }
  
  public CircleGetVideoSelectListRequest(int flag, String pageContext)
  {
    this.flag = 0;
    this.pageContext = "";
    this.flag = flag;
    this.pageContext = pageContext;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    // Both tags are optional, and a missing flag keeps the current value, which is 0 after the
    // default constructor.
    this.flag = stream.read(this.flag, 0, false);
    this.pageContext = stream.readString(1, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.flag, 0);
    if (this.pageContext != null) {
      stream.write(this.pageContext, 1);
    }
  }
}
