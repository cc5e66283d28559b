/*
 * Holds one page response as fourteen public fields and converts it to and from the JCE tagged
 * binary format. writeTo emits each field under a fixed tag from 0 to 13, and readFrom reads the
 * same tags back, so both methods and the peer's schema must agree on every tag number and type.
 * The static cache_ objects are built once when the class loads and are passed to the input stream
 * only as templates that name the nested types to decode. display and displaySimple render the
 * same fields, in the same order, as debugging text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NavOperatePageResponse extends JceStruct implements Cloneable {
    
	/**
	 * Shared by every instance and never reassigned after the static block; readFrom hands these
	 * to the stream so it knows which list element or struct type to build for tags 1, 3, 4, 7 and
	 * 8.
	 */
	static ArrayList<LiveTabModuleInfo> cache_moduleList;
	static VideoAttentItem cache_attentItem;
    static ShareItem cache_shareItem;
	static GameDownloadItemData cache_apkInfo;
	static ActionBarInfo cache_moreAction;

    /**
     * Written and read at tag 0, which readFrom marks required.
     */
    public int errCode = 0;
    /**
     * Tag 1, also required on read; writeTo sends it without the null check that the string and
     * struct fields get.
     */
    public ArrayList<LiveTabModuleInfo> moduleList = null;
    public String title = "";
    public VideoAttentItem attentItem = null;
    public ShareItem shareItem = null;
    /**
     * Primitive fields such as this one and showEditModelList at tag 9 are always written, so a
     * reader gets 0 or false rather than a missing tag.
     */
    public int actionType = 0;
    public String subTitle = "";
    public GameDownloadItemData apkInfo = null;
    public ActionBarInfo moreAction = null;
    public boolean showEditModelList = false; //是否显示修改频道列表
    public String titleOnEdit = ""; //编辑状态下标题文字
    public String labelMyChannelOnEdit = ""; //编辑状态下我的频道标签文案
    public String labelOtherChannelOnEdit = ""; //编辑状态下其它频道标签文案
    public String labelNoMoreTips = ""; //无更多频道时提示文字

    public NavOperatePageResponse() {
    }

    /**
     * Stores each argument as given, so the caller's list and nested objects become this
     * response's fields, and later changes to them show through.
     */
    public NavOperatePageResponse(int errCode, ArrayList<LiveTabModuleInfo> moduleList, String title, VideoAttentItem attentItem, ShareItem shareItem, int actionType, String subTitle, GameDownloadItemData apkInfo, ActionBarInfo moreAction, boolean showEditModelList, String titleOnEdit, String labelMyChannelOnEdit, String labelOtherChannelOnEdit, String labelNoMoreTips) {
        this.errCode = errCode;
        this.moduleList = moduleList;
        this.title = title;
        this.attentItem = attentItem;
        this.shareItem = shareItem;
        this.actionType = actionType;
        this.subTitle = subTitle;
        this.apkInfo = apkInfo;
        this.moreAction = moreAction;
        this.showEditModelList = showEditModelList;
        this.titleOnEdit = titleOnEdit;
        this.labelMyChannelOnEdit = labelMyChannelOnEdit;
        this.labelOtherChannelOnEdit = labelOtherChannelOnEdit;
        this.labelNoMoreTips = labelNoMoreTips;

    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<LiveTabModuleInfo> getModuleList() {
        return this.moduleList;
    }

    public void setModuleList(ArrayList<LiveTabModuleInfo> moduleList) {
        this.moduleList = moduleList;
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

    public ActionBarInfo getMoreAction() {
        return this.moreAction;
    }

    public void setMoreAction(ActionBarInfo moreAction) {
        this.moreAction = moreAction;
    }

    public boolean getShowEditModelList() {
        return this.showEditModelList;
    }

    public void setShowEditModelList(boolean showEditModelList) {
        this.showEditModelList = showEditModelList;
    }

    public String getTitleOnEdit() {
        return this.titleOnEdit;
    }

    public void setTitleOnEdit(String titleOnEdit) {
        this.titleOnEdit = titleOnEdit;
    }

    public String getLabelMyChannelOnEdit() {
        return this.labelMyChannelOnEdit;
    }

    public void setLabelMyChannelOnEdit(String labelMyChannelOnEdit) {
        this.labelMyChannelOnEdit = labelMyChannelOnEdit;
    }

    public String getLabelOtherChannelOnEdit() {
        return this.labelOtherChannelOnEdit;
    }

    public void setLabelOtherChannelOnEdit(String labelOtherChannelOnEdit) {
        this.labelOtherChannelOnEdit = labelOtherChannelOnEdit;
    }

    public String getLabelNoMoreTips() {
        return this.labelNoMoreTips;
    }

    public void setLabelNoMoreTips(String labelNoMoreTips) {
        this.labelNoMoreTips = labelNoMoreTips;
    }

    /**
     * Compares the fourteen fields one by one with JceUtil.equals in declaration order and returns
     * false at the first mismatch; a null argument gives false.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        NavOperatePageResponse o = (NavOperatePageResponse) other;
        return JceUtil.equals(this.errCode, o.errCode) &&
            JceUtil.equals(this.moduleList, o.moduleList) &&
            JceUtil.equals(this.title, o.title) &&
            JceUtil.equals(this.attentItem, o.attentItem) &&
            JceUtil.equals(this.shareItem, o.shareItem) &&
            JceUtil.equals(this.actionType, o.actionType) &&
            JceUtil.equals(this.subTitle, o.subTitle) &&
            JceUtil.equals(this.apkInfo, o.apkInfo) &&
            JceUtil.equals(this.moreAction, o.moreAction) &&
            JceUtil.equals(this.showEditModelList, o.showEditModelList) &&
            JceUtil.equals(this.titleOnEdit, o.titleOnEdit) &&
            JceUtil.equals(this.labelMyChannelOnEdit, o.labelMyChannelOnEdit) &&
            JceUtil.equals(this.labelOtherChannelOnEdit, o.labelOtherChannelOnEdit) &&
            JceUtil.equals(this.labelNoMoreTips, o.labelNoMoreTips);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to super.clone and returns null if that throws CloneNotSupportedException.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {}
        return o;
    }

    /**
     * Writes fields in ascending tag order. Reference fields other than moduleList are written
     * only when non-null, so a response whose title is null produces no tag 2, and the reader then
     * takes its optional path for that field.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.moduleList, 1);
        if(null != this.title){
            _os.write(this.title, 2);
        }
        if(null != this.attentItem){
            _os.write(this.attentItem, 3);
        }
        if(null != this.shareItem){
            _os.write(this.shareItem, 4);
        }
        _os.write(this.actionType, 5);
        if(null != this.subTitle){
            _os.write(this.subTitle, 6);
        }
        if(null != this.apkInfo){
            _os.write(this.apkInfo, 7);
        }
        if(null != this.moreAction){
            _os.write(this.moreAction, 8);
        }
        _os.write(this.showEditModelList, 9);
        if(null != this.titleOnEdit){
            _os.write(this.titleOnEdit, 10);
        }
        if(null != this.labelMyChannelOnEdit){
            _os.write(this.labelMyChannelOnEdit, 11);
        }
        if(null != this.labelOtherChannelOnEdit){
            _os.write(this.labelOtherChannelOnEdit, 12);
        }
        if(null != this.labelNoMoreTips){
            _os.write(this.labelNoMoreTips, 13);
        }

    }

    static {
        // Each list template holds one element because the stream takes a list's element type from
        // a sample entry; the struct templates exist only to name the type to decode.
        cache_moduleList = new ArrayList<LiveTabModuleInfo>();
        LiveTabModuleInfo info = new LiveTabModuleInfo();
        cache_moduleList.add(info);

        cache_attentItem = new VideoAttentItem();
        cache_shareItem = new ShareItem();
        cache_apkInfo = new GameDownloadItemData();
        cache_moreAction = new ActionBarInfo();

    }

    /**
     * Reads back the tags that writeTo uses. Only errCode at tag 0 and moduleList at tag 1 are
     * required; every other read is optional, and each result is assigned to its field whether or
     * not its tag was present.
     */
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // The cast is unchecked; the element type comes from cache_moduleList.
        this.moduleList = (ArrayList<LiveTabModuleInfo>) _is.read(cache_moduleList, 1, true);
        this.title = _is.readString(2, false);
        this.attentItem = (VideoAttentItem) _is.read(cache_attentItem, 3, false);
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 4, false);
        // For primitives the current field value is passed as the default used when the tag is
        // missing, so a fresh instance keeps 0 here and false for tag 9.
        this.actionType = _is.read(this.actionType, 5, false);
        this.subTitle = _is.readString(6, false);
        this.apkInfo = (GameDownloadItemData) _is.read(cache_apkInfo, 7, false);
        this.moreAction = (ActionBarInfo) _is.read(cache_moreAction, 8, false);
        this.showEditModelList = _is.read(this.showEditModelList, 9, false);
        this.titleOnEdit = _is.readString(10, false);
        this.labelMyChannelOnEdit = _is.readString(11, false);
        this.labelOtherChannelOnEdit = _is.readString(12, false);
        this.labelNoMoreTips = _is.readString(13, false);
    }

    /**
     * Writes every field, labelled with its field name, in the same order as writeTo into the
     * caller's builder at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.moduleList, "moduleList");
        _ds.display(this.title, "title");
        _ds.display(this.attentItem, "attentItem");
        _ds.display(this.shareItem, "shareItem");
        _ds.display(this.actionType, "actionType");
        _ds.display(this.subTitle, "subTitle");
        _ds.display(this.apkInfo, "apkInfo");
        _ds.display(this.moreAction, "moreAction");
        _ds.display(this.showEditModelList, "showEditModelList");
        _ds.display(this.titleOnEdit, "titleOnEdit");
        _ds.display(this.labelMyChannelOnEdit, "labelMyChannelOnEdit");
        _ds.display(this.labelOtherChannelOnEdit, "labelOtherChannelOnEdit");
        _ds.display(this.labelNoMoreTips, "labelNoMoreTips");
    }

    /**
     * Writes the bare values in field order; every call but the last passes true so a separator
     * follows, and the final false leaves no separator after the last value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.moduleList, true);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.attentItem, true);
        _ds.displaySimple(this.shareItem, true);
        _ds.displaySimple(this.actionType, true);
        _ds.displaySimple(this.subTitle, true);
        _ds.displaySimple(this.apkInfo, true);
        _ds.displaySimple(this.moreAction, true);
        _ds.displaySimple(this.showEditModelList, true);
        _ds.displaySimple(this.titleOnEdit, true);
        _ds.displaySimple(this.labelMyChannelOnEdit, true);
        _ds.displaySimple(this.labelOtherChannelOnEdit, true);
        _ds.displaySimple(this.labelNoMoreTips, false);

    }

    /**
     * Both methods return fixed strings naming this class; className uses the short jce-prefixed
     * form.
     */
    public String className() {
        return "jce.NavOperatePageResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NavOperatePageResponse";
    }
}
