/*
 * Describes a recommendation block built from a poster list, a message with its colour, several
 * image URLs, an action bar and two report key-value records, and serializes it with JCE tags 0 to
 * 8. The static cache objects are type templates that readFrom hands to the decoder, so it knows
 * what to build for list elements and nested structs. writeTo and readFrom use the same tag
 * numbers, which keeps the two sides in step, and readFrom replaces every field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SpokesPersonRecommend extends JceStruct {
    /**
     * The single placeholder Poster, added in the static block, tells the decoder the element type
     * of the list at tag 0.
     */
    static ArrayList<Poster> cache_posterList = new ArrayList();
    static ActionBarInfo cache_actionBar;
    static ExtraReportKV cache_reportInfo;
    static ExtraReportKV cache_spokesPersonReportInfo;
    public ActionBarInfo actionBar;
    public String bgImageUrl;
    public String message;
    public String messageColor;
    public ArrayList<Poster> posterList;
    public ExtraReportKV reportInfo;
    public ExtraReportKV spokesPersonReportInfo;
    public String spokesPersonBGImageUrl;
    public String spokesPersonImageUrl;

    static {
        cache_posterList.add(new Poster());
        cache_actionBar = new ActionBarInfo();
        cache_reportInfo = new ExtraReportKV();
        cache_spokesPersonReportInfo = new ExtraReportKV();
    }

    /**
     * Strings start as empty text and the list and structs start as null, so writeTo skips tags 6
     * to 8 on a fresh object, while tag 0 is still passed to the stream.
     */
    public SpokesPersonRecommend() {
        this.posterList = null;
        this.message = "";
        this.messageColor = "";
        this.spokesPersonImageUrl = "";
        this.spokesPersonBGImageUrl = "";
        this.bgImageUrl = "";
        this.actionBar = null;
        this.reportInfo = null;
        this.spokesPersonReportInfo = null;
    }

    public SpokesPersonRecommend(ArrayList<Poster> posterList, String message, String messageColor, String spokesPersonImageUrl, String spokesPersonBGImageUrl, String bgImageUrl, ActionBarInfo actionBar, ExtraReportKV reportInfo, ExtraReportKV spokesPersonReportInfo) {
        this.posterList = null;
        this.message = "";
        this.messageColor = "";
        this.spokesPersonImageUrl = "";
        this.spokesPersonBGImageUrl = "";
        this.bgImageUrl = "";
        this.actionBar = null;
        this.reportInfo = null;
        this.spokesPersonReportInfo = null;
        this.posterList = posterList;
        this.message = message;
        this.messageColor = messageColor;
        this.spokesPersonImageUrl = spokesPersonImageUrl;
        this.spokesPersonBGImageUrl = spokesPersonBGImageUrl;
        this.bgImageUrl = bgImageUrl;
        this.actionBar = actionBar;
        this.reportInfo = reportInfo;
        this.spokesPersonReportInfo = spokesPersonReportInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The poster list is written with no null check, unlike every later field; this matches
        // tag 0 being the one tag that readFrom requires.
        jceOutputStream.write(this.posterList, 0);
        if (this.message != null) {
            jceOutputStream.write(this.message, 1);
        }
        if (this.messageColor != null) {
            jceOutputStream.write(this.messageColor, 2);
        }
        if (this.spokesPersonImageUrl != null) {
            jceOutputStream.write(this.spokesPersonImageUrl, 3);
        }
        if (this.spokesPersonBGImageUrl != null) {
            jceOutputStream.write(this.spokesPersonBGImageUrl, 4);
        }
        if (this.bgImageUrl != null) {
            jceOutputStream.write(this.bgImageUrl, 5);
        }
        // The three nested structs are written only when set; decoding builds them from the
        // matching cache templates at tags 6 to 8.
        if (this.actionBar != null) {
            jceOutputStream.write(this.actionBar, 6);
        }
        if (this.reportInfo != null) {
            jceOutputStream.write(this.reportInfo, 7);
        }
        if (this.spokesPersonReportInfo != null) {
            jceOutputStream.write(this.spokesPersonReportInfo, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so input without it makes the read fail; tags 1 to 8 are optional,
        // and a missing one leaves its field null.
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 0, true);
        this.message = jceInputStream.readString(1, false);
        this.messageColor = jceInputStream.readString(2, false);
        this.spokesPersonImageUrl = jceInputStream.readString(3, false);
        this.spokesPersonBGImageUrl = jceInputStream.readString(4, false);
        this.bgImageUrl = jceInputStream.readString(5, false);
        this.actionBar = (ActionBarInfo) jceInputStream.read(cache_actionBar, 6, false);
        this.reportInfo = (ExtraReportKV) jceInputStream.read(cache_reportInfo, 7, false);
        this.spokesPersonReportInfo = (ExtraReportKV) jceInputStream.read(cache_spokesPersonReportInfo, 8, false);
    }
}
