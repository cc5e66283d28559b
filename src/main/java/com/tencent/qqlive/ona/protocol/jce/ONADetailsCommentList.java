/*
 * Carries a comment section as JCE tags 0 to 10. It holds a feed list, comment key, paging
 * context, completeness flag, report strings, title, split line, load-more action, display limit
 * and total comment count. None of the reads sets the required flag, including the one for the
 * feed list at tag 0. writeTo checks each object field for null and always writes the boolean, int
 * and long fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADetailsCommentList extends JceStruct
{
  /**
   * Template list for tag 0; the static block fills it with one CirclePrimaryFeed so the decoder
   * knows the element type.
   */
  static ArrayList<CirclePrimaryFeed> cache_feedList;
  /**
   * Created in its declaration rather than in the static block. Java runs both in textual order at
   * class initialization, so it exists before any readFrom.
   */
  static ONALoadMoreAction cache_moreAction = new ONALoadMoreAction();
  static ONASplitLine cache_spliteLine;
  static ONAPosterTitle cache_title;
  public long allCommentNum = 0L;
  public String commentKey = "";
  public ArrayList<CirclePrimaryFeed> feedList = null;
  /**
   * Defaults to true; readFrom passes it as the fallback for tag 3.
   */
  public boolean isAllData = true;
  public int maxOutShowsize = 0;
  public ONALoadMoreAction moreAction = null;
  public String pageContext = "";
  public String reportKey = "";
  public String reportParams = "";
  public ONASplitLine spliteLine = null;
  public ONAPosterTitle title = null;

  static
  {
    cache_title = new ONAPosterTitle();
    cache_spliteLine = new ONASplitLine();
    if (cache_feedList == null)
    {
      cache_feedList = new ArrayList();
      CirclePrimaryFeed feed = new CirclePrimaryFeed();
      cache_feedList.add(feed);
    }
  }

  public ONADetailsCommentList()
  {
  }

  public ONADetailsCommentList(ArrayList<CirclePrimaryFeed> feedList, String commentKey, String pageContext, boolean isAllData, String reportParams, String reportKey, ONAPosterTitle title, ONASplitLine spliteLine, ONALoadMoreAction moreAction, int maxOutShowsize, long allCommentNum)
  {
    this.feedList = feedList;
    this.commentKey = commentKey;
    this.pageContext = pageContext;
    this.isAllData = isAllData;
    this.reportParams = reportParams;
    this.reportKey = reportKey;
    this.title = title;
    this.spliteLine = spliteLine;
    this.moreAction = moreAction;
    this.maxOutShowsize = maxOutShowsize;
    this.allCommentNum = allCommentNum;
  }

  public void readFrom(JceInputStream stream)
  {
    // Every read here is optional; the current primitive values act as fallbacks for tags 3, 9 and
    // 10.
    this.feedList = ((ArrayList)stream.read(cache_feedList, 0, false));
    this.commentKey = stream.readString(1, false);
    this.pageContext = stream.readString(2, false);
    this.isAllData = stream.read(this.isAllData, 3, false);
    this.reportParams = stream.readString(4, false);
    this.reportKey = stream.readString(5, false);
    this.title = ((ONAPosterTitle)stream.read(cache_title, 6, false));
    this.spliteLine = ((ONASplitLine)stream.read(cache_spliteLine, 7, false));
    this.moreAction = ((ONALoadMoreAction)stream.read(cache_moreAction, 8, false));
    this.maxOutShowsize = stream.read(this.maxOutShowsize, 9, false);
    // allCommentNum is a long, so counts above the int range survive the round trip at tag 10.
    this.allCommentNum = stream.read(this.allCommentNum, 10, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // Example: a default-constructed instance writes tags 1 to 5, 9 and 10. The four strings
    // default to empty and are written, while feedList, title, spliteLine and moreAction are null
    // and skipped.
    if (this.feedList != null)
      stream.write(this.feedList, 0);
    if (this.commentKey != null)
      stream.write(this.commentKey, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.isAllData, 3);
    if (this.reportParams != null)
      stream.write(this.reportParams, 4);
    if (this.reportKey != null)
      stream.write(this.reportKey, 5);
    if (this.title != null)
      stream.write(this.title, 6);
    if (this.spliteLine != null)
      stream.write(this.spliteLine, 7);
    if (this.moreAction != null)
      stream.write(this.moreAction, 8);
    stream.write(this.maxOutShowsize, 9);
    stream.write(this.allCommentNum, 10);
  }
}
