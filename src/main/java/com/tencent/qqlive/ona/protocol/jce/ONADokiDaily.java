/*
 * Holds an icon URL, a split URL, a main background color, a list of ActionBarInfo entries, two
 * reporting strings and a uiType, and converts them to and from JCE tags 0 to 6. iconUrl at tag 0
 * is the one required field. The static cache_newsList, seeded with one empty ActionBarInfo, is
 * the template the reader uses for the list at tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiDaily extends JceStruct {
    static ArrayList<ActionBarInfo> cache_newsList;
    public String iconUrl = "";
    public String splitUrl = "";
    public String mainBgColor = "";
    public ArrayList<ActionBarInfo> newsList = null;
    public String reportParams = "";
    public String reportKey = "";
    public int uiType = 0;

    static {
        cache_newsList = new ArrayList<>();
        // The one element gives the reader ActionBarInfo as the element type for tag 3.
        cache_newsList.add(new ActionBarInfo());
    }

    public ONADokiDaily() {
    }

    public ONADokiDaily(String iconUrl, String splitUrl, String mainBgColor, ArrayList<ActionBarInfo> newsList, String reportParams, String reportKey, int uiType) {
        this.iconUrl = iconUrl;
        this.splitUrl = splitUrl;
        this.mainBgColor = mainBgColor;
        this.newsList = newsList;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.uiType = uiType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written with no null check, mirroring the required read of tag 0, so iconUrl must be
        // non-null here.
        jceOutputStream.write(this.iconUrl, 0);
        if (this.splitUrl != null) {
            jceOutputStream.write(this.splitUrl, 1);
        }
        if (this.mainBgColor != null) {
            jceOutputStream.write(this.mainBgColor, 2);
        }
        if (this.newsList != null) {
            jceOutputStream.write(this.newsList, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
        jceOutputStream.write(this.uiType, 6);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.iconUrl = jceInputStream.readString(0, true);
        this.splitUrl = jceInputStream.readString(1, false);
        this.mainBgColor = jceInputStream.readString(2, false);
        this.newsList = (ArrayList) jceInputStream.read(cache_newsList, 3, false);
        // reportParams sits at tag 4 and reportKey at tag 5, the reverse of several neighbouring
        // classes. The tag, not the name or field order, fixes the position.
        this.reportParams = jceInputStream.readString(4, false);
        this.reportKey = jceInputStream.readString(5, false);
        this.uiType = jceInputStream.read(this.uiType, 6, false);
    }
}
