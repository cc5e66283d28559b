/*
 * Request for one primary feed's detail, serialized with JCE tags. feedId at tag 0 is the only
 * required field and is written without a null check, while the other strings are written only
 * when non-null. Tags run 0, 1, then 3 to 7, and no field uses tag 2, so a new field needs a tag
 * that readFrom and writeTo agree on.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetPrimaryFeedDetailRequest extends JceStruct
{
  public String commentId = "";
  public long commentTime = 0L;
  public String dataKey = "";
  public String feedId = "";
  public String pageContext = "";
  public int rankIndex = 0;
  public int type = 0;

  public CircleGetPrimaryFeedDetailRequest()
  {
  }

  public CircleGetPrimaryFeedDetailRequest(String feedId, String pageContext, String dataKey, String commentId, long commentTime, int type, int rankIndex)
  {
    this.feedId = feedId;
    this.pageContext = pageContext;
    this.dataKey = dataKey;
    this.commentId = commentId;
    this.commentTime = commentTime;
    this.type = type;
    this.rankIndex = rankIndex;
  }

  public final void readFrom(JceInputStream stream)
  {
    // Read with the required flag set, unlike every other field of this request.
    this.feedId = stream.readString(0, true);
    this.pageContext = stream.readString(1, false);
    this.dataKey = stream.readString(3, false);
    this.commentId = stream.readString(4, false);
    this.commentTime = stream.read(this.commentTime, 5, false);
    this.type = stream.read(this.type, 6, false);
    this.rankIndex = stream.read(this.rankIndex, 7, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.feedId, 0);
    if (this.pageContext != null)
      stream.write(this.pageContext, 1);
    if (this.dataKey != null)
      stream.write(this.dataKey, 3);
    if (this.commentId != null)
      stream.write(this.commentId, 4);
    stream.write(this.commentTime, 5);
    stream.write(this.type, 6);
    stream.write(this.rankIndex, 7);
  }
}
