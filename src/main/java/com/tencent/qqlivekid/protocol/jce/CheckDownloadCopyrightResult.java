package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckDownloadCopyrightResult extends JceStruct {
    public ArrayList<VideoBaseParams> requestItems = null;

    public int downloadState = 0;
    public int detailCode = 0;
    public String detailTips = "";
    /**
     * Defaults to true. readFrom passes the current value as the default for tag 4, so a fresh
     * instance decoded without that tag stays true.
     */
    public boolean cacheCheckVip = true;

    public int errorCode = 0;

    public CoverPrice priceInfo = null;

    public CheckDownloadCopyrightResult() {
    }

    public CheckDownloadCopyrightResult(ArrayList<VideoBaseParams> requestItems, int downloadState, int detailCode, String detailTips, boolean cacheCheckVip, int errorCode, CoverPrice priceInfo) {
        this.requestItems = requestItems;
        this.downloadState = downloadState;
        this.detailCode = detailCode;
        this.detailTips = detailTips;
        this.cacheCheckVip = cacheCheckVip;
        this.errorCode = errorCode;
        this.priceInfo = priceInfo;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.requestItems = (ArrayList) jceInputStream.read(cache_requestItems, 0, false);
        this.downloadState = jceInputStream.read(this.downloadState, 1, false);
        this.detailCode = jceInputStream.read(this.detailCode, 2, false);
        this.detailTips = jceInputStream.readString(3, false);
        this.cacheCheckVip = jceInputStream.read(this.cacheCheckVip, 4, false);
        this.errorCode = jceInputStream.read(this.errorCode, 5, false);
        this.priceInfo = (CoverPrice) jceInputStream.read(cache_priceInfo, 6, false);
    }

    /**
     * Tags must match those in readFrom. Renumbering one side sends the value into the wrong field
     * on the peer, or drops it.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.requestItems != null) {
            jceOutputStream.write(this.requestItems, 0);
        }
        jceOutputStream.write(this.downloadState, 1);
        jceOutputStream.write(this.detailCode, 2);
        if (this.detailTips != null) {
            jceOutputStream.write(this.detailTips, 3);
        }
        jceOutputStream.write(this.cacheCheckVip, 4);
        jceOutputStream.write(this.errorCode, 5);
        if (this.priceInfo != null) {
            jceOutputStream.write(this.priceInfo, 6);
        }
    }

    static ArrayList<VideoBaseParams> cache_requestItems = new ArrayList();
    /**
     * A default CoverPrice that serves as the type template for decoding tag 6. The static block
     * below creates it when the class loads.
     */
    static CoverPrice cache_priceInfo;

    static {
        VideoBaseParams videoBaseParams = new VideoBaseParams();
        cache_requestItems.add(videoBaseParams);

        cache_priceInfo = new CoverPrice();
    }
}
