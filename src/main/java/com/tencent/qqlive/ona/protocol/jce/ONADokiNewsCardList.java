/*
 * Holds a list of news cards with paging and reporting data, and encodes it as JCE tags 0 to 5.
 * readFrom mirrors the tag numbers in writeTo. Every tag is optional on read, and null reference
 * fields are left out when writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiNewsCardList extends JceStruct {
    static ArrayList<ONADokiNewsCard> cache_cardList;
    static Action cache_moreAction;
    public ArrayList<ONADokiNewsCard> cardList;
    public String dataKey;
    public boolean hasMore;
    public Action moreAction;
    public String reportKey;
    public String reportParams;

    public ONADokiNewsCardList() {
        this.cardList = null;
        this.reportParams = "";
        this.reportKey = "";
        this.dataKey = "";
        // hasMore defaults to true. Because readFrom falls back to the current value, a fresh
        // instance decoded from data without tag 4 reports true.
        this.hasMore = true;
        this.moreAction = null;
    }

    /**
     * Defaults are assigned first and then replaced by the arguments, so a null argument stays
     * null and its tag is skipped on write.
     */
    public ONADokiNewsCardList(ArrayList<ONADokiNewsCard> cardList, String reportParams, String reportKey, String dataKey, boolean hasMore, Action moreAction) {
        this.cardList = null;
        this.reportParams = "";
        this.reportKey = "";
        this.dataKey = "";
        this.hasMore = true;
        this.moreAction = null;
        this.cardList = cardList;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.dataKey = dataKey;
        this.hasMore = hasMore;
        this.moreAction = moreAction;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.cardList != null) {
            jceOutputStream.write(this.cardList, 0);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 3);
        }
        // The boolean is always written, since a primitive has no null state to skip.
        jceOutputStream.write(this.hasMore, 4);
        if (this.moreAction != null) {
            jceOutputStream.write(this.moreAction, 5);
        }
    }

    static {
        // The one-element template tells the stream to decode each list item as an
        // ONADokiNewsCard, which in turn runs that class's readFrom.
        cache_cardList = new ArrayList<>();
        cache_cardList.add(new ONADokiNewsCard());
        cache_moreAction = new Action();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Optional here, unlike the required actor list inside each card; a missing tag 0 leaves
        // cardList null.
        this.cardList = (ArrayList) jceInputStream.read(cache_cardList, 0, false);
        this.reportParams = jceInputStream.readString(1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.dataKey = jceInputStream.readString(3, false);
        // Passing this.hasMore as the fallback keeps the field unchanged when tag 4 is missing,
        // for example true on a new object.
        this.hasMore = jceInputStream.read(this.hasMore, 4, false);
        this.moreAction = (Action) jceInputStream.read(cache_moreAction, 5, false);
    }
}
