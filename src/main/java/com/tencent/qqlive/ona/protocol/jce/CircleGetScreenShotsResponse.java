/*
 * Response carrying one page of screenshot images and short videos, as a JCE struct with tags 0 to
 * 4. readFrom decodes both lists against the static one-element template lists, and writeTo emits
 * each list only when it is non-null. errCode is the one required field. A response that omits tag
 * 3 leaves a new instance's hasNextPage at its default of true.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetScreenShotsResponse extends JceStruct
{
  /**
   * Declared without an initializer; the static block below fills it when the class initializes,
   * which happens before any readFrom.
   */
  static ArrayList<CircleMsgImageUrl> cache_imageList;
  static ArrayList<CircleShortVideoUrl> cache_videoList;
  public int errCode = 0;
  public boolean hasNextPage = true;
  public ArrayList<CircleMsgImageUrl> imageList = null;
  public String pageContext = "";
  public ArrayList<CircleShortVideoUrl> videoList = null;

  static
  {
    cache_imageList = new ArrayList();
    CircleMsgImageUrl imageUrl = new CircleMsgImageUrl();
    cache_imageList.add(imageUrl);
    cache_videoList = new ArrayList();
    CircleShortVideoUrl videoUrl = new CircleShortVideoUrl();
    cache_videoList.add(videoUrl);
  }

  public CircleGetScreenShotsResponse()
  {
  }

  public CircleGetScreenShotsResponse(int errCode, ArrayList<CircleMsgImageUrl> imageList, String pageContext, boolean hasNextPage, ArrayList<CircleShortVideoUrl> videoList)
  {
    this.errCode = errCode;
    this.imageList = imageList;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
    this.videoList = videoList;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    // Decoded against the template list, whose single element fixes the element type; tag 1 may be
    // absent.
    this.imageList = ((ArrayList)stream.read(cache_imageList, 1, false));
    this.pageContext = stream.readString(2, false);
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
    this.videoList = ((ArrayList)stream.read(cache_videoList, 4, false));
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.imageList != null)
      stream.write(this.imageList, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.hasNextPage, 3);
    if (this.videoList != null)
      stream.write(this.videoList, 4);
  }
}
