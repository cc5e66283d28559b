/*
 * Holds an end-of-video recommendation page encoded with JCE tags. errCode at tag 0 is the only
 * required tag. pageContext, coverList and promotionAppDetail are optional objects that writeTo
 * leaves out when null. hasNextPage, uiType, videoType and hasPresent sit at tags 3 to 6 and are
 * always written. When one of these primitive tags is missing on read, the primitive passed in as
 * the default is kept, so a fresh instance stays at true or 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DetailVideoEndRecommendV2Response extends JceStruct {
    /**
     * Static decoding templates. The list carries one CoverItemData so the reader learns the
     * element type at tag 2, and the PromotionAppDetail instance serves tag 7.
     */
    static ArrayList<CoverItemData> cache_coverList;
    static PromotionAppDetail cache_promotionAppDetail;
    public ArrayList<CoverItemData> coverList = null;
    public int errCode = 0;
    public int hasPresent = 0;
    public boolean hasNextPage = true;
    public PromotionAppDetail promotionAppDetail = null;
    public String pageContext = "";
    public int uiType = 0;
    public int videoType = 0;

    static {
        cache_coverList = new ArrayList<>();
        cache_coverList.add(new CoverItemData());
        cache_promotionAppDetail = new PromotionAppDetail();
    }

    public final void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.pageContext != null) {
            _os.write(this.pageContext, 1);
        }
        if (this.coverList != null) {
            _os.write(this.coverList, 2);
        }
        _os.write(this.hasNextPage, 3);
        _os.write(this.uiType, 4);
        _os.write(this.videoType, 5);
        _os.write(this.hasPresent, 6);
        if (this.promotionAppDetail != null) {
            _os.write(this.promotionAppDetail, 7);
        }
    }

    public final void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.pageContext = _is.readString(1, false);
        // The template list only guides element construction. The decoded list returned by the
        // stream becomes coverList.
        this.coverList = (ArrayList) _is.read(cache_coverList, 2, false);
        this.hasNextPage = _is.read(this.hasNextPage, 3, false);
        this.uiType = _is.read(this.uiType, 4, false);
        this.videoType = _is.read(this.videoType, 5, false);
        this.hasPresent = _is.read(this.hasPresent, 6, false);
        this.promotionAppDetail = (PromotionAppDetail) _is.read(cache_promotionAppDetail, 7, false);
    }

    public DetailVideoEndRecommendV2Response() {
    }

    public DetailVideoEndRecommendV2Response(int errCode, String pageContext, ArrayList<CoverItemData> coverList, boolean hasNextPage, int uiType, int videoType, int hasPresent, PromotionAppDetail promotionAppDetail) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.coverList = coverList;
        this.hasNextPage = hasNextPage;
        this.uiType = uiType;
        this.videoType = videoType;
        this.hasPresent = hasPresent;
        this.promotionAppDetail = promotionAppDetail;
    }
}
