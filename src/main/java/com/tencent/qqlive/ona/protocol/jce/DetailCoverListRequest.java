/*
 * Asks for a page of a detail cover list as a JCE struct of six strings: dataKey at tag 0 is
 * required, and pageContext, dataType, vid, cid and lid at tags 1 to 5 are optional. readFrom and
 * writeTo follow the same tag order, and writeTo omits any optional string that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailCoverListRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";
    public String dataType = "";
    public String vid = "";
    public String cid = "";
    public String lid = "";

    public DetailCoverListRequest() {
    }

    public DetailCoverListRequest(String dataKey, String pageContext, String dataType, String vid, String cid, String lid) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.dataType = dataType;
        this.vid = vid;
        this.cid = cid;
        this.lid = lid;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A stream without tag 0 fails to decode.
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.dataType = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        this.cid = jceInputStream.readString(4, false);
        this.lid = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey alone is written without a null check, so it must be set; the others default to
        // empty strings and are skipped only if set to null.
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.dataType != null) {
            jceOutputStream.write(this.dataType, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 4);
        }
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 5);
        }
    }
}
