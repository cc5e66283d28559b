/*
 * Sends a cover image url with its cache key and publish flow id as optional JCE string tags 0 to
 * 2, each skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PublishUploadCoverImageRequest extends JceStruct
{
  public String pubCacheKey = "";
  public String publishFlowId = "";
  public String url = "";

  public PublishUploadCoverImageRequest()
  {
  }

  /**
   * Parameters follow tag order (key, url, flow id), not the order in which the fields are
   * declared.
   */
  public PublishUploadCoverImageRequest(String pubCacheKey, String url, String publishFlowId)
  {
    this.pubCacheKey = pubCacheKey;
    this.url = url;
    this.publishFlowId = publishFlowId;
  }

  public void readFrom(JceInputStream stream)
  {
    this.pubCacheKey = stream.readString(0, false);
    this.url = stream.readString(1, false);
    this.publishFlowId = stream.readString(2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.pubCacheKey != null)
      stream.write(this.pubCacheKey, 0);
    if (this.url != null)
      stream.write(this.url, 1);
    if (this.publishFlowId != null)
      stream.write(this.publishFlowId, 2);
  }
}
