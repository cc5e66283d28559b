/*
 * Holds the three string parameters of a navigation operate-page request and moves them to and
 * from the JCE tagged binary format through writeTo and readFrom, which must agree on the tag
 * numbers type 0, dataKey 1 and extDataKey 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanNavOperatePageRequest extends JceStruct {
    public String dataKey = "";
    public String extDataKey = "";
    public String type = "";

    public FanTuanNavOperatePageRequest() {
    }

    public FanTuanNavOperatePageRequest(String type, String dataKey, String extDataKey) {
        this.type = type;
        this.dataKey = dataKey;
        this.extDataKey = extDataKey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.type != null) {
            jceOutputStream.write(this.type, 0);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 1);
        }
        if (this.extDataKey != null) {
            jceOutputStream.write(this.extDataKey, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags are read in the same ascending order writeTo uses, and all are optional, so a tag
        // that was left out because its field was null comes back as null.
        this.type = jceInputStream.readString(0, false);
        this.dataKey = jceInputStream.readString(1, false);
        this.extDataKey = jceInputStream.readString(2, false);
    }
}
