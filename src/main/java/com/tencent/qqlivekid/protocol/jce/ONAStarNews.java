/*
 * Holds one news item as a Jce struct: text content, an image list, detail text, share and comment
 * counts, and an action. readFrom decodes these fields from a JceInputStream under tags 0 to 5,
 * and writeTo encodes them under the same tags, so the two must stay in step with each other and
 * with whoever produces the data. The static caches are built once when the class loads and give
 * the reader a template for each list and struct type. display and displaySimple turn the fields
 * into text, and equals compares them one by one in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAStarNews extends JceStruct
  implements Cloneable
{
  /**
   * Template list passed to the stream reader for tag 1; the static block puts one VideoImage in
   * it so the reader knows the element type.
   */
  static ArrayList<VideoImage> cache_imgList;
  static Action cache_action;
  /**
   * Starts as an empty string; readFrom reads it as the required tag 0 and writeTo always writes
   * it.
   */
  public String content = "";
  public ArrayList<VideoImage> imgList = null;
  public String detailInfo = "";
  public int shareNum = 0;
  public int commentNum = 0;
  public Action action = null;

  public ONAStarNews()
  {
  }

  public ONAStarNews(String content, ArrayList<VideoImage> imgList, String detailInfo, int shareNum, int commentNum, Action action)
  {
    this.content = content;
    this.imgList = imgList;
    this.detailInfo = detailInfo;
    this.shareNum = shareNum;
    this.commentNum = commentNum;
    this.action = action;
  }

  public String className()
  {
    return "jce.ONAStarNews";
  }

  /**
   * Appends every field with its name, in tag order, through one JceDisplayer at the given indent
   * level.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.content, "content");
    displayer.display(this.imgList, "imgList");
    displayer.display(this.detailInfo, "detailInfo");
    displayer.display(this.shareNum, "shareNum");
    displayer.display(this.commentNum, "commentNum");
    displayer.display(this.action, "action");
  }

  /**
   * The flag is true for every field except action, so a separator follows each value but the
   * last.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.content, true);
    displayer.displaySimple(this.imgList, true);
    displayer.displaySimple(this.detailInfo, true);
    displayer.displaySimple(this.shareNum, true);
    displayer.displaySimple(this.commentNum, true);
    displayer.displaySimple(this.action, false);
  }

  /**
   * Compares all six fields through JceUtil.equals in tag order; a null argument returns false.
   */
  public boolean equals(Object object)
  {
    if (object == null)
      return false;
    ONAStarNews other = (ONAStarNews)object;
    return (JceUtil.equals(this.content, other.content)) && (JceUtil.equals(this.imgList, other.imgList)) && (JceUtil.equals(this.detailInfo, other.detailInfo)) && (JceUtil.equals(this.shareNum, other.shareNum)) && (JceUtil.equals(this.commentNum, other.commentNum)) && (JceUtil.equals(this.action, other.action));
  }

  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.ONAStarNews";
  }

  public String getContent()
  {
    return this.content;
  }

  public int getCommentNum()
  {
    return this.commentNum;
  }

  public String getDetailInfo()
  {
    return this.detailInfo;
  }

  public ArrayList<VideoImage> getImgList()
  {
    return this.imgList;
  }

  public int getShareNum()
  {
    return this.shareNum;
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

  public Action getAction()
  {
    return this.action;
  }

  /**
   * Only tag 0 is read as required; tags 1 to 5 are optional, and each list or struct is read
   * against its static cache as a template.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.content = inputStream.readString(0, true);
    this.imgList = ((ArrayList)inputStream.read(cache_imgList, 1, false));
    this.detailInfo = inputStream.readString(2, false);
    // The current value is passed in as the default, so on a new instance shareNum stays 0 when
    // tag 3 is absent; commentNum on the next line works the same way.
    this.shareNum = inputStream.read(this.shareNum, 3, false);
    this.commentNum = inputStream.read(this.commentNum, 4, false);
    this.action = ((Action)inputStream.read(cache_action, 5, false));
  }

  public void setAction(Action action)
  {
    this.action = action;
  }

  public void setContent(String content)
  {
    this.content = content;
  }

  public void setCommentNum(int commentNum)
  {
    this.commentNum = commentNum;
  }

  public void setDetailInfo(String detailInfo)
  {
    this.detailInfo = detailInfo;
  }

  public void setImgList(ArrayList<VideoImage> imgList)
  {
    this.imgList = imgList;
  }

  public void setShareNum(int shareNum)
  {
    this.shareNum = shareNum;
  }

  /**
   * Each object field that may be null is written only when it is non-null, matching its optional
   * read; content and the two counts are written unconditionally.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.content, 0);
    if (this.imgList != null)
      outputStream.write(this.imgList, 1);
    if (this.detailInfo != null)
      outputStream.write(this.detailInfo, 2);
    outputStream.write(this.shareNum, 3);
    outputStream.write(this.commentNum, 4);
    if (this.action != null)
      outputStream.write(this.action, 5);
  }

  /**
   * Returns the result of the superclass clone, or null if that call throws
   * CloneNotSupportedException.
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
   * Builds the templates once at class load so that readFrom can pass them to the stream.
   */
  static
  {
    cache_imgList = new ArrayList();
    VideoImage videoImage = new VideoImage();
    cache_imgList.add(videoImage);
    cache_action = new Action();
  }
}
