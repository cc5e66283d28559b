/*
 * Names a dynamic panel by a type string, a data key and a UI type at JCE tags 0, 1 and 2. All
 * three are written without null checks, and all three are read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADynamicPanel extends JceStruct {
    public String dataKey = "";
    public String type = "";
    public int uiType = 0;

    public ONADynamicPanel() {
    }

    public ONADynamicPanel(String type, String dataKey, int uiType) {
        this.type = type;
        this.dataKey = dataKey;
        this.uiType = uiType;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.type, 0);
        jceoutputstream.write(this.dataKey, 1);
        jceoutputstream.write(this.uiType, 2);
    }

    public void readFrom(JceInputStream jceinputstream) {
        this.type = jceinputstream.readString(0, true);
        this.dataKey = jceinputstream.readString(1, true);
        // Every tag in this struct is read with the required flag, unlike most structs here that
        // mark later tags optional.
        this.uiType = jceinputstream.read(this.uiType, 2, true);
    }
}
