/*
 * Carries the reply to an anchor update at Jce tags 0 to 3: a required error code, an optional
 * message, the updated anchor items and a filter map. The filter map has the same type as the one
 * in the update request, and it is read with the same kind of template, which the static block
 * builds.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdInsideAnchorUpdateResponse extends JceStruct
{
  static ArrayList<AdAnchorItem> cache_anchorItemList;
  static Map<String, ArrayList<String>> cache_filterMap;
  public int errCode = 0;
  public String errMsg = "";
  public ArrayList<AdAnchorItem> anchorItemList = null;
  public Map<String, ArrayList<String>> filterMap = null;

  public AdInsideAnchorUpdateResponse()
  {
  }

  public AdInsideAnchorUpdateResponse(int errCode, String errMsg, ArrayList<AdAnchorItem> anchorItemList, Map<String, ArrayList<String>> filterMap)
  {
    this.errCode = errCode;
    this.errMsg = errMsg;
    this.anchorItemList = anchorItemList;
    this.filterMap = filterMap;
  }

  public final void readFrom(JceInputStream stream)
  {
    // Tag 0 is required, so readFrom fails on a payload that has no error code, while tags 1 to 3
    // may be absent.
    this.errCode = stream.read(this.errCode, 0, true);
    this.errMsg = stream.readString(1, false);
    this.anchorItemList = ((ArrayList)stream.read(cache_anchorItemList, 2, false));
    this.filterMap = ((Map)stream.read(cache_filterMap, 3, false));
  }

  public final void writeTo(JceOutputStream stream)
  {
    // errCode is always written, so even a default instance encodes tag 0 and stays readable by
    // readFrom.
    stream.write(this.errCode, 0);
    if (this.errMsg != null)
      stream.write(this.errMsg, 1);
    if (this.anchorItemList != null)
      stream.write(this.anchorItemList, 2);
    if (this.filterMap != null)
      stream.write(this.filterMap, 3);
  }

  // Prototype values that tell the Jce reader which types to decode
  static
  {
    cache_anchorItemList = new ArrayList();
    cache_anchorItemList.add(new AdAnchorItem());
    cache_filterMap = new HashMap();
    ArrayList list = new ArrayList();
    list.add("");
    cache_filterMap.put("", list);
  }
}
