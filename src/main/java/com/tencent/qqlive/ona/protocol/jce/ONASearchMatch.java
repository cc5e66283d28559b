/*
 * Describes a search-key match result: the search key, the matched text, a list of hot words and
 * two report strings, each under JCE tags 0 to 4. Every field is optional on both sides: writeTo
 * skips any null field and readFrom reads each tag with the required flag off, so an instance with
 * every field null writes no tags at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchMatch extends JceStruct {
    static ArrayList<String> cache_hotWordList = new ArrayList<>();
    public String searchKey = "";
    public String matchResult = "";
    public ArrayList<String> hotWordList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        // The one empty string marks tag 2 as a list of strings for the reader.
        cache_hotWordList.add("");
    }

    public ONASearchMatch() {
    }

    public ONASearchMatch(String searchKey, String matchResult, ArrayList<String> hotWordList, String reportKey, String reportParams) {
        this.searchKey = searchKey;
        this.matchResult = matchResult;
        this.hotWordList = hotWordList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each field below follows the same rule that a null value omits its tag: for example, a
        // match where only searchKey is non-null emits tag 0 and nothing else.
        String searchKey = this.searchKey;
        if (searchKey != null) {
            jceOutputStream.write(searchKey, 0);
        }
        String matchResult = this.matchResult;
        if (matchResult != null) {
            jceOutputStream.write(matchResult, 1);
        }
        ArrayList<String> hotWordList = this.hotWordList;
        if (hotWordList != null) {
            jceOutputStream.write(hotWordList, 2);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 3);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.searchKey = jceInputStream.readString(0, false);
        this.matchResult = jceInputStream.readString(1, false);
        this.hotWordList = (ArrayList) jceInputStream.read(cache_hotWordList, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }
}
