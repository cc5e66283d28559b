/*
 * Records a reading position in a comic (comic id, chapter id, page offset and update time) as a
 * JCE struct whose tags 0 to 3 must match between writeTo and readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComicHistoryInfo extends JceStruct
{
  public String chapterId;
  public String comicId;
  public String pageOffset;
  public long updatetime;
  
  public ComicHistoryInfo()
  {
    this.comicId = "";
    this.chapterId = "";
    this.pageOffset = "";
    this.updatetime = 0L;
  }
  
  public ComicHistoryInfo(String comicId, String chapterId, String pageOffset, long updatetime)
  {
    this.comicId = comicId;
    this.chapterId = chapterId;
    this.pageOffset = pageOffset;
    this.updatetime = updatetime;
  }
  
  public final void writeTo(JceOutputStream out)
  {
    // comicId is written unconditionally because readFrom requires tag 0; the other strings are
    // optional and are dropped when null.
    out.write(this.comicId, 0);
    if (this.chapterId != null) {
      out.write(this.chapterId, 1);
    }
    if (this.pageOffset != null) {
      out.write(this.pageOffset, 2);
    }
    out.write(this.updatetime, 3);
  }
  
  public final void readFrom(JceInputStream in)
  {
    this.comicId = in.readString(0, true);
    this.chapterId = in.readString(1, false);
    this.pageOffset = in.readString(2, false);
    // If tag 3 is missing, updatetime keeps whatever value it had before this call.
    this.updatetime = in.read(this.updatetime, 3, false);
  }
}
