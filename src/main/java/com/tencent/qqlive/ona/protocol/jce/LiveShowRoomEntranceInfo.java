/*
 * Pairs an image URL string at tag 0 with a tip title at tag 1 and serialises them with JCE.
 * imageUrl is written unconditionally and required by readFrom. tipTitle is written only when
 * non-null and may decode as null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveShowRoomEntranceInfo extends JceStruct {
    public String imageUrl;
    public String tipTitle;

    public LiveShowRoomEntranceInfo() {
        this.imageUrl = "";
        this.tipTitle = "";
    }

    public LiveShowRoomEntranceInfo(String imageUrl, String tipTitle) {
        this.imageUrl = "";
        this.tipTitle = "";
        this.imageUrl = imageUrl;
        this.tipTitle = tipTitle;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.imageUrl, 0);
        if (this.tipTitle != null) {
            jceOutputStream.write(this.tipTitle, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.imageUrl = jceInputStream.readString(0, true);
        this.tipTitle = jceInputStream.readString(1, false);
    }
}
