/*
 * Holds one page of vertical-brush feed results on JCE tags 0 to 4: error code, TempletLine rows,
 * paging context, a more-pages flag and a report key. Only the error code is required on read, and
 * writeTo skips each nullable field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiVerticalBrushFeedsResponse extends JceStruct
{
  /**
   * Template list whose single TempletLine tells the JCE reader which element type to decode for
   * tag 1.
   */
  static ArrayList<TempletLine> cache_uiData;
  /**
   * readFrom passes the current value as the default for optional tag 3, so a fresh instance
   * reading a stream without that tag keeps true.
   */
  public boolean hasNextPage = true;
  public int errorCode = 0;
  public String pageContext = "";
  public String reportKey = "";
  public ArrayList<TempletLine> uiData = null;

  static
  {
    cache_uiData = new ArrayList();
    TempletLine templetLine = new TempletLine();
    cache_uiData.add(templetLine);
  }

  public DokiVerticalBrushFeedsResponse()
  {
  }

  public DokiVerticalBrushFeedsResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String reportKey)
  {
    this.errorCode = errorCode;
    this.uiData = uiData;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
    this.reportKey = reportKey;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    this.errorCode = inputStream.read(this.errorCode, 0, true);
    // uiData is read as optional here, so a stream without tag 1 decodes without error.
    this.uiData = ((ArrayList)inputStream.read(cache_uiData, 1, false));
    this.pageContext = inputStream.readString(2, false);
    this.hasNextPage = inputStream.read(this.hasNextPage, 3, false);
    this.reportKey = inputStream.readString(4, false);
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errorCode, 0);
    if (this.uiData != null)
      outputStream.write(this.uiData, 1);
    if (this.pageContext != null)
      outputStream.write(this.pageContext, 2);
    outputStream.write(this.hasNextPage, 3);
    if (this.reportKey != null)
      outputStream.write(this.reportKey, 4);
  }
}
