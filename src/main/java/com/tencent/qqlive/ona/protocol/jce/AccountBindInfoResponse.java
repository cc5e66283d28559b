/*
 * Encodes and decodes a response made of an error code, an optional star-theme item and a usage
 * time, under JCE tags 0 to 2. writeTo emits the fields in ascending tag order, and readFrom reads
 * them back under the same numbers in the same order. Both sides of the wire must keep these tag
 * numbers in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AccountBindInfoResponse extends JceStruct {
    /**
     * Shared prototype that readFrom passes to the stream so it knows tag 1 holds a
     * SingleStarThemeData.
     */
    static SingleStarThemeData cache_themeItem = new SingleStarThemeData();
    public int errCode = 0;
    public SingleStarThemeData themeItem = null;
    public long starThemeUsedTime = 0;

    public AccountBindInfoResponse() {
    }

    public AccountBindInfoResponse(int errCode, SingleStarThemeData themeItem, long starThemeUsedTime) {
        this.errCode = errCode;
        this.themeItem = themeItem;
        this.starThemeUsedTime = starThemeUsedTime;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // themeItem is optional, so a null one is left out, while errCode and starThemeUsedTime
        // are written every time.
        if (this.themeItem != null) {
            jceOutputStream.write(this.themeItem, 1);
        }
        jceOutputStream.write(this.starThemeUsedTime, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Only errCode is marked required. The starThemeUsedTime read passes the field's current
        // value as the fallback for a missing tag 2.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.themeItem = (SingleStarThemeData) jceInputStream.read(cache_themeItem, 1, false);
        this.starThemeUsedTime = jceInputStream.read(this.starThemeUsedTime, 2, false);
    }
}
