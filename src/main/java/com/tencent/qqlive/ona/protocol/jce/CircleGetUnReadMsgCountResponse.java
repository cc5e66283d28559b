/*
 * Response for an unread message count, coded as a JCE struct with tags 0 to 3. errCode is
 * required on read. num and showType are always written, and headUrl only when non-null. When tags
 * 1 to 3 are absent, num and showType on a new instance keep their default of 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetUnReadMsgCountResponse extends JceStruct
{
  public int errCode = 0;
  public String headUrl = "";
  public int num = 0;
  public int showType = 0;

  public CircleGetUnReadMsgCountResponse()
  {
  }

  public CircleGetUnReadMsgCountResponse(int errCode, int num, String headUrl, int showType)
  {
    this.errCode = errCode;
    this.num = num;
    this.headUrl = headUrl;
    this.showType = showType;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.num = stream.read(this.num, 1, false);
    this.headUrl = stream.readString(2, false);
    this.showType = stream.read(this.showType, 3, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    stream.write(this.num, 1);
    if (this.headUrl != null)
      stream.write(this.headUrl, 2);
    stream.write(this.showType, 3);
  }
}
