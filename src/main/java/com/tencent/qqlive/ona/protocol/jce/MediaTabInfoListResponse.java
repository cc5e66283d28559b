/*
 * Returns an error code and a list of MediaTabInfo, with tag 0 required on read and tag 1
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MediaTabInfoListResponse extends JceStruct {
    /**
     * Holds one sample MediaTabInfo, added in the static block, so the decoder knows the element
     * type of tabList.
     */
    static ArrayList<MediaTabInfo> cache_tabList = new ArrayList<>();
    public int errCode;
    public ArrayList<MediaTabInfo> tabList;

    public MediaTabInfoListResponse() {
        this.errCode = 0;
        this.tabList = null;
    }

    public MediaTabInfoListResponse(int errCode, ArrayList<MediaTabInfo> tabList) {
        this.errCode = 0;
        this.tabList = null;
        this.errCode = errCode;
        this.tabList = tabList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.tabList != null) {
            jceOutputStream.write(this.tabList, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // A payload without tag 1 leaves tabList null, so null here means that no list was sent.
        this.tabList = (ArrayList) jceInputStream.read(cache_tabList, 1, false);
    }

    static {
        cache_tabList.add(new MediaTabInfo());
    }
}
