/*
 * One navigation entry with a title, a data key, a type code and reporting strings, serialized to
 * JCE tags 0 through 5. Tags 0 to 2 are required on read and written unconditionally, so title and
 * dataKey must be non-null when writeTo runs. Tags 3 to 5 are optional and skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NavigationItem extends JceStruct {
    static int cache_navigationItemType;
    public String reportKey;
    public int navigationItemType;
    public String dataKey;
    public String reportParams;
    public String dataType;
    public String title;

    public NavigationItem() {
        this.title = "";
        this.dataKey = "";
        this.navigationItemType = 0;
        this.reportKey = "";
        this.reportParams = "";
        this.dataType = "";
    }

    /**
     * A null reportKey, reportParams or dataType is allowed and only drops that tag. title and
     * dataKey must be non-null, since writeTo writes them without a check.
     */
    public NavigationItem(final String title, final String dataKey, final int navigationItemType, final String reportKey, final String reportParams, final String dataType) {
        this.title = "";
        this.dataKey = "";
        this.navigationItemType = 0;
        this.reportKey = "";
        this.reportParams = "";
        this.dataType = "";
        this.title = title;
        this.dataKey = dataKey;
        this.navigationItemType = navigationItemType;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.dataType = dataType;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.dataKey, 1);
        jceOutputStream.write(this.navigationItemType, 2);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
        if (this.dataType != null) {
            jceOutputStream.write(this.dataType, 5);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.dataKey = jceInputStream.readString(1, true);
        // The current navigationItemType is passed in as the default. Because the tag is required,
        // however, it must be present for the read to succeed.
        this.navigationItemType = jceInputStream.read(this.navigationItemType, 2, true);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
        this.dataType = jceInputStream.readString(5, false);
    }

    static {
        NavigationItem.cache_navigationItemType = 0;
    }
}
