/*
 * Describes one video entry and converts it to and from the JCE tagged binary format using tags 0
 * to 13. writeTo writes the fields in tag order and readFrom reads them back in the same order,
 * treating tags 0 to 3 as required and the rest as optional. Nested lists and structs are decoded
 * against static prototype objects built once in the static block, so each list or nested tag is
 * read with a known element or struct type. equals compares all fourteen fields, and the two
 * display methods render them in tag order for logging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PersonalizeVideoItem extends JceStruct implements Cloneable {
    /**
     * Prototype list for tag 4; the one HyperlinksKeyWord added in the static block gives the
     * decoder the element type.
     */
    static ArrayList<HyperlinksKeyWord> cache_keyWordList = new ArrayList<>();
    /**
     * Prototype for tag 5; readFrom passes it so the decoder knows to build an Action.
     */
    static Action cache_action;
    /**
     * Prototype for tag 7, so that tag decodes as a VideoAttentItem.
     */
    static VideoAttentItem cache_attentItem;
    /**
     * Prototype list for tag 11; it is created and filled with one MarkLabel in the static block
     * rather than at declaration.
     */
    static ArrayList<MarkLabel> cache_markLabelList;
    /**
     * Prototype for tag 12, so that tag decodes as a ShareItem.
     */
    static ShareItem cache_shareItem;
    /**
     * Encoded under tag 8 as a long; it is always written and falls back to its current value when
     * absent on decode.
     */
    public long validTime = 0;
    /**
     * Encoded under tag 10 as a single byte; it is always written, so on the wire it holds
     * whatever byte value was set.
     */
    public byte watched = 0;
    /**
     * Stays null unless set or decoded; while it is null writeTo leaves out tag 5.
     */
    public Action action = null;
    /**
     * Tags 0 to 3 are this field, id, title and subTitle; they start as empty strings and are the
     * only tags readFrom requires.
     */
    public String imageUrl = "";
    public String playerImgUrl = "";
    public String id = "";
    public ArrayList<MarkLabel> markLabelList = null;
    public String title = "";
    public String subTitle = "";
    public String reportKey = "";
    public VideoAttentItem attentItem = null;
    public ArrayList<HyperlinksKeyWord> keyWordList = null;
    public ShareItem shareItem = null;
    public String reportParams = "";

    static {
        cache_keyWordList.add(new HyperlinksKeyWord());
        cache_action = new Action();
        cache_attentItem = new VideoAttentItem();
        cache_markLabelList = new ArrayList<>();
        cache_markLabelList.add(new MarkLabel());
        cache_shareItem = new ShareItem();
    }

    public PersonalizeVideoItem() {
    }

    /**
     * Parameter order follows the tag order 0 to 13, not the field declaration order. For example
     * imageUrl is tag 0, keyWordList tag 4 and reportParams tag 13, so a new field should be
     * appended with the next tag to keep this order aligned.
     */
    public PersonalizeVideoItem(String imageUrl, String id, String title, String subTitle, ArrayList<HyperlinksKeyWord> keyWordList, Action action, String reportKey, VideoAttentItem attentItem, long validTime, String playerImgUrl, byte watched, ArrayList<MarkLabel> markLabelList, ShareItem shareItem, String reportParams) {
        this.imageUrl = imageUrl;
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.keyWordList = keyWordList;
        this.action = action;
        this.reportKey = reportKey;
        this.attentItem = attentItem;
        this.validTime = validTime;
        this.playerImgUrl = playerImgUrl;
        this.watched = watched;
        this.markLabelList = markLabelList;
        this.shareItem = shareItem;
        this.reportParams = reportParams;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public ArrayList<HyperlinksKeyWord> getKeyWordList() {
        return this.keyWordList;
    }

    public void setKeyWordList(ArrayList<HyperlinksKeyWord> keyWordList) {
        this.keyWordList = keyWordList;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getReportKey() {
        return this.reportKey;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    public VideoAttentItem getAttentItem() {
        return this.attentItem;
    }

    public void setAttentItem(VideoAttentItem attentItem) {
        this.attentItem = attentItem;
    }

    public long getValidTime() {
        return this.validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public String getPlayerImgUrl() {
        return this.playerImgUrl;
    }

    public void setPlayerImgUrl(String playerImgUrl) {
        this.playerImgUrl = playerImgUrl;
    }

    public byte getWatched() {
        return this.watched;
    }

    public void setWatched(byte watched) {
        this.watched = watched;
    }

    public ArrayList<MarkLabel> getMarkLabelList() {
        return this.markLabelList;
    }

    public void setMarkLabelList(ArrayList<MarkLabel> markLabelList) {
        this.markLabelList = markLabelList;
    }

    public ShareItem getShareItem() {
        return this.shareItem;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }

    public String getReportParams() {
        return this.reportParams;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    /**
     * Compares all fourteen fields through JceUtil.equals, nested lists and structs included, and
     * returns false at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PersonalizeVideoItem other = (PersonalizeVideoItem) o;
        if (!JceUtil.equals(this.imageUrl, other.imageUrl) || !JceUtil.equals(this.id, other.id) || !JceUtil.equals(this.title, other.title) || !JceUtil.equals(this.subTitle, other.subTitle) || !JceUtil.equals(this.keyWordList, other.keyWordList) || !JceUtil.equals(this.action, other.action) || !JceUtil.equals(this.reportKey, other.reportKey) || !JceUtil.equals(this.attentItem, other.attentItem) || !JceUtil.equals(this.validTime, other.validTime) || !JceUtil.equals(this.playerImgUrl, other.playerImgUrl) || !JceUtil.equals(this.watched, other.watched) || !JceUtil.equals(this.markLabelList, other.markLabelList) || !JceUtil.equals(this.shareItem, other.shareItem) || !JceUtil.equals(this.reportParams, other.reportParams)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Relies on the inherited field-by-field copy and returns null instead of throwing if cloning
     * is refused.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // Tags 0 to 3 are written without a null check, pairing with readFrom, which requires
        // them; the defaults of empty strings keep them non-null unless a caller assigns null.
        _os.write(this.imageUrl, 0);
        _os.write(this.id, 1);
        _os.write(this.title, 2);
        _os.write(this.subTitle, 3);
        // From tag 4 on, object fields are written only when non-null, so an absent list or struct
        // simply has no tag.
        if (this.keyWordList != null) {
            _os.write(this.keyWordList, 4);
        }
        if (this.action != null) {
            _os.write(this.action, 5);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 6);
        }
        if (this.attentItem != null) {
            _os.write(this.attentItem, 7);
        }
        // The long and the byte at tags 8 and 10 are written unconditionally, even when they are
        // 0.
        _os.write(this.validTime, 8);
        if (this.playerImgUrl != null) {
            _os.write(this.playerImgUrl, 9);
        }
        _os.write(this.watched, 10);
        if (this.markLabelList != null) {
            _os.write(this.markLabelList, 11);
        }
        if (this.shareItem != null) {
            _os.write(this.shareItem, 12);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 13);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Required read: a stream missing any of tags 0 to 3 raises a decode error here, and this
        // item's later fields are left unassigned.
        this.imageUrl = _is.readString(0, true);
        this.id = _is.readString(1, true);
        this.title = _is.readString(2, true);
        this.subTitle = _is.readString(3, true);
        // Lists decode against the static prototype lists, and the raw ArrayList casts are
        // unchecked; a missing tag leaves no list.
        this.keyWordList = (ArrayList) _is.read(cache_keyWordList, 4, false);
        // Nested structs decode against their static prototypes, and the result is cast to the
        // field's type.
        this.action = (Action) _is.read(cache_action, 5, false);
        this.reportKey = _is.readString(6, false);
        this.attentItem = (VideoAttentItem) _is.read(cache_attentItem, 7, false);
        // The current value is passed as the fallback, so a fresh instance keeps 0 when tag 8 is
        // absent; the same holds for watched at tag 10.
        this.validTime = _is.read(this.validTime, 8, false);
        this.playerImgUrl = _is.readString(9, false);
        this.watched = _is.read(this.watched, 10, false);
        this.markLabelList = (ArrayList) _is.read(cache_markLabelList, 11, false);
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 12, false);
        this.reportParams = _is.readString(13, false);
    }

    /**
     * Labels each field by name in tag order; nested structs and lists are rendered by
     * JceDisplayer.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.imageUrl, "imageUrl");
        _ds.display(this.id, "id");
        _ds.display(this.title, "title");
        _ds.display(this.subTitle, "subTitle");
        _ds.display(this.keyWordList, "keyWordList");
        _ds.display(this.action, "action");
        _ds.display(this.reportKey, "reportKey");
        _ds.display(this.attentItem, "attentItem");
        _ds.display(this.validTime, "validTime");
        _ds.display(this.playerImgUrl, "playerImgUrl");
        _ds.display(this.watched, "watched");
        _ds.display(this.markLabelList, "markLabelList");
        _ds.display(this.shareItem, "shareItem");
        _ds.display(this.reportParams, "reportParams");
    }

    /**
     * Same order without labels; only reportParams, the last field, passes false, so no separator
     * trails the output.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.imageUrl, true);
        _ds.displaySimple(this.id, true);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.subTitle, true);
        _ds.displaySimple(this.keyWordList, true);
        _ds.displaySimple(this.action, true);
        _ds.displaySimple(this.reportKey, true);
        _ds.displaySimple(this.attentItem, true);
        _ds.displaySimple(this.validTime, true);
        _ds.displaySimple(this.playerImgUrl, true);
        _ds.displaySimple(this.watched, true);
        _ds.displaySimple(this.markLabelList, true);
        _ds.displaySimple(this.shareItem, true);
        _ds.displaySimple(this.reportParams, false);
    }

    /**
     * Short name with a single package segment; fullClassName below returns the complete package
     * path.
     */
    public String className() {
        return "jce.PersonalizeVideoItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.PersonalizeVideoItem";
    }
}
