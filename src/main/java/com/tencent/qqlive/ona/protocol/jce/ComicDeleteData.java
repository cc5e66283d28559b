/*
 * Carries a comic id and a deletion time as a two-tag JCE struct, written and read under tags 0
 * and 1, both optional when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComicDeleteData extends JceStruct
{
  public String comicId;
  public long deletetime;
  
  public ComicDeleteData()
  {
    this.comicId = "";
    this.deletetime = 0L;
  }
  
  public ComicDeleteData(String comicId, long deletetime)
  {
    this.comicId = comicId;
    this.deletetime = deletetime;
  }
  
  public final void writeTo(JceOutputStream out)
  {
    // A null comicId is left out of the stream, and reading it back then yields null rather than
    // the empty default.
    if (this.comicId != null) {
      out.write(this.comicId, 0);
    }
    out.write(this.deletetime, 1);
  }
  
  public final void readFrom(JceInputStream in)
  {
    this.comicId = in.readString(0, false);
    this.deletetime = in.read(this.deletetime, 1, false);
  }
}
