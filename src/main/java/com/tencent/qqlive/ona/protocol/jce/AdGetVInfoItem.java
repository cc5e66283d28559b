/*
 * Carries a single video id string as optional JCE tag 0; writeTo leaves the tag out when the id
 * is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdGetVInfoItem extends JceStruct {
    public String videoId = "";

    public AdGetVInfoItem() {
    }

    public AdGetVInfoItem(String videoId) {
        this.videoId = videoId;
    }

    public final void readFrom(JceInputStream stream) {
        // No fallback is passed, so the result comes only from the stream.
        this.videoId = stream.readString(0, false);
    }

    public final void writeTo(JceOutputStream stream) {
        if (this.videoId != null) {
            stream.write(this.videoId, 0);
        }
    }
}
