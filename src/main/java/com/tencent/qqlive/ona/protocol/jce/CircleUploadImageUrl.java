/*
 * Describes one uploaded image, with a play time, URLs, handwriting info, a size, an image type, a
 * thumbnail and a business type. It converts the image to and from JCE tagged binary. playTime and
 * url (tags 0 and 1) are required on read and are always written. The remaining tags are optional,
 * and only their strings are skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleUploadImageUrl extends JceStruct {
    public long playTime;
    public String url;
    public String waterFlagUrl;
    public String handWriteInfo;
    public int width;
    public int height;

    public CircleUploadImageUrl() {
        this.playTime = 0L;
        this.url = "";
        this.waterFlagUrl = "";
        this.handWriteInfo = "";
        this.width = 0;
        this.height = 0;
        this.imgType = 0;
        this.thumbUrl = "";
        this.businessType = 0;
    }

    public byte imgType;
    public String thumbUrl;
    public int businessType;

    public CircleUploadImageUrl(long playTime, String url, String waterFlagUrl, String handWriteInfo, int width, int height, byte imgType, String thumbUrl, int businessType) {
        this.playTime = 0L;
        this.url = "";
        this.waterFlagUrl = "";
        this.handWriteInfo = "";
        this.width = 0;
        this.height = 0;
        this.imgType = 0;
        this.thumbUrl = "";
        this.businessType = 0;
        this.playTime = playTime;
        this.url = url;
        this.waterFlagUrl = waterFlagUrl;
        this.handWriteInfo = handWriteInfo;
        this.width = width;
        this.height = height;
        this.imgType = imgType;
        this.thumbUrl = thumbUrl;
        this.businessType = businessType;
    }

    public void writeTo(JceOutputStream ajce) {
        // playTime and url come first and are written with no condition, matching the required
        // reads of tags 0 and 1.
        ajce.write(this.playTime, 0);
        ajce.write(this.url, 1);
        if (this.waterFlagUrl != null) {
            ajce.write(this.waterFlagUrl, 2);
        }
        if (this.handWriteInfo != null) {
            ajce.write(this.handWriteInfo, 3);
        }
        ajce.write(this.width, 4);
        ajce.write(this.height, 5);
        // imgType is a byte, so it is written and read through the byte overloads of the stream.
        // The field type must stay byte for the read default to match.
        ajce.write(this.imgType, 6);
        if (this.thumbUrl != null) {
            ajce.write(this.thumbUrl, 7);
        }
        ajce.write(this.businessType, 8);
    }

    /**
     * width, height, imgType and businessType keep their current values when their tags are
     * absent, and each is 0 on a fresh instance.
     */
    public void readFrom(JceInputStream jce) {
        this.playTime = jce.read(this.playTime, 0, true);
        this.url = jce.readString(1, true);
        this.waterFlagUrl = jce.readString(2, false);
        this.handWriteInfo = jce.readString(3, false);
        this.width = jce.read(this.width, 4, false);
        this.height = jce.read(this.height, 5, false);
        this.imgType = jce.read(this.imgType, 6, false);
        this.thumbUrl = jce.readString(7, false);
        this.businessType = jce.read(this.businessType, 8, false);
    }
}
