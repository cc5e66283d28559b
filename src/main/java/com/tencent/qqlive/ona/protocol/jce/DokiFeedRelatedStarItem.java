/*
 * One related-star card in a feed: a lite info struct, circle statistics, two text-action buttons,
 * a follow data key and report fields. All seven fields are references, so writeTo emits each of
 * tags 0 to 6 only when non-null, and readFrom reads them all as optional. Tag 1 nests
 * DokiFeedCircleInfo, so its own tag layout applies inside that field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiFeedRelatedStarItem extends JceStruct {
    static DokiBaseLiteInfo cache_starDoki = new DokiBaseLiteInfo();
    static DokiFeedCircleInfo cache_circleInfo = new DokiFeedCircleInfo();
    /**
     * The two buttons share the TextAction type but keep separate samples; only tags 2 and 3 tell
     * them apart on the wire.
     */
    static TextAction cache_followBtn = new TextAction();
    static TextAction cache_goDokiBtn = new TextAction();
    public DokiFeedCircleInfo circleInfo;
    public TextAction followBtn;
    public String followDataKey;
    public TextAction goDokiBtn;
    public DokiBaseLiteInfo starDoki;
    public String reportKey;
    public String reportParams;

    public DokiFeedRelatedStarItem() {
        this.starDoki = null;
        this.circleInfo = null;
        this.followBtn = null;
        this.goDokiBtn = null;
        this.followDataKey = "";
        this.reportKey = "";
        this.reportParams = "";
    }

    public DokiFeedRelatedStarItem(DokiBaseLiteInfo starDoki, DokiFeedCircleInfo circleInfo, TextAction followBtn, TextAction goDokiBtn, String followDataKey, String reportKey, String reportParams) {
        this.starDoki = starDoki;
        this.circleInfo = circleInfo;
        this.followBtn = followBtn;
        this.goDokiBtn = goDokiBtn;
        this.followDataKey = followDataKey;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    /**
     * A default-constructed item writes only tags 4 to 6, as empty strings, because its four
     * struct fields start null.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.starDoki != null) {
            _os.write(this.starDoki, 0);
        }
        if (this.circleInfo != null) {
            _os.write(this.circleInfo, 1);
        }
        if (this.followBtn != null) {
            _os.write(this.followBtn, 2);
        }
        if (this.goDokiBtn != null) {
            _os.write(this.goDokiBtn, 3);
        }
        if (this.followDataKey != null) {
            _os.write(this.followDataKey, 4);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 5);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 6);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.starDoki = (DokiBaseLiteInfo) _is.read(cache_starDoki, 0, false);
        this.circleInfo = (DokiFeedCircleInfo) _is.read(cache_circleInfo, 1, false);
        // followBtn and goDokiBtn differ only by tag number, so swapping 2 and 3 here would swap
        // the buttons.
        this.followBtn = (TextAction) _is.read(cache_followBtn, 2, false);
        this.goDokiBtn = (TextAction) _is.read(cache_goDokiBtn, 3, false);
        this.followDataKey = _is.readString(4, false);
        this.reportKey = _is.readString(5, false);
        this.reportParams = _is.readString(6, false);
    }
}
