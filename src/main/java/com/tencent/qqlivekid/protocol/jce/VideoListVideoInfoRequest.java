package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * The type Video list video info request.
 */
public final class VideoListVideoInfoRequest
        extends JceStruct
        implements Cloneable {
    /**
     * Decoding template for keyItems. Its single VideoKeyItem tells stream.read the element type,
     * which the generic list alone does not carry at runtime.
     */
    static ArrayList<VideoKeyItem> cache_keyItems = new ArrayList();

    static {
        cache_keyItems.add(new VideoKeyItem());
    }

    /**
     * The Key items.
     */
    public ArrayList<VideoKeyItem> keyItems = null;

    /**
     * Instantiates a new Video list video info request.
     */
    public VideoListVideoInfoRequest() {
    }

    /**
     * Instantiates a new Video list video info request.
     *
     * @param keyItems the key items
     */
    public VideoListVideoInfoRequest(ArrayList<VideoKeyItem> keyItems) {
        // Keeps the caller's list reference. Adding to or removing from that list changes what
        // writeTo sends.
        this.keyItems = keyItems;
    }

    /**
     * Get key items array list.
     *
     * @return the array list
     */
    public ArrayList<VideoKeyItem> getKeyItems() {
        return this.keyItems;
    }

    /**
     * Sets key items.
     *
     * @param keyItems the key items
     */
    public void setKeyItems(ArrayList<VideoKeyItem> keyItems) {
        this.keyItems = keyItems;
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
        VideoListVideoInfoRequest request = (VideoListVideoInfoRequest) o;
        return JceUtil.equals(this.keyItems, request.keyItems);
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
        // keyItems is always written, under tag 0, the only tag in this struct.
        stream.write(this.keyItems, 0);
    }

    /**
     * Read from.
     *
     * @param stream the jce input stream
     */
    public void readFrom(JceInputStream stream) {
        // Tag 0 is read as required. The cast is unchecked, so the element type depends on
        // cache_keyItems holding a VideoKeyItem.
        this.keyItems = ((ArrayList) stream.read(cache_keyItems, 0, true));
    }

    /**
     * Display.
     *
     * @param builder the string builder
     * @param level the level
     */
    public void display(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).display(this.keyItems, "keyItems");
    }

    /**
     * Display simple.
     *
     * @param builder the string builder
     * @param level the level
     */
    public void displaySimple(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).displaySimple(this.keyItems, false);
    }

    /**
     * Class name string.
     *
     * @return the string
     */
    public String className() {
        return "jce.VideoListVideoInfoRequest";
    }

    /**
     * Full class name string.
     *
     * @return the string
     */
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoListVideoInfoRequest";
    }
}
