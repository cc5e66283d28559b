/*
 * Holds the fields of a push registration and encodes or decodes them as JCE tags 0 to 8. Tags 0
 * through 3 are marked required on read and are always written. Tags 4 through 8 are optional:
 * readFrom does not demand them and writeTo emits them only when non-null. readFrom and writeTo
 * must give each field the same tag, or the peer will place values in the wrong fields.
 */
package com.tencent.qqlive.module.push.bean.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PushRegisterRequest extends JceStruct
{
  /**
   * Shared prototype for the map at tag 8; its one String-to-String entry only tells the decoder
   * the element types.
   */
  static Map<String, String> cache_deviceInfoMap;
  public String appVer = "0";
  public String bid = "";
  public Map<String, String> deviceInfoMap = null;
  public String guid = "";
  public String netState = "";
  public String omgId = "0";
  public String pushOn = "1";
  public String qq = "";
  public String systemPushOn = "1";

  static
  {
    cache_deviceInfoMap = new HashMap();
    cache_deviceInfoMap.put("", "");
  }

  public PushRegisterRequest()
  {
  }

  public PushRegisterRequest(String guid, String qq, String netState, String bid, String appVer, String pushOn, String omgId, String systemPushOn, Map<String, String> deviceInfoMap)
  {
    this.guid = guid;
    this.qq = qq;
    this.netState = netState;
    this.bid = bid;
    this.appVer = appVer;
    this.pushOn = pushOn;
    this.omgId = omgId;
    this.systemPushOn = systemPushOn;
    this.deviceInfoMap = deviceInfoMap;
  }

  public void readFrom(JceInputStream stream)
  {
    this.guid = stream.readString(0, true);
    this.qq = stream.readString(1, true);
    this.netState = stream.readString(2, true);
    this.bid = stream.readString(3, true);
    this.appVer = stream.readString(4, false);
    this.pushOn = stream.readString(5, false);
    this.omgId = stream.readString(6, false);
    this.systemPushOn = stream.readString(7, false);
    this.deviceInfoMap = ((Map)stream.read(cache_deviceInfoMap, 8, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.guid, 0);
    stream.write(this.qq, 1);
    stream.write(this.netState, 2);
    stream.write(this.bid, 3);
    // Optional tags are skipped when null, so a field set to null is simply absent on the wire.
    if (this.appVer != null)
      stream.write(this.appVer, 4);
    if (this.pushOn != null)
      stream.write(this.pushOn, 5);
    if (this.omgId != null)
      stream.write(this.omgId, 6);
    if (this.systemPushOn != null)
      stream.write(this.systemPushOn, 7);
    if (this.deviceInfoMap != null)
      stream.write(this.deviceInfoMap, 8);
  }
}
