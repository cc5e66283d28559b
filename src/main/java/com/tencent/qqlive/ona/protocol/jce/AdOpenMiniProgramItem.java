/*
 * Holds three strings, a nested AdUrlItem and a boolean at tags 0 to 4 and converts them to and
 * from JCE tagged binary. Null strings and a null urlItem are left out, while disableDialog is
 * always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdOpenMiniProgramItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdOpenMiniProgramItem extends JceStruct {
    /**
     * Read template for tag 1, created once in the static block and shared by all instances.
     */
    static AdUrlItem cache_urlItem;
    public String appName = "";
    public AdUrlItem urlItem = null;
    public String token = "";
    public String adTraceData = "";
    public boolean disableDialog = false;

    public AdOpenMiniProgramItem() {
    }

    static {
        cache_urlItem = new AdUrlItem();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.appName != null) {
            _os.write(this.appName, 0);
        }
        if (this.urlItem != null) {
            _os.write(this.urlItem, 1);
        }
        if (this.token != null) {
            _os.write(this.token, 2);
        }
        if (this.adTraceData != null) {
            _os.write(this.adTraceData, 3);
        }
        _os.write(this.disableDialog, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.appName = _is.readString(0, false);
        // The AdUrlItem cast matches the template's class; reads keep ascending tag order, as
        // writeTo does.
        this.urlItem = (AdUrlItem) _is.read((JceStruct) cache_urlItem, 1, false);
        this.token = _is.readString(2, false);
        this.adTraceData = _is.readString(3, false);
        this.disableDialog = _is.read(this.disableDialog, 4, false);
    }
}
