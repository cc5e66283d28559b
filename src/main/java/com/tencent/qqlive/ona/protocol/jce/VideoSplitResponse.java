/*
 * Holds the server's answer to a video split request as a JCE struct whose writeTo and readFrom
 * share tags 0 to 11, which must stay paired. Tags 0 to 5 (error code, message, vid, the two URLs
 * and time) are required when reading. Tags 6 to 11 are optional, and writeTo skips them when
 * null. The static cache_gifInfo instance is shared by all objects and only tells readFrom which
 * struct type tag 11 holds.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoSplitResponse extends JceStruct
{
  public int errCode = 0;
  public String msg = "";
  public String vid = "";
  public String h5Url = "";
  public String imageUrl = "";
  public long time = 0L;
  public String playUrl = "";
  public String description = "";
  public String title = "";
  public String subtitle = "";
  public String reportParams = "";
  public VideoSplitGif gifInfo = null;

  /**
   * Created once when the class loads and used only as a type template for decoding tag 11, not as
   * a default for gifInfo, which starts as null.
   */
  static VideoSplitGif cache_gifInfo = new VideoSplitGif();

  public VideoSplitResponse()
  {
  }

  public VideoSplitResponse(int errCode, String msg, String vid, String h5Url, String imageUrl, long time, String playUrl, String description, String title, String subtitle, String reportParams, VideoSplitGif gifInfo)
  {
    this.errCode = errCode;
    this.msg = msg;
    this.vid = vid;
    this.h5Url = h5Url;
    this.imageUrl = imageUrl;
    this.time = time;
    this.playUrl = playUrl;
    this.description = description;
    this.title = title;
    this.subtitle = subtitle;
    this.reportParams = reportParams;
    this.gifInfo = gifInfo;
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // Tags 0 to 5 are written without null checks, matching their required flags in readFrom.
    stream.write(this.errCode, 0);
    stream.write(this.msg, 1);
    stream.write(this.vid, 2);
    stream.write(this.h5Url, 3);
    stream.write(this.imageUrl, 4);
    stream.write(this.time, 5);
    if (null != this.playUrl)
      stream.write(this.playUrl, 6);
    if (null != this.description)
      stream.write(this.description, 7);
    if (null != this.title)
      stream.write(this.title, 8);
    if (null != this.subtitle)
      stream.write(this.subtitle, 9);
    if (null != this.reportParams)
      stream.write(this.reportParams, 10);
    if (null != this.gifInfo)
      stream.write(this.gifInfo, 11);
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // A stream missing any of tags 0 to 5 fails to decode; tags 6 to 11 may each be absent.
    this.errCode = stream.read(this.errCode, 0, true);
    this.msg = stream.readString(1, true);
    this.vid = stream.readString(2, true);
    this.h5Url = stream.readString(3, true);
    this.imageUrl = stream.readString(4, true);
    // time is a long, so the long overload of read is used, with the current value as the
    // fallback.
    this.time = stream.read(this.time, 5, true);
    this.playUrl = stream.readString(6, false);
    this.description = stream.readString(7, false);
    this.title = stream.readString(8, false);
    this.subtitle = stream.readString(9, false);
    this.reportParams = stream.readString(10, false);
    this.gifInfo = ((VideoSplitGif)stream.read(cache_gifInfo, 11, false));
  }
}
