/*
 * Decodes and encodes a timeline page response in JCE tagged form: errCode at tag 0, a list of
 * TempletLine rows at tag 1, two context strings and a hasNextPage flag. readFrom relies on the
 * static cache_uiData prototype to decode the list. writeTo mirrors the same tags and drops null
 * references.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetUserTimeLineV3Response extends JceStruct
{
  /**
   * Shared by all instances; its single TempletLine element tells the decoder which element type
   * to build for the list at tag 1.
   */
  static ArrayList<TempletLine> cache_uiData;
  public int errCode;
  public boolean hasNextPage;
  public String pageContext;
  public String reportContext;
  public ArrayList<TempletLine> uiData;
  
  static
  {
    cache_uiData = new ArrayList();
    cache_uiData.add(new TempletLine());
  }
  
  public CircleGetUserTimeLineV3Response()
  {
    this.errCode = 0;
    this.uiData = null;
    this.pageContext = "";
    this.reportContext = "";
    // Defaults to true, and because readFrom passes the current value as the fallback, a response
    // without tag 4 leaves it true.
    this.hasNextPage = true;
  }
  
  public CircleGetUserTimeLineV3Response(int errCode, ArrayList<TempletLine> uiData, String pageContext, String reportContext, boolean hasNextPage)
  {
    this.errCode = 0;
    this.uiData = null;
    this.pageContext = "";
    this.reportContext = "";
    this.hasNextPage = true;
    this.errCode = errCode;
    this.uiData = uiData;
    this.pageContext = pageContext;
    this.reportContext = reportContext;
    this.hasNextPage = hasNextPage;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.uiData = ((ArrayList)stream.read(cache_uiData, 1, false));
    this.pageContext = stream.readString(2, false);
    this.reportContext = stream.readString(3, false);
    this.hasNextPage = stream.read(this.hasNextPage, 4, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.uiData != null) {
      stream.write(this.uiData, 1);
    }
    if (this.pageContext != null) {
      stream.write(this.pageContext, 2);
    }
    if (this.reportContext != null) {
      stream.write(this.reportContext, 3);
    }
    stream.write(this.hasNextPage, 4);
  }
}
