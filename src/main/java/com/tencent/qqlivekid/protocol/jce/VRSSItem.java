/*
 * Carries a keyed item with a Poster, an id, a state byte, an update time, a short title, a list
 * of KVItem details and an int update value as a JCE struct. writeTo and readFrom use tags 0 to 7
 * in declaration order; tags 0 and 1 are required on read and the rest are optional. display,
 * displaySimple and equals all walk the fields in that same order, so adding a field means
 * touching all five methods and, for a struct or list, adding a static template.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class VRSSItem extends JceStruct implements Cloneable {
    /**
     * Type templates for readFrom: the Poster tells the stream which struct to build at tag 1, and
     * the list, seeded with one KVItem in the static block, tells it the element type at tag 6.
     */
    static Poster cache_rssInfo;
    static ArrayList<KVItem> cache_detailInfo;
    public String rssKey = "";
    public Poster rssInfo = null;
    public String rssId = "";
    public byte rssState = 0;
    public long updatetime = 0;
    public String shortTitle = "";
    public ArrayList<KVItem> detailInfo = null;
    public int update = 0;

    public VRSSItem() {
    }

    public VRSSItem(String rssKey, Poster rssInfo, String rssId, byte rssState, long updatetime, String shortTitle, ArrayList<KVItem> detailInfo, int update) {
        this.rssKey = rssKey;
        this.rssInfo = rssInfo;
        this.rssId = rssId;
        this.rssState = rssState;
        this.updatetime = updatetime;
        this.shortTitle = shortTitle;
        this.detailInfo = detailInfo;
        this.update = update;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignore) {
        }

        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.rssKey, "rssKey");
        _ds.display(this.rssInfo, "rssInfo");
        _ds.display(this.rssId, "rssId");
        _ds.display(this.rssState, "rssState");
        _ds.display(this.updatetime, "updatetime");
        _ds.display(this.shortTitle, "shortTitle");
        _ds.display(this.detailInfo, "detailInfo");
        _ds.display(this.update, "update");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.rssKey, true);
        _ds.displaySimple(this.rssInfo, true);
        _ds.displaySimple(this.rssId, true);
        _ds.displaySimple(this.rssState, true);
        _ds.displaySimple(this.updatetime, true);
        _ds.displaySimple(this.shortTitle, true);
        // Every field but update passes true, so update alone is printed without a trailing
        // separator.
        _ds.displaySimple(this.detailInfo, true);
        _ds.displaySimple(this.update, false);
    }

    @Override
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        } else {
            VRSSItem t = (VRSSItem)o;
            // The nested conditionals return false at the first field that differs and otherwise
            // return the comparison of update, so all eight fields, including the nested Poster
            // and KVItem list, must match through JceUtil.equals.
            return !JceUtil.equals(this.rssKey, t.rssKey)?false:(!JceUtil.equals(this.rssInfo, t.rssInfo)?false:(!JceUtil.equals(this.rssId, t.rssId)?false:(!JceUtil.equals(this.rssState, t.rssState)?false:(!JceUtil.equals(this.updatetime, t.updatetime)?false:(!JceUtil.equals(this.shortTitle, t.shortTitle)?false:(!JceUtil.equals(this.detailInfo, t.detailInfo)?false:JceUtil.equals(this.update, t.update)))))));
        }
    }

    public String className() {
        return "jce.VRSSItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VRSSItem";
    }

    public ArrayList<KVItem> getDetailInfo() {
        return this.detailInfo;
    }

    public String getRssId() {
        return this.rssId;
    }

    public Poster getRssInfo() {
        return this.rssInfo;
    }

    public String getRssKey() {
        return this.rssKey;
    }

    public byte getRssState() {
        return this.rssState;
    }

    public String getShortTitle() {
        return this.shortTitle;
    }

    public int getUpdate() {
        return this.update;
    }

    public long getUpdatetime() {
        return this.updatetime;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // rssKey and rssInfo are read as required, so a stream missing tag 0 or 1 is rejected; the
        // optional primitives keep their current values when their tags are absent, so on a fresh
        // instance rssState stays 0 and updatetime stays 0.
        this.rssKey = _is.readString(0, true);
        this.rssInfo = (Poster)_is.read(cache_rssInfo, 1, true);
        this.rssId = _is.readString(2, false);
        this.rssState = _is.read(this.rssState, 3, false);
        this.updatetime = _is.read(this.updatetime, 4, false);
        this.shortTitle = _is.readString(5, false);
        // The stream builds the list after the cache_detailInfo template, whose single sample
        // element is a KVItem.
        this.detailInfo = (ArrayList)_is.read(cache_detailInfo, 6, false);
        this.update = _is.read(this.update, 7, false);
    }

    public void setDetailInfo(ArrayList<KVItem> detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setRssId(String rssId) {
        this.rssId = rssId;
    }

    public void setRssInfo(Poster rssInfo) {
        this.rssInfo = rssInfo;
    }

    public void setRssKey(String rssKey) {
        this.rssKey = rssKey;
    }

    public void setRssState(byte rssState) {
        this.rssState = rssState;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.rssKey, 0);
        // rssKey and rssInfo are written without a null check to match their required reads, and
        // the primitives are always written, while strings and the list are skipped when null so
        // the reader sees those tags as absent.
        _os.write(this.rssInfo, 1);
        if(this.rssId != null) {
            _os.write(this.rssId, 2);
        }

        _os.write(this.rssState, 3);
        _os.write(this.updatetime, 4);
        if(this.shortTitle != null) {
            _os.write(this.shortTitle, 5);
        }

        if(this.detailInfo != null) {
            _os.write(this.detailInfo, 6);
        }

        _os.write(this.update, 7);
    }

    static {
        cache_rssInfo = new Poster();
        cache_detailInfo = new ArrayList();
        KVItem item = new KVItem();
        // A single empty KVItem is enough for the stream to learn the element type of the list.
        cache_detailInfo.add(item);
    }
}
