/*
 * Carries a numeric type and a list of string ids, and converts them to and from JCE's tagged
 * binary form. writeTo emits tag 0 and then tag 1, and readFrom expects the same two tags, both
 * marked required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMGetPubTotalRequest extends JceStruct {
    static ArrayList<String> cache_vecIdList = new ArrayList<>();
    public int dwType = 0;
    public ArrayList<String> vecIdList = null;

    public DMGetPubTotalRequest() {
    }

    public DMGetPubTotalRequest(int dwType, ArrayList<String> vecIdList) {
        this.dwType = dwType;
        this.vecIdList = vecIdList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dwType, 0);
        jceOutputStream.write(this.vecIdList, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dwType = jceInputStream.read(this.dwType, 0, true);
        this.vecIdList = (ArrayList) jceInputStream.read(cache_vecIdList, 1, true);
    }

    static {
        // The single empty string only marks the element type of tag 1 as String for the reader.
        cache_vecIdList.add("");
    }
}
