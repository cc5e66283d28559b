/*
 * Holds one live-stream video item and converts it to and from the JCE tagged binary format.
 * writeTo emits each field under a fixed numeric tag from 0 to 23. readFrom reads the same tags
 * back in the same order, using static prototype objects to tell the decoder the element types of
 * the two lists and the type of the nested ShareItem. equals compares every field through JceUtil,
 * and display and displaySimple render the fields for logging in tag order. The tag numbers are
 * the wire contract: writer, reader and peer must agree on them, so a field may be renamed but its
 * tag must not change.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Every field is public and mutable. The getters, setters and both constructors pass the same
 * references in and out, so a caller holding the list returned by getKeyPointList sees later
 * changes made through this object.
 */
public final class LiveVideoItemData extends JceStruct implements Cloneable{

    public String pid = "";

    public String streamId = "";

    public int payStatus = 0;

    public long startTime = 0L;

    /**
     * Null by default, unlike the string fields; while it stays null, writeTo leaves tag 4 out of
     * the stream.
     */
    public ArrayList<Integer> keyPointList = null;

    public String title = "";

    public String subTitle = "";

    /**
     * Also null by default; while null, tag 7 produces no bytes in the encoded stream.
     */
    public ArrayList<MarkLabel> titleMarkLabelList = null;

    /**
     * This flag, isHaveDM, DMIsOpen and isNoStroeWatchedHistory all start as true, so a freshly
     * built object reports them set until a setter or readFrom replaces them.
     */
    public boolean isIpLimit = true;

    public String DMContentKey = "";

    public boolean isHaveDM = true;

    public boolean DMIsOpen = true;

    public String horizontalPosterImgUrl = "";

    public String shareUrl = "";

    public String shareTitle = "";

    public String shareSubtitle = "";

    public String shareImgUrl = "";

    public String price = "";

    public String vipPrice = "";

    public String dataKey = "";

    public long endTime = 0L;

    public boolean isNoStroeWatchedHistory = true;

    /**
     * Null until set or decoded; tag 22 is written only when it is non-null.
     */
    public ShareItem sharItem = null;

    public float streamRatio = 0.0f;

    public LiveVideoItemData() {
    }

    /**
     * Stores each argument as given, with no null checks or copies. A null string argument makes
     * writeTo skip that field's tag, except for pid and streamId, which writeTo writes without a
     * null check.
     */
    public LiveVideoItemData(String pid, String streamId, int payStatus, long startTime, ArrayList<Integer> keyPointList, String title, String subTitle, ArrayList<MarkLabel> titleMarkLabelList, boolean isIpLimit, String DMContentKey, boolean isHaveDM, boolean DMIsOpen, String horizontalPosterImgUrl, String shareUrl, String shareTitle, String shareSubtitle, String shareImgUrl, String price, String vipPrice, String dataKey, long endTime, boolean isNoStroeWatchedHistory, ShareItem sharItem, float streamRatio) {
        this.pid = pid;
        this.streamId = streamId;
        this.payStatus = payStatus;
        this.startTime = startTime;
        this.keyPointList = keyPointList;
        this.title = title;
        this.subTitle = subTitle;
        this.titleMarkLabelList = titleMarkLabelList;
        this.isIpLimit = isIpLimit;
        this.DMContentKey = DMContentKey;
        this.isHaveDM = isHaveDM;
        this.DMIsOpen = DMIsOpen;
        this.horizontalPosterImgUrl = horizontalPosterImgUrl;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareSubtitle = shareSubtitle;
        this.shareImgUrl = shareImgUrl;
        this.price = price;
        this.vipPrice = vipPrice;
        this.dataKey = dataKey;
        this.endTime = endTime;
        this.isNoStroeWatchedHistory = isNoStroeWatchedHistory;
        this.sharItem = sharItem;
        this.streamRatio = streamRatio;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public ArrayList<Integer> getKeyPointList() {
        return keyPointList;
    }

    public void setKeyPointList(ArrayList<Integer> keyPointList) {
        this.keyPointList = keyPointList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public ArrayList<MarkLabel> getTitleMarkLabelList() {
        return titleMarkLabelList;
    }

    public void setTitleMarkLabelList(ArrayList<MarkLabel> titleMarkLabelList) {
        this.titleMarkLabelList = titleMarkLabelList;
    }

    public boolean getIsIpLimit() {
        return isIpLimit;
    }

    public void setIsIpLimit(boolean isIpLimit) {
        this.isIpLimit = isIpLimit;
    }

    public String getDMContentKey() {
        return DMContentKey;
    }

    public void setDMContentKey(String DMContentKey) {
        this.DMContentKey = DMContentKey;
    }

    public boolean getIsHaveDM() {
        return isHaveDM;
    }

    public void setIsHaveDM(boolean isHaveDM) {
        this.isHaveDM = isHaveDM;
    }

    public boolean getDMIsOpen() {
        return DMIsOpen;
    }

    public void setDMIsOpen(boolean DMIsOpen) {
        this.DMIsOpen = DMIsOpen;
    }

    public String getHorizontalPosterImgUrl() {
        return horizontalPosterImgUrl;
    }

    public void setHorizontalPosterImgUrl(String horizontalPosterImgUrl) {
        this.horizontalPosterImgUrl = horizontalPosterImgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubtitle() {
        return shareSubtitle;
    }

    public void setShareSubtitle(String shareSubtitle) {
        this.shareSubtitle = shareSubtitle;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean getIsNoStroeWatchedHistory() {
        return isNoStroeWatchedHistory;
    }

    public void setIsNoStroeWatchedHistory(boolean isNoStroeWatchedHistory) {
        this.isNoStroeWatchedHistory = isNoStroeWatchedHistory;
    }

    public ShareItem getSharItem() {
        return sharItem;
    }

    public void setSharItem(ShareItem sharItem) {
        this.sharItem = sharItem;
    }

    public float getStreamRatio() {
        return streamRatio;
    }

    public void setStreamRatio(float streamRatio) {
        this.streamRatio = streamRatio;
    }

    /**
     * Compares all 24 fields in tag order with JceUtil.equals and stops at the first mismatch. It
     * returns false when o is null. The lists and sharItem are compared through their own
     * equality, not by reference.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        LiveVideoItemData other = (LiveVideoItemData)o;
        return (JceUtil.equals(this.pid, other.pid)) && (JceUtil.equals(this.streamId, other.streamId)) && (JceUtil.equals(this.payStatus, other.payStatus)) && (JceUtil.equals(this.startTime, other.startTime)) && (JceUtil.equals(this.keyPointList, other.keyPointList)) && (JceUtil.equals(this.title, other.title)) && (JceUtil.equals(this.subTitle, other.subTitle)) && (JceUtil.equals(this.titleMarkLabelList, other.titleMarkLabelList)) && (JceUtil.equals(this.isIpLimit, other.isIpLimit)) && (JceUtil.equals(this.DMContentKey, other.DMContentKey)) && (JceUtil.equals(this.isHaveDM, other.isHaveDM)) && (JceUtil.equals(this.DMIsOpen, other.DMIsOpen)) && (JceUtil.equals(this.horizontalPosterImgUrl, other.horizontalPosterImgUrl)) && (JceUtil.equals(this.shareUrl, other.shareUrl)) && (JceUtil.equals(this.shareTitle, other.shareTitle)) && (JceUtil.equals(this.shareSubtitle, other.shareSubtitle)) && (JceUtil.equals(this.shareImgUrl, other.shareImgUrl)) && (JceUtil.equals(this.price, other.price)) && (JceUtil.equals(this.vipPrice, other.vipPrice)) && (JceUtil.equals(this.dataKey, other.dataKey)) && (JceUtil.equals(this.endTime, other.endTime)) && (JceUtil.equals(this.isNoStroeWatchedHistory, other.isNoStroeWatchedHistory)) && (JceUtil.equals(this.sharItem, other.sharItem)) && (JceUtil.equals(this.streamRatio, other.streamRatio));
    }

    /**
     * Always prints a stack trace and returns 0, so every instance gets the same hash value. Equal
     * objects therefore still get equal hashes, as the equals/hashCode contract requires.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns whatever super.clone produces, or null if it throws CloneNotSupportedException. No
     * deep copy of keyPointList, titleMarkLabelList or sharItem is made here.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Writes fields in ascending tag order. pid, streamId, the numeric fields and the booleans are
     * written unconditionally. Every other reference field is written only when non-null, so a
     * null field simply has no entry for its tag.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.pid, 0);
        _os.write(this.streamId, 1);
        _os.write(this.payStatus, 2);
        _os.write(this.startTime, 3);
        if (this.keyPointList != null) {
            _os.write(this.keyPointList, 4);
        }
        if (this.title != null) {
            _os.write(this.title, 5);
        }
        if (this.subTitle != null) {
            _os.write(this.subTitle, 6);
        }
        if (this.titleMarkLabelList != null) {
            _os.write(this.titleMarkLabelList, 7);
        }
        // Primitive fields cannot be null, so they are written without a guard.
        _os.write(this.isIpLimit, 8);
        if (this.DMContentKey != null) {
            _os.write(this.DMContentKey, 9);
        }
        _os.write(this.isHaveDM, 10);
        _os.write(this.DMIsOpen, 11);
        if (this.horizontalPosterImgUrl != null) {
            _os.write(this.horizontalPosterImgUrl, 12);
        }
        if (this.shareUrl != null) {
            _os.write(this.shareUrl, 13);
        }
        if (this.shareTitle != null) {
            _os.write(this.shareTitle, 14);
        }
        if (this.shareSubtitle != null) {
            _os.write(this.shareSubtitle, 15);
        }
        if (this.shareImgUrl != null) {
            _os.write(this.shareImgUrl, 16);
        }
        if (this.price != null) {
            _os.write(this.price, 17);
        }
        if (this.vipPrice != null) {
            _os.write(this.vipPrice, 18);
        }
        if (this.dataKey != null) {
            _os.write(this.dataKey, 19);
        }
        _os.write(this.endTime, 20);
        _os.write(this.isNoStroeWatchedHistory, 21);
        if (this.sharItem != null) {
            _os.write(this.sharItem, 22);
        }
        _os.write(this.streamRatio, 23);
    }

    /**
     * Static, so one set of decoding prototypes serves the readFrom call of every instance.
     */
    static ArrayList<Integer> cache_keyPointList = new ArrayList<Integer>();

    static ArrayList<MarkLabel> cache_titleMarkLabelList = new ArrayList<MarkLabel>();

    /**
     * Only fixes the struct type that readFrom decodes from tag 22.
     */
    static ShareItem cache_sharItem = new ShareItem();

    // Prototype elements tell the decoder which element type each list holds
    static {
        // The value 0 only marks the element type as Integer; it is never read back as data.
        cache_keyPointList.add(0);
        cache_titleMarkLabelList.add(new MarkLabel());
    }

    /**
     * Reads tags in the same order writeTo writes them. Tags 0 to 3 are required, so the stream
     * rejects input missing pid, streamId, payStatus or startTime. Tags 4 to 23 are optional. Each
     * primitive read passes the field's current value, which becomes the result when that optional
     * tag is absent, so a fresh object keeps declared defaults such as true for isIpLimit and 0
     * for endTime.
     */
    public void readFrom(JceInputStream _is) {
        this.pid = _is.readString(0, true);
        this.streamId = _is.readString(1, true);
        this.payStatus = _is.read(this.payStatus, 2, true);
        this.startTime = _is.read(this.startTime, 3, true);
        // The cast is unchecked; the element type comes from the prototype list, not from the
        // generic parameter.
        this.keyPointList = (ArrayList<Integer>)_is.read(cache_keyPointList, 4, false);
        this.title = _is.readString(5, false);
        this.subTitle = _is.readString(6, false);
        this.titleMarkLabelList = (ArrayList<MarkLabel>)_is.read(cache_titleMarkLabelList, 7, false);
        this.isIpLimit = _is.read(this.isIpLimit, 8, false);
        this.DMContentKey = _is.readString(9, false);
        this.isHaveDM = _is.read(this.isHaveDM, 10, false);
        this.DMIsOpen = _is.read(this.DMIsOpen, 11, false);
        this.horizontalPosterImgUrl = _is.readString(12, false);
        this.shareUrl = _is.readString(13, false);
        this.shareTitle = _is.readString(14, false);
        this.shareSubtitle = _is.readString(15, false);
        this.shareImgUrl = _is.readString(16, false);
        this.price = _is.readString(17, false);
        this.vipPrice = _is.readString(18, false);
        this.dataKey = _is.readString(19, false);
        this.endTime = _is.read(this.endTime, 20, false);
        this.isNoStroeWatchedHistory = _is.read(this.isNoStroeWatchedHistory, 21, false);
        this.sharItem = (ShareItem)_is.read(cache_sharItem, 22, false);
        this.streamRatio = _is.read(this.streamRatio, 23, false);
    }

    /**
     * Multi-line rendering at indent level _level, with one entry per field in tag order, each
     * labelled with its field name.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.pid, "pid");
        _ds.display(this.streamId, "streamId");
        _ds.display(this.payStatus, "payStatus");
        _ds.display(this.startTime, "startTime");
        _ds.display(this.keyPointList, "keyPointList");
        _ds.display(this.title, "title");
        _ds.display(this.subTitle, "subTitle");
        _ds.display(this.titleMarkLabelList, "titleMarkLabelList");
        _ds.display(this.isIpLimit, "isIpLimit");
        _ds.display(this.DMContentKey, "DMContentKey");
        _ds.display(this.isHaveDM, "isHaveDM");
        _ds.display(this.DMIsOpen, "DMIsOpen");
        _ds.display(this.horizontalPosterImgUrl, "horizontalPosterImgUrl");
        _ds.display(this.shareUrl, "shareUrl");
        _ds.display(this.shareTitle, "shareTitle");
        _ds.display(this.shareSubtitle, "shareSubtitle");
        _ds.display(this.shareImgUrl, "shareImgUrl");
        _ds.display(this.price, "price");
        _ds.display(this.vipPrice, "vipPrice");
        _ds.display(this.dataKey, "dataKey");
        _ds.display(this.endTime, "endTime");
        _ds.display(this.isNoStroeWatchedHistory, "isNoStroeWatchedHistory");
        _ds.display(this.sharItem, "sharItem");
        _ds.display(this.streamRatio, "streamRatio");
    }

    /**
     * Compact, unlabelled rendering in tag order. Only streamRatio, the last field, passes false,
     * so no separator follows the final value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.pid, true);
        _ds.displaySimple(this.streamId, true);
        _ds.displaySimple(this.payStatus, true);
        _ds.displaySimple(this.startTime, true);
        _ds.displaySimple(this.keyPointList, true);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.subTitle, true);
        _ds.displaySimple(this.titleMarkLabelList, true);
        _ds.displaySimple(this.isIpLimit, true);
        _ds.displaySimple(this.DMContentKey, true);
        _ds.displaySimple(this.isHaveDM, true);
        _ds.displaySimple(this.DMIsOpen, true);
        _ds.displaySimple(this.horizontalPosterImgUrl, true);
        _ds.displaySimple(this.shareUrl, true);
        _ds.displaySimple(this.shareTitle, true);
        _ds.displaySimple(this.shareSubtitle, true);
        _ds.displaySimple(this.shareImgUrl, true);
        _ds.displaySimple(this.price, true);
        _ds.displaySimple(this.vipPrice, true);
        _ds.displaySimple(this.dataKey, true);
        _ds.displaySimple(this.endTime, true);
        _ds.displaySimple(this.isNoStroeWatchedHistory, true);
        _ds.displaySimple(this.sharItem, true);
        _ds.displaySimple(this.streamRatio, false);
    }

    /**
     * Short name with the jce prefix; fullClassName gives the package-qualified form.
     */
    public String className() {
        return "jce.LiveVideoItemData";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LiveVideoItemData";
    }
}
