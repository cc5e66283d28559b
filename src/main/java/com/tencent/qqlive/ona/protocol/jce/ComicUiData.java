/*
 * Pairs a comic id with a poster, a status and a book source as a JCE struct under tags 0 to 3,
 * all of them optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComicUiData extends JceStruct
{
  /**
   * Passed to the reader only as a type template for the poster at tag 1.
   */
  static Poster cache_poster;
  public int bookSrc;
  public String comicId;
  public Poster poster;
  public int status;
  
  static
  {
    cache_poster = new Poster();
  }
  
  public ComicUiData()
  {
    this.comicId = "";
    this.poster = null;
    this.status = 0;
    this.bookSrc = 0;
  }
  
  public ComicUiData(String comicId, Poster poster, int status, int bookSrc)
  {
    this.comicId = comicId;
    this.poster = poster;
    this.status = status;
    this.bookSrc = bookSrc;
  }
  
  public final void writeTo(JceOutputStream out)
  {
    if (this.comicId != null) {
      out.write(this.comicId, 0);
    }
    // When poster is null, tag 1 is omitted, and decoding such a stream leaves poster null.
    if (this.poster != null) {
      out.write(this.poster, 1);
    }
    out.write(this.status, 2);
    out.write(this.bookSrc, 3);
  }
  
  public final void readFrom(JceInputStream in)
  {
    // Every tag here is read as optional, so a stream missing any field still decodes; a missing
    // int keeps its prior value and a missing string becomes null.
    this.comicId = in.readString(0, false);
    this.poster = ((Poster)in.read(cache_poster, 1, false));
    this.status = in.read(this.status, 2, false);
    this.bookSrc = in.read(this.bookSrc, 3, false);
  }
}
