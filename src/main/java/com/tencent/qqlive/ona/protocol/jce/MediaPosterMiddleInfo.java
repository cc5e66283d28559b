/*
 * Combines an int mediaType with an optional MediaPoster, ONABulletinBoardV2 and FeedVoteInfo,
 * encoded under JCE tags 0 to 3. mediaType is always written and is required on read. The three
 * structs are skipped on write when null and are optional on read. Nothing in this class links
 * which structs are set to the value of mediaType.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MediaPosterMiddleInfo extends JceStruct {
    /**
     * Prototype instances that tell the decoder which struct type to build for tags 1, 2 and 3.
     * They are shared by all instances, and none is a list, so no static block fills them.
     */
    static MediaPoster cache_poster = new MediaPoster();
    static ONABulletinBoardV2 cache_bulletinBoard = new ONABulletinBoardV2();
    static FeedVoteInfo cache_voteInfo = new FeedVoteInfo();
    public int mediaType;
    public MediaPoster poster;
    public ONABulletinBoardV2 bulletinBoard;
    public FeedVoteInfo voteInfo;

    public MediaPosterMiddleInfo() {
        this.mediaType = 0;
        this.poster = null;
        this.bulletinBoard = null;
        this.voteInfo = null;
    }

    public MediaPosterMiddleInfo(int mediaType, MediaPoster poster, ONABulletinBoardV2 bulletinBoard, FeedVoteInfo voteInfo) {
        this.mediaType = 0;
        this.poster = null;
        this.bulletinBoard = null;
        this.voteInfo = null;
        this.mediaType = mediaType;
        this.poster = poster;
        this.bulletinBoard = bulletinBoard;
        this.voteInfo = voteInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.mediaType, 0);
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 1);
        }
        if (this.bulletinBoard != null) {
            jceOutputStream.write(this.bulletinBoard, 2);
        }
        if (this.voteInfo != null) {
            jceOutputStream.write(this.voteInfo, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.mediaType = jceInputStream.read(this.mediaType, 0, true);
        this.poster = (MediaPoster) jceInputStream.read(cache_poster, 1, false);
        this.bulletinBoard = (ONABulletinBoardV2) jceInputStream.read(cache_bulletinBoard, 2, false);
        this.voteInfo = (FeedVoteInfo) jceInputStream.read(cache_voteInfo, 3, false);
    }
}
