/*
 * Carries one live-subscription entry as a Jce struct: public fields, mirrored by getters and
 * setters, that writeTo encodes under tags 0 through 9 and readFrom decodes from the same tags.
 * The first three tags (actorImageUrl, startTime, pollDataKey) are written unconditionally and
 * read as required. Tags 3 to 9 are written only when non-null and read as optional. readFrom
 * relies on the static cache_ prototypes at the end of the class to tell the stream which type to
 * build for nested structs and for list elements. display and displaySimple render the fields in
 * the same tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LiveSubscribeInfo extends JceStruct implements Cloneable {

    public String actorImageUrl;
    public long   startTime;
    public String pollDataKey;
    public VideoAttentItem attentItem;
    public ShareItem shareItem;
    public MarkLabel markLabel;
    public ArrayList<ActorInfo> actors;
    public String pid;
    public String title;
    public Action action;

    /**
     * Strings default to empty and nested objects to null, so a default instance skips tags 3 to 6
     * and 9 when written, while tags 7 and 8 still go out as empty strings.
     */
    public LiveSubscribeInfo() {
        this.actorImageUrl = "";
        this.startTime = 0L;
        this.pollDataKey = "";
        this.attentItem = null;
        this.shareItem = null;
        this.markLabel = null;
        this.actors = null;
        this.pid = "";
        this.title = "";
        this.action = null;
    }

    /**
     * Every argument is stored as the given reference, including the actors list and nested
     * objects, so later changes the caller makes to them show up in this instance.
     */
    public LiveSubscribeInfo(String actorImageUrl, long startTime, String pollDataKey,
                                VideoAttentItem attentItem, ShareItem shareItem, MarkLabel markLabel,
                                    ArrayList<ActorInfo> actors, String pid, String title, Action action) {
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

    public String getActorImageUrl() {
        return actorImageUrl;
    }

    public void setActorImageUrl(String actorImageUrl) {
        this.actorImageUrl = actorImageUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getPollDataKey() {
        return pollDataKey;
    }

    public void setPollDataKey(String pollDataKey) {
        this.pollDataKey = pollDataKey;
    }

    public VideoAttentItem getAttentItem() {
        return attentItem;
    }

    public void setAttentItem(VideoAttentItem attentItem) {
        this.attentItem = attentItem;
    }

    public ShareItem getShareItem() {
        return shareItem;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }

    public MarkLabel getMarkLabel() {
        return markLabel;
    }

    public void setMarkLabel(MarkLabel markLabel) {
        this.markLabel = markLabel;
    }

    public ArrayList<ActorInfo> getActors() {
        return actors;
    }

    public void setActors(ArrayList<ActorInfo> actors) {
        this.actors = actors;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }



    /**
     * Compares all ten fields pairwise through JceUtil.equals, in tag order, and stops at the
     * first field that differs.
     */
    public boolean equals(Object o) {
        if ( null == o ){
            return false;
        }

        LiveSubscribeInfo liveSubscribeInfo = ( LiveSubscribeInfo ) o;

        return JceUtil.equals(this.actorImageUrl, liveSubscribeInfo.actorImageUrl) && JceUtil.equals(this.startTime,
            liveSubscribeInfo.startTime) && JceUtil.equals(this.pollDataKey, liveSubscribeInfo.pollDataKey)
            && JceUtil.equals(this.attentItem, liveSubscribeInfo.attentItem) && JceUtil.equals(this.shareItem,
            liveSubscribeInfo.shareItem) && JceUtil.equals(this.markLabel, liveSubscribeInfo.markLabel)
            && JceUtil.equals(this.actors, liveSubscribeInfo.actors) && JceUtil.equals(this.pid,
            liveSubscribeInfo.pid) && JceUtil.equals(this.title, liveSubscribeInfo.title)
            && JceUtil.equals(this.action, liveSubscribeInfo.action);
    }
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }



    public Object clone(){
        Object o = null;
        try{
            o = super.clone();
        }
        catch(CloneNotSupportedException ex){
        }
        return o;
    }

    /**
     * Tags are written in ascending order and must match readFrom exactly; changing a tag number
     * breaks decoding of data already encoded under the old number.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(actorImageUrl, 0);
        _os.write(startTime, 1);
        _os.write(pollDataKey, 2);
        // Optional nested fields are skipped when null, so the tag is simply absent from the
        // encoding.
        if (null != attentItem) {
            _os.write(attentItem, 3);
        }
        if (null != shareItem) {
            _os.write(shareItem, 4);
        }
        if (null != markLabel) {
            _os.write(markLabel, 5);
        }
        if (null != actors) {
            _os.write(actors, 6);
        }
        if (null != pid) {
            _os.write(pid, 7);
        }
        if (null != title) {
            _os.write(title, 8);
        }
        if (null != action) {
            _os.write(action, 9);
        }
    }
    public void readFrom(JceInputStream _is) {
        // Tags 0 to 2 are read as required, matching the unconditional writes in writeTo; a stream
        // missing any of them fails to decode.
        this.actorImageUrl = _is.readString(0, true);
        // The current startTime is passed in so the stream knows to decode a long and has a value
        // to fall back on.
        this.startTime = _is.read(this.startTime, 1, true);
        this.pollDataKey = _is.readString(2, true);
        // cache_attentItem serves only as a type template telling the stream which struct to
        // decode for tag 3.
        this.attentItem = (VideoAttentItem) _is.read(cache_attentItem, 3, false);
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 4, false);
        this.markLabel = (MarkLabel) _is.read(cache_markLabel, 5, false);
        // cache_actors holds one ActorInfo so the stream can tell the element type of the list
        // under tag 6.
        this.actors = (ArrayList<ActorInfo>) _is.read(cache_actors, 6, false);
        this.pid = _is.readString(7, false);
        this.title = _is.readString(8, false);
        this.action = (Action) _is.read(cache_action, 9, false);
    }
    /**
     * Writes each field with its name at the given indent level, in the same order as the tags.
     */
    public void display(StringBuilder _os, int level) {
        JceDisplayer _ds = new JceDisplayer(_os, level);
        _ds.display(this.actorImageUrl, "actorImageUrl");
        _ds.display(this.startTime, "startTime");
        _ds.display(this.pollDataKey, "pollDataKey");
        _ds.display(this.attentItem, "attentItem");
        _ds.display(this.shareItem, "shareItem");
        _ds.display(this.markLabel, "markLabel");
        _ds.display(this.actors, "actors");
        _ds.display(this.pid, "pid");
        _ds.display(this.title, "title");
        _ds.display(this.action, "action");
    }
    /**
     * Same order without field names; only the final call passes false, so no separator is
     * appended after action.
     */
    public void displaySimple(StringBuilder _os, int level) {
        JceDisplayer _ds = new JceDisplayer(_os, level);
        _ds.displaySimple(this.actorImageUrl, true);
        _ds.displaySimple(this.startTime, true);
        _ds.displaySimple(this.pollDataKey, true);
        _ds.displaySimple(this.attentItem, true);
        _ds.displaySimple(this.shareItem, true);
        _ds.displaySimple(this.markLabel, true);
        _ds.displaySimple(this.actors, true);
        _ds.displaySimple(this.pid, true);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.action, false);
    }
    /**
     * Shared static prototypes used only as type templates by readFrom; they are created once when
     * the class loads, before any readFrom can run.
     */
    static VideoAttentItem cache_attentItem = new VideoAttentItem();

    static ShareItem cache_shareItem = new ShareItem();

    static MarkLabel cache_markLabel = new MarkLabel();

    static ArrayList<ActorInfo> cache_actors = new ArrayList();

    static {
        // The template list must hold one element so the stream has an element type to decode tag
        // 6 into.
        ActorInfo info = new ActorInfo();
        cache_actors.add(info);
    }

    static Action cache_action = new Action();

    /**
     * Both names are fixed string literals, so renaming or moving the class does not update them.
     */
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LiveSubscribeInfo";
    }
    public String className() {
        return "jce.LiveSubscribeInfo";
    }
}
