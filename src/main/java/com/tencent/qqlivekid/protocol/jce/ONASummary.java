/*
 * Carries a summary block as a Jce struct: content text, a default line count, a corner text and a
 * byte UI type. readFrom and writeTo map these fields to tags 0 to 3, and only tag 0 is required
 * on read; both methods must keep the same numbering. Every field is a string or a primitive, so
 * the reader needs no static template cache here. display and displaySimple format the fields as
 * text, and equals compares them in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONASummary extends JceStruct
  implements Cloneable
{
  public String content = "";
  /**
   * Read from tag 1. On a default instance it stays 0 when the tag is absent, because readFrom
   * passes the current value as the default.
   */
  public int defaultLines = 0;
  public String rightCornerText = "";
  public byte uiType = 0;

  public ONASummary()
  {
  }

  public ONASummary(String content, int defaultLines, String rightCornerText, byte uiType)
  {
    this.content = content;
    this.defaultLines = defaultLines;
    this.rightCornerText = rightCornerText;
    this.uiType = uiType;
  }

  public String className()
  {
    return "jce.ONASummary";
  }

  public byte getUiType()
  {
    return this.uiType;
  }

  /**
   * Writes each field with its label, in tag order, at the given indent level.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.content, "content");
    displayer.display(this.defaultLines, "defaultLines");
    displayer.display(this.rightCornerText, "rightCornerText");
    displayer.display(this.uiType, "uiType");
  }

  /**
   * The separator flag is false only for uiType, the last field, so no separator trails the
   * output.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.content, true);
    displayer.displaySimple(this.defaultLines, true);
    displayer.displaySimple(this.rightCornerText, true);
    displayer.displaySimple(this.uiType, false);
  }

  /**
   * Compares all four fields through JceUtil.equals; a null argument returns false.
   */
  public boolean equals(Object object)
  {
    if (object == null)
      return false;
    ONASummary other = (ONASummary)object;
    return (JceUtil.equals(this.content, other.content)) && (JceUtil.equals(this.defaultLines, other.defaultLines)) && (JceUtil.equals(this.rightCornerText, other.rightCornerText)) && (JceUtil.equals(this.uiType, other.uiType));
  }

  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.ONASummary";
  }

  public String getContent()
  {
    return this.content;
  }

  public int getDefaultLines()
  {
    return this.defaultLines;
  }

  public String getRightCornerText()
  {
    return this.rightCornerText;
  }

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
   * Tag 0 is required. Tags 1 to 3 are optional, and the two primitives keep their current values
   * when those tags are missing.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.content = inputStream.readString(0, true);
    this.defaultLines = inputStream.read(this.defaultLines, 1, false);
    this.rightCornerText = inputStream.readString(2, false);
    this.uiType = inputStream.read(this.uiType, 3, false);
  }

  public void setContent(String content)
  {
    this.content = content;
  }

  public void setDefaultLines(int defaultLines)
  {
    this.defaultLines = defaultLines;
  }

  public void setRightCornerText(String rightCornerText)
  {
    this.rightCornerText = rightCornerText;
  }

  public void setUiType(byte uiType)
  {
    this.uiType = uiType;
  }

  /**
   * Only rightCornerText is checked for null. content, defaultLines and uiType are always written,
   * and content is the field whose read is required.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.content, 0);
    outputStream.write(this.defaultLines, 1);
    if (this.rightCornerText != null)
      outputStream.write(this.rightCornerText, 2);
    outputStream.write(this.uiType, 3);
  }

  /**
   * Returns the superclass clone, or null if that call throws CloneNotSupportedException.
   */
  public Object clone()
  {
    Object copy = null;
    try
    {
      Object cloned = super.clone();
      copy = cloned;
    }
    catch (CloneNotSupportedException e)
    {
    }
    return copy;
  }
}
