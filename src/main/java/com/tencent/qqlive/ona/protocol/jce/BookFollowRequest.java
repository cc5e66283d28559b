/*
 * Carries a list of target id strings and an int type for a follow request, serialized with JCE
 * under tags 0 and 1, and readFrom requires both tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class BookFollowRequest extends JceStruct {
    /**
     * Seeded with one empty string in the static block so the list read on tag 0 knows to decode
     * string elements; every instance shares it.
     */
    static ArrayList<String> cache_targetIdList = new ArrayList<>();
    public ArrayList<String> targetIdList = null;
    public int type = 0;

    static {
        cache_targetIdList.add("");
    }

    public BookFollowRequest() {
    }

    public BookFollowRequest(ArrayList<String> targetIdList, int type) {
        this.targetIdList = targetIdList;
        this.type = type;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The list is written with no null check, matching its required read.
        jceOutputStream.write(this.targetIdList, 0);
        jceOutputStream.write(this.type, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.targetIdList = (ArrayList) jceInputStream.read(cache_targetIdList, 0, true);
        this.type = jceInputStream.read(this.type, 1, true);
    }
}
