/*
 * Bundles a cover poster with an optional gif poster, video and media data, a post key, an action
 * bar and an immersive action, and serializes them as JCE tags 0 through 6. Only the cover poster
 * is mandatory: writeTo emits it unconditionally and readFrom requires it. Every other field is
 * skipped on write when null and treated as optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SelfTakeVideoInfo extends JceStruct {
    /**
     * The static cache_ instances are templates shared by all objects of this class; readFrom
     * passes each one to the stream so it knows which struct type to decode for a tag, and two
     * separate Poster templates back tags 0 and 1.
     */
    static ActionBarInfo cache_actionBarInfo = new ActionBarInfo();
    static Poster cache_coverPoster = new Poster();
    static Poster cache_gifPoster = new Poster();
    static Action cache_immersiveAction = new Action();
    static MediaItem cache_mediaData = new MediaItem();
    static VideoItemData cache_videoData = new VideoItemData();
    public ActionBarInfo actionBarInfo = null;
    public Poster coverPoster = null;
    public Poster gifPoster = null;
    public Action immersiveAction = null;
    public MediaItem mediaData = null;
    public String postDataKey = "";
    public VideoItemData videoData = null;

    public SelfTakeVideoInfo(Poster coverPoster, Poster gifPoster, VideoItemData videoData, MediaItem mediaData, String postDataKey, ActionBarInfo actionBarInfo, Action immersiveAction) {
        this.coverPoster = coverPoster;
        this.gifPoster = gifPoster;
        this.videoData = videoData;
        this.mediaData = mediaData;
        this.postDataKey = postDataKey;
        this.actionBarInfo = actionBarInfo;
        this.immersiveAction = immersiveAction;
    }

    public SelfTakeVideoInfo() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag numbers here must match readFrom and any peer decoding this struct; renumbering a
        // tag breaks compatibility with data already sent or stored.
        jceOutputStream.write(this.coverPoster, 0);
        if (this.gifPoster != null) {
            jceOutputStream.write(this.gifPoster, 1);
        }
        if (this.videoData != null) {
            jceOutputStream.write(this.videoData, 2);
        }
        if (this.mediaData != null) {
            jceOutputStream.write(this.mediaData, 3);
        }
        if (this.postDataKey != null) {
            jceOutputStream.write(this.postDataKey, 4);
        }
        if (this.actionBarInfo != null) {
            jceOutputStream.write(this.actionBarInfo, 5);
        }
        if (this.immersiveAction != null) {
            jceOutputStream.write(this.immersiveAction, 6);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each struct read is cast back to the concrete type of the template passed for its tag.
        this.coverPoster = (Poster) jceInputStream.read(cache_coverPoster, 0, true);
        this.gifPoster = (Poster) jceInputStream.read(cache_gifPoster, 1, false);
        this.videoData = (VideoItemData) jceInputStream.read(cache_videoData, 2, false);
        this.mediaData = (MediaItem) jceInputStream.read(cache_mediaData, 3, false);
        this.postDataKey = jceInputStream.readString(4, false);
        this.actionBarInfo = (ActionBarInfo) jceInputStream.read(cache_actionBarInfo, 5, false);
        this.immersiveAction = (Action) jceInputStream.read(cache_immersiveAction, 6, false);
    }
}
