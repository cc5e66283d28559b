/*
 * Describes an image by a long play time, its URL, a watermark URL, handwriting info, and a pixel
 * width and height, and maps these to Jce tags 0 to 5. writeTo and readFrom use the same tag
 * numbering, so a change to one must be made in the other. playTime and url are required on read.
 * The other four fields are optional, and when their tags are missing, width and height keep their
 * current values.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CircleUploadImageUrl extends JceStruct
        implements Cloneable {

    public long playTime = 0L;
    /**
     * Tag 1 is written without a null check and read as required, unlike the other two strings,
     * which are optional.
     */
    public String url = "";
    public String waterFlagUrl = "";
    public String handWriteInfo = "";
    public int width = 0;//图片的宽
    public int height = 0;//图片的高

    public CircleUploadImageUrl() {
    }

    public CircleUploadImageUrl(long playTime, String url, String waterFlagUrl, String handWriteInfo, int width,int height) {
        this.playTime = playTime;
        this.url = url;
        this.waterFlagUrl = waterFlagUrl;
        this.handWriteInfo = handWriteInfo;
        this.width = width;
        this.height = height;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWaterFlagUrl() {
        return waterFlagUrl;
    }

    public void setWaterFlagUrl(String waterFlagUrl) {
        this.waterFlagUrl = waterFlagUrl;
    }

    public String getHandWriteInfo() {
        return handWriteInfo;
    }

    public void setHandWriteInfo(String handWriteInfo) {
        this.handWriteInfo = handWriteInfo;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Compares all six fields through JceUtil.equals; a null argument gives false.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        CircleUploadImageUrl t = (CircleUploadImageUrl) o;
        return JceUtil.equals(this.playTime, t.playTime)
                && JceUtil.equals(this.url, t.url)
                && JceUtil.equals(this.waterFlagUrl, t.waterFlagUrl)
                && JceUtil.equals(this.handWriteInfo, t.handWriteInfo)
                && JceUtil.equals(this.width, t.width)
                && JceUtil.equals(this.height, t.height);
    }

    /**
     * Returns 0 for every instance after printing a locally thrown exception's stack trace, so all
     * objects share one hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the result of super.clone(), or null if that call throws CloneNotSupportedException.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Only the two optional strings are null-checked; playTime, url, width and height are written
     * every time, so a width of 0 is still emitted under tag 4.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.playTime, 0);
        _os.write(this.url, 1);
        if (null != this.waterFlagUrl) {
            _os.write(this.waterFlagUrl, 2);
        }
        if (null != this.handWriteInfo) {
            _os.write(this.handWriteInfo, 3);
        }
        _os.write(this.width, 4);
        _os.write(this.height, 5);
    }

    /**
     * Reads in ascending tag order to match writeTo; a stream without tags 4 and 5 leaves width
     * and height at the values this object already held, which are 0 on a fresh instance.
     */
    public void readFrom(JceInputStream _is) {
        this.playTime = _is.read(this.playTime, 0, true);
        this.url = _is.readString(1, true);
        this.waterFlagUrl = _is.readString(2, false);
        this.handWriteInfo = _is.readString(3, false);
        this.width = _is.read(this.width, 4, false);
        this.height = _is.read(this.height, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.playTime, "playTime");
        _ds.display(this.url, "url");
        _ds.display(this.waterFlagUrl, "waterFlagUrl");
        _ds.display(this.handWriteInfo, "handWriteInfo");
        _ds.display(this.width, "width");
        _ds.display(this.height, "height");
    }

    /**
     * Passes true for every field except height, so a separator follows each value except the
     * last.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.playTime, true);
        _ds.displaySimple(this.url, true);
        _ds.displaySimple(this.waterFlagUrl, true);
        _ds.displaySimple(this.handWriteInfo, true);
        _ds.displaySimple(this.width, true);
        _ds.displaySimple(this.height, false);
    }

    /**
     * Short name with the jce prefix; fullClassName below returns the full Java package path.
     */
    public String className() {
        return "jce.CircleUploadImageUrl";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CircleUploadImageUrl";
    }
}
