/*
 * Wraps an optional list of ComicDeleteData entries as JCE tag 0; a null list is left out by
 * writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DeleteComicHistoryRequest extends JceStruct {
    /**
     * Prototype list; the static block adds one ComicDeleteData so the reader can create elements
     * of that type when decoding tag 0.
     */
    static ArrayList<ComicDeleteData> cache_comicDeleteDatas = new ArrayList<>();
    public ArrayList<ComicDeleteData> comicDeleteDatas = null;

    public DeleteComicHistoryRequest() {
    }

    public DeleteComicHistoryRequest(ArrayList<ComicDeleteData> comicDeleteDatas) {
        this.comicDeleteDatas = comicDeleteDatas;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comicDeleteDatas = (ArrayList) jceInputStream.read(cache_comicDeleteDatas, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.comicDeleteDatas != null) {
            jceOutputStream.write(this.comicDeleteDatas, 0);
        }
    }

    static {
        cache_comicDeleteDatas.add(new ComicDeleteData());
    }
}
