/*
 * Request for screenshots, coded as a JCE struct over tags 0 to 3. dataKey is the one required
 * field and is always written. pageContext and vid are written only when non-null, and type is
 * always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetScreenShotsRequest extends JceStruct
{
  public String dataKey = "";
  public String pageContext = "";
  public int type = 0;
  public String vid = "";

  public CircleGetScreenShotsRequest()
  {
  }

  public CircleGetScreenShotsRequest(String dataKey, String pageContext, String vid, int type)
  {
    this.dataKey = dataKey;
    this.pageContext = pageContext;
    this.vid = vid;
    this.type = type;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.dataKey = stream.readString(0, true);
    this.pageContext = stream.readString(1, false);
    this.vid = stream.readString(2, false);
    // The current value is handed to the stream as the value to keep when tag 3 is absent.
    this.type = stream.read(this.type, 3, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.dataKey, 0);
    if (this.pageContext != null)
      stream.write(this.pageContext, 1);
    if (this.vid != null)
      stream.write(this.vid, 2);
    stream.write(this.type, 3);
  }
}
