/*
 * Carries a delete request made of feedId, seq, dataKey, modifyType, cfrom and an optional
 * FtExtInfo, serialized under JCE tags. readFrom and writeTo use tags 0 to 4 and then 6, with
 * nothing at tag 5. The tag numbers, not the field order, must match the peer.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgDeleteRequest extends JceStruct
{
  static FtExtInfo cache_ftExtInfo;
  public int cfrom;
  public String dataKey;
  public String feedId;
  public FtExtInfo ftExtInfo;
  public int modifyType;
  public String seq;
  
  static
  {
    // Template used only so that the decoder can rebuild tag 6 as an FtExtInfo.
    cache_ftExtInfo = new FtExtInfo();
  }
  
  public CircleMsgDeleteRequest()
  {
    this.feedId = "";
    this.seq = "";
    this.dataKey = "";
    this.modifyType = 0;
    this.cfrom = 0;
    this.ftExtInfo = null;
  }
  
  public CircleMsgDeleteRequest(String feedId, String seq, String dataKey, int modifyType, int cfrom, FtExtInfo ftExtInfo)
  {
    this.feedId = "";
    this.seq = "";
    this.dataKey = "";
    this.modifyType = 0;
    this.cfrom = 0;
    this.ftExtInfo = null;
    this.feedId = feedId;
    this.seq = seq;
    this.dataKey = dataKey;
    this.modifyType = modifyType;
    this.cfrom = cfrom;
    this.ftExtInfo = ftExtInfo;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    // feedId is the only required tag, so decoding fails without it; modifyType and cfrom keep
    // their current values when absent.
    this.feedId = stream.readString(0, true);
    this.seq = stream.readString(1, false);
    this.dataKey = stream.readString(2, false);
    this.modifyType = stream.read(this.modifyType, 3, false);
    this.cfrom = stream.read(this.cfrom, 4, false);
    this.ftExtInfo = ((FtExtInfo)stream.read(cache_ftExtInfo, 6, false));
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.feedId, 0);
    if (this.seq != null) {
      stream.write(this.seq, 1);
    }
    if (this.dataKey != null) {
      stream.write(this.dataKey, 2);
    }
    stream.write(this.modifyType, 3);
    stream.write(this.cfrom, 4);
    // ftExtInfo is written only when set, so a request without it leaves out tag 6 entirely.
    if (this.ftExtInfo != null) {
      stream.write(this.ftExtInfo, 6);
    }
  }
}
