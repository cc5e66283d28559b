/*
 * Holds five text settings for a tips display and converts them to and from the JCE wire format.
 * writeTo and readFrom pair each field with a fixed tag, topText 0, rightButtonText 1,
 * rightButtonMarkText 2, rightButtonMarkImageUrl 3 and topRightTitleText 4, so a struct written by
 * one side is read back field by field by the other. display and displaySimple render the same
 * fields in that same order into a caller's StringBuilder. The getters and setters reach the same
 * public fields that serialization uses, and the no-argument constructor starts every field as an
 * empty string.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Every field is public and mutable, so callers may set them directly or through the setters; each
 * is read as not required.
 */
public final class VipPlayerTipsConfig extends JceStruct implements Cloneable {
    public String rightButtonMarkImageUrl;
    public String rightButtonMarkText;
    public String rightButtonText;
    public String topRightTitleText;
    public String topText;

    /**
     * Returns the qualified name as a literal, so the string must be edited by hand if the class
     * moves or is renamed.
     */
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VipPlayerTipsConfig";
    }

    /**
     * Returns the short form, "jce." followed by the simple class name.
     */
    public String className() {
        return "jce.VipPlayerTipsConfig";
    }

    public VipPlayerTipsConfig() {
        this.topText = "";
        this.rightButtonText = "";
        this.rightButtonMarkText = "";
        this.rightButtonMarkImageUrl = "";
        this.topRightTitleText = "";
    }

    /**
     * Each field is first reset to an empty string and then overwritten by its argument, so a null
     * argument leaves that field null rather than empty, and writeTo then leaves its tag out.
     */
    public VipPlayerTipsConfig(String topText, String rightButtonText, String rightButtonMarkText, String rightButtonMarkImageUrl, String topRightTitleText) {
        this.topText = "";
        this.rightButtonText = "";
        this.rightButtonMarkText = "";
        this.rightButtonMarkImageUrl = "";
        this.topRightTitleText = "";
        this.topText = topText;
        this.rightButtonText = rightButtonText;
        this.rightButtonMarkText = rightButtonMarkText;
        this.rightButtonMarkImageUrl = rightButtonMarkImageUrl;
        this.topRightTitleText = topRightTitleText;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VipPlayerTipsConfig vipPlayerTipsConfig = (VipPlayerTipsConfig) o;
        // Compares the five fields through JceUtil.equals in tag order and stops at the first
        // mismatch.
        return (JceUtil.equals(this.topText, vipPlayerTipsConfig.topText) && JceUtil.equals(this.rightButtonText, vipPlayerTipsConfig.rightButtonText) && JceUtil.equals(this.rightButtonMarkText, vipPlayerTipsConfig.rightButtonMarkText) && JceUtil.equals(this.rightButtonMarkImageUrl, vipPlayerTipsConfig.rightButtonMarkImageUrl) && JceUtil.equals(this.topRightTitleText, vipPlayerTipsConfig.topRightTitleText)) ? true : false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Writes each string under its tag only when it is non-null, so a null field is absent from
     * the output while an empty string is still written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.topText != null) {
            jceOutputStream.write(this.topText, 0);
        }
        if (this.rightButtonText != null) {
            jceOutputStream.write(this.rightButtonText, 1);
        }
        if (this.rightButtonMarkText != null) {
            jceOutputStream.write(this.rightButtonMarkText, 2);
        }
        if (this.rightButtonMarkImageUrl != null) {
            jceOutputStream.write(this.rightButtonMarkImageUrl, 3);
        }
        if (this.topRightTitleText != null) {
            jceOutputStream.write(this.topRightTitleText, 4);
        }
    }

    /**
     * Reads the same tags writeTo uses, each marked not required; the tag numbers here and in
     * writeTo must change together or a value lands in the wrong field.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.topText = jceInputStream.readString(0, false);
        this.rightButtonText = jceInputStream.readString(1, false);
        this.rightButtonMarkText = jceInputStream.readString(2, false);
        this.rightButtonMarkImageUrl = jceInputStream.readString(3, false);
        this.topRightTitleText = jceInputStream.readString(4, false);
    }

    /**
     * Appends each field with its name at indent level i, in tag order.
     */
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.topText, "topText");
        jceDisplayer.display(this.rightButtonText, "rightButtonText");
        jceDisplayer.display(this.rightButtonMarkText, "rightButtonMarkText");
        jceDisplayer.display(this.rightButtonMarkImageUrl, "rightButtonMarkImageUrl");
        jceDisplayer.display(this.topRightTitleText, "topRightTitleText");
    }

    /**
     * Passes true for every field except the last, which gets false, so only the final entry is
     * handled differently by JceDisplayer.displaySimple.
     */
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.topText, true);
        jceDisplayer.displaySimple(this.rightButtonText, true);
        jceDisplayer.displaySimple(this.rightButtonMarkText, true);
        jceDisplayer.displaySimple(this.rightButtonMarkImageUrl, true);
        jceDisplayer.displaySimple(this.topRightTitleText, false);
    }

    /**
     * Object.clone copies the field references, so the copy shares the same String objects as the
     * original.
     */
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public String getTopText() {
        return this.topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public String getRightButtonText() {
        return this.rightButtonText;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    public String getRightButtonMarkText() {
        return this.rightButtonMarkText;
    }

    public void setRightButtonMarkText(String rightButtonMarkText) {
        this.rightButtonMarkText = rightButtonMarkText;
    }

    public String getRightButtonMarkImageUrl() {
        return this.rightButtonMarkImageUrl;
    }

    public void setRightButtonMarkImageUrl(String rightButtonMarkImageUrl) {
        this.rightButtonMarkImageUrl = rightButtonMarkImageUrl;
    }

    public String getTopRightTitleText() {
        return this.topRightTitleText;
    }

    public void setTopRightTitleText(String topRightTitleText) {
        this.topRightTitleText = topRightTitleText;
    }
}
