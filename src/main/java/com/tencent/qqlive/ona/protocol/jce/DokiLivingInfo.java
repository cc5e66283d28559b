/*
 * Carries a long starCommentCount at tag 0 and an optional CommentItem list at tag 1 over JCE
 * streams. Both tags are optional on read, and the list is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiLivingInfo extends JceStruct {
    static ArrayList<CommentItem> cache_commentList = new ArrayList();

    static {
        // The one placeholder entry serves as the element-type prototype when the stream decodes
        // the list at tag 1.
        cache_commentList.add(new CommentItem());
    }

    public long starCommentCount = 0;
    public DokiLivingInfo()
    {
        this.commentList = null;
    }

    public DokiLivingInfo(long starCommentCount, ArrayList<CommentItem> commentList)
    {
        this.starCommentCount = starCommentCount;
        this.commentList = commentList;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.starCommentCount =  jceInputStream.read(this.starCommentCount, 0, false);
        this.commentList = (ArrayList) jceInputStream.read(cache_commentList, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.starCommentCount, 0);
        if(null != this.commentList)
        {
            jceOutputStream.write(this.commentList, 1);
        }

    }

    public ArrayList<CommentItem> commentList;
}
