/*
 * Fetches the weekly report by sending a WeeklyReportRequest, built with no fields set, to the
 * ReportServ WeeklyReport function through the protobuf protocol manager, with this model as the
 * callback. Replies are decoded with WeeklyReportReply.ADAPTER.
 */
package com.tencent.qqlivekid.parentcenter.xqebabyreport;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.xqebabystatistics.WeeklyReportReply;
import com.tencent.qqlivekid.protocol.pb.xqebabystatistics.WeeklyReportRequest;

public class WeeklyReportRequestModel extends CommonPbModel<WeeklyReportRequest, WeeklyReportReply> {

    private static final String TAG = "WeeklyReportRequestModel";
    private static final String CALLEE = "trpc.qqlivekid.xqe_baby_statistics.ReportServ";
    private static final String FUNC = "/trpc.qqlivekid.xqe_baby_statistics.ReportServ/WeeklyReport";

    public WeeklyReportRequestModel() {
    }

    @Override
    protected ProtoAdapter<WeeklyReportReply> getProtoAdapter() {
        return WeeklyReportReply.ADAPTER;
    }


    @Override
    public synchronized void loadData() {

        // Cancels any request still held so only the latest one is in flight; synchronized keeps
        // two calls from both sending before either result is stored.
        if (mRequest != null) {
            cancelRequest(mRequest);
        }
        mRequest = sendRequest();
    }

    @Override
    protected Object sendRequest() {
        WeeklyReportRequest.Builder builder = new WeeklyReportRequest.Builder();
        WeeklyReportRequest request = builder.build();
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(
                    request, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when sending throws, so the next loadData finds no request to cancel.
        return requestId;
    }
}
