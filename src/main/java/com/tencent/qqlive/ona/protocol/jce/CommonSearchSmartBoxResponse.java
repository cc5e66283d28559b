/*
 * Suggestion response holding an error code, a list of suggestion strings and two report strings
 * at JCE tags 0 to 3. Only errCode is written unconditionally and required on read; each other
 * field is skipped when null and optional when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommonSearchSmartBoxResponse extends JceStruct {
    /**
     * Template list created here and given one String element in the static block, so the decoder
     * knows tag 1 holds strings; both steps run before any readFrom can use it.
     */
    static ArrayList<String> cache_itemList = new ArrayList();
    public int errCode = 0;
    public ArrayList<String> itemList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_itemList.add("");
    }

    public CommonSearchSmartBoxResponse(int errCode, ArrayList<String> itemList, String reportKey, String reportParams) {
        this.errCode = errCode;
        this.itemList = itemList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public CommonSearchSmartBoxResponse() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.itemList != null) {
            jceOutputStream.write(this.itemList, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
    }
}
