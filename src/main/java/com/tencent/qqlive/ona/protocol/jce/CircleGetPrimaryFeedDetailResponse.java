/*
 * Response for a primary feed's detail, encoded and decoded as a JCE struct with tags 0 to 4 in
 * the same order on both sides. errCode is required on read. primaryFeed and pageContext are
 * skipped on write when null, while the two paging flags are always written. A newly built
 * instance reports hasNextPage true and hasPreviousPage false until readFrom or the full
 * constructor sets them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetPrimaryFeedDetailResponse extends JceStruct
{
  /**
   * Template struct that tells the stream which type to decode at tag 1; all instances share it.
   */
  static CirclePrimaryFeed cache_primaryFeed = new CirclePrimaryFeed();
  public int errCode = 0;
  public boolean hasNextPage = true;
  public boolean hasPreviousPage = false;
  public CirclePrimaryFeed primaryFeed = null;
  public String pageContext = "";

  public CircleGetPrimaryFeedDetailResponse()
  {
  }

  public CircleGetPrimaryFeedDetailResponse(int errCode, CirclePrimaryFeed primaryFeed, String pageContext, boolean hasNextPage, boolean hasPreviousPage)
  {
    this.errCode = errCode;
    this.primaryFeed = primaryFeed;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
    this.hasPreviousPage = hasPreviousPage;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.primaryFeed = ((CirclePrimaryFeed)stream.read(cache_primaryFeed, 1, false));
    this.pageContext = stream.readString(2, false);
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
    this.hasPreviousPage = stream.read(this.hasPreviousPage, 4, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.primaryFeed != null)
      stream.write(this.primaryFeed, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.hasNextPage, 3);
    stream.write(this.hasPreviousPage, 4);
  }
}
