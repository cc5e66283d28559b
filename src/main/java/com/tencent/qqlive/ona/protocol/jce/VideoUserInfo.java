/*
 * Packs client network details into a JCE struct with tags 0 to 6: a ckey string, network type,
 * speed figures and carrier strings. Only ckey at tag 0 is required on read. writeTo always writes
 * the int fields, and writes the strings at tags 3 to 5 only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoUserInfo extends JceStruct
{
  public String ckey = "";
  public int nettype = 0;
  public int speed = 0;
  public String speeds = "";
  public String telcom = "";
  public String unicom = "";
  /**
   * Starts at -1 rather than 0, and readFrom passes this value as the fallback, so on a fresh
   * instance a missing tag 6 leaves unicomtype at -1.
   */
  public int unicomtype = -1;

  public VideoUserInfo()
  {
  }

  public VideoUserInfo(String ckey, int nettype, int speed, String speeds, String telcom, String unicom, int unicomtype)
  {
    this.ckey = ckey;
    this.nettype = nettype;
    this.speed = speed;
    this.speeds = speeds;
    this.telcom = telcom;
    this.unicom = unicom;
    this.unicomtype = unicomtype;
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.ckey, 0);
    stream.write(this.nettype, 1);
    stream.write(this.speed, 2);
    if (null != this.speeds)
      stream.write(this.speeds, 3);
    if (null != this.telcom)
      stream.write(this.telcom, 4);
    if (null != this.unicom)
      stream.write(this.unicom, 5);
    stream.write(this.unicomtype, 6);
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.ckey = stream.readString(0, true);
    // nettype and speed are read as optional even though writeTo always emits them.
    this.nettype = stream.read(this.nettype, 1, false);
    this.speed = stream.read(this.speed, 2, false);
    this.speeds = stream.readString(3, false);
    this.telcom = stream.readString(4, false);
    this.unicom = stream.readString(5, false);
    this.unicomtype = stream.read(this.unicomtype, 6, false);
  }
}
