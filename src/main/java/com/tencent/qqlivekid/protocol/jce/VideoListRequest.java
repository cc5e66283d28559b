package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The type Video list request.
 */
public final class VideoListRequest
    extends JceStruct
    implements Cloneable
{

  /**
   * The Channel id.
   */
  public String channelId = "";
  /**
   * The Filter value.
   */
  public String filterValue = "";
  /**
   * The Page context.
   */
  public String pageContext = "";
  /**
   * The Filtertype.
   */
  public int filtertype = 0;

  /**
   * Instantiates a new Video list request.
   */
  public VideoListRequest()
  {
  }

  /**
   * Instantiates a new Video list request.
   *
   * @param channelId the channel id
   * @param filterValue the filter value
   * @param pageContext the page context
   * @param filtertype the filtertype
   */
  public VideoListRequest(String channelId, String filterValue, String pageContext, int filtertype)
  {
    // Stores the caller's strings as given. A null filterValue or pageContext drops that tag from
    // writeTo's output.
    this.channelId = channelId;
    this.filterValue = filterValue;
    this.pageContext = pageContext;
    this.filtertype = filtertype;
  }

  /**
   * Get channel id string.
   *
   * @return the string
   */
  public String getChannelId()
  {
    return this.channelId;
  }

  /**
   * Sets channel id.
   *
   * @param channelId the channel id
   */
  public void setChannelId(String channelId)
  {
    this.channelId = channelId;
  }

  /**
   * Get filter value string.
   *
   * @return the string
   */
  public String getFilterValue()
  {
    return this.filterValue;
  }

  /**
   * Sets filter value.
   *
   * @param filterValue the filter value
   */
  public void setFilterValue(String filterValue)
  {
    this.filterValue = filterValue;
  }

  /**
   * Get page context string.
   *
   * @return the string
   */
  public String getPageContext()
  {
    return this.pageContext;
  }

  /**
   * Sets page context.
   *
   * @param pageContext the page context
   */
  public void setPageContext(String pageContext)
  {
    this.pageContext = pageContext;
  }

  /**
   * Get filtertype int.
   *
   * @return the int
   */
  public int getFiltertype()
  {
    return this.filtertype;
  }

  /**
   * Sets filtertype.
   *
   * @param filtertype the filtertype
   */
  public void setFiltertype(int filtertype)
  {
    this.filtertype = filtertype;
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
    VideoListRequest request = (VideoListRequest)o;
    return (JceUtil.equals(this.channelId, request.channelId)) && (JceUtil.equals(this.filterValue, request.filterValue)) && (JceUtil.equals(this.pageContext, request.pageContext)) && (JceUtil.equals(this.filtertype, request.filtertype));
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
    // channelId and filtertype are always written. filterValue and pageContext are written only
    // when non-null.
    stream.write(this.channelId, 0);
    if (this.filterValue != null) {
      stream.write(this.filterValue, 1);
    }
    if (this.pageContext != null) {
      stream.write(this.pageContext, 2);
    }
    // filtertype is a primitive, so tag 3 is always present. A request that never set it sends 0.
    stream.write(this.filtertype, 3);
  }

  /**
   * Read from.
   *
   * @param stream the jce input stream
   */
  public void readFrom(JceInputStream stream)
  {
    // Tag 0 is read as required (true), which matches writeTo always emitting it. Tags 1 to 3 may
    // be absent.
    this.channelId = stream.readString(0, true);
    this.filterValue = stream.readString(1, false);
    this.pageContext = stream.readString(2, false);
    // The current filtertype is passed as the fallback, so a missing tag 3 leaves the field
    // unchanged: 0 on a new instance.
    this.filtertype = stream.read(this.filtertype, 3, false);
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
    displayer.display(this.channelId, "channelId");
    displayer.display(this.filterValue, "filterValue");
    displayer.display(this.pageContext, "pageContext");
    displayer.display(this.filtertype, "filtertype");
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
    displayer.displaySimple(this.channelId, true);
    displayer.displaySimple(this.filterValue, true);
    displayer.displaySimple(this.pageContext, true);
    // The separator flag is false only for the last field, filtertype.
    displayer.displaySimple(this.filtertype, false);
  }

  /**
   * Class name string.
   *
   * @return the string
   */
  public String className()
  {
    return "jce.VideoListRequest";
  }

  /**
   * Full class name string.
   *
   * @return the string
   */
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.VideoListRequest";
  }
}
