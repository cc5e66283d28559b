/*
 * Response listing emoticon tabs with an error code and message. Each tab is decoded as an
 * EmoticonTabItem using the prototype list, and errCode and errMsg are required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class EmoticonTabListResponse extends JceStruct
{
  static ArrayList<EmoticonTabItem> cache_tabList = new ArrayList();
  public int errCode = 0;
  public String errMsg = "";
  public ArrayList<EmoticonTabItem> tabList = null;

  static
  {
    EmoticonTabItem item = new EmoticonTabItem();
    cache_tabList.add(item);
  }

  public EmoticonTabListResponse()
  {
  }

  public EmoticonTabListResponse(int errCode, String errMsg, ArrayList<EmoticonTabItem> tabList)
  {
    this.errCode = errCode;
    this.errMsg = errMsg;
    this.tabList = tabList;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.errMsg = inputStream.readString(1, true);
    // Tag 2 is optional, and writeTo omits it when tabList is null, so a response built with no
    // tabs may arrive without this tag.
    this.tabList = ((ArrayList)inputStream.read(cache_tabList, 2, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    outputStream.write(this.errMsg, 1);
    if (this.tabList != null)
      outputStream.write(this.tabList, 2);
  }
}
