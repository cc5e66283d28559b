/*
 * Holds a title with its color and an optional action, serialized as a JCE struct under tags 0 to
 * 2. The title is always written and is required on read. The color and action are optional and
 * are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAThemeTitlePoster extends JceStruct {
    /**
     * Type template the decoder uses for the action at tag 2.
     */
    static Action cache_action = new Action();
    public Action action;
    public String title;
    public String titleColor;

    public ONAThemeTitlePoster() {
        this.title = "";
        this.titleColor = "";
        this.action = null;
    }

    public ONAThemeTitlePoster(String title, String titleColor, Action action) {
        this.title = "";
        this.titleColor = "";
        this.action = null;
        this.title = title;
        this.titleColor = titleColor;
        this.action = action;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.title, 0);
        if (this.titleColor != null) {
            _os.write(this.titleColor, 1);
        }
        if (this.action != null) {
            _os.write(this.action, 2);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Required: decoding fails when tag 0 is missing.
        this.title = _is.readString(0, true);
        this.titleColor = _is.readString(1, false);
        this.action = (Action) _is.read(cache_action, 2, false);
    }
}
