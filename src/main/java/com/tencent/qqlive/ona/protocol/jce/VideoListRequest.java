/*
 * Request struct of six fields, which writeTo writes in tag order 0 to 5 and readFrom reads from
 * the same tags. Only channelId is required: it is written with no null check and read with the
 * required flag set. The other strings are optional, and the int filtertype is always written but
 * read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoListRequest extends JceStruct {
    public String channelId;
    public String filterValue;
    public String pageContext;
    public int filtertype;
    public String type;
    public String dataKey;
    
    public VideoListRequest() {
        this.channelId = "";
        this.filterValue = "";
        this.pageContext = "";
        this.filtertype = 0;
        this.type = "";
        this.dataKey = "";
    }
    
    /**
     * Each argument replaces its default after the defaults are set, so a null channelId would
     * reach writeTo's unguarded write at tag 0.
     */
    public VideoListRequest(final String channelId, final String filterValue, final String pageContext, final int filtertype, final String type, final String dataKey) {
        this.channelId = "";
        this.filterValue = "";
        this.pageContext = "";
        this.filtertype = 0;
        this.type = "";
        this.dataKey = "";
        this.channelId = channelId;
        this.filterValue = filterValue;
        this.pageContext = pageContext;
        this.filtertype = filtertype;
        this.type = type;
        this.dataKey = dataKey;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Tag 0 has no null guard because readFrom treats it as required, so a reader of this
        // struct expects it to be present.
        jceOutputStream.write(this.channelId, 0);
        if (this.filterValue != null) {
            jceOutputStream.write(this.filterValue, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.filtertype, 3);
        if (this.type != null) {
            jceOutputStream.write(this.type, 4);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 5);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.channelId = jceInputStream.readString(0, true);
        this.filterValue = jceInputStream.readString(1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // The current filtertype value is passed to the read together with tag 3 and the
        // not-required flag, the same pattern every int read here follows.
        this.filtertype = jceInputStream.read(this.filtertype, 3, false);
        this.type = jceInputStream.readString(4, false);
        this.dataKey = jceInputStream.readString(5, false);
    }
}
