/*
 * Request for a wallpaper page with datakey on tag 0 and pageContext on tag 1. Both tags are
 * written unconditionally and both are required when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiWallPaperPageRequest extends JceStruct
{
  public String datakey = "";
  public String pageContext = "";

  public DokiWallPaperPageRequest()
  {
  }

  public DokiWallPaperPageRequest(String datakey, String pageContext)
  {
    this.datakey = datakey;
    this.pageContext = pageContext;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    this.datakey = inputStream.readString(0, true);
    this.pageContext = inputStream.readString(1, true);
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.datakey, 0);
    // pageContext has no null guard here, so it must be non-null before writeTo. Its default is an
    // empty string.
    outputStream.write(this.pageContext, 1);
  }
}
