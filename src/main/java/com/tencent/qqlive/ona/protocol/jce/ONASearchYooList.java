/*
 * Carries a required list of YooGameCard entries and two optional report strings, as JCE tags 0 to
 * 2 written and read in matching order. The one-element static list tells the reader what element
 * type tag 0 holds.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchYooList extends JceStruct {
    static ArrayList<YooGameCard> cache_cardList = new ArrayList<>();
    public ArrayList<YooGameCard> cardList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_cardList.add(new YooGameCard());
    }

    public ONASearchYooList() {
    }

    public ONASearchYooList(ArrayList<YooGameCard> cardList, String reportKey, String reportParams) {
        this.cardList = cardList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // cardList has no null check, which pairs with the required read of tag 0 in readFrom.
        jceOutputStream.write(this.cardList, 0);
        String reportKey = this.reportKey;
        if (reportKey != null) {
            // The report strings default to empty rather than null, so a default-constructed list
            // still writes tags 1 and 2.
            jceOutputStream.write(reportKey, 1);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.cardList = (ArrayList) jceInputStream.read(cache_cardList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }
}
