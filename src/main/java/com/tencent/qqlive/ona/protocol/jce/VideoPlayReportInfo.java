/*
 * Holds four report strings, an autoPlay key and params pair and a detailPlay key and params pair,
 * under tags 0 to 3. None of them is required: writeTo drops any null field and readFrom reads
 * each tag as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoPlayReportInfo extends JceStruct {
    public String autoPlayReportKey;
    public String autoPlayReportParams;
    public String detailPlayReportKey;
    public String detailPlayReportParams;
    
    public VideoPlayReportInfo() {
        this.autoPlayReportKey = "";
        this.autoPlayReportParams = "";
        this.detailPlayReportKey = "";
        this.detailPlayReportParams = "";
    }
    
    /**
     * The empty-string defaults are overwritten at once, so null arguments stay null and writeTo
     * then leaves those tags out.
     */
    public VideoPlayReportInfo(final String autoPlayReportKey, final String autoPlayReportParams, final String detailPlayReportKey, final String detailPlayReportParams) {
        this.autoPlayReportKey = "";
        this.autoPlayReportParams = "";
        this.detailPlayReportKey = "";
        this.detailPlayReportParams = "";
        this.autoPlayReportKey = autoPlayReportKey;
        this.autoPlayReportParams = autoPlayReportParams;
        this.detailPlayReportKey = detailPlayReportKey;
        this.detailPlayReportParams = detailPlayReportParams;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // The tag numbers here must match readFrom: 0 and 1 for the autoPlay pair, 2 and 3 for the
        // detailPlay pair.
        if (this.autoPlayReportKey != null) {
            jceOutputStream.write(this.autoPlayReportKey, 0);
        }
        if (this.autoPlayReportParams != null) {
            jceOutputStream.write(this.autoPlayReportParams, 1);
        }
        if (this.detailPlayReportKey != null) {
            jceOutputStream.write(this.detailPlayReportKey, 2);
        }
        if (this.detailPlayReportParams != null) {
            jceOutputStream.write(this.detailPlayReportParams, 3);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Every read uses the not-required flag, so a stream that carries only some of the four
        // tags can still be read.
        this.autoPlayReportKey = jceInputStream.readString(0, false);
        this.autoPlayReportParams = jceInputStream.readString(1, false);
        this.detailPlayReportKey = jceInputStream.readString(2, false);
        this.detailPlayReportParams = jceInputStream.readString(3, false);
    }
}
