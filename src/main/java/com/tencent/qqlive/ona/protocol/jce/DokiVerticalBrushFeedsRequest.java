/*
 * Request for a page of vertical-brush feeds on JCE tags 0 to 2. dataKey is mandatory in both
 * directions, while pageContext and reportData are optional and skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiVerticalBrushFeedsRequest extends JceStruct
{
  public String dataKey = "";
  public String pageContext = "";
  public String reportData = "";

  public DokiVerticalBrushFeedsRequest()
  {
  }

  public DokiVerticalBrushFeedsRequest(String dataKey, String pageContext, String reportData)
  {
    this.dataKey = dataKey;
    this.pageContext = pageContext;
    this.reportData = reportData;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    this.dataKey = inputStream.readString(0, true);
    this.pageContext = inputStream.readString(1, false);
    this.reportData = inputStream.readString(2, false);
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    // Only dataKey is written unconditionally. The other two tags are omitted when null, and
    // readFrom tolerates this because it reads them as optional.
    outputStream.write(this.dataKey, 0);
    if (this.pageContext != null)
      outputStream.write(this.pageContext, 1);
    if (this.reportData != null)
      outputStream.write(this.reportData, 2);
  }
}
