/*
 * Describes one subscribable live item: an image, a start time, a poll key, several nested
 * structs, a list of actors, an id, a title and an action, mapped to JCE tags 0 to 9. Tags 0 to 2
 * are always written and required on read, while the rest are written only when non-null and read
 * as optional. The static cache fields are type templates for readFrom. The list template holds
 * one ActorInfo so the stream knows the element type, and the static block fills it and creates
 * the Action template when the class loads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveSubscribeInfo extends JceStruct {
    static VideoAttentItem cache_attentItem = new VideoAttentItem();
    static ShareItem cache_shareItem = new ShareItem();
    static MarkLabel cache_markLabel = new MarkLabel();
    /**
     * Starts empty here; the static block at the end adds its single sample element.
     */
    static ArrayList<ActorInfo> cache_actors = new ArrayList<>();
    static Action cache_action;
    public String actorImageUrl;
    public long startTime;
    public String pollDataKey;
    public VideoAttentItem attentItem;
    public ShareItem shareItem;
    public MarkLabel markLabel;
    public ArrayList<ActorInfo> actors;
    public String pid;
    public String title;
    public Action action;

    public LiveSubscribeInfo() {
        this.actorImageUrl = "";
        this.startTime = 0;
        this.pollDataKey = "";
        this.attentItem = null;
        this.shareItem = null;
        this.markLabel = null;
        this.actors = null;
        this.pid = "";
        this.title = "";
        this.action = null;
    }

    public LiveSubscribeInfo(String actorImageUrl, long startTime, String pollDataKey, VideoAttentItem attentItem, ShareItem shareItem, MarkLabel markLabel, ArrayList<ActorInfo> actors, String pid, String title, Action action) {
        this.actorImageUrl = actorImageUrl;
        this.startTime = startTime;
        this.pollDataKey = pollDataKey;
        this.attentItem = attentItem;
        this.shareItem = shareItem;
        this.markLabel = markLabel;
        this.actors = actors;
        this.pid = pid;
        this.title = title;
        this.action = action;
    }

    public void writeTo(JceOutputStream _os) {
        // The first three tags are written without null checks, so actorImageUrl and pollDataKey
        // must be non-null before calling.
        _os.write(this.actorImageUrl, 0);
        _os.write(this.startTime, 1);
        _os.write(this.pollDataKey, 2);
        if (this.attentItem != null) {
            _os.write(this.attentItem, 3);
        }
        if (this.shareItem != null) {
            _os.write(this.shareItem, 4);
        }
        if (this.markLabel != null) {
            _os.write(this.markLabel, 5);
        }
        if (this.actors != null) {
            _os.write(this.actors, 6);
        }
        if (this.pid != null) {
            _os.write(this.pid, 7);
        }
        if (this.title != null) {
            _os.write(this.title, 8);
        }
        if (this.action != null) {
            _os.write(this.action, 9);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.actorImageUrl = _is.readString(0, true);
        this.startTime = _is.read(this.startTime, 1, true);
        this.pollDataKey = _is.readString(2, true);
        this.attentItem = (VideoAttentItem) _is.read(cache_attentItem, 3, false);
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 4, false);
        this.markLabel = (MarkLabel) _is.read(cache_markLabel, 5, false);
        // The raw cast is needed because the list comes back through the prototype's type. The
        // single ActorInfo in cache_actors tells the stream how to decode each element.
        this.actors = (ArrayList) _is.read(cache_actors, 6, false);
        this.pid = _is.readString(7, false);
        this.title = _is.readString(8, false);
        this.action = (Action) _is.read(cache_action, 9, false);
    }

    static {
        // Runs once at class load, before any readFrom can use the templates; without this sample
        // element the list read would have no element type.
        ActorInfo info = new ActorInfo();
        cache_actors.add(info);

        cache_action = new Action();
    }
}
