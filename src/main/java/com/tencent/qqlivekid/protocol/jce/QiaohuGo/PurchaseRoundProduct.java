/*
 * Describes one round product: a name, a list of PurchaseVideo entries, a deliverTime long and an
 * int isNew marker. writeTo encodes them under tags 0 to 3, and readFrom decodes the same tags,
 * where name and videos are required but deliverTime and isNew are optional. Decoding the video
 * list uses the static sample list built at class load. Lists of these structs are what
 * GetPurchaseRoundProductResponse carries.
 */
package com.tencent.qqlivekid.protocol.jce.QiaohuGo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PurchaseRoundProduct
  extends JceStruct
  implements Cloneable
{
  /**
   * One default PurchaseVideo kept as the element template for reading the list at tag 1.
   */
  static ArrayList<PurchaseVideo> cache_videos;
  public long deliverTime;
  public int isNew;
  public String name;
  public ArrayList<PurchaseVideo> videos;
  
  static
  {
    cache_videos = new ArrayList();
    PurchaseVideo video = new PurchaseVideo();
    cache_videos.add(video);
  }
  
  public PurchaseRoundProduct()
  {
    this.name = "";
    this.videos = null;
    this.deliverTime = 0L;
    this.isNew = 0;
  }
  
  public PurchaseRoundProduct(String name, ArrayList<PurchaseVideo> videos, long deliverTime, int isNew)
  {
    this.name = name;
    this.videos = videos;
    this.deliverTime = deliverTime;
    this.isNew = isNew;
  }
  
  public String className()
  {
    return "QiaohuGo.PurchaseRoundProduct";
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
    return copy;
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.name, "name");
    displayer.display(this.videos, "videos");
    displayer.display(this.deliverTime, "deliverTime");
    displayer.display(this.isNew, "isNew");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.name, true);
    displayer.displaySimple(this.videos, true);
    displayer.displaySimple(this.deliverTime, true);
    // isNew is the last value, so it alone passes false and gets no separator.
    displayer.displaySimple(this.isNew, false);
  }
  
  public boolean equals(Object other)
  {
    boolean result = false;
    if (other == null) {
      return result;
    }
    PurchaseRoundProduct product = (PurchaseRoundProduct)other;
    boolean same = JceUtil.equals(this.name, product.name);
    if (same)
    {
      // Lists are compared through JceUtil.equals, after name and before the two numeric fields.
      same = JceUtil.equals(this.videos, product.videos);
      if (same)
      {
        same = JceUtil.equals(this.deliverTime, product.deliverTime);
        if (same) {
          result = JceUtil.equals(this.isNew, product.isNew);
        }
      }
    }
    return result;
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.QiaohuGo.PurchaseRoundProduct";
  }
  
  public long getDeliverTime()
  {
    return this.deliverTime;
  }
  
  public int getIsNew()
  {
    return this.isNew;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public ArrayList<PurchaseVideo> getVideos()
  {
    return this.videos;
  }
  
  public int hashCode()
  {
    try
    {
      // Always yields 0 after printing the trace of a self-thrown exception.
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
    this.name = stream.readString(0, true);
    this.videos = ((ArrayList)stream.read(cache_videos, 1, true));
    // Tags 2 and 3 are optional: if absent, read returns the value passed in, so the field keeps
    // what it held before. For example, a new instance read from data lacking tag 2 ends with
    // deliverTime 0.
    this.deliverTime = stream.read(this.deliverTime, 2, false);
    this.isNew = stream.read(this.isNew, 3, false);
  }
  
  public void setDeliverTime(long deliverTime)
  {
    this.deliverTime = deliverTime;
  }
  
  public void setIsNew(int isNew)
  {
    this.isNew = isNew;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public void setVideos(ArrayList<PurchaseVideo> videos)
  {
    this.videos = videos;
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.name, 0);
    stream.write(this.videos, 1);
    stream.write(this.deliverTime, 2);
    stream.write(this.isNew, 3);
  }
}
