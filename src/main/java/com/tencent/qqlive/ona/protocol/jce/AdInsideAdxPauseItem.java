/*
 * Bundles three nested structs, an AdxPauseOrderItem, a Poster and an AdInsideTitleInfo, into one
 * JCE struct at tags 0 to 2. Every field is optional: writeTo skips a null one and readFrom
 * returns null for a missing tag, so any subset of the three, including none, survives a write and
 * read unchanged in presence.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideAdxPauseItem extends JceStruct {
    static AdxPauseOrderItem cache_adxOrderItem;
    static Poster cache_poster;
    static AdInsideTitleInfo cache_titleInfo;
    public AdxPauseOrderItem adxOrderItem = null;
    public Poster poster = null;
    public AdInsideTitleInfo titleInfo = null;

    static {
        // These templates are shared by all instances and only fix the type decoded at each tag,
        // so reading never fills them in.
        cache_adxOrderItem = new AdxPauseOrderItem();
        cache_poster = new Poster();
        cache_titleInfo = new AdInsideTitleInfo();
    }

    public AdInsideAdxPauseItem() {
    }

    public AdInsideAdxPauseItem(AdxPauseOrderItem adxOrderItem, Poster poster, AdInsideTitleInfo titleInfo) {
        this.adxOrderItem = adxOrderItem;
        this.poster = poster;
        this.titleInfo = titleInfo;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.adxOrderItem != null) {
            _os.write((JceStruct) this.adxOrderItem, 0);
        }
        if (this.poster != null) {
            _os.write((JceStruct) this.poster, 1);
        }
        if (this.titleInfo != null) {
            _os.write((JceStruct) this.titleInfo, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.adxOrderItem = (AdxPauseOrderItem) _is.read((JceStruct) cache_adxOrderItem, 0, false);
        this.poster = (Poster) _is.read((JceStruct) cache_poster, 1, false);
        this.titleInfo = (AdInsideTitleInfo) _is.read((JceStruct) cache_titleInfo, 2, false);
    }
}
