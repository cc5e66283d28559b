/*
 * Encodes a TV status report as a JCE struct holding an int version at tag 0 and a nested
 * ProVideoInfo at tag 1.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TvStatusReportRequest extends JceStruct
{
  static ProVideoInfo cache_stProVideoInfo;
  public ProVideoInfo stProVideoInfo = null;
  public int version = 0;

  public TvStatusReportRequest()
  {
  }

  public TvStatusReportRequest(int version, ProVideoInfo stProVideoInfo)
  {
    this.version = version;
    this.stProVideoInfo = stProVideoInfo;
  }

  public void readFrom(JceInputStream stream)
  {
    this.version = stream.read(this.version, 0, false);
    // The static cache is built once, on the first readFrom of any instance, and is then reused as
    // the read template for tag 1.
    if (cache_stProVideoInfo == null)
      cache_stProVideoInfo = new ProVideoInfo();
    this.stProVideoInfo = ((ProVideoInfo)stream.read(cache_stProVideoInfo, 1, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.version, 0);
    if (this.stProVideoInfo != null)
      stream.write(this.stProVideoInfo, 1);
  }
}
