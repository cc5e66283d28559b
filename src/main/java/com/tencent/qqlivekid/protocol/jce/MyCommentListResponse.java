/*
 * Carries one page of personal comments as a JCE struct, with an error code, a list of
 * MyCommentItem, a paging marker and a has-next flag at tags 0 to 3. Only errCode is required when
 * reading. writeTo writes the list and the marker only when they are non-null. The list is decoded
 * against the shared static cache_itemList template.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 得到个人评论返回信息实体
 */
public final class MyCommentListResponse extends JceStruct implements Cloneable {

    /**
     * 错误码
     */
    public int errCode = 0;
    /**
     * 评论列表
     */
    public ArrayList<MyCommentItem> itemList = null;
    /**
     * 分页标示
     */
    public String pageContext = "";
    /**
     * 是否有下一页；
     */
    public boolean hasNextPage = true;

    public MyCommentListResponse() {
    }

    public MyCommentListResponse(int errCode, ArrayList<MyCommentItem> itemList, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.itemList = itemList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<MyCommentItem> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<MyCommentItem> itemList) {
        this.itemList = itemList;
    }

    public String getPageContext() {
        return pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }


    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        MyCommentListResponse other = (MyCommentListResponse) o;
        // All four fields take part, and the item lists compare element by element through
        // MyCommentItem.equals.
        return (JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.itemList, other.itemList) && JceUtil.equals(this.pageContext, other.pageContext) && JceUtil.equals(this.hasNextPage,
                other.hasNextPage));
    }

    @Override
    public int hashCode() {
        try {
            // Prints a stack trace and returns 0, so all instances collide in hash-based
            // collections.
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
            // Shallow copy: the clone shares itemList, so adding to one list changes both.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(errCode, 0);
        // A null list or marker is left out, but hasNextPage at tag 3 is always written.
        if (null != itemList) {
            _os.write(itemList, 1);
        }
        if (null != pageContext) {
            _os.write(pageContext, 2);
        }
        _os.write(hasNextPage, 3);
    }

    /**
     * The single MyCommentItem only shows the decoder the element type of the list at tag 1; it is
     * static and shared by all instances.
     */
    static ArrayList<MyCommentItem> cache_itemList = new ArrayList<MyCommentItem>();

    static {
        MyCommentItem item = new MyCommentItem();
        cache_itemList.add(item);
    }


    @Override
    public void readFrom(JceInputStream _is) {
        // errCode is the one required tag; the current value is passed in as its default.
        this.errCode = _is.read(this.errCode, 0, true);
        this.itemList = (ArrayList<MyCommentItem>) _is.read(cache_itemList, 1, false);
        this.pageContext = _is.readString(2, false);
        // If tag 3 is absent, the current value is kept. A fresh instance stays true, so a
        // response without the flag reads as having a next page.
        this.hasNextPage = _is.read(this.hasNextPage, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(errCode, "errCode");
        _ds.display(itemList, "itemList");
        _ds.display(pageContext, "pageContext");
        _ds.display(hasNextPage, "hasNextPage");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(errCode, true);
        _ds.displaySimple(itemList, true);
        _ds.displaySimple(pageContext, true);
        // The last field passes false, so no separator trails it.
        _ds.displaySimple(hasNextPage, false);
    }

    public String className() {
        return "jce.MyCommentListResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.MyCommentListResponse";
    }
}
