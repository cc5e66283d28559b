/*
 * Holds one fan-group entry that travels over the Jce protocol: an id, an optional attend key, a
 * title and image URLs, three ints for flag, type and sign count, two lists, and two nested
 * ActionBarInfo structs. writeTo and readFrom use the same tags, 0 through 11, so a value written
 * by one is read back by the other. fanId at tag 0 is the only field readFrom marks as required.
 * The static cache_ objects are shared templates that readFrom passes to the reader for the lists
 * and nested structs. display and displaySimple render the same twelve fields in tag order as
 * text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class FanInvolveItem extends JceStruct implements Cloneable {
    /**
     * Static templates built once in the static block and shared by every instance. readFrom hands
     * them to the stream for tags 2, 3, 9 and 11 so it knows which list element or struct type to
     * decode.
     */
    static ArrayList<KVItem> cache_detailInfo;
    static ActionBarInfo cache_moreAction;
    static ArrayList<PortraitInfo> cache_relateFans;
    static ActionBarInfo cache_signMoreAction;
    public String backgroundUrl;
    public ArrayList<KVItem> detailInfo;
    public int fanType;
    public String faceImageUrl;
    public String fanAttendKey;
    /**
     * Tag 0, the one field readFrom requires and the one string writeTo writes without a null
     * check.
     */
    public String fanId;
    public String fanTitle;
    public int fansFlag;
    public ActionBarInfo moreAction;
    public ArrayList<PortraitInfo> relateFans;
    public int signCount;
    public ActionBarInfo signMoreAction;

    static {
        // Each list template gets one default element so the reader has an element type to work
        // from. An empty list would carry no type.
        FanInvolveItem.cache_detailInfo = new ArrayList<KVItem>();
        FanInvolveItem.cache_detailInfo.add(new KVItem());
        (FanInvolveItem.cache_relateFans = new ArrayList<PortraitInfo>()).add(new PortraitInfo());
        FanInvolveItem.cache_moreAction = new ActionBarInfo();
        FanInvolveItem.cache_signMoreAction = new ActionBarInfo();
    }

    /**
     * Strings start empty, while lists and structs start null. writeTo then leaves out the null
     * ones, but it still writes the empty strings.
     */
    public FanInvolveItem() {
        this.fanId = "";
        this.fanAttendKey = "";
        this.detailInfo = null;
        this.relateFans = null;
        this.fansFlag = 0;
        this.fanType = 0;
        this.fanTitle = "";
        this.faceImageUrl = "";
        this.backgroundUrl = "";
        this.moreAction = null;
        this.signCount = 0;
        this.signMoreAction = null;
    }

    /**
     * Sets the defaults first and then overwrites every field from the arguments. Lists and
     * structs are kept by reference, so later changes to the caller's objects show through.
     */
    public FanInvolveItem(final String fanId, final String fanAttendKey, final ArrayList<KVItem> detailInfo, final ArrayList<PortraitInfo> relateFans, final int fansFlag, final int fanType, final String fanTitle, final String faceImageUrl, final String backgroundUrl, final ActionBarInfo moreAction, final int signCount, final ActionBarInfo signMoreAction) {
        this.fanId = "";
        this.fanAttendKey = "";
        this.detailInfo = null;
        this.relateFans = null;
        this.fansFlag = 0;
        this.fanType = 0;
        this.fanTitle = "";
        this.faceImageUrl = "";
        this.backgroundUrl = "";
        this.moreAction = null;
        this.signCount = 0;
        this.signMoreAction = null;
        this.fanId = fanId;
        this.fanAttendKey = fanAttendKey;
        this.detailInfo = detailInfo;
        this.relateFans = relateFans;
        this.fansFlag = fansFlag;
        this.fanType = fanType;
        this.fanTitle = fanTitle;
        this.faceImageUrl = faceImageUrl;
        this.backgroundUrl = backgroundUrl;
        this.moreAction = moreAction;
        this.signCount = signCount;
        this.signMoreAction = signMoreAction;
    }

    /**
     * Shallow copy through Object.clone, so the lists and ActionBarInfo objects stay shared
     * between original and copy. null comes back only if super.clone throws
     * CloneNotSupportedException, which the Cloneable declaration rules out.
     */
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
            return clone;
        } catch (CloneNotSupportedException ex) {
        }
        return clone;
    }

    /**
     * Appends each field with its name as a label at the given indent level, in the same order as
     * the wire tags.
     */
    public void display(final StringBuilder sb, final int level) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.fanId, "fanId");
        jceDisplayer.display(this.fanAttendKey, "fanAttendKey");
        jceDisplayer.display(this.detailInfo, "detailInfo");
        jceDisplayer.display(this.relateFans, "relateFans");
        jceDisplayer.display(this.fansFlag, "fansFlag");
        jceDisplayer.display(this.fanType, "fanType");
        jceDisplayer.display(this.fanTitle, "fanTitle");
        jceDisplayer.display(this.faceImageUrl, "faceImageUrl");
        jceDisplayer.display(this.backgroundUrl, "backgroundUrl");
        jceDisplayer.display(this.moreAction, "moreAction");
        jceDisplayer.display(this.signCount, "signCount");
        jceDisplayer.display(this.signMoreAction, "signMoreAction");
    }

    /**
     * Compact form without labels. Every value but the last passes true to ask for a separator
     * after it. signMoreAction passes false, so no separator trails the output.
     */
    public void displaySimple(final StringBuilder sb, final int level) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.fanId, true);
        jceDisplayer.displaySimple(this.fanAttendKey, true);
        jceDisplayer.displaySimple(this.detailInfo, true);
        jceDisplayer.displaySimple(this.relateFans, true);
        jceDisplayer.displaySimple(this.fansFlag, true);
        jceDisplayer.displaySimple(this.fanType, true);
        jceDisplayer.displaySimple(this.fanTitle, true);
        jceDisplayer.displaySimple(this.faceImageUrl, true);
        jceDisplayer.displaySimple(this.backgroundUrl, true);
        jceDisplayer.displaySimple(this.moreAction, true);
        jceDisplayer.displaySimple(this.signCount, true);
        jceDisplayer.displaySimple(this.signMoreAction, false);
    }

    /**
     * Returns false for null. Otherwise it compares all twelve fields with JceUtil.equals and
     * stops at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final FanInvolveItem fanInvolveItem = (FanInvolveItem) o;
        return JceUtil.equals(this.fanId, fanInvolveItem.fanId) && JceUtil.equals(this.fanAttendKey, fanInvolveItem.fanAttendKey) && JceUtil.equals(this.detailInfo, fanInvolveItem.detailInfo) && JceUtil.equals(this.relateFans, fanInvolveItem.relateFans) && JceUtil.equals(this.fansFlag, fanInvolveItem.fansFlag) && JceUtil.equals(this.fanType, fanInvolveItem.fanType) && JceUtil.equals(this.fanTitle, fanInvolveItem.fanTitle) && JceUtil.equals(this.faceImageUrl, fanInvolveItem.faceImageUrl) && JceUtil.equals(this.backgroundUrl, fanInvolveItem.backgroundUrl) && JceUtil.equals(this.moreAction, fanInvolveItem.moreAction) && JceUtil.equals(this.signCount, fanInvolveItem.signCount) && JceUtil.equals(this.signMoreAction, fanInvolveItem.signMoreAction);
    }

    public String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public ArrayList<KVItem> getDetailInfo() {
        return this.detailInfo;
    }

    public String getFaceImageUrl() {
        return this.faceImageUrl;
    }

    public String getFanAttendKey() {
        return this.fanAttendKey;
    }

    public String getFanId() {
        return this.fanId;
    }

    public String getFanTitle() {
        return this.fanTitle;
    }

    public int getFanType() {
        return this.fanType;
    }

    public int getFansFlag() {
        return this.fansFlag;
    }

    public ActionBarInfo getMoreAction() {
        return this.moreAction;
    }

    public ArrayList<PortraitInfo> getRelateFans() {
        return this.relateFans;
    }

    public int getSignCount() {
        return this.signCount;
    }

    public ActionBarInfo getSignMoreAction() {
        return this.signMoreAction;
    }

    /**
     * Returns 0 for every instance, after throwing and catching its own exception so a stack trace
     * is printed on each call.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads tags 0 to 11 in order. Only fanId is required. For the optional ints, the current
     * field value is passed in as the default, so an absent tag leaves the field as it was: 0 on a
     * fresh instance.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.fanId = jceInputStream.readString(0, true);
        this.fanAttendKey = jceInputStream.readString(1, false);
        // The cast is needed because the reader returns Object; the cached list with one KVItem
        // acts only as the type template.
        this.detailInfo = (ArrayList<KVItem>) jceInputStream.read((Object) FanInvolveItem.cache_detailInfo, 2, false);
        this.relateFans = (ArrayList<PortraitInfo>) jceInputStream.read((Object) FanInvolveItem.cache_relateFans, 3, false);
        this.fansFlag = jceInputStream.read(this.fansFlag, 4, false);
        this.fanType = jceInputStream.read(this.fanType, 5, false);
        this.fanTitle = jceInputStream.readString(6, false);
        this.faceImageUrl = jceInputStream.readString(7, false);
        this.backgroundUrl = jceInputStream.readString(8, false);
        this.moreAction = (ActionBarInfo) jceInputStream.read((JceStruct) FanInvolveItem.cache_moreAction, 9, false);
        this.signCount = jceInputStream.read(this.signCount, 10, false);
        this.signMoreAction = (ActionBarInfo) jceInputStream.read((JceStruct) FanInvolveItem.cache_signMoreAction, 11, false);
    }

    public void setBackgroundUrl(final String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setDetailInfo(final ArrayList<KVItem> detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setFaceImageUrl(final String faceImageUrl) {
        this.faceImageUrl = faceImageUrl;
    }

    public void setFanAttendKey(final String fanAttendKey) {
        this.fanAttendKey = fanAttendKey;
    }

    public void setFanId(final String fanId) {
        this.fanId = fanId;
    }

    public void setFanTitle(final String fanTitle) {
        this.fanTitle = fanTitle;
    }

    public void setFanType(final int fanType) {
        this.fanType = fanType;
    }

    public void setFansFlag(final int fansFlag) {
        this.fansFlag = fansFlag;
    }

    public void setMoreAction(final ActionBarInfo moreAction) {
        this.moreAction = moreAction;
    }

    public void setRelateFans(final ArrayList<PortraitInfo> relateFans) {
        this.relateFans = relateFans;
    }

    public void setSignCount(final int signCount) {
        this.signCount = signCount;
    }

    public void setSignMoreAction(final ActionBarInfo signMoreAction) {
        this.signMoreAction = signMoreAction;
    }

    /**
     * Writes tags in ascending order. fanId and the three ints are always written, while each
     * nullable string, list and struct is written only when it is non-null. A null field is
     * therefore simply absent from the stream.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fanId, 0);
        if (this.fanAttendKey != null) {
            jceOutputStream.write(this.fanAttendKey, 1);
        }
        if (this.detailInfo != null) {
            jceOutputStream.write(this.detailInfo, 2);
        }
        if (this.relateFans != null) {
            jceOutputStream.write(this.relateFans, 3);
        }
        jceOutputStream.write(this.fansFlag, 4);
        jceOutputStream.write(this.fanType, 5);
        if (this.fanTitle != null) {
            jceOutputStream.write(this.fanTitle, 6);
        }
        if (this.faceImageUrl != null) {
            jceOutputStream.write(this.faceImageUrl, 7);
        }
        if (this.backgroundUrl != null) {
            jceOutputStream.write(this.backgroundUrl, 8);
        }
        if (this.moreAction != null) {
            jceOutputStream.write((JceStruct) this.moreAction, 9);
        }
        jceOutputStream.write(this.signCount, 10);
        if (this.signMoreAction != null) {
            jceOutputStream.write((JceStruct) this.signMoreAction, 11);
        }
    }

    /**
     * Short name with the jce prefix and no package. fullClassName returns the fully qualified
     * one.
     */
    public String className() {
        return "jce.FanInvolveItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.FanInvolveItem";
    }
}
