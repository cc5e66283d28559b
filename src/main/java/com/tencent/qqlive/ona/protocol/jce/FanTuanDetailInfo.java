/*
 * Describes one fan group (id, title, images, counters, type and tag) and maps it to Jce tags 0 to
 * 8, read and written in ascending tag order. Tags 0 to 3 are required when decoding, and tags 4
 * to 8 are optional. The constructor takes its arguments in tag order, which differs from the
 * field declaration order, so positional calls must follow the tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanDetailInfo extends JceStruct {
    /**
     * Shared type template the decoder uses to build a FanTuanTag for tag 8.
     */
    static FanTuanTag cache_fanTuanTag = new FanTuanTag();
    public String fanTuanId = "";
    public String fanTuanImageUrl = "";
    public int fanTuanType = 0;
    public FanTuanTag fanTuanTag = null;
    public int fansNum = 0;
    public String headerUrl = "";
    public int popularityNum = 0;
    public int postNum = 0;
    public String title = "";

    public FanTuanDetailInfo() {
    }

    public FanTuanDetailInfo(String fanTuanId, String title, String fanTuanImageUrl, int popularityNum, String headerUrl, int postNum, int fansNum, int fanTuanType, FanTuanTag fanTuanTag) {
        this.fanTuanId = fanTuanId;
        this.title = title;
        this.fanTuanImageUrl = fanTuanImageUrl;
        this.popularityNum = popularityNum;
        this.headerUrl = headerUrl;
        this.postNum = postNum;
        this.fansNum = fansNum;
        this.fanTuanType = fanTuanType;
        this.fanTuanTag = fanTuanTag;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.fanTuanId = jceInputStream.readString(0, true);
        this.title = jceInputStream.readString(1, true);
        this.fanTuanImageUrl = jceInputStream.readString(2, true);
        this.popularityNum = jceInputStream.read(this.popularityNum, 3, true);
        this.headerUrl = jceInputStream.readString(4, false);
        // An optional int tag keeps the field's current value when it is missing, so a fresh
        // instance decoding a stream without tag 5 ends with postNum 0.
        this.postNum = jceInputStream.read(this.postNum, 5, false);
        this.fansNum = jceInputStream.read(this.fansNum, 6, false);
        this.fanTuanType = jceInputStream.read(this.fanTuanType, 7, false);
        this.fanTuanTag = (FanTuanTag) jceInputStream.read(cache_fanTuanTag, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fanTuanId, 0);
        jceOutputStream.write(this.title, 1);
        jceOutputStream.write(this.fanTuanImageUrl, 2);
        jceOutputStream.write(this.popularityNum, 3);
        if (this.headerUrl != null) {
            jceOutputStream.write(this.headerUrl, 4);
        }
        // The int counters are optional on read but always written, since a primitive has no null
        // to mark it absent.
        jceOutputStream.write(this.postNum, 5);
        jceOutputStream.write(this.fansNum, 6);
        jceOutputStream.write(this.fanTuanType, 7);
        if (this.fanTuanTag != null) {
            jceOutputStream.write(this.fanTuanTag, 8);
        }
    }
}
