/*
 * Carries a report about a live stream: two id strings, the anchor's number and nickname, a title,
 * a time, a list of reason strings, a stream id and an anchor type, serialised as JCE tags 0 to 8.
 * writeTo and readFrom use the same tag for each field. strPid at tag 0 is the only required field
 * and is written without a check, while the other strings and the list are written only when
 * non-null. The static list holding one empty string tells the reader that tag 6 holds strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveReportReasonRequest extends JceStruct {
    static ArrayList<String> cache_vecTipOffReason;
    public long ddwAnchorUin;
    public long ddwTipOffTime;
    public int dwAnchorType;
    public String strNickName;
    public String strPid;
    public String strTitle;
    public String strVideoId;
    public String streamId;
    public ArrayList<String> vecTipOffReason;

    static {
        cache_vecTipOffReason = new ArrayList<>();
        cache_vecTipOffReason.add("");
    }

    public LiveReportReasonRequest() {
        this.strPid = "";
        this.strVideoId = "";
        this.ddwAnchorUin = 0;
        this.strNickName = "";
        this.strTitle = "";
        this.ddwTipOffTime = 0;
        this.vecTipOffReason = null;
        this.streamId = "";
        this.dwAnchorType = 0;
    }

    /**
     * Every field is first reset to its default and then overwritten by the matching argument. A
     * null argument therefore stays null, and writeTo leaves its tag out.
     */
    public LiveReportReasonRequest(String strPid, String strVideoId, long ddwAnchorUin, String strNickName, String strTitle, long ddwTipOffTime, ArrayList<String> vecTipOffReason, String streamId, int dwAnchorType) {
        this.strPid = "";
        this.strVideoId = "";
        this.ddwAnchorUin = 0;
        this.strNickName = "";
        this.strTitle = "";
        this.ddwTipOffTime = 0;
        this.vecTipOffReason = null;
        this.streamId = "";
        this.dwAnchorType = 0;
        this.strPid = strPid;
        this.strVideoId = strVideoId;
        this.ddwAnchorUin = ddwAnchorUin;
        this.strNickName = strNickName;
        this.strTitle = strTitle;
        this.ddwTipOffTime = ddwTipOffTime;
        this.vecTipOffReason = vecTipOffReason;
        this.streamId = streamId;
        this.dwAnchorType = dwAnchorType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.strPid, 0);
        if (this.strVideoId != null) {
            jceOutputStream.write(this.strVideoId, 1);
        }
        jceOutputStream.write(this.ddwAnchorUin, 2);
        if (this.strNickName != null) {
            jceOutputStream.write(this.strNickName, 3);
        }
        if (this.strTitle != null) {
            jceOutputStream.write(this.strTitle, 4);
        }
        jceOutputStream.write(this.ddwTipOffTime, 5);
        if (this.vecTipOffReason != null) {
            jceOutputStream.write(this.vecTipOffReason, 6);
        }
        if (this.streamId != null) {
            jceOutputStream.write(this.streamId, 7);
        }
        jceOutputStream.write(this.dwAnchorType, 8);
    }

    /**
     * Reads in tag order. A missing tag 0 makes the stream fail. A missing optional string leaves
     * its field null rather than the empty default set by the constructor. Missing numbers keep
     * their current value, because that value is passed in as the fallback.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.strPid = jceInputStream.readString(0, true);
        this.strVideoId = jceInputStream.readString(1, false);
        this.ddwAnchorUin = jceInputStream.read(this.ddwAnchorUin, 2, false);
        this.strNickName = jceInputStream.readString(3, false);
        this.strTitle = jceInputStream.readString(4, false);
        this.ddwTipOffTime = jceInputStream.read(this.ddwTipOffTime, 5, false);
        this.vecTipOffReason = (ArrayList) jceInputStream.read(cache_vecTipOffReason, 6, false);
        this.streamId = jceInputStream.readString(7, false);
        this.dwAnchorType = jceInputStream.read(this.dwAnchorType, 8, false);
    }
}
