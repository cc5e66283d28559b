/*
 * Carries an update request for anchor ads at Jce tags 0 to 4: the anchor point items to refresh,
 * the video and platform details, the free-flow item, and a filter map from string keys to string
 * lists. writeTo skips every null field, and readFrom reads every tag as optional, so any of the
 * parts may be missing. The static block builds one template for each tag for the reader to use.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdInsideAnchorUpdateRequest extends JceStruct
{
  static ArrayList<AdAnchorPointItem> cache_anchorPointItemList;
  static AdFreeFlowItem cache_freeFlowItem;
  static Map<String, ArrayList<String>> cache_filterMap;
  static AdVideoInfo cache_adVideoInfo;
  static AdVideoPlatformInfo cache_adVideoPlatformInfo;
  public ArrayList<AdAnchorPointItem> anchorPointItemList = null;
  public AdVideoInfo adVideoInfo = null;
  public AdVideoPlatformInfo adVideoPlatformInfo = null;
  public AdFreeFlowItem freeFlowItem = null;
  /**
   * Maps each key to a list of strings. The update response class carries a map of the same shape
   * at its own tag 3.
   */
  public Map<String, ArrayList<String>> filterMap = null;

  public AdInsideAnchorUpdateRequest()
  {
  }

  public AdInsideAnchorUpdateRequest(ArrayList<AdAnchorPointItem> anchorPointItemList, AdVideoInfo adVideoInfo, AdVideoPlatformInfo adVideoPlatformInfo, AdFreeFlowItem freeFlowItem, Map<String, ArrayList<String>> filterMap)
  {
    this.anchorPointItemList = anchorPointItemList;
    this.adVideoInfo = adVideoInfo;
    this.adVideoPlatformInfo = adVideoPlatformInfo;
    this.freeFlowItem = freeFlowItem;
    this.filterMap = filterMap;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.anchorPointItemList = ((ArrayList)stream.read(cache_anchorPointItemList, 0, false));
    this.adVideoInfo = ((AdVideoInfo)stream.read(cache_adVideoInfo, 1, false));
    this.adVideoPlatformInfo = ((AdVideoPlatformInfo)stream.read(cache_adVideoPlatformInfo, 2, false));
    this.freeFlowItem = ((AdFreeFlowItem)stream.read(cache_freeFlowItem, 3, false));
    this.filterMap = ((Map)stream.read(cache_filterMap, 4, false));
  }

  public final void writeTo(JceOutputStream stream)
  {
    if (this.anchorPointItemList != null)
      stream.write(this.anchorPointItemList, 0);
    if (this.adVideoInfo != null)
      stream.write(this.adVideoInfo, 1);
    if (this.adVideoPlatformInfo != null)
      stream.write(this.adVideoPlatformInfo, 2);
    if (this.freeFlowItem != null)
      stream.write(this.freeFlowItem, 3);
    if (this.filterMap != null)
      stream.write(this.filterMap, 4);
  }

  // Prototype values that tell the Jce reader which types to decode
  static
  {
    cache_anchorPointItemList = new ArrayList();
    cache_anchorPointItemList.add(new AdAnchorPointItem());
    cache_adVideoInfo = new AdVideoInfo();
    cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
    cache_freeFlowItem = new AdFreeFlowItem();
    // The map template holds one entry whose key is a string and whose value is a one-element
    // string list. The reader uses it only to learn the key and element types, not their contents.
    cache_filterMap = new HashMap();
    ArrayList list = new ArrayList();
    list.add("");
    cache_filterMap.put("", list);
  }
}
