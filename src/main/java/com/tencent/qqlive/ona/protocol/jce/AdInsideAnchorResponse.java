/*
 * Carries the result of an anchor ad request at Jce tags 0 to 4: an error code and message, a list
 * of anchor items, an expiry time and an ad cookie. Only errCode is read as required, so readFrom
 * fails on a payload without tag 0, while any of the other tags may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideAnchorResponse extends JceStruct
{
  static ArrayList<AdAnchorItem> cache_anchorItemList;
  public int errCode = 0;
  public String errMsg = "";
  public ArrayList<AdAnchorItem> anchorItemList = null;
  public long expiredTime = 0L;
  public String adCookie = "";

  public AdInsideAnchorResponse()
  {
  }

  public AdInsideAnchorResponse(int errCode, String errMsg, ArrayList<AdAnchorItem> anchorItemList, long expiredTime, String adCookie)
  {
    this.errCode = errCode;
    this.errMsg = errMsg;
    this.anchorItemList = anchorItemList;
    this.expiredTime = expiredTime;
    this.adCookie = adCookie;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.errMsg = stream.readString(1, false);
    this.anchorItemList = ((ArrayList)stream.read(cache_anchorItemList, 2, false));
    this.expiredTime = stream.read(this.expiredTime, 3, false);
    this.adCookie = stream.readString(4, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    // errCode and expiredTime are primitives and are always written, so even a default instance
    // emits tags 0 and 3.
    stream.write(this.errCode, 0);
    if (this.errMsg != null)
      stream.write(this.errMsg, 1);
    if (this.anchorItemList != null)
      stream.write(this.anchorItemList, 2);
    stream.write(this.expiredTime, 3);
    if (this.adCookie != null)
      stream.write(this.adCookie, 4);
  }

  // Prototype values that tell the Jce reader which element types to decode
  static
  {
    cache_anchorItemList = new ArrayList();
    cache_anchorItemList.add(new AdAnchorItem());
  }
}
