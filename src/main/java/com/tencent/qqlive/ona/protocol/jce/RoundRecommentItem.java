/*
 * Carries one round recommendation card as a JCE struct with tags 0 to 10: image, two text lines,
 * type, id, action bar, report data, pop and duration timing, app info and half-screen info. Every
 * field is optional, so writeTo skips each null object or string and readFrom does not fail on a
 * missing tag. The four static cache objects are shared templates that tell the reader which
 * struct type each tag holds.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RoundRecommentItem extends JceStruct {
    static ActionBarInfo cache_actionBarInfo = new ActionBarInfo();
    static ExtraReportKV cache_report = new ExtraReportKV();
    static AppInfo cache_apkInfo = new AppInfo();
    static HalfScreenInfo cache_hsInfo = new HalfScreenInfo();
    public ActionBarInfo actionBarInfo;
    public AppInfo apkInfo;
    public HalfScreenInfo hsInfo;
    public String imageUrl = "";
    public String firstLine = "";
    public String secondLine = "";
    public int type = 0;
    public String itemID = "";
    public ExtraReportKV report = null;
    public int popTime = 0;
    public float durationTime = 0.0f;

    /**
     * Field initializers already leave these three references null, so the assignments only
     * restate the empty state.
     */
    public RoundRecommentItem() {
        this.actionBarInfo = null;
        this.apkInfo = null;
        this.hsInfo = null;
    }

    public RoundRecommentItem(String imageUrl, String firstLine, String secondLine, int type, String itemID, ActionBarInfo actionBarInfo, ExtraReportKV report, int popTime, float durationTime, AppInfo apkInfo, HalfScreenInfo hsInfo) {
        // These nulls are overwritten a few lines later by the arguments, so each field ends up
        // holding the caller's reference as given.
        this.actionBarInfo = null;
        this.apkInfo = null;
        this.hsInfo = null;
        this.imageUrl = imageUrl;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.type = type;
        this.itemID = itemID;
        this.actionBarInfo = actionBarInfo;
        this.report = report;
        this.popTime = popTime;
        this.durationTime = durationTime;
        this.apkInfo = apkInfo;
        this.hsInfo = hsInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 0);
        }
        if (this.firstLine != null) {
            jceOutputStream.write(this.firstLine, 1);
        }
        if (this.secondLine != null) {
            jceOutputStream.write(this.secondLine, 2);
        }
        jceOutputStream.write(this.type, 3);
        if (this.itemID != null) {
            jceOutputStream.write(this.itemID, 4);
        }
        if (this.actionBarInfo != null) {
            jceOutputStream.write(this.actionBarInfo, 5);
        }
        if (this.report != null) {
            jceOutputStream.write(this.report, 6);
        }
        jceOutputStream.write(this.popTime, 7);
        // popTime and durationTime are primitives and always written, so 0 and 0.0f still go on
        // the wire.
        jceOutputStream.write(this.durationTime, 8);
        if (this.apkInfo != null) {
            jceOutputStream.write(this.apkInfo, 9);
        }
        if (this.hsInfo != null) {
            jceOutputStream.write(this.hsInfo, 10);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // For example, a stream holding only tag 3 with value 2 leaves type at 2, popTime and
        // durationTime at their prior values, and every string and struct field null.
        this.imageUrl = jceInputStream.readString(0, false);
        this.firstLine = jceInputStream.readString(1, false);
        this.secondLine = jceInputStream.readString(2, false);
        this.type = jceInputStream.read(this.type, 3, false);
        this.itemID = jceInputStream.readString(4, false);
        this.actionBarInfo = (ActionBarInfo) jceInputStream.read(cache_actionBarInfo, 5, false);
        this.report = (ExtraReportKV) jceInputStream.read(cache_report, 6, false);
        this.popTime = jceInputStream.read(this.popTime, 7, false);
        this.durationTime = jceInputStream.read(this.durationTime, 8, false);
        this.apkInfo = (AppInfo) jceInputStream.read(cache_apkInfo, 9, false);
        this.hsInfo = (HalfScreenInfo) jceInputStream.read(cache_hsInfo, 10, false);
    }
}
