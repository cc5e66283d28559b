/*
 * Extra report key and parameter, with an optional event id, encoded as a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExtraReportKV extends JceStruct
{
  public String extraReportKey = "";
  public String extraReportParam = "";
  public String reportEventId = "";

  public ExtraReportKV()
  {
  }

  public ExtraReportKV(String extraReportKey, String extraReportParam, String reportEventId)
  {
    this.extraReportKey = extraReportKey;
    this.extraReportParam = extraReportParam;
    this.reportEventId = reportEventId;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.extraReportKey = inputStream.readString(0, true);
    this.extraReportParam = inputStream.readString(1, true);
    // Tag 2 is the only optional field, and writeTo skips it when reportEventId is null. Key and
    // parameter at tags 0 and 1 are required and always written.
    this.reportEventId = inputStream.readString(2, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.extraReportKey, 0);
    outputStream.write(this.extraReportParam, 1);
    if (this.reportEventId != null)
      outputStream.write(this.reportEventId, 2);
  }
}
