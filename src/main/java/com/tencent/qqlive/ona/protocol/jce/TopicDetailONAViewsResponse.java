/*
 * Returns a topic detail page: an error code and a TopicInfoLite header at required tags 0 and 1,
 * followed by a title, a list of TempletLine rows, paging fields, share, music, pendant and bottom
 * action bar structs, and a page type, up to tag 12. writeTo emits errCode, topicInfo, hasNextPage
 * and pageType unconditionally and skips the other fields when they are null. readFrom decodes
 * each nested struct or list against a static prototype of its type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TopicDetailONAViewsResponse extends JceStruct {
    static ActionBarInfo cache_bottomActionBar = new ActionBarInfo();
    static MediaItem cache_musicInfo = new MediaItem();
    static PendantDetail cache_pendantDetail = new PendantDetail();
    static ShareItem cache_shareItem = new ShareItem();
    static TopicInfoLite cache_topicInfo = new TopicInfoLite();
    /**
     * Prototype list holding one blank TempletLine, added in the static block, so the reader
     * decodes tag 3 as a list of TempletLine.
     */
    static ArrayList<TempletLine> cache_uiData = new ArrayList();
    public ActionBarInfo bottomActionBar = null;
    public int errCode = 0;
    /**
     * This field defaults to true, and readFrom passes the current value as the default for
     * optional tag 6. A reply without that tag, read into a new object, therefore reports another
     * page.
     */
    public boolean hasNextPage = true;
    public MediaItem musicInfo = null;
    public String pageContext = "";
    public PendantDetail pendantDetail = null;
    public int pageType = 0;
    public String postDataKey = "";
    public String reportContext = "";
    public ShareItem shareItem = null;
    public TopicInfoLite topicInfo = null;
    public String title = "";
    public ArrayList<TempletLine> uiData = null;

    static {
        cache_uiData.add(new TempletLine());
    }

    public TopicDetailONAViewsResponse() {
    }

    public TopicDetailONAViewsResponse(int errCode, TopicInfoLite topicInfo, String title, ArrayList<TempletLine> uiData, String postDataKey, String pageContext, boolean hasNextPage, ShareItem shareItem, String reportContext, MediaItem musicInfo, PendantDetail pendantDetail, ActionBarInfo bottomActionBar, int pageType) {
        this.errCode = errCode;
        this.topicInfo = topicInfo;
        this.title = title;
        this.uiData = uiData;
        this.postDataKey = postDataKey;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.shareItem = shareItem;
        this.reportContext = reportContext;
        this.musicInfo = musicInfo;
        this.pendantDetail = pendantDetail;
        this.bottomActionBar = bottomActionBar;
        this.pageType = pageType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Unlike the optional structs below, topicInfo is written with no null check, which
        // matches its required read at tag 1.
        jceOutputStream.write(this.topicInfo, 1);
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 3);
        }
        if (this.postDataKey != null) {
            jceOutputStream.write(this.postDataKey, 4);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 5);
        }
        jceOutputStream.write(this.hasNextPage, 6);
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 7);
        }
        if (this.reportContext != null) {
            jceOutputStream.write(this.reportContext, 8);
        }
        if (this.musicInfo != null) {
            jceOutputStream.write(this.musicInfo, 9);
        }
        if (this.pendantDetail != null) {
            jceOutputStream.write(this.pendantDetail, 10);
        }
        if (this.bottomActionBar != null) {
            jceOutputStream.write(this.bottomActionBar, 11);
        }
        jceOutputStream.write(this.pageType, 12);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.topicInfo = (TopicInfoLite) jceInputStream.read(cache_topicInfo, 1, true);
        this.title = jceInputStream.readString(2, false);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 3, false);
        this.postDataKey = jceInputStream.readString(4, false);
        this.pageContext = jceInputStream.readString(5, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 6, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 7, false);
        this.reportContext = jceInputStream.readString(8, false);
        this.musicInfo = (MediaItem) jceInputStream.read(cache_musicInfo, 9, false);
        this.pendantDetail = (PendantDetail) jceInputStream.read(cache_pendantDetail, 10, false);
        this.bottomActionBar = (ActionBarInfo) jceInputStream.read(cache_bottomActionBar, 11, false);
        // pageType at tag 12 falls back to its current value, 0 for a new object, when the tag is
        // absent.
        this.pageType = jceInputStream.read(this.pageType, 12, false);
    }
}
