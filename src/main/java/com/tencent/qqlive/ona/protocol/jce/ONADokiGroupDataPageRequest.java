/*
 * Request for one page of group data: a required dataKey at tag 0 and an optional pageContext at
 * tag 1, in JCE form.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiGroupDataPageRequest extends JceStruct
{
  public String dataKey = "";
  public String pageContext = "";

  public ONADokiGroupDataPageRequest()
  {
  }

  public ONADokiGroupDataPageRequest(String dataKey, String pageContext)
  {
    this.dataKey = dataKey;
    this.pageContext = pageContext;
  }

  public void readFrom(JceInputStream stream)
  {
    // Tag 0 is marked required, and writeTo matches this by always writing dataKey.
    this.dataKey = stream.readString(0, true);
    this.pageContext = stream.readString(1, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.dataKey, 0);
    if (this.pageContext != null)
      stream.write(this.pageContext, 1);
  }
}
