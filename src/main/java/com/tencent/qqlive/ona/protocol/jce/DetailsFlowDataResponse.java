/*
 * Holds a details-flow page response in JCE tagged form. errCode at tag 0 is required, and a list
 * of TempletLine rows at tag 1 carries the page content. pageContext, hasNextPage and
 * reportContext at tags 2 to 4 track paging and reporting. Two optional nested structs follow:
 * RecommendRespExtInfo at tag 5 and CoralSummaryInfo at tag 6. writeTo skips null objects but
 * always writes errCode and hasNextPage.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DetailsFlowDataResponse extends JceStruct {
    /**
     * Templates for the decoder: a one-row TempletLine list for tag 1 and default struct instances
     * for tags 5 and 6.
     */
    static ArrayList<TempletLine> cache_uiData;
    static CoralSummaryInfo cache_coralSummaryInfo;
    static RecommendRespExtInfo cache_recmdInfo;
    public String pageContext = "";
    public String reportContext = "";
    public ArrayList<TempletLine> uiData = null;
    public int errCode = 0;
    public boolean hasNextPage = true;
    public CoralSummaryInfo coralSummaryInfo = null;
    public RecommendRespExtInfo recmdInfo = null;

    static {
        cache_uiData = new ArrayList<>();
        cache_uiData.add(new TempletLine());
        cache_coralSummaryInfo = new CoralSummaryInfo();
        cache_recmdInfo = new RecommendRespExtInfo();
    }

    public final void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.uiData != null) {
            // uiData sits at tag 1, ahead of pageContext at tag 2, and the constructor's parameter
            // order follows these tags rather than the field declarations.
            _os.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        _os.write(this.hasNextPage, 3);
        if (this.reportContext != null) {
            _os.write(this.reportContext, 4);
        }
        if (this.recmdInfo != null) {
            _os.write(this.recmdInfo, 5);
        }
        if (this.coralSummaryInfo != null) {
            _os.write(this.coralSummaryInfo, 6);
        }
    }

    public final void readFrom(JceInputStream _is) {
        // errCode is required. hasNextPage falls back to its current value, true on a new
        // instance, when tag 3 is missing.
        this.errCode = _is.read(this.errCode, 0, true);
        this.uiData = (ArrayList) _is.read(cache_uiData, 1, false);
        this.pageContext = _is.readString(2, false);
        this.hasNextPage = _is.read(this.hasNextPage, 3, false);
        this.reportContext = _is.readString(4, false);
        this.recmdInfo = (RecommendRespExtInfo) _is.read(cache_recmdInfo, 5, false);
        this.coralSummaryInfo = (CoralSummaryInfo) _is.read(cache_coralSummaryInfo, 6, false);
    }

    public DetailsFlowDataResponse() {
    }

    public DetailsFlowDataResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String reportContext, RecommendRespExtInfo recmdInfo, CoralSummaryInfo coralSummaryInfo) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.reportContext = reportContext;
        this.recmdInfo = recmdInfo;
        this.coralSummaryInfo = coralSummaryInfo;
    }
}
