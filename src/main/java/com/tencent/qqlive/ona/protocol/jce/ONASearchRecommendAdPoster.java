/*
 * Wraps a single optional list of ad recommendation search items under JCE tag 0. writeTo omits
 * the tag when the list is null, and readFrom reads it with the required flag off, so input
 * without tag 0 still decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchRecommendAdPoster extends JceStruct {
    static ArrayList<AdRecommendSearchItem> cache_adRecommendList = new ArrayList<>();
    public ArrayList<AdRecommendSearchItem> adRecommendList = null;

    static {
        // The one sample AdRecommendSearchItem tells the reader what element type tag 0 holds.
        cache_adRecommendList.add(new AdRecommendSearchItem());
    }

    public ONASearchRecommendAdPoster() {
    }

    public ONASearchRecommendAdPoster(ArrayList<AdRecommendSearchItem> adRecommendList) {
        this.adRecommendList = adRecommendList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        ArrayList<AdRecommendSearchItem> adRecommendList = this.adRecommendList;
        if (adRecommendList != null) {
            jceOutputStream.write(adRecommendList, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adRecommendList = (ArrayList) jceInputStream.read(cache_adRecommendList, 0, false);
    }
}
