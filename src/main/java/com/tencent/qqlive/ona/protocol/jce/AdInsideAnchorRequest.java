/*
 * Carries the inputs of an anchor ad request and converts them to and from the Jce binary form:
 * video, page, platform, SDK and free-flow details, offline info, a VIP state and a session id.
 * The fields sit at tags 1 to 8 in constructor parameter order, and no field uses tag 0. readFrom
 * and writeTo must agree on every number. The static cache_ instances are handed to the reader as
 * type templates for the nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideAnchorRequest extends JceStruct
{
  static AdFreeFlowItem cache_freeFlowItem;
  static AdOfflineInfo cache_adOfflineInfo;
  static AdPageInfo cache_adPageInfo;
  static int cache_adVipState;
  static AdVideoInfo cache_adVideoInfo;
  static AdVideoPlatformInfo cache_adVideoPlatformInfo;
  static AdSdkRequestInfo cache_adSdkRequestInfo;
  public AdVideoInfo adVideoInfo = null;
  public int adVipState = 0;
  public AdPageInfo adPageInfo = null;
  public AdVideoPlatformInfo adVideoPlatformInfo = null;
  public AdSdkRequestInfo adSdkRequestInfo = null;
  public AdFreeFlowItem freeFlowItem = null;
  public AdOfflineInfo adOfflineInfo = null;
  public String sessionId = "";

  public AdInsideAnchorRequest()
  {
  }

  public AdInsideAnchorRequest(AdVideoInfo adVideoInfo, int adVipState, AdPageInfo adPageInfo, AdVideoPlatformInfo adVideoPlatformInfo, AdSdkRequestInfo adSdkRequestInfo, AdFreeFlowItem freeFlowItem, AdOfflineInfo adOfflineInfo, String sessionId)
  {
    this.adVideoInfo = adVideoInfo;
    this.adVipState = adVipState;
    this.adPageInfo = adPageInfo;
    this.adVideoPlatformInfo = adVideoPlatformInfo;
    this.adSdkRequestInfo = adSdkRequestInfo;
    this.freeFlowItem = freeFlowItem;
    this.adOfflineInfo = adOfflineInfo;
    this.sessionId = sessionId;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.adVideoInfo = ((AdVideoInfo)stream.read(cache_adVideoInfo, 1, false));
    // The current value, 0 unless it was changed, is passed to the reader as the default for a
    // missing tag 2.
    this.adVipState = stream.read(this.adVipState, 2, false);
    this.adPageInfo = ((AdPageInfo)stream.read(cache_adPageInfo, 3, false));
    this.adVideoPlatformInfo = ((AdVideoPlatformInfo)stream.read(cache_adVideoPlatformInfo, 4, false));
    this.adSdkRequestInfo = ((AdSdkRequestInfo)stream.read(cache_adSdkRequestInfo, 5, false));
    this.freeFlowItem = ((AdFreeFlowItem)stream.read(cache_freeFlowItem, 6, false));
    this.adOfflineInfo = ((AdOfflineInfo)stream.read(cache_adOfflineInfo, 7, false));
    this.sessionId = stream.readString(8, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    if (this.adVideoInfo != null)
      stream.write(this.adVideoInfo, 1);
    // adVipState is a primitive, so unlike the struct and string fields it is written on every
    // call, even when it is 0.
    stream.write(this.adVipState, 2);
    if (this.adPageInfo != null)
      stream.write(this.adPageInfo, 3);
    if (this.adVideoPlatformInfo != null)
      stream.write(this.adVideoPlatformInfo, 4);
    if (this.adSdkRequestInfo != null)
      stream.write(this.adSdkRequestInfo, 5);
    if (this.freeFlowItem != null)
      stream.write(this.freeFlowItem, 6);
    if (this.adOfflineInfo != null)
      stream.write(this.adOfflineInfo, 7);
    if (this.sessionId != null)
      stream.write(this.sessionId, 8);
  }

  // Prototype values that tell the Jce reader which struct types to decode
  static
  {
    // Each template is a freshly built empty struct, because the reader needs only its type and
    // not its contents.
    cache_adVideoInfo = new AdVideoInfo();
    cache_adPageInfo = new AdPageInfo();
    cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
    cache_adSdkRequestInfo = new AdSdkRequestInfo();
    cache_freeFlowItem = new AdFreeFlowItem();
    cache_adOfflineInfo = new AdOfflineInfo();
  }
}
