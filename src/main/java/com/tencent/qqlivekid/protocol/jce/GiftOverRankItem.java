/*
 * Holds one ranking entry of three text fields, a key type and a tip colour, and converts it to
 * and from the JCE tagged form. writeTo emits tags 0 to 4 in field order and readFrom reads the
 * same tags, where tags 0 to 3 are required and tag 4, tipsColor, is optional. equals compares all
 * five fields, and display and displaySimple print them in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GiftOverRankItem extends JceStruct
  implements Cloneable
{
  public String hostTips = "";
  public int keyType = 0;
  public String overTips = "";
  public String pid = "";
  /**
   * Starts at 0, which is also the value kept when a message leaves out optional tag 4.
   */
  public int tipsColor = 0;

  public GiftOverRankItem()
  {
  }

  public GiftOverRankItem(String hostTips, String pid, String overTips, int keyType, int tipsColor)
  {
    this.hostTips = hostTips;
    this.pid = pid;
    this.overTips = overTips;
    this.keyType = keyType;
    this.tipsColor = tipsColor;
  }

  public String className()
  {
    return "jce.GiftOverRankItem";
  }

  /**
   * Object.clone copies all five fields into a new instance; null is returned only if cloning is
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
    displayer.display(this.hostTips, "hostTips");
    displayer.display(this.pid, "pid");
    displayer.display(this.overTips, "overTips");
    displayer.display(this.keyType, "keyType");
    displayer.display(this.tipsColor, "tipsColor");
  }

  /**
   * The last argument is true for the first four fields and false for tipsColor, marking where the
   * printed list ends.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.hostTips, true);
    displayer.displaySimple(this.pid, true);
    displayer.displaySimple(this.overTips, true);
    displayer.displaySimple(this.keyType, true);
    displayer.displaySimple(this.tipsColor, false);
  }

  /**
   * A null argument gives false; otherwise all five fields must match under JceUtil.equals.
   */
  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    GiftOverRankItem item = (GiftOverRankItem)other;
    return (JceUtil.equals(this.hostTips, item.hostTips)) && (JceUtil.equals(this.pid, item.pid)) && (JceUtil.equals(this.overTips, item.overTips)) && (JceUtil.equals(this.keyType, item.keyType)) && (JceUtil.equals(this.tipsColor, item.tipsColor));
  }

  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.GiftOverRankItem";
  }

  public String getHostTips()
  {
    return this.hostTips;
  }

  public int getKeyType()
  {
    return this.keyType;
  }

  public String getOverTips()
  {
    return this.overTips;
  }

  public String getPid()
  {
    return this.pid;
  }

  public int getTipsColor()
  {
    return this.tipsColor;
  }

  /**
   * Each call creates and catches an exception, prints its stack trace and returns 0, giving every
   * instance the same hash.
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
   * hostTips, pid, overTips and keyType are required at tags 0 to 3, so a message missing any of
   * them fails to read.
   */
  public void readFrom(JceInputStream stream)
  {
    this.hostTips = stream.readString(0, true);
    this.pid = stream.readString(1, true);
    this.overTips = stream.readString(2, true);
    this.keyType = stream.read(this.keyType, 3, true);
    // tipsColor is optional, and its current value is passed in as the default used when tag 4 is
    // absent.
    this.tipsColor = stream.read(this.tipsColor, 4, false);
  }

  public void setHostTips(String hostTips)
  {
    this.hostTips = hostTips;
  }

  public void setKeyType(int keyType)
  {
    this.keyType = keyType;
  }

  public void setOverTips(String overTips)
  {
    this.overTips = overTips;
  }

  public void setPid(String pid)
  {
    this.pid = pid;
  }

  public void setTipsColor(int tipsColor)
  {
    this.tipsColor = tipsColor;
  }

  /**
   * All five fields are written unconditionally, so tag 4 is always sent even though readFrom does
   * not require it.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.hostTips, 0);
    stream.write(this.pid, 1);
    stream.write(this.overTips, 2);
    stream.write(this.keyType, 3);
    stream.write(this.tipsColor, 4);
  }
}
