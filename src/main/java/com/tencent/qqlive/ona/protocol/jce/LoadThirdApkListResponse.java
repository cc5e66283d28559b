/*
 * JCE struct for one page of AppInfo entries. errCode at tag 0 is required on decode, while list,
 * pageContext and hasNextPage at tags 1 to 3 are optional. writeTo leaves null references out of
 * the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LoadThirdApkListResponse extends JceStruct
{
  public int errCode = 0;

  public ArrayList<AppInfo> list = null;

  public String pageContext = "";

  public boolean hasNextPage = true;
  static ArrayList<AppInfo> cache_list;

  /**
   * cache_list holds a single AppInfo so the decoder can tell the element type of tag 1.
   */
  static
  {
    cache_list = new ArrayList();
    AppInfo appInfo = new AppInfo();
    cache_list.add(appInfo);
  }

  public LoadThirdApkListResponse()
  {
  }

  public LoadThirdApkListResponse(int errCode, ArrayList<AppInfo> list, String pageContext, boolean hasNextPage)
  {
    this.errCode = errCode;
    this.list = list;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.list != null) {
      stream.write(this.list, 1);
    }
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.hasNextPage, 3);
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);

    this.list = ((ArrayList)stream.read(cache_list, 1, false));

    this.pageContext = stream.readString(2, false);

    // When tag 3 is absent, hasNextPage keeps its current value, which is true on a fresh
    // instance.
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
  }
}
