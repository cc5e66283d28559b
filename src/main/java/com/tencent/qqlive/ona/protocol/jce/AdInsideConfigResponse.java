/*
 * Carries the reply to a config request at Jce tags 0 to 3: a required error code, a config id, a
 * list of config items and a list of request config items. writeTo always emits errCode and emits
 * the other fields only when they are non-null, which matches readFrom's optional reads of tags 1
 * to 3. The static block gives each list a one-element template that names its element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideConfigResponse extends JceStruct
{
  static ArrayList<AdConfigItem> cache_configItemList;
  static ArrayList<AdRequestConfigItem> cache_requestConfigItemList;
  public int errCode = 0;
  public String configId = "";
  public ArrayList<AdConfigItem> configItemList = null;
  public ArrayList<AdRequestConfigItem> requestConfigItemList = null;

  public AdInsideConfigResponse()
  {
  }

  public AdInsideConfigResponse(int errCode, String configId, ArrayList<AdConfigItem> configItemList, ArrayList<AdRequestConfigItem> requestConfigItemList)
  {
    this.errCode = errCode;
    this.configId = configId;
    this.configItemList = configItemList;
    this.requestConfigItemList = requestConfigItemList;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.configId = stream.readString(1, false);
    this.configItemList = ((ArrayList)stream.read(cache_configItemList, 2, false));
    // The two lists use separate templates because they hold different element types, so tag 2
    // decodes AdConfigItem elements and tag 3 decodes AdRequestConfigItem elements.
    this.requestConfigItemList = ((ArrayList)stream.read(cache_requestConfigItemList, 3, false));
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.configId != null)
      stream.write(this.configId, 1);
    if (this.configItemList != null)
      stream.write(this.configItemList, 2);
    if (this.requestConfigItemList != null)
      stream.write(this.requestConfigItemList, 3);
  }

  // Prototype values that tell the Jce reader which element types to decode
  static
  {
    cache_configItemList = new ArrayList();
    cache_configItemList.add(new AdConfigItem());
    cache_requestConfigItemList = new ArrayList();
    cache_requestConfigItemList.add(new AdRequestConfigItem());
  }
}
