/*
 * Carries two optional history lists, one of YuewenHistoryInfo and one of ComicHistoryInfo, as a
 * JCE struct under tags 0 and 1. writeTo emits only the lists that are non-null. readFrom decodes
 * each tag against a static one-element prototype list, which tells the reader what element type
 * to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBooksUiDataRequest extends JceStruct {
    /**
     * Prototype for tag 0. Its single element is added in the static block, and the list is shared
     * by every instance; decoded data goes into the instance fields, not here.
     */
    static ArrayList<YuewenHistoryInfo> cache_yuewenHistoryInfos = new ArrayList<>();
    static ArrayList<ComicHistoryInfo> cache_comicHistoryInfos;
    public ArrayList<YuewenHistoryInfo> yuewenHistoryInfos = null;
    public ArrayList<ComicHistoryInfo> comicHistoryInfos = null;
    public GetBooksUiDataRequest() {
    }
    public GetBooksUiDataRequest(ArrayList<YuewenHistoryInfo> yuewenHistoryInfos, ArrayList<ComicHistoryInfo> comicHistoryInfos) {
        this.yuewenHistoryInfos = yuewenHistoryInfos;
        this.comicHistoryInfos = comicHistoryInfos;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.yuewenHistoryInfos != null) {
            jceOutputStream.write(this.yuewenHistoryInfos, 0);
        }
        if (this.comicHistoryInfos != null) {
            jceOutputStream.write(this.comicHistoryInfos, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.yuewenHistoryInfos = (ArrayList) jceInputStream.read(cache_yuewenHistoryInfos, 0, false);
        this.comicHistoryInfos = (ArrayList) jceInputStream.read(cache_comicHistoryInfos, 1, false);
    }

    static {
        cache_yuewenHistoryInfos.add(new YuewenHistoryInfo());
        cache_comicHistoryInfos = new ArrayList<>();
        cache_comicHistoryInfos.add(new ComicHistoryInfo());
    }
}
