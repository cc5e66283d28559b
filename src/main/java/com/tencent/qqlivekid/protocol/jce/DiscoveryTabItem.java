/*
 * Describes one tab entry on the discovery page, with an item type, a background image URL, a
 * title and subtitle with their colours, a user image URL and an optional Action. Each field has a
 * fixed JCE tag from 0 to 8, and readFrom, writeTo, display and displaySimple all take the fields
 * in that tag order. Tags 0 to 6 are required on decoding, while userImageUrl (7) and action (8)
 * may be absent. Both encoding methods must change together if a tag is added or renumbered.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DiscoveryTabItem
  extends JceStruct
  implements Cloneable
{
  /**
   * Type template for decoding tag 8; it is only handed to the stream and never changed by this
   * class, so every instance shares it.
   */
  static Action cache_action = new Action();
  public Action action = null;
  public String bgImageUrl = "";
  public int itemType = 0;
  public String subTitle = "";
  public String subTitleColor = "";
  public String title = "";
  public String titleBgColor = "";
  public String titleColor = "";
  public String userImageUrl = "";
  
  public DiscoveryTabItem() {}
  
  /**
   * Arguments follow the wire tag order 0 to 8, not the order in which the fields are declared
   * above.
   */
  public DiscoveryTabItem(int itemType, String bgImageUrl, String title, String titleColor, String titleBgColor, String subTitleColor, String subTitle, String userImageUrl, Action action)
  {
    this.itemType = itemType;
    this.bgImageUrl = bgImageUrl;
    this.title = title;
    this.titleColor = titleColor;
    this.titleBgColor = titleBgColor;
    this.subTitleColor = subTitleColor;
    this.subTitle = subTitle;
    this.userImageUrl = userImageUrl;
    this.action = action;
  }
  
  public String className()
  {
    return "jce.DiscoveryTabItem";
  }
  
  /**
   * Shallow copy from Object.clone: the String fields are immutable, but the Action reference is
   * shared between copy and original.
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
   * Checks all nine fields in tag order with JceUtil.equals, returning false at the first
   * difference; a null argument gives false.
   */
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    o = (DiscoveryTabItem)o;
    return (JceUtil.equals(this.itemType, ((DiscoveryTabItem)o).itemType)) && (JceUtil.equals(this.bgImageUrl, ((DiscoveryTabItem)o).bgImageUrl)) && (JceUtil.equals(this.title, ((DiscoveryTabItem)o).title)) && (JceUtil.equals(this.titleColor, ((DiscoveryTabItem)o).titleColor)) && (JceUtil.equals(this.titleBgColor, ((DiscoveryTabItem)o).titleBgColor)) && (JceUtil.equals(this.subTitleColor, ((DiscoveryTabItem)o).subTitleColor)) && (JceUtil.equals(this.subTitle, ((DiscoveryTabItem)o).subTitle)) && (JceUtil.equals(this.userImageUrl, ((DiscoveryTabItem)o).userImageUrl)) && (JceUtil.equals(this.action, ((DiscoveryTabItem)o).action));
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.DiscoveryTabItem";
  }
  
  /**
   * Prints a stack trace and returns 0 for every instance, which keeps equal objects on equal hash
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
    // Tags 0 to 6 are read as required, so a message missing any of them fails to decode instead
    // of leaving a default in place.
    this.itemType = stream.read(this.itemType, 0, true);
    this.bgImageUrl = stream.readString(1, true);
    this.title = stream.readString(2, true);
    this.titleColor = stream.readString(3, true);
    this.titleBgColor = stream.readString(4, true);
    this.subTitleColor = stream.readString(5, true);
    this.subTitle = stream.readString(6, true);
    // userImageUrl and action are the only optional tags here; the Action template tells the
    // stream which struct to build for tag 8.
    this.userImageUrl = stream.readString(7, false);
    this.action = ((Action)stream.read(cache_action, 8, false));
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.itemType, 0);
    stream.write(this.bgImageUrl, 1);
    stream.write(this.title, 2);
    stream.write(this.titleColor, 3);
    stream.write(this.titleBgColor, 4);
    stream.write(this.subTitleColor, 5);
    stream.write(this.subTitle, 6);
    // Tags 0 to 6 are written unconditionally because the reader requires them. The two optional
    // fields are skipped when null, so they arrive as absent tags rather than as encoded nulls.
    if (this.userImageUrl != null) {
      stream.write(this.userImageUrl, 7);
    }
    if (this.action != null) {
      stream.write(this.action, 8);
    }
  }
  
  /**
   * Appends every field with its name as the label, in the same tag order used on the wire.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.itemType, "itemType");
    displayer.display(this.bgImageUrl, "bgImageUrl");
    displayer.display(this.title, "title");
    displayer.display(this.titleColor, "titleColor");
    displayer.display(this.titleBgColor, "titleBgColor");
    displayer.display(this.subTitleColor, "subTitleColor");
    displayer.display(this.subTitle, "subTitle");
    displayer.display(this.userImageUrl, "userImageUrl");
    displayer.display(this.action, "action");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.itemType, true);
    displayer.displaySimple(this.bgImageUrl, true);
    displayer.displaySimple(this.title, true);
    displayer.displaySimple(this.titleColor, true);
    displayer.displaySimple(this.titleBgColor, true);
    displayer.displaySimple(this.subTitleColor, true);
    displayer.displaySimple(this.subTitle, true);
    displayer.displaySimple(this.userImageUrl, true);
    // Only the final field passes false, so a separator follows every field except the last.
    displayer.displaySimple(this.action, false);
  }
  
  public Action getAction()
  {
    return this.action;
  }
  
  public String getBgImageUrl()
  {
    return this.bgImageUrl;
  }
  
  public int getItemType()
  {
    return this.itemType;
  }
  
  public String getSubTitle()
  {
    return this.subTitle;
  }
  
  public String getSubTitleColor()
  {
    return this.subTitleColor;
  }
  
  public String getTitle()
  {
    return this.title;
  }
  
  public String getTitleBgColor()
  {
    return this.titleBgColor;
  }
  
  public String getTitleColor()
  {
    return this.titleColor;
  }
  
  public String getUserImageUrl()
  {
    return this.userImageUrl;
  }
  
  public void setAction(Action action)
  {
    this.action = action;
  }
  
  public void setBgImageUrl(String bgImageUrl)
  {
    this.bgImageUrl = bgImageUrl;
  }
  
  public void setItemType(int itemType)
  {
    this.itemType = itemType;
  }
  
  public void setSubTitle(String subTitle)
  {
    this.subTitle = subTitle;
  }
  
  public void setSubTitleColor(String subTitleColor)
  {
    this.subTitleColor = subTitleColor;
  }
  
  public void setTitle(String title)
  {
    this.title = title;
  }
  
  public void setTitleBgColor(String titleBgColor)
  {
    this.titleBgColor = titleBgColor;
  }
  
  public void setTitleColor(String titleColor)
  {
    this.titleColor = titleColor;
  }
  
  public void setUserImageUrl(String userImageUrl)
  {
    this.userImageUrl = userImageUrl;
  }
}
