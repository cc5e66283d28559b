/*
 * Describes one star support entry and round-trips it through JCE tags 0 to 4. The entry holds a
 * config identifier, a star identifier, a title, header text and a color string kept as JSON text.
 * The identifiers at tags 0 and 1 are read as required; the three display strings are optional and
 * are left out of the stream when null. It is the element type that StarSupportConfig decodes its
 * list into.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarSupportDMInfo extends JceStruct {
    public String starSupportHeaderText;
    public String strColorInfoJson;
    public String strTitle;
    public String supportConfigId;
    public String supportStarId;

    public StarSupportDMInfo() {
        this.supportConfigId = "";
        this.supportStarId = "";
        this.strTitle = "";
        this.starSupportHeaderText = "";
        this.strColorInfoJson = "";
    }

    public StarSupportDMInfo(String supportConfigId, String supportStarId, String strTitle, String starSupportHeaderText, String strColorInfoJson) {
        this.supportConfigId = "";
        this.supportStarId = "";
        this.strTitle = "";
        this.starSupportHeaderText = "";
        this.strColorInfoJson = "";
        this.supportConfigId = supportConfigId;
        this.supportStarId = supportStarId;
        this.strTitle = strTitle;
        this.starSupportHeaderText = starSupportHeaderText;
        this.strColorInfoJson = strColorInfoJson;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both identifiers go to the encoder unchecked, so a null here reaches write instead of
        // being skipped the way tags 2 to 4 are.
        jceOutputStream.write(this.supportConfigId, 0);
        jceOutputStream.write(this.supportStarId, 1);
        if (this.strTitle != null) {
            jceOutputStream.write(this.strTitle, 2);
        }
        if (this.starSupportHeaderText != null) {
            jceOutputStream.write(this.starSupportHeaderText, 3);
        }
        if (this.strColorInfoJson != null) {
            jceOutputStream.write(this.strColorInfoJson, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.supportConfigId = jceInputStream.readString(0, true);
        this.supportStarId = jceInputStream.readString(1, true);
        this.strTitle = jceInputStream.readString(2, false);
        this.starSupportHeaderText = jceInputStream.readString(3, false);
        this.strColorInfoJson = jceInputStream.readString(4, false);
    }
}
