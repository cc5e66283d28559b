/*
 * Holds an id string and an integer type, and converts the pair to and from the JCE tagged form.
 * writeTo emits sId at tag 0 and iType at tag 1, and readFrom requires both tags in that pairing.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class IdData extends JceStruct
  implements Cloneable
{
  public int iType = 0;
  public String sId = "";

  public IdData()
  {
  }

  public IdData(String sId, int iType)
  {
    this.sId = sId;
    this.iType = iType;
  }

  public String className()
  {
    return "jce.IdData";
  }

  /**
   * Object.clone copies both fields into a new instance; null is returned only if cloning is
   * refused.
   */
  public Object clone()
  {
    try
    {
      Object cloned = super.clone();
      return cloned;
    }
    catch (CloneNotSupportedException e)
    {
    }
    return null;
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.sId, "sId");
    displayer.display(this.iType, "iType");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.sId, true);
    displayer.displaySimple(this.iType, false);
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    IdData data = (IdData)other;
    return (JceUtil.equals(this.sId, data.sId)) && (JceUtil.equals(this.iType, data.iType));
  }

  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.IdData";
  }

  public int getIType()
  {
    return this.iType;
  }

  public String getSId()
  {
    return this.sId;
  }

  /**
   * Each call creates and catches an exception, prints its stack trace and returns 0, so every
   * instance hashes alike.
   */
  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Both tags are required, and their numbers must stay equal to those used in writeTo.
   */
  public void readFrom(JceInputStream stream)
  {
    this.sId = stream.readString(0, true);
    this.iType = stream.read(this.iType, 1, true);
  }

  public void setIType(int iType)
  {
    this.iType = iType;
  }

  public void setSId(String sId)
  {
    this.sId = sId;
  }

  /**
   * Both fields are written unconditionally, matching the required reads in readFrom.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.sId, 0);
    stream.write(this.iType, 1);
  }
}
