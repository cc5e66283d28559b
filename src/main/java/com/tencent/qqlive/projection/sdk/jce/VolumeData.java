/*
 * Encodes a volume update as a JCE struct: a long sequence at tag 0 and an int volume at tag 1,
 * both always written and read in that order.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VolumeData extends JceStruct
{
  public int iVolumeData = 0;

  public long seq = 0L;

  public VolumeData()
  {
  }

  public VolumeData(long seq, int iVolumeData)
  {
    this.seq = seq;
    this.iVolumeData = iVolumeData;
  }

  public void readFrom(JceInputStream stream)
  {
    this.seq = stream.read(this.seq, 0, false);
    this.iVolumeData = stream.read(this.iVolumeData, 1, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.seq, 0);
    stream.write(this.iVolumeData, 1);
  }
}
