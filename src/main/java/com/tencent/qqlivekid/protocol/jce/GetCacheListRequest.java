/*
 * Holds the parameters of a cache-list request as a JCE struct and converts them to and from the
 * tagged binary form. writeTo emits each field under a fixed numeric tag from 0 to 6, and readFrom
 * reads the same tags back in the same order. Every tag is read as optional, so a peer may leave
 * any of them out. The getters and setters only swap field values, while display and displaySimple
 * render the same seven fields in tag order for logging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCacheListRequest extends JceStruct
  implements Cloneable
{
  /**
   * String fields start as empty strings rather than null, so a freshly built request writes every
   * tag; a field later set to null is left out of the output instead.
   */
  public String lid = "";
  public String cid = "";
  public String vid = "";
  public String pageContext = "";
  public String definition = "";

  public int requestType = 0;
  public String cacheDataKey = "";

  public GetCacheListRequest()
  {
  }

  /**
   * Stores the arguments as given, with no null check; any string passed as null is skipped by
   * writeTo.
   */
  public GetCacheListRequest(String lid, String cid, String vid, String pageContext, String definition, int requestType, String cacheDataKey)
  {
    this.lid = lid;
    this.cid = cid;
    this.vid = vid;
    this.pageContext = pageContext;
    this.definition = definition;
    this.requestType = requestType;
    this.cacheDataKey = cacheDataKey;
  }

  public String getLid()
  {
    return this.lid;
  }

  public void setLid(String lid)
  {
    this.lid = lid;
  }

  public String getCid()
  {
    return this.cid;
  }

  public void setCid(String cid)
  {
    this.cid = cid;
  }

  public String getVid()
  {
    return this.vid;
  }

  public void setVid(String vid)
  {
    this.vid = vid;
  }

  public String getPageContext()
  {
    return this.pageContext;
  }

  public void setPageContext(String pageContext)
  {
    this.pageContext = pageContext;
  }

  public String getDefinition()
  {
    return this.definition;
  }

  public void setDefinition(String definition)
  {
    this.definition = definition;
  }

  public int getRequestType()
  {
    return this.requestType;
  }

  public void setRequestType(int requestType)
  {
    this.requestType = requestType;
  }

  public String getCacheDataKey()
  {
    return this.cacheDataKey;
  }

  public void setCacheDataKey(String cacheDataKey)
  {
    this.cacheDataKey = cacheDataKey;
  }

  /**
   * Compares all seven fields pairwise through JceUtil.equals and stops at the first mismatch.
   */
  public boolean equals(Object other) {
    if (other == null)
      return false;
    GetCacheListRequest request = (GetCacheListRequest)other;
    return (JceUtil.equals(this.lid, request.lid)) && (JceUtil.equals(this.cid, request.cid)) && (JceUtil.equals(this.vid, request.vid)) && (JceUtil.equals(this.pageContext, request.pageContext)) && (JceUtil.equals(this.definition, request.definition)) && (JceUtil.equals(this.requestType, request.requestType)) && (JceUtil.equals(this.cacheDataKey, request.cacheDataKey));
  }

  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e) {
      e.printStackTrace();
    }return 0;
  }

  /**
   * Delegates to the superclass clone; if that throws CloneNotSupportedException, the exception is
   * swallowed and null is returned.
   */
  public Object clone()
  {
    Object copy = null;
    try {
      copy = super.clone();
    }
    catch (CloneNotSupportedException ignored)
    {
    }
    return copy;
  }

  /**
   * The tag numbers here must match those in readFrom and on the peer side, because renumbering or
   * reusing a tag breaks decoding of existing messages. Null strings are skipped, while
   * requestType is a primitive and is always written under tag 5.
   */
  public void writeTo(JceOutputStream stream) {
    if (this.lid != null)
      stream.write(this.lid, 0);
    if (this.cid != null)
      stream.write(this.cid, 1);
    if (this.vid != null)
      stream.write(this.vid, 2);
    if (this.pageContext != null)
      stream.write(this.pageContext, 3);
    if (this.definition != null)
      stream.write(this.definition, 4);
    stream.write(this.requestType, 5);
    if (this.cacheDataKey != null)
      stream.write(this.cacheDataKey, 6);
  }

  /**
   * Each field is overwritten from its own tag, and because every read passes false as the
   * required flag, a missing tag does not raise a decode error.
   */
  public void readFrom(JceInputStream stream) {
    this.lid = stream.readString(0, false);
    this.cid = stream.readString(1, false);
    this.vid = stream.readString(2, false);
    this.pageContext = stream.readString(3, false);
    this.definition = stream.readString(4, false);
    // The current requestType is passed as the default, so if tag 5 is absent the field keeps its
    // value, for example 0 on a fresh instance.
    this.requestType = stream.read(this.requestType, 5, false);
    this.cacheDataKey = stream.readString(6, false);
  }

  public void display(StringBuilder builder, int level) {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.lid, "lid");
    displayer.display(this.cid, "cid");
    displayer.display(this.vid, "vid");
    displayer.display(this.pageContext, "pageContext");
    displayer.display(this.definition, "definition");
    displayer.display(this.requestType, "requestType");
    displayer.display(this.cacheDataKey, "cacheDataKey");
  }

  /**
   * The second argument is true for every field except cacheDataKey, so a separator goes between
   * fields but not after the last one.
   */
  public void displaySimple(StringBuilder builder, int level) {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.lid, true);
    displayer.displaySimple(this.cid, true);
    displayer.displaySimple(this.vid, true);
    displayer.displaySimple(this.pageContext, true);
    displayer.displaySimple(this.definition, true);
    displayer.displaySimple(this.requestType, true);
    displayer.displaySimple(this.cacheDataKey, false);
  }

  /**
   * Returns the short struct name; fullClassName below returns the package-qualified name.
   */
  public String className() {
    return "jce.GetCacheListRequest";
  }

  public String fullClassName() {
    return "com.tencent.qqlivekid.protocol.jce.GetCacheListRequest";
  }
}
