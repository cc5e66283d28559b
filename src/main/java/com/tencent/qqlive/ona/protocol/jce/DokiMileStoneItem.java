/*
 * Serializes an item made of a title, subtitle, image URL, optional Action and two report strings
 * under tags 0 to 5. Only title is required when reading, so a stream without tag 0 fails to
 * decode, while the other fields may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiMileStoneItem extends JceStruct {
    static Action cache_action = new Action();

    public String title = "";
    public String subTitle = "";
    public String imgUrl = "";
    public String reportKey = "";
    public String reportParams = "";
    public DokiMileStoneItem()
    {
        this.action = null;
    }

    public DokiMileStoneItem(String title, String subTitle, String imgUrl, Action action, String reportKey, String reportParams)
    {
        this.title = title;
        this.subTitle = subTitle;
        this.imgUrl = imgUrl;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.title =  jceInputStream.readString(0, true);
        this.subTitle =  jceInputStream.readString(1, false);
        this.imgUrl =  jceInputStream.readString(2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
        this.reportKey =  jceInputStream.readString(4, false);
        this.reportParams =  jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        // title is written unconditionally to match its required read. It starts as an empty
        // string, so it is non-null unless the constructor or a caller sets it to null.
        jceOutputStream.write(this.title, 0);
        if(null != this.subTitle)
        {
            jceOutputStream.write(this.subTitle, 1);
        }

        if(null != this.imgUrl)
        {
            jceOutputStream.write(this.imgUrl, 2);
        }

        // Each optional field is written only when non-null, which leaves its tag out of the
        // output entirely.
        if(null != this.action)
        {
            jceOutputStream.write(this.action, 3);
        }

        if(null != this.reportKey)
        {
            jceOutputStream.write(this.reportKey, 4);
        }

        if(null != this.reportParams)
        {
            jceOutputStream.write(this.reportParams, 5);
        }

    }

    public Action action;
}
