/*
 * Response struct with a required error code at tag 0 and an optional list of VideoInfoPosterItem
 * at tag 1. writeTo always writes the code and writes the list only when it is non-null, and
 * readFrom mirrors this with its required and optional flags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoListVideoInfoResponse extends JceStruct {
    /**
     * One-element template list, created once in the static block, that gives the stream a
     * VideoInfoPosterItem element type for decoding tag 1.
     */
    static ArrayList<VideoInfoPosterItem> cache_itemDatas;
    public int errCode;
    public ArrayList<VideoInfoPosterItem> itemDatas;
    
    public VideoListVideoInfoResponse() {
        this.errCode = 0;
        this.itemDatas = null;
    }
    
    public VideoListVideoInfoResponse(final int errCode, final ArrayList<VideoInfoPosterItem> itemDatas) {
        this.errCode = 0;
        this.itemDatas = null;
        this.errCode = errCode;
        this.itemDatas = itemDatas;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.itemDatas != null) {
            jceOutputStream.write(this.itemDatas, 1);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.itemDatas = (ArrayList<VideoInfoPosterItem>) jceInputStream.read(VideoListVideoInfoResponse.cache_itemDatas, 1, false);
    }
    
    static {
        (VideoListVideoInfoResponse.cache_itemDatas = new ArrayList<VideoInfoPosterItem>()).add(new VideoInfoPosterItem());
    }
}
