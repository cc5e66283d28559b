/*
 * Holds a list of star theme UI items plus reporting strings, encoded as JCE tags 0 to 2. The list
 * is written without a null check and read as required. The two strings are optional and skipped
 * on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiStarTheme extends JceStruct {
    static ArrayList<StarThemeUIItem> cache_starThemeList;
    public String reportKey;
    public String reportParams;
    public ArrayList<StarThemeUIItem> starThemeList;

    public ONADokiStarTheme() {
        this.starThemeList = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    /**
     * The arguments overwrite the defaults just set, so a null starThemeList is kept as given.
     */
    public ONADokiStarTheme(ArrayList<StarThemeUIItem> starThemeList, String reportKey, String reportParams) {
        this.starThemeList = null;
        this.reportKey = "";
        this.reportParams = "";
        this.starThemeList = starThemeList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally, matching readFrom, which requires tag 0.
        jceOutputStream.write(this.starThemeList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }

    static {
        // The single StarThemeUIItem is the prototype the stream decodes each list element as.
        cache_starThemeList = new ArrayList<>();
        cache_starThemeList.add(new StarThemeUIItem());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required: input without tag 0 fails to decode.
        this.starThemeList = (ArrayList) jceInputStream.read(cache_starThemeList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }
}
