/*
 * Carries four numeric fields, cVersion, ddwUserid, ddwMsgid and dwTime, to and from JCE tags 0 to
 * 3; the first three are required on read, and all four are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgFollowRequest extends JceStruct
{
  /**
   * Defaults come from the field initializers here, so the no-argument constructor needs no body.
   */
  public short cVersion = 0;
  public long ddwMsgid = 0L;
  public long ddwUserid = 0L;
  public long dwTime = 0L;
  
  public CircleMsgFollowRequest() {}
  
  public CircleMsgFollowRequest(short cVersion, long ddwUserid, long ddwMsgid, long dwTime)
  {
    this.cVersion = cVersion;
    this.ddwUserid = ddwUserid;
    this.ddwMsgid = ddwMsgid;
    this.dwTime = dwTime;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.cVersion = stream.read(this.cVersion, 0, true);
    this.ddwUserid = stream.read(this.ddwUserid, 1, true);
    this.ddwMsgid = stream.read(this.ddwMsgid, 2, true);
    this.dwTime = stream.read(this.dwTime, 3, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.cVersion, 0);
    stream.write(this.ddwUserid, 1);
    stream.write(this.ddwMsgid, 2);
    stream.write(this.dwTime, 3);
  }
}
