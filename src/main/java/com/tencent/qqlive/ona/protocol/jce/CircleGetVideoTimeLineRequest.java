/*
 * Carries three strings, dataKey, pageContext and vid, to and from JCE tags 0 to 2 for a video
 * timeline request.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetVideoTimeLineRequest extends JceStruct
{
  public String dataKey;
  public String pageContext;
  public String vid;
  
  public CircleGetVideoTimeLineRequest()
  {
    this.dataKey = "";
    this.pageContext = "";
    this.vid = "";
  }
  
  public CircleGetVideoTimeLineRequest(String dataKey, String pageContext, String vid)
  {
    this.dataKey = "";
    this.pageContext = "";
    this.vid = "";
    this.dataKey = dataKey;
    this.pageContext = pageContext;
    this.vid = vid;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    // dataKey at tag 0 is the only required field, and writeTo writes it without the null check
    // that guards the other two strings.
    this.dataKey = stream.readString(0, true);
    this.pageContext = stream.readString(1, false);
    this.vid = stream.readString(2, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.dataKey, 0);
    if (this.pageContext != null) {
      stream.write(this.pageContext, 1);
    }
    if (this.vid != null) {
      stream.write(this.vid, 2);
    }
  }
}
