/*
 * Encodes a bind request as a JCE struct: an int version at tag 0 and a QR code string at tag 1,
 * read and written in that order.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TvBindRequest extends JceStruct
{
  public String strQrcode = "";

  public int version = 0;

  public TvBindRequest()
  {
  }

  public TvBindRequest(int version, String strQrcode)
  {
    this.version = version;
    this.strQrcode = strQrcode;
  }

  public void readFrom(JceInputStream stream)
  {
    this.version = stream.read(this.version, 0, false);
    this.strQrcode = stream.readString(1, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.version, 0);
    // A null QR string is skipped, which leaves tag 1 out of the output.
    if (this.strQrcode != null)
      stream.write(this.strQrcode, 1);
  }
}
