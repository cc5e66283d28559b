/*
 * Holds the cache key, publish flow id and server bid of a publish step as three JCE string tags,
 * 0 to 2. Each tag is optional in both directions: readFrom never demands it, and writeTo leaves
 * it out when the field is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PublishMixtureVideoRequest extends JceStruct
{
  public String pubCacheKey = "";
  public String publishFlowId = "";
  public String serverBid = "";

  public PublishMixtureVideoRequest()
  {
  }

  public PublishMixtureVideoRequest(String pubCacheKey, String publishFlowId, String serverBid)
  {
    this.pubCacheKey = pubCacheKey;
    this.publishFlowId = publishFlowId;
    this.serverBid = serverBid;
  }

  public void readFrom(JceInputStream stream)
  {
    this.pubCacheKey = stream.readString(0, false);
    this.publishFlowId = stream.readString(1, false);
    this.serverBid = stream.readString(2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.pubCacheKey != null)
      stream.write(this.pubCacheKey, 0);
    if (this.publishFlowId != null)
      stream.write(this.publishFlowId, 1);
    if (this.serverBid != null)
      stream.write(this.serverBid, 2);
  }
}
