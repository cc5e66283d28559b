/*
 * Represents one in-video pause ad as a JCE struct with eight optional tagged fields, tags 0 to 7:
 * seven nested structs and one boolean. readFrom decodes each tag and uses the static prototype
 * instances as type templates. writeTo emits the same tags in the same ascending order and skips
 * any struct that is null. The tag numbers in the two methods must agree, because the stream
 * matches fields by tag, not by name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideVideoPauseItem extends JceStruct {
    public AdCustomActionButtonInfo actionButton;
    public AdInSideExtraReportItem extraReportItem;
    public AdPauseOrderItem pauseOrderItem;
    public AdInsideVideoPauseInfo pauseInfo;
    public AdcPoster poster;
    public AdShareItem shareItem;
    /**
     * This field is a primitive, so unlike the struct fields it is never null, and writeTo always
     * emits it under tag 5.
     */
    public boolean showmask;
    public AdVideoItem videoItem;

    // Prototype instances passed to the stream when decoding nested structs
    static AdPauseOrderItem cache_pauseOrderItem;
    static AdcPoster cache_poster;
    static AdCustomActionButtonInfo cache_actionButton;
    static AdVideoItem cache_videoItem;
    static AdInsideVideoPauseInfo cache_pauseInfo;
    static AdShareItem cache_shareItem;
    static AdInSideExtraReportItem cache_extraReportItem;

    public AdInsideVideoPauseItem() {
        this.pauseOrderItem = null;
        this.poster = null;
        this.actionButton = null;
        this.videoItem = null;
        this.pauseInfo = null;
        this.showmask = false;
        this.shareItem = null;
        this.extraReportItem = null;
    }

    static {
        // These templates are built once at class load, so every readFrom call shares them instead
        // of creating new ones on each decode.
        cache_pauseOrderItem = new AdPauseOrderItem();
        cache_poster = new AdcPoster();
        cache_actionButton = new AdCustomActionButtonInfo();
        cache_videoItem = new AdVideoItem();
        cache_pauseInfo = new AdInsideVideoPauseInfo();
        cache_shareItem = new AdShareItem();
        cache_extraReportItem = new AdInSideExtraReportItem();
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Every read passes false for required, so a missing tag does not throw. Each field comes
        // from its own tag, numbered 0 to 7.
        this.pauseOrderItem = (AdPauseOrderItem) jceInputStream.read(cache_pauseOrderItem, 0, false);
        this.poster = (AdcPoster) jceInputStream.read(cache_poster, 1, false);
        this.actionButton = (AdCustomActionButtonInfo) jceInputStream.read(cache_actionButton, 2, false);
        this.videoItem = (AdVideoItem) jceInputStream.read(cache_videoItem, 3, false);
        this.pauseInfo = (AdInsideVideoPauseInfo) jceInputStream.read(cache_pauseInfo, 4, false);
        // The current value is passed as the default for when tag 5 is absent, and it is false on
        // a newly constructed object.
        this.showmask = jceInputStream.read(this.showmask, 5, false);
        this.shareItem = (AdShareItem) jceInputStream.read(cache_shareItem, 6, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 7, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // A null struct is left out of the output, so a reader sees its tag as absent.
        if (this.pauseOrderItem != null) {
            jceOutputStream.write((JceStruct) this.pauseOrderItem, 0);
        }
        if (this.poster != null) {
            jceOutputStream.write((JceStruct) this.poster, 1);
        }
        if (this.actionButton != null) {
            jceOutputStream.write((JceStruct) this.actionButton, 2);
        }
        if (this.videoItem != null) {
            jceOutputStream.write((JceStruct) this.videoItem, 3);
        }
        if (this.pauseInfo != null) {
            jceOutputStream.write((JceStruct) this.pauseInfo, 4);
        }
        // This is written unconditionally because a boolean has no null state, so false still
        // takes up tag 5.
        jceOutputStream.write(this.showmask, 5);
        if (this.shareItem != null) {
            jceOutputStream.write((JceStruct) this.shareItem, 6);
        }
        if (this.extraReportItem != null) {
            jceOutputStream.write((JceStruct) this.extraReportItem, 7);
        }
    }

    /**
     * Each argument is assigned directly, and null is allowed for any struct argument; writeTo
     * then leaves that tag out.
     */
    public AdInsideVideoPauseItem(AdPauseOrderItem adPauseOrderItem, AdcPoster adcPoster, AdCustomActionButtonInfo adCustomActionButtonInfo, AdVideoItem adVideoItem, AdInsideVideoPauseInfo adInsideVideoPauseInfo, boolean showmask, AdShareItem adShareItem, AdInSideExtraReportItem adInSideExtraReportItem) {
        this.pauseOrderItem = null;
        this.poster = null;
        this.actionButton = null;
        this.videoItem = null;
        this.pauseInfo = null;
        this.showmask = false;
        this.shareItem = null;
        this.extraReportItem = null;
        this.pauseOrderItem = adPauseOrderItem;
        this.poster = adcPoster;
        this.actionButton = adCustomActionButtonInfo;
        this.videoItem = adVideoItem;
        this.pauseInfo = adInsideVideoPauseInfo;
        this.showmask = showmask;
        this.shareItem = adShareItem;
        this.extraReportItem = adInSideExtraReportItem;
    }
}
