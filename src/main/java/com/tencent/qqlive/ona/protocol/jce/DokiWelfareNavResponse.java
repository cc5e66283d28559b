/*
 * Response carrying an error code, a list of LiveTabModuleInfo tabs and an optional title on JCE
 * tags 0 to 2. The code and the tab list are required on read and written without null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiWelfareNavResponse extends JceStruct
{
  /**
   * Single-element template that makes the reader decode tag 1 elements as LiveTabModuleInfo.
   */
  static ArrayList<LiveTabModuleInfo> cache_tabs;
  public int errCode = 0;
  public ArrayList<LiveTabModuleInfo> tabs = null;
  public String title = "";

  static
  {
    cache_tabs = new ArrayList();
    LiveTabModuleInfo moduleInfo = new LiveTabModuleInfo();
    cache_tabs.add(moduleInfo);
  }

  public DokiWelfareNavResponse()
  {
  }

  public DokiWelfareNavResponse(int errCode, ArrayList<LiveTabModuleInfo> tabs, String title)
  {
    this.errCode = errCode;
    this.tabs = tabs;
    this.title = title;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.tabs = ((ArrayList)inputStream.read(cache_tabs, 1, true));
    this.title = inputStream.readString(2, false);
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    // tabs is written unconditionally because tag 1 is required on read, so it must be non-null
    // before writeTo.
    outputStream.write(this.tabs, 1);
    if (this.title != null)
      outputStream.write(this.title, 2);
  }
}
