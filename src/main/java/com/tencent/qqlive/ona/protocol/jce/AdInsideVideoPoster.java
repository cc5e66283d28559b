/*
 * Describes the poster shown for an in-video ad: an action button type, a title struct, a button
 * action, a screen click flag, a long video info struct, a skip duration and two skip text
 * strings. Tags 0 to 7 follow declaration order on both write and read, and every tag is optional
 * on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdInsideVideoPoster; its fields are those its callers use, tagged in declaration order.
 */
public final class AdInsideVideoPoster extends JceStruct {
    /**
     * Static prototypes for the structs at tags 1, 2 and 4, used by readFrom to decode them.
     */
    static AdInsideVideoTitle cache_titleInfo;
    static AdAction cache_buttonAction;
    static AdLongVideoInfo cache_longVideoInfo;
    public int actionButtonType = 0;
    public AdInsideVideoTitle titleInfo = null;
    public AdAction buttonAction = null;
    public boolean enableScreenClick = false;
    public AdLongVideoInfo longVideoInfo = null;
    public int skipAdDuration = 0;
    public String skipAdtitle = "";
    public String skipAdSubtitle = "";

    public AdInsideVideoPoster() {
    }

    static {
        cache_titleInfo = new AdInsideVideoTitle();
        cache_buttonAction = new AdAction();
        cache_longVideoInfo = new AdLongVideoInfo();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // actionButtonType, enableScreenClick and skipAdDuration are always written; the structs
        // and strings are written only when non-null.
        _os.write(this.actionButtonType, 0);
        if (this.titleInfo != null) {
            _os.write(this.titleInfo, 1);
        }
        if (this.buttonAction != null) {
            _os.write(this.buttonAction, 2);
        }
        _os.write(this.enableScreenClick, 3);
        if (this.longVideoInfo != null) {
            _os.write(this.longVideoInfo, 4);
        }
        _os.write(this.skipAdDuration, 5);
        if (this.skipAdtitle != null) {
            _os.write(this.skipAdtitle, 6);
        }
        if (this.skipAdSubtitle != null) {
            _os.write(this.skipAdSubtitle, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Primitive reads pass the current field value as the fallback, so a missing tag keeps
        // zero or false on a new instance.
        this.actionButtonType = _is.read(this.actionButtonType, 0, false);
        this.titleInfo = (AdInsideVideoTitle) _is.read((JceStruct) cache_titleInfo, 1, false);
        this.buttonAction = (AdAction) _is.read((JceStruct) cache_buttonAction, 2, false);
        this.enableScreenClick = _is.read(this.enableScreenClick, 3, false);
        this.longVideoInfo = (AdLongVideoInfo) _is.read((JceStruct) cache_longVideoInfo, 4, false);
        this.skipAdDuration = _is.read(this.skipAdDuration, 5, false);
        // skipAdtitle and skipAdSubtitle decode as strings at tags 6 and 7, and an absent tag is
        // treated as optional, not as an error.
        this.skipAdtitle = _is.readString(6, false);
        this.skipAdSubtitle = _is.readString(7, false);
    }
}
