/*
 * Holds one column item as a tagged JCE struct: writeTo emits each field under a fixed numeric tag
 * from 0 to 10, and readFrom reads them back by the same tags, so the two methods must stay
 * aligned tag for tag. Nested poster and share structs are decoded using the static template
 * instances built once in the static block.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ColumnItemData extends JceStruct
{
  /**
   * Shared template instances, passed to the reader only to tell it which struct type to decode at
   * tags 1 and 8.
   */
  static Poster cache_poster;
  static ShareItem cache_shareItem;
  public String cacheDataKey;
  public String date;
  public int downloadCopyRight;
  public int payStatus;
  public Poster poster;
  public int playCopyRight;
  public long num;
  public String lid;
  public String parentId;
  public ShareItem shareItem;
  public int videoShowFlags;
  
  static
  {
    cache_poster = new Poster();
    cache_shareItem = new ShareItem();
  }
  
  public ColumnItemData()
  {
    this.lid = "";
    this.poster = null;
    this.date = "";
    this.num = 0L;
    this.payStatus = 0;
    this.playCopyRight = 0;
    this.downloadCopyRight = 0;
    this.cacheDataKey = "";
    this.shareItem = null;
    this.videoShowFlags = 0;
    this.parentId = "";
  }
  
  public ColumnItemData(String lid, Poster poster, String date, long num, int payStatus, int playCopyRight, int downloadCopyRight, String cacheDataKey, ShareItem shareItem, int videoShowFlags, String parentId)
  {
    this.lid = lid;
    this.poster = poster;
    this.date = date;
    this.num = num;
    this.payStatus = payStatus;
    this.playCopyRight = playCopyRight;
    this.downloadCopyRight = downloadCopyRight;
    this.cacheDataKey = cacheDataKey;
    this.shareItem = shareItem;
    this.videoShowFlags = videoShowFlags;
    this.parentId = parentId;
  }
  
  public final void writeTo(JceOutputStream out)
  {
    // lid is written without a null check, in line with readFrom, which reads tag 0 as required.
    out.write(this.lid, 0);
    // A null object field is skipped, so its tag is absent from the stream and the reader then
    // leaves poster as null.
    if (this.poster != null) {
      out.write(this.poster, 1);
    }
    if (this.date != null) {
      out.write(this.date, 2);
    }
    out.write(this.num, 3);
    out.write(this.payStatus, 4);
    out.write(this.playCopyRight, 5);
    out.write(this.downloadCopyRight, 6);
    if (this.cacheDataKey != null) {
      out.write(this.cacheDataKey, 7);
    }
    if (this.shareItem != null) {
      out.write(this.shareItem, 8);
    }
    out.write(this.videoShowFlags, 9);
    if (this.parentId != null) {
      out.write(this.parentId, 10);
    }
  }
  
  public final void readFrom(JceInputStream in)
  {
    // Tag 0 is required, so a stream without it fails to decode; every other tag is optional.
    this.lid = in.readString(0, true);
    this.poster = ((Poster)in.read(cache_poster, 1, false));
    this.date = in.readString(2, false);
    // For an absent optional numeric tag the reader returns the value passed in, so num keeps its
    // current value, for example 0 after the no-argument constructor.
    this.num = in.read(this.num, 3, false);
    this.payStatus = in.read(this.payStatus, 4, false);
    this.playCopyRight = in.read(this.playCopyRight, 5, false);
    this.downloadCopyRight = in.read(this.downloadCopyRight, 6, false);
    this.cacheDataKey = in.readString(7, false);
    this.shareItem = ((ShareItem)in.read(cache_shareItem, 8, false));
    this.videoShowFlags = in.read(this.videoShowFlags, 9, false);
    this.parentId = in.readString(10, false);
  }
}
