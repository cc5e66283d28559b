/*
 * Holds the reply for a navigation operate page and converts it to and from the JCE tagged binary
 * format. writeTo emits each field under a fixed numeric tag from 0 to 13, and readFrom reads the
 * same tags back in the same order. The two methods must therefore change together, and a tag
 * number must never be reused for a different type. On read, tags 0 and 1 (errCode and moduleList)
 * are the only required ones; the rest are optional, and writeTo skips the optional strings and
 * structs when they are null. The static cache_ objects act as type templates that tell the input
 * stream what to build for the struct and list fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NavOperatePageResponse extends JceStruct {
    /**
     * Template list holding one empty LiveTabModuleInfo; the stream uses that element as the type
     * for each entry it decodes under tag 1.
     */
    static ArrayList<LiveTabModuleInfo> cache_moduleList;
    static VideoAttentItem cache_attentItem;
    static ShareItem cache_shareItem;
    static GameDownloadItemData cache_apkInfo;
    static ActionBarInfo cache_moreAction;
    public ActionBarInfo moreAction;
    public String title;
    public boolean showEditModelList;
    public int errCode;
    public String labelOtherChannelOnEdit;
    public ShareItem shareItem;
    public ArrayList<LiveTabModuleInfo> moduleList;
    public String subTitle;
    public String labelNoMoreTips;
    public VideoAttentItem attentItem;
    public GameDownloadItemData apkInfo;
    public String labelMyChannelOnEdit;
    public int actionType;
    public String titleOnEdit;

    /**
     * Defaults are zero numbers, a false flag, empty strings and null structs, so writeTo leaves
     * out the struct tags until they are set.
     */
    public NavOperatePageResponse() {
        this.errCode = 0;
        this.moduleList = null;
        this.title = "";
        this.attentItem = null;
        this.shareItem = null;
        this.actionType = 0;
        this.subTitle = "";
        this.apkInfo = null;
        this.moreAction = null;
        this.showEditModelList = false;
        this.titleOnEdit = "";
        this.labelMyChannelOnEdit = "";
        this.labelOtherChannelOnEdit = "";
        this.labelNoMoreTips = "";
    }

    /**
     * Resets every field to its default, then assigns each one from the arguments. The list and
     * structs are stored by reference. A null string argument stays null, which makes writeTo omit
     * that tag.
     */
    public NavOperatePageResponse(final int errCode, final ArrayList<LiveTabModuleInfo> moduleList, final String title, final VideoAttentItem attentItem, final ShareItem shareItem, final int actionType, final String subTitle, final GameDownloadItemData apkInfo, final ActionBarInfo moreAction, final boolean showEditModelList, final String titleOnEdit, final String labelMyChannelOnEdit, final String labelOtherChannelOnEdit, final String labelNoMoreTips) {
        this.errCode = 0;
        this.moduleList = null;
        this.title = "";
        this.attentItem = null;
        this.shareItem = null;
        this.actionType = 0;
        this.subTitle = "";
        this.apkInfo = null;
        this.moreAction = null;
        this.showEditModelList = false;
        this.titleOnEdit = "";
        this.labelMyChannelOnEdit = "";
        this.labelOtherChannelOnEdit = "";
        this.labelNoMoreTips = "";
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

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Tags 0, 5 and 9 hold primitives, so they are written every time with no null check.
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.moduleList, 1);
        // Null strings and structs are left out of the stream rather than written; readFrom marks
        // these tags optional, so their absence is accepted.
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 3);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 4);
        }
        jceOutputStream.write(this.actionType, 5);
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 6);
        }
        if (this.apkInfo != null) {
            jceOutputStream.write(this.apkInfo, 7);
        }
        if (this.moreAction != null) {
            jceOutputStream.write(this.moreAction, 8);
        }
        jceOutputStream.write(this.showEditModelList, 9);
        if (this.titleOnEdit != null) {
            jceOutputStream.write(this.titleOnEdit, 10);
        }
        if (this.labelMyChannelOnEdit != null) {
            jceOutputStream.write(this.labelMyChannelOnEdit, 11);
        }
        if (this.labelOtherChannelOnEdit != null) {
            jceOutputStream.write(this.labelOtherChannelOnEdit, 12);
        }
        if (this.labelNoMoreTips != null) {
            jceOutputStream.write(this.labelNoMoreTips, 13);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Required read: decoding fails when tag 0 or tag 1 is missing, unlike all the later
        // fields.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Unchecked cast; the list the stream returns is built using the element type of the
        // cache_moduleList template.
        this.moduleList = (ArrayList<LiveTabModuleInfo>)jceInputStream.read(NavOperatePageResponse.cache_moduleList, 1, true);
        // From here on, every tag is optional. The primitive reads pass the current field value as
        // the fallback, which is used when the tag is absent.
        this.title = jceInputStream.readString(2, false);
        this.attentItem = (VideoAttentItem)jceInputStream.read(NavOperatePageResponse.cache_attentItem, 3, false);
        this.shareItem = (ShareItem)jceInputStream.read(NavOperatePageResponse.cache_shareItem, 4, false);
        this.actionType = jceInputStream.read(this.actionType, 5, false);
        this.subTitle = jceInputStream.readString(6, false);
        this.apkInfo = (GameDownloadItemData)jceInputStream.read(NavOperatePageResponse.cache_apkInfo, 7, false);
        this.moreAction = (ActionBarInfo)jceInputStream.read(NavOperatePageResponse.cache_moreAction, 8, false);
        this.showEditModelList = jceInputStream.read(this.showEditModelList, 9, false);
        this.titleOnEdit = jceInputStream.readString(10, false);
        this.labelMyChannelOnEdit = jceInputStream.readString(11, false);
        this.labelOtherChannelOnEdit = jceInputStream.readString(12, false);
        this.labelNoMoreTips = jceInputStream.readString(13, false);
    }

    static {
        // Built once when the class loads and shared by all instances as decoding templates. The
        // list holds one element so the stream knows what type to decode list entries as.
        NavOperatePageResponse.cache_moduleList = new ArrayList<LiveTabModuleInfo>();
        NavOperatePageResponse.cache_moduleList.add(new LiveTabModuleInfo());
        NavOperatePageResponse.cache_attentItem = new VideoAttentItem();
        NavOperatePageResponse.cache_shareItem = new ShareItem();
        NavOperatePageResponse.cache_apkInfo = new GameDownloadItemData();
        NavOperatePageResponse.cache_moreAction = new ActionBarInfo();
    }
}
