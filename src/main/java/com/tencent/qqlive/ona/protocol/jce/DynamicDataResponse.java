/*
 * Holds one page of dynamic data results on JCE tags 0 to 3: a required error code, TempletLine
 * rows, a paging context and a more-pages flag. Every field except the code is optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DynamicDataResponse extends JceStruct
{
  /**
   * One-element template list that gives the reader the TempletLine element type for tag 1.
   */
  static ArrayList<TempletLine> cache_uiData;
  /**
   * readFrom passes the current value as the default for optional tag 3, so a fresh instance
   * reading a stream without it keeps true.
   */
  public boolean isHaveNextPage = true;
  public int errCode = 0;
  public String pageContext = "";
  public ArrayList<TempletLine> uiData = null;

  static
  {
    cache_uiData = new ArrayList();
    TempletLine templetLine = new TempletLine();
    cache_uiData.add(templetLine);
  }

  public DynamicDataResponse()
  {
  }

  public DynamicDataResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage)
  {
    this.errCode = errCode;
    this.uiData = uiData;
    this.pageContext = pageContext;
    this.isHaveNextPage = isHaveNextPage;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.uiData = ((ArrayList)inputStream.read(cache_uiData, 1, false));
    this.pageContext = inputStream.readString(2, false);
    this.isHaveNextPage = inputStream.read(this.isHaveNextPage, 3, false);
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    // A null uiData is left off the wire, which fits the optional read of tag 1.
    if (this.uiData != null)
      outputStream.write(this.uiData, 1);
    if (this.pageContext != null)
      outputStream.write(this.pageContext, 2);
    outputStream.write(this.isHaveNextPage, 3);
  }
}
