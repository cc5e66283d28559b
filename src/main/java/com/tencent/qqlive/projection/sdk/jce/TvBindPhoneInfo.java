/*
 * Describes a phone bound to a TV as a JCE struct, holding device names, profile strings, a
 * numeric uin, a login flag and credential strings. readFrom and writeTo walk tags 0 through 8 in
 * the same order. The two numeric fields at tags 4 and 5 are always written, while each string is
 * written only when it is non-null.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TvBindPhoneInfo extends JceStruct
{
  public String accesstoken = "";

  public String openid = "";

  public String phoneGuid = "";

  public String phoneName = "";

  public String qPic = "";

  public String qqNick = "";

  public int longinflag = 0;

  public String skey = "";

  public long uin = 0L;

  public TvBindPhoneInfo()
  {
  }

  /**
   * Arguments come in tag order, which differs from the order in which the fields are declared.
   */
  public TvBindPhoneInfo(String phoneGuid, String phoneName, String qPic, String qqNick, long uin, int longinflag, String skey, String openid, String accesstoken)
  {
    this.phoneGuid = phoneGuid;
    this.phoneName = phoneName;
    this.qPic = qPic;
    this.qqNick = qqNick;
    this.uin = uin;
    this.longinflag = longinflag;
    this.skey = skey;
    this.openid = openid;
    this.accesstoken = accesstoken;
  }

  public void readFrom(JceInputStream stream)
  {
    this.phoneGuid = stream.readString(0, false);
    this.phoneName = stream.readString(1, false);
    this.qPic = stream.readString(2, false);
    this.qqNick = stream.readString(3, false);
    // The long uin and the int flag pass their current values as read defaults, unlike the string
    // reads, which take no default.
    this.uin = stream.read(this.uin, 4, false);
    this.longinflag = stream.read(this.longinflag, 5, false);
    this.skey = stream.readString(6, false);
    this.openid = stream.readString(7, false);
    this.accesstoken = stream.readString(8, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.phoneGuid != null)
      stream.write(this.phoneGuid, 0);
    if (this.phoneName != null)
      stream.write(this.phoneName, 1);
    if (this.qPic != null)
      stream.write(this.qPic, 2);
    if (this.qqNick != null)
      stream.write(this.qqNick, 3);
    stream.write(this.uin, 4);
    stream.write(this.longinflag, 5);
    if (this.skey != null)
      stream.write(this.skey, 6);
    if (this.openid != null)
      stream.write(this.openid, 7);
    if (this.accesstoken != null)
      stream.write(this.accesstoken, 8);
  }
}
