package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * The type Video list video info response.
 */
public final class VideoListVideoInfoResponse
    extends JceStruct
    implements Cloneable
{
  /**
   * Decoding template for itemDatas. The one VideoInfoPosterItem gives stream.read the element
   * type. The decoded items are new objects, not this sample.
   */
  static ArrayList<VideoInfoPosterItem> cache_itemDatas = new ArrayList();
  static
  {
    cache_itemDatas.add(new VideoInfoPosterItem());
  }

  /**
   * The Err code.
   */
  public int errCode = 0;
  /**
   * The Item datas.
   */
  public ArrayList<VideoInfoPosterItem> itemDatas = null;

  /**
   * Instantiates a new Video list video info response.
   */
  public VideoListVideoInfoResponse() {}

  /**
   * Instantiates a new Video list video info response.
   *
   * @param errCode the err code
   * @param itemDatas the item datas
   */
  public VideoListVideoInfoResponse(int errCode, ArrayList<VideoInfoPosterItem> itemDatas)
  {
    // Stores the given list reference, shared with the caller.
    this.errCode = errCode;
    this.itemDatas = itemDatas;
  }

  /**
   * Get err code int.
   *
   * @return the int
   */
  public int getErrCode()
  {
    return this.errCode;
  }

  /**
   * Sets err code.
   *
   * @param errCode the err code
   */
  public void setErrCode(int errCode)
  {
    this.errCode = errCode;
  }

  /**
   * Get item datas array list.
   *
   * @return the array list
   */
  public ArrayList<VideoInfoPosterItem> getItemDatas()
  {
    return this.itemDatas;
  }

  /**
   * Sets item datas.
   *
   * @param itemDatas the item datas
   */
  public void setItemDatas(ArrayList<VideoInfoPosterItem> itemDatas)
  {
    this.itemDatas = itemDatas;
  }

  /**
   * Equals boolean.
   *
   * @param o the object
   * @return the boolean
   */
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    VideoListVideoInfoResponse response = (VideoListVideoInfoResponse)o;
    return (JceUtil.equals(this.errCode, response.errCode)) && (JceUtil.equals(this.itemDatas, response.itemDatas));
  }

  /**
   * Hash code int.
   *
   * @return the int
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
   * Clone object.
   *
   * @return the object
   */
  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e) {}
    return null;
  }

  /**
   * Write to.
   *
   * @param stream the jce output stream
   */
  public void writeTo(JceOutputStream stream)
  {
    // errCode is always written. itemDatas is written only when non-null, so a response with no
    // list carries tag 0 alone.
    stream.write(this.errCode, 0);
    if (this.itemDatas != null) {
      stream.write(this.itemDatas, 1);
    }
  }

  /**
   * Read from.
   *
   * @param stream the jce input stream
   */
  public void readFrom(JceInputStream stream)
  {
    // errCode is read as required. itemDatas is optional, which matches writeTo skipping a null
    // list.
    this.errCode = stream.read(this.errCode, 0, true);
    // The cast is unchecked. The element type depends on cache_itemDatas holding a
    // VideoInfoPosterItem.
    this.itemDatas = ((ArrayList)stream.read(cache_itemDatas, 1, false));
  }

  /**
   * Display.
   *
   * @param builder the string builder
   * @param level the level
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.errCode, "errCode");
    displayer.display(this.itemDatas, "itemDatas");
  }

  /**
   * Display simple.
   *
   * @param builder the string builder
   * @param level the level
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.errCode, true);
    displayer.displaySimple(this.itemDatas, false);
  }

  /**
   * Class name string.
   *
   * @return the string
   */
  public String className()
  {
    return "jce.VideoListVideoInfoResponse";
  }

  /**
   * Full class name string.
   *
   * @return the string
   */
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.VideoListVideoInfoResponse";
  }
}
