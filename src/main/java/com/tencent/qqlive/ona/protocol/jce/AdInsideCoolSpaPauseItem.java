/*
 * Holds a pause-slot item with the same layout as the ADX variant, but tag 0 carries an
 * AdPauseOrderItem instead. The poster is at tag 1 and title info at tag 2. readFrom and writeTo
 * walk tags 0 to 2 in ascending order, and all three are optional on the wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideCoolSpaPauseItem extends JceStruct {
    /**
     * Type templates for the three nested reads. They are static, so one set is shared by every
     * instance and every decode.
     */
    static AdPauseOrderItem cache_pauseOrderItem = new AdPauseOrderItem();
    static AdcPoster cache_poster = new AdcPoster();
    static AdInsideTitleInfo cache_titleInfo = new AdInsideTitleInfo();
    public AdPauseOrderItem pauseOrderItem = null;
    public AdInsideTitleInfo titleInfo = null;
    public AdcPoster poster = null;

    public AdInsideCoolSpaPauseItem() {
    }

    /**
     * Arguments are taken in tag order (order item, poster, title) even though titleInfo is
     * declared before poster.
     */
    public AdInsideCoolSpaPauseItem(AdPauseOrderItem adPauseOrderItem, AdcPoster adcPoster, AdInsideTitleInfo adInsideTitleInfo) {
        this.pauseOrderItem = adPauseOrderItem;
        this.poster = adcPoster;
        this.titleInfo = adInsideTitleInfo;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.pauseOrderItem = (AdPauseOrderItem) jceInputStream.read((JceStruct) cache_pauseOrderItem, 0, false);
        this.poster = (AdcPoster) jceInputStream.read((JceStruct) cache_poster, 1, false);
        this.titleInfo = (AdInsideTitleInfo) jceInputStream.read((JceStruct) cache_titleInfo, 2, false);
    }

    /**
     * Writing skips any null struct, so an item built with the empty constructor encodes to an
     * empty body.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.pauseOrderItem != null) {
            jceOutputStream.write((JceStruct) this.pauseOrderItem, 0);
        }
        if (this.poster != null) {
            jceOutputStream.write((JceStruct) this.poster, 1);
        }
        if (this.titleInfo != null) {
            jceOutputStream.write((JceStruct) this.titleInfo, 2);
        }
    }
}
