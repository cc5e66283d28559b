/*
 * Bundles a DokiBaseLiteInfo, a title, a subtitle, a right-hand TextAction and a report event id
 * as JCE tags 0 to 4. Every member is written only when non-null and read back as optional, so
 * neither side requires any tag. Fields are declared alphabetically, but the tag numbers in
 * writeTo and readFrom define the wire order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedStarTrackInfo extends JceStruct {
    /**
     * Static templates shared by all instances. The reader uses them to know which struct types to
     * decode for tags 0 and 3, and nothing here modifies them.
     */
    static DokiBaseLiteInfo cache_dokiInfo = new DokiBaseLiteInfo();
    static TextAction cache_rightAction = new TextAction();
    public DokiBaseLiteInfo dokiInfo = null;
    public TextAction rightAction = null;
    public String reportEventId = "";
    public String subTitle = "";
    public String title = "";

    public FeedStarTrackInfo() {
    }

    public FeedStarTrackInfo(DokiBaseLiteInfo dokiInfo, String title, String subTitle, TextAction rightAction, String reportEventId) {
        this.dokiInfo = dokiInfo;
        this.title = title;
        this.subTitle = subTitle;
        this.rightAction = rightAction;
        this.reportEventId = reportEventId;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dokiInfo != null) {
            jceOutputStream.write(this.dokiInfo, 0);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 2);
        }
        if (this.rightAction != null) {
            jceOutputStream.write(this.rightAction, 3);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 4);
        }
    }

    /**
     * Reads tags in ascending order, matching writeTo, and casts each result taken from the cached
     * templates back to its concrete type.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.dokiInfo = (DokiBaseLiteInfo) jceInputStream.read(cache_dokiInfo, 0, false);
        this.title = jceInputStream.readString(1, false);
        this.subTitle = jceInputStream.readString(2, false);
        this.rightAction = (TextAction) jceInputStream.read(cache_rightAction, 3, false);
        this.reportEventId = jceInputStream.readString(4, false);
    }
}
