/*
 * Represents a poster as a JCE struct: a title, an image URL, a click Action, extra report
 * key-values and a mark label. The title and image URL under tags 0 and 1 are written
 * unconditionally and required on read. The three struct fields are optional and skipped when
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SimplePoster extends JceStruct {
    static Action cache_action = new Action();
    /**
     * Like the other cache_ fields, this instance only tells the reader which struct type tag 3
     * holds.
     */
    static ExtraReportKV cache_report = new ExtraReportKV();
    static MarkLabel cache_markLabel = new MarkLabel();
    public Action action = null;
    public String imgUrl = "";
    public MarkLabel markLabel = null;
    public ExtraReportKV report = null;
    public String title = "";

    public SimplePoster(String title, String imgUrl, Action action, ExtraReportKV extraReportKV, MarkLabel markLabel) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.action = action;
        this.report = extraReportKV;
        this.markLabel = markLabel;
    }

    public SimplePoster() {}

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.imgUrl, 1);
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.report != null) {
            jceOutputStream.write(this.report, 3);
        }
        if (this.markLabel != null) {
            jceOutputStream.write(this.markLabel, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.imgUrl = jceInputStream.readString(1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.report = (ExtraReportKV) jceInputStream.read(cache_report, 3, false);
        // Absent optional structs decode to null, so action, report and markLabel may be null
        // after readFrom.
        this.markLabel = (MarkLabel) jceInputStream.read(cache_markLabel, 4, false);
    }
}
