/*
 * Holds an icon URL, a picture URL and an int iconTimeLife. writeTo serializes them to JCE tags 0,
 * 1 and 2, and readFrom reads them back from the same tags. None of the tags is required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdFollowUInfo extends JceStruct {
    public String iconUrl = "";
    public String picUrl = "";
    public int iconTimeLife = 0;

    public SplashAdFollowUInfo() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.iconUrl = stream.readString(0, false);
        this.picUrl = stream.readString(1, false);
        this.iconTimeLife = stream.read(this.iconTimeLife, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.iconUrl != null) {
            stream.write(this.iconUrl, 0);
        }
        if (this.picUrl != null) {
            stream.write(this.picUrl, 1);
        }
        // iconTimeLife is a primitive, so it is always written, even at its default of 0.
        stream.write(this.iconTimeLife, 2);
    }

    public SplashAdFollowUInfo(String iconUrl, String picUrl, int iconTimeLife) {
        this.iconUrl = iconUrl;
        this.picUrl = picUrl;
        this.iconTimeLife = iconTimeLife;
    }
}
