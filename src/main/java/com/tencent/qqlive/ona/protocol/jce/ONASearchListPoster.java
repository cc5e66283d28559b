/*
 * Pairs a required list of search list items with two optional report strings, which are written
 * and read as JCE tags 0 to 2 in the same order. The static list template holds one
 * SearchListItem, which tells the reader the element type for tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchListPoster extends JceStruct {
    static ArrayList<SearchListItem> cache_searchList = new ArrayList<>();
    public ArrayList<SearchListItem> searchList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_searchList.add(new SearchListItem());
    }

    public ONASearchListPoster() {
    }

    public ONASearchListPoster(ArrayList<SearchListItem> searchList, String reportKey, String reportParams) {
        this.searchList = searchList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // There is no null check here because tag 0 is the one field that readFrom requires.
        jceOutputStream.write(this.searchList, 0);
        String reportKey = this.reportKey;
        // Null report strings are left out, so a poster whose report strings are both null
        // serialises to tag 0 alone.
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 1);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.searchList = (ArrayList) jceInputStream.read(cache_searchList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }
}
