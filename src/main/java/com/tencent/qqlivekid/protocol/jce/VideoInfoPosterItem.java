package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The type Video info poster item.
 */
public final class VideoInfoPosterItem
        extends JceStruct
        implements Cloneable {
    /**
     * Type templates for decoding. readFrom passes each one to stream.read so the stream knows
     * which struct type to build for tags 0, 1, 2 and 4. They are shared by every instance and
     * never hold decoded values.
     */
    static VideoItemData cache_videoItem = new VideoItemData();
    static VideoAttentItem cache_attentItem = new VideoAttentItem();
    static Action cache_actions = new Action();
    static Poster cache_poster = new Poster();
    /**
     * The Video item.
     */
    public VideoItemData videoItem = null;
    /**
     * The Attent item.
     */
    public VideoAttentItem attentItem = null;
    /**
     * The Actions.
     */
    public Action actions = null;
    /**
     * The Names.
     */
    public String names = "";
    /**
     * The Poster.
     */
    public Poster poster = null;

    /**
     * Instantiates a new Video info poster item.
     */
    public VideoInfoPosterItem() {
    }

    /**
     * Instantiates a new Video info poster item.
     *
     * @param videoItem the video item
     * @param attentItem the attent item
     * @param actions the actions
     * @param names the names
     * @param poster the poster
     */
    public VideoInfoPosterItem(VideoItemData videoItem, VideoAttentItem attentItem, Action actions, String names, Poster poster) {
        // The constructor keeps the caller's references as given, so later changes to those
        // objects show through this item. Passing null for any field makes writeTo leave that tag
        // out.
        this.videoItem = videoItem;
        this.attentItem = attentItem;
        this.actions = actions;
        this.names = names;
        this.poster = poster;
    }

    /**
     * Get video item video item data.
     *
     * @return the video item data
     */
    public VideoItemData getVideoItem() {
        return this.videoItem;
    }

    /**
     * Sets video item.
     *
     * @param videoItem the video item
     */
    public void setVideoItem(VideoItemData videoItem) {
        this.videoItem = videoItem;
    }

    /**
     * Get attent item video attent item.
     *
     * @return the video attent item
     */
    public VideoAttentItem getAttentItem() {
        return this.attentItem;
    }

    /**
     * Sets attent item.
     *
     * @param attentItem the attent item
     */
    public void setAttentItem(VideoAttentItem attentItem) {
        this.attentItem = attentItem;
    }

    /**
     * Get actions action.
     *
     * @return the action
     */
    public Action getActions() {
        return this.actions;
    }

    /**
     * Sets actions.
     *
     * @param actions the actions
     */
    public void setActions(Action actions) {
        this.actions = actions;
    }

    /**
     * Get names string.
     *
     * @return the string
     */
    public String getNames() {
        return this.names;
    }

    /**
     * Sets names.
     *
     * @param names the names
     */
    public void setNames(String names) {
        this.names = names;
    }

    /**
     * Get poster poster.
     *
     * @return the poster
     */
    public Poster getPoster() {
        return this.poster;
    }

    /**
     * Sets poster.
     *
     * @param poster the poster
     */
    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    /**
     * Equals boolean.
     *
     * @param o the object
     * @return the boolean
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VideoInfoPosterItem item = (VideoInfoPosterItem) o;
        // All five fields take part, in tag order. Two items are equal only when every field
        // matches.
        return (JceUtil.equals(this.videoItem, item.videoItem)) && (JceUtil.equals(this.attentItem, item.attentItem)) && (JceUtil.equals(this.actions, item.actions)) && (JceUtil.equals(this.names, item.names)) && (JceUtil.equals(this.poster, item.poster));
    }

    /**
     * Hash code int.
     *
     * @return the int
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Clone object.
     *
     * @return the object
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return null;
    }

    /**
     * Write to.
     *
     * @param stream the jce output stream
     */

    public void writeTo(JceOutputStream stream) {
        // Every field is optional on the wire. A null field is skipped, so its tag is simply
        // absent from the output. Tags 0 to 4 here must stay in step with readFrom.
        if (this.videoItem != null) {
            stream.write(this.videoItem, 0);
        }
        if (this.attentItem != null) {
            stream.write(this.attentItem, 1);
        }
        if (this.actions != null) {
            stream.write(this.actions, 2);
        }
        if (this.names != null) {
            stream.write(this.names, 3);
        }
        if (this.poster != null) {
            stream.write(this.poster, 4);
        }
    }

    /**
     * Read from.
     *
     * @param stream the jce input stream
     */
    public void readFrom(JceInputStream stream) {
        // Every read passes false, so a missing tag is not an error. Each tag number must match
        // the one used in writeTo, or a value is decoded into the wrong field.
        this.videoItem = ((VideoItemData) stream.read(cache_videoItem, 0, false));
        this.attentItem = ((VideoAttentItem) stream.read(cache_attentItem, 1, false));
        this.actions = ((Action) stream.read(cache_actions, 2, false));
        this.names = stream.readString(3, false);
        this.poster = ((Poster) stream.read(cache_poster, 4, false));
    }

    /**
     * Display.
     *
     * @param builder the string builder
     * @param level the level
     */
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.videoItem, "videoItem");
        displayer.display(this.attentItem, "attentItem");
        displayer.display(this.actions, "actions");
        displayer.display(this.names, "names");
        displayer.display(this.poster, "poster");
    }

    /**
     * Display simple.
     *
     * @param builder the string builder
     * @param level the level
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // The separator flag is true for every field but poster, the last one. A new field added
        // after it must take the false and give poster true.
        displayer.displaySimple(this.videoItem, true);
        displayer.displaySimple(this.attentItem, true);
        displayer.displaySimple(this.actions, true);
        displayer.displaySimple(this.names, true);
        displayer.displaySimple(this.poster, false);
    }

    /**
     * Class name string.
     *
     * @return the string
     */
    public String className() {
        // These are literal names. Renaming the class or its package does not change them.
        return "jce.VideoInfoPosterItem";
    }

    /**
     * Full class name string.
     *
     * @return the string
     */
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoInfoPosterItem";
    }
}
