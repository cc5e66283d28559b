/*
 * Holds the content of a star banner in search results: a name, a byte banner type, intro text,
 * left and right title/number pairs, several image URLs, two Action structs and report strings.
 * writeTo emits them under JCE tags 0 to 14 in ascending order, and readFrom reads the same tags
 * in the same order. Tags 0 and 1 are required on read, while tags 2 to 14 are optional and are
 * skipped on write when null. The two static Action templates tell the reader which struct type
 * tags 11 and 12 contain.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASearchStarBanner extends JceStruct {
    /**
     * Separate templates are kept for action and rankAction even though both are of type Action.
     * There is no static block because neither template has list elements to fill in.
     */
    static Action cache_action = new Action();
    static Action cache_rankAction = new Action();
    public String starName = "";
    public byte bannerType = 0;
    public String intro = "";
    public String leftTitle = "";
    /**
     * The number-like values are held as String, so no parsing or range check happens in this
     * struct.
     */
    public String leftNum = "";
    public String rightTitle = "";
    public String rightNum = "";
    public String artAImageUrl = "";
    public String artBImageUrl = "";
    public String backgroundUrl = "";
    public String buttonUrl = "";
    public Action action = null;
    public Action rankAction = null;
    public String reportKey = "";
    public String reportParams = "";

    public ONASearchStarBanner() {
    }

    public ONASearchStarBanner(String starName, byte bannerType, String intro, String leftTitle, String leftNum, String rightTitle, String rightNum, String artAImageUrl, String artBImageUrl, String backgroundUrl, String buttonUrl, Action action, Action rankAction, String reportKey, String reportParams) {
        this.starName = starName;
        this.bannerType = bannerType;
        this.intro = intro;
        this.leftTitle = leftTitle;
        this.leftNum = leftNum;
        this.rightTitle = rightTitle;
        this.rightNum = rightNum;
        this.artAImageUrl = artAImageUrl;
        this.artBImageUrl = artBImageUrl;
        this.backgroundUrl = backgroundUrl;
        this.buttonUrl = buttonUrl;
        this.action = action;
        this.rankAction = rankAction;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // starName goes out with no null check, matching its required read at tag 0.
        jceOutputStream.write(this.starName, 0);
        // bannerType is a byte primitive, so tag 1 is written on every call, and it is also
        // required on read.
        jceOutputStream.write(this.bannerType, 1);
        String intro = this.intro;
        if (intro != null) {
            // From tag 2 on, each field is written only if non-null. A default-constructed banner
            // has empty strings rather than null for tags 2 to 10, 13 and 14, so those tags are
            // emitted, while the null action and rankAction leave out tags 11 and 12.
            jceOutputStream.write(intro, 2);
        }
        String leftTitle = this.leftTitle;
        if (leftTitle != null) {
            jceOutputStream.write(leftTitle, 3);
        }
        String leftNum = this.leftNum;
        if (leftNum != null) {
            jceOutputStream.write(leftNum, 4);
        }
        String rightTitle = this.rightTitle;
        if (rightTitle != null) {
            jceOutputStream.write(rightTitle, 5);
        }
        String rightNum = this.rightNum;
        if (rightNum != null) {
            jceOutputStream.write(rightNum, 6);
        }
        String artAImageUrl = this.artAImageUrl;
        if (artAImageUrl != null) {
            jceOutputStream.write(artAImageUrl, 7);
        }
        String artBImageUrl = this.artBImageUrl;
        if (artBImageUrl != null) {
            jceOutputStream.write(artBImageUrl, 8);
        }
        String backgroundUrl = this.backgroundUrl;
        if (backgroundUrl != null) {
            jceOutputStream.write(backgroundUrl, 9);
        }
        String buttonUrl = this.buttonUrl;
        if (buttonUrl != null) {
            jceOutputStream.write(buttonUrl, 10);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 11);
        }
        Action rankAction = this.rankAction;
        if (rankAction != null) {
            jceOutputStream.write(rankAction, 12);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 13);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 14);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.starName = jceInputStream.readString(0, true);
        // The required flag means a stream lacking tag 1 fails to decode. The bannerType argument
        // here only tells the reader which type to read.
        this.bannerType = jceInputStream.read(this.bannerType, 1, true);
        this.intro = jceInputStream.readString(2, false);
        this.leftTitle = jceInputStream.readString(3, false);
        this.leftNum = jceInputStream.readString(4, false);
        this.rightTitle = jceInputStream.readString(5, false);
        this.rightNum = jceInputStream.readString(6, false);
        this.artAImageUrl = jceInputStream.readString(7, false);
        this.artBImageUrl = jceInputStream.readString(8, false);
        this.backgroundUrl = jceInputStream.readString(9, false);
        this.buttonUrl = jceInputStream.readString(10, false);
        // An absent tag 11 or 12 is allowed, and the cache templates only supply the Action type
        // for decoding.
        this.action = (Action) jceInputStream.read(cache_action, 11, false);
        this.rankAction = (Action) jceInputStream.read(cache_rankAction, 12, false);
        this.reportKey = jceInputStream.readString(13, false);
        this.reportParams = jceInputStream.readString(14, false);
    }
}
