/*
 * Carries a like request: feedId and likeFlag at required tags 0 and 1, then optional seq,
 * dataKey, cfrom, FtExtInfo and STStarInfo. readFrom and writeTo use tags 0 to 4, 6 and 7, with
 * nothing at tag 5. The two static caches are templates the decoder uses to rebuild the nested
 * structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgLikeRequest extends JceStruct
{
  static FtExtInfo cache_ftExtInfo;
  static STStarInfo cache_userStarInfo;
  public int cfrom;
  public String dataKey;
  public String feedId;
  public FtExtInfo ftExtInfo;
  public byte likeFlag;
  public String seq;
  public STStarInfo userStarInfo;
  
  static
  {
    cache_ftExtInfo = new FtExtInfo();
    cache_userStarInfo = new STStarInfo();
  }
  
  public CircleMsgLikeRequest()
  {
    this.feedId = "";
    this.likeFlag = 0;
    this.seq = "";
    this.dataKey = "";
    this.cfrom = 0;
    this.ftExtInfo = null;
    this.userStarInfo = null;
  }
  
  public CircleMsgLikeRequest(String feedId, byte likeFlag, String seq, String dataKey, int cfrom, FtExtInfo ftExtInfo, STStarInfo userStarInfo)
  {
    this.feedId = "";
    this.likeFlag = 0;
    this.seq = "";
    this.dataKey = "";
    this.cfrom = 0;
    this.ftExtInfo = null;
    this.userStarInfo = null;
    this.feedId = feedId;
    this.likeFlag = likeFlag;
    this.seq = seq;
    this.dataKey = dataKey;
    this.cfrom = cfrom;
    this.ftExtInfo = ftExtInfo;
    this.userStarInfo = userStarInfo;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.feedId = stream.readString(0, true);
    // likeFlag is a byte and is required on read, so decoding fails when tag 1 is missing.
    this.likeFlag = stream.read(this.likeFlag, 1, true);
    this.seq = stream.readString(2, false);
    this.dataKey = stream.readString(3, false);
    this.cfrom = stream.read(this.cfrom, 4, false);
    this.ftExtInfo = ((FtExtInfo)stream.read(cache_ftExtInfo, 6, false));
    this.userStarInfo = ((STStarInfo)stream.read(cache_userStarInfo, 7, false));
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.feedId, 0);
    stream.write(this.likeFlag, 1);
    if (this.seq != null) {
      stream.write(this.seq, 2);
    }
    if (this.dataKey != null) {
      stream.write(this.dataKey, 3);
    }
    stream.write(this.cfrom, 4);
    if (this.ftExtInfo != null) {
      stream.write(this.ftExtInfo, 6);
    }
    // Both nested structs are optional and written only when non-null, so a request built with the
    // default constructor sends neither tag 6 nor tag 7.
    if (this.userStarInfo != null) {
      stream.write(this.userStarInfo, 7);
    }
  }
}
