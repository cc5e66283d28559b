/*
 * Holds the data of one activity entry and moves it to and from a JCE byte stream. writeTo emits
 * each field under a fixed numeric tag from 0 to 13, and readFrom reads the same tags back into
 * the fields. The static cache_ objects are built once when the class loads and are passed to the
 * reader as type templates for the list and Action fields, so every instance shares them. The tag
 * numbers are the wire contract: writer and reader must agree on them, and changing one breaks the
 * exchange with the other side.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiActivityInfo extends JceStruct {
    /**
     * Template lists for tags 4 and 10. The static block gives each one a single empty string so
     * the reader has an element whose type it can use when decoding.
     */
    static ArrayList<String> cache_durationBgColors;
    static ArrayList<String> cache_processColors;
    static Action cache_activityAction;
    public int activityType = 0;
    public String frontImage = "";
    public String bgImage = "";
    public String durationTips = "";
    public ArrayList<String> durationBgColors = null;
    public String title = "";
    public String subTitle = "";
    public String hintTips = "";
    public long requireTotalCount = 0;
    public long curJoinCount = 0;
    public ArrayList<String> processColors = null;
    public Action activityAction = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_durationBgColors = new ArrayList<>();
        cache_durationBgColors.add("");
        cache_processColors = new ArrayList<>();
        cache_processColors.add("");
        cache_activityAction = new Action();
    }

    public ONADokiActivityInfo() {
    }

    /**
     * Stores each argument as given, so the two lists and the Action are the caller's own objects,
     * not copies.
     */
    public ONADokiActivityInfo(int activityType, String frontImage, String bgImage, String durationTips, ArrayList<String> durationBgColors, String title, String subTitle, String hintTips, long requireTotalCount, long curJoinCount, ArrayList<String> processColors, Action activityAction, String reportKey, String reportParams) {
        this.activityType = activityType;
        this.frontImage = frontImage;
        this.bgImage = bgImage;
        this.durationTips = durationTips;
        this.durationBgColors = durationBgColors;
        this.title = title;
        this.subTitle = subTitle;
        this.hintTips = hintTips;
        this.requireTotalCount = requireTotalCount;
        this.curJoinCount = curJoinCount;
        this.processColors = processColors;
        this.activityAction = activityAction;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // activityType, requireTotalCount and curJoinCount are primitives and are always written.
        // Every reference field is skipped when null, so its tag is absent from the stream.
        jceOutputStream.write(this.activityType, 0);
        if (this.frontImage != null) {
            jceOutputStream.write(this.frontImage, 1);
        }
        if (this.bgImage != null) {
            jceOutputStream.write(this.bgImage, 2);
        }
        if (this.durationTips != null) {
            jceOutputStream.write(this.durationTips, 3);
        }
        if (this.durationBgColors != null) {
            jceOutputStream.write(this.durationBgColors, 4);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 5);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 6);
        }
        if (this.hintTips != null) {
            jceOutputStream.write(this.hintTips, 7);
        }
        jceOutputStream.write(this.requireTotalCount, 8);
        jceOutputStream.write(this.curJoinCount, 9);
        if (this.processColors != null) {
            jceOutputStream.write(this.processColors, 10);
        }
        if (this.activityAction != null) {
            jceOutputStream.write(this.activityAction, 11);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 12);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 13);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is the only one read with the required flag; every other read passes false. The
        // primitive reads pass the field's current value as the default for a missing tag.
        this.activityType = jceInputStream.read(this.activityType, 0, true);
        this.frontImage = jceInputStream.readString(1, false);
        this.bgImage = jceInputStream.readString(2, false);
        this.durationTips = jceInputStream.readString(3, false);
        // The raw ArrayList cast is unchecked; the element type comes from the template's single
        // string.
        this.durationBgColors = (ArrayList) jceInputStream.read(cache_durationBgColors, 4, false);
        this.title = jceInputStream.readString(5, false);
        this.subTitle = jceInputStream.readString(6, false);
        this.hintTips = jceInputStream.readString(7, false);
        this.requireTotalCount = jceInputStream.read(this.requireTotalCount, 8, false);
        this.curJoinCount = jceInputStream.read(this.curJoinCount, 9, false);
        this.processColors = (ArrayList) jceInputStream.read(cache_processColors, 10, false);
        this.activityAction = (Action) jceInputStream.read(cache_activityAction, 11, false);
        this.reportKey = jceInputStream.readString(12, false);
        this.reportParams = jceInputStream.readString(13, false);
    }
}
