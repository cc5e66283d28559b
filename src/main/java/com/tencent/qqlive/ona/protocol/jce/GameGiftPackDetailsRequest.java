/*
 * Asks for one gift pack's details by dataKey, encoded as a JCE struct with that single string
 * under tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameGiftPackDetailsRequest extends JceStruct {
    public String dataKey = "";

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The field is read as required, so decoding fails on a stream that lacks tag 0.
        this.dataKey = jceInputStream.readString(0, true);
    }

    public GameGiftPackDetailsRequest() {
    }

    public GameGiftPackDetailsRequest(String dataKey) {
        this.dataKey = "";
        this.dataKey = dataKey;
    }
}
