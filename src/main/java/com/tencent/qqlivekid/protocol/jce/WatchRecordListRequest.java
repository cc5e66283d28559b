/*
 * Carries a page context string and a data version as a JCE struct: pageContext under tag 0 and
 * dataVersion under tag 1, both optional on read. writeTo and readFrom must keep this tag mapping
 * in step. display, displaySimple and equals cover the same two fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WatchRecordListRequest
  extends JceStruct
  implements Cloneable
{
  public long dataVersion = 0L;
  public String pageContext = "";
  
  public WatchRecordListRequest() {}
  
  /**
   * The parameter order, pageContext then dataVersion, follows the tag order rather than the order
   * the fields are declared in.
   */
  public WatchRecordListRequest(String pageContext, long dataVersion)
  {
    this.pageContext = pageContext;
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
    displayer.display(this.pageContext, "pageContext");
    displayer.display(this.dataVersion, "dataVersion");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.pageContext, true);
    displayer.displaySimple(this.dataVersion, false);
  }
  
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    WatchRecordListRequest other = (WatchRecordListRequest)o;
    if ((JceUtil.equals(this.pageContext, other.pageContext)) && (JceUtil.equals(this.dataVersion, other.dataVersion))) {
      return true;
    }
    return false;
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.WatchRecordListRequest";
  }
  
  public long getDataVersion()
  {
    return this.dataVersion;
  }
  
  public String getPageContext()
  {
    return this.pageContext;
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
    // No fallback value is passed here, so when tag 0 is absent the stored value comes from
    // readString itself, not from the "" default.
    this.pageContext = stream.readString(0, false);
    this.dataVersion = stream.read(this.dataVersion, 1, false);
  }
  
  public void setDataVersion(long dataVersion)
  {
    this.dataVersion = dataVersion;
  }
  
  public void setPageContext(String pageContext)
  {
    this.pageContext = pageContext;
  }
  
  public String className()
  {
    return "jce.WatchRecordListRequest";
  }
  
  public void writeTo(JceOutputStream stream)
  {
    String pageContext = this.pageContext;
    // A null pageContext is left out of the stream instead of being written, so the receiver sees
    // tag 0 as absent.
    if (pageContext != null) {
      stream.write(pageContext, 0);
    }
    // The long is always written, as 0 when no version was set.
    stream.write(this.dataVersion, 1);
  }
}
