/*
 * Carries an error code at required tag 0 and a tag payload string at optional tag 1, encoded and
 * decoded as a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoTagResponse extends JceStruct
{
  public int errCode = 0;
  public String tagJson = "";

  public VideoTagResponse()
  {
  }

  public VideoTagResponse(int errCode, String tagJson)
  {
    this.errCode = errCode;
    this.tagJson = tagJson;
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // A null tagJson is simply omitted, which readFrom accepts because tag 1 is read as optional.
    if (null != this.tagJson)
      stream.write(this.tagJson, 1);
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.tagJson = stream.readString(1, false);
  }
}
