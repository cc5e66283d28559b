/*
 * Describes one VIP product: version, year and month strings, a list of PurchaseVideo entries, a
 * deliverTime long and an int isNew marker. writeTo encodes these under tags 0 to 5 in order and
 * readFrom decodes the same tags; the first four are required and the last two optional. It
 * follows the layout of PurchaseRoundProduct but replaces the single name with three strings,
 * which shifts videos to tag 3 and the numeric fields to tags 4 and 5.
 */
package com.tencent.qqlivekid.protocol.jce.QiaohuGo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PurchaseVIPProduct
  extends JceStruct
  implements Cloneable
{
  /**
   * Decoding template for tag 3; its single PurchaseVideo element names the list's item type.
   */
  static ArrayList<PurchaseVideo> cache_videos;
  public long deliverTime;
  public int isNew;
  public String month;
  public String version;
  public ArrayList<PurchaseVideo> videos;
  /**
   * year and month are strings, read with readString, not numbers.
   */
  public String year;
  
  static
  {
    cache_videos = new ArrayList();
    PurchaseVideo video = new PurchaseVideo();
    cache_videos.add(video);
  }
  
  public PurchaseVIPProduct()
  {
    this.version = "";
    this.year = "";
    this.month = "";
    this.videos = null;
    this.deliverTime = 0L;
    // Strings start empty, videos null and the numbers 0.
    this.isNew = 0;
  }
  
  public PurchaseVIPProduct(String version, String year, String month, ArrayList<PurchaseVideo> videos, long deliverTime, int isNew)
  {
    this.version = version;
    this.year = year;
    this.month = month;
    this.videos = videos;
    this.deliverTime = deliverTime;
    this.isNew = isNew;
  }
  
  public String className()
  {
    return "QiaohuGo.PurchaseVIPProduct";
  }
  
  public Object clone()
  {
    Object copy = null;
    try
    {
      Object cloned = super.clone();
      copy = cloned;
    }
    catch (CloneNotSupportedException e) {}
    // Null is returned only if super.clone throws CloneNotSupportedException.
    return copy;
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.version, "version");
    displayer.display(this.year, "year");
    displayer.display(this.month, "month");
    displayer.display(this.videos, "videos");
    displayer.display(this.deliverTime, "deliverTime");
    displayer.display(this.isNew, "isNew");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.version, true);
    displayer.displaySimple(this.year, true);
    displayer.displaySimple(this.month, true);
    displayer.displaySimple(this.videos, true);
    displayer.displaySimple(this.deliverTime, true);
    // Every value except isNew is followed by a separator.
    displayer.displaySimple(this.isNew, false);
  }
  
  public boolean equals(Object other)
  {
    boolean result = false;
    if (other == null) {
      return result;
    }
    PurchaseVIPProduct product = (PurchaseVIPProduct)other;
    // Checks the six fields in tag order and returns true only if each pair matches.
    boolean same = JceUtil.equals(this.version, product.version);
    if (same)
    {
      same = JceUtil.equals(this.year, product.year);
      if (same)
      {
        same = JceUtil.equals(this.month, product.month);
        if (same)
        {
          same = JceUtil.equals(this.videos, product.videos);
          if (same)
          {
            same = JceUtil.equals(this.deliverTime, product.deliverTime);
            if (same) {
              result = JceUtil.equals(this.isNew, product.isNew);
            }
          }
        }
      }
    }
    return result;
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.QiaohuGo.PurchaseVIPProduct";
  }
  
  public long getDeliverTime()
  {
    return this.deliverTime;
  }
  
  public int getIsNew()
  {
    return this.isNew;
  }
  
  public String getMonth()
  {
    return this.month;
  }
  
  public String getVersion()
  {
    return this.version;
  }
  
  public ArrayList<PurchaseVideo> getVideos()
  {
    return this.videos;
  }
  
  public String getYear()
  {
    return this.year;
  }
  
  public int hashCode()
  {
    try
    {
      // Returns 0 for all instances, printing a stack trace on each call.
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  public void readFrom(JceInputStream stream)
  {
    this.version = stream.readString(0, true);
    this.year = stream.readString(1, true);
    this.month = stream.readString(2, true);
    // The list at tag 3 is built using the cache_videos template and replaces videos.
    this.videos = ((ArrayList)stream.read(cache_videos, 3, true));
    // Tags 4 and 5 may be missing; then the current field values come back unchanged. An instance
    // that last read deliverTime 5 keeps 5 if the next input lacks tag 4.
    this.deliverTime = stream.read(this.deliverTime, 4, false);
    this.isNew = stream.read(this.isNew, 5, false);
  }
  
  public void setDeliverTime(long deliverTime)
  {
    this.deliverTime = deliverTime;
  }
  
  public void setIsNew(int isNew)
  {
    this.isNew = isNew;
  }
  
  public void setMonth(String month)
  {
    this.month = month;
  }
  
  public void setVersion(String version)
  {
    this.version = version;
  }
  
  public void setVideos(ArrayList<PurchaseVideo> videos)
  {
    this.videos = videos;
  }
  
  public void setYear(String year)
  {
    this.year = year;
  }
  
  public void writeTo(JceOutputStream stream)
  {
    // Tag numbers here must match readFrom one for one, or fields decode into the wrong slots.
    stream.write(this.version, 0);
    stream.write(this.year, 1);
    stream.write(this.month, 2);
    stream.write(this.videos, 3);
    stream.write(this.deliverTime, 4);
    stream.write(this.isNew, 5);
  }
}
