/*
 * Aggregates everything about one in-video ad: order, video, poster, share, rich media, extra
 * report, link, form and max view structs, a list of AdTimeRange, and two int type codes. writeTo
 * emits tags 0 to 11 in declaration order, dropping null references but always writing adSubType
 * at tag 3 and bannerType at tag 10. readFrom decodes the same tags as optional and takes the
 * struct and list types from the static prototypes, so nested types such as
 * AdInSideExtraReportItem and AdFormInfo are decoded through it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * JCE struct AdInsideVideoItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdInsideVideoItem extends JceStruct {
    /**
     * Ten static prototypes, one for each struct or list field, built in the static block and
     * passed to the reader to fix the decoded type of each tag.
     */
    static AdOrderItem cache_orderItem;
    static AdVideoItem cache_videoItem;
    static AdInsideVideoPoster cache_videoPoster;
    static ArrayList<AdTimeRange> cache_timeRange;
    static AdShareItem cache_shareItem;
    static AdRichMediaItem cache_richMediaItem;
    static AdInSideExtraReportItem cache_extraReportItem;
    static AdLinkInfo cache_linkInfo;
    static AdFormInfo cache_formInfo;
    static AdMaxViewItem cache_maxViewItem;
    public AdOrderItem orderItem = null;
    public AdVideoItem videoItem = null;
    public AdInsideVideoPoster videoPoster = null;
    public int adSubType = 0;
    public ArrayList<AdTimeRange> timeRange = null;
    public AdShareItem shareItem = null;
    public AdRichMediaItem richMediaItem = null;
    public AdInSideExtraReportItem extraReportItem = null;
    public AdLinkInfo linkInfo = null;
    public AdFormInfo formInfo = null;
    public int bannerType = 0;
    public AdMaxViewItem maxViewItem = null;

    public AdInsideVideoItem() {
    }

    static {
        cache_orderItem = new AdOrderItem();
        cache_videoItem = new AdVideoItem();
        cache_videoPoster = new AdInsideVideoPoster();
        // timeRange is the only list among them; its one-element sample marks tag 4 as a list of
        // AdTimeRange.
        ArrayList<AdTimeRange> t_timeRange_e = new ArrayList<>();
        t_timeRange_e.add(new AdTimeRange());
        cache_timeRange = t_timeRange_e;
        cache_shareItem = new AdShareItem();
        cache_richMediaItem = new AdRichMediaItem();
        cache_extraReportItem = new AdInSideExtraReportItem();
        cache_linkInfo = new AdLinkInfo();
        cache_formInfo = new AdFormInfo();
        cache_maxViewItem = new AdMaxViewItem();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.orderItem != null) {
            _os.write(this.orderItem, 0);
        }
        if (this.videoItem != null) {
            _os.write(this.videoItem, 1);
        }
        if (this.videoPoster != null) {
            _os.write(this.videoPoster, 2);
        }
        // adSubType sits between struct tags and is written every time, so tag 3 is present even
        // when the value is zero.
        _os.write(this.adSubType, 3);
        if (this.timeRange != null) {
            _os.write(this.timeRange, 4);
        }
        if (this.shareItem != null) {
            _os.write(this.shareItem, 5);
        }
        if (this.richMediaItem != null) {
            _os.write(this.richMediaItem, 6);
        }
        if (this.extraReportItem != null) {
            _os.write(this.extraReportItem, 7);
        }
        if (this.linkInfo != null) {
            _os.write(this.linkInfo, 8);
        }
        if (this.formInfo != null) {
            _os.write(this.formInfo, 9);
        }
        // bannerType at tag 10 is likewise always written, while maxViewItem at tag 11 appears
        // only when non-null.
        _os.write(this.bannerType, 10);
        if (this.maxViewItem != null) {
            _os.write(this.maxViewItem, 11);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag numbers on read match writeTo; renumbering a tag on one side only would make that
        // field decode as missing or as the wrong type.
        this.orderItem = (AdOrderItem) _is.read((JceStruct) cache_orderItem, 0, false);
        this.videoItem = (AdVideoItem) _is.read((JceStruct) cache_videoItem, 1, false);
        this.videoPoster = (AdInsideVideoPoster) _is.read((JceStruct) cache_videoPoster, 2, false);
        // The int fields pass their current values as fallbacks for absent tags.
        this.adSubType = _is.read(this.adSubType, 3, false);
        this.timeRange = (ArrayList) _is.read((Object) cache_timeRange, 4, false);
        this.shareItem = (AdShareItem) _is.read((JceStruct) cache_shareItem, 5, false);
        this.richMediaItem = (AdRichMediaItem) _is.read((JceStruct) cache_richMediaItem, 6, false);
        this.extraReportItem = (AdInSideExtraReportItem) _is.read((JceStruct) cache_extraReportItem, 7, false);
        this.linkInfo = (AdLinkInfo) _is.read((JceStruct) cache_linkInfo, 8, false);
        this.formInfo = (AdFormInfo) _is.read((JceStruct) cache_formInfo, 9, false);
        this.bannerType = _is.read(this.bannerType, 10, false);
        this.maxViewItem = (AdMaxViewItem) _is.read((JceStruct) cache_maxViewItem, 11, false);
    }
}
