/*
 * Response struct with a required error code at tag 0, an optional VideoItemData at tag 1 and an
 * optional list of UserAction at tag 2. writeTo skips the object or the list when it is null, and
 * readFrom does not require either of them. The two static cache_ templates are built once and
 * shared by every instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoPreviewActionResponse extends JceStruct {
    static VideoItemData cache_videoItem;
    /**
     * One-element list whose element gives the stream a UserAction type to build entries from for
     * tag 2.
     */
    static ArrayList<UserAction> cache_userActions;
    public int errCode;
    public VideoItemData videoItem;
    public ArrayList<UserAction> userActions;
    
    public VideoPreviewActionResponse() {
        this.errCode = 0;
        this.videoItem = null;
        this.userActions = null;
    }
    
    public VideoPreviewActionResponse(final int errCode, final VideoItemData videoItem, final ArrayList<UserAction> userActions) {
        this.errCode = 0;
        this.videoItem = null;
        this.userActions = null;
        this.errCode = errCode;
        this.videoItem = videoItem;
        this.userActions = userActions;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // The error code is written unconditionally because readFrom requires tag 0, while tags 1
        // and 2 depend on their null checks.
        jceOutputStream.write(this.errCode, 0);
        if (this.videoItem != null) {
            jceOutputStream.write(this.videoItem, 1);
        }
        if (this.userActions != null) {
            jceOutputStream.write(this.userActions, 2);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.videoItem = (VideoItemData) jceInputStream.read(VideoPreviewActionResponse.cache_videoItem, 1, false);
        this.userActions = (ArrayList<UserAction>) jceInputStream.read(VideoPreviewActionResponse.cache_userActions, 2, false);
    }
    
    static {
        VideoPreviewActionResponse.cache_videoItem = new VideoItemData();
        VideoPreviewActionResponse.cache_userActions = new ArrayList<UserAction>();
        VideoPreviewActionResponse.cache_userActions.add(new UserAction());
    }
}
