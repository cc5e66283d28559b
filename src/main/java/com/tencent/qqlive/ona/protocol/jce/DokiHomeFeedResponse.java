/*
 * Home feed page response: error code, TempletLine rows, paging context and flag, post data key,
 * report context, and optional recommendation and promotion structs, mapped to tags 0 to 7.
 * writeTo skips null references but always writes the int and the boolean, and readFrom requires
 * only tag 0. The static samples give the stream the list element type and the two struct classes
 * it must decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiHomeFeedResponse extends JceStruct {
    static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    /**
     * Assigned in the static block rather than at declaration, together with cache_promotionInfo.
     */
    static RecommendRespExtInfo cache_recmdInfo;
    static PromotionEventInfo cache_promotionInfo;
    public int errCode;
    public boolean hasNextPage;
    public String pageContext;
    public PromotionEventInfo promotionInfo;
    public String postDataKey;
    public RecommendRespExtInfo recmdInfo;
    public String reportContext;
    public ArrayList<TempletLine> uiData;

    static {
        // Class initialization runs this before any instance exists, so readFrom never sees the
        // two struct caches as null, and the list always holds one sample row.
        cache_uiData.add(new TempletLine());
        cache_recmdInfo = new RecommendRespExtInfo();
        cache_promotionInfo = new PromotionEventInfo();
    }

    public DokiHomeFeedResponse() {
        this.errCode = 0;
        this.uiData = null;
        this.pageContext = "";
        // hasNextPage defaults to true and, being passed as fallback on read, survives a missing
        // tag 3.
        this.hasNextPage = true;
        this.postDataKey = "";
        this.reportContext = "";
        this.recmdInfo = null;
        this.promotionInfo = null;
    }

    public DokiHomeFeedResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String postDataKey, String reportContext, RecommendRespExtInfo recmdInfo, PromotionEventInfo promotionInfo) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.postDataKey = postDataKey;
        this.reportContext = reportContext;
        this.recmdInfo = recmdInfo;
        this.promotionInfo = promotionInfo;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.uiData != null) {
            _os.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        _os.write(this.hasNextPage, 3);
        if (this.postDataKey != null) {
            _os.write(this.postDataKey, 4);
        }
        if (this.reportContext != null) {
            _os.write(this.reportContext, 5);
        }
        if (this.recmdInfo != null) {
            _os.write(this.recmdInfo, 6);
        }
        if (this.promotionInfo != null) {
            _os.write(this.promotionInfo, 7);
        }
    }

    public void readFrom(JceInputStream _is) {
        // errCode is the only required tag; all later tags may be absent.
        this.errCode = _is.read(this.errCode, 0, true);
        this.uiData = (ArrayList) _is.read(cache_uiData, 1, false);
        this.pageContext = _is.readString(2, false);
        this.hasNextPage = _is.read(this.hasNextPage, 3, false);
        this.postDataKey = _is.readString(4, false);
        this.reportContext = _is.readString(5, false);
        this.recmdInfo = (RecommendRespExtInfo) _is.read(cache_recmdInfo, 6, false);
        this.promotionInfo = (PromotionEventInfo) _is.read(cache_promotionInfo, 7, false);
    }
}
