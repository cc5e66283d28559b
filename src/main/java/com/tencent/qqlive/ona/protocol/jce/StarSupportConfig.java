/*
 * Pairs a data key with a list of support display entries and serializes them with JCE. The key
 * sits at tag 0 and is read as required; the list sits at tag 1 and is optional. writeTo omits a
 * null list, and the decoded list is built from the element type of the one-element prototype
 * list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarSupportConfig extends JceStruct {
    static ArrayList<StarSupportDMInfo> cache_starSupportDMInfo = new ArrayList<>();
    public String dataKey;
    public ArrayList<StarSupportDMInfo> starSupportDMInfo;

    static {
        cache_starSupportDMInfo.add(new StarSupportDMInfo());
    }

    public StarSupportConfig() {
        this.dataKey = "";
        this.starSupportDMInfo = null;
    }

    public StarSupportConfig(String dataKey, ArrayList<StarSupportDMInfo> starSupportDMInfo) {
        this.dataKey = "";
        this.starSupportDMInfo = null;
        this.dataKey = dataKey;
        this.starSupportDMInfo = starSupportDMInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The key is written without a null check, unlike the list that follows.
        jceOutputStream.write(this.dataKey, 0);
        if (this.starSupportDMInfo != null) {
            jceOutputStream.write(this.starSupportDMInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.starSupportDMInfo = (ArrayList) jceInputStream.read(cache_starSupportDMInfo, 1, false);
    }
}
