/*
 * Groups a list of ONAPromoteEntry items with an optional ONAPosterTitle header, an ONASplitLine,
 * BatchData, report strings and a list of ExtraReportKV pairs. writeTo and readFrom encode them
 * under JCE tags 0 to 6, following the constructor's argument order. Decoding the entry list and
 * the title runs the readFrom of ONAPromoteEntry and ONAPosterTitle. A change to their tags
 * therefore changes how this struct's nested data is read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPromoteList extends JceStruct {
    /**
     * Both template lists get one element in the static block, so the stream knows to decode
     * ExtraReportKV items for tag 6 and ONAPromoteEntry items for tag 0.
     */
    static ArrayList<ExtraReportKV> cache_extraReportKVs = new ArrayList<>();
    static ArrayList<ONAPromoteEntry> cache_entryList = new ArrayList<>();
    static ONASplitLine cache_spliteLine = new ONASplitLine();
    static ONAPosterTitle cache_title = new ONAPosterTitle();
    static BatchData cache_batchData = new BatchData();
    public BatchData batchData = null;
    public ArrayList<ExtraReportKV> extraReportKVs = null;
    public ArrayList<ONAPromoteEntry> entryList = null;
    public ONASplitLine spliteLine = null;
    public ONAPosterTitle title = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_entryList.add(new ONAPromoteEntry());
        cache_extraReportKVs.add(new ExtraReportKV());
    }

    public ONAPromoteList() {
    }

    public ONAPromoteList(ArrayList<ONAPromoteEntry> entryList, ONAPosterTitle title, ONASplitLine spliteLine, BatchData batchData, String reportKey, String reportParams, ArrayList<ExtraReportKV> extraReportKVs) {
        this.entryList = entryList;
        this.title = title;
        this.spliteLine = spliteLine;
        this.batchData = batchData;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.extraReportKVs = extraReportKVs;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // entryList is written without a null check, matching the required read of tag 0. Every
        // other field is optional and is left out when null.
        jceOutputStream.write(this.entryList, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.spliteLine != null) {
            jceOutputStream.write(this.spliteLine, 2);
        }
        if (this.batchData != null) {
            jceOutputStream.write(this.batchData, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
        if (this.extraReportKVs != null) {
            jceOutputStream.write(this.extraReportKVs, 6);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is the only required tag here, so a message that omits the header, split line or
        // batch data still decodes.
        this.entryList = (ArrayList) jceInputStream.read(cache_entryList, 0, true);
        this.title = (ONAPosterTitle) jceInputStream.read(cache_title, 1, false);
        this.spliteLine = (ONASplitLine) jceInputStream.read(cache_spliteLine, 2, false);
        this.batchData = (BatchData) jceInputStream.read(cache_batchData, 3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
        this.extraReportKVs = (ArrayList) jceInputStream.read(cache_extraReportKVs, 6, false);
    }
}
