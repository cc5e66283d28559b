/*
 * Uploads a list of BookHistoryInfo entries as the sole field at tag 0, written unconditionally
 * and required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UploadBookHistoryRequest extends JceStruct {
    static ArrayList<BookHistoryInfo> cache_historyInfoList = new ArrayList<>();
    public ArrayList<BookHistoryInfo> historyInfoList = null;

    static {
        // This placeholder entry only gives the list reader its element type; it sits in the
        // static prototype, not in historyInfoList.
        cache_historyInfoList.add(new BookHistoryInfo());
    }

    public UploadBookHistoryRequest() {
    }

    public UploadBookHistoryRequest(ArrayList<BookHistoryInfo> historyInfoList) {
        this.historyInfoList = historyInfoList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.historyInfoList, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The raw cast relies on cache_historyInfoList to type each decoded element.
        this.historyInfoList = (ArrayList) jceInputStream.read(cache_historyInfoList, 0, true);
    }
}
