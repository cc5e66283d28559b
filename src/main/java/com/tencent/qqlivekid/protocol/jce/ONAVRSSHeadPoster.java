/*
 * Wraps a single VRSSItem as a Jce struct, encoded and decoded at tag 0, which readFrom treats as
 * required. The static cache_rssItem is built when the class loads and serves as the template the
 * reader uses for that tag. display, displaySimple and equals each work on that one field alone.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONAVRSSHeadPoster extends JceStruct
  implements Cloneable
{
  static VRSSItem cache_rssItem;
  public VRSSItem rssItem = null;

  public ONAVRSSHeadPoster()
  {
  }

  public ONAVRSSHeadPoster(VRSSItem rssItem)
  {
    this.rssItem = rssItem;
  }

  public String className()
  {
    return "jce.ONAVRSSHeadPoster";
  }

  public void display(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).display(this.rssItem, "rssItem");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).displaySimple(this.rssItem, false);
  }

  /**
   * Delegates to JceUtil.equals on rssItem; a null argument returns false.
   */
  public boolean equals(Object object)
  {
    if (object == null)
      return false;
    ONAVRSSHeadPoster other = (ONAVRSSHeadPoster)object;
    return JceUtil.equals(this.rssItem, other.rssItem);
  }

  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.ONAVRSSHeadPoster";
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

  public VRSSItem getRssItem()
  {
    return this.rssItem;
  }

  /**
   * Reads tag 0 as required, using cache_rssItem as the struct template.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.rssItem = ((VRSSItem)inputStream.read(cache_rssItem, 0, true));
  }

  public void setRssItem(VRSSItem rssItem)
  {
    this.rssItem = rssItem;
  }

  /**
   * Writes rssItem without a null check, matching the required read of tag 0.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.rssItem, 0);
  }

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

  static
  {
    cache_rssItem = new VRSSItem();
  }
}
