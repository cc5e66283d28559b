/*
 * Reply to a theme history write, carrying a result code and a used time as JCE tags 0 and 1. Both
 * fields are always written and both are read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeHistoryResponse extends JceStruct {
    public int errCode;
    public long starThemeUsedTime;

    public StarThemeHistoryResponse() {
        this.errCode = 0;
        this.starThemeUsedTime = 0L;
    }

    public StarThemeHistoryResponse(int errCode, long starThemeUsedTime) {
        this.errCode = 0;
        this.starThemeUsedTime = 0L;
        this.errCode = errCode;
        this.starThemeUsedTime = starThemeUsedTime;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.starThemeUsedTime, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Both fields are plain primitives, so their defaults of 0 only matter before readFrom
        // runs.
        this.starThemeUsedTime = jceInputStream.read(this.starThemeUsedTime, 1, true);
    }
}
