/*
 * Holds an x and y float pair as optional JCE tags 0 and 1. Both are always written, and a missing
 * tag on read keeps the current value, which is 0.0 for a new instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ImgFaceArea extends JceStruct
{
  public float xFloat;
  public float yFloat;

  public ImgFaceArea()
  {
    this.xFloat = 0.0F;
    this.yFloat = 0.0F;
  }

  public ImgFaceArea(float xFloat, float yFloat)
  {
    this.xFloat = xFloat;
    this.yFloat = yFloat;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.xFloat = stream.read(this.xFloat, 0, false);
    this.yFloat = stream.read(this.yFloat, 1, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.xFloat, 0);
    stream.write(this.yFloat, 1);
  }
}
