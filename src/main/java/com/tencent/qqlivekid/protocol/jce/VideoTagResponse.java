/*
 * Holds a response made of an integer error code at JCE tag 0 and a string at tag 1. writeTo
 * encodes the fields by tag number and readFrom decodes them by the same tag numbers, so the two
 * methods must keep their tags in step.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VideoTagResponse extends JceStruct implements Cloneable {

    public int errCode = 0;
    public String tagJson = "";

    public VideoTagResponse() {
    }

    public VideoTagResponse(int errCode, String tagJson) {
        this.errCode = errCode;
        this.tagJson = tagJson;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getTagJson() {
        return this.tagJson;
    }

    public void setTagJson(String tagJson) {
        this.tagJson = tagJson;
    }

    /**
     * Returns false for null; otherwise it compares errCode and tagJson pairwise through
     * JceUtil.equals, and any mismatch gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VideoTagResponse videoTagResponse = (VideoTagResponse) o;
        if (!JceUtil.equals(this.errCode, videoTagResponse.errCode) || !JceUtil.equals(this.tagJson, videoTagResponse.tagJson)) {
            return false;
        }
        return true;
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share one hash code.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to super.clone() and returns null if CloneNotSupportedException is thrown.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode is written at tag 0 on every call. tagJson is written at tag 1 only when it is
        // non-null, so a null tagJson leaves tag 1 out of the encoded output.
        jceOutputStream.write(this.errCode, 0);
        if (this.tagJson != null) {
            jceOutputStream.write(this.tagJson, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The true flag marks tag 0 as required and the false flag marks tag 1 as optional.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.tagJson = jceInputStream.readString(1, false);
    }

    @Override
    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.tagJson, "tagJson");
    }

    @Override
    public void displaySimple(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        // Every field but the last passes true, so the separator flag is set only between fields
        // and not after the final one.
        jceDisplayer.displaySimple(this.errCode, true);
        jceDisplayer.displaySimple(this.tagJson, false);
    }

    public String className() {
        return "jce.VideoTagResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoTagResponse";
    }
}
