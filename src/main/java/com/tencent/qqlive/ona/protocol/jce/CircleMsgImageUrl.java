/*
 * Describes one image as ten JCE fields at tags 0 to 9: url, thumbUrl, time, imgType, maskType,
 * aspectRatio, an ImgFaceArea, businessType, dataKey and reportData. Only url is required on read.
 * The static cache_faceArea template lets readFrom rebuild tag 6. writeTo always writes the
 * primitives and skips null strings and a null faceArea.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgImageUrl extends JceStruct
{
  static ImgFaceArea cache_faceArea;
  public float aspectRatio;
  public int businessType;
  public String dataKey;
  public ImgFaceArea faceArea;
  public byte imgType;
  public byte maskType;
  public String reportData;
  public String thumbUrl;
  public long time;
  public String url;
  
  static
  {
    // Shared template instance that readFrom passes to the stream so that tag 6 is decoded as an
    // ImgFaceArea.
    cache_faceArea = new ImgFaceArea();
  }
  
  public CircleMsgImageUrl()
  {
    this.url = "";
    this.thumbUrl = "";
    this.time = 0L;
    this.imgType = 0;
    this.maskType = 0;
    this.aspectRatio = 0.0F;
    this.faceArea = null;
    this.businessType = 0;
    this.dataKey = "";
    this.reportData = "";
  }
  
  public CircleMsgImageUrl(String url, String thumbUrl, long time, byte imgType, byte maskType, float aspectRatio, ImgFaceArea faceArea, int businessType, String dataKey, String reportData)
  {
    this.url = "";
    this.thumbUrl = "";
    this.time = 0L;
    this.imgType = 0;
    this.maskType = 0;
    this.aspectRatio = 0.0F;
    this.faceArea = null;
    this.businessType = 0;
    this.dataKey = "";
    this.reportData = "";
    this.url = url;
    this.thumbUrl = thumbUrl;
    this.time = time;
    this.imgType = imgType;
    this.maskType = maskType;
    this.aspectRatio = aspectRatio;
    this.faceArea = faceArea;
    this.businessType = businessType;
    this.dataKey = dataKey;
    this.reportData = reportData;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.url = stream.readString(0, true);
    this.thumbUrl = stream.readString(1, false);
    this.time = stream.read(this.time, 2, false);
    // imgType and maskType are single bytes and aspectRatio is a float. Each read passes the
    // current value as the fallback, so a missing tag keeps what the constructor set, for example
    // 0.0 for aspectRatio.
    this.imgType = stream.read(this.imgType, 3, false);
    this.maskType = stream.read(this.maskType, 4, false);
    this.aspectRatio = stream.read(this.aspectRatio, 5, false);
    this.faceArea = ((ImgFaceArea)stream.read(cache_faceArea, 6, false));
    this.businessType = stream.read(this.businessType, 7, false);
    this.dataKey = stream.readString(8, false);
    this.reportData = stream.readString(9, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    // url is written unconditionally, matching tag 0 being the only field readFrom requires.
    stream.write(this.url, 0);
    if (this.thumbUrl != null) {
      stream.write(this.thumbUrl, 1);
    }
    stream.write(this.time, 2);
    stream.write(this.imgType, 3);
    stream.write(this.maskType, 4);
    stream.write(this.aspectRatio, 5);
    if (this.faceArea != null) {
      stream.write(this.faceArea, 6);
    }
    stream.write(this.businessType, 7);
    if (this.dataKey != null) {
      stream.write(this.dataKey, 8);
    }
    if (this.reportData != null) {
      stream.write(this.reportData, 9);
    }
  }
}
