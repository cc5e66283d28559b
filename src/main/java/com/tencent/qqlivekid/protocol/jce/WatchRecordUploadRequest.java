/*
 * Wraps a list of watch records as a JCE struct with a single required tag 0. readFrom decodes
 * that list using the static cache_uploadList, a one-element template that tells the reader to
 * build WatchRecord elements. writeTo sends the list back out under the same tag.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchRecordUploadRequest
  extends JceStruct
  implements Cloneable
{
  static ArrayList<WatchRecord> cache_uploadList;
  public ArrayList<WatchRecord> uploadList = null;
  
  /**
   * Filled once when the class loads, so the template is ready before the first readFrom.
   */
  static
  {
    cache_uploadList = new ArrayList<>();
    WatchRecord record = new WatchRecord();
    cache_uploadList.add(record);
  }
  
  public WatchRecordUploadRequest() {}
  
  public WatchRecordUploadRequest(ArrayList<WatchRecord> uploadList)
  {
    this.uploadList = uploadList;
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
    new JceDisplayer(builder, level).display(this.uploadList, "uploadList");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).displaySimple(this.uploadList, false);
  }
  
  public boolean equals(Object o)
  {
    if (o != null)
    {
      // An object of another type compares unequal here before it can reach the cast.
      if (!(o instanceof WatchRecordUploadRequest)) {
        return false;
      }
      WatchRecordUploadRequest other = (WatchRecordUploadRequest)o;
      return JceUtil.equals(this.uploadList, other.uploadList);
    }
    return false;
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.WatchRecordUploadRequest";
  }
  
  public ArrayList<WatchRecord> getUploadList()
  {
    return this.uploadList;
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
    // Tag 0 is required, so a stream without the list makes the read fail rather than leaving
    // uploadList null.
    this.uploadList = ((ArrayList)stream.read(cache_uploadList, 0, true));
  }
  
  public void setUploadList(ArrayList<WatchRecord> uploadList)
  {
    this.uploadList = uploadList;
  }
  
  public String className()
  {
    return "jce.WatchRecordUploadRequest";
  }
  
  public void writeTo(JceOutputStream stream)
  {
    // Because the tag is required on read, the list is written with no null check.
    stream.write(this.uploadList, 0);
  }
}
