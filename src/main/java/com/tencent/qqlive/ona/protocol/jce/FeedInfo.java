/*
 * Summary of one feed: a required id and type, comment and like counts, a byte isLike marker and
 * an optional Action at tag 5. writeTo emits tags 0 to 5 in order and readFrom reads the same
 * tags, using cache_action as the template for the nested Action.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedInfo extends JceStruct
{

    public FeedInfo()
    {
        feedId = "";
        feedType = 0;
        commentCount = 0;
        likeCount = 0;
        isLike = 0;
        action = null;
    }

    public FeedInfo(String feedId, int feedType, int commentCount, int likeCount, byte isLike, Action action)
    {
        this.feedId = "";
        this.feedType = 0;
        this.commentCount = 0;
        this.likeCount = 0;
        this.isLike = 0;
        this.action = null;
        this.feedId = feedId;
        this.feedType = feedType;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.isLike = isLike;
        this.action = action;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        // feedId is written unconditionally and read as required, so it must be non-null before
        // encoding.
        stream.write(feedId, 0);
        stream.write(feedType, 1);
        stream.write(commentCount, 2);
        stream.write(likeCount, 3);
        stream.write(isLike, 4);
        if(action != null)
            stream.write(action, 5);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        feedId = stream.readString(0, true);
        feedType = stream.read(feedType, 1, true);
        // The counts and isLike are optional on read; when absent they keep their current values,
        // which are 0 after the default constructor.
        commentCount = stream.read(commentCount, 2, false);
        likeCount = stream.read(likeCount, 3, false);
        isLike = stream.read(isLike, 4, false);
        action = (Action)stream.read(cache_action, 5, false);
    }

    public String feedId;
    public int feedType;
    public int commentCount;
    public int likeCount;
    public byte isLike;
    public Action action;
    static Action cache_action = new Action();

}
