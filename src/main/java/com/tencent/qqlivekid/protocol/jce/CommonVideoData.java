/*
 * Bundles a poster with optional on-demand video, live video and attention data as a JCE struct,
 * converting it to and from tagged binary form. writeTo sends the poster at tag 0 unconditionally
 * and tags 1–3 only when non-null; readFrom decodes the same tags, requiring tag 0 and using the
 * static instances as type templates.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommonVideoData extends JceStruct implements Cloneable {
    /**
     * One template per tag, created inline and shared by every instance; readFrom needs them to
     * know which struct type to decode.
     */
    static Poster cache_poster = new Poster();
    static VideoItemData cache_vodVideoData = new VideoItemData();
    static LiveVideoItemData cache_liveVideoData = new LiveVideoItemData();
    static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public Poster poster = null;
    public VideoItemData vodVideoData = null;
    public LiveVideoItemData liveVideoData = null;
    public VideoAttentItem attentItem = null;

    public CommonVideoData() {
    }

    /**
     * Stores the four references directly; nothing is copied or checked for null.
     */
    public CommonVideoData(Poster poster, VideoItemData vodVideoData, LiveVideoItemData liveVideoData, VideoAttentItem attentItem) {
        this.poster = poster;
        this.vodVideoData = vodVideoData;
        this.liveVideoData = liveVideoData;
        this.attentItem = attentItem;
    }

    /**
     * Compares the four nested objects with JceUtil.equals in tag order; a null argument gives
     * false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CommonVideoData commonVideoData = (CommonVideoData) o;
        return JceUtil.equals(this.poster, commonVideoData.poster) && JceUtil.equals(this.vodVideoData, commonVideoData.vodVideoData) && JceUtil.equals(this.liveVideoData, commonVideoData.liveVideoData) && JceUtil.equals(this.attentItem, commonVideoData.attentItem);
    }

    /**
     * Each call prints a stack trace from a caught exception and returns 0, so all instances share
     * one hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.CommonVideoData";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CommonVideoData";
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

    public VideoAttentItem getAttentItem() {
        return this.attentItem;
    }

    public void setAttentItem(VideoAttentItem attentItem) {
        this.attentItem = attentItem;
    }

    /**
     * Tag 0 has no null check; tags 1–3 are skipped when null. Example: an item with poster and
     * liveVideoData set but vodVideoData and attentItem null writes only tags 0 and 2.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        if (this.vodVideoData != null) {
            jceOutputStream.write(this.vodVideoData, 1);
        }
        if (this.liveVideoData != null) {
            jceOutputStream.write(this.liveVideoData, 2);
        }
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 3);
        }
    }

    /**
     * Only tag 0 is required; a missing tag 1, 2 or 3 does not stop decoding, and the read result
     * replaces the field in each case.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.vodVideoData = (VideoItemData) jceInputStream.read(cache_vodVideoData, 1, false);
        this.liveVideoData = (LiveVideoItemData) jceInputStream.read(cache_liveVideoData, 2, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 3, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.poster, "poster");
        jceDisplayer.display(this.vodVideoData, "vodVideoData");
        jceDisplayer.display(this.liveVideoData, "liveVideoData");
        jceDisplayer.display(this.attentItem, "attentItem");
    }

    /**
     * Values only, in tag order; attentItem passes false so no separator follows the last value.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.poster, true);
        jceDisplayer.displaySimple(this.vodVideoData, true);
        jceDisplayer.displaySimple(this.liveVideoData, true);
        jceDisplayer.displaySimple(this.attentItem, false);
    }
}
