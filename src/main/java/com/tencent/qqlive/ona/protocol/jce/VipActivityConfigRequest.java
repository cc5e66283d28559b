/*
 * Sends one int type at tag 0 as a JCE struct. Reading treats the tag as optional, so a missing
 * tag keeps the current value, 0 on a fresh instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipActivityConfigRequest extends JceStruct
{
  public int type = 0;

  public VipActivityConfigRequest()
  {
  }

  public VipActivityConfigRequest(int type)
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
