/*
 * Request holding a data key, a cfrom code and a type at tags 0 to 2; readFrom requires the first
 * two and treats type as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckKeyBoardEntranceRequest extends JceStruct {
    public int cfrom;
    public String dataKey;
    public int type;

    public CheckKeyBoardEntranceRequest() {
        this.dataKey = "";
        this.cfrom = 0;
        this.type = 0;
    }

    public CheckKeyBoardEntranceRequest(String dataKey, int cfrom, int type) {
        this.dataKey = "";
        this.cfrom = 0;
        this.type = 0;
        this.dataKey = dataKey;
        this.cfrom = cfrom;
        this.type = type;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // dataKey is written without a null check, so it has to be set before serialising; the
        // no-argument constructor gives a non-null default.
        jceOutputStream.write(this.dataKey, 0);
        jceOutputStream.write(this.cfrom, 1);
        jceOutputStream.write(this.type, 2);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.cfrom = jceInputStream.read(this.cfrom, 1, true);
        this.type = jceInputStream.read(this.type, 2, false);
    }
}
