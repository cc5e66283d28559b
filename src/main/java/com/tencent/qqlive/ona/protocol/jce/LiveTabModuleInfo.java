/*
 * Describes one tab or module of a live page and maps it to JCE tags 0 to 15. Its fields are a
 * type, texts, keys, a timeout, share data, navigation and selection bytes, report parameters, a
 * location, an unread count and a position range string. writeTo always writes every primitive
 * plus the title and the data key, and writes the other strings and the share struct only when
 * non-null. readFrom requires tags 0 to 2, reads the rest as optional, and uses the static
 * ShareItem as the template for tag 8.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveTabModuleInfo extends JceStruct {
    static ShareItem cache_shareItem = new ShareItem();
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
    public byte isSelected;
    public String reportParams;
    public int location;
    public int unReadCount;
    public String postionRange;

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
        // Defaults to 1, while isSelected defaults to 0. Both are bytes, so readFrom reads them
        // with the byte overload and keeps these defaults when tags 9 and 11 are absent.
        this.showOnNav = 1;
        this.iconUrl = "";
        this.isSelected = 0;
        this.reportParams = "";
        this.location = 0;
        this.unReadCount = 0;
        this.postionRange = "";
    }

    public LiveTabModuleInfo(int modType, String title, String dataKey, String subtitle, String desc, int timeOut, String tabId, String dataType, ShareItem shareItem, byte showOnNav, String iconUrl, byte isSelected, String reportParams, int location, int unReadCount, String postionRange) {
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
        this.isSelected = isSelected;
        this.reportParams = reportParams;
        this.location = location;
        this.unReadCount = unReadCount;
        this.postionRange = postionRange;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.modType, 0);
        // title and dataKey are written without null checks and are required on read, so both must
        // be non-null before serializing.
        _os.write(this.title, 1);
        _os.write(this.dataKey, 2);
        if (this.subtitle != null) {
            _os.write(this.subtitle, 3);
        }
        if (this.desc != null) {
            _os.write(this.desc, 4);
        }
        // Primitive tags 5, 9, 11, 13 and 14 are written even when zero; the null checks between
        // them only skip strings and the share struct.
        _os.write(this.timeOut, 5);
        if (this.tabId != null) {
            _os.write(this.tabId, 6);
        }
        if (this.dataType != null) {
            _os.write(this.dataType, 7);
        }
        if (this.shareItem != null) {
            _os.write(this.shareItem, 8);
        }
        _os.write(this.showOnNav, 9);
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 10);
        }
        _os.write(this.isSelected, 11);
        if (this.reportParams != null) {
            _os.write(this.reportParams, 12);
        }
        _os.write(this.location, 13);
        _os.write(this.unReadCount, 14);
        if (this.postionRange != null) {
            _os.write(this.postionRange, 15);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.modType = _is.read(this.modType, 0, true);
        this.title = _is.readString(1, true);
        this.dataKey = _is.readString(2, true);
        this.subtitle = _is.readString(3, false);
        this.desc = _is.readString(4, false);
        // Each optional primitive read passes the current value as its default, so on a fresh
        // object a missing tag 5 leaves timeOut at 0.
        this.timeOut = _is.read(this.timeOut, 5, false);
        this.tabId = _is.readString(6, false);
        this.dataType = _is.readString(7, false);
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 8, false);
        this.showOnNav = _is.read(this.showOnNav, 9, false);
        this.iconUrl = _is.readString(10, false);
        this.isSelected = _is.read(this.isSelected, 11, false);
        this.reportParams = _is.readString(12, false);
        this.location = _is.read(this.location, 13, false);
        this.unReadCount = _is.read(this.unReadCount, 14, false);
        this.postionRange = _is.readString(15, false);
    }
}
