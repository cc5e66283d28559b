/*
 * Carries a list of LabelCardPoster items and two report strings, written and read as JCE tags 0,
 * 1 and 2. The list is always written and is required on reading. Each report string is written
 * only when non-null and is optional on reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONALabelCardPosterList extends JceStruct {
    /**
     * Shared decoding prototype whose single LabelCardPoster, added in the static block, tells
     * readFrom what element type to create.
     */
    static ArrayList<LabelCardPoster> cache_posterList = new ArrayList();
    public ArrayList<LabelCardPoster> posterList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        LabelCardPoster labelCardPoster = new LabelCardPoster();
        cache_posterList.add(labelCardPoster);
    }

    public ONALabelCardPosterList() {
    }

    public ONALabelCardPosterList(ArrayList<LabelCardPoster> posterList, String reportKey, String reportParams) {
        this.posterList = posterList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.posterList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }

    /**
     * Tags must stay in step with writeTo; without tag 0 the read fails.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }
}
