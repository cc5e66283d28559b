/*
 * Models a paged page reply: an error code, TempletLine rows, paging state, titles, and optional
 * attention, share and download items, serialized as Jce tags 0 to 12. readFrom requires only
 * errCode. writeTo always emits the int and boolean fields, but emits object and string fields
 * only when they are non-null. The static cache objects give readFrom the types to decode for the
 * list and the three nested structs. display and displaySimple print all thirteen fields in tag
 * order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class OperationPageResponse extends JceStruct implements Cloneable {
    /**
     * Static type samples used only by readFrom: tag 1 decodes as a list of TempletLine, tag 5 as
     * a VideoAttentItem, tag 6 as a ShareItem and tag 9 as a GameDownloadItemData. The static
     * block fills each of them once.
     */
    static VideoAttentItem cache_attentItem;
    static GameDownloadItemData cache_apkInfo;
    static ShareItem cache_shareItem;
    static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    /**
     * The fields are declared alphabetically, but the wire layout comes only from the tag numbers
     * in writeTo and readFrom. For example, actionType is tag 7 and errCode is tag 0.
     */
    public int actionType = 0;
    public VideoAttentItem attentItem = null;
    public GameDownloadItemData apkInfo = null;
    public int errCode = 0;
    /**
     * Starts as true, so a response built with the no-argument constructor reports another page
     * until it is set otherwise.
     */
    public boolean isHaveNextPage = true;
    public String pageContext = "";
    public int pageUiType = 0;
    public ShareItem shareItem = null;
    public String subTitle = "";
    public int targetPos = 0;
    public String title = "";
    public String titleBarImage = "";
    public ArrayList<TempletLine> uiData = null;

    static {
        cache_uiData.add(new TempletLine());
        cache_attentItem = new VideoAttentItem();
        cache_shareItem = new ShareItem();
        cache_apkInfo = new GameDownloadItemData();
    }

    public OperationPageResponse() {
    }

    /**
     * The thirteen parameters follow tag order 0 to 12, from errCode through targetPos, not the
     * order in which the fields are declared.
     */
    public OperationPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage, String title, VideoAttentItem attentItem, ShareItem shareItem, int actionType, String subTitle, GameDownloadItemData apkInfo, int pageUiType, String titleBarImage, int targetPos) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
        this.title = title;
        this.attentItem = attentItem;
        this.shareItem = shareItem;
        this.actionType = actionType;
        this.subTitle = subTitle;
        this.apkInfo = apkInfo;
        this.pageUiType = pageUiType;
        this.titleBarImage = titleBarImage;
        this.targetPos = targetPos;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<TempletLine> getUiData() {
        return this.uiData;
    }

    public void setUiData(ArrayList<TempletLine> uiData) {
        this.uiData = uiData;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public boolean getIsHaveNextPage() {
        return this.isHaveNextPage;
    }

    public void setIsHaveNextPage(boolean isHaveNextPage) {
        this.isHaveNextPage = isHaveNextPage;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VideoAttentItem getAttentItem() {
        return this.attentItem;
    }

    public void setAttentItem(VideoAttentItem attentItem) {
        this.attentItem = attentItem;
    }

    public ShareItem getShareItem() {
        return this.shareItem;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }

    public int getActionType() {
        return this.actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public GameDownloadItemData getApkInfo() {
        return this.apkInfo;
    }

    public void setApkInfo(GameDownloadItemData apkInfo) {
        this.apkInfo = apkInfo;
    }

    public int getPageUiType() {
        return this.pageUiType;
    }

    public void setPageUiType(int pageUiType) {
        this.pageUiType = pageUiType;
    }

    public String getTitleBarImage() {
        return this.titleBarImage;
    }

    public void setTitleBarImage(String titleBarImage) {
        this.titleBarImage = titleBarImage;
    }

    public int getTargetPos() {
        return this.targetPos;
    }

    public void setTargetPos(int targetPos) {
        this.targetPos = targetPos;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A non-null argument is cast without a type check, so callers must pass this type or
        // null. All thirteen fields must match for a true result.
        OperationPageResponse t = (OperationPageResponse) o;
        if (JceUtil.equals(this.errCode, t.errCode) && JceUtil.equals(this.uiData, t.uiData) && JceUtil.equals(this.pageContext, t.pageContext) && JceUtil.equals(this.isHaveNextPage, t.isHaveNextPage) && JceUtil.equals(this.title, t.title) && JceUtil.equals(this.attentItem, t.attentItem) && JceUtil.equals(this.shareItem, t.shareItem) && JceUtil.equals(this.actionType, t.actionType) && JceUtil.equals(this.subTitle, t.subTitle) && JceUtil.equals(this.apkInfo, t.apkInfo) && JceUtil.equals(this.pageUiType, t.pageUiType) && JceUtil.equals(this.titleBarImage, t.titleBarImage) && JceUtil.equals(this.targetPos, t.targetPos)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0 after printing the stack trace of an exception that is thrown
        // and caught locally.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        try {
            // Returns the result of the superclass clone, or null when that call reports the type
            // as not cloneable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // errCode is always written as tag 0 because readFrom treats that tag as required. For a
        // default instance, the output carries tags 0, 2, 3, 4, 7, 8, 10, 11 and 12, and skips the
        // null tags 1, 5, 6 and 9.
        _os.write(this.errCode, 0);
        if (this.uiData != null) {
            _os.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        // The primitive fields, tags 0, 3, 7, 10 and 12, have no null state, so they are written
        // without a check.
        _os.write(this.isHaveNextPage, 3);
        if (this.title != null) {
            _os.write(this.title, 4);
        }
        if (this.attentItem != null) {
            _os.write(this.attentItem, 5);
        }
        if (this.shareItem != null) {
            _os.write(this.shareItem, 6);
        }
        _os.write(this.actionType, 7);
        if (this.subTitle != null) {
            _os.write(this.subTitle, 8);
        }
        if (this.apkInfo != null) {
            _os.write(this.apkInfo, 9);
        }
        _os.write(this.pageUiType, 10);
        if (this.titleBarImage != null) {
            _os.write(this.titleBarImage, 11);
        }
        _os.write(this.targetPos, 12);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is the only tag read with the required flag true. Every later tag is optional.
        this.errCode = _is.read(this.errCode, 0, true);
        this.uiData = (ArrayList) _is.read(cache_uiData, 1, false);
        this.pageContext = _is.readString(2, false);
        // For primitive tags, the field's current value is passed to the stream as the default for
        // that tag.
        this.isHaveNextPage = _is.read(this.isHaveNextPage, 3, false);
        this.title = _is.readString(4, false);
        // The nested structs are decoded against their static samples and then cast back to their
        // own types.
        this.attentItem = (VideoAttentItem) _is.read(cache_attentItem, 5, false);
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 6, false);
        this.actionType = _is.read(this.actionType, 7, false);
        this.subTitle = _is.readString(8, false);
        this.apkInfo = (GameDownloadItemData) _is.read(cache_apkInfo, 9, false);
        this.pageUiType = _is.read(this.pageUiType, 10, false);
        this.titleBarImage = _is.readString(11, false);
        this.targetPos = _is.read(this.targetPos, 12, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.uiData, "uiData");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.isHaveNextPage, "isHaveNextPage");
        _ds.display(this.title, "title");
        _ds.display(this.attentItem, "attentItem");
        _ds.display(this.shareItem, "shareItem");
        _ds.display(this.actionType, "actionType");
        _ds.display(this.subTitle, "subTitle");
        _ds.display(this.apkInfo, "apkInfo");
        _ds.display(this.pageUiType, "pageUiType");
        _ds.display(this.titleBarImage, "titleBarImage");
        _ds.display(this.targetPos, "targetPos");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for all but the final targetPos, marking where separators go.
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.uiData, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.isHaveNextPage, true);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.attentItem, true);
        _ds.displaySimple(this.shareItem, true);
        _ds.displaySimple(this.actionType, true);
        _ds.displaySimple(this.subTitle, true);
        _ds.displaySimple(this.apkInfo, true);
        _ds.displaySimple(this.pageUiType, true);
        _ds.displaySimple(this.titleBarImage, true);
        _ds.displaySimple(this.targetPos, false);
    }

    /**
     * className gives the short name prefixed with jce, while fullClassName gives the
     * package-qualified name.
     */
    public String className() {
        return "jce.OperationPageResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.OperationPageResponse";
    }
}
