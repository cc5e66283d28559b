/*
 * Describes a long video entry as eight JCE fields. vid, duration, title and pic at tags 0 to 3
 * are required, while playUrl, playright, secondtitle and the long isFromFlag at tags 4 to 7 are
 * optional. readFrom and writeTo walk the tags in the same order, and the full constructor
 * overwrites the defaults it first sets.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleLongVideo extends JceStruct
{
  public String duration;
  public long isFromFlag;
  public String pic;
  public String playUrl;
  public String playright;
  public String secondtitle;
  public String title;
  public String vid;
  
  public CircleLongVideo()
  {
    this.vid = "";
    this.duration = "";
    this.title = "";
    this.pic = "";
    this.playUrl = "";
    this.playright = "";
    this.secondtitle = "";
    this.isFromFlag = 0L;
  }
  
  public CircleLongVideo(String vid, String duration, String title, String pic, String playUrl, String playright, String secondtitle, long isFromFlag)
  {
    this.vid = "";
    this.duration = "";
    this.title = "";
    this.pic = "";
    this.playUrl = "";
    this.playright = "";
    this.secondtitle = "";
    this.isFromFlag = 0L;
    this.vid = vid;
    this.duration = duration;
    this.title = title;
    this.pic = pic;
    this.playUrl = playUrl;
    this.playright = playright;
    this.secondtitle = secondtitle;
    this.isFromFlag = isFromFlag;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    // Decoding fails if any of the first four tags is missing, so a peer must always send them.
    this.vid = stream.readString(0, true);
    this.duration = stream.readString(1, true);
    this.title = stream.readString(2, true);
    this.pic = stream.readString(3, true);
    this.playUrl = stream.readString(4, false);
    this.playright = stream.readString(5, false);
    this.secondtitle = stream.readString(6, false);
    this.isFromFlag = stream.read(this.isFromFlag, 7, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    // The required strings are written without null checks; the optional strings below are skipped
    // when null, and isFromFlag, a long, is always written.
    stream.write(this.vid, 0);
    stream.write(this.duration, 1);
    stream.write(this.title, 2);
    stream.write(this.pic, 3);
    if (this.playUrl != null) {
      stream.write(this.playUrl, 4);
    }
    if (this.playright != null) {
      stream.write(this.playright, 5);
    }
    if (this.secondtitle != null) {
      stream.write(this.secondtitle, 6);
    }
    stream.write(this.isFromFlag, 7);
  }
}
