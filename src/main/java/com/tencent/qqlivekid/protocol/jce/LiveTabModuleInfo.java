/*
 * Describes one module of a live tab as a Jce struct with eleven tagged fields. writeTo emits tags
 * 0 to 10 in ascending order: modType, title, dataKey, timeOut and showOnNav unconditionally, and
 * the other strings and shareItem only when non-null. readFrom requires tags 0 to 2 and reads the
 * rest as optional, passing current values for primitives so missing tags keep their defaults.
 * shareItem is decoded via the static cache_shareItem template, and display and displaySimple list
 * the fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LiveTabModuleInfo extends JceStruct implements Cloneable {

    public int modType;
    public String title;
    public String dataKey;
    public String subtitle;
    public String desc;
    public int timeOut;
    public String tabId;
    public String dataType;
    public ShareItem shareItem;
    public byte showOnNav;
    public String iconUrl;

    /**
     * showOnNav is the only field whose default is non-zero (1). Decoding into a fresh instance an
     * encoding without tag 9 therefore leaves showOnNav at 1, while a missing tag 5 leaves timeOut
     * at 0.
     */
    public LiveTabModuleInfo() {
        this.modType = 0;
        this.title = "";
        this.dataKey = "";
        this.subtitle = "";
        this.desc = "";
        this.timeOut = 0;
        this.tabId = "";
        this.dataType = "";
        this.shareItem = null;
        this.showOnNav = (byte) 1;
        this.iconUrl = "";
    }

    /**
     * Stores each argument as the given reference, including shareItem, so changes the caller
     * later makes to that object show up here.
     */
    public LiveTabModuleInfo(int modType, String title, String dataKey, String subtitle, String desc, int timeOut,
                                String tabId, String dataType, ShareItem shareItem, byte showOnNav, String iconUrl) {
        this.modType = modType;
        this.title = title;
        this.dataKey = dataKey;
        this.subtitle = subtitle;
        this.desc = desc;
        this.timeOut = timeOut;
        this.tabId = tabId;
        this.dataType = dataType;
        this.shareItem = shareItem;
        this.showOnNav = showOnNav;
        this.iconUrl = iconUrl;
    }

    public int getModType() {
        return modType;
    }

    public void setModType(int modType) {
        this.modType = modType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public ShareItem getShareItem() {
        return shareItem;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }

    public byte getShowOnNav() {
        return showOnNav;
    }

    public void setShowOnNav(byte showOnNav) {
        this.showOnNav = showOnNav;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }



    /**
     * Compares all eleven fields in tag order through JceUtil.equals; shareItem is compared by its
     * own equals.
     */
    public boolean equals(Object o) {
        if ( null == o ){
            return false;
        }

        LiveTabModuleInfo liveTabModuleInfo = ( LiveTabModuleInfo ) o;

        return JceUtil.equals(this.modType, liveTabModuleInfo.modType) && JceUtil.equals(this.title,
            liveTabModuleInfo.title) && JceUtil.equals(this.dataKey, liveTabModuleInfo.dataKey)
            && JceUtil.equals(this.subtitle, liveTabModuleInfo.subtitle) && JceUtil.equals(this.desc,
            liveTabModuleInfo.desc) && JceUtil.equals(this.timeOut, liveTabModuleInfo.timeOut)
            && JceUtil.equals(this.tabId, liveTabModuleInfo.tabId) && JceUtil.equals(this.dataType,
            liveTabModuleInfo.dataType) && JceUtil.equals(this.shareItem, liveTabModuleInfo.shareItem)
            && JceUtil.equals(this.showOnNav, liveTabModuleInfo.showOnNav) && JceUtil.equals(this.iconUrl,
            liveTabModuleInfo.iconUrl);
    }
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone(){
        Object o = null;
        try{
            o = super.clone();
        }
        catch(CloneNotSupportedException ex){
        }
        return o;
    }

    /**
     * The primitives modType, timeOut and showOnNav cannot be null and are always written; title
     * and dataKey are written without a null check because readFrom requires tags 1 and 2.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(modType, 0);
        _os.write(title, 1);
        _os.write(dataKey, 2);
        if (null != subtitle) {
            _os.write(subtitle, 3);
        }
        if (null != desc) {
            _os.write(desc, 4);
        }
        _os.write(timeOut, 5);
        if (null != tabId) {
            _os.write(tabId, 6);
        }
        if (null != dataType) {
            _os.write(dataType, 7);
        }
        if (null != shareItem) {
            _os.write(shareItem, 8);
        }
        _os.write(showOnNav, 9);
        if (null != iconUrl) {
            _os.write(iconUrl, 10);
        }
    }
    public void readFrom(JceInputStream _is) {
        // Tags 0 to 2 are required; a stream missing modType, title or dataKey fails to decode.
        this.modType = _is.read(this.modType, 0, true);
        this.title = _is.readString(1, true);
        this.dataKey = _is.readString(2, true);
        this.subtitle = _is.readString(3, false);
        this.desc = _is.readString(4, false);
        // Passing this.timeOut both selects int decoding and supplies the value kept when tag 5 is
        // absent.
        this.timeOut = _is.read(this.timeOut, 5, false);
        this.tabId = _is.readString(6, false);
        this.dataType = _is.readString(7, false);
        // Decodes tag 8 using this class's own cache_shareItem template, separate from the one in
        // LiveSubscribeInfo.
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 8, false);
        // Same pattern for the byte: an absent tag 9 keeps the current value, which is 1 after the
        // default constructor.
        this.showOnNav = _is.read(this.showOnNav, 9, false);
        this.iconUrl = _is.readString(10, false);
    }
    public void display(StringBuilder _os, int level) {
        JceDisplayer _ds = new JceDisplayer(_os, level);
        _ds.display(this.modType, "modType");
        _ds.display(this.title, "title");
        _ds.display(this.dataKey, "dataKey");
        _ds.display(this.subtitle, "subtitle");
        _ds.display(this.desc, "desc");
        _ds.display(this.timeOut, "timeOut");
        _ds.display(this.tabId, "tabId");
        _ds.display(this.dataType, "dataType");
        _ds.display(this.shareItem, "shareItem");
        _ds.display(this.showOnNav, "showOnNav");
        _ds.display(this.iconUrl, "iconUrl");
    }
    /**
     * Fields in tag order without names; only iconUrl passes false, so no separator trails the
     * last field.
     */
    public void displaySimple(StringBuilder _os, int level) {
        JceDisplayer _ds = new JceDisplayer(_os, level);
        _ds.displaySimple(this.modType, true);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.dataKey, true);
        _ds.displaySimple(this.subtitle, true);
        _ds.displaySimple(this.desc, true);
        _ds.displaySimple(this.timeOut, true);
        _ds.displaySimple(this.tabId, true);
        _ds.displaySimple(this.dataType, true);
        _ds.displaySimple(this.shareItem, true);
        _ds.displaySimple(this.showOnNav, true);
        _ds.displaySimple(this.iconUrl, false);
    }
    /**
     * Created once at class load and only read by readFrom, as the type template for decoding tag
     * 8.
     */
    static ShareItem cache_shareItem = new ShareItem();

    /**
     * Both names are fixed literals that must be edited by hand if the class is renamed or moved.
     */
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LiveTabModuleInfo";
    }
    public String className() {
        return "jce.LiveTabModuleInfo";
    }
}
