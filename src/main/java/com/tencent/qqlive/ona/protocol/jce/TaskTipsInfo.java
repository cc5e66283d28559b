/*
 * Describes a task tip as JCE tags 0 to 10: a UI type, title texts, image URLs, an H5 link, a
 * nested Action, a right-hand ActionBarInfo, reporting strings and a left icon position. writeTo
 * writes the two ints at tags 0 and 10 unconditionally and writes each reference field only when
 * it is non-null. readFrom requires only tag 0, so every other field may be absent in the input.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TaskTipsInfo extends JceStruct {
    /**
     * Static prototypes handed to the reader for tags 6 and 9 so it knows which struct type to
     * decode; every instance shares them.
     */
    static Action cache_action = new Action();
    static ActionBarInfo cache_rightButton = new ActionBarInfo();
    public Action action = null;
    public String bgImgUrl = "";
    public String h5Url = "";
    public int leftIconPosition = 0;
    public String leftIconImgUrl = "";
    public ActionBarInfo rightButton = null;
    public String reportKey = "";
    public String reportParams = "";
    public String subTitle = "";
    public String title = "";
    public int uiType = 0;

    public TaskTipsInfo() {
    }

    public TaskTipsInfo(int uiType, String title, String subTitle, String leftIconImgUrl, String bgImgUrl, String h5Url, Action action, String reportKey, String reportParams, ActionBarInfo rightButton, int leftIconPosition) {
        this.uiType = uiType;
        this.title = title;
        this.subTitle = subTitle;
        this.leftIconImgUrl = leftIconImgUrl;
        this.bgImgUrl = bgImgUrl;
        this.h5Url = h5Url;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.rightButton = rightButton;
        this.leftIconPosition = leftIconPosition;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiType, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 2);
        }
        if (this.leftIconImgUrl != null) {
            jceOutputStream.write(this.leftIconImgUrl, 3);
        }
        if (this.bgImgUrl != null) {
            jceOutputStream.write(this.bgImgUrl, 4);
        }
        if (this.h5Url != null) {
            jceOutputStream.write(this.h5Url, 5);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 6);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 7);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 8);
        }
        if (this.rightButton != null) {
            jceOutputStream.write(this.rightButton, 9);
        }
        jceOutputStream.write(this.leftIconPosition, 10);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // uiType is the one required field, so decoding fails when tag 0 is missing rather than
        // falling back to the value passed in.
        this.uiType = jceInputStream.read(this.uiType, 0, true);
        this.title = jceInputStream.readString(1, false);
        this.subTitle = jceInputStream.readString(2, false);
        this.leftIconImgUrl = jceInputStream.readString(3, false);
        this.bgImgUrl = jceInputStream.readString(4, false);
        this.h5Url = jceInputStream.readString(5, false);
        this.action = (Action) jceInputStream.read(cache_action, 6, false);
        this.reportKey = jceInputStream.readString(7, false);
        this.reportParams = jceInputStream.readString(8, false);
        this.rightButton = (ActionBarInfo) jceInputStream.read(cache_rightButton, 9, false);
        // Passing the current leftIconPosition as the default means an absent tag 10 leaves the
        // field at its prior value, 0 for a freshly built object.
        this.leftIconPosition = jceInputStream.read(this.leftIconPosition, 10, false);
    }
}
