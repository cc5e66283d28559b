/*
 * Carries a bind result as a JCE struct: an error code at tag 0, a message at tag 1 and a nested
 * TVInfo at tag 2.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TvBindResponse extends JceStruct
{
  /**
   * Every instance shares this object as the template passed to the stream when reading the nested
   * TVInfo; it is created lazily on the first readFrom.
   */
  static TVInfo cache_stTVInfo;
  public int errCode = 0;

  public String msg = "";

  public TVInfo stTVInfo = null;

  public TvBindResponse()
  {
  }

  public TvBindResponse(int errCode, String msg, TVInfo stTVInfo)
  {
    this.errCode = errCode;
    this.msg = msg;
    this.stTVInfo = stTVInfo;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, false);
    this.msg = stream.readString(1, false);
    if (cache_stTVInfo == null)
      cache_stTVInfo = new TVInfo();
    this.stTVInfo = ((TVInfo)stream.read(cache_stTVInfo, 2, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.msg != null)
      stream.write(this.msg, 1);
    if (this.stTVInfo != null)
      stream.write(this.stTVInfo, 2);
  }
}
