/*
 * Describes the video part of a splash ad: its id, address, display time, volume, checksum, size
 * and two playback flags. These move through the JCE tagged format under tags 0 to 7. writeTo
 * emits the fields in tag order and skips null strings, and readFrom reads them back in the same
 * order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdVideoInfo extends JceStruct {

    /**
     * 视频的vid
     */
    public String vid;

    /**
     * 视频地址
     */
    public String videoUrl;

    /**
     * 显示时间
     */
    public int time;

    /**
     * 音量
     */
    public int volumn;

    /**
     * 视频资源的md5
     */
    public String md5;

    /**
     * 视频大小
     */
    public int fileSize;

    /**
     * 是否显示音量按钮
     */
    public boolean showVolumeBtn;

    /**
     * 是否静音播放
     */
    public boolean muted;

    /**
     * muted is the one field that defaults to true rather than to zero, false or empty.
     */
    public SplashAdVideoInfo() {
        this.vid = "";
        this.videoUrl = "";
        this.time = 0;
        this.volumn = 0;
        this.md5 = "";
        this.fileSize = 0;
        this.showVolumeBtn = false;
        this.muted = true;
    }

    public SplashAdVideoInfo(String vid, String videoUrl, int time, int volumn, String md5, int fileSize, boolean showVolumeBtn, boolean muted) {
        this.vid = vid;
        this.videoUrl = videoUrl;
        this.time = time;
        this.volumn = volumn;
        this.md5 = md5;
        this.fileSize = fileSize;
        this.showVolumeBtn = showVolumeBtn;
        this.muted = muted;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.vid = jceInputStream.readString(0, false);
        this.videoUrl = jceInputStream.readString(1, false);
        this.time = jceInputStream.read(this.time, 2, false);
        this.volumn = jceInputStream.read(this.volumn, 3, false);
        this.md5 = jceInputStream.readString(4, false);
        this.fileSize = jceInputStream.read(this.fileSize, 5, false);
        this.showVolumeBtn = jceInputStream.read(this.showVolumeBtn, 6, false);
        // Passing this.muted keeps the current value when tag 7 is absent. A default-constructed
        // instance that reads a stream without tag 7 therefore ends with muted still true.
        this.muted = jceInputStream.read(this.muted, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 0);
        }
        if (this.videoUrl != null) {
            jceOutputStream.write(this.videoUrl, 1);
        }
        jceOutputStream.write(this.time, 2);
        jceOutputStream.write(this.volumn, 3);
        // md5 is skipped when null but written when empty, since only null is tested.
        if (this.md5 != null) {
            jceOutputStream.write(this.md5, 4);
        }
        jceOutputStream.write(this.fileSize, 5);
        jceOutputStream.write(this.showVolumeBtn, 6);
        jceOutputStream.write(this.muted, 7);
    }
}
