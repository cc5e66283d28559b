/*
 * Holds the parameters of a comment-list request as a JCE struct, encoding seven fields under tags
 * 0 to 6 in writeTo and decoding the same tags in readFrom. commentKey, under tag 0, is the only
 * field written without a null check and the only one read as required, so an encoded request is
 * expected to carry it. When their tag is absent on decode, the integer fields keep their current
 * value. The accessors and display helpers touch the same fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCommentListRequest extends JceStruct
  implements Cloneable
{
  public String commentKey = "";
  public String pageContext = "";
  public String filterKey = "";
  public String vid = "";

  public int pageFlag = 0;
  public String lastId = "";

  public int scene = 0;

  public GetCommentListRequest()
  {
  }

  /**
   * Stores every argument as given, with no null check. Strings other than commentKey are skipped
   * by writeTo when null.
   */
  public GetCommentListRequest(String commentKey, String pageContext, String filterKey, String vid, int pageFlag, String lastId, int scene)
  {
    this.commentKey = commentKey;
    this.pageContext = pageContext;
    this.filterKey = filterKey;
    this.vid = vid;
    this.pageFlag = pageFlag;
    this.lastId = lastId;
    this.scene = scene;
  }

  public String getCommentKey()
  {
    return this.commentKey;
  }

  public void setCommentKey(String commentKey)
  {
    this.commentKey = commentKey;
  }

  public String getPageContext()
  {
    return this.pageContext;
  }

  public void setPageContext(String pageContext)
  {
    this.pageContext = pageContext;
  }

  public String getFilterKey()
  {
    return this.filterKey;
  }

  public void setFilterKey(String filterKey)
  {
    this.filterKey = filterKey;
  }

  public String getVid()
  {
    return this.vid;
  }

  public void setVid(String vid)
  {
    this.vid = vid;
  }

  public int getPageFlag()
  {
    return this.pageFlag;
  }

  public void setPageFlag(int pageFlag)
  {
    this.pageFlag = pageFlag;
  }

  public String getLastId()
  {
    return this.lastId;
  }

  public void setLastId(String lastId)
  {
    this.lastId = lastId;
  }

  public int getScene()
  {
    return this.scene;
  }

  public void setScene(int scene)
  {
    this.scene = scene;
  }

  /**
   * Compares all seven fields pairwise through JceUtil.equals and stops at the first mismatch.
   */
  public boolean equals(Object other) {
    if (other == null)
      return false;
    GetCommentListRequest request = (GetCommentListRequest)other;
    return (JceUtil.equals(this.commentKey, request.commentKey)) && (JceUtil.equals(this.pageContext, request.pageContext)) && (JceUtil.equals(this.filterKey, request.filterKey)) && (JceUtil.equals(this.vid, request.vid)) && (JceUtil.equals(this.pageFlag, request.pageFlag)) && (JceUtil.equals(this.lastId, request.lastId)) && (JceUtil.equals(this.scene, request.scene));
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
   * Delegates to the superclass clone and returns null if CloneNotSupportedException is thrown.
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
   * Tag 0 is written unconditionally to match the required read in readFrom. The other strings are
   * skipped when null, and the two ints are always written. The tags must stay aligned with
   * readFrom.
   */
  public void writeTo(JceOutputStream stream) {
    stream.write(this.commentKey, 0);
    if (this.pageContext != null)
      stream.write(this.pageContext, 1);
    if (this.filterKey != null)
      stream.write(this.filterKey, 2);
    if (this.vid != null)
      stream.write(this.vid, 3);
    stream.write(this.pageFlag, 4);
    if (this.lastId != null)
      stream.write(this.lastId, 5);
    stream.write(this.scene, 6);
  }

  public void readFrom(JceInputStream stream) {
    // This is a required read, so a buffer lacking tag 0 makes decoding fail rather than leaving
    // commentKey unset.
    this.commentKey = stream.readString(0, true);
    this.pageContext = stream.readString(1, false);
    this.filterKey = stream.readString(2, false);
    this.vid = stream.readString(3, false);
    // The current value is passed as the default, so if tag 4 is missing pageFlag keeps what it
    // held, for example 0 on a fresh instance; scene below behaves the same way for tag 6.
    this.pageFlag = stream.read(this.pageFlag, 4, false);
    this.lastId = stream.readString(5, false);
    this.scene = stream.read(this.scene, 6, false);
  }

  public void display(StringBuilder builder, int level) {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.commentKey, "commentKey");
    displayer.display(this.pageContext, "pageContext");
    displayer.display(this.filterKey, "filterKey");
    displayer.display(this.vid, "vid");
    displayer.display(this.pageFlag, "pageFlag");
    displayer.display(this.lastId, "lastId");
    displayer.display(this.scene, "scene");
  }

  /**
   * Every field except scene passes true, so separators appear only between fields.
   */
  public void displaySimple(StringBuilder builder, int level) {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.commentKey, true);
    displayer.displaySimple(this.pageContext, true);
    displayer.displaySimple(this.filterKey, true);
    displayer.displaySimple(this.vid, true);
    displayer.displaySimple(this.pageFlag, true);
    displayer.displaySimple(this.lastId, true);
    displayer.displaySimple(this.scene, false);
  }

  /**
   * Returns the short struct name; fullClassName returns the package-qualified name.
   */
  public String className() {
    return "jce.GetCommentListRequest";
  }

  public String fullClassName() {
    return "com.tencent.qqlivekid.protocol.jce.GetCommentListRequest";
  }
}
