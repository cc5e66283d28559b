/*
 * Holds the VIP tab's entry icon as a nested H5GameImageConfig, plus normal and pressed game icon
 * strings, encoded as optional JCE tags 0 to 2. writeTo skips any null field, and readFrom decodes
 * tag 0 using the shared static template so the reader builds an H5GameImageConfig.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class H5GameVipIconConfig extends JceStruct {
    /**
     * Shared by every instance and used only as the type template for tag 0 in readFrom.
     */
    static H5GameImageConfig cache_entryTabIcon = new H5GameImageConfig();
    /**
     * Null by default, so a default-constructed instance writes only tags 1 and 2.
     */
    public H5GameImageConfig entryTabIcon = null;
    public String normalGameIcon = "";
    public String pressGameIcon = "";

    public H5GameVipIconConfig() {
    }

    public H5GameVipIconConfig(H5GameImageConfig entryTabIcon, String normalGameIcon, String pressGameIcon) {
        this.entryTabIcon = entryTabIcon;
        this.normalGameIcon = normalGameIcon;
        this.pressGameIcon = pressGameIcon;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.entryTabIcon != null) {
            jceOutputStream.write(this.entryTabIcon, 0);
        }
        if (this.normalGameIcon != null) {
            jceOutputStream.write(this.normalGameIcon, 1);
        }
        if (this.pressGameIcon != null) {
            jceOutputStream.write(this.pressGameIcon, 2);
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.entryTabIcon = (H5GameImageConfig) jceInputStream.read(cache_entryTabIcon, 0, false);
        this.normalGameIcon = jceInputStream.readString(1, false);
        this.pressGameIcon = jceInputStream.readString(2, false);
    }
}
