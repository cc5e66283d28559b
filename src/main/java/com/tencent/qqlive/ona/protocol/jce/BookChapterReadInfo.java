/*
 * Records a chapter id and a long time interval, serialized with JCE under tags 0 and 1. The
 * chapter id is required on read, while a missing interval leaves the field at its current value.
 * Instances are the element template in BookHistoryInfo.cache_chapterReadInfo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BookChapterReadInfo extends JceStruct {
    public String chapterId = "";
    public long timeInterval = 0;

    public BookChapterReadInfo() {
    }

    public BookChapterReadInfo(String chapterId, long timeInterval) {
        this.chapterId = chapterId;
        this.timeInterval = timeInterval;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.chapterId, 0);
        jceOutputStream.write(this.timeInterval, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.chapterId = jceInputStream.readString(0, true);
        this.timeInterval = jceInputStream.read(this.timeInterval, 1, false);
    }
}
