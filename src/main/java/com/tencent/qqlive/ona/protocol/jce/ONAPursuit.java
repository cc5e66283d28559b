/*
 * Holds a list of PursuitItem entries and a focus index, encoded as JCE tag 0 and tag 1. The list
 * is required on read and always written. The index is an optional int that is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPursuit extends JceStruct {
    /**
     * One PursuitItem in the template tells the stream the element type for tag 0.
     */
    static ArrayList<PursuitItem> cache_list = new ArrayList<>();
    public int focusIndex = 0;
    public ArrayList<PursuitItem> list = null;

    static {
        cache_list.add(new PursuitItem());
    }

    public ONAPursuit() {
    }

    public ONAPursuit(ArrayList<PursuitItem> list, int focusIndex) {
        this.list = list;
        this.focusIndex = focusIndex;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.list, 0);
        jceOutputStream.write(this.focusIndex, 1);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.list = (ArrayList) jceInputStream.read(cache_list, 0, true);
        // focusIndex keeps its current value if tag 1 is absent.
        this.focusIndex = jceInputStream.read(this.focusIndex, 1, false);
    }
}
