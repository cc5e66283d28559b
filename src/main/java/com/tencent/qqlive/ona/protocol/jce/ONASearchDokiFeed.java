/*
 * Carries one search feed entry as a JCE struct: a title, optional tag text, image URLs, video
 * poster, action, report data and a time value. writeTo emits each field under a fixed tag from 0
 * to 6, and readFrom reads the same tags in the same ascending order, so the tag numbers must stay
 * identical in both methods. The static cache_ objects are shared type templates that the reader
 * uses to know what to decode for each struct or list tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchDokiFeed extends JceStruct {
    static IconTagText cache_tagTexts = new IconTagText();
    static ArrayList<String> cache_imageUrls = new ArrayList<String>();
    static SimplePoster cache_videoPoster;
    static Action cache_action;
    static ExtraReportKV cache_report;
    public String title = "";
    public IconTagText tagTexts = null;
    public ArrayList<String> imageUrls = null;
    public SimplePoster videoPoster = null;
    public Action action = null;
    public ExtraReportKV report = null;
    public long time = 0;

    static {
        // The single empty string marks tag 2 as a list of strings for the reader.
        cache_imageUrls.add("");
        cache_videoPoster = new SimplePoster();
        cache_action = new Action();
        cache_report = new ExtraReportKV();
    }

    public ONASearchDokiFeed() {
    }

    public ONASearchDokiFeed(String title, IconTagText tagTexts, ArrayList<String> imageUrls, SimplePoster videoPoster, Action action, ExtraReportKV report, long time) {
        this.title = title;
        this.tagTexts = tagTexts;
        this.imageUrls = imageUrls;
        this.videoPoster = videoPoster;
        this.action = action;
        this.report = report;
        this.time = time;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Title is written with no null check, which matches its required read at tag 0 in
        // readFrom.
        jceOutputStream.write(this.title, 0);
        IconTagText iconTagText = this.tagTexts;
        // Null optional fields are skipped, so a feed that lacks only tag text emits tags 0 and 2
        // to 6, with tag 1 absent.
        if (iconTagText != null) {
            jceOutputStream.write(iconTagText, 1);
        }
        ArrayList<String> imageUrls = this.imageUrls;
        if (imageUrls != null) {
            jceOutputStream.write(imageUrls, 2);
        }
        SimplePoster simplePoster = this.videoPoster;
        if (simplePoster != null) {
            jceOutputStream.write(simplePoster, 3);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 4);
        }
        ExtraReportKV extraReportKV = this.report;
        if (extraReportKV != null) {
            jceOutputStream.write(extraReportKV, 5);
        }
        jceOutputStream.write(this.time, 6);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.tagTexts = (IconTagText) jceInputStream.read(cache_tagTexts, 1, false);
        this.imageUrls = (ArrayList) jceInputStream.read(cache_imageUrls, 2, false);
        this.videoPoster = (SimplePoster) jceInputStream.read(cache_videoPoster, 3, false);
        this.action = (Action) jceInputStream.read(cache_action, 4, false);
        this.report = (ExtraReportKV) jceInputStream.read(cache_report, 5, false);
        // Passing the current time as the default keeps that value, 0 on a new instance, when tag
        // 6 is absent.
        this.time = jceInputStream.read(this.time, 6, false);
    }
}
