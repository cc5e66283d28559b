/*
 * Carries one pause-slot item made of three nested JCE structs: an ADX order item at tag 0, a
 * poster at tag 1 and title info at tag 2. readFrom fills the fields from a JceInputStream, and
 * writeTo emits them in the same tag order. Both methods must keep the same tag numbers, or the
 * peer will decode the parts into the wrong fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideCoolAdxPauseItem extends JceStruct {
    /**
     * Static prototypes shared by every instance. They are passed to read only to tell the stream
     * which struct type to build for tags 0 to 2.
     */
    static AdxPauseOrderItem cache_adxOrderItem = new AdxPauseOrderItem();
    static AdcPoster cache_poster = new AdcPoster();
    static AdInsideTitleInfo cache_titleInfo = new AdInsideTitleInfo();
    public AdxPauseOrderItem adxOrderItem = null;
    public AdInsideTitleInfo titleInfo = null;
    public AdcPoster poster = null;

    public AdInsideCoolAdxPauseItem() {
    }

    /**
     * Parameters follow tag order (order item, poster, title), not the order in which the fields
     * are declared.
     */
    public AdInsideCoolAdxPauseItem(AdxPauseOrderItem adxPauseOrderItem, AdcPoster adcPoster, AdInsideTitleInfo adInsideTitleInfo) {
        this.adxOrderItem = adxPauseOrderItem;
        this.poster = adcPoster;
        this.titleInfo = adInsideTitleInfo;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.adxOrderItem = (AdxPauseOrderItem) jceInputStream.read((JceStruct) cache_adxOrderItem, 0, false);
        this.poster = (AdcPoster) jceInputStream.read((JceStruct) cache_poster, 1, false);
        this.titleInfo = (AdInsideTitleInfo) jceInputStream.read((JceStruct) cache_titleInfo, 2, false);
    }

    /**
     * A null part is skipped, so its tag is left out of the stream. Every tag is read as optional,
     * so the reader accepts the gap.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.adxOrderItem != null) {
            jceOutputStream.write((JceStruct) this.adxOrderItem, 0);
        }
        if (this.poster != null) {
            jceOutputStream.write((JceStruct) this.poster, 1);
        }
        if (this.titleInfo != null) {
            jceOutputStream.write((JceStruct) this.titleInfo, 2);
        }
    }
}
