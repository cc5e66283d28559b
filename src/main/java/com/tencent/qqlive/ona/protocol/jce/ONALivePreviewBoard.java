/*
 * Describes a live preview board: a poster, optional on-demand or live video data, timing, actors,
 * counters and display flags, serialised under JCE tags 0 to 19. writeTo and readFrom walk the
 * tags in the same order. pid and poster (tags 0 and 1) are always written and required on read,
 * reference fields from tag 2 on are written only when non-null, and primitive fields are always
 * written. The static cache fields, filled once at class load, are shared type templates for the
 * struct and list fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONALivePreviewBoard extends JceStruct
{
    static Poster cache_poster = new Poster();
    static VideoItemData cache_vodVideoData = new VideoItemData();
    static LiveVideoItemData cache_liveVideoData = new LiveVideoItemData();
    static Action cache_action = new Action();
    /**
     * Template for the actor list. The static block gives it one placeholder ActorInfo so that tag
     * 9 can be decoded as a list of that type.
     */
    static ArrayList<ActorInfo> cache_actors;
    static MarkLabel cache_markLabel = new MarkLabel();
    static 
    {
        cache_actors = new ArrayList<ActorInfo>();
        {
            ActorInfo actorInfo = new ActorInfo();
            cache_actors.add(actorInfo);
        }
    }
    public ONALivePreviewBoard()
    {
    }
    /**
     * Assigns all twenty fields as given. writeTo does not null-check pid or poster, so they need
     * values before serialisation.
     */
    public ONALivePreviewBoard(String pid, Poster poster, VideoItemData vodVideoData, LiveVideoItemData liveVideoData, Action action, boolean isAutoPlayer, boolean isLiveVideo, long startTime, long endTime, ArrayList<ActorInfo> actors, long likeNums, String livePollKey, String starImageUrl, String title, String actorsName, int uiType, MarkLabel markLabel, boolean isLikeShow, long popularity, boolean isPopularityShow)
    {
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
        this.isLikeShow = isLikeShow;
        this.popularity = popularity;
        this.isPopularityShow = isPopularityShow;
    }
    public String pid = "";

    public Poster poster = null;

    public VideoItemData vodVideoData = null;

    public LiveVideoItemData liveVideoData = null;

    public Action action = null;

    /**
     * The boolean flags default to true. An object built with the no-argument constructor and read
     * from data that lacks tags 5, 6, 17 or 19 therefore reports those flags as true.
     */
    public boolean isAutoPlayer = true;

    public boolean isLiveVideo = true;

    public long startTime = 0;

    public long endTime = 0;

    public ArrayList<ActorInfo> actors = null;

    public long likeNums = 0;

    public String livePollKey = "";

    /**
     * 选中的明星图标
     */
    public String starImageUrl = "";

    public String title = "";

    public String actorsName = "";

    public int uiType = 0;

    public MarkLabel markLabel = null;

    public boolean isLikeShow = true;

    public long popularity = 0;

    public boolean isPopularityShow = true;

    /**
     * Primitive fields such as the flags, times and counters are always written, even when zero or
     * false. Optional references are left out when null.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(pid, 0);
        _os.write(poster, 1);
        if (null != vodVideoData)
        {
            _os.write(vodVideoData, 2);
        }
        if (null != liveVideoData)
        {
            _os.write(liveVideoData, 3);
        }
        if (null != action)
        {
            _os.write(action, 4);
        }
        _os.write(isAutoPlayer, 5);
        _os.write(isLiveVideo, 6);
        _os.write(startTime, 7);
        _os.write(endTime, 8);
        if (null != actors)
        {
            _os.write(actors, 9);
        }
        _os.write(likeNums, 10);
        if (null != livePollKey)
        {
            _os.write(livePollKey, 11);
        }
        if (null != starImageUrl)
        {
            _os.write(starImageUrl, 12);
        }
        if (null != title)
        {
            _os.write(title, 13);
        }
        if (null != actorsName)
        {
            _os.write(actorsName, 14);
        }
        _os.write(uiType, 15);
        if (null != markLabel)
        {
            _os.write(markLabel, 16);
        }
        _os.write(isLikeShow, 17);
        _os.write(popularity, 18);
        _os.write(isPopularityShow, 19);
    }
    
    /**
     * Each primitive read passes the current field value as its default, so a tag missing from the
     * input keeps whatever the object held before. For example, likeNums stays 0 on a fresh object
     * if tag 10 is absent. Reading into a reused object can therefore carry over old values for
     * missing optional tags.
     */
    public void readFrom(JceInputStream _is)
    {
        this.pid = _is.readString(0, true);
        this.poster = (Poster) _is.read(cache_poster, 1, true);
        this.vodVideoData = (VideoItemData) _is.read(cache_vodVideoData, 2, false);
        this.liveVideoData = (LiveVideoItemData) _is.read(cache_liveVideoData, 3, false);
        this.action = (Action) _is.read(cache_action, 4, false);
        this.isAutoPlayer = _is.read(isAutoPlayer, 5, false);
        this.isLiveVideo = _is.read(isLiveVideo, 6, false);
        this.startTime = _is.read(startTime, 7, false);
        this.endTime = _is.read(endTime, 8, false);
        // The cast to a list of ActorInfo depends on the element type of cache_actors.
        this.actors = (ArrayList<ActorInfo>) _is.read(cache_actors, 9, false);
        this.likeNums = _is.read(likeNums, 10, false);
        this.livePollKey = _is.readString(11, false);
        this.starImageUrl = _is.readString(12, false);
        this.title = _is.readString(13, false);
        this.actorsName = _is.readString(14, false);
        this.uiType = _is.read(uiType, 15, false);
        this.markLabel = (MarkLabel) _is.read(cache_markLabel, 16, false);
        this.isLikeShow = _is.read(isLikeShow, 17, false);
        this.popularity = _is.read(popularity, 18, false);
        this.isPopularityShow = _is.read(isPopularityShow, 19, false);
    }
}
