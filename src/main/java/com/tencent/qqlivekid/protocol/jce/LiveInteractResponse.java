/*
 * Holds the reply to a live-interaction request as a JCE struct that can be encoded, decoded and
 * printed. writeTo emits each field under a fixed numeric tag from 0 to 13, and readFrom reads the
 * same tags back in the same order, so the two methods must change together. Tags 0 and 1 (errCode
 * and poster) are the only ones read as required. Nested structs and the actor list are decoded
 * through the static cache_ prototypes, which every instance shares. display and displaySimple
 * walk the fields in that same tag order to build debug text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LiveInteractResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    public Poster poster = null;
    public VideoItemData vodVideoData = null;
    public LiveVideoItemData liveVideoData = null;
    /**
     * Starts as true; readFrom passes the current value in as the fallback for tag 4, so a missing
     * tag keeps whatever this field held, which is true on a fresh instance.
     */
    public boolean isLiveVideo = true;
    public long startTime = 0;
    public long endTime = 0;
    /**
     * Null until it is set or decoded; writeTo leaves tag 7 out while it is null.
     */
    public ArrayList<ActorInfo> actors = null;
    public long likeNums = 0;
    /**
     * The three strings start as empty strings, not null; writeTo skips each one only when it is
     * null, so an empty string is still sent.
     */
    public String livePollKey = "";
    public String starImageUrl = "";
    public String title = "";
    public int liveStatus = 0;
    public VideoAttentItem attentItem = null;

    public LiveInteractResponse() {
    }

    /**
     * Stores every argument as given, including the list and the nested structs, so the caller and
     * this object share those references.
     */
    public LiveInteractResponse(int errCode, Poster poster, VideoItemData vodVideoData, LiveVideoItemData liveVideoData, boolean isLiveVideo, long startTime, long endTime, ArrayList<ActorInfo> actors, long likeNums, String livePollKey, String starImageUrl, String title, int liveStatus, VideoAttentItem attentItem) {
        this.errCode = errCode;
        this.poster = poster;
        this.vodVideoData = vodVideoData;
        this.liveVideoData = liveVideoData;
        this.isLiveVideo = isLiveVideo;
        this.startTime = startTime;
        this.endTime = endTime;
        this.actors = actors;
        this.likeNums = likeNums;
        this.livePollKey = livePollKey;
        this.starImageUrl = starImageUrl;
        this.title = title;
        this.liveStatus = liveStatus;
        this.attentItem = attentItem;
    }

    /**
     * Returns the short name with a jce prefix, while fullClassName returns the package-qualified
     * name.
     */
    public String className() {
        return "jce.LiveInteractResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LiveInteractResponse";
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public Poster getPoster() {
        return this.poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public VideoItemData getVodVideoData() {
        return this.vodVideoData;
    }

    public void setVodVideoData(VideoItemData vodVideoData) {
        this.vodVideoData = vodVideoData;
    }

    public LiveVideoItemData getLiveVideoData() {
        return this.liveVideoData;
    }

    public void setLiveVideoData(LiveVideoItemData liveVideoData) {
        this.liveVideoData = liveVideoData;
    }

    public boolean getIsLiveVideo() {
        return this.isLiveVideo;
    }

    public void setIsLiveVideo(boolean isLiveVideo) {
        this.isLiveVideo = isLiveVideo;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public ArrayList<ActorInfo> getActors() {
        return this.actors;
    }

    public void setActors(ArrayList<ActorInfo> actors) {
        this.actors = actors;
    }

    public long getLikeNums() {
        return this.likeNums;
    }

    public void setLikeNums(long likeNums) {
        this.likeNums = likeNums;
    }

    public String getLivePollKey() {
        return this.livePollKey;
    }

    public void setLivePollKey(String livePollKey) {
        this.livePollKey = livePollKey;
    }

    public String getStarImageUrl() {
        return this.starImageUrl;
    }

    public void setStarImageUrl(String starImageUrl) {
        this.starImageUrl = starImageUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLiveStatus() {
        return this.liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public VideoAttentItem getAttentItem() {
        return this.attentItem;
    }

    public void setAttentItem(VideoAttentItem attentItem) {
        this.attentItem = attentItem;
    }

    /**
     * Compares all fourteen fields in tag order with JceUtil.equals and stops at the first
     * mismatch; a null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        LiveInteractResponse other = (LiveInteractResponse) o;
        return JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.poster, other.poster) && JceUtil.equals(this.vodVideoData, other.vodVideoData) && JceUtil.equals(this.liveVideoData, other.liveVideoData) && JceUtil.equals(this.isLiveVideo, other.isLiveVideo) && JceUtil.equals(this.startTime, other.startTime) && JceUtil.equals(this.endTime, other.endTime) && JceUtil.equals(this.actors, other.actors) && JceUtil.equals(this.likeNums, other.likeNums) && JceUtil.equals(this.livePollKey, other.livePollKey) && JceUtil.equals(this.starImageUrl, other.starImageUrl) && JceUtil.equals(this.title, other.title) && JceUtil.equals(this.liveStatus, other.liveStatus) && JceUtil.equals(this.attentItem, other.attentItem);
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception that is built
     * and caught on each call, so objects that are equal always share a hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the result of super.clone(); because the class implements Cloneable the empty catch
     * is normally not reached, and if it were, the method would return null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Writes fields in ascending tag order; primitives and poster are written unconditionally,
     * while the other reference fields are written only when non-null, so a decoder sees those as
     * absent.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // poster has no null check, unlike the other struct fields, which matches its required
        // read at tag 1.
        _os.write(this.poster, 1);
        if (this.vodVideoData != null) {
            _os.write(this.vodVideoData, 2);
        }
        if (this.liveVideoData != null) {
            _os.write(this.liveVideoData, 3);
        }
        _os.write(this.isLiveVideo, 4);
        _os.write(this.startTime, 5);
        _os.write(this.endTime, 6);
        if (this.actors != null) {
            _os.write(this.actors, 7);
        }
        _os.write(this.likeNums, 8);
        if (this.livePollKey != null) {
            _os.write(this.livePollKey, 9);
        }
        if (this.starImageUrl != null) {
            _os.write(this.starImageUrl, 10);
        }
        if (this.title != null) {
            _os.write(this.title, 11);
        }
        _os.write(this.liveStatus, 12);
        if (this.attentItem != null) {
            _os.write(this.attentItem, 13);
        }
    }

    /**
     * Static prototypes passed to readFrom so the stream knows which struct type to build for each
     * tag; they are created once when the class loads and are shared by all instances.
     */
    static Poster cache_poster = new Poster();
    static VideoItemData cache_vodVideoData = new VideoItemData();
    static LiveVideoItemData cache_liveVideoData = new LiveVideoItemData();
    static ArrayList<ActorInfo> cache_actors = new ArrayList<>();

    static {
        // The list needs an element because an empty ArrayList carries no element type at runtime,
        // and the decoder needs that type for tag 7.
        cache_actors.add(new ActorInfo());
    }

    static VideoAttentItem cache_attentItem = new VideoAttentItem();

    /**
     * Reads tags 0 to 13 in the order writeTo wrote them; only the reads for tags 0 and 1 pass
     * true for the required flag.
     */
    public void readFrom(JceInputStream _is) {
        // Passes the current errCode as the value argument, which also picks the int overload for
        // tag 0.
        this.errCode = _is.read(this.errCode, 0, true);
        this.poster = (Poster) _is.read(cache_poster, 1, true);
        this.vodVideoData = (VideoItemData) _is.read(cache_vodVideoData, 2, false);
        this.liveVideoData = (LiveVideoItemData) _is.read(cache_liveVideoData, 3, false);
        this.isLiveVideo = _is.read(this.isLiveVideo, 4, false);
        this.startTime = _is.read(this.startTime, 5, false);
        this.endTime = _is.read(this.endTime, 6, false);
        // The result is cast to a raw ArrayList, so the element type is not checked at this line.
        this.actors = (ArrayList) _is.read(cache_actors, 7, false);
        this.likeNums = _is.read(this.likeNums, 8, false);
        // Strings are read by tag alone, with no current value passed in as a fallback.
        this.livePollKey = _is.readString(9, false);
        this.starImageUrl = _is.readString(10, false);
        this.title = _is.readString(11, false);
        this.liveStatus = _is.read(this.liveStatus, 12, false);
        this.attentItem = (VideoAttentItem) _is.read(cache_attentItem, 13, false);
    }

    /**
     * Appends each field under its name at nesting level _level, in the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.poster, "poster");
        _ds.display(this.vodVideoData, "vodVideoData");
        _ds.display(this.liveVideoData, "liveVideoData");
        _ds.display(this.isLiveVideo, "isLiveVideo");
        _ds.display(this.startTime, "startTime");
        _ds.display(this.endTime, "endTime");
        _ds.display(this.actors, "actors");
        _ds.display(this.likeNums, "likeNums");
        _ds.display(this.livePollKey, "livePollKey");
        _ds.display(this.starImageUrl, "starImageUrl");
        _ds.display(this.title, "title");
        _ds.display(this.liveStatus, "liveStatus");
        _ds.display(this.attentItem, "attentItem");
    }

    /**
     * Appends values without names; the flag is true for every field except attentItem, so no
     * separator follows the last value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.poster, true);
        _ds.displaySimple(this.vodVideoData, true);
        _ds.displaySimple(this.liveVideoData, true);
        _ds.displaySimple(this.isLiveVideo, true);
        _ds.displaySimple(this.startTime, true);
        _ds.displaySimple(this.endTime, true);
        _ds.displaySimple(this.actors, true);
        _ds.displaySimple(this.likeNums, true);
        _ds.displaySimple(this.livePollKey, true);
        _ds.displaySimple(this.starImageUrl, true);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.liveStatus, true);
        _ds.displaySimple(this.attentItem, false);
    }
}
