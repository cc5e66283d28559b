/*
 * Encodes a request for one page of a top-ten feed on JCE tags: writeTo sends tag 0 (datakey) and,
 * when set, tag 1 (pageContext). readFrom reads the same tags back and requires only tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiTopTenFeedListRequest extends JceStruct
{
  public String datakey = "";
  public String pageContext = "";

  public DokiTopTenFeedListRequest()
  {
  }

  public DokiTopTenFeedListRequest(String datakey, String pageContext)
  {
    this.datakey = datakey;
    this.pageContext = pageContext;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    this.datakey = inputStream.readString(0, true);
    this.pageContext = inputStream.readString(1, false);
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.datakey, 0);
    // A null pageContext is left off the wire, and readFrom accepts that because it reads tag 1 as
    // optional.
    if (this.pageContext != null)
      outputStream.write(this.pageContext, 1);
  }
}
