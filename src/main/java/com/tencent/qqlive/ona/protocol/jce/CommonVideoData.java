/*
 * Video wrapper holding a poster plus optional on-demand video data, live video data and a
 * VideoAttentItem, encoded at JCE tags 0 to 3. poster is the only required tag and is written
 * without a null check; the other three are written only when non-null, so any combination of them
 * may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonVideoData extends JceStruct {
    /**
     * Static prototypes, one per nested struct, that readFrom passes to tell the decoder which
     * type to build at each tag; their declaration order does not match tag order and has no
     * effect on encoding.
     */
    static LiveVideoItemData cache_liveVideoData = new LiveVideoItemData();
    static Poster cache_poster = new Poster();
    static VideoAttentItem cache_attentItem = new VideoAttentItem();
    static VideoItemData cache_vodVideoData = new VideoItemData();
    public VideoAttentItem attentItem = null;
    public LiveVideoItemData liveVideoData = null;
    public Poster poster = null;
    public VideoItemData vodVideoData = null;

    public CommonVideoData(Poster poster, VideoItemData vodVideoData, LiveVideoItemData liveVideoData, VideoAttentItem attentItem) {
        this.poster = poster;
        this.vodVideoData = vodVideoData;
        this.liveVideoData = liveVideoData;
        this.attentItem = attentItem;
    }

    public CommonVideoData() {
    }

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

    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.vodVideoData = (VideoItemData) jceInputStream.read(cache_vodVideoData, 1, false);
        this.liveVideoData = (LiveVideoItemData) jceInputStream.read(cache_liveVideoData, 2, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 3, false);
    }
}
