/*
 * Holds a color configuration: an id, a title, a JSON text payload, an integer lowVipDegree, and
 * four more strings for a picture, an animation address, a dialog image address and default tips,
 * as JCE tags 0 to 7. Only the id at tag 0 is written without a null check and required on read.
 * The seven other fields are optional: strings are skipped when null, and the int is always
 * written. Every field is a primitive or a string, so no static type templates are needed.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMColorConfig extends JceStruct {
    public String defaultTips;
    public String dialogImageUrl;
    public int lowVipDegree;
    public String lowVipDegreePic;
    public String lottieUrl;
    public String strColorConfigId;
    public String strColorInfoJson;
    public String strTitle;

    public DMColorConfig() {
        this.strColorConfigId = "";
        this.strTitle = "";
        this.strColorInfoJson = "";
        this.lowVipDegree = 0;
        this.lowVipDegreePic = "";
        this.lottieUrl = "";
        this.dialogImageUrl = "";
        this.defaultTips = "";
    }

    /**
     * Every argument, in tag order 0 to 7, replaces its "" or 0 default. A null string passes
     * through unchanged and drops that tag from the written stream.
     */
    public DMColorConfig(String strColorConfigId, String strTitle, String strColorInfoJson, int lowVipDegree, String lowVipDegreePic, String lottieUrl, String dialogImageUrl, String defaultTips) {
        this.strColorConfigId = "";
        this.strTitle = "";
        this.strColorInfoJson = "";
        this.lowVipDegree = 0;
        this.lowVipDegreePic = "";
        this.lottieUrl = "";
        this.dialogImageUrl = "";
        this.defaultTips = "";
        this.strColorConfigId = strColorConfigId;
        this.strTitle = strTitle;
        this.strColorInfoJson = strColorInfoJson;
        this.lowVipDegree = lowVipDegree;
        this.lowVipDegreePic = lowVipDegreePic;
        this.lottieUrl = lottieUrl;
        this.dialogImageUrl = dialogImageUrl;
        this.defaultTips = defaultTips;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // The id has no null check, matching the required read of tag 0, so it must be non-null
        // before writing.
        jceOutputStream.write(this.strColorConfigId, 0);
        if (this.strTitle != null) {
            jceOutputStream.write(this.strTitle, 1);
        }
        if (this.strColorInfoJson != null) {
            jceOutputStream.write(this.strColorInfoJson, 2);
        }
        // lowVipDegree is always written, even when 0, because primitives have no null state.
        jceOutputStream.write(this.lowVipDegree, 3);
        if (this.lowVipDegreePic != null) {
            jceOutputStream.write(this.lowVipDegreePic, 4);
        }
        if (this.lottieUrl != null) {
            jceOutputStream.write(this.lottieUrl, 5);
        }
        if (this.dialogImageUrl != null) {
            jceOutputStream.write(this.dialogImageUrl, 6);
        }
        if (this.defaultTips != null) {
            jceOutputStream.write(this.defaultTips, 7);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is required; decoding fails without it, while tags 1 to 7 may be missing.
        this.strColorConfigId = jceInputStream.readString(0, true);
        this.strTitle = jceInputStream.readString(1, false);
        // The JSON text is read as a plain string; this class never parses it.
        this.strColorInfoJson = jceInputStream.readString(2, false);
        // A missing tag 3 keeps the current lowVipDegree, which is 0 on a fresh instance.
        this.lowVipDegree = jceInputStream.read(this.lowVipDegree, 3, false);
        this.lowVipDegreePic = jceInputStream.readString(4, false);
        this.lottieUrl = jceInputStream.readString(5, false);
        this.dialogImageUrl = jceInputStream.readString(6, false);
        this.defaultTips = jceInputStream.readString(7, false);
    }
}
