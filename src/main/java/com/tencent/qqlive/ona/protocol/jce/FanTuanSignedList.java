/*
 * Wraps a list of FanInvolveItem entries at JCE tag 0, which both writeTo and readFrom treat as
 * always present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanSignedList extends JceStruct {
    /**
     * One-element template list shared by every instance. readFrom hands it to the stream to learn
     * the element type.
     */
    static ArrayList<FanInvolveItem> cache_fanInvolves;
    public ArrayList<FanInvolveItem> fanInvolves = null;

    static {
        cache_fanInvolves = new ArrayList<>();
        cache_fanInvolves.add(new FanInvolveItem());
    }

    public FanTuanSignedList() {
    }

    public FanTuanSignedList(ArrayList<FanInvolveItem> fanInvolves) {
        this.fanInvolves = fanInvolves;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // The list is written without a null check, to match the required read of tag 0.
        jceOutputStream.write(this.fanInvolves, 0);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.fanInvolves = (ArrayList) jceInputStream.read(cache_fanInvolves, 0, true);
    }
}
