/*
 * Response pairing an int error code with a SingleStarThemeData detail. Both travel under JCE tags
 * 0 and 1, and both are required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SingleStarThemeDetailResponse extends JceStruct {
    /**
     * This is the type prototype the reader uses to decode the struct under tag 1.
     */
    static SingleStarThemeData cache_detail = new SingleStarThemeData();
    public int errCode = 0;
    public SingleStarThemeData detail = null;

    public SingleStarThemeDetailResponse(int errCode, SingleStarThemeData singleStarThemeData) {
        this.errCode = errCode;
        this.detail = singleStarThemeData;
    }

    public SingleStarThemeDetailResponse() {}

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // detail is written with no null guard, unlike the optional struct fields in the other
        // structs, so it must be set before encoding, whatever errCode holds.
        jceOutputStream.write(this.detail, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.detail = (SingleStarThemeData) jceInputStream.read(cache_detail, 1, true);
    }
}
