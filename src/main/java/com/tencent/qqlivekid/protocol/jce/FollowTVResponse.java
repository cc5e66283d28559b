/*
 * Encodes and decodes the reply to a follow-list request: an error code, a list of FollowTVPoster
 * items, a VideoFilter, paging state (pageContext, hasNextPage), a ShareItem and a page title. The
 * static cache_ fields are built once in the static block and handed to readFrom as type
 * templates, so the stream decodes tag 1 as a list of FollowTVPoster and tags 2 and 5 as structs.
 * The tags 0 to 6 in writeTo and readFrom must agree. Only errCode is required on read; primitives
 * are always written, while object fields are written only when non-null.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 追剧返回
 */
public final class FollowTVResponse extends JceStruct implements Cloneable{

    /**
     * Tag 0; the one field that readFrom marks as required.
     */
    public  int errCode = 0;

    //ui数据
    static ArrayList<FollowTVPoster> cache_uiData;
    /**
     * Tag 1; stays null on a fresh instance, in which case writeTo omits the tag.
     */
    public  ArrayList<FollowTVPoster> uiData = null;

    //服务端提供的filter数据
    static VideoFilter cache_filter;
    public  VideoFilter filter = null;

    //分页
    public  String pageContext = "";
    /**
     * Tag 4; defaults to true, and readFrom passes the current value in as the default argument
     * for this optional tag.
     */
    public  boolean hasNextPage = true;

    // 分享信息
    static ShareItem cache_shareItem;
    public  ShareItem shareItem = null;

    //页面标题
    public  String pageTitle = "";


	public FollowTVResponse() {
    }

    public FollowTVResponse(int errCode, ArrayList<FollowTVPoster> uiData,VideoFilter filter,String pageContext,boolean hasNextPage,ShareItem shareItem,String pageTitle) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.filter = filter;
        this.pageContext = pageContext;
        this.hasNextPage =hasNextPage;
        this.shareItem = shareItem;
        this.pageTitle = pageTitle;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }


    public ArrayList<FollowTVPoster> getUiData() {
        return uiData;
    }

    public void setUiData(ArrayList<FollowTVPoster> uiData) {
        this.uiData = uiData;
    }


    public VideoFilter getFilter() {
        return filter;
    }

    public void setFilter(VideoFilter filter) {
        this.filter = filter;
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



    public ShareItem getShareItem() {
        return shareItem;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }


    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }



	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		// Null yields false; otherwise all seven fields are compared in tag order with
		// JceUtil.equals, stopping at the first mismatch.
		FollowTVResponse t = (FollowTVResponse) o;
		return (JceUtil.equals(this.errCode, t.errCode))
				&& (JceUtil.equals(this.uiData, t.uiData))
                && (JceUtil.equals(this.filter, t.filter))
                && (JceUtil.equals(this.pageContext, t.pageContext))
                && (JceUtil.equals(this.hasNextPage, t.hasNextPage))
                && (JceUtil.equals(this.shareItem, t.shareItem))
                && (JceUtil.equals(this.pageTitle, t.pageTitle));

    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    static {
        // One placeholder element gives readFrom the element type FollowTVPoster for the list at
        // tag 1; the filter and shareItem templates play the same role for tags 2 and 5.
        FollowTVPoster element = new FollowTVPoster();
        cache_uiData = new ArrayList<>();
        cache_uiData.add(element);

        cache_filter = new VideoFilter();

        cache_shareItem = new ShareItem();

    }

    /**
     * errCode and hasNextPage are primitives and go out on every call, while each reference field
     * is skipped when null. A fresh instance therefore writes tags 0, 3, 4 and 6 only, because
     * pageContext and pageTitle default to empty strings, not null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);

        if (this.uiData != null) {
            _os.write(this.uiData, 1);
        }

        if (this.filter != null) {
            _os.write(this.filter, 2);
        }

        if (this.pageContext != null) {
            _os.write(this.pageContext, 3);
        }

        _os.write(this.hasNextPage, 4);

        if (this.shareItem != null) {
            _os.write(this.shareItem, 5);
        }

        if (this.pageTitle != null) {
            _os.write(this.pageTitle, 6);
        }

    }

    /**
     * The casts restore the generic types that the stream returns as Object; the tag order matches
     * writeTo, and only tag 0 must be present.
     */
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.uiData = (ArrayList<FollowTVPoster>) _is.read(cache_uiData, 1, false);
        this.filter = (VideoFilter)_is.read(cache_filter, 2, false);
        this.pageContext = _is.readString(3, false);
        this.hasNextPage = _is.read(this.hasNextPage, 4, false);
        this.shareItem = (ShareItem)_is.read(cache_shareItem, 5, false);
        this.pageTitle = _is.readString(6, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.uiData, "uiData");
        _ds.display(this.filter, "filter");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.hasNextPage, "hasNextPage");
        _ds.display(this.shareItem, "shareItem");
        _ds.display(this.pageTitle, "pageTitle");

    }

    /**
     * Every field except the last, pageTitle, passes true.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.uiData, true);
        _ds.displaySimple(this.filter, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.hasNextPage, true);
        _ds.displaySimple(this.shareItem, true);
        _ds.displaySimple(this.pageTitle, false);

    }

    /**
     * Short name with the jce. prefix; fullClassName returns the package-qualified form.
     */
    public String className() {
        return "jce.FollowTVResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.FollowTVResponse";
    }

}
