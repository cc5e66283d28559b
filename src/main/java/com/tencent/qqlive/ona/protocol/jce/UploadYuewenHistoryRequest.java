/*
 * Uploads a list of YuewenHistoryInfo entries at tag 0 of a JCE struct; the list is optional both
 * when written and when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UploadYuewenHistoryRequest extends JceStruct {
    /**
     * One-element template that gives the element type for decoding the list; its single entry is
     * added by the static block below.
     */
    static ArrayList<YuewenHistoryInfo> cache_yuewenBookInfos = new ArrayList<>();
    public ArrayList<YuewenHistoryInfo> yuewenBookInfos;

    static {
        cache_yuewenBookInfos.add(new YuewenHistoryInfo());
    }

    public UploadYuewenHistoryRequest() {
        this.yuewenBookInfos = null;
    }

    public UploadYuewenHistoryRequest(ArrayList<YuewenHistoryInfo> yuewenBookInfos) {
        this.yuewenBookInfos = null;
        this.yuewenBookInfos = yuewenBookInfos;
    }

    public void writeTo(JceOutputStream _os) {
        // A null list writes nothing, so the encoded message can be empty.
        if (this.yuewenBookInfos != null) {
            _os.write(this.yuewenBookInfos, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.yuewenBookInfos = (ArrayList) _is.read(cache_yuewenBookInfos, 0, false);
    }
}
