/*
 * Tab entry for the emoticon panel, pairing an id and title with reporting data. Tags 0 and 1 are
 * required on read, while the report fields at tags 2 and 3 are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonTabItem extends JceStruct
{
  public String reportKey = "";
  public String reportParams = "";
  public String tabId = "";
  public String title = "";

  public EmoticonTabItem()
  {
  }

  public EmoticonTabItem(String tabId, String title, String reportKey, String reportParams)
  {
    this.tabId = tabId;
    this.title = title;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.tabId = inputStream.readString(0, true);
    this.title = inputStream.readString(1, true);
    this.reportKey = inputStream.readString(2, false);
    this.reportParams = inputStream.readString(3, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.tabId, 0);
    outputStream.write(this.title, 1);
    // Optional strings are skipped when null, so a missing report key is left out of the encoded
    // struct rather than written.
    if (this.reportKey != null)
      outputStream.write(this.reportKey, 2);
    if (this.reportParams != null)
      outputStream.write(this.reportParams, 3);
  }
}
