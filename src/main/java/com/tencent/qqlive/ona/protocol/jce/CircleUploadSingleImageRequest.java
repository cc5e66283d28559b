/*
 * Holds a request to upload one image by URL, with flags for a doodle and for compression, and
 * converts it to and from JCE tagged binary. All three tags are optional on read. url is written
 * only when non-null, and both booleans are written every time.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleUploadSingleImageRequest extends JceStruct {
    public String url;
    public boolean hasDoodle;

    /**
     * needCompressImage defaults to true. A decode with no tag 2 therefore leaves compression on
     * for a fresh instance.
     */
    public CircleUploadSingleImageRequest() {
        this.url = "";
        this.hasDoodle = false;
        this.needCompressImage = true;
    }

    public boolean needCompressImage;

    public CircleUploadSingleImageRequest(String url, boolean hasDoodle, boolean needCompressImage) {
        this.url = "";
        this.hasDoodle = false;
        this.needCompressImage = true;
        this.url = url;
        this.hasDoodle = hasDoodle;
        this.needCompressImage = needCompressImage;
    }

    public void writeTo(JceOutputStream ajce) {
        if (this.url != null) {
            ajce.write(this.url, 0);
        }
        ajce.write(this.hasDoodle, 1);
        ajce.write(this.needCompressImage, 2);
    }

    /**
     * Each tag is read as optional. Missing boolean tags keep the current value, which is false
     * for hasDoodle and true for needCompressImage on a fresh instance.
     */
    public void readFrom(JceInputStream jce) {
        this.url = jce.readString(0, false);
        this.hasDoodle = jce.read(this.hasDoodle, 1, false);
        this.needCompressImage = jce.read(this.needCompressImage, 2, false);
    }
}
