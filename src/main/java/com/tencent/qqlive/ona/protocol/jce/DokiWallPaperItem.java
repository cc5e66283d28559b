/*
 * Encodes one wallpaper entry as a JCE struct on tags 0 to 5: a picture item, a live item, a
 * downloadTimes string, a share item, mark labels and an id. Every tag is optional on read and
 * every field is skipped on write when null, so any subset of them may be present. Nested structs
 * and the label list are decoded through static template objects that the static block builds
 * once.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiWallPaperItem extends JceStruct
{
  /**
   * These static templates are shared across instances. readFrom hands each one to the stream so
   * it knows which struct or element type to decode for its tag.
   */
  static DokiLiveWallpaperItem cache_liveWallpaperItem;
  /**
   * This list is created at its declaration, which runs before the static block below adds its one
   * MarkLabel element. Static initializers run in textual order, so the block depends on this line
   * coming first.
   */
  static ArrayList<MarkLabel> cache_marklabels = new ArrayList();
  static DokiPicWallPaperItem cache_picWallpaperItem;
  static ShareItem cache_shareItem;
  public String downloadTimes = "";
  public DokiLiveWallpaperItem liveWallpaperItem = null;
  public ArrayList<MarkLabel> marklabels = null;
  public DokiPicWallPaperItem picWallpaperItem = null;
  public ShareItem shareItem = null;
  public String wallPaperId = "";

  static
  {
    cache_picWallpaperItem = new DokiPicWallPaperItem();
    cache_liveWallpaperItem = new DokiLiveWallpaperItem();
    cache_shareItem = new ShareItem();
    MarkLabel markLabel = new MarkLabel();
    cache_marklabels.add(markLabel);
  }

  public DokiWallPaperItem()
  {
  }

  public DokiWallPaperItem(DokiPicWallPaperItem picWallpaperItem, DokiLiveWallpaperItem liveWallpaperItem, String downloadTimes, ShareItem shareItem, ArrayList<MarkLabel> marklabels, String wallPaperId)
  {
    this.picWallpaperItem = picWallpaperItem;
    this.liveWallpaperItem = liveWallpaperItem;
    this.downloadTimes = downloadTimes;
    this.shareItem = shareItem;
    this.marklabels = marklabels;
    this.wallPaperId = wallPaperId;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    // All six reads are optional. For example, a stream carrying only tags 0 and 5 decodes without
    // error.
    this.picWallpaperItem = ((DokiPicWallPaperItem)inputStream.read(cache_picWallpaperItem, 0, false));
    this.liveWallpaperItem = ((DokiLiveWallpaperItem)inputStream.read(cache_liveWallpaperItem, 1, false));
    this.downloadTimes = inputStream.readString(2, false);
    this.shareItem = ((ShareItem)inputStream.read(cache_shareItem, 3, false));
    this.marklabels = ((ArrayList)inputStream.read(cache_marklabels, 4, false));
    this.wallPaperId = inputStream.readString(5, false);
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    // Each field is written only when non-null. A null picture item leaves tag 0 absent, which
    // readFrom accepts.
    if (this.picWallpaperItem != null)
      outputStream.write(this.picWallpaperItem, 0);
    if (this.liveWallpaperItem != null)
      outputStream.write(this.liveWallpaperItem, 1);
    if (this.downloadTimes != null)
      outputStream.write(this.downloadTimes, 2);
    if (this.shareItem != null)
      outputStream.write(this.shareItem, 3);
    if (this.marklabels != null)
      outputStream.write(this.marklabels, 4);
    if (this.wallPaperId != null)
      outputStream.write(this.wallPaperId, 5);
  }
}
