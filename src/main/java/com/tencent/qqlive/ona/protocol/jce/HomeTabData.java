/*
 * Describes one home tab as JCE tags 0 to 8: page and request type, name, selected and unselected
 * icons and colors, a data key and a Lottie URL. Tags 0 to 4 are required, so writeTo writes them
 * without null checks and readFrom reads them with the required flag; this means those strings
 * must be set before writing and present when reading. Tags 5 to 8 are optional and are skipped on
 * write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HomeTabData extends JceStruct {
    public String dataKey = "";
    public String lottieUrl = "";
    public int pageType = 0;
    public int requestType = 0;
    public String selectColor = "";
    public String selectIcon = "";
    public String tabName = "";
    public String unSelectColor = "";
    public String unSelectIcon = "";

    public HomeTabData() {
    }

    /**
     * Argument order matches tag order 0 to 8.
     */
    public HomeTabData(int pageType, int requestType, String tabName, String unSelectIcon, String selectIcon, String dataKey, String selectColor, String unSelectColor, String lottieUrl) {
        this.pageType = pageType;
        this.requestType = requestType;
        this.tabName = tabName;
        this.unSelectIcon = unSelectIcon;
        this.selectIcon = selectIcon;
        this.dataKey = dataKey;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        this.lottieUrl = lottieUrl;
    }

    /**
     * tabName, unSelectIcon and selectIcon have no null guard, matching readFrom, which requires
     * tags 2 to 4; a peer that receives a message without them cannot decode it.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pageType, 0);
        jceOutputStream.write(this.requestType, 1);
        jceOutputStream.write(this.tabName, 2);
        jceOutputStream.write(this.unSelectIcon, 3);
        jceOutputStream.write(this.selectIcon, 4);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 5);
        }
        if (this.selectColor != null) {
            jceOutputStream.write(this.selectColor, 6);
        }
        if (this.unSelectColor != null) {
            jceOutputStream.write(this.unSelectColor, 7);
        }
        if (this.lottieUrl != null) {
            jceOutputStream.write(this.lottieUrl, 8);
        }
    }

    /**
     * Reads run in tag order, so if a required tag is missing the reader throws after the earlier
     * fields have been overwritten, and the later fields keep their previous values.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.pageType = jceInputStream.read(this.pageType, 0, true);
        this.requestType = jceInputStream.read(this.requestType, 1, true);
        this.tabName = jceInputStream.readString(2, true);
        this.unSelectIcon = jceInputStream.readString(3, true);
        this.selectIcon = jceInputStream.readString(4, true);
        this.dataKey = jceInputStream.readString(5, false);
        this.selectColor = jceInputStream.readString(6, false);
        this.unSelectColor = jceInputStream.readString(7, false);
        this.lottieUrl = jceInputStream.readString(8, false);
    }
}
