/*
 * Home feed request: a required data key, page and report context strings, and an optional
 * recommendation extension struct, under tags 0 to 3. The same tags are read back, with only tag 0
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiHomeFeedRequest extends JceStruct {
    static RecommendReqExtInfo cache_recmdInfo = new RecommendReqExtInfo();
    public String dataKey;
    public String pageContext;
    public RecommendReqExtInfo recmdInfo;
    public String reportContext;

    public DokiHomeFeedRequest() {
        this.dataKey = "";
        this.pageContext = "";
        this.reportContext = "";
        this.recmdInfo = null;
    }

    public DokiHomeFeedRequest(String dataKey, String pageContext, String reportContext, RecommendReqExtInfo recmdInfo) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.reportContext = reportContext;
        this.recmdInfo = recmdInfo;
    }

    public void writeTo(JceOutputStream _os) {
        // Written unconditionally to match readFrom, where tag 0 is required; the other three
        // fields are skipped when null.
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
    }

    public void readFrom(JceInputStream _is) {
        this.dataKey = _is.readString(0, true);
        this.pageContext = _is.readString(1, false);
        this.reportContext = _is.readString(2, false);
        // cache_recmdInfo only tells the stream which struct class tag 3 holds.
        this.recmdInfo = (RecommendReqExtInfo) _is.read(cache_recmdInfo, 3, false);
    }
}
