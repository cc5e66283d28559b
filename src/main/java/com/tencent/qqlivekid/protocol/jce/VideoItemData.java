/*
 * Holds one video item's data and moves it between two encodings: the Jce tagged wire format
 * through writeTo and readFrom, and Android Parcels through writeToParcel, the Parcel constructor
 * and CREATOR. Each of the 39 tagged fields has a fixed tag from 0 to 38, and writeTo and readFrom
 * must keep every field paired with the same tag. The static cache_ objects are shared by all
 * instances and serve readFrom as type templates. The Parcel path is positional, not tagged, so
 * its writer and reader must list the same fields in the same order; it also carries isQiaohuVIP,
 * which the Jce path never touches. display and displaySimple render the tagged fields as text
 * through JceDisplayer, and equals compares them field by field.
 */
package com.tencent.qqlivekid.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends JceStruct for the tagged wire format and implements Parcelable for Android transfer;
 * Cloneable backs the shallow clone below.
 */
public final class VideoItemData extends JceStruct implements Cloneable, Serializable, Parcelable {
    /**
     * Static templates handed to readFrom for tags 2 and 6 so the input stream knows which struct
     * type to decode; they are shared by every instance, so code should not change them.
     */
    static Poster cache_poster = new Poster();
    static Action cache_action = new Action();
    /**
     * These templates have no initializer here; the static block below assigns them, and readFrom
     * needs them set before its first call.
     */
    static Poster cache_watchRecordPoster;
    static ShareItem cache_shareItem;
    static Map<String, String> cache_referKeys;
    static VideoItemExtra cache_etraData;
    /**
     * Tag 0 and one of the three required tags, alongside payStatus (tag 1) and poster (tag 2); it
     * is also the first value in the Parcel layout.
     */
    public String vid = "";
    public int payStatus = 0;
    public Poster poster = null;
    public int skipStart = 0;
    public int skipEnd = 0;
    /**
     * Several booleans start as true, and readFrom passes the current value as the default for
     * optional tags, so a stream that omits tag 5 leaves isTrailor true on a freshly built
     * instance.
     */
    public boolean isTrailor = true;
    public Action action = null;
    public ArrayList<Integer> keyPointList = null;
    /**
     * Holds one Integer only so readFrom can tell the element type of the list under tag 7; the
     * static block adds that element.
     */
    static ArrayList<Integer> cache_keyPointList = new ArrayList<>();
    public String title = "";
    public ArrayList<MarkLabel> titleMarkLabelList = null;
    static ArrayList<MarkLabel> cache_titleMarkLabelList;
    public int playCopyRight = 0;
    public String webPlayUrl = "";
    public int downloadCopyRight = 0;
    public boolean isIpLimit = true;
    public String DMContentKey = "";
    public boolean isHaveDM = true;
    public boolean DMIsOpen = true;
    public String horizontalPosterImgUrl = "";
    public String shareUrl = "";
    public String shareTitle = "";
    public String shareSubtitle = "";
    public String shareImgUrl = "";
    public boolean isHaveInteract = true;
    public String circleShareKey = "";
    public boolean isNoStroeWatchedHistory = true;
    public Poster watchRecordPoster = null;
    public String cid = "";
    public boolean isVideoOverview = true;
    public long videoType = 0;
    public ShareItem shareItem = null;
    public String parentId = "";
    public long tryPlayTime = 0;
    public int videoShowFlags = 0;
    public String videoEndRecommendKey = "";
    public int specialOpt = 0;
    public String nickName = "";
    /**
     * Tag 36; written to a Parcel as a count followed by key/value pairs rather than as a single
     * object.
     */
    public Map<String, String> referKeys = null;
    public float streamRatio = 0.0f;
    /**
     * Has no Jce tag and no constructor parameter: writeTo, readFrom, equals and display all skip
     * it, and only the Parcel path carries it, written after streamRatio and before etraData.
     */
    public boolean isQiaohuVIP = false;
    public VideoItemExtra etraData = null;

    public VideoItemData() {
    }

    /**
     * Parameters follow tag order 0 to 38 and are stored as the given references, so lists, maps
     * and nested structs stay shared with the caller; isQiaohuVIP is not a parameter and keeps its
     * default of false.
     */
    public VideoItemData(String vid, int payStatus, Poster poster, int skipStart, int skipEnd, boolean isTrailor, Action action, ArrayList<Integer> keyPointList, String title, ArrayList<MarkLabel> titleMarkLabelList, int playCopyRight, String webPlayUrl, int downloadCopyRight, boolean isIpLimit, String DMContentKey, boolean isHaveDM, boolean DMIsOpen, String horizontalPosterImgUrl, String shareUrl, String shareTitle, String shareSubtitle, String shareImgUrl, boolean isHaveInteract, String circleShareKey, boolean isNoStroeWatchedHistory, Poster watchRecordPoster, String cid, boolean isVideoOverview, long videoType, ShareItem shareItem, String parentId, long tryPlayTime, int videoShowFlags, String videoEndRecommendKey, int specialOpt, String nickName, Map<String, String> referKeys, float streamRatio, VideoItemExtra etraData) {
        this.vid = vid;
        this.payStatus = payStatus;
        this.poster = poster;
        this.skipStart = skipStart;
        this.skipEnd = skipEnd;
        this.isTrailor = isTrailor;
        this.action = action;
        this.keyPointList = keyPointList;
        this.title = title;
        this.titleMarkLabelList = titleMarkLabelList;
        this.playCopyRight = playCopyRight;
        this.webPlayUrl = webPlayUrl;
        this.downloadCopyRight = downloadCopyRight;
        this.isIpLimit = isIpLimit;
        this.DMContentKey = DMContentKey;
        this.isHaveDM = isHaveDM;
        this.DMIsOpen = DMIsOpen;
        this.horizontalPosterImgUrl = horizontalPosterImgUrl;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareSubtitle = shareSubtitle;
        this.shareImgUrl = shareImgUrl;
        this.isHaveInteract = isHaveInteract;
        this.circleShareKey = circleShareKey;
        this.isNoStroeWatchedHistory = isNoStroeWatchedHistory;
        this.watchRecordPoster = watchRecordPoster;
        this.cid = cid;
        this.isVideoOverview = isVideoOverview;
        this.videoType = videoType;
        this.shareItem = shareItem;
        this.parentId = parentId;
        this.tryPlayTime = tryPlayTime;
        this.videoShowFlags = videoShowFlags;
        this.videoEndRecommendKey = videoEndRecommendKey;
        this.specialOpt = specialOpt;
        this.nickName = nickName;
        this.referKeys = referKeys;
        this.streamRatio = streamRatio;
        this.etraData = etraData;
    }

    /**
     * Object.clone makes a shallow copy: the copy shares poster, action, the lists, referKeys and
     * the other nested objects with the original, so changing one of those shows up through both
     * instances.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            // The class implements Cloneable, so Object.clone does not throw here in practice.
            return null;
        }
    }

    /**
     * Every call throws and catches an exception, prints its stack trace and returns 0, so all
     * instances share one hash code and hash-based collections place them in a single bucket.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    /**
     * Compares exactly the 39 tagged fields through JceUtil.equals, in tag order, and stops at the
     * first mismatch; isQiaohuVIP plays no part, so two items differing only in that flag compare
     * equal.
     */
    public boolean equals(Object otherObj) {
        if (otherObj == null) {
            return false;
        }
        // The cast is unchecked: a null argument returns false above, but an argument of any other
        // type fails here with ClassCastException.
        VideoItemData other = (VideoItemData) otherObj;
        if (JceUtil.equals(this.vid, other.vid) && JceUtil.equals(this.payStatus, other.payStatus) && JceUtil.equals(this.poster, other.poster) && JceUtil.equals(this.skipStart, other.skipStart) && JceUtil.equals(this.skipEnd, other.skipEnd) && JceUtil.equals(this.isTrailor, other.isTrailor) && JceUtil.equals(this.action, other.action) && JceUtil.equals(this.keyPointList, other.keyPointList) && JceUtil.equals(this.title, other.title) && JceUtil.equals(this.titleMarkLabelList, other.titleMarkLabelList) && JceUtil.equals(this.playCopyRight, other.playCopyRight) && JceUtil.equals(this.webPlayUrl, other.webPlayUrl) && JceUtil.equals(this.downloadCopyRight, other.downloadCopyRight) && JceUtil.equals(this.isIpLimit, other.isIpLimit) && JceUtil.equals(this.DMContentKey, other.DMContentKey) && JceUtil.equals(this.isHaveDM, other.isHaveDM) && JceUtil.equals(this.DMIsOpen, other.DMIsOpen) && JceUtil.equals(this.horizontalPosterImgUrl, other.horizontalPosterImgUrl) && JceUtil.equals(this.shareUrl, other.shareUrl) && JceUtil.equals(this.shareTitle, other.shareTitle) && JceUtil.equals(this.shareSubtitle, other.shareSubtitle) && JceUtil.equals(this.shareImgUrl, other.shareImgUrl) && JceUtil.equals(this.isHaveInteract, other.isHaveInteract) && JceUtil.equals(this.circleShareKey, other.circleShareKey) && JceUtil.equals(this.isNoStroeWatchedHistory, other.isNoStroeWatchedHistory) && JceUtil.equals(this.watchRecordPoster, other.watchRecordPoster) && JceUtil.equals(this.cid, other.cid) && JceUtil.equals(this.isVideoOverview, other.isVideoOverview) && JceUtil.equals(this.videoType, other.videoType) && JceUtil.equals(this.shareItem, other.shareItem) && JceUtil.equals(this.parentId, other.parentId) && JceUtil.equals(this.tryPlayTime, other.tryPlayTime) && JceUtil.equals(this.videoShowFlags, other.videoShowFlags) && JceUtil.equals(this.videoEndRecommendKey, other.videoEndRecommendKey) && JceUtil.equals(this.specialOpt, other.specialOpt) && JceUtil.equals(this.nickName, other.nickName) && JceUtil.equals(this.referKeys, other.referKeys) && JceUtil.equals(this.streamRatio, other.streamRatio) && JceUtil.equals(this.etraData, other.etraData)) {
            return true;
        }
        return false;
    }

    /**
     * Writes each tagged field with its name as a label, in tag order, at the indent level given
     * by _level; nested structs are cast to JceStruct so the struct overload of display is chosen.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vid, "vid");
        _ds.display(this.payStatus, "payStatus");
        _ds.display((JceStruct) this.poster, "poster");
        _ds.display(this.skipStart, "skipStart");
        _ds.display(this.skipEnd, "skipEnd");
        _ds.display(this.isTrailor, "isTrailor");
        _ds.display((JceStruct) this.action, "action");
        _ds.display(this.keyPointList, "keyPointList");
        _ds.display(this.title, "title");
        _ds.display(this.titleMarkLabelList, "titleMarkLabelList");
        _ds.display(this.playCopyRight, "playCopyRight");
        _ds.display(this.webPlayUrl, "webPlayUrl");
        _ds.display(this.downloadCopyRight, "downloadCopyRight");
        _ds.display(this.isIpLimit, "isIpLimit");
        _ds.display(this.DMContentKey, "DMContentKey");
        _ds.display(this.isHaveDM, "isHaveDM");
        _ds.display(this.DMIsOpen, "DMIsOpen");
        _ds.display(this.horizontalPosterImgUrl, "horizontalPosterImgUrl");
        _ds.display(this.shareUrl, "shareUrl");
        _ds.display(this.shareTitle, "shareTitle");
        _ds.display(this.shareSubtitle, "shareSubtitle");
        _ds.display(this.shareImgUrl, "shareImgUrl");
        _ds.display(this.isHaveInteract, "isHaveInteract");
        _ds.display(this.circleShareKey, "circleShareKey");
        _ds.display(this.isNoStroeWatchedHistory, "isNoStroeWatchedHistory");
        _ds.display((JceStruct) this.watchRecordPoster, "watchRecordPoster");
        _ds.display(this.cid, "cid");
        _ds.display(this.isVideoOverview, "isVideoOverview");
        _ds.display(this.videoType, "videoType");
        _ds.display((JceStruct) this.shareItem, "shareItem");
        _ds.display(this.parentId, "parentId");
        _ds.display(this.tryPlayTime, "tryPlayTime");
        _ds.display(this.videoShowFlags, "videoShowFlags");
        _ds.display(this.videoEndRecommendKey, "videoEndRecommendKey");
        _ds.display(this.specialOpt, "specialOpt");
        _ds.display(this.nickName, "nickName");
        _ds.display(this.referKeys, "referKeys");
        _ds.display(this.streamRatio, "streamRatio");
        _ds.display((JceStruct) this.etraData, "etraData");
    }

    /**
     * Writes the same fields as display in the same order, but without labels; the boolean passed
     * with each value is true for every field except the last.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.vid, true);
        _ds.displaySimple(this.payStatus, true);
        _ds.displaySimple((JceStruct) this.poster, true);
        _ds.displaySimple(this.skipStart, true);
        _ds.displaySimple(this.skipEnd, true);
        _ds.displaySimple(this.isTrailor, true);
        _ds.displaySimple((JceStruct) this.action, true);
        _ds.displaySimple(this.keyPointList, true);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.titleMarkLabelList, true);
        _ds.displaySimple(this.playCopyRight, true);
        _ds.displaySimple(this.webPlayUrl, true);
        _ds.displaySimple(this.downloadCopyRight, true);
        _ds.displaySimple(this.isIpLimit, true);
        _ds.displaySimple(this.DMContentKey, true);
        _ds.displaySimple(this.isHaveDM, true);
        _ds.displaySimple(this.DMIsOpen, true);
        _ds.displaySimple(this.horizontalPosterImgUrl, true);
        _ds.displaySimple(this.shareUrl, true);
        _ds.displaySimple(this.shareTitle, true);
        _ds.displaySimple(this.shareSubtitle, true);
        _ds.displaySimple(this.shareImgUrl, true);
        _ds.displaySimple(this.isHaveInteract, true);
        _ds.displaySimple(this.circleShareKey, true);
        _ds.displaySimple(this.isNoStroeWatchedHistory, true);
        _ds.displaySimple((JceStruct) this.watchRecordPoster, true);
        _ds.displaySimple(this.cid, true);
        _ds.displaySimple(this.isVideoOverview, true);
        _ds.displaySimple(this.videoType, true);
        _ds.displaySimple((JceStruct) this.shareItem, true);
        _ds.displaySimple(this.parentId, true);
        _ds.displaySimple(this.tryPlayTime, true);
        _ds.displaySimple(this.videoShowFlags, true);
        _ds.displaySimple(this.videoEndRecommendKey, true);
        _ds.displaySimple(this.specialOpt, true);
        _ds.displaySimple(this.nickName, true);
        _ds.displaySimple(this.referKeys, true);
        _ds.displaySimple(this.streamRatio, true);
        // etraData is the only call that passes false, which ends the sequence of values for this
        // struct.
        _ds.displaySimple((JceStruct) this.etraData, false);
    }

    /**
     * Emits fields in tag order 0 to 38; readFrom reads the same tags back, so a new field needs a
     * fresh tag number here and in readFrom, and an existing tag must never be reused for another
     * field.
     */
    public void writeTo(JceOutputStream _os) {
        // Tags 0 to 2 are written with no null check, matching readFrom, which treats those three
        // tags as required.
        _os.write(this.vid, 0);
        _os.write(this.payStatus, 1);
        _os.write((JceStruct) this.poster, 2);
        _os.write(this.skipStart, 3);
        _os.write(this.skipEnd, 4);
        _os.write(this.isTrailor, 5);
        // Object fields from tag 6 on are written only when non-null; a null field leaves its tag
        // out of the stream, and readFrom then handles it as an absent optional tag.
        if (this.action != null) {
            _os.write((JceStruct) this.action, 6);
        }
        if (this.keyPointList != null) {
            _os.write((Collection) this.keyPointList, 7);
        }
        if (this.title != null) {
            _os.write(this.title, 8);
        }
        if (this.titleMarkLabelList != null) {
            _os.write((Collection) this.titleMarkLabelList, 9);
        }
        // Primitive fields such as this one are always written, because they can never be null.
        _os.write(this.playCopyRight, 10);
        if (this.webPlayUrl != null) {
            _os.write(this.webPlayUrl, 11);
        }
        _os.write(this.downloadCopyRight, 12);
        _os.write(this.isIpLimit, 13);
        if (this.DMContentKey != null) {
            _os.write(this.DMContentKey, 14);
        }
        _os.write(this.isHaveDM, 15);
        _os.write(this.DMIsOpen, 16);
        if (this.horizontalPosterImgUrl != null) {
            _os.write(this.horizontalPosterImgUrl, 17);
        }
        if (this.shareUrl != null) {
            _os.write(this.shareUrl, 18);
        }
        if (this.shareTitle != null) {
            _os.write(this.shareTitle, 19);
        }
        if (this.shareSubtitle != null) {
            _os.write(this.shareSubtitle, 20);
        }
        if (this.shareImgUrl != null) {
            _os.write(this.shareImgUrl, 21);
        }
        _os.write(this.isHaveInteract, 22);
        if (this.circleShareKey != null) {
            _os.write(this.circleShareKey, 23);
        }
        _os.write(this.isNoStroeWatchedHistory, 24);
        if (this.watchRecordPoster != null) {
            _os.write((JceStruct) this.watchRecordPoster, 25);
        }
        if (this.cid != null) {
            _os.write(this.cid, 26);
        }
        _os.write(this.isVideoOverview, 27);
        _os.write(this.videoType, 28);
        if (this.shareItem != null) {
            _os.write((JceStruct) this.shareItem, 29);
        }
        if (this.parentId != null) {
            _os.write(this.parentId, 30);
        }
        _os.write(this.tryPlayTime, 31);
        _os.write(this.videoShowFlags, 32);
        if (this.videoEndRecommendKey != null) {
            _os.write(this.videoEndRecommendKey, 33);
        }
        _os.write(this.specialOpt, 34);
        if (this.nickName != null) {
            _os.write(this.nickName, 35);
        }
        if (this.referKeys != null) {
            // The raw Map cast selects the stream's map overload; keys and values are written as
            // strings.
            _os.write((Map) this.referKeys, 36);
        }
        // streamRatio is written as a float under tag 37, and readFrom reads tag 37 back the same
        // way.
        _os.write(this.streamRatio, 37);
        if (this.etraData != null) {
            _os.write((JceStruct) this.etraData, 38);
        }
    }

    static {
        // Gives each collection template one sample element: Integer for keyPointList, MarkLabel
        // for titleMarkLabelList, and a String-to-String entry for referKeys, so readFrom knows
        // the element and key/value types to decode for tags 7, 9 and 36.
        cache_keyPointList.add(0);
        cache_titleMarkLabelList = new ArrayList<>();
        cache_titleMarkLabelList.add(new MarkLabel());
        cache_watchRecordPoster = new Poster();
        cache_shareItem = new ShareItem();
        cache_referKeys = new HashMap<>();
        cache_referKeys.put("", "");
        // The remaining struct templates are created here, after the collection samples, in the
        // same static initialization pass.
        cache_etraData = new VideoItemExtra();
    }

    /**
     * Reads fields in the same tag order that writeTo uses; the second argument is the tag, and
     * the last marks whether that tag is required.
     */
    public void readFrom(JceInputStream _is) {
        // Tags 0, 1 and 2 are read as required (true); every later tag is optional (false).
        this.vid = _is.readString(0, true);
        // For primitives the current field value is passed as the default, so an absent optional
        // tag keeps whatever value the field held before the read.
        this.payStatus = _is.read(this.payStatus, 1, true);
        // The static template tells the stream which struct type sits under tag 2; the decoded
        // result is cast back to Poster.
        this.poster = (Poster) _is.read((JceStruct) cache_poster, 2, true);
        this.skipStart = _is.read(this.skipStart, 3, false);
        this.skipEnd = _is.read(this.skipEnd, 4, false);
        this.isTrailor = _is.read(this.isTrailor, 5, false);
        this.action = (Action) _is.read((JceStruct) cache_action, 6, false);
        // The list template with its sample Integer fixes the element type; the result is cast
        // back to ArrayList.
        this.keyPointList = (ArrayList) _is.read((Object) cache_keyPointList, 7, false);
        this.title = _is.readString(8, false);
        this.titleMarkLabelList = (ArrayList) _is.read((Object) cache_titleMarkLabelList, 9, false);
        this.playCopyRight = _is.read(this.playCopyRight, 10, false);
        this.webPlayUrl = _is.readString(11, false);
        this.downloadCopyRight = _is.read(this.downloadCopyRight, 12, false);
        this.isIpLimit = _is.read(this.isIpLimit, 13, false);
        this.DMContentKey = _is.readString(14, false);
        this.isHaveDM = _is.read(this.isHaveDM, 15, false);
        this.DMIsOpen = _is.read(this.DMIsOpen, 16, false);
        this.horizontalPosterImgUrl = _is.readString(17, false);
        this.shareUrl = _is.readString(18, false);
        this.shareTitle = _is.readString(19, false);
        this.shareSubtitle = _is.readString(20, false);
        this.shareImgUrl = _is.readString(21, false);
        this.isHaveInteract = _is.read(this.isHaveInteract, 22, false);
        this.circleShareKey = _is.readString(23, false);
        this.isNoStroeWatchedHistory = _is.read(this.isNoStroeWatchedHistory, 24, false);
        // watchRecordPoster uses its own template, separate from cache_poster, even though both
        // fields hold a Poster.
        this.watchRecordPoster = (Poster) _is.read((JceStruct) cache_watchRecordPoster, 25, false);
        this.cid = _is.readString(26, false);
        this.isVideoOverview = _is.read(this.isVideoOverview, 27, false);
        this.videoType = _is.read(this.videoType, 28, false);
        this.shareItem = (ShareItem) _is.read((JceStruct) cache_shareItem, 29, false);
        this.parentId = _is.readString(30, false);
        this.tryPlayTime = _is.read(this.tryPlayTime, 31, false);
        this.videoShowFlags = _is.read(this.videoShowFlags, 32, false);
        this.videoEndRecommendKey = _is.readString(33, false);
        this.specialOpt = _is.read(this.specialOpt, 34, false);
        this.nickName = _is.readString(35, false);
        // The map template with its sample String entry fixes the key and value types read for tag
        // 36.
        this.referKeys = (Map) _is.read((Object) cache_referKeys, 36, false);
        this.streamRatio = _is.read(this.streamRatio, 37, false);
        // Tag 38 is the last tag, matching the last write in writeTo; isQiaohuVIP is never read
        // here.
        this.etraData = (VideoItemExtra) _is.read((JceStruct) cache_etraData, 38, false);
    }

    /**
     * Short type name reported through the JceStruct className hook.
     */
    public String className() {
        return "jce.VideoItemData";
    }

    /**
     * Fully qualified name, matching this class's package.
     */
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoItemData";
    }

    /**
     * The getters and setters below read and assign fields directly, with no copying and no
     * checks.
     */
    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getPayStatus() {
        return this.payStatus;
    }

    public void setPayStatus(int payStatus2) {
        this.payStatus = payStatus2;
    }

    public Poster getPoster() {
        return this.poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public int getSkipStart() {
        return this.skipStart;
    }

    public void setSkipStart(int skipStart) {
        this.skipStart = skipStart;
    }

    public int getSkipEnd() {
        return this.skipEnd;
    }

    public void setSkipEnd(int skipEnd) {
        this.skipEnd = skipEnd;
    }

    public boolean getIsTrailor() {
        return this.isTrailor;
    }

    public void setIsTrailor(boolean isTrailor) {
        this.isTrailor = isTrailor;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * Returns the live list, so changes a caller makes to it appear in this object and in whatever
     * writeTo or writeToParcel emit next.
     */
    public ArrayList<Integer> getKeyPointList() {
        return this.keyPointList;
    }

    public void setKeyPointList(ArrayList<Integer> keyPointList) {
        this.keyPointList = keyPointList;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<MarkLabel> getTitleMarkLabelList() {
        return this.titleMarkLabelList;
    }

    public void setTitleMarkLabelList(ArrayList<MarkLabel> titleMarkLabelList) {
        // Stores the caller's list itself; later changes the caller makes to that list show
        // through this object.
        this.titleMarkLabelList = titleMarkLabelList;
    }

    public int getPlayCopyRight() {
        return this.playCopyRight;
    }

    public void setPlayCopyRight(int playCopyRight2) {
        this.playCopyRight = playCopyRight2;
    }

    public String getWebPlayUrl() {
        return this.webPlayUrl;
    }

    public void setWebPlayUrl(String webPlayUrl) {
        this.webPlayUrl = webPlayUrl;
    }

    public int getDownloadCopyRight() {
        return this.downloadCopyRight;
    }

    public void setDownloadCopyRight(int downloadCopyRight2) {
        this.downloadCopyRight = downloadCopyRight2;
    }

    public boolean getIsIpLimit() {
        return this.isIpLimit;
    }

    public void setIsIpLimit(boolean isIpLimit) {
        this.isIpLimit = isIpLimit;
    }

    public String getDMContentKey() {
        return this.DMContentKey;
    }

    public void setDMContentKey(String DMContentKey) {
        this.DMContentKey = DMContentKey;
    }

    public boolean getIsHaveDM() {
        return this.isHaveDM;
    }

    public void setIsHaveDM(boolean isHaveDM) {
        this.isHaveDM = isHaveDM;
    }

    public boolean getDMIsOpen() {
        return this.DMIsOpen;
    }

    public void setDMIsOpen(boolean DMIsOpen) {
        this.DMIsOpen = DMIsOpen;
    }

    public String getHorizontalPosterImgUrl() {
        return this.horizontalPosterImgUrl;
    }

    public void setHorizontalPosterImgUrl(String horizontalPosterImgUrl) {
        this.horizontalPosterImgUrl = horizontalPosterImgUrl;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubtitle() {
        return this.shareSubtitle;
    }

    public void setShareSubtitle(String shareSubtitle) {
        this.shareSubtitle = shareSubtitle;
    }

    public String getShareImgUrl() {
        return this.shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public boolean getIsHaveInteract() {
        return this.isHaveInteract;
    }

    public void setIsHaveInteract(boolean isHaveInteract) {
        this.isHaveInteract = isHaveInteract;
    }

    public String getCircleShareKey() {
        return this.circleShareKey;
    }

    public void setCircleShareKey(String circleShareKey) {
        this.circleShareKey = circleShareKey;
    }

    public boolean getIsNoStroeWatchedHistory() {
        return this.isNoStroeWatchedHistory;
    }

    public void setIsNoStroeWatchedHistory(boolean isNoStroeWatchedHistory) {
        this.isNoStroeWatchedHistory = isNoStroeWatchedHistory;
    }

    public Poster getWatchRecordPoster() {
        return this.watchRecordPoster;
    }

    public void setWatchRecordPoster(Poster watchRecordPoster) {
        this.watchRecordPoster = watchRecordPoster;
    }

    /**
     * cid is optional under tag 26 and, like the other strings, is written only when non-null.
     */
    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public boolean getIsVideoOverview() {
        return this.isVideoOverview;
    }

    public void setIsVideoOverview(boolean isVideoOverview) {
        this.isVideoOverview = isVideoOverview;
    }

    public long getVideoType() {
        return this.videoType;
    }

    public void setVideoType(long videoType) {
        this.videoType = videoType;
    }

    public ShareItem getShareItem() {
        return this.shareItem;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public long getTryPlayTime() {
        return this.tryPlayTime;
    }

    public void setTryPlayTime(long tryPlayTime2) {
        this.tryPlayTime = tryPlayTime2;
    }

    public int getVideoShowFlags() {
        return this.videoShowFlags;
    }

    public void setVideoShowFlags(int videoShowFlags) {
        this.videoShowFlags = videoShowFlags;
    }

    public String getVideoEndRecommendKey() {
        return this.videoEndRecommendKey;
    }

    public void setVideoEndRecommendKey(String videoEndRecommendKey) {
        this.videoEndRecommendKey = videoEndRecommendKey;
    }

    public int getSpecialOpt() {
        return this.specialOpt;
    }

    public void setSpecialOpt(int specialOpt) {
        this.specialOpt = specialOpt;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the map itself; after construction from a Parcel it is always a non-null HashMap,
     * empty when the sender had none.
     */
    public Map<String, String> getReferKeys() {
        return this.referKeys;
    }

    public void setReferKeys(Map<String, String> referKeys) {
        this.referKeys = referKeys;
    }

    public float getStreamRatio() {
        return this.streamRatio;
    }

    public void setStreamRatio(float streamRatio) {
        this.streamRatio = streamRatio;
    }

    /**
     * etraData is the optional tag 38 struct and is null unless set or decoded.
     */
    public VideoItemExtra getEtraData() {
        return this.etraData;
    }

    public void setEtraData(VideoItemExtra etraData) {
        this.etraData = etraData;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parceled values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Positional layout: the Parcel constructor reads back these exact types in this exact
        // order, so adding, removing or reordering a write without the matching read would shift
        // every later value.
        parcel.writeString(this.vid);
        parcel.writeInt(this.payStatus);
        // Nested structs go through Java serialization here rather than through the Jce encoding
        // that writeTo uses.
        parcel.writeSerializable(this.poster);
        parcel.writeInt(this.skipStart);
        parcel.writeInt(this.skipEnd);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader maps any non-zero
        // byte back to true.
        parcel.writeByte(this.isTrailor ? (byte) 1 : 0);
        parcel.writeSerializable(this.action);
        // writeList records the list's elements; the reader always builds a fresh ArrayList, so a
        // null list on this side comes back as an empty list.
        parcel.writeList(this.keyPointList);
        parcel.writeString(this.title);
        parcel.writeList(this.titleMarkLabelList);
        parcel.writeInt(this.playCopyRight);
        parcel.writeString(this.webPlayUrl);
        parcel.writeInt(this.downloadCopyRight);
        parcel.writeByte(this.isIpLimit ? (byte) 1 : 0);
        parcel.writeString(this.DMContentKey);
        parcel.writeByte(this.isHaveDM ? (byte) 1 : 0);
        parcel.writeByte(this.DMIsOpen ? (byte) 1 : 0);
        parcel.writeString(this.horizontalPosterImgUrl);
        parcel.writeString(this.shareUrl);
        parcel.writeString(this.shareTitle);
        parcel.writeString(this.shareSubtitle);
        parcel.writeString(this.shareImgUrl);
        parcel.writeByte(this.isHaveInteract ? (byte) 1 : 0);
        parcel.writeString(this.circleShareKey);
        parcel.writeByte(this.isNoStroeWatchedHistory ? (byte) 1 : 0);
        parcel.writeSerializable(this.watchRecordPoster);
        parcel.writeString(this.cid);
        parcel.writeByte(this.isVideoOverview ? (byte) 1 : 0);
        parcel.writeLong(this.videoType);
        parcel.writeSerializable(this.shareItem);
        parcel.writeString(this.parentId);
        parcel.writeLong(this.tryPlayTime);
        parcel.writeInt(this.videoShowFlags);
        parcel.writeString(this.videoEndRecommendKey);
        parcel.writeInt(this.specialOpt);
        parcel.writeString(this.nickName);
        // The map is written as a count followed by that many key/value string pairs; for example
        // {a=1, b=2} writes 2, then a, 1, b, 2, while a null map writes only 0.
        parcel.writeInt(this.referKeys != null ? this.referKeys.size() : 0);
        if (this.referKeys != null) {
            // Entries are written in the map's iteration order; the reader only needs the count
            // and the pairing, not any particular order.
            for (Map.Entry<String, String> entry : this.referKeys.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        }
        parcel.writeFloat(this.streamRatio);
        // isQiaohuVIP goes between streamRatio and etraData, and the reader reads it at that same
        // position.
        parcel.writeByte(this.isQiaohuVIP ? (byte) 1 : 0);
        parcel.writeSerializable(this.etraData);
    }

    /**
     * Used only by CREATOR; after the field defaults are set, it reads every value in the exact
     * order writeToParcel wrote them.
     */
    protected VideoItemData(Parcel in) {
        this.payStatus = 0;
        this.poster = null;
        this.skipStart = 0;
        this.skipEnd = 0;
        this.isTrailor = true;
        this.action = null;
        this.keyPointList = null;
        this.title = "";
        this.titleMarkLabelList = null;
        this.playCopyRight = 0;
        this.webPlayUrl = "";
        this.downloadCopyRight = 0;
        this.isIpLimit = true;
        this.DMContentKey = "";
        this.isHaveDM = true;
        this.DMIsOpen = true;
        this.horizontalPosterImgUrl = "";
        this.shareUrl = "";
        this.shareTitle = "";
        this.shareSubtitle = "";
        this.shareImgUrl = "";
        this.isHaveInteract = true;
        this.circleShareKey = "";
        this.isNoStroeWatchedHistory = true;
        this.watchRecordPoster = null;
        this.cid = "";
        this.isVideoOverview = true;
        this.videoType = 0;
        this.shareItem = null;
        this.parentId = "";
        this.tryPlayTime = 0;
        this.videoShowFlags = 0;
        this.videoEndRecommendKey = "";
        this.specialOpt = 0;
        this.nickName = "";
        this.referKeys = null;
        this.streamRatio = 0.0f;
        this.isQiaohuVIP = false;
        this.etraData = null;
        // vid comes first, matching the first writeString in writeToParcel.
        this.vid = in.readString();
        this.payStatus = in.readInt();
        this.poster = (Poster) in.readSerializable();
        this.skipStart = in.readInt();
        this.skipEnd = in.readInt();
        this.isTrailor = in.readByte() != 0;
        this.action = (Action) in.readSerializable();
        // Each list is allocated before readList fills it, so keyPointList and titleMarkLabelList
        // are never null after this constructor.
        this.keyPointList = new ArrayList<>();
        in.readList(this.keyPointList, Integer.class.getClassLoader());
        this.title = in.readString();
        this.titleMarkLabelList = new ArrayList<>();
        // MarkLabel's class loader is passed so that readList can resolve the MarkLabel elements
        // it reads.
        in.readList(this.titleMarkLabelList, MarkLabel.class.getClassLoader());
        this.playCopyRight = in.readInt();
        this.webPlayUrl = in.readString();
        this.downloadCopyRight = in.readInt();
        this.isIpLimit = in.readByte() != 0;
        this.DMContentKey = in.readString();
        this.isHaveDM = in.readByte() != 0;
        this.DMIsOpen = in.readByte() != 0;
        this.horizontalPosterImgUrl = in.readString();
        this.shareUrl = in.readString();
        this.shareTitle = in.readString();
        this.shareSubtitle = in.readString();
        this.shareImgUrl = in.readString();
        this.isHaveInteract = in.readByte() != 0;
        this.circleShareKey = in.readString();
        this.isNoStroeWatchedHistory = in.readByte() != 0;
        this.watchRecordPoster = (Poster) in.readSerializable();
        this.cid = in.readString();
        this.isVideoOverview = in.readByte() != 0;
        this.videoType = in.readLong();
        this.shareItem = (ShareItem) in.readSerializable();
        this.parentId = in.readString();
        this.tryPlayTime = in.readLong();
        this.videoShowFlags = in.readInt();
        this.videoEndRecommendKey = in.readString();
        this.specialOpt = in.readInt();
        this.nickName = in.readString();
        // Reads the count written by writeToParcel; with the example above, 2 gives two loop
        // passes that restore a=1 and b=2, and 0 leaves the map empty.
        int referKeysSize = in.readInt();
        // Always creates a HashMap, so a map that was null when sent arrives as an empty map.
        this.referKeys = new HashMap<>();
        for (int i = 0; i < referKeysSize; i++) {
            this.referKeys.put(in.readString(), in.readString());
        }
        this.streamRatio = in.readFloat();
        // Read at the same position where writeToParcel placed isQiaohuVIP, between streamRatio
        // and etraData.
        this.isQiaohuVIP = in.readByte() != 0;
        this.etraData = (VideoItemExtra) in.readSerializable();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<VideoItemData> CREATOR = new Creator<VideoItemData>() {

        @Override
        public VideoItemData createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new VideoItemData(in);
        }

        @Override
        public VideoItemData[] newArray(int size) {
            // Supplies typed arrays of the requested size with every slot null.
            return new VideoItemData[size];
        }
    };
}
