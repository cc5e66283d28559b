/*
 * Holds a banner lookup response in JCE tagged form. errCode is tag 0, the three id strings are
 * tags 1 to 3, and a nested ONARecommendBanner is tag 4. Every tag is optional on read, including
 * errCode. writeTo omits null strings and a null banner, so an instance built with the no-argument
 * constructor round-trips through writeTo and readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailRecommendBannerResponse extends JceStruct {
    /**
     * Prototype banner handed to the decoder at tag 4, so it knows which struct type to
     * instantiate. It is not the value stored in bammerView.
     */
    static ONARecommendBanner cache_bammerView;
    public String cid = "";
    public ONARecommendBanner bammerView = null;
    public int errCode = 0;
    public String lid = "";
    public String vid = "";

    static {
        cache_bammerView = new ONARecommendBanner();
    }

    public DetailRecommendBannerResponse() {
    }

    public DetailRecommendBannerResponse(int errCode, String lid, String cid, String vid, ONARecommendBanner bammerView) {
        this.errCode = errCode;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.bammerView = bammerView;
    }

    public final void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.lid != null) {
            _os.write(this.lid, 1);
        }
        if (this.cid != null) {
            _os.write(this.cid, 2);
        }
        if (this.vid != null) {
            _os.write(this.vid, 3);
        }
        if (this.bammerView != null) {
            _os.write(this.bammerView, 4);
        }
    }

    public final void readFrom(JceInputStream _is) {
        // errCode is optional here. If tag 0 is absent, the field keeps its current value, which
        // is 0 on a fresh instance.
        this.errCode = _is.read(this.errCode, 0, false);
        this.lid = _is.readString(1, false);
        this.cid = _is.readString(2, false);
        this.vid = _is.readString(3, false);
        this.bammerView = (ONARecommendBanner) _is.read(cache_bammerView, 4, false);
    }
}
