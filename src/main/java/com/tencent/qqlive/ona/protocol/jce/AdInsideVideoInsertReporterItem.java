/*
 * Wraps an AdOrderItem at tag 0 and an AdInSideExtraReportItem at tag 1, both optional nested
 * structs, together with the boolean shouldHideWholeSuperCorner at tag 2. The nested structs are
 * written only when non-null, while the boolean is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideVideoInsertReporterItem extends JceStruct {
    /**
     * This and cache_extraReportItem are shared by all instances and handed to the stream only as
     * type samples for decoding tags 0 and 1.
     */
    static AdOrderItem cache_orderItem = new AdOrderItem();
    static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public AdOrderItem orderItem = null;
    public AdInSideExtraReportItem extraReportItem = null;
    /**
     * Defaults to true, and readFrom passes the current value as the default, so on a new object a
     * payload without tag 2 decodes as true.
     */
    public boolean shouldHideWholeSuperCorner = true;

    public AdInsideVideoInsertReporterItem() {
    }

    public AdInsideVideoInsertReporterItem(AdOrderItem orderItem, AdInSideExtraReportItem extraReportItem, boolean shouldHideWholeSuperCorner) {
        this.orderItem = orderItem;
        this.extraReportItem = extraReportItem;
        this.shouldHideWholeSuperCorner = shouldHideWholeSuperCorner;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read(cache_orderItem, 0, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 1, false);
        this.shouldHideWholeSuperCorner = jceInputStream.read(this.shouldHideWholeSuperCorner, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.orderItem != null) {
            jceOutputStream.write(this.orderItem, 0);
        }
        if (this.extraReportItem != null) {
            jceOutputStream.write(this.extraReportItem, 1);
        }
        // The boolean is written on every call, so tag 2 is always present in the output.
        jceOutputStream.write(this.shouldHideWholeSuperCorner, 2);
    }
}
