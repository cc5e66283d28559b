/*
 * Encodes and decodes a response holding an error code and a list of ChapterInfo entries under JCE
 * tags 0 and 1. Both tags are required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetChapterListResponse extends JceStruct {
    /**
     * Shared prototype list holding one blank ChapterInfo, added in the static block. readFrom
     * passes it to the stream so the decoder knows which element type to build for tag 1.
     */
    static ArrayList<ChapterInfo> cache_chapterList = new ArrayList<>();
    public int errorCode = 0;
    public ArrayList<ChapterInfo> chapterList = null;

    public GetChapterListResponse() {
    }

    public GetChapterListResponse(int errorCode, ArrayList<ChapterInfo> chapterList) {
        this.errorCode = errorCode;
        this.chapterList = chapterList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        jceOutputStream.write(this.chapterList, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.chapterList = (ArrayList) jceInputStream.read(cache_chapterList, 1, true);
    }

    static {
        cache_chapterList.add(new ChapterInfo());
    }
}
