/*
 * Holds one page of top-ten feed results on JCE tags 0 to 3: an error code, a list of TempletLine
 * rows, a paging context string and a more-pages flag. readFrom and writeTo visit the tags in the
 * same ascending order. Tags 0 and 1 are required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiTopTenFeedListResponse extends JceStruct
{
  /**
   * One-element template list shared by every instance; its single TempletLine tells the JCE
   * reader which element type to decode for tag 1.
   */
  static ArrayList<TempletLine> cache_newsList;
  public boolean isHaveNextPage = true;
  public int errCode = 0;
  public ArrayList<TempletLine> newsList = null;
  public String pageContext = "";

  static
  {
    cache_newsList = new ArrayList();
    TempletLine templetLine = new TempletLine();
    cache_newsList.add(templetLine);
  }

  public DokiTopTenFeedListResponse()
  {
  }

  public DokiTopTenFeedListResponse(int errCode, ArrayList<TempletLine> newsList, String pageContext, boolean isHaveNextPage)
  {
    this.errCode = errCode;
    this.newsList = newsList;
    this.pageContext = pageContext;
    this.isHaveNextPage = isHaveNextPage;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.newsList = ((ArrayList)inputStream.read(cache_newsList, 1, true));
    this.pageContext = inputStream.readString(2, false);
    this.isHaveNextPage = inputStream.read(this.isHaveNextPage, 3, false);
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    // newsList is written without a null check, to match the required read of tag 1, so it must be
    // non-null before writeTo.
    outputStream.write(this.newsList, 1);
    if (this.pageContext != null)
      outputStream.write(this.pageContext, 2);
    outputStream.write(this.isHaveNextPage, 3);
  }
}
