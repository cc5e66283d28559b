/*
 * Wraps a single optional paging string at tag 0 as the request struct for a personal comment
 * list. writeTo omits the tag when pageContext is null, and readFrom reads it as optional, so both
 * sides agree that the marker may be absent.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 个人评论列表请求实体
 */
public final class MyCommentListRequest extends JceStruct implements Cloneable {

    /**
     * 分页标示
     */
    public String pageContext = "";

    public MyCommentListRequest() {
    }

    public MyCommentListRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    public String getPageContext() {
        return pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        MyCommentListRequest other = (MyCommentListRequest) o;
        // Equality depends only on pageContext.
        return (JceUtil.equals(this.pageContext, other.pageContext));
    }

    @Override
    public int hashCode() {
        try {
            // Prints a stack trace and returns 0 for every instance.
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
            // Shallow copy; the String field is immutable, so sharing it is harmless.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null marker leaves tag 0 out instead of writing it.
        if (null != pageContext) {
            _os.write(pageContext, 0);
        }
    }


    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as optional, matching writeTo skipping a null marker.
        this.pageContext = _is.readString(0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(pageContext, "pageContext");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // pageContext is the only field, so it passes false and no separator trails it.
        _ds.displaySimple(pageContext, false);
    }

    public String className() {
        return "jce.MyCommentListRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.MyCommentListRequest";
    }
}
