/*
 * Describes one circle notification as a JCE struct. It pairs a comment feed with the identifiers,
 * image and root text of the feed it belongs to, plus an optional action. writeTo and readFrom use
 * the same tags 0 to 6. Tags 0 to 2 are read as required, and the optional strings and action are
 * written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleNotifyMessage extends JceStruct {
    /**
     * Static templates that give the decoder the concrete struct type for tags 6 and 2. They are
     * shared across instances.
     */
    static Action cache_action = new Action();
    static CircleCommentFeed cache_commentFeed = new CircleCommentFeed();
    public Action action = null;
    public CircleCommentFeed commentFeed = null;
    public String imageUrl = "";
    public String rootContent = "";
    public String rootFeedId = "";
    public String seqid = "";
    public byte type = 0;

    public CircleNotifyMessage() {
    }

    public CircleNotifyMessage(String sseqid, String srootFeedId, CircleCommentFeed commentFeed, String simageUrl, byte btype, String srootContent, Action action) {
        this.seqid = sseqid;
        this.rootFeedId = srootFeedId;
        this.commentFeed = commentFeed;
        this.imageUrl = simageUrl;
        this.type = btype;
        this.rootContent = srootContent;
        this.action = action;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.seqid, 0);
        _os.write(this.rootFeedId, 1);
        // commentFeed is written with no null check, unlike action. readFrom treats tag 2 as
        // required.
        _os.write(this.commentFeed, 2);
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 3);
        }
        _os.write(this.type, 4);
        if (this.rootContent != null) {
            _os.write(this.rootContent, 5);
        }
        if (this.action != null) {
            _os.write(this.action, 6);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.seqid = _is.readString(0, true);
        this.rootFeedId = _is.readString(1, true);
        this.commentFeed = (CircleCommentFeed) _is.read(cache_commentFeed, 2, true);
        this.imageUrl = _is.readString(3, false);
        // type is read with its current value as the default, so a missing tag 4 leaves it at 0 on
        // a new object.
        this.type = _is.read(this.type, 4, false);
        this.rootContent = _is.readString(5, false);
        this.action = (Action) _is.read(cache_action, 6, false);
    }
}
