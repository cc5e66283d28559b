/*
 * Carries one page of watch records as a JCE struct: an error code, a page context, a next-page
 * flag, the record list and a data version under tags 0 to 4. readFrom requires only errCode.
 * Every other tag is optional and falls back either to the current field value or, for the string
 * and the list, to what the stream returns. writeTo skips the string and the list when they are
 * null, so those tags disappear rather than carry empty values. The static cache_recordList is
 * shared by all instances and serves readFrom only as a template for the list's element type.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchRecordListResponse
  extends JceStruct
  implements Cloneable
{
  /**
   * Its single WatchRecord entry tells the JCE reader which element type to decode for tag 3; it
   * is not the decoded list.
   */
  static ArrayList<WatchRecord> cache_recordList;
  public long dataVersion = 0L;
  public int errCode = 0;
  /**
   * Defaults to true, so a stream lacking tag 2 that is read into a new instance reports another
   * page as available.
   */
  public boolean hasNextPage = true;
  public String pageContext = "";
  public ArrayList<WatchRecord> recordList = null;
  
  /**
   * Runs once when the class loads, so the template exists before any readFrom call.
   */
  static
  {
    cache_recordList = new ArrayList<>();
    WatchRecord record = new WatchRecord();
    cache_recordList.add(record);
  }
  
  /**
   * recordList starts as null, not as an empty list, so code reading a fresh instance must handle
   * null.
   */
  public WatchRecordListResponse() {}
  
  public WatchRecordListResponse(int errCode, String pageContext, boolean hasNextPage, ArrayList<WatchRecord> recordList, long dataVersion)
  {
    this.errCode = errCode;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
    this.recordList = recordList;
    this.dataVersion = dataVersion;
  }
  
  public Object clone()
  {
    try
    {
      Object copy = super.clone();
      return copy;
    }
    catch (CloneNotSupportedException e) {}
    return null;
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.errCode, "errCode");
    displayer.display(this.pageContext, "pageContext");
    displayer.display(this.hasNextPage, "hasNextPage");
    displayer.display(this.recordList, "recordList");
    displayer.display(this.dataVersion, "dataVersion");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.errCode, true);
    displayer.displaySimple(this.pageContext, true);
    displayer.displaySimple(this.hasNextPage, true);
    // Each field but dataVersion passes true so a separator follows it; the last field passes
    // false.
    displayer.displaySimple(this.recordList, true);
    displayer.displaySimple(this.dataVersion, false);
  }
  
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    WatchRecordListResponse other = (WatchRecordListResponse)o;
    if ((JceUtil.equals(this.errCode, other.errCode)) && (JceUtil.equals(this.pageContext, other.pageContext)) && (JceUtil.equals(this.hasNextPage, other.hasNextPage)) && (JceUtil.equals(this.recordList, other.recordList)) && (JceUtil.equals(this.dataVersion, other.dataVersion))) {
      return true;
    }
    return false;
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.WatchRecordListResponse";
  }
  
  public long getDataVersion()
  {
    return this.dataVersion;
  }
  
  public int getErrCode()
  {
    return this.errCode;
  }
  
  public boolean getHasNextPage()
  {
    return this.hasNextPage;
  }
  
  public String getPageContext()
  {
    return this.pageContext;
  }
  
  public ArrayList<WatchRecord> getRecordList()
  {
    return this.recordList;
  }
  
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
    // errCode is the only required tag; without it the read fails before any later field is
    // touched.
    this.errCode = stream.read(this.errCode, 0, true);
    this.pageContext = stream.readString(1, false);
    this.hasNextPage = stream.read(this.hasNextPage, 2, false);
    // The template list drives the decoding and the raw ArrayList cast narrows the result; when
    // tag 3 is absent, whatever the stream returns replaces recordList.
    this.recordList = ((ArrayList)stream.read(cache_recordList, 3, false));
    this.dataVersion = stream.read(this.dataVersion, 4, false);
  }
  
  public void setDataVersion(long dataVersion)
  {
    this.dataVersion = dataVersion;
  }
  
  public void setErrCode(int errCode)
  {
    this.errCode = errCode;
  }
  
  public void setHasNextPage(boolean hasNextPage)
  {
    this.hasNextPage = hasNextPage;
  }
  
  public void setPageContext(String pageContext)
  {
    this.pageContext = pageContext;
  }
  
  public void setRecordList(ArrayList<WatchRecord> recordList)
  {
    this.recordList = recordList;
  }
  
  public String className()
  {
    return "jce.WatchRecordListResponse";
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    String pageContext = this.pageContext;
    // A null string or list is skipped, so tags 1 and 3 go missing and the reading side treats
    // them as absent.
    if (pageContext != null) {
      stream.write(pageContext, 1);
    }
    stream.write(this.hasNextPage, 2);
    ArrayList<WatchRecord> recordList = this.recordList;
    if (recordList != null) {
      stream.write(recordList, 3);
    }
    // dataVersion always goes out, as 0 if it was never set.
    stream.write(this.dataVersion, 4);
  }
}
