/*
 * Request struct holding one list of VideoKeyItem under tag 0, which writeTo always writes and
 * readFrom reads as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoListVideoInfoRequest extends JceStruct {
    /**
     * Static one-element list, built in the static block and shared across instances, that is
     * passed to the stream as the type template for reading tag 0.
     */
    static ArrayList<VideoKeyItem> cache_keyItems;
    public ArrayList<VideoKeyItem> keyItems;
    
    public VideoListVideoInfoRequest() {
        this.keyItems = null;
    }
    
    public VideoListVideoInfoRequest(final ArrayList<VideoKeyItem> keyItems) {
        this.keyItems = null;
        this.keyItems = keyItems;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // keyItems is written without a null check, and the default constructor leaves it null, so
        // it must be set before writing.
        jceOutputStream.write(this.keyItems, 0);
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.keyItems = (ArrayList<VideoKeyItem>) jceInputStream.read(VideoListVideoInfoRequest.cache_keyItems, 0, true);
    }
    
    static {
        (VideoListVideoInfoRequest.cache_keyItems = new ArrayList<VideoKeyItem>()).add(new VideoKeyItem());
    }
}
