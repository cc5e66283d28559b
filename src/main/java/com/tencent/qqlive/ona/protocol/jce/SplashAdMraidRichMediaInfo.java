/*
 * Holds a resource URL, an md5 string, and int time and fileSize values, mapped to JCE tags 0 to 3
 * in that order. No tag is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdMraidRichMediaInfo extends JceStruct {
    public String resUrl = "";
    public String md5 = "";
    public int time = 0;
    public int fileSize = 0;

    public SplashAdMraidRichMediaInfo() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.resUrl = stream.readString(0, false);
        this.md5 = stream.readString(1, false);
        this.time = stream.read(this.time, 2, false);
        this.fileSize = stream.read(this.fileSize, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.resUrl != null) {
            stream.write(this.resUrl, 0);
        }
        if (this.md5 != null) {
            stream.write(this.md5, 1);
        }
        // The two int fields are written unconditionally, even at 0, while the strings are skipped
        // when null.
        stream.write(this.time, 2);
        stream.write(this.fileSize, 3);
    }

    /**
     * No range check is applied to time or fileSize, so negative values pass straight through to
     * writeTo.
     */
    public SplashAdMraidRichMediaInfo(String resUrl, String md5, int time, int fileSize) {
        this.resUrl = resUrl;
        this.md5 = md5;
        this.time = time;
        this.fileSize = fileSize;
    }
}
