/*
 * Reply for live interaction. It carries an error code, a poster, on-demand and live video data,
 * an isLiveVideo flag, start and end times, actors, a like count, a poll key, a star image, a
 * title, a live status and a follow item. writeTo and readFrom walk tags 0 to 13 in one order, and
 * only tags 0 and 1 are required. Five static templates, built once in the static block, tell the
 * reader which struct or list element types to create.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveInteractResponse extends JceStruct {
    static ArrayList<ActorInfo> cache_actors;
    static VideoAttentItem cache_attentItem;
    static LiveVideoItemData cache_liveVideoData;
    static Poster cache_poster;
    static VideoItemData cache_vodVideoData;
    public ArrayList<ActorInfo> actors;
    public VideoAttentItem attentItem;
    public long endTime;
    public int errCode;
    /**
     * Defaults to true. A response built with the no-arg constructor and then read from data
     * lacking tag 4 therefore reports live video.
     */
    public boolean isLiveVideo;
    public String livePollKey;
    public LiveVideoItemData liveVideoData;
    public int liveStatus;
    public long likeNums;
    public Poster poster;
    public long startTime;
    public String starImageUrl;
    public String title;
    public VideoItemData vodVideoData;

    public LiveInteractResponse() {
        this.errCode = 0;
        this.poster = null;
        this.vodVideoData = null;
        this.liveVideoData = null;
        this.isLiveVideo = true;
        this.startTime = 0;
        this.endTime = 0;
        this.actors = null;
        this.likeNums = 0;
        this.livePollKey = "";
        this.starImageUrl = "";
        this.title = "";
        this.liveStatus = 0;
        this.attentItem = null;
    }

    public LiveInteractResponse(int errCode, Poster poster, VideoItemData vodVideoData, LiveVideoItemData liveVideoData, boolean isLiveVideo, long startTime, long endTime, ArrayList<ActorInfo> actors, long likeNums, String livePollKey, String starImageUrl, String title, int liveStatus, VideoAttentItem attentItem) {
        this.errCode = 0;
        this.poster = null;
        this.vodVideoData = null;
        this.liveVideoData = null;
        this.isLiveVideo = true;
        this.startTime = 0;
        this.endTime = 0;
        this.actors = null;
        this.likeNums = 0;
        this.livePollKey = "";
        this.starImageUrl = "";
        this.title = "";
        this.liveStatus = 0;
        this.attentItem = null;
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
     * errCode, poster and every primitive field are written on each call. The nullable fields from
     * tag 2 onward are written only when set. vodVideoData and liveVideoData sit at separate tags
     * 2 and 3, so either, both or neither may appear in the output.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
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
     * Tags 0 and 1 are required, so input without errCode or poster fails. For the optional
     * primitives the value already in the object is the fallback. Reading into a new response with
     * tags 5 and 6 missing leaves startTime and endTime at 0, and isLiveVideo at true.
     */
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.poster = (Poster) _is.read(cache_poster, 1, true);
        this.vodVideoData = (VideoItemData) _is.read(cache_vodVideoData, 2, false);
        this.liveVideoData = (LiveVideoItemData) _is.read(cache_liveVideoData, 3, false);
        this.isLiveVideo = _is.read(this.isLiveVideo, 4, false);
        this.startTime = _is.read(this.startTime, 5, false);
        this.endTime = _is.read(this.endTime, 6, false);
        this.actors = (ArrayList) _is.read((Object) cache_actors, 7, false);
        this.likeNums = _is.read(this.likeNums, 8, false);
        this.livePollKey = _is.readString(9, false);
        this.starImageUrl = _is.readString(10, false);
        this.title = _is.readString(11, false);
        this.liveStatus = _is.read(this.liveStatus, 12, false);
        this.attentItem = (VideoAttentItem) _is.read(cache_attentItem, 13, false);
    }

    static {
        // Each template matters only for its type. The poster, video and follow structs act as
        // decode targets, and the one-ActorInfo list gives the element type for tag 7.
        cache_poster = new Poster();
        cache_vodVideoData = new VideoItemData();
        cache_liveVideoData = new LiveVideoItemData();
        cache_actors = new ArrayList();
        cache_actors.add(new ActorInfo());
        cache_attentItem = new VideoAttentItem();
    }
}
