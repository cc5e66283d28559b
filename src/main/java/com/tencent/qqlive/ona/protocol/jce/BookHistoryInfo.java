/*
 * Records reading progress for one target: its id, the current chapter id and page index, a list
 * of per-chapter BookChapterReadInfo entries, and an update time, serialized with JCE on tags 0 to
 * 4. Only targetId is required when reading, and the other tags are optional. writeTo skips null
 * strings and a null list but always emits updatetime.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class BookHistoryInfo extends JceStruct {
    /**
     * One default BookChapterReadInfo is added in the static block so the stream can build list
     * elements of that type when it reads tag 3.
     */
    static ArrayList<BookChapterReadInfo> cache_chapterReadInfo = new ArrayList<>();
    public String targetId = "";
    public String chapterId = "";
    public String pageIndex = "";
    public ArrayList<BookChapterReadInfo> chapterReadInfo = null;
    public long updatetime = 0;

    static {
        cache_chapterReadInfo.add(new BookChapterReadInfo());
    }

    public BookHistoryInfo() {
    }

    public BookHistoryInfo(String targetId, String chapterId, String pageIndex, ArrayList<BookChapterReadInfo> chapterReadInfo, long updatetime) {
        this.targetId = targetId;
        this.chapterId = chapterId;
        this.pageIndex = pageIndex;
        this.chapterReadInfo = chapterReadInfo;
        this.updatetime = updatetime;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.targetId, 0);
        if (this.chapterId != null) {
            jceOutputStream.write(this.chapterId, 1);
        }
        if (this.pageIndex != null) {
            jceOutputStream.write(this.pageIndex, 2);
        }
        if (this.chapterReadInfo != null) {
            jceOutputStream.write(this.chapterReadInfo, 3);
        }
        jceOutputStream.write(this.updatetime, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.targetId = jceInputStream.readString(0, true);
        this.chapterId = jceInputStream.readString(1, false);
        this.pageIndex = jceInputStream.readString(2, false);
        this.chapterReadInfo = (ArrayList) jceInputStream.read(cache_chapterReadInfo, 3, false);
        // Falls back to the current updatetime when tag 4 is missing, which is 0 on a fresh
        // instance.
        this.updatetime = jceInputStream.read(this.updatetime, 4, false);
    }
}
