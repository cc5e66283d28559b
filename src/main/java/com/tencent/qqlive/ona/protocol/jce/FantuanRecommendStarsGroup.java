/*
 * A titled group of FanInvolveItem entries, with title at tag 0 and starList at tag 1.
 * FanTuanRecommendStarsResponse decodes its group list elements as this type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FantuanRecommendStarsGroup extends JceStruct {
    /**
     * Shared one-element template that tells readFrom the element type for tag 1.
     */
    static ArrayList<FanInvolveItem> cache_starList;
    public String title = "";
    public ArrayList<FanInvolveItem> starList = null;

    static {
        cache_starList = new ArrayList<>();
        cache_starList.add(new FanInvolveItem());
    }

    public FantuanRecommendStarsGroup() {
    }

    public FantuanRecommendStarsGroup(String title, ArrayList<FanInvolveItem> starList) {
        this.title = title;
        this.starList = starList;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // Both fields are written without null checks and read as required, so each group must
        // carry a title and a list.
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.starList, 1);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.starList = (ArrayList) jceInputStream.read(cache_starList, 1, true);
    }
}
