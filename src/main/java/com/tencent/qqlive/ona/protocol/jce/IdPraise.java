/*
 * Carries praise counts for sId and for sRid as JCE tags 0 to 4. readFrom marks every tag as
 * required, and writeTo emits all five unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class IdPraise extends JceStruct
{
  public long lPraiseNum;
  public long lRidPraiseNum;
  public int iType;
  public String sId;
  public String sRid;

  public IdPraise()
  {
    this.sId = "";
    this.iType = 0;
    this.lPraiseNum = 0L;
    this.sRid = "";
    this.lRidPraiseNum = 0L;
  }

  public IdPraise(String sId, int iType, long lPraiseNum, String sRid, long lRidPraiseNum)
  {
    this.sId = sId;
    this.iType = iType;
    this.lPraiseNum = lPraiseNum;
    this.sRid = sRid;
    this.lRidPraiseNum = lRidPraiseNum;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Tag numbers must match writeTo. Because lPraiseNum and lRidPraiseNum are both longs,
    // swapping tags 2 and 4 on one side would silently exchange them.
    this.sId = stream.readString(0, true);
    this.iType = stream.read(this.iType, 1, true);
    this.lPraiseNum = stream.read(this.lPraiseNum, 2, true);
    this.sRid = stream.readString(3, true);
    this.lRidPraiseNum = stream.read(this.lRidPraiseNum, 4, true);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.sId, 0);
    stream.write(this.iType, 1);
    stream.write(this.lPraiseNum, 2);
    stream.write(this.sRid, 3);
    stream.write(this.lRidPraiseNum, 4);
  }
}
