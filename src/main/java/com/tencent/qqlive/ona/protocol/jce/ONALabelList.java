/*
 * Pairs a list of IconTagText tags with two report strings and serializes them under JCE tags 0 to
 * 2, where the list is mandatory on reading and the strings are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONALabelList extends JceStruct {
    /**
     * Prototype list for readFrom; its one IconTagText sample, added in the static block, gives
     * the decoder the element type.
     */
    static ArrayList<IconTagText> cache_tags = new ArrayList();
    public String reportKey = "";
    public String reportParams = "";
    public ArrayList<IconTagText> tags = null;

    static {
        IconTagText iconTagText = new IconTagText();
        cache_tags.add(iconTagText);
    }

    public ONALabelList() {
    }

    public ONALabelList(ArrayList<IconTagText> tags, String reportKey, String reportParams) {
        this.tags = tags;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.tags, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 fails the read; tags 1 and 2 may be absent.
        this.tags = (ArrayList) jceInputStream.read(cache_tags, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }
}
