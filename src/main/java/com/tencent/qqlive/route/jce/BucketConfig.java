/*
 * Serializable JCE struct carrying a bucket id and an extra string under field tags 0 and 1.
 */
package com.tencent.qqlive.route.jce;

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

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required, while the extra string at tag 1 is optional.
        bucketId = jceInputStream.read(bucketId, 0, true);
        extra = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(bucketId, 0);
        // A null extra is left out of the stream rather than written.
        if (extra != null) {
            jceOutputStream.write(extra, 1);
        }
    }

}
