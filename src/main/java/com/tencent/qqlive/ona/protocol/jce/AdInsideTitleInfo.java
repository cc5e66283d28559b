/*
 * Groups four optional strings at tags 0 to 3: title, firstSubTitle, secondSubTitle and dspName.
 * Null strings are left out when writing, and reading assigns every field from the stream in tag
 * order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideTitleInfo extends JceStruct {
    public String title = "";
    public String firstSubTitle = "";
    public String secondSubTitle = "";
    public String dspName = "";

    public AdInsideTitleInfo() {
    }

    /**
     * Argument order matches tags 0 to 3.
     */
    public AdInsideTitleInfo(String title, String firstSubTitle, String secondSubTitle, String dspName) {
        this.title = title;
        this.firstSubTitle = firstSubTitle;
        this.secondSubTitle = secondSubTitle;
        this.dspName = dspName;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each field takes the stream's result whether or not its tag is present, so the ""
        // initializers do not act as decode defaults.
        this.title = jceInputStream.readString(0, false);
        this.firstSubTitle = jceInputStream.readString(1, false);
        this.secondSubTitle = jceInputStream.readString(2, false);
        this.dspName = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Skipping a null field leaves a gap in the tag numbers, which the reader accepts because
        // every tag here is optional.
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.firstSubTitle != null) {
            jceOutputStream.write(this.firstSubTitle, 1);
        }
        if (this.secondSubTitle != null) {
            jceOutputStream.write(this.secondSubTitle, 2);
        }
        if (this.dspName != null) {
            jceOutputStream.write(this.dspName, 3);
        }
    }
}
