/*
 * Carries one page of comment results as a JCE struct: an error code, a paging flag and context, a
 * total count, and two lists of CommentItem, under tags 0 to 5. Two static one-element prototype
 * lists, both holding CommentItem, are prepared once at class load and passed to readFrom so the
 * stream knows which element type to build for tags 4 and 5. Unlike the cache-list response, both
 * errCode and hasNextPage are required on decode. writeTo emits the same tags in the same order
 * and skips null string and list fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetCommentListResponse extends JceStruct
  implements Cloneable
{
  // Prototype lists telling the reader which element type to decode
  static ArrayList<CommentItem> cache_commentList = new ArrayList<>();
  /**
   * The static block below fills this list, and it is kept apart from cache_commentList even
   * though both lists hold the same element type.
   */
  static ArrayList<CommentItem> cache_hotCommentList;
  public int errCode = 0;
  /**
   * Because tag 1 is required in readFrom, this default only matters for instances built locally;
   * after a successful decode, the field always holds the value from the buffer.
   */
  public boolean hasNextPage = true;
  public String pageContext = "";
  public int commentCount = 0;
  /**
   * Both lists start as null, so writeTo omits tags 4 and 5 until a list is assigned.
   */
  public ArrayList<CommentItem> commentList = null;
  public ArrayList<CommentItem> hotCommentList = null;

  public GetCommentListResponse()
  {
  }

  /**
   * Stores the list references exactly as passed, so the caller's later changes to those lists are
   * visible through this response.
   */
  public GetCommentListResponse(int errCode, boolean hasNextPage, String pageContext, int commentCount, ArrayList<CommentItem> commentList, ArrayList<CommentItem> hotCommentList)
  {
    this.errCode = errCode;
    this.hasNextPage = hasNextPage;
    this.pageContext = pageContext;
    this.commentCount = commentCount;
    this.commentList = commentList;
    this.hotCommentList = hotCommentList;
  }

  public int getErrCode()
  {
    return this.errCode;
  }

  public void setErrCode(int errCode)
  {
    this.errCode = errCode;
  }

  public boolean getHasNextPage()
  {
    return this.hasNextPage;
  }

  public void setHasNextPage(boolean hasNextPage)
  {
    this.hasNextPage = hasNextPage;
  }

  public String getPageContext()
  {
    return this.pageContext;
  }

  public void setPageContext(String pageContext)
  {
    this.pageContext = pageContext;
  }

  public int getCommentCount()
  {
    return this.commentCount;
  }

  public void setCommentCount(int commentCount)
  {
    this.commentCount = commentCount;
  }

  public ArrayList<CommentItem> getCommentList()
  {
    return this.commentList;
  }

  public void setCommentList(ArrayList<CommentItem> commentList)
  {
    this.commentList = commentList;
  }

  public ArrayList<CommentItem> getHotCommentList()
  {
    return this.hotCommentList;
  }

  public void setHotCommentList(ArrayList<CommentItem> hotCommentList)
  {
    this.hotCommentList = hotCommentList;
  }

  public boolean equals(Object other) {
    if (other == null)
      return false;
    // Compares all six fields, including both lists, through JceUtil.equals; list equality depends
    // on how CommentItem defines equals.
    GetCommentListResponse response = (GetCommentListResponse)other;
    return (JceUtil.equals(this.errCode, response.errCode)) && (JceUtil.equals(this.hasNextPage, response.hasNextPage)) && (JceUtil.equals(this.pageContext, response.pageContext)) && (JceUtil.equals(this.commentCount, response.commentCount)) && (JceUtil.equals(this.commentList, response.commentList)) && (JceUtil.equals(this.hotCommentList, response.hotCommentList));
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
   * Runs once at class load, after the cache_commentList field initializer above, because static
   * initializers execute in textual order. Each prototype receives one default CommentItem.
   */
  static
  {
    CommentItem item = new CommentItem();
    cache_commentList.add(item);
    cache_hotCommentList = new ArrayList<>();
    CommentItem hotItem = new CommentItem();
    cache_hotCommentList.add(hotItem);
  }

  /**
   * errCode, hasNextPage and commentCount are always written, while pageContext and the two lists
   * are written only when non-null. The tags must match readFrom.
   */
  public void writeTo(JceOutputStream stream) {
    stream.write(this.errCode, 0);
    stream.write(this.hasNextPage, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.commentCount, 3);
    if (this.commentList != null)
      stream.write(this.commentList, 4);
    if (this.hotCommentList != null)
      stream.write(this.hotCommentList, 5);
  }

  public void readFrom(JceInputStream stream) {
    this.errCode = stream.read(this.errCode, 0, true);
    // Unlike GetCacheListResponse, tag 1 is required here, so a buffer without it fails to decode.
    this.hasNextPage = stream.read(this.hasNextPage, 1, true);
    this.pageContext = stream.readString(2, false);
    this.commentCount = stream.read(this.commentCount, 3, false);
    // The prototypes only tell the stream which element type to build. Each decoded result is cast
    // to a raw ArrayList and replaces the field, which may end up null if the tag is absent.
    this.commentList = ((ArrayList)stream.read(cache_commentList, 4, false));
    this.hotCommentList = ((ArrayList)stream.read(cache_hotCommentList, 5, false));
  }

  public void display(StringBuilder builder, int level) {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.errCode, "errCode");
    displayer.display(this.hasNextPage, "hasNextPage");
    displayer.display(this.pageContext, "pageContext");
    displayer.display(this.commentCount, "commentCount");
    displayer.display(this.commentList, "commentList");
    displayer.display(this.hotCommentList, "hotCommentList");
  }

  /**
   * Every field except hotCommentList passes true, so a separator goes between fields but not
   * after the last one.
   */
  public void displaySimple(StringBuilder builder, int level) {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.errCode, true);
    displayer.displaySimple(this.hasNextPage, true);
    displayer.displaySimple(this.pageContext, true);
    displayer.displaySimple(this.commentCount, true);
    displayer.displaySimple(this.commentList, true);
    displayer.displaySimple(this.hotCommentList, false);
  }

  public String className() {
    return "jce.GetCommentListResponse";
  }

  public String fullClassName() {
    return "com.tencent.qqlivekid.protocol.jce.GetCommentListResponse";
  }
}
