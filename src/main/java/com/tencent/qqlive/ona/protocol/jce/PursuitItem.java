/*
 * Holds a head image url, a float location and an optional tip string as JCE tags 0 to 2. The url
 * and location are required on read and always written, while the tip is left out when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PursuitItem extends JceStruct
{
  public String headImageUrl = "";
  public float location = 0.0F;
  public String tips = "";

  public PursuitItem()
  {
  }

  public PursuitItem(String headImageUrl, float location, String tips)
  {
    this.headImageUrl = headImageUrl;
    this.location = location;
    this.tips = tips;
  }

  public void readFrom(JceInputStream stream)
  {
    this.headImageUrl = stream.readString(0, true);
    this.location = stream.read(this.location, 1, true);
    this.tips = stream.readString(2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.headImageUrl, 0);
    stream.write(this.location, 1);
    if (this.tips != null)
      stream.write(this.tips, 2);
  }
}
