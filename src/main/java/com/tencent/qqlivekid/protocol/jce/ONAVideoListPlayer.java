/*
 * Describes a list player in JCE form: a required list of video poster items at tag 0 and an
 * auto-play flag at tag 1. writeTo always writes both tags. readFrom reads the list as required
 * and the flag as optional, using the static one-element cache list as the element-type sample.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Collection;

public final class ONAVideoListPlayer extends JceStruct implements Cloneable {
    static ArrayList<VideoInfoPosterItem> cache_items = new ArrayList<>();
    public ArrayList<VideoInfoPosterItem> items = null;
    /**
     * Defaults to true; since readFrom passes the current value as the fallback for optional tag
     * 1, a fresh player read from a stream lacking that tag keeps auto-play on.
     */
    public boolean isAutoPlay = true;

    public ONAVideoListPlayer() {
    }

    /**
     * The list is stored by reference, not copied.
     */
    public ONAVideoListPlayer(ArrayList<VideoInfoPosterItem> items, boolean isAutoPlay) {
        this.items = items;
        this.isAutoPlay = isAutoPlay;
    }

    public ArrayList<VideoInfoPosterItem> getItems() {
        return this.items;
    }

    public void setItems(ArrayList<VideoInfoPosterItem> items) {
        this.items = items;
    }

    public boolean getIsAutoPlay() {
        return this.isAutoPlay;
    }

    public void setIsAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONAVideoListPlayer tmpONAVideoListPlayer = (ONAVideoListPlayer) o;
        // Equal only when both the item lists and the auto-play flags match.
        return JceUtil.equals(this.items, tmpONAVideoListPlayer.items) && JceUtil.equals(this.isAutoPlay, tmpONAVideoListPlayer.isAutoPlay);
    }

    public int hashCode() {
        int hashCode = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return hashCode;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies shallowly, so the items list is shared with the copy.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // Both fields are written without null checks; readFrom requires tag 0 to be present.
        _os.write((Collection) this.items, 0);
        _os.write(this.isAutoPlay, 1);
    }

    static {
        // Runs once at class load so cache_items holds one VideoInfoPosterItem before any readFrom
        // call.
        cache_items.add(new VideoInfoPosterItem());
    }

    public void readFrom(JceInputStream _is) {
        this.items = (ArrayList) _is.read((Object) cache_items, 0, true);
        this.isAutoPlay = _is.read(this.isAutoPlay, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((Collection) this.items, "items");
        _ds.display(this.isAutoPlay, "isAutoPlay");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple((Collection) this.items, true);
        // The flag is the last field, so it passes false and gets no separator after it.
        _ds.displaySimple(this.isAutoPlay, false);
    }

    public String className() {
        return "jce.ONAVideoListPlayer";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONAVideoListPlayer";
    }
}
