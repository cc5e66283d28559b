/*
 * Carries a list of ONADokiEmoticonItem records plus two reporting strings as JCE tags 0 to 2. The
 * list at tag 0 is required, while the strings are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiEmoticonList extends JceStruct {
    /**
     * Template list seeded with one blank ONADokiEmoticonItem, which lets the reader decode each
     * list element as that type.
     */
    static ArrayList<ONADokiEmoticonItem> cache_emoticonList = new ArrayList<>();
    public ArrayList<ONADokiEmoticonItem> emoticonList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_emoticonList.add(new ONADokiEmoticonItem());
    }

    public ONADokiEmoticonList() {
    }

    public ONADokiEmoticonList(ArrayList<ONADokiEmoticonItem> emoticonList, String reportKey, String reportParams) {
        this.emoticonList = emoticonList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally to pair with the required read, so emoticonList must be set
        // first.
        jceOutputStream.write(this.emoticonList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.emoticonList = (ArrayList) jceInputStream.read(cache_emoticonList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }
}
