/*
 * Carries a title, a subtitle and two report strings. writeTo encodes them as JCE tags 0 to 3 in
 * that order, and readFrom decodes them in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAYooEmpty extends JceStruct {
    public String reportKey;
    public String reportParams;
    public String subTitle;
    public String title;
    
    public ONAYooEmpty() {
        this.title = "";
        this.subTitle = "";
        this.reportKey = "";
        this.reportParams = "";
    }
    
    public ONAYooEmpty(String title, String subTitle, String reportKey, String reportParams) {
        this.title = "";
        this.subTitle = "";
        this.reportKey = "";
        this.reportParams = "";
        this.title = title;
        this.subTitle = subTitle;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
    
    public void readFrom(JceInputStream stream) {
        // Title and subtitle are read as required tags, while the report strings at tags 2 and 3
        // are optional.
        this.title = stream.readString(0, true);
        this.subTitle = stream.readString(1, true);
        this.reportKey = stream.readString(2, false);
        this.reportParams = stream.readString(3, false);
    }
    
    public void writeTo(JceOutputStream stream) {
        // Required tags are written with no null check, unlike the report strings below, so a null
        // title or subtitle is passed straight to the stream.
        stream.write(this.title, 0);
        stream.write(this.subTitle, 1);
        if(this.reportKey != null) {
            stream.write(this.reportKey, 2);
        }
        
        if(this.reportParams != null) {
            stream.write(this.reportParams, 3);
        }
    }
}
