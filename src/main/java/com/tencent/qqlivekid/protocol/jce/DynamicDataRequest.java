/*
 * Requests a page of dynamic data using five strings on JCE tags 0 to 4: type and dataKey are
 * required, while pageContext, vid and referKey are optional. Because every field is a String, no
 * decoding template is needed, unlike the list-bearing classes. readFrom, writeTo and both display
 * methods handle the fields in tag order. Any change to a tag must be made in both readFrom and
 * writeTo.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DynamicDataRequest
  extends JceStruct
  implements Cloneable
{
  public String dataKey = "";
  public String pageContext = "";
  public String referKey = "";
  public String type = "";
  public String vid = "";
  
  public DynamicDataRequest() {}
  
  /**
   * Arguments are taken in the same order as the wire tags 0 to 4, not the order in which the
   * fields are declared.
   */
  public DynamicDataRequest(String type, String dataKey, String pageContext, String vid, String referKey)
  {
    this.type = type;
    this.dataKey = dataKey;
    this.pageContext = pageContext;
    this.vid = vid;
    this.referKey = referKey;
  }
  
  public String className()
  {
    return "jce.DynamicDataRequest";
  }
  
  /**
   * Object.clone copies only references, but all five fields are immutable Strings, so the copy
   * behaves as fully independent.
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
   * Compares the five fields in tag order with JceUtil.equals; a null argument gives false.
   */
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    o = (DynamicDataRequest)o;
    return (JceUtil.equals(this.type, ((DynamicDataRequest)o).type)) && (JceUtil.equals(this.dataKey, ((DynamicDataRequest)o).dataKey)) && (JceUtil.equals(this.pageContext, ((DynamicDataRequest)o).pageContext)) && (JceUtil.equals(this.vid, ((DynamicDataRequest)o).vid)) && (JceUtil.equals(this.referKey, ((DynamicDataRequest)o).referKey));
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.DynamicDataRequest";
  }
  
  /**
   * Prints a stack trace and returns 0 for every instance, so objects that compare equal share a
   * hash code.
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
    // type and dataKey are read as required, so decoding fails if tag 0 or tag 1 is missing.
    this.type = stream.readString(0, true);
    this.dataKey = stream.readString(1, true);
    // The remaining three tags are optional, so a request with only type and dataKey still
    // decodes.
    this.pageContext = stream.readString(2, false);
    this.vid = stream.readString(3, false);
    this.referKey = stream.readString(4, false);
  }
  
  public void writeTo(JceOutputStream stream)
  {
    // Tags 0 and 1 are written without a null check because the reader requires them.
    stream.write(this.type, 0);
    stream.write(this.dataKey, 1);
    // Each optional string is written only when non-null, so a null field arrives as an absent
    // tag.
    if (this.pageContext != null) {
      stream.write(this.pageContext, 2);
    }
    if (this.vid != null) {
      stream.write(this.vid, 3);
    }
    if (this.referKey != null) {
      stream.write(this.referKey, 4);
    }
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.type, "type");
    displayer.display(this.dataKey, "dataKey");
    displayer.display(this.pageContext, "pageContext");
    displayer.display(this.vid, "vid");
    displayer.display(this.referKey, "referKey");
  }
  
  /**
   * Every field but the last passes true to add a separator after itself, so the text has no
   * trailing separator.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.type, true);
    displayer.displaySimple(this.dataKey, true);
    displayer.displaySimple(this.pageContext, true);
    displayer.displaySimple(this.vid, true);
    displayer.displaySimple(this.referKey, false);
  }
  
  public String getDataKey()
  {
    return this.dataKey;
  }
  
  public String getPageContext()
  {
    return this.pageContext;
  }
  
  public String getReferKey()
  {
    return this.referKey;
  }
  
  public String getType()
  {
    return this.type;
  }
  
  public String getVid()
  {
    return this.vid;
  }
  
  public void setDataKey(String dataKey)
  {
    this.dataKey = dataKey;
  }
  
  public void setPageContext(String pageContext)
  {
    this.pageContext = pageContext;
  }
  
  public void setReferKey(String referKey)
  {
    this.referKey = referKey;
  }
  
  public void setType(String type)
  {
    this.type = type;
  }
  
  public void setVid(String vid)
  {
    this.vid = vid;
  }
}
