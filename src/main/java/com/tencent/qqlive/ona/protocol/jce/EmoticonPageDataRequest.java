/*
 * Request for one page of emoticon material within a tab, encoded as a JCE struct. readFrom and
 * writeTo use the same tags (0 common params, 1 tab id, 2 page context), and both must stay in
 * step with the peer that decodes them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonPageDataRequest extends JceStruct
{
  /**
   * Prototype instance handed to read so the stream knows which struct type to decode at tag 0.
   */
  static EmoticonCommonParams cache_commonParams = new EmoticonCommonParams();
  public EmoticonCommonParams commonParams = null;
  public String pageContext = "";
  public String tabId = "";

  public EmoticonPageDataRequest()
  {
  }

  public EmoticonPageDataRequest(EmoticonCommonParams commonParams, String tabId, String pageContext)
  {
    this.commonParams = commonParams;
    this.tabId = tabId;
    this.pageContext = pageContext;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.commonParams = ((EmoticonCommonParams)inputStream.read(cache_commonParams, 0, true));
    this.tabId = inputStream.readString(1, true);
    this.pageContext = inputStream.readString(2, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.commonParams, 0);
    outputStream.write(this.tabId, 1);
    if (this.pageContext != null)
      outputStream.write(this.pageContext, 2);
  }
}
