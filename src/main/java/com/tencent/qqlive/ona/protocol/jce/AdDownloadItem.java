/*
 * Describes an app download: package name, version code, app name and icon, channel, auto download
 * and auto install flags, a download type, plus nested AdUrlItem and RemindInstallItem structs.
 * writeTo emits tags 0 to 9 in order, skipping null references, and readFrom decodes the same tags
 * as optional, using the static prototypes to type the two nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdDownloadItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdDownloadItem extends JceStruct {
    /**
     * Type prototypes for the nested structs at tags 8 and 9, built once in the static initializer
     * before any readFrom can run.
     */
    static AdUrlItem cache_urlItem;
    static RemindInstallItem cache_remindInstallItem;
    public String packageName = "";
    public int versionCode = 0;
    public String appName = "";
    public String appIconUrl = "";
    public String channelId = "";
    public boolean autoDownload = false;
    public boolean autoInstall = false;
    public int downloadType = 0;
    public AdUrlItem urlItem = null;
    public RemindInstallItem remindInstallItem = null;

    public AdDownloadItem() {
    }

    static {
        cache_urlItem = new AdUrlItem();
        cache_remindInstallItem = new RemindInstallItem();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.packageName != null) {
            _os.write(this.packageName, 0);
        }
        // Primitive fields at tags 1, 5, 6 and 7 are always written, even at their zero or false
        // defaults, whereas null strings and structs are dropped.
        _os.write(this.versionCode, 1);
        if (this.appName != null) {
            _os.write(this.appName, 2);
        }
        if (this.appIconUrl != null) {
            _os.write(this.appIconUrl, 3);
        }
        if (this.channelId != null) {
            _os.write(this.channelId, 4);
        }
        _os.write(this.autoDownload, 5);
        _os.write(this.autoInstall, 6);
        _os.write(this.downloadType, 7);
        if (this.urlItem != null) {
            _os.write(this.urlItem, 8);
        }
        if (this.remindInstallItem != null) {
            _os.write(this.remindInstallItem, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.packageName = _is.readString(0, false);
        this.versionCode = _is.read(this.versionCode, 1, false);
        this.appName = _is.readString(2, false);
        this.appIconUrl = _is.readString(3, false);
        this.channelId = _is.readString(4, false);
        this.autoDownload = _is.read(this.autoDownload, 5, false);
        this.autoInstall = _is.read(this.autoInstall, 6, false);
        this.downloadType = _is.read(this.downloadType, 7, false);
        this.urlItem = (AdUrlItem) _is.read((JceStruct) cache_urlItem, 8, false);
        this.remindInstallItem = (RemindInstallItem) _is.read((JceStruct) cache_remindInstallItem, 9, false);
    }
}
