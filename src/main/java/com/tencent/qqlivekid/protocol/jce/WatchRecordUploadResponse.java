/*
 * Carries an error code under required tag 0 and an optional list of watch records under tag 1 as
 * a JCE struct. readFrom decodes the list through the static one-element cache_recordList, which
 * only names the element type. writeTo leaves the list out entirely when it is null. display,
 * displaySimple and equals cover the same two fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchRecordUploadResponse
  extends JceStruct
  implements Cloneable
{
  /**
   * Its one WatchRecord tells the reader which element type tag 1 holds.
   */
  static ArrayList<WatchRecord> cache_recordList;
  public int errCode = 0;
  public ArrayList<WatchRecord> recordList = null;
  
  static
  {
    cache_recordList = new ArrayList<>();
    WatchRecord record = new WatchRecord();
    cache_recordList.add(record);
  }
  
  public WatchRecordUploadResponse() {}
  
  /**
   * Both fields are set directly; the list is kept by reference, so later changes to the caller's
   * list also show up here.
   */
  public WatchRecordUploadResponse(int errCode, ArrayList<WatchRecord> recordList)
  {
    this.errCode = errCode;
    this.recordList = recordList;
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
    displayer.display(this.recordList, "recordList");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.errCode, true);
    displayer.displaySimple(this.recordList, false);
  }
  
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    WatchRecordUploadResponse other = (WatchRecordUploadResponse)o;
    if ((JceUtil.equals(this.errCode, other.errCode)) && (JceUtil.equals(this.recordList, other.recordList))) {
      return true;
    }
    return false;
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.WatchRecordUploadResponse";
  }
  
  public int getErrCode()
  {
    return this.errCode;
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
    // Required: a stream with no tag 0 makes the read fail.
    this.errCode = stream.read(this.errCode, 0, true);
    // Optional: when tag 1 is absent, recordList takes whatever the stream returns for a missing
    // tag instead of keeping its old value.
    this.recordList = ((ArrayList)stream.read(cache_recordList, 1, false));
  }
  
  public void setErrCode(int errCode)
  {
    this.errCode = errCode;
  }
  
  public void setRecordList(ArrayList<WatchRecord> recordList)
  {
    this.recordList = recordList;
  }
  
  public String className()
  {
    return "jce.WatchRecordUploadResponse";
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // The list is copied to a local before the null check and then written only when present, so a
    // null list leaves tag 1 out of the stream.
    ArrayList<WatchRecord> recordList = this.recordList;
    if (recordList != null) {
      stream.write(recordList, 1);
    }
  }
}
