/*
 * Describes a row of picture entries. It holds a required item list at tag 0, plus optional report
 * strings, a show limit, a bottom-space flag, extra report key-value pairs and a separate non-VIP
 * item list at tags 1 to 6. writeTo emits the tags in ascending order and omits null references,
 * and readFrom reads the same tags back using the static template lists.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAEnterPictures extends JceStruct {
    static ArrayList<ExtraReportKV> cache_extraReportKVs;
    /**
     * items and nonVipItems share an element type but use separate template lists, and the static
     * block gives each one default entry.
     */
    static ArrayList<ActionBarInfo> cache_items = new ArrayList();
    static ArrayList<ActionBarInfo> cache_nonVipItems;
    public ArrayList<ExtraReportKV> extraReportKVs = null;
    public boolean hasBottomSpace = true;
    public ArrayList<ActionBarInfo> items = null;
    public int limitShowCount = 0;
    public ArrayList<ActionBarInfo> nonVipItems = null;
    public String reportKey = "";
    public String reportParams = "";

    public ONAEnterPictures() {
    }

    public ONAEnterPictures(ArrayList<ActionBarInfo> items, String reportKey, String reportParams, int limitShowCount, boolean hasBottomSpace, ArrayList<ExtraReportKV> extraReportKVs, ArrayList<ActionBarInfo> nonVipItems) {
        this.items = items;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.limitShowCount = limitShowCount;
        this.hasBottomSpace = hasBottomSpace;
        this.extraReportKVs = extraReportKVs;
        this.nonVipItems = nonVipItems;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.items, 0);
        if (this.reportKey != null) {
            jceoutputstream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceoutputstream.write(this.reportParams, 2);
        }
        jceoutputstream.write(this.limitShowCount, 3);
        // Primitives are always written, so hasBottomSpace goes out even while it still holds its
        // default of true.
        jceoutputstream.write(this.hasBottomSpace, 4);
        if (this.extraReportKVs != null) {
            jceoutputstream.write(this.extraReportKVs, 5);
        }
        if (this.nonVipItems != null) {
            jceoutputstream.write(this.nonVipItems, 6);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        this.items = (ArrayList) jceinputstream.read(cache_items, 0, true);
        this.reportKey = jceinputstream.readString(1, false);
        this.reportParams = jceinputstream.readString(2, false);
        this.limitShowCount = jceinputstream.read(this.limitShowCount, 3, false);
        // If tag 4 is absent the current value is kept, which is true on a new instance.
        this.hasBottomSpace = jceinputstream.read(this.hasBottomSpace, 4, false);
        this.extraReportKVs = (ArrayList) jceinputstream.read(cache_extraReportKVs, 5, false);
        // The read tags must match the tag numbers used in writeTo; changing a tag on only one
        // side breaks the round trip.
        this.nonVipItems = (ArrayList) jceinputstream.read(cache_nonVipItems, 6, false);
    }

    static {
        cache_items.add(new ActionBarInfo());
        cache_extraReportKVs = new ArrayList();
        cache_extraReportKVs.add(new ExtraReportKV());
        cache_nonVipItems = new ArrayList();
        cache_nonVipItems.add(new ActionBarInfo());
    }
}
