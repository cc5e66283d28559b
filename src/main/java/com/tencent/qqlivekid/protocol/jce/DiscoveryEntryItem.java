/*
 * Holds one discovery entry (an image URL, a title, an optional Action and an integer item type)
 * and converts it to and from the JCE tagged binary format. readFrom and writeTo use the same tag
 * numbers: 0 imageUrl, 1 title, 2 action, 3 itemType. A change to one method must be mirrored in
 * the other, or encoded data will no longer decode. display and displaySimple walk the fields in
 * that same tag order to build debug text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DiscoveryEntryItem
  extends JceStruct
  implements Cloneable
{
  /**
   * Template that tells the input stream which struct type to build when decoding tag 2; readFrom
   * passes it only as that template, so one static object serves every instance.
   */
  static Action cache_action = new Action();
  public Action action = null;
  public String imageUrl = "";
  public int itemType = 0;
  public String title = "";
  
  public DiscoveryEntryItem() {}
  
  public DiscoveryEntryItem(String imageUrl, String title, Action action, int itemType)
  {
    this.imageUrl = imageUrl;
    this.title = title;
    this.action = action;
    this.itemType = itemType;
  }
  
  public String className()
  {
    return "jce.DiscoveryEntryItem";
  }
  
  /**
   * Object.clone makes a shallow copy, so the copy and the original share the same Action object;
   * the three String and int fields need no deeper copy.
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
   * Compares all four fields in tag order through JceUtil.equals and stops at the first mismatch;
   * a null argument gives false.
   */
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    o = (DiscoveryEntryItem)o;
    return (JceUtil.equals(this.imageUrl, ((DiscoveryEntryItem)o).imageUrl)) && (JceUtil.equals(this.title, ((DiscoveryEntryItem)o).title)) && (JceUtil.equals(this.action, ((DiscoveryEntryItem)o).action)) && (JceUtil.equals(this.itemType, ((DiscoveryEntryItem)o).itemType));
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.DiscoveryEntryItem";
  }
  
  /**
   * Prints a stack trace and returns 0 for every instance, so objects that equals calls equal
   * always share a hash code.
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
    // Tags 0 and 1 are read as required, so a message lacking either fails to decode; tags 2 and 3
    // are optional.
    this.imageUrl = stream.readString(0, true);
    this.title = stream.readString(1, true);
    this.action = ((Action)stream.read(cache_action, 2, false));
    // The current itemType is passed as the fallback value, so an absent tag 3 leaves it at 0 on a
    // freshly built object.
    this.itemType = stream.read(this.itemType, 3, false);
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.imageUrl, 0);
    stream.write(this.title, 1);
    // A null action is left out of the output rather than written, and the reader then sees tag 2
    // as a missing optional field.
    if (this.action != null) {
      stream.write(this.action, 2);
    }
    stream.write(this.itemType, 3);
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.imageUrl, "imageUrl");
    displayer.display(this.title, "title");
    displayer.display(this.action, "action");
    displayer.display(this.itemType, "itemType");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.imageUrl, true);
    displayer.displaySimple(this.title, true);
    displayer.displaySimple(this.action, true);
    // Each call passes true to put a separator after its field; only the last field passes false,
    // so no separator trails the line.
    displayer.displaySimple(this.itemType, false);
  }
  
  public Action getAction()
  {
    return this.action;
  }
  
  public String getImageUrl()
  {
    return this.imageUrl;
  }
  
  public int getItemType()
  {
    return this.itemType;
  }
  
  public String getTitle()
  {
    return this.title;
  }
  
  public void setAction(Action action)
  {
    this.action = action;
  }
  
  public void setImageUrl(String imageUrl)
  {
    this.imageUrl = imageUrl;
  }
  
  public void setItemType(int itemType)
  {
    this.itemType = itemType;
  }
  
  public void setTitle(String title)
  {
    this.title = title;
  }
}
