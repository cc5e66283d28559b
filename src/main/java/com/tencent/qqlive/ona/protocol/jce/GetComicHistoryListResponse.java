/*
 * Encodes and decodes one page of comic history. It holds an error code (tag 0, required), a list
 * of ComicHistoryInfo (tag 1), the context for the next page (tag 2) and a more-pages flag (tag
 * 3). The fields after tag 0 are optional, and writeTo omits the list and the context when they
 * are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetComicHistoryListResponse extends JceStruct {
    static ArrayList<ComicHistoryInfo> cache_comicHistoryInfos = new ArrayList<>();
    public int errorCode = 0;
    public ArrayList<ComicHistoryInfo> comicHistoryInfos = null;
    public String pageContext = "";
    /**
     * Defaults to true. The read of tag 3 passes the current value as its fallback, so a fresh
     * object that decodes a stream without tag 3 reports a further page.
     */
    public boolean hasNextPage = true;

    public GetComicHistoryListResponse() {
    }

    public GetComicHistoryListResponse(int errorCode, ArrayList<ComicHistoryInfo> comicHistoryInfos, String pageContext, boolean hasNextPage) {
        this.errorCode = errorCode;
        this.comicHistoryInfos = comicHistoryInfos;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        if (this.comicHistoryInfos != null) {
            jceOutputStream.write(this.comicHistoryInfos, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // The flag is a primitive, so it is always written, unlike the guarded list and string
        // above.
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.comicHistoryInfos = (ArrayList) jceInputStream.read(cache_comicHistoryInfos, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    static {
        cache_comicHistoryInfos.add(new ComicHistoryInfo());
    }
}
