/*
 * Struct of three required ints at tags 0 to 2, a flag, a play duration and a current play time,
 * followed by three optional identifier strings at tags 3 to 5. writeTo always emits the ints and
 * skips null strings. readFrom reads the ints as required and the strings as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoPlayTimeReportRequest extends JceStruct {
    public int videoFlag;
    public int videoPlayDuration;
    public int videoCurrentPlayTime;
    public String vid;
    public String cid;
    public String lid;
    
    public VideoPlayTimeReportRequest() {
        this.videoFlag = 0;
        this.videoPlayDuration = 0;
        this.videoCurrentPlayTime = 0;
        this.vid = "";
        this.cid = "";
        this.lid = "";
    }
    
    /**
     * The arguments replace the defaults, so the strings can end up null, which is why writeTo
     * guards tags 3 to 5.
     */
    public VideoPlayTimeReportRequest(final int videoFlag, final int videoPlayDuration, final int videoCurrentPlayTime, final String vid, final String cid, final String lid) {
        this.videoFlag = 0;
        this.videoPlayDuration = 0;
        this.videoCurrentPlayTime = 0;
        this.vid = "";
        this.cid = "";
        this.lid = "";
        this.videoFlag = videoFlag;
        this.videoPlayDuration = videoPlayDuration;
        this.videoCurrentPlayTime = videoCurrentPlayTime;
        this.vid = vid;
        this.cid = cid;
        this.lid = lid;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Primitive ints cannot be null, so they are written unguarded, which readFrom relies on
        // since it marks all three as required.
        jceOutputStream.write(this.videoFlag, 0);
        jceOutputStream.write(this.videoPlayDuration, 1);
        jceOutputStream.write(this.videoCurrentPlayTime, 2);
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 4);
        }
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 5);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // The required flag marks tags 0, 1 and 2 as mandatory, unlike the string tags that
        // follow.
        this.videoFlag = jceInputStream.read(this.videoFlag, 0, true);
        this.videoPlayDuration = jceInputStream.read(this.videoPlayDuration, 1, true);
        this.videoCurrentPlayTime = jceInputStream.read(this.videoCurrentPlayTime, 2, true);
        this.vid = jceInputStream.readString(3, false);
        this.cid = jceInputStream.readString(4, false);
        this.lid = jceInputStream.readString(5, false);
    }
}
