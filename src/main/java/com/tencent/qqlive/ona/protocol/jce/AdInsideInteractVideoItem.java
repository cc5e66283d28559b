/*
 * Bundles an order item (tag 0), a rich media item (tag 1) and an extra report item (tag 2) into
 * one JCE struct. readFrom decodes all three as optional nested structs, and writeTo emits each
 * non-null one under the same tag. Changing a tag on one side without the other would misalign
 * decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideInteractVideoItem extends JceStruct {
    /**
     * Static prototypes used to pick the struct type the stream decodes for each tag. They are
     * shared by all instances.
     */
    static AdOrderItem cache_orderItem = new AdOrderItem();
    static AdRichMediaItem cache_richMediaItem = new AdRichMediaItem();
    static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public AdInSideExtraReportItem extraReportItem = null;
    public AdOrderItem orderItem = null;
    public AdRichMediaItem richMediaItem = null;

    public AdInsideInteractVideoItem() {
    }

    /**
     * Parameters are in tag order 0 to 2, while extraReportItem is declared first among the
     * fields.
     */
    public AdInsideInteractVideoItem(AdOrderItem adOrderItem, AdRichMediaItem adRichMediaItem, AdInSideExtraReportItem adInSideExtraReportItem) {
        this.orderItem = adOrderItem;
        this.richMediaItem = adRichMediaItem;
        this.extraReportItem = adInSideExtraReportItem;
    }

    /**
     * Reads proceed in ascending tag order, matching the order in which writeTo emits the tags.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read((JceStruct) cache_orderItem, 0, false);
        this.richMediaItem = (AdRichMediaItem) jceInputStream.read((JceStruct) cache_richMediaItem, 1, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read((JceStruct) cache_extraReportItem, 2, false);
    }

    /**
     * Each struct is written only when non-null, so any subset of the three parts can be sent.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.orderItem != null) {
            jceOutputStream.write((JceStruct) this.orderItem, 0);
        }
        if (this.richMediaItem != null) {
            jceOutputStream.write((JceStruct) this.richMediaItem, 1);
        }
        if (this.extraReportItem != null) {
            jceOutputStream.write((JceStruct) this.extraReportItem, 2);
        }
    }
}
