/*
 * Holds a paged response as JCE tags 0 to 18. It carries an error code, a list of TempletLine
 * rows, forward and backward page contexts with flags, and title texts. It also holds nested
 * attention, share, download and action bar structs and several int settings. Only errCode is
 * required on read. Every other tag falls back to the current field value or to what the stream
 * returns. Five static templates, built once per class load, let readFrom decode the list and the
 * nested structs. writeTo emits the tags in ascending order, skipping null references and always
 * writing primitives.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OperationPageResponse extends JceStruct {
    public ActionBarInfo moreAction;
    public GameDownloadItemData apkInfo;
    public int errCode;
    /**
     * Default false, so a fresh object reading a stream without tag 17 reports no previous page.
     */
    public boolean isHavePrePage;
    /**
     * Default true, unlike every other field, so a fresh object reading a stream without tag 3
     * still reports a next page.
     */
    public boolean isHaveNextPage;
    public int actionType;
    public ArrayList<TempletLine> uiData;
    public int pageUiType;
    public int pullDownType;
    public int targetPos;
    public int timeOut;
    public String pageContext;
    public String prePageContext;
    public String subTitle;
    public String reportParams;
    public String title;
    public String titleBarImage;
    public VideoAttentItem attentItem;
    public ShareItem shareItem;
    /**
     * One-element list whose single TempletLine gives the stream the element type for tag 1.
     */
    static ArrayList<TempletLine> cache_uiData;
    /**
     * Templates for tags 5, 6, 9 and 18. Each one is created once in the static block and shared
     * by every instance.
     */
    static VideoAttentItem cache_attentItem;
    static ShareItem cache_shareItem;
    static GameDownloadItemData cache_apkInfo;
    static ActionBarInfo cache_moreAction;
    
    /**
     * isHaveNextPage starts true. Every other field starts at 0, false, an empty string or null.
     */
    public OperationPageResponse() {
        this.errCode = 0;
        this.uiData = null;
        this.pageContext = "";
        this.isHaveNextPage = true;
        this.title = "";
        this.attentItem = null;
        this.shareItem = null;
        this.actionType = 0;
        this.subTitle = "";
        this.apkInfo = null;
        this.pageUiType = 0;
        this.titleBarImage = "";
        this.targetPos = 0;
        this.reportParams = "";
        this.timeOut = 0;
        this.pullDownType = 0;
        this.prePageContext = "";
        this.isHavePrePage = false;
        this.moreAction = null;
    }
    
    /**
     * Each argument replaces the default set just above. Passing false for isHaveNextPage is the
     * only way here to override its true default at construction.
     */
    public OperationPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage, String title, VideoAttentItem attentItem, ShareItem shareItem, int actionType, String subTitle, GameDownloadItemData apkInfo, int pageUiType, String titleBarImage, int targetPos, String reportParams, int timeOut, int pullDownType, String prePageContext, boolean isHavePrePage, ActionBarInfo moreAction) {
        this.errCode = 0;
        this.uiData = null;
        this.pageContext = "";
        this.isHaveNextPage = true;
        this.title = "";
        this.attentItem = null;
        this.shareItem = null;
        this.actionType = 0;
        this.subTitle = "";
        this.apkInfo = null;
        this.pageUiType = 0;
        this.titleBarImage = "";
        this.targetPos = 0;
        this.reportParams = "";
        this.timeOut = 0;
        this.pullDownType = 0;
        this.prePageContext = "";
        this.isHavePrePage = false;
        this.moreAction = null;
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
        this.reportParams = reportParams;
        this.timeOut = timeOut;
        this.pullDownType = pullDownType;
        this.prePageContext = prePageContext;
        this.isHavePrePage = isHavePrePage;
        this.moreAction = moreAction;
    }
    
    public void readFrom(JceInputStream stream) {
        // errCode is the one tag read as required. All eighteen others are optional.
        this.errCode = stream.read(this.errCode, 0, true);
        this.uiData = (ArrayList<TempletLine>)(
        		stream.read(OperationPageResponse.cache_uiData, 1, false));
        this.pageContext = stream.readString(2, false);
        // The current value is the fallback when the tag is absent. On a fresh object, a stream
        // without tag 3 leaves isHaveNextPage true, while a stream without tag 17 leaves
        // isHavePrePage false.
        this.isHaveNextPage = stream.read(this.isHaveNextPage, 3, false);
        this.title = stream.readString(4, false);
        this.attentItem = (VideoAttentItem)(
        		stream.read(OperationPageResponse.cache_attentItem, 5, false));
        this.shareItem = (ShareItem)(
        		stream.read(OperationPageResponse.cache_shareItem, 6, false));
        this.actionType = stream.read(this.actionType, 7, false);
        this.subTitle = stream.readString(8, false);
        this.apkInfo = (GameDownloadItemData)(
        		stream.read(OperationPageResponse.cache_apkInfo, 9, false));
        this.pageUiType = stream.read(this.pageUiType, 10, false);
        this.titleBarImage = stream.readString(11, false);
        // Numeric fields follow the same rule. For example, targetPos stays at 0 on a fresh object
        // when tag 12 is missing.
        this.targetPos = stream.read(this.targetPos, 12, false);
        this.reportParams = stream.readString(13, false);
        this.timeOut = stream.read(this.timeOut, 14, false);
        this.pullDownType = stream.read(this.pullDownType, 15, false);
        this.prePageContext = stream.readString(16, false);
        this.isHavePrePage = stream.read(this.isHavePrePage, 17, false);
        this.moreAction = (ActionBarInfo)(
        		stream.read(OperationPageResponse.cache_moreAction, 18, false));
    }
    
    public void writeTo(JceOutputStream stream) {
        // Eight primitives are always written: errCode, isHaveNextPage, actionType, pageUiType,
        // targetPos, timeOut, pullDownType and isHavePrePage. The eleven string, list and struct
        // fields are written only when non-null.
        stream.write(this.errCode, 0);
        if(this.uiData != null) {
            stream.write(this.uiData, 1);
        }
        
        if(this.pageContext != null) {
            stream.write(this.pageContext, 2);
        }
        
        stream.write(this.isHaveNextPage, 3);
        if(this.title != null) {
            stream.write(this.title, 4);
        }
        
        if(this.attentItem != null) {
            stream.write(this.attentItem, 5);
        }
        
        if(this.shareItem != null) {
            stream.write(this.shareItem, 6);
        }
        
        stream.write(this.actionType, 7);
        if(this.subTitle != null) {
            stream.write(this.subTitle, 8);
        }
        
        if(this.apkInfo != null) {
            stream.write(this.apkInfo, 9);
        }
        
        stream.write(this.pageUiType, 10);
        if(this.titleBarImage != null) {
            stream.write(this.titleBarImage, 11);
        }
        
        stream.write(this.targetPos, 12);
        if(this.reportParams != null) {
            stream.write(this.reportParams, 13);
        }
        
        // timeOut and pullDownType are written back to back as tags 14 and 15, since neither needs
        // a null check.
        stream.write(this.timeOut, 14);
        stream.write(this.pullDownType, 15);
        if(this.prePageContext != null) {
            stream.write(this.prePageContext, 16);
        }
        
        stream.write(this.isHavePrePage, 17);
        if(this.moreAction != null) {
            stream.write(this.moreAction, 18);
        }
    }
    
    static {
        // Builds the decode templates once per class load. It makes a one-element TempletLine list
        // for tag 1 and one instance each for tags 5, 6, 9 and 18.
        OperationPageResponse.cache_uiData = new ArrayList<TempletLine>();
        OperationPageResponse.cache_uiData.add(new TempletLine());
        OperationPageResponse.cache_attentItem = new VideoAttentItem();
        OperationPageResponse.cache_shareItem = new ShareItem();
        OperationPageResponse.cache_apkInfo = new GameDownloadItemData();
        OperationPageResponse.cache_moreAction = new ActionBarInfo();
    }
}
