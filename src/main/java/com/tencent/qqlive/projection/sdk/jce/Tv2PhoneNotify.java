/*
 * Encodes a TV-to-phone notification as a JCE struct with a long sequence at tag 0, a TV guid
 * string at tag 1 and an int flag at tag 2.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Tv2PhoneNotify extends JceStruct
{
  public int bindflag = 0;

  public long seq = 0L;

  public String tvGuid = "";

  public Tv2PhoneNotify()
  {
  }

  public Tv2PhoneNotify(long seq, String tvGuid, int bindflag)
  {
    this.seq = seq;
    this.tvGuid = tvGuid;
    this.bindflag = bindflag;
  }

  public void readFrom(JceInputStream stream)
  {
    // Each numeric read passes the current field value as the default, so an absent tag keeps what
    // the object already held.
    this.seq = stream.read(this.seq, 0, false);
    this.tvGuid = stream.readString(1, false);
    this.bindflag = stream.read(this.bindflag, 2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.seq, 0);
    if (this.tvGuid != null)
      stream.write(this.tvGuid, 1);
    stream.write(this.bindflag, 2);
  }
}
