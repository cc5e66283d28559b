/*
 * Holds one message record and converts it to and from the JCE tagged binary format: writeTo emits
 * each field under a fixed tag from 0 to 6, and readFrom reads the same tags back. The two methods
 * must keep identical tag numbers, since each field is found on the wire by its tag alone.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VipCommonMsg extends JceStruct
{
    /**
     * Shared by every instance and filled once in the static block below; its single sample
     * element tells the reader what element type to decode for tag 6, and it holds no real data.
     */
    static ArrayList<ExtraReportKV> cache_extraReportKVs = new ArrayList();
    public String id = "";
    public int displayTime = 0;
    public String text = "";
    public String actionUrl = "";
    public String bgImageUrl = "";
    public int showMode = 0;
    public ArrayList<ExtraReportKV> extraReportKVs = null;

    public VipCommonMsg() {}

    public VipCommonMsg(String id, int displayTime, String text, String actionUrl, String bgImageUrl, int showMode, ArrayList<ExtraReportKV> extraReportKVs)
    {
        this.id = id;
        this.displayTime = displayTime;
        this.text = text;
        this.actionUrl = actionUrl;
        this.bgImageUrl = bgImageUrl;
        this.showMode = showMode;
        this.extraReportKVs = extraReportKVs;
    }

    static
    {
        ExtraReportKV reportKV = new ExtraReportKV();
        cache_extraReportKVs.add(reportKV);
    }

    @Override
    public void writeTo(JceOutputStream out)
    {
        // Null strings and a null list are skipped, leaving their tags absent; readFrom reads
        // those tags as optional, so an omitted field stays readable.
        if (this.id != null)
            out.write(this.id, 0);
        out.write(this.displayTime, 1);
        if (this.text != null)
            out.write(this.text, 2);
        if (this.actionUrl != null)
            out.write(this.actionUrl, 3);
        if (this.bgImageUrl != null)
            out.write(this.bgImageUrl, 4);
        out.write(this.showMode, 5);
        if (this.extraReportKVs != null)
            out.write(this.extraReportKVs, 6);
    }

    @Override
    public void readFrom(JceInputStream in)
    {
        this.id = in.readString(0, false);
        // Tag 1 is the only field read with the required flag set, and the current value is passed
        // in as the type and as the fallback.
        this.displayTime = in.read(this.displayTime, 1, true);
        this.text = in.readString(2, false);
        this.actionUrl = in.readString(3, false);
        this.bgImageUrl = in.readString(4, false);
        this.showMode = in.read(this.showMode, 5, false);
        this.extraReportKVs = ((ArrayList)in.read(cache_extraReportKVs, 6, false));
    }
}
