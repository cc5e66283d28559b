package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The type Video key item.
 */
public final class VideoKeyItem
    extends JceStruct
    implements Cloneable
{

  /**
   * The Vid.
   */
  public String vid = "";
  /**
   * The Cid.
   */
  public String cid = "";
  /**
   * The Lid.
   */
  public String lid = "";

  /**
   * Instantiates a new Video key item.
   */
  public VideoKeyItem()
  {
  }

  /**
   * Instantiates a new Video key item.
   *
   * @param vid the vid
   * @param cid the cid
   * @param lid the lid
   */
  public VideoKeyItem(String vid, String cid, String lid)
  {
    // Stores the strings as given. A null here replaces the empty-string default, and writeTo then
    // leaves that tag out.
    this.vid = vid;
    this.cid = cid;
    this.lid = lid;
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
   * Get cid string.
   *
   * @return the string
   */
  public String getCid()
  {
    return this.cid;
  }

  /**
   * Sets cid.
   *
   * @param cid the cid
   */
  public void setCid(String cid)
  {
    this.cid = cid;
  }

  /**
   * Get lid string.
   *
   * @return the string
   */
  public String getLid()
  {
    return this.lid;
  }

  /**
   * Sets lid.
   *
   * @param lid the lid
   */
  public void setLid(String lid)
  {
    this.lid = lid;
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
    VideoKeyItem item = (VideoKeyItem)o;
    return (JceUtil.equals(this.vid, item.vid)) && (JceUtil.equals(this.cid, item.cid)) && (JceUtil.equals(this.lid, item.lid));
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
    // vid, cid and lid are each written only when non-null, under tags 0, 1 and 2.
    if (this.vid != null) {
      stream.write(this.vid, 0);
    }
    if (this.cid != null) {
      stream.write(this.cid, 1);
    }
    if (this.lid != null) {
      stream.write(this.lid, 2);
    }
  }

  /**
   * Read from.
   *
   * @param stream the jce input stream
   */
  public void readFrom(JceInputStream stream)
  {
    // Tags 0 to 2 must match writeTo. None is read as required, so a stream carrying only vid
    // still decodes.
    this.vid = stream.readString(0, false);
    this.cid = stream.readString(1, false);
    this.lid = stream.readString(2, false);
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
    displayer.display(this.cid, "cid");
    displayer.display(this.lid, "lid");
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
    // Only the last field, lid, passes false for the separator flag.
    displayer.displaySimple(this.vid, true);
    displayer.displaySimple(this.cid, true);
    displayer.displaySimple(this.lid, false);
  }

  /**
   * Class name string.
   *
   * @return the string
   */
  public String className()
  {
    return "jce.VideoKeyItem";
  }

  /**
   * Full class name string.
   *
   * @return the string
   */
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.VideoKeyItem";
  }
}
