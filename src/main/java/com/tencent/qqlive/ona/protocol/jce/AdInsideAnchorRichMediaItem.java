/*
 * Groups the order, share, extra report and rich media structs that make up one rich-media anchor
 * item, and converts them to and from the Jce binary form at tags 0 to 3. Every field is an
 * optional struct: writeTo leaves out any field that is null, and readFrom reads every tag as not
 * required. Reads go through the static cache_ instances, which only name the struct type expected
 * at each tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideAnchorRichMediaItem extends JceStruct
{
  static AdOrderItem cache_orderItem;
  static AdInSideExtraReportItem cache_extraReportItem;
  static AdRichMediaItem cache_richMediaItem;
  static AdShareItem cache_shareItem;
  public AdOrderItem orderItem = null;
  public AdShareItem shareItem = null;
  public AdInSideExtraReportItem extraReportItem = null;
  public AdRichMediaItem richMediaItem = null;

  public AdInsideAnchorRichMediaItem()
  {
  }

  public AdInsideAnchorRichMediaItem(AdOrderItem orderItem, AdShareItem shareItem, AdInSideExtraReportItem extraReportItem, AdRichMediaItem richMediaItem)
  {
    this.orderItem = orderItem;
    this.shareItem = shareItem;
    this.extraReportItem = extraReportItem;
    this.richMediaItem = richMediaItem;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.orderItem = ((AdOrderItem)stream.read(cache_orderItem, 0, false));
    // Wire tags follow this read sequence, with share at 1 and extra report at 2. The declaration
    // order of the static cache_ fields plays no part in the numbering.
    this.shareItem = ((AdShareItem)stream.read(cache_shareItem, 1, false));
    this.extraReportItem = ((AdInSideExtraReportItem)stream.read(cache_extraReportItem, 2, false));
    this.richMediaItem = ((AdRichMediaItem)stream.read(cache_richMediaItem, 3, false));
  }

  public final void writeTo(JceOutputStream stream)
  {
    if (this.orderItem != null)
      stream.write(this.orderItem, 0);
    if (this.shareItem != null)
      stream.write(this.shareItem, 1);
    if (this.extraReportItem != null)
      stream.write(this.extraReportItem, 2);
    if (this.richMediaItem != null)
      stream.write(this.richMediaItem, 3);
  }

  // Prototype values that tell the Jce reader which struct types to decode
  static
  {
    cache_orderItem = new AdOrderItem();
    cache_shareItem = new AdShareItem();
    cache_extraReportItem = new AdInSideExtraReportItem();
    cache_richMediaItem = new AdRichMediaItem();
  }
}
