/*
 * Pairs a required int bucket id on tag 0 with an optional extra string on tag 1 for JCE
 * serialization, and writeTo skips extra when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BucketConfig extends JceStruct {
    public int bucketId = 0;
    public String extra = "";

    public BucketConfig() {
    }

    public BucketConfig(int bucketId, String extra) {
        this.bucketId = bucketId;
        this.extra = extra;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.bucketId, 0);
        if (this.extra != null) {
            jceOutputStream.write(this.extra, 1);
        }
    }

    /**
     * Only tag 0 is required, so a stream holding just the bucket id decodes successfully.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.bucketId = jceInputStream.read(this.bucketId, 0, true);
        this.extra = jceInputStream.readString(1, false);
    }
}
