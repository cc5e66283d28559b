/*
 * Returns a page of comments. The error code and a more-pages flag are tags 0 and 1 and are
 * required. They are followed by an optional page context and comment count (tags 2 and 3) and
 * three optional lists of regular comments, hot comments and notices (tags 4 to 6). writeTo always
 * writes the error code, the flag and the count, and omits any string or list that is null, so a
 * reply with no hot comments simply lacks tag 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetCommentListResponse extends JceStruct {
    /**
     * The three template lists have no initialisers and are built in the static block. Each gets
     * one default element that tells the stream how to decode that tag's entries.
     */
    static ArrayList<CommentItem> cache_commentList;
    static ArrayList<CommentItem> cache_hotCommentList;
    static ArrayList<CommentNoticeItem> cache_noticeList;
    public int errCode = 0;
    public boolean hasNextPage = true;
    public String pageContext = "";
    public int commentCount = 0;
    public ArrayList<CommentItem> commentList = null;
    public ArrayList<CommentItem> hotCommentList = null;
    public ArrayList<CommentNoticeItem> noticeList = null;

    public GetCommentListResponse() {
    }

    public GetCommentListResponse(int errCode, boolean hasNextPage, String pageContext, int commentCount, ArrayList<CommentItem> commentList, ArrayList<CommentItem> hotCommentList, ArrayList<CommentNoticeItem> noticeList) {
        this.errCode = errCode;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
        this.commentCount = commentCount;
        this.commentList = commentList;
        this.hotCommentList = hotCommentList;
        this.noticeList = noticeList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.hasNextPage, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.commentCount, 3);
        if (this.commentList != null) {
            jceOutputStream.write(this.commentList, 4);
        }
        if (this.hotCommentList != null) {
            jceOutputStream.write(this.hotCommentList, 5);
        }
        if (this.noticeList != null) {
            jceOutputStream.write(this.noticeList, 6);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        // When tag 3 is absent, commentCount keeps the value already in the field, which is 0 on a
        // freshly constructed object.
        this.commentCount = jceInputStream.read(this.commentCount, 3, false);
        this.commentList = (ArrayList) jceInputStream.read(cache_commentList, 4, false);
        // commentList and hotCommentList share the element type CommentItem but use separate
        // template lists, one per tag.
        this.hotCommentList = (ArrayList) jceInputStream.read(cache_hotCommentList, 5, false);
        this.noticeList = (ArrayList) jceInputStream.read(cache_noticeList, 6, false);
    }

    static {
        cache_commentList = new ArrayList();
        cache_commentList.add(new CommentItem());
        cache_hotCommentList = new ArrayList();
        cache_hotCommentList.add(new CommentItem());
        cache_noticeList = new ArrayList();
        cache_noticeList.add(new CommentNoticeItem());
    }
}
