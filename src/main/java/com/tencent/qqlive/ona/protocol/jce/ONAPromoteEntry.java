/*
 * Describes one promotion entry: a type code, a Poster, an optional click Action, a UIStyle, a
 * more flag, a subheading, game download app data, a placeholder boolean and a title colour.
 * writeTo and readFrom use JCE tags 0 to 8 in the constructor's argument order. type and poster
 * are required on read and always written. The remaining fields are optional: reference fields are
 * skipped on write when null, while the int and the boolean are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAPromoteEntry extends JceStruct {
    /**
     * The four static instances are type templates that readFrom hands to the stream for tags 6,
     * 2, 1 and 3.
     */
    static GameDownloadItemData cache_appInfo = new GameDownloadItemData();
    static Action cache_action = new Action();
    static Poster cache_poster = new Poster();
    static UIStyle cache_uiStyle = new UIStyle();
    public GameDownloadItemData appInfo = null;
    public Action action = null;
    /**
     * isCanPlaceHoler sits at tag 7 and is read with its current value as the default. On a fresh
     * object it therefore stays false when the tag is absent.
     */
    public boolean isCanPlaceHoler = false;
    public Poster poster = null;
    public String titleColor = "";
    public UIStyle uiStyle = null;
    public int moreFlag = 0;
    public String subHead = "";
    public int type = 0;

    public ONAPromoteEntry() {
    }

    public ONAPromoteEntry(int type, Poster poster, Action action, UIStyle uiStyle, int moreFlag, String subHead, GameDownloadItemData appInfo, boolean isCanPlaceHoler, String titleColor) {
        this.type = type;
        this.poster = poster;
        this.action = action;
        this.uiStyle = uiStyle;
        this.moreFlag = moreFlag;
        this.subHead = subHead;
        this.appInfo = appInfo;
        this.isCanPlaceHoler = isCanPlaceHoler;
        this.titleColor = titleColor;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.poster, 1);
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.uiStyle != null) {
            jceOutputStream.write(this.uiStyle, 3);
        }
        jceOutputStream.write(this.moreFlag, 4);
        if (this.subHead != null) {
            jceOutputStream.write(this.subHead, 5);
        }
        if (this.appInfo != null) {
            jceOutputStream.write(this.appInfo, 6);
        }
        jceOutputStream.write(this.isCanPlaceHoler, 7);
        if (this.titleColor != null) {
            jceOutputStream.write(this.titleColor, 8);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.poster = (Poster) jceInputStream.read(cache_poster, 1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.uiStyle = (UIStyle) jceInputStream.read(cache_uiStyle, 3, false);
        this.moreFlag = jceInputStream.read(this.moreFlag, 4, false);
        this.subHead = jceInputStream.readString(5, false);
        this.appInfo = (GameDownloadItemData) jceInputStream.read(cache_appInfo, 6, false);
        this.isCanPlaceHoler = jceInputStream.read(this.isCanPlaceHoler, 7, false);
        this.titleColor = jceInputStream.readString(8, false);
    }
}
