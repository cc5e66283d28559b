/*
 * Models one entry in a channel list: its title, id, icon URL and Action, plus position, search
 * settings, labels, tags and a nested list of child entries of the same type, so entries form a
 * tree. writeTo encodes the thirteen fields under tags 0 to 12, and readFrom decodes them under
 * the same tags, with tags 0 to 4 required. Static prototype objects for the action, the child
 * list, the label map and the tag list tell the decoder which types to build. equals, display and
 * displaySimple each visit the fields in tag order, recursing into child entries.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ChannelListItem extends JceStruct implements Cloneable {
    public String title;
    public String id;
    public String iconUrl;
    /**
     * Tag 3: it is written in every encoding and required on read, so every encoded item carries
     * an Action.
     */
    public Action action;
    /**
     * Tag 4, required on read; both constructors start it at true before any argument is applied.
     */
    public boolean isHead;
    public int pos;
    public int searchType;
    /**
     * Child entries of the same type, which give the list its nesting; when this is null, tag 7 is
     * left out of the encoding.
     */
    public ArrayList<ChannelListItem> subChannelListItem;
    public int timeOut;
    /**
     * Label entries keyed by string; like the other collections, the map is omitted from the
     * stream when it is null.
     */
    public Map<String, IconTagText> labels;
    /**
     * Tag 10, a long that is written even when it is zero, so it appears in every encoding.
     */
    public long createdTime;
    public ArrayList<IconTagText> searchTags;
    public String searchDatakey;

    public ChannelListItem() {
        this.title = "";
        this.id = "";
        this.iconUrl = "";
        this.action = null;
        this.isHead = true;
        this.pos = 0;
        this.searchType = 0;
        this.subChannelListItem = null;
        this.timeOut = 0;
        this.labels = null;
        this.createdTime = 0;
        this.searchTags = null;
        this.searchDatakey = "";
    }

    /**
     * Every field is reset to its default and then assigned its argument; the collections and the
     * Action are stored by reference, so later changes by the caller show through.
     */
    public ChannelListItem(String title, String id, String iconUrl, Action action, boolean isHead, int pos, int searchType, ArrayList<ChannelListItem> subChannelListItem, int timeOut, Map<String, IconTagText> labels, long createdTime, ArrayList<IconTagText> searchTags, String searchDatakey) {
        this.title = "";
        this.id = "";
        this.iconUrl = "";
        this.action = null;
        this.isHead = true;
        this.pos = 0;
        this.searchType = 0;
        this.subChannelListItem = null;
        this.timeOut = 0;
        this.labels = null;
        this.createdTime = 0;
        this.searchTags = null;
        this.searchDatakey = "";
        this.title = title;
        this.id = id;
        this.iconUrl = iconUrl;
        this.action = action;
        this.isHead = isHead;
        this.pos = pos;
        this.searchType = searchType;
        this.subChannelListItem = subChannelListItem;
        this.timeOut = timeOut;
        this.labels = labels;
        this.createdTime = createdTime;
        this.searchTags = searchTags;
        this.searchDatakey = searchDatakey;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ChannelListItem other = (ChannelListItem) o;
        return JceUtil.equals(this.title, other.title) && JceUtil.equals(this.id, other.id) && JceUtil.equals(this.iconUrl, other.iconUrl) && JceUtil.equals(this.action, other.action) && JceUtil.equals(this.isHead, other.isHead) && JceUtil.equals(this.pos, other.pos) && JceUtil.equals(this.searchType, other.searchType) && JceUtil.equals(this.subChannelListItem, other.subChannelListItem) && JceUtil.equals(this.timeOut, other.timeOut) && JceUtil.equals(this.labels, other.labels) && JceUtil.equals(this.createdTime, other.createdTime) && JceUtil.equals(this.searchTags, other.searchTags) && JceUtil.equals(this.searchDatakey, other.searchDatakey);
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
     * Object.clone makes a shallow copy: the action, the child list, the label map and the search
     * tags are shared between the clone and the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Fields are written in ascending tag order. The primitives and the first four object fields
     * always appear, while tags 7, 9, 11 and 12 appear only when their values are non-null. For
     * example, an item with no children, labels or search tags encodes tags 0 to 6, 8 and 10, plus
     * 12 if searchDatakey is set.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.title, 0);
        _os.write(this.id, 1);
        _os.write(this.iconUrl, 2);
        _os.write(this.action, 3);
        _os.write(this.isHead, 4);
        _os.write(this.pos, 5);
        _os.write(this.searchType, 6);
        if (this.subChannelListItem != null) {
            _os.write(this.subChannelListItem, 7);
        }
        _os.write(this.timeOut, 8);
        if (this.labels != null) {
            _os.write(this.labels, 9);
        }
        _os.write(this.createdTime, 10);
        if (this.searchTags != null) {
            _os.write(this.searchTags, 11);
        }
        if (this.searchDatakey != null) {
            _os.write(this.searchDatakey, 12);
        }
    }

    /**
     * Decoding prototypes: each holds one sample value (an empty-key entry in the map's case) so
     * the reader knows which struct to create for tags 3, 7, 9 and 11. Building
     * cache_subChannelListItem constructs a ChannelListItem during class initialization, which
     * works because the constructor assigns only instance fields.
     */
    static Action cache_action = new Action();
    static ArrayList<ChannelListItem> cache_subChannelListItem = new ArrayList<>();
    static {
        cache_subChannelListItem.add(new ChannelListItem());
    }
    static Map<String, IconTagText> cache_labels = new HashMap<>();
    static {
        cache_labels.put("", new IconTagText());
    }
    static ArrayList<IconTagText> cache_searchTags = new ArrayList<>();
    static {
        cache_searchTags.add(new IconTagText());
    }

    public void readFrom(JceInputStream _is) {
        // Tags 0 to 4 are required: title, id, iconUrl, action and isHead must all be present, or
        // decoding fails.
        this.title = _is.readString(0, true);
        this.id = _is.readString(1, true);
        this.iconUrl = _is.readString(2, true);
        this.action = (Action) _is.read(cache_action, 3, true);
        this.isHead = _is.read(this.isHead, 4, true);
        // From tag 5 on, an absent tag returns the value passed in, so a new item that lacks tag 8
        // keeps timeOut at 0.
        this.pos = _is.read(this.pos, 5, false);
        this.searchType = _is.read(this.searchType, 6, false);
        // Each child entry is decoded through this same readFrom, so the depth of nesting follows
        // the data.
        this.subChannelListItem = (ArrayList) _is.read(cache_subChannelListItem, 7, false);
        this.timeOut = _is.read(this.timeOut, 8, false);
        this.labels = (Map) _is.read(cache_labels, 9, false);
        this.createdTime = _is.read(this.createdTime, 10, false);
        this.searchTags = (ArrayList) _is.read(cache_searchTags, 11, false);
        this.searchDatakey = _is.readString(12, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.title, "title");
        _ds.display(this.id, "id");
        _ds.display(this.iconUrl, "iconUrl");
        _ds.display(this.action, "action");
        _ds.display(this.isHead, "isHead");
        _ds.display(this.pos, "pos");
        _ds.display(this.searchType, "searchType");
        _ds.display(this.subChannelListItem, "subChannelListItem");
        _ds.display(this.timeOut, "timeOut");
        _ds.display(this.labels, "labels");
        _ds.display(this.createdTime, "createdTime");
        _ds.display(this.searchTags, "searchTags");
        _ds.display(this.searchDatakey, "searchDatakey");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.id, true);
        _ds.displaySimple(this.iconUrl, true);
        _ds.displaySimple(this.action, true);
        _ds.displaySimple(this.isHead, true);
        _ds.displaySimple(this.pos, true);
        _ds.displaySimple(this.searchType, true);
        _ds.displaySimple(this.subChannelListItem, true);
        _ds.displaySimple(this.timeOut, true);
        _ds.displaySimple(this.labels, true);
        _ds.displaySimple(this.createdTime, true);
        _ds.displaySimple(this.searchTags, true);
        // The last field passes false so that no trailing separator follows it.
        _ds.displaySimple(this.searchDatakey, false);
    }

    public String className() {
        return "jce.ChannelListItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelListItem";
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public boolean getIsHead() {
        return this.isHead;
    }

    public void setIsHead(boolean isHead) {
        this.isHead = isHead;
    }

    public int getPos() {
        return this.pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getSearchType() {
        return this.searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public ArrayList<ChannelListItem> getSubChannelListItem() {
        return this.subChannelListItem;
    }

    public void setSubChannelListItem(ArrayList<ChannelListItem> subChannelListItem) {
        this.subChannelListItem = subChannelListItem;
    }

    public int getTimeOut() {
        return this.timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public Map<String, IconTagText> getLabels() {
        return this.labels;
    }

    public void setLabels(Map<String, IconTagText> labels) {
        this.labels = labels;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public ArrayList<IconTagText> getSearchTags() {
        return this.searchTags;
    }

    public void setSearchTags(ArrayList<IconTagText> searchTags) {
        this.searchTags = searchTags;
    }

    public String getSearchDatakey() {
        return this.searchDatakey;
    }

    public void setSearchDatakey(String searchDatakey) {
        this.searchDatakey = searchDatakey;
    }
}
