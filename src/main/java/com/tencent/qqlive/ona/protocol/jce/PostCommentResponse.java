/*
 * Response holding an int error code at required tag 0 and an optional list of CommentItem at tag
 * 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PostCommentResponse extends JceStruct {
    /**
     * The static block seeds this list with one CommentItem so the stream can decode tag 1 as a
     * list of that element type.
     */
    static ArrayList<CommentItem> cache_commentList = new ArrayList<>();
    public ArrayList<CommentItem> commentList;
    public int errCode;

    static {
        cache_commentList.add(new CommentItem());
    }

    public PostCommentResponse() {
        this.errCode = 0;
        this.commentList = null;
    }

    public PostCommentResponse(int errCode, ArrayList<CommentItem> commentList) {
        this.errCode = 0;
        this.commentList = null;
        this.errCode = errCode;
        this.commentList = commentList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null list is left out entirely, so the reader sees no tag 1 at all rather than an
        // empty list.
        if (this.commentList != null) {
            jceOutputStream.write(this.commentList, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.commentList = (ArrayList) jceInputStream.read(cache_commentList, 1, false);
    }
}
