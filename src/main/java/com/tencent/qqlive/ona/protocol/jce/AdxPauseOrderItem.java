/*
 * Carries one pause-ad order record in the JCE binary format: a required pause order at tag 0,
 * plus optional rich-media, share and extra-report structs at tags 1 to 3. readFrom and writeTo
 * must keep the same tags and types, because a peer decodes fields by tag, not by position.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdxPauseOrderItem extends JceStruct {
    /**
     * These shared templates are passed to the stream so each read knows which struct type to
     * decode. They are never stored in the instance fields.
     */
    static AdPauseOrderItem cache_pauseOrderItem = new AdPauseOrderItem();
    static AdRichMediaItem cache_richMediaItem = new AdRichMediaItem();
    static AdShareItem cache_shareItem = new AdShareItem();
    static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public AdPauseOrderItem pauseOrderItem = null;
    public AdRichMediaItem richMediaItem = null;
    public AdShareItem shareItem = null;
    public AdInSideExtraReportItem extraReportItem = null;

    public AdxPauseOrderItem() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required, so input that lacks it makes the read fail instead of leaving
        // the order unset.
        this.pauseOrderItem = (AdPauseOrderItem) jceInputStream.read(cache_pauseOrderItem, 0, true);
        this.richMediaItem = (AdRichMediaItem) jceInputStream.read(cache_richMediaItem, 1, false);
        this.shareItem = (AdShareItem) jceInputStream.read(cache_shareItem, 2, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // This write has no null check, which matches the required read. The optional parts below
        // are written only when non-null, so a null one leaves its tag out.
        jceOutputStream.write((JceStruct) this.pauseOrderItem, 0);
        if (this.richMediaItem != null) {
            jceOutputStream.write((JceStruct) this.richMediaItem, 1);
        }
        if (this.shareItem != null) {
            jceOutputStream.write((JceStruct) this.shareItem, 2);
        }
        if (this.extraReportItem != null) {
            jceOutputStream.write((JceStruct) this.extraReportItem, 3);
        }
    }

    public AdxPauseOrderItem(AdPauseOrderItem adPauseOrderItem, AdRichMediaItem adRichMediaItem, AdShareItem adShareItem, AdInSideExtraReportItem adInSideExtraReportItem) {
        this.pauseOrderItem = adPauseOrderItem;
        this.richMediaItem = adRichMediaItem;
        this.shareItem = adShareItem;
        this.extraReportItem = adInSideExtraReportItem;
    }
}
