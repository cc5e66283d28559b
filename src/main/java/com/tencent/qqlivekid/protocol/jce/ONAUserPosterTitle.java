/*
 * Models a poster title as a Jce struct: title and subhead text, two Action fields, two lists of
 * MarkLabel, report parameters and a report key, a string field deafultTitle, and a byte style.
 * readFrom decodes tags 0 to 9 and requires only the title at tag 0; writeTo writes the same tags
 * and leaves out each null-checked field that is null. Four static templates are built once when
 * the class loads and supply the types the reader needs for tags 2, 3, 4 and 8. display,
 * displaySimple and equals all visit the ten fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAUserPosterTitle extends JceStruct
  implements Cloneable
{
  /**
   * Template for the action at tag 2. Tag 8 uses its own cache_userPhotoAction even though both
   * fields are of type Action.
   */
  static Action cache_action;
  /**
   * List templates for tags 3 and 4. The static block seeds each one with a MarkLabel so the
   * reader knows the element type.
   */
  static ArrayList<MarkLabel> cache_markLabelList;
  static ArrayList<MarkLabel> cache_subMarkLabelList;
  static Action cache_userPhotoAction;
  public String title = "";
  public String subhead = "";
  public Action action = null;
  public ArrayList<MarkLabel> markLabelList = null;
  public ArrayList<MarkLabel> subMarkLabelList = null;
  public String reportParams = "";
  public String deafultTitle = "";
  /**
   * Byte read from tag 7. As a primitive, writeTo always emits it, and readFrom keeps the current
   * value (0 on a new instance) when the tag is missing.
   */
  public byte style = 0;
  public Action userPhotoAction = null;
  public String reportKey = "";

  public ONAUserPosterTitle()
  {
  }

  public ONAUserPosterTitle(String title, String subhead, Action action, ArrayList<MarkLabel> markLabelList, ArrayList<MarkLabel> subMarkLabelList, String reportParams, String deafultTitle, byte style, Action userPhotoAction, String reportKey)
  {
    this.title = title;
    this.subhead = subhead;
    this.action = action;
    this.markLabelList = markLabelList;
    this.subMarkLabelList = subMarkLabelList;
    this.reportParams = reportParams;
    this.deafultTitle = deafultTitle;
    this.style = style;
    this.userPhotoAction = userPhotoAction;
    this.reportKey = reportKey;
  }

  public String className()
  {
    return "jce.ONAUserPosterTitle";
  }

  /**
   * Appends the ten fields with their names, in tag order, at the given indent level.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.title, "title");
    displayer.display(this.subhead, "subhead");
    displayer.display(this.action, "action");
    displayer.display(this.markLabelList, "markLabelList");
    displayer.display(this.subMarkLabelList, "subMarkLabelList");
    displayer.display(this.reportParams, "reportParams");
    displayer.display(this.deafultTitle, "deafultTitle");
    displayer.display(this.style, "style");
    displayer.display(this.userPhotoAction, "userPhotoAction");
    displayer.display(this.reportKey, "reportKey");
  }

  /**
   * The separator flag is false only for reportKey, so every value but the last is followed by a
   * separator.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.title, true);
    displayer.displaySimple(this.subhead, true);
    displayer.displaySimple(this.action, true);
    displayer.displaySimple(this.markLabelList, true);
    displayer.displaySimple(this.subMarkLabelList, true);
    displayer.displaySimple(this.reportParams, true);
    displayer.displaySimple(this.deafultTitle, true);
    displayer.displaySimple(this.style, true);
    displayer.displaySimple(this.userPhotoAction, true);
    displayer.displaySimple(this.reportKey, false);
  }

  /**
   * Compares all ten fields through JceUtil.equals; a null argument returns false.
   */
  public boolean equals(Object object)
  {
    if (object == null)
      return false;
    ONAUserPosterTitle other = (ONAUserPosterTitle)object;
    return (JceUtil.equals(this.title, other.title)) && (JceUtil.equals(this.subhead, other.subhead)) && (JceUtil.equals(this.action, other.action)) && (JceUtil.equals(this.markLabelList, other.markLabelList)) && (JceUtil.equals(this.subMarkLabelList, other.subMarkLabelList)) && (JceUtil.equals(this.reportParams, other.reportParams)) && (JceUtil.equals(this.deafultTitle, other.deafultTitle)) && (JceUtil.equals(this.style, other.style)) && (JceUtil.equals(this.userPhotoAction, other.userPhotoAction)) && (JceUtil.equals(this.reportKey, other.reportKey));
  }

  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.ONAUserPosterTitle";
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
   * Each tag number here must match the one writeTo uses and the one in the encoded data. Only
   * title at tag 0 is read as required, and the struct and list tags are read against the static
   * templates.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.title = inputStream.readString(0, true);
    this.subhead = inputStream.readString(1, false);
    this.action = ((Action)inputStream.read(cache_action, 2, false));
    this.markLabelList = ((ArrayList)inputStream.read(cache_markLabelList, 3, false));
    this.subMarkLabelList = ((ArrayList)inputStream.read(cache_subMarkLabelList, 4, false));
    this.reportParams = inputStream.readString(5, false);
    this.deafultTitle = inputStream.readString(6, false);
    this.style = inputStream.read(this.style, 7, false);
    this.userPhotoAction = ((Action)inputStream.read(cache_userPhotoAction, 8, false));
    this.reportKey = inputStream.readString(9, false);
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getSubhead()
  {
    return this.subhead;
  }

  public Action getAction()
  {
    return this.action;
  }

  public ArrayList<MarkLabel> getMarkLabelList()
  {
    return this.markLabelList;
  }

  public ArrayList<MarkLabel> getSubMarkLabelList()
  {
    return this.subMarkLabelList;
  }

  public String getReportParams()
  {
    return this.reportParams;
  }

  public String getDeafultTitle()
  {
    return this.deafultTitle;
  }

  public byte getStyle()
  {
    return this.style;
  }

  public Action getUserPhotoAction()
  {
    return this.userPhotoAction;
  }

  public String getReportKey()
  {
    return this.reportKey;
  }

  public void setAction(Action action)
  {
    this.action = action;
  }

  public void setDeafultTitle(String deafultTitle)
  {
    this.deafultTitle = deafultTitle;
  }

  public void setMarkLabelList(ArrayList<MarkLabel> markLabelList)
  {
    this.markLabelList = markLabelList;
  }

  public void setReportKey(String reportKey)
  {
    this.reportKey = reportKey;
  }

  public void setReportParams(String reportParams)
  {
    this.reportParams = reportParams;
  }

  public void setStyle(byte style)
  {
    this.style = style;
  }

  public void setSubMarkLabelList(ArrayList<MarkLabel> subMarkLabelList)
  {
    this.subMarkLabelList = subMarkLabelList;
  }

  public void setSubhead(String subhead)
  {
    this.subhead = subhead;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setUserPhotoAction(Action userPhotoAction)
  {
    this.userPhotoAction = userPhotoAction;
  }

  /**
   * Eight of the ten fields are null-checked before writing. title at tag 0 and the primitive
   * style at tag 7 are written unconditionally.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.title, 0);
    if (this.subhead != null)
      outputStream.write(this.subhead, 1);
    if (this.action != null)
      outputStream.write(this.action, 2);
    if (this.markLabelList != null)
      outputStream.write(this.markLabelList, 3);
    if (this.subMarkLabelList != null)
      outputStream.write(this.subMarkLabelList, 4);
    if (this.reportParams != null)
      outputStream.write(this.reportParams, 5);
    if (this.deafultTitle != null)
      outputStream.write(this.deafultTitle, 6);
    outputStream.write(this.style, 7);
    if (this.userPhotoAction != null)
      outputStream.write(this.userPhotoAction, 8);
    if (this.reportKey != null)
      outputStream.write(this.reportKey, 9);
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

  /**
   * Builds the four templates once at class load. Each MarkLabel list gets its own element
   * instance.
   */
  static
  {
    cache_action = new Action();
    cache_markLabelList = new ArrayList();
    MarkLabel markLabel = new MarkLabel();
    cache_markLabelList.add(markLabel);
    cache_subMarkLabelList = new ArrayList();
    MarkLabel subMarkLabel = new MarkLabel();
    cache_subMarkLabelList.add(subMarkLabel);
    cache_userPhotoAction = new Action();
  }
}
