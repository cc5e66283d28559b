/*
 * Request for welfare navigation data with a single optional datakey on tag 0. A null key is
 * omitted on write and tolerated on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiWelfareNavRequest extends JceStruct
{
  public String datakey = "";

  public DokiWelfareNavRequest()
  {
  }

  public DokiWelfareNavRequest(String datakey)
  {
    this.datakey = datakey;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    this.datakey = inputStream.readString(0, false);
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    if (this.datakey != null)
      outputStream.write(this.datakey, 0);
  }
}
