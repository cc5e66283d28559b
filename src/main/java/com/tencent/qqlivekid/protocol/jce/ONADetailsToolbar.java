/*
 * Carries the data for a details-page toolbar as a JCE struct. It holds a title, update text and a
 * subtitle, two MarkLabel lists, an attention item, a share item, an actor list, a cache key, a
 * uiType byte, a feeds count and two int right values. writeTo and readFrom map these thirteen
 * fields to tags 0 to 13 with tag 8 unused, and only title is required on decode. Nested structs
 * and lists are decoded through static cache_ prototypes built once at class load. equals, display
 * and displaySimple visit the fields in the declared order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONADetailsToolbar extends JceStruct implements Cloneable {
    public String title= "";

    public String updateDetails= "";

    /**
     * Null by default, so a fresh instance writes no tag 2 until a list is set. The same holds for
     * the other list and struct fields.
     */
    public ArrayList<MarkLabel> markLabelList= null;

    public VideoAttentItem attentItem= null;

    public String cacheDataKey= "";

    /**
     * Stored as a byte, so only values from -128 to 127 can pass through tag 5.
     */
    public byte uiType= 0;

    public String subTitle= "";

    public ArrayList<MarkLabel> subLabelList= null;

    public ShareItem shareItem= null;

    public ArrayList<ActorInfo> actors= null;

    /**
     * Encoded at tag 11. On decode it keeps its current value, 0 on a fresh instance, when the tag
     * is absent.
     */
    public long feedsNum= 0;

    public int downloadCopyRight= 0;

    public int presentRight= 0;

    public ONADetailsToolbar() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getUpdateDetails() {
        return updateDetails;
    }

    public void setUpdateDetails(String updateDetails) {
        this.updateDetails = updateDetails;
    }


    public ArrayList<MarkLabel> getMarkLabelList() {
        return markLabelList;
    }

    public void setMarkLabelList(ArrayList<MarkLabel> markLabelList) {
        this.markLabelList = markLabelList;
    }


    public VideoAttentItem getAttentItem() {
        return attentItem;
    }

    public void setAttentItem(VideoAttentItem attentItem) {
        this.attentItem = attentItem;
    }


    public String getCacheDataKey() {
        return cacheDataKey;
    }

    public void setCacheDataKey(String cacheDataKey) {
        this.cacheDataKey = cacheDataKey;
    }


    public byte getUiType() {
        return uiType;
    }

    public void setUiType(byte uiType) {
        this.uiType = uiType;
    }


    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    public ArrayList<MarkLabel> getSubLabelList() {
        return subLabelList;
    }

    public void setSubLabelList(ArrayList<MarkLabel> subLabelList) {
        this.subLabelList = subLabelList;
    }


    public ShareItem getShareItem() {
        return shareItem;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }


    public ArrayList<ActorInfo> getActors() {
        return actors;
    }

    public void setActors(ArrayList<ActorInfo> actors) {
        this.actors = actors;
    }


    public long getFeedsNum() {
        return feedsNum;
    }

    public void setFeedsNum(long feedsNum) {
        this.feedsNum = feedsNum;
    }


    public int getDownloadCopyRight() {
        return downloadCopyRight;
    }

    public void setDownloadCopyRight(int downloadCopyRight) {
        this.downloadCopyRight = downloadCopyRight;
    }


    public int getPresentRight() {
        return presentRight;
    }

    public void setPresentRight(int presentRight) {
        this.presentRight = presentRight;
    }


    /**
     * Assigns every argument directly. Lists and structs are shared with the caller rather than
     * copied, so later changes to those lists show up in this toolbar.
     */
    public ONADetailsToolbar(String title, String updateDetails, ArrayList<MarkLabel> markLabelList, VideoAttentItem attentItem, String cacheDataKey, byte uiType, String subTitle, ArrayList<MarkLabel> subLabelList, ShareItem shareItem, ArrayList<ActorInfo> actors, long feedsNum, int downloadCopyRight, int presentRight) {
        this.title = title;
        this.updateDetails = updateDetails;
        this.markLabelList = markLabelList;
        this.attentItem = attentItem;
        this.cacheDataKey = cacheDataKey;
        this.uiType = uiType;
        this.subTitle = subTitle;
        this.subLabelList = subLabelList;
        this.shareItem = shareItem;
        this.actors = actors;
        this.feedsNum = feedsNum;
        this.downloadCopyRight = downloadCopyRight;
        this.presentRight = presentRight;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        // Compares all thirteen fields in declaration order with JceUtil.equals, and && stops at
        // the first mismatch.
        ONADetailsToolbar other = (ONADetailsToolbar) o;
        return (JceUtil.equals(this.title, other.title))
                && (JceUtil.equals(this.updateDetails, other.updateDetails))
                && (JceUtil.equals(this.markLabelList, other.markLabelList))
                && (JceUtil.equals(this.attentItem, other.attentItem))
                && (JceUtil.equals(this.cacheDataKey, other.cacheDataKey))
                && (JceUtil.equals(this.uiType, other.uiType))
                && (JceUtil.equals(this.subTitle, other.subTitle))
                && (JceUtil.equals(this.subLabelList, other.subLabelList))
                && (JceUtil.equals(this.shareItem, other.shareItem))
                && (JceUtil.equals(this.actors, other.actors))
                && (JceUtil.equals(this.feedsNum, other.feedsNum))
                && (JceUtil.equals(this.downloadCopyRight, other.downloadCopyRight))
                && (JceUtil.equals(this.presentRight, other.presentRight));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone copies field references only, so the clone and the original share the same
     * lists, attentItem and shareItem.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // title is written with no null check, and it is the one tag that readFrom requires. The
        // strings, lists and structs after it are written only when non-null, while the primitives
        // at tags 5, 11, 12 and 13 are always written.
        _os.write(title, 0);
        if (null  != updateDetails) {
            _os.write(updateDetails, 1);
        }
        if (null  != markLabelList) {
            _os.write(markLabelList, 2);
        }
        if (null  != attentItem) {
            _os.write(attentItem, 3);
        }
        if (null  != cacheDataKey) {
            _os.write(cacheDataKey, 4);
        }
        _os.write(uiType, 5);
        if (null  != subTitle) {
            _os.write(subTitle, 6);
        }
        if (null  != subLabelList) {
            _os.write(subLabelList, 7);
        }
        if (null  != shareItem) {
            // Tag 8 is skipped, so shareItem sits at 9. Tags must match the decoding side, so
            // renumbering any of them breaks data that is already encoded.
            _os.write(shareItem, 9);
        }
        if (null  != actors) {
            _os.write(actors, 10);
        }
        _os.write(feedsNum, 11);
        _os.write(downloadCopyRight, 12);
        _os.write(presentRight, 13);
    }

    public void readFrom(JceInputStream _is) {
        // Only tag 0 is required. Primitive reads pass the current field as the fallback for an
        // absent tag. List and struct reads pass a cache_ prototype that gives the decoder the
        // target type.
        title = _is.readString(0, true);
        updateDetails = _is.readString(1, false);
        // The unchecked cast relies on cache_markLabelList holding a MarkLabel element, which
        // makes the decoder build MarkLabel entries.
        markLabelList = (ArrayList<MarkLabel>) _is.read(cache_markLabelList, 2, false);
        attentItem = (VideoAttentItem) _is.read(cache_attentItem, 3, false);
        cacheDataKey = _is.readString(4, false);
        uiType = _is.read(uiType, 5, false);
        subTitle = _is.readString(6, false);
        subLabelList = (ArrayList<MarkLabel>) _is.read(cache_subLabelList, 7, false);
        shareItem = (ShareItem) _is.read(cache_shareItem, 9, false);
        actors = (ArrayList<ActorInfo>) _is.read(cache_actors, 10, false);
        feedsNum = _is.read(feedsNum, 11, false);
        downloadCopyRight = _is.read(downloadCopyRight, 12, false);
        presentRight = _is.read(presentRight, 13, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(title, "title");
        _ds.display(updateDetails, "updateDetails");
        _ds.display(markLabelList, "markLabelList");
        _ds.display(attentItem, "attentItem");
        _ds.display(cacheDataKey, "cacheDataKey");
        _ds.display(uiType, "uiType");
        _ds.display(subTitle, "subTitle");
        _ds.display(subLabelList, "subLabelList");
        _ds.display(shareItem, "shareItem");
        _ds.display(actors, "actors");
        _ds.display(feedsNum, "feedsNum");
        _ds.display(downloadCopyRight, "downloadCopyRight");
        _ds.display(presentRight, "presentRight");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every call except the last passes true for a trailing separator, and presentRight passes
        // false so the output ends without one.
        _ds.displaySimple(title, true);
        _ds.displaySimple(updateDetails, true);
        _ds.displaySimple(markLabelList, true);
        _ds.displaySimple(attentItem, true);
        _ds.displaySimple(cacheDataKey, true);
        _ds.displaySimple(uiType, true);
        _ds.displaySimple(subTitle, true);
        _ds.displaySimple(subLabelList, true);
        _ds.displaySimple(shareItem, true);
        _ds.displaySimple(actors, true);
        _ds.displaySimple(feedsNum, true);
        _ds.displaySimple(downloadCopyRight, true);
        _ds.displaySimple(presentRight, false);

    }

    /**
     * A one-element list whose MarkLabel only marks the element type for readFrom at tag 2. The
     * static block fills it once when the class loads.
     */
    static ArrayList<MarkLabel> cache_markLabelList;
    static {
        cache_markLabelList = new ArrayList<MarkLabel>();
        MarkLabel markLabel = new MarkLabel();
        cache_markLabelList.add(markLabel);
    }

    /**
     * The struct prototypes for tags 3 and 9 need no static block, because a single new instance
     * is enough.
     */
    static VideoAttentItem cache_attentItem = new VideoAttentItem();
    /**
     * Uses the same pattern for tag 7: a one-element prototype list of MarkLabel.
     */
    static ArrayList<MarkLabel> cache_subLabelList;
    static {
        cache_subLabelList = new ArrayList<MarkLabel>();
        MarkLabel subLabel = new MarkLabel();
        cache_subLabelList.add(subLabel);
    }

    static ShareItem cache_shareItem = new ShareItem();
    /**
     * The prototype for tag 10, holding one ActorInfo element. Like the other caches it is static
     * and shared by every decode, so it should be left unchanged.
     */
    static ArrayList<ActorInfo> cache_actors;
    static {
        cache_actors = new ArrayList<ActorInfo>();
        ActorInfo actorInfo = new ActorInfo();
        cache_actors.add(actorInfo);
    }

    public String className() {
        return "jce.ONADetailsToolbar";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONADetailsToolbar";
    }
}
