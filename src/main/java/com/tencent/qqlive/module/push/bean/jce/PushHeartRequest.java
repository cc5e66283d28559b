/*
 * Carries one string-to-string map for a push heartbeat and converts it to and from the JCE wire
 * format under tag 0, which readFrom marks as required.
 */
package com.tencent.qqlive.module.push.bean.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PushHeartRequest extends JceStruct
{
  /**
   * Prototype for tag 0 whose single String-to-String entry tells the decoder the key and value
   * types, shared by every instance.
   */
  static Map<String, String> cache_heartInfo;
  public Map<String, String> heartInfo = null;

  static
  {
    cache_heartInfo = new HashMap();
    cache_heartInfo.put("", "");
  }

  public PushHeartRequest()
  {
  }

  public PushHeartRequest(Map<String, String> heartInfo)
  {
    this.heartInfo = heartInfo;
  }

  public void readFrom(JceInputStream stream)
  {
    this.heartInfo = ((Map)stream.read(cache_heartInfo, 0, true));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.heartInfo, 0);
  }
}
