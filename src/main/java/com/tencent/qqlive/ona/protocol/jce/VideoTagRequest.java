/*
 * Sends a vid and an int pr as a two-tag JCE struct: vid at tag 0 is required on read, and pr at
 * tag 1 is optional, keeping its current value (0 on a fresh instance) when absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoTagRequest extends JceStruct
{
  public String vid = "";
  public int pr = 0;

  public VideoTagRequest()
  {
  }

  public VideoTagRequest(String vid, int pr)
  {
    this.vid = vid;
    this.pr = pr;
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.vid, 0);
    stream.write(this.pr, 1);
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.vid = stream.readString(0, true);
    this.pr = stream.read(this.pr, 1, false);
  }
}
