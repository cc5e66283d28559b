/*
 * Holds one live-preview board record, converts it to and from the JCE tagged binary format, and
 * prints it as text. Each of the 17 fields has a fixed tag from 0 to 16. writeTo emits the fields
 * in tag order and readFrom reads the same tags back, so a field's tag must stay the same in both
 * methods. Tags 0 and 1 (pid and poster) are written unconditionally and read as required; all
 * other tags are optional. Shared static cache_ prototypes tell readFrom which struct or list type
 * to decode.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONALivePreviewBoard extends JceStruct implements Cloneable {

    /**
     * Tag 0, required when decoding; it starts as an empty string, and writeTo emits it with no
     * null check.
     */
    public String pid = "";
    public Poster poster = null;
    /**
     * Tags 2 and 3 are independent optional payloads, and writeTo leaves out either one while it
     * is null.
     */
    public VideoItemData vodVideoData = null;
    public LiveVideoItemData liveVideoData = null;
    public Action action = null;
    /**
     * Tags 5 and 6 start as true. readFrom passes the current value as the fallback, so a stream
     * without these tags leaves them true on a fresh instance.
     */
    public boolean isAutoPlayer = true;
    public boolean isLiveVideo = true;
    /**
     * Tags 7 and 8 are written on every call, even when they are zero.
     */
    public long startTime = 0;
    public long endTime = 0;
    /**
     * Tag 9; while null, no actor list is written.
     */
    public ArrayList<ActorInfo> actors = null;
    public long likeNums = 0;
    public String livePollKey = "";
    public String starImageUrl = "";
    public String title = "";
    public String actorsName = "";
    /**
     * Tag 15 is always written; the markLabel at tag 16 is optional.
     */
    public int uiType = 0;
    public MarkLabel markLabel = null;

    public ONALivePreviewBoard() {
    }

    /**
     * Stores every argument as given, so the actors list and nested structs are shared with the
     * caller, not copied.
     */
    public ONALivePreviewBoard(String pid, Poster poster, VideoItemData vodVideoData, LiveVideoItemData liveVideoData, Action action, boolean isAutoPlayer, boolean isLiveVideo, long startTime, long endTime, ArrayList<ActorInfo> actors, long likeNums, String livePollKey, String starImageUrl, String title, String actorsName, int uiType, MarkLabel markLabel) {
        this.pid = pid;
        this.poster = poster;
        this.vodVideoData = vodVideoData;
        this.liveVideoData = liveVideoData;
        this.action = action;
        this.isAutoPlayer = isAutoPlayer;
        this.isLiveVideo = isLiveVideo;
        this.startTime = startTime;
        this.endTime = endTime;
        this.actors = actors;
        this.likeNums = likeNums;
        this.livePollKey = livePollKey;
        this.starImageUrl = starImageUrl;
        this.title = title;
        this.actorsName = actorsName;
        this.uiType = uiType;
        this.markLabel = markLabel;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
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

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public boolean getIsAutoPlayer() {
        return this.isAutoPlayer;
    }

    public void setIsAutoPlayer(boolean isAutoPlayer) {
        this.isAutoPlayer = isAutoPlayer;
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

    public String getActorsName() {
        return this.actorsName;
    }

    public void setActorsName(String actorsName) {
        this.actorsName = actorsName;
    }

    public int getUiType() {
        return this.uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public MarkLabel getMarkLabel() {
        return this.markLabel;
    }

    public void setMarkLabel(MarkLabel markLabel) {
        this.markLabel = markLabel;
    }

    /**
     * Compares all 17 fields pairwise through JceUtil.equals and stops at the first mismatch; a
     * null argument yields false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONALivePreviewBoard other = (ONALivePreviewBoard) o;
        return JceUtil.equals(this.pid, other.pid) && JceUtil.equals(this.poster, other.poster) && JceUtil.equals(this.vodVideoData, other.vodVideoData) && JceUtil.equals(this.liveVideoData, other.liveVideoData) && JceUtil.equals(this.action, other.action) && JceUtil.equals(this.isAutoPlayer, other.isAutoPlayer) && JceUtil.equals(this.isLiveVideo, other.isLiveVideo) && JceUtil.equals(this.startTime, other.startTime) && JceUtil.equals(this.endTime, other.endTime) && JceUtil.equals(this.actors, other.actors) && JceUtil.equals(this.likeNums, other.likeNums) && JceUtil.equals(this.livePollKey, other.livePollKey) && JceUtil.equals(this.starImageUrl, other.starImageUrl) && JceUtil.equals(this.title, other.title) && JceUtil.equals(this.actorsName, other.actorsName) && JceUtil.equals(this.uiType, other.uiType) && JceUtil.equals(this.markLabel, other.markLabel);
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
     * Object.clone makes a shallow copy: the clone shares poster, both video payloads, action,
     * actors and markLabel with this instance, so changing any of them through one copy shows in
     * the other.
     */
    public Object clone() {
        try {
            return (ONALivePreviewBoard) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Writes tags in ascending order from 0 to 16. Tags 0, 1, 5 to 8, 10 and 15 are always
     * written; the other nine only when non-null. For example, a board with every struct field set
     * but title and actors null emits 15 of its 17 tags.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.pid, 0);
        _os.write(this.poster, 1);
        if (this.vodVideoData != null) {
            _os.write(this.vodVideoData, 2);
        }
        if (this.liveVideoData != null) {
            _os.write(this.liveVideoData, 3);
        }
        if (this.action != null) {
            _os.write(this.action, 4);
        }
        _os.write(this.isAutoPlayer, 5);
        _os.write(this.isLiveVideo, 6);
        _os.write(this.startTime, 7);
        _os.write(this.endTime, 8);
        if (this.actors != null) {
            _os.write(this.actors, 9);
        }
        _os.write(this.likeNums, 10);
        if (this.livePollKey != null) {
            _os.write(this.livePollKey, 11);
        }
        if (this.starImageUrl != null) {
            _os.write(this.starImageUrl, 12);
        }
        if (this.title != null) {
            _os.write(this.title, 13);
        }
        if (this.actorsName != null) {
            _os.write(this.actorsName, 14);
        }
        _os.write(this.uiType, 15);
        if (this.markLabel != null) {
            _os.write(this.markLabel, 16);
        }
    }

    /**
     * Static prototypes shared by all instances; readFrom passes them to the stream to name the
     * type each tag decodes into.
     */
    static Poster cache_poster = new Poster();
    static VideoItemData cache_vodVideoData = new VideoItemData();
    static LiveVideoItemData cache_liveVideoData = new LiveVideoItemData();
    static Action cache_action = new Action();
    static ArrayList<ActorInfo> cache_actors = new ArrayList<>();
    static {
        // The single placeholder element gives the list read at tag 9 its element type, ActorInfo.
        cache_actors.add(new ActorInfo());
    }
    static MarkLabel cache_markLabel = new MarkLabel();

    /**
     * Reads tags 0 to 16 in the same order writeTo uses. Tags 0 and 1 are required, so a stream
     * missing either makes the read fail. Absent primitive tags fall back to the field's current
     * value.
     */
    public void readFrom(JceInputStream _is) {
        this.pid = _is.readString(0, true);
        // The cast is needed because the stream's read returns a general struct; cache_poster
        // tells it to decode a Poster.
        this.poster = (Poster) _is.read(cache_poster, 1, true);
        this.vodVideoData = (VideoItemData) _is.read(cache_vodVideoData, 2, false);
        this.liveVideoData = (LiveVideoItemData) _is.read(cache_liveVideoData, 3, false);
        this.action = (Action) _is.read(cache_action, 4, false);
        this.isAutoPlayer = _is.read(this.isAutoPlayer, 5, false);
        this.isLiveVideo = _is.read(this.isLiveVideo, 6, false);
        this.startTime = _is.read(this.startTime, 7, false);
        this.endTime = _is.read(this.endTime, 8, false);
        // Raw ArrayList cast: the stream hands back an untyped list shaped by the one-element
        // cache_actors prototype.
        this.actors = (ArrayList) _is.read(cache_actors, 9, false);
        this.likeNums = _is.read(this.likeNums, 10, false);
        // String tags 11 to 14 are read with no fallback argument, unlike the primitive reads
        // around them.
        this.livePollKey = _is.readString(11, false);
        this.starImageUrl = _is.readString(12, false);
        this.title = _is.readString(13, false);
        this.actorsName = _is.readString(14, false);
        this.uiType = _is.read(this.uiType, 15, false);
        this.markLabel = (MarkLabel) _is.read(cache_markLabel, 16, false);
    }

    /**
     * Appends every field with its name to the builder at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _jd = new JceDisplayer(_os, _level);
        _jd.display(this.pid, "pid");
        _jd.display(this.poster, "poster");
        _jd.display(this.vodVideoData, "vodVideoData");
        _jd.display(this.liveVideoData, "liveVideoData");
        _jd.display(this.action, "action");
        _jd.display(this.isAutoPlayer, "isAutoPlayer");
        _jd.display(this.isLiveVideo, "isLiveVideo");
        _jd.display(this.startTime, "startTime");
        _jd.display(this.endTime, "endTime");
        _jd.display(this.actors, "actors");
        _jd.display(this.likeNums, "likeNums");
        _jd.display(this.livePollKey, "livePollKey");
        _jd.display(this.starImageUrl, "starImageUrl");
        _jd.display(this.title, "title");
        _jd.display(this.actorsName, "actorsName");
        _jd.display(this.uiType, "uiType");
        _jd.display(this.markLabel, "markLabel");
    }

    /**
     * Appends the values without names in tag order. Every call passes true except the last one,
     * markLabel, which passes false so no separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _jd = new JceDisplayer(_os, _level);
        _jd.displaySimple(this.pid, true);
        _jd.displaySimple(this.poster, true);
        _jd.displaySimple(this.vodVideoData, true);
        _jd.displaySimple(this.liveVideoData, true);
        _jd.displaySimple(this.action, true);
        _jd.displaySimple(this.isAutoPlayer, true);
        _jd.displaySimple(this.isLiveVideo, true);
        _jd.displaySimple(this.startTime, true);
        _jd.displaySimple(this.endTime, true);
        _jd.displaySimple(this.actors, true);
        _jd.displaySimple(this.likeNums, true);
        _jd.displaySimple(this.livePollKey, true);
        _jd.displaySimple(this.starImageUrl, true);
        _jd.displaySimple(this.title, true);
        _jd.displaySimple(this.actorsName, true);
        _jd.displaySimple(this.uiType, true);
        _jd.displaySimple(this.markLabel, false);
    }

    /**
     * Short name with the jce prefix; fullClassName returns the package-qualified name.
     */
    public String className() {
        return "jce.ONALivePreviewBoard";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONALivePreviewBoard";
    }
}
