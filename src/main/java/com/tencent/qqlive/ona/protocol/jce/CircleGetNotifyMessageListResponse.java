/*
 * Carries one page of notify messages as a JCE struct. readFrom decodes the fields from a
 * JceInputStream by tag, and writeTo encodes them in the same tag order, 0 to 4, so both methods
 * must keep the same tag for each field. Only errCode at tag 0 is read as required; the others are
 * optional, and null string or list fields are left out on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetNotifyMessageListResponse extends JceStruct
{
  /**
   * Prototype list holding one blank message, which the stream uses as the element template when
   * reading tag 4; every instance shares it.
   */
  static ArrayList<CircleNotifyMessage> cache_msgList = new ArrayList();
  public int errCode = 0;
  public boolean hasNextPage = true;
  public ArrayList<CircleNotifyMessage> msgList = null;
  public String pageContext = "";
  public int total = 0;

  static
  {
    CircleNotifyMessage message = new CircleNotifyMessage();
    cache_msgList.add(message);
  }

  public CircleGetNotifyMessageListResponse()
  {
  }

  public CircleGetNotifyMessageListResponse(int errCode, boolean hasNextPage, String pageContext, int total, ArrayList<CircleNotifyMessage> msgList)
  {
    this.errCode = errCode;
    this.hasNextPage = hasNextPage;
    this.pageContext = pageContext;
    this.total = total;
    this.msgList = msgList;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.hasNextPage = stream.read(this.hasNextPage, 1, false);
    this.pageContext = stream.readString(2, false);
    this.total = stream.read(this.total, 3, false);
    this.msgList = ((ArrayList)stream.read(cache_msgList, 4, false));
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    stream.write(this.hasNextPage, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.total, 3);
    if (this.msgList != null)
      stream.write(this.msgList, 4);
  }
}
