/*
 * Pairs a string id with an integer type and encodes both as JCE tags 0 and 1, which readFrom
 * marks as required and writeTo always emits.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class IdData extends JceStruct
{
  public int iType;
  public String sId;

  public IdData()
  {
    this.sId = "";
    this.iType = 0;
  }

  public IdData(String sId, int iType)
  {
    this.sId = sId;
    this.iType = iType;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.sId = stream.readString(0, true);
    this.iType = stream.read(this.iType, 1, true);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.sId, 0);
    stream.write(this.iType, 1);
  }
}
