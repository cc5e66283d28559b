/*
 * Holds a circle message image and an optional report map, and converts them to and from the JCE
 * tagged format. readFrom decodes tag 0 as required and tag 1 as optional. writeTo emits the same
 * two tags and leaves out tag 1 when report is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONACircleMsgImage extends JceStruct
{
  /**
   * Type template handed to stream.read for tag 0; it is a static instance shared by every object
   * of this class.
   */
  static CircleMsgImageUrl cache_circleMsgImg = new CircleMsgImageUrl();
  static ExtraReportKV cache_report = new ExtraReportKV();
  public CircleMsgImageUrl circleMsgImg = null;
  public ExtraReportKV report = null;

  public ONACircleMsgImage()
  {
  }

  public ONACircleMsgImage(CircleMsgImageUrl circleMsgImg, ExtraReportKV report)
  {
    this.circleMsgImg = circleMsgImg;
    this.report = report;
  }

  public void readFrom(JceInputStream stream)
  {
    this.circleMsgImg = ((CircleMsgImageUrl)stream.read(cache_circleMsgImg, 0, true));
    this.report = ((ExtraReportKV)stream.read(cache_report, 1, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.circleMsgImg, 0);
    if (this.report != null)
      stream.write(this.report, 1);
  }
}
