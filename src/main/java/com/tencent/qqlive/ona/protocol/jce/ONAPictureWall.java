/*
 * Carries a list of VideoImage entries plus a report key and params, encoded with JCE tags 0 to 2.
 * The image list at tag 0 is written unconditionally and read as required. The two report strings
 * are optional and are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPictureWall extends JceStruct {
    /**
     * Holds one VideoImage, added in the static block, so the stream can tell the list's element
     * type when decoding tag 0.
     */
    static ArrayList<VideoImage> cache_images = new ArrayList<>();
    public ArrayList<VideoImage> images = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_images.add(new VideoImage());
    }

    public ONAPictureWall() {
    }

    public ONAPictureWall(ArrayList<VideoImage> images, String reportKey, String reportParams) {
        this.images = images;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.images, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.images = (ArrayList) jceInputStream.read(cache_images, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }
}
