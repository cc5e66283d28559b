/*
 * Wraps a list of star topics together with report strings and a style byte. writeTo serialises
 * them under Jce tags 0 to 3, and readFrom reads them back in the same order with every tag
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAStarHotTopicsInfo extends JceStruct {
    public ArrayList<StarTopicInfo> starTopics;
    public String reportKey;
    public String reportParams;
    public byte style;

    public ONAStarHotTopicsInfo() {
        this.starTopics = null;
        this.reportKey = "";
        this.reportParams = "";
        this.style = 0;
    }

    /**
     * Null arguments overwrite the defaults, so a null list or string leaves its tag out of
     * writeTo.
     */
    public ONAStarHotTopicsInfo(ArrayList<StarTopicInfo> starTopics, String reportKey, String reportParams, byte style) {
        this.starTopics = null;
        this.reportKey = "";
        this.reportParams = "";
        this.style = 0;
        this.starTopics = starTopics;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.style = style;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.starTopics != null) {
            jceOutputStream.write(this.starTopics, 0);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        // style is a byte and is always written, so a reader sees tag 3 even when its value is 0.
        jceOutputStream.write(this.style, 3);
    }

    /**
     * Holds one blank StarTopicInfo, added in the block below, as the element-type template for
     * tag 0.
     */
    static ArrayList<StarTopicInfo> cache_starTopics = new ArrayList<StarTopicInfo>();

    static {
        StarTopicInfo tmp = new StarTopicInfo();
        cache_starTopics.add(tmp);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.starTopics = (ArrayList) jceInputStream.read(cache_starTopics, 0, false);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        // If tag 3 is absent, style keeps its current value (0 on a new object).
        this.style = jceInputStream.read(this.style, 3, false);
    }
}
