/*
 * Request for the list of emoticon tabs, encoded as a JCE struct. Common params are required at
 * tag 0, while type and data key are optional at tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonTabListRequest extends JceStruct
{
  static EmoticonCommonParams cache_commonParams = new EmoticonCommonParams();
  public EmoticonCommonParams commonParams = null;
  public String dataKey = "";
  public int type = 0;

  public EmoticonTabListRequest()
  {
  }

  public EmoticonTabListRequest(EmoticonCommonParams commonParams, int type, String dataKey)
  {
    this.commonParams = commonParams;
    this.type = type;
    this.dataKey = dataKey;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.commonParams = ((EmoticonCommonParams)inputStream.read(cache_commonParams, 0, true));
    // The current type is the fallback when tag 1 is absent, so a new instance reads as 0; writeTo
    // always emits it.
    this.type = inputStream.read(this.type, 1, false);
    this.dataKey = inputStream.readString(2, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.commonParams, 0);
    outputStream.write(this.type, 1);
    if (this.dataKey != null)
      outputStream.write(this.dataKey, 2);
  }
}
