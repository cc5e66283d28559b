/*
 * Holds three optional strings under tags 0 to 2: a mini vid, a thumbnail URL and a GIF URL.
 * writeTo omits null fields and readFrom reads every tag as not required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoSplitGif extends JceStruct {
    public String miniVid;
    public String thumbnailUrl;
    public String gifUrl;
    
    public VideoSplitGif() {
        this.miniVid = "";
        this.thumbnailUrl = "";
        this.gifUrl = "";
    }
    
    /**
     * The defaults are overwritten by the arguments, so any null passed here is left out when
     * written.
     */
    public VideoSplitGif(final String miniVid, final String thumbnailUrl, final String gifUrl) {
        this.miniVid = "";
        this.thumbnailUrl = "";
        this.gifUrl = "";
        this.miniVid = miniVid;
        this.thumbnailUrl = thumbnailUrl;
        this.gifUrl = gifUrl;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.miniVid != null) {
            jceOutputStream.write(this.miniVid, 0);
        }
        if (this.thumbnailUrl != null) {
            jceOutputStream.write(this.thumbnailUrl, 1);
        }
        if (this.gifUrl != null) {
            jceOutputStream.write(this.gifUrl, 2);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // The reads use tags 0, 1 and 2 in the same order writeTo uses.
        this.miniVid = jceInputStream.readString(0, false);
        this.thumbnailUrl = jceInputStream.readString(1, false);
        this.gifUrl = jceInputStream.readString(2, false);
    }
}
