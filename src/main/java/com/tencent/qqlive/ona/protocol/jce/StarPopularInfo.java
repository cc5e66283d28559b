/*
 * Holds one star entry of a popularity ranking and moves it through JCE. writeTo writes the seven
 * fields under tags 0 to 6, and readFrom reads them back from the same tags. The two support
 * identifiers at tags 0 and 1 are written without a check and read as required. The name, color,
 * header URL and tail strings are optional and are skipped on write when null. It is the element
 * type of the ranked list in the rank response.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarPopularInfo extends JceStruct {
    /**
     * Read with its current value as the fallback, so a missing tag 5 leaves it at 0L for a
     * freshly built instance.
     */
    public long popularValue;
    public String popularValueTail;
    public String starHeaderUrl;
    public String starName;
    public String starNameColor;
    public String supportConfigId;
    public String supportStarId;

    public StarPopularInfo() {
        this.supportConfigId = "";
        this.supportStarId = "";
        this.starName = "";
        this.starNameColor = "";
        this.starHeaderUrl = "";
        this.popularValue = 0L;
        this.popularValueTail = "";
    }

    public StarPopularInfo(String supportConfigId, String supportStarId, String starName, String starNameColor, String starHeaderUrl, long popularValue, String popularValueTail) {
        this.supportConfigId = "";
        this.supportStarId = "";
        this.starName = "";
        this.starNameColor = "";
        this.starHeaderUrl = "";
        this.popularValue = 0L;
        this.popularValueTail = "";
        this.supportConfigId = supportConfigId;
        this.supportStarId = supportStarId;
        this.starName = starName;
        this.starNameColor = starNameColor;
        this.starHeaderUrl = starHeaderUrl;
        this.popularValue = popularValue;
        this.popularValueTail = popularValueTail;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The encoder is handed these two identifiers even when null, unlike the guarded strings
        // at tags 2, 3, 4 and 6.
        jceOutputStream.write(this.supportConfigId, 0);
        jceOutputStream.write(this.supportStarId, 1);
        if (this.starName != null) {
            jceOutputStream.write(this.starName, 2);
        }
        if (this.starNameColor != null) {
            jceOutputStream.write(this.starNameColor, 3);
        }
        if (this.starHeaderUrl != null) {
            jceOutputStream.write(this.starHeaderUrl, 4);
        }
        jceOutputStream.write(this.popularValue, 5);
        if (this.popularValueTail != null) {
            jceOutputStream.write(this.popularValueTail, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.supportConfigId = jceInputStream.readString(0, true);
        this.supportStarId = jceInputStream.readString(1, true);
        this.starName = jceInputStream.readString(2, false);
        this.starNameColor = jceInputStream.readString(3, false);
        this.starHeaderUrl = jceInputStream.readString(4, false);
        this.popularValue = jceInputStream.read(this.popularValue, 5, false);
        this.popularValueTail = jceInputStream.readString(6, false);
    }
}
