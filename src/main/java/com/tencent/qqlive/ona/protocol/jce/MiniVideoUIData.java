/*
 * Display data for one mini video, encoded at tags 0 to 6: the video source, author, likers, text,
 * comments, and like and comment counts. Only the video at tag 0 is required when decoding. Every
 * other tag is optional, and null references are skipped when encoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MiniVideoUIData extends JceStruct {

    /**
     * Prototype objects and one-element lists, the lists filled by the static block at the end,
     * that tell the stream which types to decode for tags 0, 1, 2 and 4.
     */
    static CircleShortVideoUrl cache_video = new CircleShortVideoUrl();
    static ActorInfo cache_user = new ActorInfo();
    static ArrayList<CircleLikeInfo> cache_likes = new ArrayList<>();
    static ArrayList<CircleCommentFeed> cache_comments = new ArrayList<>();

    public CircleShortVideoUrl video = null;// 小视频源数据信息
    public ActorInfo user = null;// 用户信息
    public ArrayList<CircleLikeInfo> likes = null;// 点赞的用户信息
    public String content = "";// 文本内容
    public ArrayList<CircleCommentFeed> comments = null;// 评论
    public int likeCount = 0;// 点赞数量
    public int commentCount = 0;// 评论数量


    public MiniVideoUIData() {
    }

    public MiniVideoUIData(CircleShortVideoUrl video, ActorInfo user, ArrayList<CircleLikeInfo> likes,
                           String content, ArrayList<CircleCommentFeed> comments, int likeCount, int commentCount) {
        this.video = video;
        this.user = user;
        this.likes = likes;
        this.content = content;
        this.comments = comments;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check because readFrom demands tag 0, so video must be set before
        // encoding.
        jceOutputStream.write(video, 0);
        if (null != user) {
            jceOutputStream.write(user, 1);
        }
        if (null != likes) {
            jceOutputStream.write(likes, 2);
        }
        if (null != content) {
            jceOutputStream.write(content, 3);
        }
        if (null != comments) {
            jceOutputStream.write(comments, 4);
        }
        // The counts are sent as given and are independent of the likes and comments lists;
        // nothing here derives them from list sizes.
        jceOutputStream.write(likeCount, 5);
        jceOutputStream.write(commentCount, 6);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        video = (CircleShortVideoUrl) jceInputStream.read(cache_video, 0, true);
        user = (ActorInfo) jceInputStream.read(cache_user, 1, false);
        likes = (ArrayList<CircleLikeInfo>) jceInputStream.read(cache_likes, 2, false);
        content = jceInputStream.readString(3, false);
        comments = (ArrayList<CircleCommentFeed>) jceInputStream.read(cache_comments, 4, false);
        likeCount = jceInputStream.read(likeCount, 5, false);
        commentCount = jceInputStream.read(commentCount, 6, false);
    }

    static {
        cache_likes.add(new CircleLikeInfo());
        cache_comments.add(new CircleCommentFeed());
    }
}
