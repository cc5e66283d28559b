/*
 * Single-field JCE struct: writeTo emits pageContext under tag 0 only when it is non-null, and
 * readFrom reads tag 0 back as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LoadThirdApkListRequest extends JceStruct
{
  public String pageContext = "";

  public LoadThirdApkListRequest()
  {
  }

  public LoadThirdApkListRequest(String pageContext)
  {
    this.pageContext = pageContext;
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.pageContext != null)
      stream.write(this.pageContext, 0);
  }

  public void readFrom(JceInputStream stream)
  {
    this.pageContext = stream.readString(0, false);
  }
}
