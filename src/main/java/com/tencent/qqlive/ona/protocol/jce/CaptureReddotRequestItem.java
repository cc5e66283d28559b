/*
 * Pairs a business name string with a long data version under required JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CaptureReddotRequestItem extends JceStruct {
    public String businessName;
    public long dataversion;

    /**
     * With defaults of an empty name and version 0, a fresh item can be written as it is.
     */
    public CaptureReddotRequestItem() {
        this.businessName = "";
        this.dataversion = 0L;
    }

    public CaptureReddotRequestItem(final String businessName, final long dataversion) {
        this.businessName = "";
        this.dataversion = 0L;
        this.businessName = businessName;
        this.dataversion = dataversion;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.businessName = jceInputStream.readString(0, true);
        this.dataversion = jceInputStream.read(this.dataversion, 1, true);
    }

    /**
     * Writes the name first and then the version, in the same tag order that readFrom reads them.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.businessName, 0);
        jceOutputStream.write(this.dataversion, 1);
    }
}
