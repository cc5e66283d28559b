/*
 * Wraps an optional list of YuewenDeleteData entries under JCE tag 0, written only when the list
 * is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DeleteYuewenHistoryRequest extends JceStruct {
    /**
     * The single YuewenDeleteData added in the static block gives the reader its element type for
     * tag 0.
     */
    static ArrayList<YuewenDeleteData> cache_yuewenDeleteDatas = new ArrayList<>();
    public ArrayList<YuewenDeleteData> yuewenDeleteDatas = null;

    public DeleteYuewenHistoryRequest() {
    }

    public DeleteYuewenHistoryRequest(ArrayList<YuewenDeleteData> yuewenDeleteDatas) {
        this.yuewenDeleteDatas = yuewenDeleteDatas;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.yuewenDeleteDatas = (ArrayList) jceInputStream.read(cache_yuewenDeleteDatas, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.yuewenDeleteDatas != null) {
            jceOutputStream.write(this.yuewenDeleteDatas, 0);
        }
    }

    static {
        cache_yuewenDeleteDatas.add(new YuewenDeleteData());
    }
}
