/*
 * Wraps one required poster with two optional report strings and moves them through Jce tags 0 to
 * 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAHorizontalBar extends JceStruct
{
  static Poster cache_poster;
  public Poster poster;
  public String reportKey;
  public String reportParams;

  static
  {
    cache_poster = new Poster();
  }

  public ONAHorizontalBar()
  {
    this.poster = null;
    this.reportKey = "";
    this.reportParams = "";
  }

  public ONAHorizontalBar(Poster poster, String reportKey, String reportParams)
  {
    this.poster = poster;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // A stream without tag 0 fails; absent report strings come back null instead of "".
    this.poster = ((Poster)inputStream.read(cache_poster, 0, true));
    this.reportKey = inputStream.readString(1, false);
    this.reportParams = inputStream.readString(2, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // poster is written unconditionally to match its required read, so it must be set before
    // calling.
    outputStream.write(this.poster, 0);
    if (this.reportKey != null)
      outputStream.write(this.reportKey, 1);
    if (this.reportParams != null)
      outputStream.write(this.reportParams, 2);
  }
}
