/*
 * Asks to mark the video identified by a data key as disliked, optionally with a list of option ID
 * strings, encoded as JCE tags 0 and 1. readFrom decodes and writeTo encodes the two fields in
 * that tag order, and the static list template tells the decoder the list holds strings.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DislikeVideoRequest
  extends JceStruct
  implements Cloneable
{
  /**
   * Decoding template for tag 1; its one element shows the stream that each list entry is a
   * String.
   */
  static ArrayList<String> cache_optionIds = new ArrayList();
  public String dataKey = "";
  public ArrayList<String> optionIds = null;
  
  /**
   * Puts the single sample String into the template so the decoder knows the element type.
   */
  static
  {
    cache_optionIds.add("");
  }
  
  public DislikeVideoRequest() {}
  
  public DislikeVideoRequest(String dataKey, ArrayList<String> optionIds)
  {
    this.dataKey = dataKey;
    this.optionIds = optionIds;
  }
  
  public String className()
  {
    return "jce.DislikeVideoRequest";
  }
  
  /**
   * Shallow copy from Object.clone; the copy shares the same optionIds list with the original.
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
   * Compares dataKey and then optionIds through JceUtil.equals; a null argument gives false.
   */
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    o = (DislikeVideoRequest)o;
    return (JceUtil.equals(this.dataKey, ((DislikeVideoRequest)o).dataKey)) && (JceUtil.equals(this.optionIds, ((DislikeVideoRequest)o).optionIds));
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.DislikeVideoRequest";
  }
  
  public String getDataKey()
  {
    return this.dataKey;
  }
  
  public ArrayList<String> getOptionIds()
  {
    return this.optionIds;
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
    // dataKey is required, so a message without tag 0 fails to decode, while optionIds may be
    // absent.
    this.dataKey = stream.readString(0, true);
    this.optionIds = ((ArrayList)stream.read(cache_optionIds, 1, false));
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.dataKey, 0);
    // A null list is left out, so the reader sees tag 1 as missing rather than as an encoded null.
    if (this.optionIds != null) {
      stream.write(this.optionIds, 1);
    }
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.dataKey, "dataKey");
    displayer.display(this.optionIds, "optionIds");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.dataKey, true);
    displayer.displaySimple(this.optionIds, false);
  }
  
  public void setDataKey(String dataKey)
  {
    this.dataKey = dataKey;
  }
  
  public void setOptionIds(ArrayList<String> optionIds)
  {
    this.optionIds = optionIds;
  }
}
