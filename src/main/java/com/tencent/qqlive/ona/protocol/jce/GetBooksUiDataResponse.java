/*
 * Holds an error code plus optional YuewenUiData and ComicUiData lists, encoded as JCE tags 0 to
 * 2. The error code is always written and is the only tag readFrom requires. The two lists are
 * written only when non-null and decoded against static one-element prototype lists, which supply
 * the element types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBooksUiDataResponse extends JceStruct {
    static ArrayList<YuewenUiData> cache_yuewenUiData = new ArrayList<>();
    static ArrayList<ComicUiData> cache_comicUiData;
    public int errorCode = 0;
    public ArrayList<YuewenUiData> yuewenUiData = null;
    public ArrayList<ComicUiData> comicUiData = null;
    public GetBooksUiDataResponse() {
    }
    public GetBooksUiDataResponse(int errorCode, ArrayList<YuewenUiData> yuewenUiData, ArrayList<ComicUiData> comicUiData) {
        this.errorCode = errorCode;
        this.yuewenUiData = yuewenUiData;
        this.comicUiData = comicUiData;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        if (this.yuewenUiData != null) {
            jceOutputStream.write(this.yuewenUiData, 1);
        }
        if (this.comicUiData != null) {
            jceOutputStream.write(this.comicUiData, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required, so a message without an error code fails to decode instead of
        // keeping the field's 0 default.
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.yuewenUiData = (ArrayList) jceInputStream.read(cache_yuewenUiData, 1, false);
        this.comicUiData = (ArrayList) jceInputStream.read(cache_comicUiData, 2, false);
    }

    static {
        cache_yuewenUiData.add(new YuewenUiData());
        cache_comicUiData = new ArrayList<>();
        cache_comicUiData.add(new ComicUiData());
    }
}
