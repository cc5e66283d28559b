/*
 * Holds one wallpaper entry and converts it to and from the tagged JCE binary form. writeTo emits
 * fields at tags 0 to 4, and readFrom reads them back from the same tags. The wallpaper struct at
 * tag 0 is required on read; the other fields are optional, and null strings are left out on
 * write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiWallPaperItem extends JceStruct {
    /**
     * Prototype for the tag 0 struct, passed to the reader so it knows which struct type to build;
     * it is created once in the static block.
     */
    static DokiWallPaperItem cache_wallpaper;
    public int backgroundType = 0;
    public String reportKey = "";
    public String reportParams = "";
    /**
     * Defaults to true. readFrom passes the current value as the fallback, so if tag 1 is absent
     * the field keeps whatever it held before the read.
     */
    public boolean showUserInfo = true;
    public DokiWallPaperItem wallpaper = null;

    public ONADokiWallPaperItem() {
    }

    public ONADokiWallPaperItem(DokiWallPaperItem wallpaper, boolean showUserInfo, String reportKey, String reportParams, int backgroundType) {
        this.wallpaper = wallpaper;
        this.showUserInfo = showUserInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.backgroundType = backgroundType;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.wallpaper, 0);
        jceoutputstream.write(this.showUserInfo, 1);
        if (this.reportKey != null) {
            jceoutputstream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceoutputstream.write(this.reportParams, 3);
        }
        jceoutputstream.write(this.backgroundType, 4);
    }

    public void readFrom(JceInputStream jceinputstream) {
        this.wallpaper = (DokiWallPaperItem) jceinputstream.read(cache_wallpaper, 0, true);
        this.showUserInfo = jceinputstream.read(this.showUserInfo, 1, false);
        this.reportKey = jceinputstream.readString(2, false);
        this.reportParams = jceinputstream.readString(3, false);
        this.backgroundType = jceinputstream.read(this.backgroundType, 4, false);
    }

    static {
        cache_wallpaper = new DokiWallPaperItem();
    }
}
