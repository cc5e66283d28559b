/*
 * Holds a TV's identifying strings and an integer status as a JCE struct; readFrom and writeTo map
 * the five fields to tags 0 through 4 in the same order, so each field must keep the same tag in
 * both methods.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVInfo extends JceStruct
{
  public String tvGuid = "";

  public String tvName = "";

  public String tvQua = "";

  public int tvStatus = 0;

  public String tvSkey = "";

  public TVInfo()
  {
  }

  /**
   * Parameters follow the tag order (guid, qua, name, status, skey), not the order in which the
   * fields are declared.
   */
  public TVInfo(String tvGuid, String tvQua, String tvName, int tvStatus, String tvSkey)
  {
    this.tvGuid = tvGuid;
    this.tvQua = tvQua;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvSkey = tvSkey;
  }

  public void readFrom(JceInputStream stream)
  {
    this.tvGuid = stream.readString(0, false);
    this.tvQua = stream.readString(1, false);
    this.tvName = stream.readString(2, false);
    this.tvStatus = stream.read(this.tvStatus, 3, false);
    this.tvSkey = stream.readString(4, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.tvGuid != null)
      stream.write(this.tvGuid, 0);
    if (this.tvQua != null)
      stream.write(this.tvQua, 1);
    if (this.tvName != null)
      stream.write(this.tvName, 2);
    stream.write(this.tvStatus, 3);
    if (this.tvSkey != null)
      stream.write(this.tvSkey, 4);
  }
}
