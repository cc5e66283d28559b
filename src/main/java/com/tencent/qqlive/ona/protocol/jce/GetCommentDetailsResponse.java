/*
 * Returns a page of comment details. The error code and a more-pages flag are tags 0 and 1, both
 * required, followed by an optional page context, comment count and CommentItem list under tags 2
 * to 4. writeTo always emits the primitive fields and skips the string and the list when null, and
 * readFrom reads the tags in the same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetCommentDetailsResponse extends JceStruct {
    /**
     * Template list whose single default CommentItem is added in the static block and guides
     * element decoding for tag 4.
     */
    static ArrayList<CommentItem> cache_commentList = new ArrayList<>();
    public int errCode = 0;
    public boolean hasNextPage = true;
    public String pageContext = "";
    public int commentCount = 0;
    public ArrayList<CommentItem> commentList = null;

    public GetCommentDetailsResponse() {
    }

    public GetCommentDetailsResponse(int errCode, boolean hasNextPage, String pageContext, int commentCount, ArrayList<CommentItem> commentList) {
        this.errCode = errCode;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
        this.commentCount = commentCount;
        this.commentList = commentList;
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
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // hasNextPage is required here, so its default of true never stands in for a missing tag
        // 1.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        // Unlike hasNextPage, commentCount falls back to its current value when tag 3 is absent: 0
        // on a new object.
        this.commentCount = jceInputStream.read(this.commentCount, 3, false);
        this.commentList = (ArrayList) jceInputStream.read(cache_commentList, 4, false);
    }

    static {
        cache_commentList.add(new CommentItem());
    }
}
