/*
 * An immutable event carrying a video id and its new like state, which ShortVideoPlayModel passes
 * to its info view.
 */
package com.tencent.qqlivekid.cp.video;

public class LikeEvent {
    private boolean like;
    private String vid;

    public LikeEvent(boolean like, String vid) {
        this.like = like;
        this.vid = vid;
    }

    public boolean isLike() {
        return like;
    }

    public String getVid() {
        return vid;
    }
}
