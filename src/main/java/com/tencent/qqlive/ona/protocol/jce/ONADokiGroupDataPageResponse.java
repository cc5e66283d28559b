/*
 * Response to a group data page request, carrying an error code, a list of TempletLine rows, a
 * pageContext for the next call, a hasNextPage flag and a title as JCE tags 0 to 4. errorCode is
 * the only tag readFrom requires. writeTo always writes errorCode and hasNextPage and skips null
 * references.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiGroupDataPageResponse extends JceStruct
{
  /**
   * One empty TempletLine marks tag 1 as a list of that type.
   */
  static ArrayList<TempletLine> cache_uiData = new ArrayList();
  public int errorCode = 0;
  /**
   * Defaults to true, and readFrom passes the current value as the fallback, so an unchanged
   * object reading a stream without tag 3 reports another page.
   */
  public boolean hasNextPage = true;
  public String pageContext = "";
  public String title = "";
  public ArrayList<TempletLine> uiData = null;

  static
  {
    cache_uiData.add(new TempletLine());
  }

  public ONADokiGroupDataPageResponse()
  {
  }

  public ONADokiGroupDataPageResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String title)
  {
    this.errorCode = errorCode;
    this.uiData = uiData;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
    this.title = title;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errorCode = stream.read(this.errorCode, 0, true);
    this.uiData = ((ArrayList)stream.read(cache_uiData, 1, false));
    this.pageContext = stream.readString(2, false);
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
    this.title = stream.readString(4, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errorCode, 0);
    if (this.uiData != null)
      stream.write(this.uiData, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    // The boolean is always written, so tag 3 is present in every encoding from this method.
    stream.write(this.hasNextPage, 3);
    if (this.title != null)
      stream.write(this.title, 4);
  }
}
