/*
 * Request struct wrapping one Poster at tag 0, which writeTo always writes and readFrom reads as
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoPreviewActionRequest extends JceStruct {
    /**
     * Shared Poster template, created in the static block, that gives the stream a type to decode
     * tag 0 into.
     */
    static Poster cache_previewPoster;
    public Poster previewPoster;
    
    public VideoPreviewActionRequest() {
        this.previewPoster = null;
    }
    
    public VideoPreviewActionRequest(final Poster previewPoster) {
        this.previewPoster = null;
        this.previewPoster = previewPoster;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // There is no null guard here and the default constructor leaves previewPoster null, so it
        // must be set before writing.
        jceOutputStream.write(this.previewPoster, 0);
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.previewPoster = (Poster) jceInputStream.read(VideoPreviewActionRequest.cache_previewPoster, 0, true);
    }
    
    static {
        VideoPreviewActionRequest.cache_previewPoster = new Poster();
    }
}
