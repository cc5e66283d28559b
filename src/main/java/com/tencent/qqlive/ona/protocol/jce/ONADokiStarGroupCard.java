/*
 * Holds a group card with a title, a subtitle, an action, a list of lite star infos and three
 * reporting strings, and encodes it as JCE tags 0 to 6. writeTo and readFrom use the same tag for
 * each field. Every tag is optional, null fields are not written, and absent tags decode to null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiStarGroupCard extends JceStruct {
    static Action cache_cardAction;
    static ArrayList<DokiBaseLiteInfo> cache_dokiList;
    public String title;
    public String subTitle;
    public Action cardAction;
    public ArrayList<DokiBaseLiteInfo> dokiList;
    public String reportKey;
    public String reportParams;
    public String reportEventId;

    /**
     * Strings start empty and the action and list start null, so a default instance writes tags 0,
     * 1, 4, 5 and 6 only.
     */
    public ONADokiStarGroupCard() {
        this.title = "";
        this.subTitle = "";
        this.cardAction = null;
        this.dokiList = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
    }

    /**
     * Defaults are set and then replaced by the arguments, so passing null for any field leaves it
     * null and its tag unwritten.
     */
    public ONADokiStarGroupCard(String title, String subTitle, Action cardAction, ArrayList<DokiBaseLiteInfo> dokiList, String reportKey, String reportParams, String reportEventId) {
        this.title = "";
        this.subTitle = "";
        this.cardAction = null;
        this.dokiList = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
        this.title = title;
        this.subTitle = subTitle;
        this.cardAction = cardAction;
        this.dokiList = dokiList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each guard below skips a null field entirely rather than writing an empty value, so
        // readers see the tag as absent.
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 1);
        }
        if (this.cardAction != null) {
            jceOutputStream.write(this.cardAction, 2);
        }
        if (this.dokiList != null) {
            jceOutputStream.write(this.dokiList, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 6);
        }
    }

    static {
        // The list template holds one DokiBaseLiteInfo so the stream knows the element type to
        // build for tag 3.
        cache_cardAction = new Action();
        cache_dokiList = new ArrayList<>();
        cache_dokiList.add(new DokiBaseLiteInfo());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads follow tag order 0 to 6; each absent tag sets its field to null.
        this.title = jceInputStream.readString(0, false);
        this.subTitle = jceInputStream.readString(1, false);
        this.cardAction = (Action) jceInputStream.read(cache_cardAction, 2, false);
        this.dokiList = (ArrayList) jceInputStream.read(cache_dokiList, 3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
        this.reportEventId = jceInputStream.readString(6, false);
    }
}
