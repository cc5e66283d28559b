/*
 * Response with a page of primary feeds for a star timeline, coded as a JCE struct with tags 0 to
 * 4 in matching order in readFrom and writeTo. errCode is the only required field, and feedList,
 * pageContext and reportContext are omitted on write when null. reportContext comes back on tag 4,
 * the same tag the timeline request uses for its own reportContext.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetStarTimeLineResponse extends JceStruct
{
  /**
   * One blank CirclePrimaryFeed serves as the element template when the stream decodes tag 1.
   */
  static ArrayList<CirclePrimaryFeed> cache_feedList = new ArrayList();
  public int errCode = 0;
  public ArrayList<CirclePrimaryFeed> feedList = null;
  public boolean hasNextPage = true;
  public String pageContext = "";
  public String reportContext = "";

  static
  {
    CirclePrimaryFeed feed = new CirclePrimaryFeed();
    cache_feedList.add(feed);
  }

  public CircleGetStarTimeLineResponse()
  {
  }

  public CircleGetStarTimeLineResponse(int errCode, ArrayList<CirclePrimaryFeed> feedList, String pageContext, boolean hasNextPage, String reportContext)
  {
    this.errCode = errCode;
    this.feedList = feedList;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
    this.reportContext = reportContext;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.feedList = ((ArrayList)stream.read(cache_feedList, 1, false));
    this.pageContext = stream.readString(2, false);
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
    this.reportContext = stream.readString(4, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.feedList != null)
      stream.write(this.feedList, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.hasNextPage, 3);
    if (this.reportContext != null)
      stream.write(this.reportContext, 4);
  }
}
