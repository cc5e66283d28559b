/*
 * JCE struct of two ints at tags 0 and 1; writeTo always writes both, and readFrom reads both as
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LogReportConfigInfo extends JceStruct
{
  /**
   * Defaults to 10; readFrom passes the current value as its fallback, so a stream without tag 0
   * leaves a fresh instance at 10.
   */
  public int jceLogSampleRate = 10;
  public int localLogAutoReport = 0;

  public LogReportConfigInfo()
  {
  }

  public LogReportConfigInfo(int jceLogSampleRate, int localLogAutoReport)
  {
    this.jceLogSampleRate = jceLogSampleRate;
    this.localLogAutoReport = localLogAutoReport;
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.jceLogSampleRate, 0);
    stream.write(this.localLogAutoReport, 1);
  }

  public void readFrom(JceInputStream stream)
  {
    this.jceLogSampleRate = stream.read(this.jceLogSampleRate, 0, false);
    this.localLogAutoReport = stream.read(this.localLogAutoReport, 1, false);
  }
}
