/*
 * Carries a list of TempletLine entries plus two report strings, and converts itself to and from
 * the JCE tagged binary format: writeTo emits the list at tag 0 and the strings at tags 1 and 2,
 * and readFrom reads the same tags back, with only tag 0 required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAHorizontalList extends JceStruct {
    /**
     * Shared prototype that is only passed to readFrom, so the decoder knows to build TempletLine
     * elements; the static block gives it its one sample element.
     */
    static ArrayList<TempletLine> cache_uiDatas = new ArrayList();
    public ArrayList<TempletLine> uiDatas = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        TempletLine templetLine = new TempletLine();
        cache_uiDatas.add(templetLine);
    }

    public ONAHorizontalList() {
    }

    public ONAHorizontalList(ArrayList<TempletLine> uiDatas, String reportKey, String reportParams) {
        this.uiDatas = uiDatas;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiDatas, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.uiDatas = (ArrayList) jceInputStream.read(cache_uiDatas, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }
}
