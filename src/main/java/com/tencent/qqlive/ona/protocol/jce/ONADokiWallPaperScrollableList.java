/*
 * Holds the same wallpaper list as the plain list struct, plus a UI type and a padding struct,
 * serialized at tags 0 to 4. Only the list is required on read. The padding and report strings are
 * left out of the stream when null, and uiType is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiWallPaperScrollableList extends JceStruct {
    /**
     * Initialized inline. Static initializers run in source order, so this list already exists
     * when the static block below adds its template item.
     */
    static ArrayList<ONADokiWallPaperItem> cache_wallpaperList = new ArrayList();
    /**
     * Template struct for the optional padding read at tag 4.
     */
    static UIPadding cache_uiPadding = new UIPadding();
    public UIPadding uiPadding = null;
    public int uiType = 0;
    public String reportKey = "";
    public String reportParams = "";
    public ArrayList<ONADokiWallPaperItem> wallpaperList = null;

    public ONADokiWallPaperScrollableList() {
    }

    public ONADokiWallPaperScrollableList(ArrayList<ONADokiWallPaperItem> wallpaperList, String reportKey, String reportParams, int uiType, UIPadding uiPadding) {
        this.wallpaperList = wallpaperList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.uiType = uiType;
        this.uiPadding = uiPadding;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.wallpaperList, 0);
        if (this.reportKey != null) {
            jceoutputstream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceoutputstream.write(this.reportParams, 2);
        }
        // uiType is a primitive, so it is written on every call, including when it is 0.
        jceoutputstream.write(this.uiType, 3);
        if (this.uiPadding != null) {
            jceoutputstream.write(this.uiPadding, 4);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        this.wallpaperList = (ArrayList) jceinputstream.read(cache_wallpaperList, 0, true);
        this.reportKey = jceinputstream.readString(1, false);
        this.reportParams = jceinputstream.readString(2, false);
        this.uiType = jceinputstream.read(this.uiType, 3, false);
        this.uiPadding = (UIPadding) jceinputstream.read(cache_uiPadding, 4, false);
    }

    static {
        cache_wallpaperList.add(new ONADokiWallPaperItem());
    }
}
