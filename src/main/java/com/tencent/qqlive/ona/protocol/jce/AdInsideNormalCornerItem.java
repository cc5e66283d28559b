/*
 * Holds a normal corner item. Tags 0 to 4 hold nested structs: order, share, resource, common info
 * and extra report. Tags 5 to 7 hold the boolean flags showCloseAdBtn, showAdIcon and enableClick.
 * readFrom and writeTo use the same tag for each field. The flags are always written, while each
 * struct is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideNormalCornerItem extends JceStruct {
    static AdOrderItem cache_orderItem = new AdOrderItem();
    static AdShareItem cache_shareItem = new AdShareItem();
    static AdCornerResourceInfo cache_resourceInfo = new AdCornerResourceInfo();
    static AdAnchorCommonInfo cache_commonInfo = new AdAnchorCommonInfo();
    static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public AdAnchorCommonInfo commonInfo = null;
    /**
     * All three flags default to true. A fresh instance decoded from a stream that lacks tags 5 to
     * 7 therefore keeps them true, not false.
     */
    public boolean enableClick = true;
    public AdInSideExtraReportItem extraReportItem = null;
    public AdOrderItem orderItem = null;
    public AdCornerResourceInfo resourceInfo = null;
    public boolean showAdIcon = true;
    public boolean showCloseAdBtn = true;
    public AdShareItem shareItem = null;

    public AdInsideNormalCornerItem() {
    }

    /**
     * Arguments follow tag order: the five structs for tags 0 to 4, then the flags for tags 5, 6
     * and 7.
     */
    public AdInsideNormalCornerItem(AdOrderItem adOrderItem, AdShareItem adShareItem, AdCornerResourceInfo adCornerResourceInfo, AdAnchorCommonInfo adAnchorCommonInfo, AdInSideExtraReportItem adInSideExtraReportItem, boolean showCloseAdBtn, boolean showAdIcon, boolean enableClick) {
        this.orderItem = adOrderItem;
        this.shareItem = adShareItem;
        this.resourceInfo = adCornerResourceInfo;
        this.commonInfo = adAnchorCommonInfo;
        this.extraReportItem = adInSideExtraReportItem;
        this.showCloseAdBtn = showCloseAdBtn;
        this.showAdIcon = showAdIcon;
        this.enableClick = enableClick;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read((JceStruct) cache_orderItem, 0, false);
        this.shareItem = (AdShareItem) jceInputStream.read((JceStruct) cache_shareItem, 1, false);
        this.resourceInfo = (AdCornerResourceInfo) jceInputStream.read((JceStruct) cache_resourceInfo, 2, false);
        this.commonInfo = (AdAnchorCommonInfo) jceInputStream.read((JceStruct) cache_commonInfo, 3, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read((JceStruct) cache_extraReportItem, 4, false);
        // Each flag passes its current value as the fallback. For example, a freshly built item
        // reading a stream without tag 6 ends with showAdIcon still true.
        this.showCloseAdBtn = jceInputStream.read(this.showCloseAdBtn, 5, false);
        this.showAdIcon = jceInputStream.read(this.showAdIcon, 6, false);
        this.enableClick = jceInputStream.read(this.enableClick, 7, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.orderItem != null) {
            jceOutputStream.write((JceStruct) this.orderItem, 0);
        }
        if (this.shareItem != null) {
            jceOutputStream.write((JceStruct) this.shareItem, 1);
        }
        if (this.resourceInfo != null) {
            jceOutputStream.write((JceStruct) this.resourceInfo, 2);
        }
        if (this.commonInfo != null) {
            jceOutputStream.write((JceStruct) this.commonInfo, 3);
        }
        if (this.extraReportItem != null) {
            jceOutputStream.write((JceStruct) this.extraReportItem, 4);
        }
        // The flags are written without guards, so the reader always sees explicit values for tags
        // 5 to 7.
        jceOutputStream.write(this.showCloseAdBtn, 5);
        jceOutputStream.write(this.showAdIcon, 6);
        jceOutputStream.write(this.enableClick, 7);
    }
}
