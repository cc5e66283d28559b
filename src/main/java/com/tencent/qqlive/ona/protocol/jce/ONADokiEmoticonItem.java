/*
 * Holds one DokiEmoticonItem with two reporting strings and an int backgroundType, serialized as
 * JCE tags 0 to 3, with tag 0 required on both sides.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiEmoticonItem extends JceStruct {
    static DokiEmoticonItem cache_data = new DokiEmoticonItem();
    public DokiEmoticonItem data = null;
    public String reportKey = "";
    public String reportParams = "";
    public int backgroundType = 0;

    public ONADokiEmoticonItem() {
    }

    public ONADokiEmoticonItem(DokiEmoticonItem data, String reportKey, String reportParams, int backgroundType) {
        this.data = data;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.backgroundType = backgroundType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // data is written with no null guard, matching its required read, so it has to be set
        // before writeTo.
        jceOutputStream.write(this.data, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        // backgroundType is always written. On read, a missing tag 3 leaves the current value,
        // which is 0 on a fresh instance.
        jceOutputStream.write(this.backgroundType, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.data = (DokiEmoticonItem) jceInputStream.read(cache_data, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.backgroundType = jceInputStream.read(this.backgroundType, 3, false);
    }
}
