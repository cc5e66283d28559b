/*
 * Bundles an optional follow item with two key strings as a JCE struct. Every tag is optional on
 * read and skipped on write when null, so an instance whose three fields are null encodes with no
 * fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExpansionData extends JceStruct
{
  /**
   * Prototype that tells the stream to decode tag 0 as a VideoAttentItem, the same struct type
   * EnterTipItem reads at tag 5.
   */
  static VideoAttentItem cache_attentItem = new VideoAttentItem();
  public VideoAttentItem attentItem = null;
  public String introKey = "";
  public String vrssKey = "";

  public ExpansionData()
  {
  }

  public ExpansionData(VideoAttentItem attentItem, String introKey, String vrssKey)
  {
    this.attentItem = attentItem;
    this.introKey = introKey;
    this.vrssKey = vrssKey;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.attentItem = ((VideoAttentItem)inputStream.read(cache_attentItem, 0, false));
    this.introKey = inputStream.readString(1, false);
    this.vrssKey = inputStream.readString(2, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    if (this.attentItem != null)
      outputStream.write(this.attentItem, 0);
    if (this.introKey != null)
      outputStream.write(this.introKey, 1);
    if (this.vrssKey != null)
      outputStream.write(this.vrssKey, 2);
  }
}
