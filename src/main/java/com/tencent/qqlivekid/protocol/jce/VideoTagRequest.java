package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The type Video tag request.
 */
public final class VideoTagRequest
    extends JceStruct
    implements Cloneable
{

  /**
   * The Vid.
   */
  public String vid = "";
  /**
   * The Pr.
   */
  public int pr = 0;

  /**
   * Instantiates a new Video tag request.
   */
  public VideoTagRequest()
  {
  }

  /**
   * Instantiates a new Video tag request.
   *
   * @param vid the vid
   * @param pr the pr
   */
  public VideoTagRequest(String vid, int pr)
  {
    // Stores vid as given. Nothing here checks it for null or empty.
    this.vid = vid;
    this.pr = pr;
  }

  /**
   * Get vid string.
   *
   * @return the string
   */
  public String getVid()
  {
    return this.vid;
  }

  /**
   * Sets vid.
   *
   * @param vid the vid
   */
  public void setVid(String vid)
  {
    this.vid = vid;
  }

  /**
   * Get pr int.
   *
   * @return the int
   */
  public int getPr()
  {
    return this.pr;
  }

  /**
   * Sets pr.
   *
   * @param pr the pr
   */
  public void setPr(int pr)
  {
    this.pr = pr;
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
    VideoTagRequest request = (VideoTagRequest)o;
    return (JceUtil.equals(this.vid, request.vid)) && (JceUtil.equals(this.pr, request.pr));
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
    // Both fields are always written: vid under tag 0, pr under tag 1.
    stream.write(this.vid, 0);
    stream.write(this.pr, 1);
  }

  /**
   * Read from.
   *
   * @param stream the jce input stream
   */
  public void readFrom(JceInputStream stream)
  {
    // vid is read as required. pr is read as optional even though writeTo always sends it, so
    // input without tag 1 still decodes.
    this.vid = stream.readString(0, true);
    // The current pr is passed as the fallback, so a missing tag 1 keeps the field's value: 0 on a
    // new instance.
    this.pr = stream.read(this.pr, 1, false);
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
    displayer.display(this.vid, "vid");
    displayer.display(this.pr, "pr");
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
    displayer.displaySimple(this.vid, true);
    // Only the last field, pr, passes false for the separator flag.
    displayer.displaySimple(this.pr, false);
  }

  /**
   * Class name string.
   *
   * @return the string
   */
  public String className()
  {
    return "jce.VideoTagRequest";
  }

  /**
   * Full class name string.
   *
   * @return the string
   */
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.VideoTagRequest";
  }
}
