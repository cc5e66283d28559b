/*
 * Carries one int type at tag 0 as a JCE struct. It is read as optional, so an absent tag leaves
 * the current value in place, 0 for a fresh instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipCommonConfigRequest extends JceStruct
{
  public int type = 0;

  public VipCommonConfigRequest()
  {
  }

  public VipCommonConfigRequest(int type)
  {
    this.type = type;
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.type, 0);
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.type = stream.read(this.type, 0, false);
  }
}
