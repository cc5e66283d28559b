/*
 * Holds six string fields of URLs, colors and labels and serializes them under tags 0 to 5. Every
 * field is optional: writeTo skips a null string, and readFrom reads each tag with the required
 * flag off. Because each field starts as an empty string rather than null, writeTo emits all six
 * tags unless a caller sets one to null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipExclusivePrivilegeInfoConfig extends JceStruct
{
    public String animationFileUrl = "";
    public String beginColor = "";
    public String endColor = "";
    public String levelPageUrl = "";
    public String levelUpTips = "";
    public String btnTitle = "";

    public VipExclusivePrivilegeInfoConfig() {}

    public VipExclusivePrivilegeInfoConfig(String animationFileUrl, String beginColor, String endColor, String levelPageUrl, String levelUpTips, String btnTitle)
    {
        this.animationFileUrl = animationFileUrl;
        this.beginColor = beginColor;
        this.endColor = endColor;
        this.levelPageUrl = levelPageUrl;
        this.levelUpTips = levelUpTips;
        this.btnTitle = btnTitle;
    }

    @Override
    public void writeTo(JceOutputStream out)
    {
        if (this.animationFileUrl != null)
            out.write(this.animationFileUrl, 0);
        if (this.beginColor != null)
            out.write(this.beginColor, 1);
        if (this.endColor != null)
            out.write(this.endColor, 2);
        if (this.levelPageUrl != null)
            out.write(this.levelPageUrl, 3);
        if (this.levelUpTips != null)
            out.write(this.levelUpTips, 4);
        if (this.btnTitle != null)
            out.write(this.btnTitle, 5);
    }

    @Override
    public void readFrom(JceInputStream in)
    {
        // Each tag here must match the one used in writeTo, because the reader finds every field
        // by its tag number and not by its position.
        this.animationFileUrl = in.readString(0, false);
        this.beginColor = in.readString(1, false);
        this.endColor = in.readString(2, false);
        this.levelPageUrl = in.readString(3, false);
        this.levelUpTips = in.readString(4, false);
        this.btnTitle = in.readString(5, false);
    }
}
