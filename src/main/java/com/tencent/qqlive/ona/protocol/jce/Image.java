/*
 * Describes an image by URL plus integer width, height and color, encoded as JCE tags 0 to 3, with
 * only the URL required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Image extends JceStruct
{
  public int color;
  public int height;
  public String imageUrl;
  public int width;

  public Image()
  {
    this.imageUrl = "";
    this.width = 0;
    this.height = 0;
    this.color = 0;
  }

  public Image(String imageUrl, int width, int height, int color)
  {
    this.imageUrl = imageUrl;
    this.width = width;
    this.height = height;
    this.color = color;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.imageUrl = stream.readString(0, true);
    // A missing dimension or color tag keeps the current value; for a newly constructed Image that
    // is 0.
    this.width = stream.read(this.width, 1, false);
    this.height = stream.read(this.height, 2, false);
    this.color = stream.read(this.color, 3, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // All four tags are written unconditionally. imageUrl needs tag 0 present because readFrom
    // requires it.
    stream.write(this.imageUrl, 0);
    stream.write(this.width, 1);
    stream.write(this.height, 2);
    stream.write(this.color, 3);
  }
}
