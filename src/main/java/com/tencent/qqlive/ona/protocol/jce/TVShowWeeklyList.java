/*
 * Describes a weekly list entry by data key, title, subtitle and two report strings, encoded as
 * JCE tags 0 to 4. The data key is written without a null check and required on read; every other
 * field is optional and skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVShowWeeklyList extends JceStruct {

    /**
     * datakey
     */
    public String datakey;

    /**
     * 标题
     */
    public String title;

    /**
     * 子标题
     */
    public String subtitle;

    /**
     * 上报字段
     */
    public String reportKey;

    public String reportParams;

    /**
     * All fields start as empty strings, so a default instance encodes all five tags.
     */
    public TVShowWeeklyList() {
        this.datakey = "";
        this.title = "";
        this.subtitle = "";
        this.reportKey = "";
        this.reportParams = "";
    }

    public TVShowWeeklyList(String datakey, String title, String subtitle, String reportKey, String reportParams) {
        this.datakey = datakey;
        this.title = title;
        this.subtitle = subtitle;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.datakey, 0);
        if (null != this.title) {
            os.write(this.title, 1);
        }
        if (null != this.subtitle) {
            os.write(this.subtitle, 2);
        }
        if (null != this.reportKey) {
            os.write(this.reportKey, 3);
        }
        if (null != this.reportParams) {
            os.write(this.reportParams, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Tags are read with the same numbers writeTo uses; changing a number on one side only
        // makes that field decode under the wrong tag.
        this.datakey = is.readString(0, true);
        this.title = is.readString(1, false);
        this.subtitle = is.readString(2, false);
        this.reportKey = is.readString(3, false);
        this.reportParams = is.readString(4, false);
    }
}
