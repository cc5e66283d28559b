/*
 * Carries the reply for a discovery tab, made up of an integer error code and an optional list of
 * DiscoveryTabItem entries, encoded as JCE tags 0 and 1. readFrom and writeTo must keep those tag
 * numbers in step. The static list template tells the decoder what element type the list holds.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DiscoveryTabResponse
  extends JceStruct
  implements Cloneable
{
  /**
   * Decoding template for tag 1: the stream needs one sample element to know which struct to build
   * for each list entry.
   */
  static ArrayList<DiscoveryTabItem> cache_itemList = new ArrayList();
  public int errCode = 0;
  public ArrayList<DiscoveryTabItem> itemList = null;
  
  /**
   * Adds the single blank DiscoveryTabItem that serves as that sample element.
   */
  static
  {
    DiscoveryTabItem item = new DiscoveryTabItem();
    cache_itemList.add(item);
  }
  
  public DiscoveryTabResponse() {}
  
  public DiscoveryTabResponse(int errCode, ArrayList<DiscoveryTabItem> itemList)
  {
    this.errCode = errCode;
    this.itemList = itemList;
  }
  
  public String className()
  {
    return "jce.DiscoveryTabResponse";
  }
  
  /**
   * Shallow copy from Object.clone, so the copy and the original share the same itemList and its
   * items.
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
   * Compares errCode and then itemList through JceUtil.equals; a null argument gives false.
   */
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    o = (DiscoveryTabResponse)o;
    return (JceUtil.equals(this.errCode, ((DiscoveryTabResponse)o).errCode)) && (JceUtil.equals(this.itemList, ((DiscoveryTabResponse)o).itemList));
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.DiscoveryTabResponse";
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
    // errCode is required, while tag 1 is optional, so a reply carrying only an error code still
    // decodes.
    this.errCode = stream.read(this.errCode, 0, true);
    this.itemList = ((ArrayList)stream.read(cache_itemList, 1, false));
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // A null list is skipped, so the reader sees tag 1 as absent instead of receiving an encoded
    // null.
    if (this.itemList != null) {
      stream.write(this.itemList, 1);
    }
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.errCode, "errCode");
    displayer.display(this.itemList, "itemList");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.errCode, true);
    displayer.displaySimple(this.itemList, false);
  }
  
  public int getErrCode()
  {
    return this.errCode;
  }
  
  public ArrayList<DiscoveryTabItem> getItemList()
  {
    return this.itemList;
  }
  
  public void setErrCode(int errCode)
  {
    this.errCode = errCode;
  }
  
  public void setItemList(ArrayList<DiscoveryTabItem> itemList)
  {
    this.itemList = itemList;
  }
}
