/*
 * Download report record sent as a JCE struct of nine strings under tags 0 to 8, in declaration
 * order. writeTo always writes tags 0 to 6 and writes remark1 and remark2 only when non-null.
 * readFrom requires tags 0 to 6 and treats tags 7 and 8 as optional. Every field starts as an
 * empty string in both constructors.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameIOSReportDownloadRequest extends JceStruct {
    public String dtstatdate = "";
    public String vgameappid = "";
    public String gamename = "";
    public String splattye = "";
    public String idfa = "";
    public String downloadTime = "";
    public String entry = "";
    public String remark1 = "";
    public String remark2 = "";

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 to 6 carry no null guard, so each of these fields is expected to hold a string
        // when encoding, and readFrom requires all seven.
        jceOutputStream.write(this.dtstatdate, 0);
        jceOutputStream.write(this.vgameappid, 1);
        jceOutputStream.write(this.gamename, 2);
        jceOutputStream.write(this.splattye, 3);
        jceOutputStream.write(this.idfa, 4);
        jceOutputStream.write(this.downloadTime, 5);
        jceOutputStream.write(this.entry, 6);
        if (this.remark1 != null) {
            jceOutputStream.write(this.remark1, 7);
        }
        if (this.remark2 != null) {
            jceOutputStream.write(this.remark2, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The read order follows tags 0 to 8, the same sequence that writeTo emits.
        this.dtstatdate = jceInputStream.readString(0, true);
        this.vgameappid = jceInputStream.readString(1, true);
        this.gamename = jceInputStream.readString(2, true);
        this.splattye = jceInputStream.readString(3, true);
        this.idfa = jceInputStream.readString(4, true);
        this.downloadTime = jceInputStream.readString(5, true);
        this.entry = jceInputStream.readString(6, true);
        this.remark1 = jceInputStream.readString(7, false);
        this.remark2 = jceInputStream.readString(8, false);
    }

    public GameIOSReportDownloadRequest() {
        this.dtstatdate = "";
        this.vgameappid = "";
        this.gamename = "";
        this.splattye = "";
        this.idfa = "";
        this.downloadTime = "";
        this.entry = "";
        this.remark1 = "";
        this.remark2 = "";
    }

    /**
     * Fields are first reset to empty strings and then overwritten by the arguments in declaration
     * order, so the result is exactly the nine arguments.
     */
    public GameIOSReportDownloadRequest(String dtstatdate, String vgameappid, String gamename, String splattye, String idfa, String downloadTime, String entry, String remark1, String remark2) {
        this.dtstatdate = "";
        this.vgameappid = "";
        this.gamename = "";
        this.splattye = "";
        this.idfa = "";
        this.downloadTime = "";
        this.entry = "";
        this.remark1 = "";
        this.remark2 = "";
        this.dtstatdate = dtstatdate;
        this.vgameappid = vgameappid;
        this.gamename = gamename;
        this.splattye = splattye;
        this.idfa = idfa;
        this.downloadTime = downloadTime;
        this.entry = entry;
        this.remark1 = remark1;
        this.remark2 = remark2;
    }
}
