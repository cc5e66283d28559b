/*
 * Holds a picture's full-size and thumbnail URL strings and converts them to and from the JCE
 * tagged binary format. writeTo emits imgUrl at tag 0 and thumbUrl at tag 1, and readFrom reads
 * them back from the same tags. Tag 0 is required on read and tag 1 is optional, so the thumbnail
 * may be absent from a stream but the image URL must be there. display and displaySimple render
 * both fields as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PicData extends JceStruct implements Cloneable {
    public String imgUrl = "";
    public String thumbUrl = "";

    /**
     * Stores the arguments as given, nulls included; a null thumbUrl is later left out by writeTo.
     */
    public PicData(String imgUrl, String thumbUrl) {
        this.imgUrl = imgUrl;
        this.thumbUrl = thumbUrl;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public PicData() {
    }

    /**
     * Returns null instead of throwing if cloning is refused, so callers must check the result.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String className() {
        return "jce.PicData";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.PicData";
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check because readFrom reads tag 0 as required.
        jceOutputStream.write(this.imgUrl, 0);
        // A null thumbUrl leaves tag 1 out of the stream, which readFrom accepts because it reads
        // that tag as optional.
        if (this.thumbUrl != null) {
            jceOutputStream.write(this.thumbUrl, 1);
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.imgUrl, "imgUrl");
        jceDisplayer.display(this.thumbUrl, "thumbUrl");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.imgUrl, true);
        jceDisplayer.displaySimple(this.thumbUrl, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PicData picData = (PicData) o;
        return JceUtil.equals(this.imgUrl, picData.imgUrl) && JceUtil.equals(this.thumbUrl, picData.thumbUrl);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exc) {
            exc.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags must match writeTo; a stream without tag 0 fails here.
        this.imgUrl = jceInputStream.readString(0, true);
        this.thumbUrl = jceInputStream.readString(1, false);
    }
}
