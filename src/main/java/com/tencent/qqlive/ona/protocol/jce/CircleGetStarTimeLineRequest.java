/*
 * Request for a star's timeline page, coded as a JCE struct over tags 0 to 4. dataKey is required
 * on read and always written. vid, pageContext and reportContext are optional and skipped on write
 * when null, while scene is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetStarTimeLineRequest extends JceStruct
{
  public String dataKey = "";
  public String pageContext = "";
  public String reportContext = "";
  /**
   * Travels as a single byte, so its range is -128 to 127; the no-arg default is 0.
   */
  public byte scene = 0;
  public String vid = "";

  public CircleGetStarTimeLineRequest()
  {
  }

  public CircleGetStarTimeLineRequest(String dataKey, String vid, String pageContext, byte scene, String reportContext)
  {
    this.dataKey = dataKey;
    this.vid = vid;
    this.pageContext = pageContext;
    this.scene = scene;
    this.reportContext = reportContext;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.dataKey = stream.readString(0, true);
    this.vid = stream.readString(1, false);
    this.pageContext = stream.readString(2, false);
    this.scene = stream.read(this.scene, 3, false);
    this.reportContext = stream.readString(4, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.dataKey, 0);
    if (this.vid != null)
      stream.write(this.vid, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.scene, 3);
    if (this.reportContext != null)
      stream.write(this.reportContext, 4);
  }
}
