/*
 * Encodes and decodes the popularity ranking reply under JCE tags 0 to 4: a result code, the list
 * of ranked stars, a state value, an optional most-popular record and a refresh interval. writeTo
 * skips the list and the most-popular record when they are null. readFrom treats only the result
 * code as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarPopularRankResponse extends JceStruct {
    /**
     * One-element prototype list; readFrom uses the type of its element to decode the entries at
     * tag 1.
     */
    static ArrayList<StarPopularInfo> cache_starPopularInfoList = new ArrayList<>();
    /**
     * Shared prototype instance, created in the static block, that tells the reader which struct
     * type to decode at tag 3.
     */
    static MostPopularInfo cache_mostPopularInfo;
    public int errCode;
    public int rankRefreshInterval;
    public ArrayList<StarPopularInfo> starPopularInfoList;
    public MostPopularInfo mostPopularInfo = null;
    public int state = 0;

    static {
        cache_starPopularInfoList.add(new StarPopularInfo());
        cache_mostPopularInfo = new MostPopularInfo();
    }

    public StarPopularRankResponse() {
        this.errCode = 0;
        this.starPopularInfoList = null;
        // This value is kept when a decoded message lacks tag 4, because readFrom passes the
        // current value as the fallback.
        this.rankRefreshInterval = 5000;
    }

    public StarPopularRankResponse(int errCode, ArrayList<StarPopularInfo> starPopularInfoList, int state, MostPopularInfo mostPopularInfo, int rankRefreshInterval) {
        this.errCode = 0;
        this.starPopularInfoList = null;
        this.rankRefreshInterval = 5000;
        this.errCode = errCode;
        this.starPopularInfoList = starPopularInfoList;
        this.state = state;
        this.mostPopularInfo = mostPopularInfo;
        this.rankRefreshInterval = rankRefreshInterval;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.starPopularInfoList != null) {
            jceOutputStream.write(this.starPopularInfoList, 1);
        }
        jceOutputStream.write(this.state, 2);
        if (this.mostPopularInfo != null) {
            jceOutputStream.write(this.mostPopularInfo, 3);
        }
        jceOutputStream.write(this.rankRefreshInterval, 4);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.starPopularInfoList = (ArrayList) jceInputStream.read(cache_starPopularInfoList, 1, false);
        this.state = jceInputStream.read(this.state, 2, false);
        this.mostPopularInfo = (MostPopularInfo) jceInputStream.read(cache_mostPopularInfo, 3, false);
        this.rankRefreshInterval = jceInputStream.read(this.rankRefreshInterval, 4, false);
    }
}
