/*
 * Response carrying one page of emoticon materials plus an error code, a page context and a
 * next-page flag, encoded as a JCE struct. Tags 0 to 4 are shared by readFrom and writeTo, and
 * only errCode and errMsg are required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class EmoticonPageDataResponse extends JceStruct
{
  /**
   * One-element list whose item serves as the element prototype when the list at tag 2 is decoded.
   */
  static ArrayList<EmoticonMaterialInfo> cache_list = new ArrayList();
  public int errCode = 0;
  public String errMsg = "";
  public boolean hasNextPage = true;
  public ArrayList<EmoticonMaterialInfo> list = null;
  public String pageContext = "";

  static
  {
    EmoticonMaterialInfo info = new EmoticonMaterialInfo();
    cache_list.add(info);
  }

  public EmoticonPageDataResponse()
  {
  }

  public EmoticonPageDataResponse(int errCode, String errMsg, ArrayList<EmoticonMaterialInfo> list, String pageContext, boolean hasNextPage)
  {
    this.errCode = errCode;
    this.errMsg = errMsg;
    this.list = list;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.errMsg = inputStream.readString(1, true);
    this.list = ((ArrayList)inputStream.read(cache_list, 2, false));
    this.pageContext = inputStream.readString(3, false);
    // The current value is passed as the fallback, so when tag 4 is absent a freshly built
    // response keeps hasNextPage as true.
    this.hasNextPage = inputStream.read(this.hasNextPage, 4, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    outputStream.write(this.errMsg, 1);
    if (this.list != null)
      outputStream.write(this.list, 2);
    if (this.pageContext != null)
      outputStream.write(this.pageContext, 3);
    outputStream.write(this.hasNextPage, 4);
  }
}
