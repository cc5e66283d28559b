/*
 * Represents one like record as a likeId, an ActorInfo, a time and a dataKey, serialized under JCE
 * tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleLikeInfo extends JceStruct
{
  static ActorInfo cache_userinfo;
  public String dataKey;
  public String likeId;
  public long time;
  public ActorInfo userinfo;
  
  static
  {
    // Template object handed to the decoder so that tag 1 is rebuilt as an ActorInfo.
    cache_userinfo = new ActorInfo();
  }
  
  public CircleLikeInfo()
  {
    this.likeId = "";
    this.userinfo = null;
    this.time = 0L;
    this.dataKey = "";
  }
  
  public CircleLikeInfo(String likeId, ActorInfo userinfo, long time, String dataKey)
  {
    this.likeId = "";
    this.userinfo = null;
    this.time = 0L;
    this.dataKey = "";
    this.likeId = likeId;
    this.userinfo = userinfo;
    this.time = time;
    this.dataKey = dataKey;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.likeId = stream.readString(0, true);
    // Both likeId and userinfo are required on read, and writeTo writes userinfo without a null
    // check, although both constructors can leave it null.
    this.userinfo = ((ActorInfo)stream.read(cache_userinfo, 1, true));
    this.time = stream.read(this.time, 2, false);
    this.dataKey = stream.readString(3, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.likeId, 0);
    stream.write(this.userinfo, 1);
    stream.write(this.time, 2);
    if (this.dataKey != null) {
      stream.write(this.dataKey, 3);
    }
  }
}
