/*
 * Encodes a details-flow page request. dataKey is required at tag 0. pageContext and reportContext
 * are optional strings at tags 1 and 2, a nested RecommendReqExtInfo is optional at tag 3, and vid
 * is optional at tag 4. writeTo drops the optional fields when they are null, and readFrom reads
 * the tags back in the same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailsFlowDataRequest extends JceStruct {
    /**
     * Default RecommendReqExtInfo passed to the decoder at tag 3 so it knows which struct type to
     * instantiate.
     */
    static RecommendReqExtInfo cache_recmdInfo;
    public RecommendReqExtInfo recmdInfo = null;
    public String dataKey = "";
    public String pageContext = "";
    public String reportContext = "";
    public String vid = "";

    static {
        cache_recmdInfo = new RecommendReqExtInfo();
    }

    public final void writeTo(JceOutputStream _os) {
        // Unguarded because tag 0 is required on read. A null dataKey must not reach writeTo.
        _os.write(this.dataKey, 0);
        if (this.pageContext != null) {
            _os.write(this.pageContext, 1);
        }
        if (this.reportContext != null) {
            _os.write(this.reportContext, 2);
        }
        if (this.recmdInfo != null) {
            _os.write(this.recmdInfo, 3);
        }
        if (this.vid != null) {
            _os.write(this.vid, 4);
        }
    }

    public final void readFrom(JceInputStream _is) {
        // Only dataKey is required. An absent optional tag simply leaves that field without a
        // decoded value.
        this.dataKey = _is.readString(0, true);
        this.pageContext = _is.readString(1, false);
        this.reportContext = _is.readString(2, false);
        this.recmdInfo = (RecommendReqExtInfo) _is.read(cache_recmdInfo, 3, false);
        this.vid = _is.readString(4, false);
    }

    public DetailsFlowDataRequest() {
    }

    public DetailsFlowDataRequest(String dataKey, String pageContext, String reportContext, RecommendReqExtInfo recmdInfo, String vid) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.reportContext = reportContext;
        this.recmdInfo = recmdInfo;
        this.vid = vid;
    }
}
