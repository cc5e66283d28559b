/*
 * Carries a list of wallpaper items plus two report strings, serialized as JCE tags 0 to 2. The
 * list is required on read, while the strings are optional and are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiWallPaperList extends JceStruct {
    /**
     * Template list whose one default item tells the reader the element type for tag 0; the static
     * block fills it when the class loads, before any readFrom can use it.
     */
    static ArrayList<ONADokiWallPaperItem> cache_wallpaperList;
    public String reportKey = "";
    public String reportParams = "";
    public ArrayList<ONADokiWallPaperItem> wallpaperList = null;

    public ONADokiWallPaperList() {
    }

    public ONADokiWallPaperList(ArrayList<ONADokiWallPaperItem> wallpaperList, String reportKey, String reportParams) {
        this.wallpaperList = wallpaperList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.wallpaperList, 0);
        if (this.reportKey != null) {
            jceoutputstream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceoutputstream.write(this.reportParams, 2);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        // This is a raw ArrayList cast, so the element type comes from the template list rather
        // than from the generic declaration.
        this.wallpaperList = (ArrayList) jceinputstream.read(cache_wallpaperList, 0, true);
        this.reportKey = jceinputstream.readString(1, false);
        this.reportParams = jceinputstream.readString(2, false);
    }

    static {
        cache_wallpaperList = new ArrayList();
        cache_wallpaperList.add(new ONADokiWallPaperItem());
    }
}
