/*
 * Holds an animation record of a URL, a duration and an id, and converts it to and from the JCE
 * tagged form. writeTo and readFrom use tags 0, 1 and 2 in the same order, and all three tags are
 * required on read. display and displaySimple print the fields in that same order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GiftAnimation extends JceStruct
  implements Cloneable
{
  public int animDuration = 0;
  /**
   * Both strings start as the empty string rather than null, so a freshly built instance has a
   * value for every tag writeTo emits.
   */
  public String animId = "";
  public String animUrl = "";

  public GiftAnimation()
  {
  }

  public GiftAnimation(String animUrl, int animDuration, String animId)
  {
    this.animUrl = animUrl;
    this.animDuration = animDuration;
    this.animId = animId;
  }

  public String className()
  {
    return "jce.GiftAnimation";
  }

  /**
   * Object.clone copies the three fields into a new instance; null is returned only if cloning is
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
    displayer.display(this.animUrl, "animUrl");
    displayer.display(this.animDuration, "animDuration");
    displayer.display(this.animId, "animId");
  }

  /**
   * true after animUrl and animDuration and false after animId marks that animId is the last field
   * printed.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.animUrl, true);
    displayer.displaySimple(this.animDuration, true);
    displayer.displaySimple(this.animId, false);
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    GiftAnimation animation = (GiftAnimation)other;
    return (JceUtil.equals(this.animUrl, animation.animUrl)) && (JceUtil.equals(this.animDuration, animation.animDuration)) && (JceUtil.equals(this.animId, animation.animId));
  }

  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.GiftAnimation";
  }

  public int getAnimDuration()
  {
    return this.animDuration;
  }

  public String getAnimId()
  {
    return this.animId;
  }

  public String getAnimUrl()
  {
    return this.animUrl;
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
   * Every tag is read with the required flag set, so an incoming message must carry all three
   * fields; tags must stay equal to those in writeTo.
   */
  public void readFrom(JceInputStream stream)
  {
    this.animUrl = stream.readString(0, true);
    this.animDuration = stream.read(this.animDuration, 1, true);
    this.animId = stream.readString(2, true);
  }

  public void setAnimDuration(int animDuration)
  {
    this.animDuration = animDuration;
  }

  public void setAnimId(String animId)
  {
    this.animId = animId;
  }

  public void setAnimUrl(String animUrl)
  {
    this.animUrl = animUrl;
  }

  /**
   * No field is checked for null before writing, unlike optional struct fields elsewhere, since
   * readFrom requires every tag.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.animUrl, 0);
    stream.write(this.animDuration, 1);
    stream.write(this.animId, 2);
  }
}
