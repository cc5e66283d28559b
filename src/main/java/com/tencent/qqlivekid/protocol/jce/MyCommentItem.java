/*
 * Holds one entry of a personal comment list as a JCE struct with nine tagged fields. writeTo
 * emits every field in tag order 0 to 8 without skipping any. readFrom requires tags 0 to 6, while
 * upNumber and replyNumber at tags 7 and 8 are optional. MyCommentListResponse keeps a static
 * instance of this class as the element template for its list.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 个人评论条目实体
 */
public final class MyCommentItem extends JceStruct implements Cloneable {

    /**
     * 评论id
     */
    public String commentId = "";
    /**
     * 评论内容
     */
    public String content = "";
    /**
     * 评论时间
     */
    public long time = 0L;
    /**
     * 视频截图
     */
    public String voideImageUrl = "";
    /**
     * 评论数据key
     */
    public String commentDataKey = "";
    /**
     * 视频标题
     */
    public String videoTitle = "";
    /**
     * 分页标示
     */
    public String pageContext = "";
    /**
     * 点赞数
     */
    public int upNumber = 0;
    /**
     * 回复数
     */
    public int replyNumber = 0;

    public MyCommentItem() {
    }

    /**
     * Arguments are stored as given, with no null checks.
     */
    public MyCommentItem(String commentId, String content, long time, String voideImageUrl, String commentDataKey, String videoTitle, String pageContext, int upNumber, int replyNumber) {
        this.commentId = commentId;
        this.content = content;
        this.time = time;
        this.voideImageUrl = voideImageUrl;
        this.commentDataKey = commentDataKey;
        this.videoTitle = videoTitle;
        this.pageContext = pageContext;
        this.upNumber = upNumber;
        this.replyNumber = replyNumber;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getVoideImageUrl() {
        return voideImageUrl;
    }

    public void setVoideImageUrl(String voideImageUrl) {
        this.voideImageUrl = voideImageUrl;
    }

    public String getCommentDataKey() {
        return commentDataKey;
    }

    public void setCommentDataKey(String commentDataKey) {
        this.commentDataKey = commentDataKey;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getPageContext() {
        return pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public int getUpNumber() {
        return upNumber;
    }

    public void setUpNumber(int upNumber) {
        this.upNumber = upNumber;
    }

    public int getReplyNumber() {
        return replyNumber;
    }

    public void setReplyNumber(int replyNumber) {
        this.replyNumber = replyNumber;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        MyCommentItem other = (MyCommentItem) o;
        // All nine fields are compared, including the paging marker and both counters. Two entries
        // with the same commentId but different counts are therefore unequal.
        return (JceUtil.equals(this.commentId, other.commentId) && JceUtil.equals(this.content, other.content) && JceUtil.equals(this.time, other.time) && JceUtil.equals(this.voideImageUrl, other.voideImageUrl) && JceUtil.equals(this.commentDataKey, other.commentDataKey) && JceUtil.equals(this.videoTitle, other.videoTitle) && JceUtil.equals(
                this.pageContext, other.pageContext) && JceUtil.equals(this.upNumber, other.upNumber) && JceUtil.equals(this.replyNumber, other.replyNumber));
    }

    @Override
    public int hashCode() {
        try {
            // Prints a stack trace on each call and returns 0, so every instance hashes alike.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // A shallow copy is enough here, since every field is a String or a primitive.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // No field is skipped: tags 0 to 8 always appear in the output, which matches readFrom
        // requiring tags 0 to 6.
        _os.write(commentId, 0);
        _os.write(content, 1);
        _os.write(time, 2);
        _os.write(voideImageUrl, 3);
        _os.write(commentDataKey, 4);
        _os.write(videoTitle, 5);
        _os.write(pageContext, 6);
        _os.write(upNumber, 7);
        _os.write(replyNumber, 8);
    }


    @Override
    public void readFrom(JceInputStream _is) {
        // The strings at tags 0 to 6 and time at tag 2 are read as required. A stream missing any
        // of them fails to decode instead of keeping the defaults.
        this.commentId = _is.readString(0, true);
        this.content = _is.readString(1, true);
        this.time = _is.read(this.time, 2, true);
        this.voideImageUrl = _is.readString(3, true);
        this.commentDataKey = _is.readString(4, true);
        this.videoTitle = _is.readString(5, true);
        this.pageContext = _is.readString(6, true);
        // The two counters are optional, and a missing tag keeps the current value. For example, a
        // stream with only tags 0 to 6, read into a fresh instance, yields upNumber 0 and
        // replyNumber 0.
        this.upNumber = _is.read(this.upNumber, 7, false);
        this.replyNumber = _is.read(this.replyNumber, 8, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Writes one labelled line per field through JceDisplayer at the given indent level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(commentId, "commentId");
        _ds.display(content, "content");
        _ds.display(time, "time");
        _ds.display(voideImageUrl, "voideImageUrl");
        _ds.display(commentDataKey, "commentDataKey");
        _ds.display(videoTitle, "videoTitle");
        _ds.display(pageContext, "pageContext");
        _ds.display(upNumber, "upNumber");
        _ds.display(replyNumber, "replyNumber");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each call passes true to append a separator, except the final field.
        _ds.displaySimple(commentId, true);
        _ds.displaySimple(content, true);
        _ds.displaySimple(time, true);
        _ds.displaySimple(voideImageUrl, true);
        _ds.displaySimple(commentDataKey, true);
        _ds.displaySimple(videoTitle, true);
        _ds.displaySimple(pageContext, true);
        _ds.displaySimple(upNumber, true);
        _ds.displaySimple(replyNumber, false);
    }

    /**
     * Returns the short struct name; fullClassName below returns the package-qualified one.
     */
    public String className() {
        return "jce.MyCommentItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.MyCommentItem";
    }
}
