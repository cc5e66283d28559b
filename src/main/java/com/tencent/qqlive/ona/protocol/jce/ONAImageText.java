/*
 * Pairs a required Poster with an optional ActionBarInfo, an optional Action, report strings, a
 * uiType number and a title, and moves them through JCE tags 0 to 6. writeTo skips null optional
 * objects and strings but always writes uiType. readFrom requires only the Poster at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAImageText extends JceStruct {
    /**
     * Static prototypes that readFrom hands to the decoder to choose the struct type for tags 0 to
     * 2; every instance shares them.
     */
    static ActionBarInfo cache_jumpInfo = new ActionBarInfo();
    static Poster cache_poster = new Poster();
    static Action cache_action = new Action();
    public ActionBarInfo jumpInfo = null;
    public Poster poster = null;
    public Action action = null;
    public String reportKey = "";
    public String reportParams = "";
    public int uiType = 0;
    public String title = "";

    public ONAImageText() { }

    public ONAImageText(Poster poster, ActionBarInfo jumpInfo, Action action, String reportKey, String reportParams, int uiType, String title) {
        this.poster = poster;
        this.jumpInfo = jumpInfo;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.uiType = uiType;
        this.title = title;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        if (this.jumpInfo != null) {
            jceOutputStream.write(this.jumpInfo, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
        jceOutputStream.write(this.uiType, 5);
        if (this.title != null) {
            jceOutputStream.write(this.title, 6);
        }
    }

    /**
     * Tags must match writeTo one for one; a stream lacking the Poster at tag 0 fails to decode.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.jumpInfo = (ActionBarInfo) jceInputStream.read(cache_jumpInfo, 1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
        // uiType falls back to its current value when tag 5 is absent; on a freshly built object
        // that value is 0.
        this.uiType = jceInputStream.read(this.uiType, 5, false);
        this.title = jceInputStream.readString(6, false);
    }
}
