/*
 * JCE struct with seven optional fields at tags 0 to 6. writeTo omits null strings but always
 * writes startTime, endTime and showTimes, and readFrom decodes the same tags in the same
 * increasing order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LoadingConfig extends JceStruct
{
  public String imageUrl = "";
  public String bgColor = "";
  public String speedTextColor = "";

  public long startTime = 0L;

  public long endTime = 0L;
  public String configId = "";
  public int showTimes = 0;

  public LoadingConfig()
  {
  }

  public LoadingConfig(String imageUrl, String bgColor, String speedTextColor, long startTime, long endTime, String configId, int showTimes)
  {
    this.imageUrl = imageUrl;
    this.bgColor = bgColor;
    this.speedTextColor = speedTextColor;
    this.startTime = startTime;
    this.endTime = endTime;
    this.configId = configId;
    this.showTimes = showTimes;
  }

  /**
   * Tag numbers here must match readFrom exactly, and they are written in increasing order, the
   * order readFrom reads them in.
   */
  public void writeTo(JceOutputStream stream)
  {
    if (this.imageUrl != null) {
      stream.write(this.imageUrl, 0);
    }
    if (this.bgColor != null) {
      stream.write(this.bgColor, 1);
    }
    if (this.speedTextColor != null) {
      stream.write(this.speedTextColor, 2);
    }
    stream.write(this.startTime, 3);
    stream.write(this.endTime, 4);
    if (this.configId != null) {
      stream.write(this.configId, 5);
    }
    stream.write(this.showTimes, 6);
  }

  public void readFrom(JceInputStream stream)
  {
    this.imageUrl = stream.readString(0, false);

    this.bgColor = stream.readString(1, false);

    this.speedTextColor = stream.readString(2, false);

    // startTime and endTime are plain longs; an absent tag leaves the current value in place, 0 on
    // a fresh instance.
    this.startTime = stream.read(this.startTime, 3, false);

    this.endTime = stream.read(this.endTime, 4, false);

    this.configId = stream.readString(5, false);

    this.showTimes = stream.read(this.showTimes, 6, false);
  }
}
