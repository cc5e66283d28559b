/*
 * Carries the reply to a dynamic data request, made up of an error code, a list of TempletLine
 * rows, a page context string and a flag saying whether another page exists. These use JCE tags 0
 * to 3 in that order. Only errCode is required on decoding. The static list template tells the
 * decoder which struct to build for each row, and writeTo skips null optional fields so that they
 * read back as absent.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DynamicDataResponse
  extends JceStruct
  implements Cloneable
{
  /**
   * Decoding template for tag 1: the stream uses its one element to learn that each list entry is
   * a TempletLine.
   */
  static ArrayList<TempletLine> cache_uiData = new ArrayList();
  public int errCode = 0;
  public String pageContext = "";
  /**
   * Defaults to true. readFrom passes the current value as the fallback, so a reply missing tag 3
   * leaves a new object at true.
   */
  public boolean isHaveNextPage = true;
  public ArrayList<TempletLine> uiData = null;
  
  /**
   * Adds the one blank TempletLine that serves as the sample element.
   */
  static
  {
    TempletLine line = new TempletLine();
    cache_uiData.add(line);
  }
  
  public DynamicDataResponse() {}
  
  public DynamicDataResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage)
  {
    this.errCode = errCode;
    this.uiData = uiData;
    this.pageContext = pageContext;
    this.isHaveNextPage = isHaveNextPage;
  }
  
  public String className()
  {
    return "jce.DynamicDataResponse";
  }
  
  /**
   * Shallow copy from Object.clone; the copy and the original share the same uiData list and its
   * rows.
   */
  public Object clone()
  {
    Object result = null;
    try
    {
      Object cloned = super.clone();
      result = cloned;
    }
    catch (CloneNotSupportedException e) {}
    return result;
  }
  
  /**
   * Compares the four fields in tag order through JceUtil.equals; a null argument gives false.
   */
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    o = (DynamicDataResponse)o;
    return (JceUtil.equals(this.errCode, ((DynamicDataResponse)o).errCode)) && (JceUtil.equals(this.uiData, ((DynamicDataResponse)o).uiData)) && (JceUtil.equals(this.pageContext, ((DynamicDataResponse)o).pageContext)) && (JceUtil.equals(this.isHaveNextPage, ((DynamicDataResponse)o).isHaveNextPage));
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.DynamicDataResponse";
  }
  
  /**
   * Prints a stack trace and returns 0 for every instance, keeping equal objects on equal hash
   * codes.
   */
  public int hashCode()
  {
    try
    {
      Exception exception = new Exception("Need define key first!");
      throw exception;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  public void readFrom(JceInputStream stream)
  {
    // errCode is required, so a reply missing tag 0 fails to decode; tags 1 to 3 are optional.
    this.errCode = stream.read(this.errCode, 0, true);
    this.uiData = ((ArrayList)stream.read(cache_uiData, 1, false));
    this.pageContext = stream.readString(2, false);
    this.isHaveNextPage = stream.read(this.isHaveNextPage, 3, false);
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // Null uiData and pageContext are skipped, so each arrives as an absent tag rather than an
    // encoded null.
    if (this.uiData != null) {
      stream.write(this.uiData, 1);
    }
    if (this.pageContext != null) {
      stream.write(this.pageContext, 2);
    }
    // A primitive boolean cannot be null, so tag 3 is always written.
    stream.write(this.isHaveNextPage, 3);
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.errCode, "errCode");
    displayer.display(this.uiData, "uiData");
    displayer.display(this.pageContext, "pageContext");
    displayer.display(this.isHaveNextPage, "isHaveNextPage");
  }
  
  /**
   * Only the last field passes false, so a separator follows each field except isHaveNextPage.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.errCode, true);
    displayer.displaySimple(this.uiData, true);
    displayer.displaySimple(this.pageContext, true);
    displayer.displaySimple(this.isHaveNextPage, false);
  }
  
  public int getErrCode()
  {
    return this.errCode;
  }
  
  public String getPageContext()
  {
    return this.pageContext;
  }
  
  public ArrayList<TempletLine> getUiData()
  {
    return this.uiData;
  }
  
  public boolean getIsHaveNextPage()
  {
    return this.isHaveNextPage;
  }
  
  public void setErrCode(int errCode)
  {
    this.errCode = errCode;
  }
  
  public void setPageContext(String pageContext)
  {
    this.pageContext = pageContext;
  }
  
  public void setUiData(ArrayList<TempletLine> uiData)
  {
    this.uiData = uiData;
  }
  
  public void setIsHaveNextPage(boolean isHaveNextPage)
  {
    this.isHaveNextPage = isHaveNextPage;
  }
}
