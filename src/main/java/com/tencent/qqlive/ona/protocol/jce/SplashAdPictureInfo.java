/*
 * Holds one splash picture entry as a JCE struct of five optional fields, tags 0 to 4, with
 * readFrom and writeTo kept in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdPictureInfo extends JceStruct {
    public String picUrl = "";
    public String md5 = "";
    public int time = 0;
    public String linkPicUrl = "";
    public int picType = 0;

    /**
     * Reads all five tags as optional; time and picType fall back to their current values when
     * their tags are absent.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.picUrl = jceInputStream.readString(0, false);
        this.md5 = jceInputStream.readString(1, false);
        this.time = jceInputStream.read(this.time, 2, false);
        this.linkPicUrl = jceInputStream.readString(3, false);
        this.picType = jceInputStream.read(this.picType, 4, false);
    }

    /**
     * Writes the three strings only when they are non-null, but always writes time and picType, so
     * tags 2 and 4 are present even when zero.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        String picUrl = this.picUrl;
        if (picUrl != null) {
            jceOutputStream.write(picUrl, 0);
        }
        String md5 = this.md5;
        if (md5 != null) {
            jceOutputStream.write(md5, 1);
        }
        jceOutputStream.write(this.time, 2);
        String linkPicUrl = this.linkPicUrl;
        if (linkPicUrl != null) {
            jceOutputStream.write(linkPicUrl, 3);
        }
        jceOutputStream.write(this.picType, 4);
    }

    /**
     * Stores the arguments in tag order without any checks.
     */
    public SplashAdPictureInfo(String picUrl, String md5, int time, String linkPicUrl, int picType) {
        this.picUrl = picUrl;
        this.md5 = md5;
        this.time = time;
        this.linkPicUrl = linkPicUrl;
        this.picType = picType;
    }

    public SplashAdPictureInfo() {
    }
}
