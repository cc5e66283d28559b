/*
 * Carries the text metadata of a publish step as seven optional JCE string tags, 0 to 6. Nothing
 * is required: readFrom accepts any subset of tags, and writeTo emits only the non-null fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PublishUploadTitleRequest extends JceStruct
{
  public String bid = "";
  public String category = "";
  public String pubCacheKey = "";
  public String publishFlowId = "";
  public String subCategory = "";
  /**
   * A single string at tag 4, not a collection.
   */
  public String tags = "";
  public String title = "";

  public PublishUploadTitleRequest()
  {
  }

  public PublishUploadTitleRequest(String pubCacheKey, String title, String category, String subCategory, String tags, String bid, String publishFlowId)
  {
    this.pubCacheKey = pubCacheKey;
    this.title = title;
    this.category = category;
    this.subCategory = subCategory;
    this.tags = tags;
    this.bid = bid;
    this.publishFlowId = publishFlowId;
  }

  public void readFrom(JceInputStream stream)
  {
    this.pubCacheKey = stream.readString(0, false);
    this.title = stream.readString(1, false);
    this.category = stream.readString(2, false);
    this.subCategory = stream.readString(3, false);
    this.tags = stream.readString(4, false);
    this.bid = stream.readString(5, false);
    this.publishFlowId = stream.readString(6, false);
  }

  /**
   * Fields are written in ascending tag order, the same order in which readFrom consumes them. A
   * new field needs the same new tag number in both methods.
   */
  public void writeTo(JceOutputStream stream)
  {
    if (this.pubCacheKey != null)
      stream.write(this.pubCacheKey, 0);
    if (this.title != null)
      stream.write(this.title, 1);
    if (this.category != null)
      stream.write(this.category, 2);
    if (this.subCategory != null)
      stream.write(this.subCategory, 3);
    if (this.tags != null)
      stream.write(this.tags, 4);
    if (this.bid != null)
      stream.write(this.bid, 5);
    if (this.publishFlowId != null)
      stream.write(this.publishFlowId, 6);
  }
}
