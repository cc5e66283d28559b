/*
 * Describes a batch data operation for JCE serialization, with an operation type, data type and
 * key, page number, auto-refresh value, page context, tips text and a has-next-page flag on tags 0
 * to 7. Only optType and dataType are required when reading, and the remaining tags are optional.
 * The primitives are always written, while the optional strings are skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BatchData extends JceStruct {
    public int optType = 0;
    public String dataType = "";
    public String dataKey = "";
    public int pageNum = 0;
    public long autoRefresh = 0;
    public String pageContext = "";
    public String tips = "";
    /**
     * Defaults to true, and readFrom keeps that value when tag 7 is absent because the field
     * itself is passed as the read default.
     */
    public boolean hasNextPage = true;

    public BatchData() {
    }

    public BatchData(int optType, String dataType, String dataKey, int pageNum, long autoRefresh, String pageContext, String tips, boolean hasNextPage) {
        this.optType = optType;
        this.dataType = dataType;
        this.dataKey = dataKey;
        this.pageNum = pageNum;
        this.autoRefresh = autoRefresh;
        this.pageContext = pageContext;
        this.tips = tips;
        this.hasNextPage = hasNextPage;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.optType, 0);
        // dataType is written without a null check because readFrom requires tag 1.
        jceOutputStream.write(this.dataType, 1);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 2);
        }
        jceOutputStream.write(this.pageNum, 3);
        jceOutputStream.write(this.autoRefresh, 4);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 5);
        }
        if (this.tips != null) {
            jceOutputStream.write(this.tips, 6);
        }
        jceOutputStream.write(this.hasNextPage, 7);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.optType = jceInputStream.read(this.optType, 0, true);
        this.dataType = jceInputStream.readString(1, true);
        this.dataKey = jceInputStream.readString(2, false);
        // Optional primitive reads fall back to the field's current value, so on a fresh instance
        // a missing tag leaves pageNum and autoRefresh at 0.
        this.pageNum = jceInputStream.read(this.pageNum, 3, false);
        this.autoRefresh = jceInputStream.read(this.autoRefresh, 4, false);
        this.pageContext = jceInputStream.readString(5, false);
        this.tips = jceInputStream.readString(6, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 7, false);
    }
}
