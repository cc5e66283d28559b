/*
 * Describes a picture for JCE transport with an id, a URL string and width, height and aspect
 * ratio as doubles, all written and read under tags 0 to 4 in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PictureInfo extends JceStruct {
    public double aspectRatio;
    public double height;
    public String pictureId;
    public String urlString;
    public double width;

    public PictureInfo() {
        this.pictureId = "";
        this.urlString = "";
        this.width = 0.0d;
        this.height = 0.0d;
        this.aspectRatio = 0.0d;
    }

    public PictureInfo(String pictureId, String urlString, double width, double height, double aspectRatio) {
        this.pictureId = "";
        this.urlString = "";
        this.width = 0.0d;
        this.height = 0.0d;
        this.aspectRatio = 0.0d;
        this.pictureId = pictureId;
        this.urlString = urlString;
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }

    /**
     * All five fields are written with no null check. The two strings at tags 0 and 1 are the ones
     * readFrom reads as required.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pictureId, 0);
        jceOutputStream.write(this.urlString, 1);
        jceOutputStream.write(this.width, 2);
        jceOutputStream.write(this.height, 3);
        jceOutputStream.write(this.aspectRatio, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.pictureId = jceInputStream.readString(0, true);
        this.urlString = jceInputStream.readString(1, true);
        // The current value is passed as the fallback, so on a fresh object a missing tag 2, 3 or
        // 4 leaves 0.0. aspectRatio is read as sent and is never computed from width and height
        // here.
        this.width = jceInputStream.read(this.width, 2, false);
        this.height = jceInputStream.read(this.height, 3, false);
        this.aspectRatio = jceInputStream.read(this.aspectRatio, 4, false);
    }
}
