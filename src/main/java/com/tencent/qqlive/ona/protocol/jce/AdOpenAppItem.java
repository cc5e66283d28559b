/*
 * Holds two strings, two nested structs and an int at tags 0 to 4 and converts them to and from
 * JCE tagged binary. writeTo skips null strings and structs and always writes openFailedAction.
 * readFrom reads each tag as optional, using the static PackageAction and AdDownloadItem instances
 * as templates for tags 2 and 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdOpenAppItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdOpenAppItem extends JceStruct {
    /**
     * Shared read templates built once in the static block; they only tell the reader which struct
     * class to decode at tags 2 and 3.
     */
    static PackageAction cache_packageAction;
    static AdDownloadItem cache_downloadItem;
    public String packageName = "";
    public String appName = "";
    public PackageAction packageAction = null;
    public AdDownloadItem downloadItem = null;
    public int openFailedAction = 0;

    public AdOpenAppItem() {
    }

    static {
        cache_packageAction = new PackageAction();
        cache_downloadItem = new AdDownloadItem();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.packageName != null) {
            _os.write(this.packageName, 0);
        }
        if (this.appName != null) {
            _os.write(this.appName, 1);
        }
        if (this.packageAction != null) {
            _os.write(this.packageAction, 2);
        }
        if (this.downloadItem != null) {
            _os.write(this.downloadItem, 3);
        }
        // Always written, so tag 4 appears even when openFailedAction is 0.
        _os.write(this.openFailedAction, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.packageName = _is.readString(0, false);
        this.appName = _is.readString(1, false);
        this.packageAction = (PackageAction) _is.read((JceStruct) cache_packageAction, 2, false);
        this.downloadItem = (AdDownloadItem) _is.read((JceStruct) cache_downloadItem, 3, false);
        this.openFailedAction = _is.read(this.openFailedAction, 4, false);
    }
}
