/*
 * Describes a corner item as one JCE struct of eight tagged fields. Tags 0 to 4 and 7 hold nested
 * structs: order, resource, control, share, extra report and action button info. Tag 5 holds the
 * isWhole flag and tag 6 holds expiredTime. readFrom and writeTo must use the same tag for each
 * field. The two primitives are always written, while each nested struct is written only when it
 * is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideCornerItem extends JceStruct {
    /**
     * One static prototype per struct tag. They are used only as type templates by readFrom and
     * are never written out.
     */
    static AdOrderItem cache_orderItem = new AdOrderItem();
    static AdCornerResourceInfo cache_resourceInfo = new AdCornerResourceInfo();
    static AdCornerControlInfo cache_controlInfo = new AdCornerControlInfo();
    static AdShareItem cache_shareItem = new AdShareItem();
    static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    static AdActionBtnControlInfo cache_actionBtnInfo = new AdActionBtnControlInfo();
    public AdActionBtnControlInfo actionBtnInfo = null;
    public AdCornerControlInfo controlInfo = null;
    public AdInSideExtraReportItem extraReportItem = null;
    public long expiredTime = 0;
    public boolean isWhole = false;
    public AdOrderItem orderItem = null;
    public AdCornerResourceInfo resourceInfo = null;
    public AdShareItem shareItem = null;

    public AdInsideCornerItem() {
    }

    /**
     * Parameter order matches tags 0 to 7, so the action button info comes last at tag 7 even
     * though it is declared first.
     */
    public AdInsideCornerItem(AdOrderItem adOrderItem, AdCornerResourceInfo adCornerResourceInfo, AdCornerControlInfo adCornerControlInfo, AdShareItem adShareItem, AdInSideExtraReportItem adInSideExtraReportItem, boolean isWhole, long expiredTime, AdActionBtnControlInfo adActionBtnControlInfo) {
        this.orderItem = adOrderItem;
        this.resourceInfo = adCornerResourceInfo;
        this.controlInfo = adCornerControlInfo;
        this.shareItem = adShareItem;
        this.extraReportItem = adInSideExtraReportItem;
        this.isWhole = isWhole;
        this.expiredTime = expiredTime;
        this.actionBtnInfo = adActionBtnControlInfo;
    }

    /**
     * Every tag is read as optional. For a nested struct, the field takes whatever the stream
     * returns for that tag, so a missing tag can leave it null. Callers should check each struct
     * before using it.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read((JceStruct) cache_orderItem, 0, false);
        this.resourceInfo = (AdCornerResourceInfo) jceInputStream.read((JceStruct) cache_resourceInfo, 1, false);
        this.controlInfo = (AdCornerControlInfo) jceInputStream.read((JceStruct) cache_controlInfo, 2, false);
        this.shareItem = (AdShareItem) jceInputStream.read((JceStruct) cache_shareItem, 3, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read((JceStruct) cache_extraReportItem, 4, false);
        // The current value is passed as the default. If tag 5 or 6 is absent, the field keeps
        // false or 0 from a fresh instance, or whatever it held before the call.
        this.isWhole = jceInputStream.read(this.isWhole, 5, false);
        this.expiredTime = jceInputStream.read(this.expiredTime, 6, false);
        this.actionBtnInfo = (AdActionBtnControlInfo) jceInputStream.read((JceStruct) cache_actionBtnInfo, 7, false);
    }

    /**
     * Nested structs are guarded against null because the stream needs an object to encode. Tags 5
     * and 6 have no guard.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.orderItem != null) {
            jceOutputStream.write((JceStruct) this.orderItem, 0);
        }
        if (this.resourceInfo != null) {
            jceOutputStream.write((JceStruct) this.resourceInfo, 1);
        }
        if (this.controlInfo != null) {
            jceOutputStream.write((JceStruct) this.controlInfo, 2);
        }
        if (this.shareItem != null) {
            jceOutputStream.write((JceStruct) this.shareItem, 3);
        }
        if (this.extraReportItem != null) {
            jceOutputStream.write((JceStruct) this.extraReportItem, 4);
        }
        // Both primitives go out on every write, even at their defaults. A reader therefore always
        // finds tags 5 and 6.
        jceOutputStream.write(this.isWhole, 5);
        jceOutputStream.write(this.expiredTime, 6);
        if (this.actionBtnInfo != null) {
            jceOutputStream.write((JceStruct) this.actionBtnInfo, 7);
        }
    }
}
