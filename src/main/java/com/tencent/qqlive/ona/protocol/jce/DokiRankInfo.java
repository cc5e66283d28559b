/*
 * Serializes a rank entry: a required rankNum string at tag 0, a byte rankStatus at tag 1, an
 * optional description at tag 2 and an optional ActionBarInfo at tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiRankInfo extends JceStruct {
    static ActionBarInfo cache_actionBar = new ActionBarInfo();

    public String rankNum = "";
    public byte rankStatus = 0;
    public String description = "";
    public DokiRankInfo()
    {
        this.actionBar = null;
    }

    public DokiRankInfo(String rankNum, byte rankStatus, String description, ActionBarInfo actionBarInfo)
    {
        this.rankNum = rankNum;
        this.rankStatus = rankStatus;
        this.description = description;
        this.actionBar = actionBarInfo;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // rankNum travels as a string, not a number, and tag 0 is required, so decoding fails if
        // it is missing.
        this.rankNum =  jceInputStream.readString(0, true);
        this.rankStatus =  jceInputStream.read(this.rankStatus, 1, false);
        this.description =  jceInputStream.readString(2, false);
        this.actionBar = (ActionBarInfo) jceInputStream.read(cache_actionBar, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.rankNum, 0);
        // rankStatus is a primitive and so is always written, even when it holds its default of 0.
        jceOutputStream.write(this.rankStatus, 1);
        if(null != this.description)
        {
            jceOutputStream.write(this.description, 2);
        }

        if(null != this.actionBar)
        {
            jceOutputStream.write(this.actionBar, 3);
        }

    }

    public ActionBarInfo actionBar;
}
