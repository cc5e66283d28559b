/*
 * Asks the server to migrate the user's watch history with a request that carries no fields, and
 * records the outcome in KidMMKV under KEY_MIGRATE_HISTORY_SUCCESS. The no-argument uploadData
 * cancels any request in flight and sends a new one. On success, the online watch records are
 * reloaded through WatchRecordModel before the flag is set to true. On failure, the flag is set to
 * false.
 */
package com.tencent.qqlivekid.setting.history.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.protocol.pb.history.XQEHistoryMigrateReply;
import com.tencent.qqlivekid.protocol.pb.history.XQEHistoryMigrateRequest;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

public class HistoryMigrateModel extends BaseHistoryModel<XQEHistoryMigrateRequest,
        XQEHistoryMigrateReply, String> {
    public static final String KEY_MIGRATE_HISTORY_SUCCESS = "KEY_MIGRATE_HISTORY_SUCCESS";

    @Override
    protected ProtoAdapter<XQEHistoryMigrateReply> getProtoAdapter() {
        return XQEHistoryMigrateReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        XQEHistoryMigrateRequest request = new XQEHistoryMigrateRequest.Builder()
                .build();
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestId;
    }

    public void uploadData() {
        if (mRequest != null) {
            cancelRequest(mRequest);
        }
        mRequest = sendRequest();
    }

    @Override
    public void onPbResponseFail(int requestId, XQEHistoryMigrateRequest request,
                                 XQEHistoryMigrateReply response, int errCode) {
        super.onPbResponseFail(requestId, request, response, errCode);
        // The flag is written after the base handling, so a failed migration always leaves it
        // false, even after an earlier success.
        KidMMKV.putBoolen(KEY_MIGRATE_HISTORY_SUCCESS, false);
    }

    @Override
    public void onPbResponseSucc(int requestId, XQEHistoryMigrateRequest request,
                                 XQEHistoryMigrateReply response) {
        super.onPbResponseSucc(requestId, request, response);
        // Reloads the watch records from the server, with a null argument, once the migration
        // reply has succeeded.
        WatchRecordModel.getInstance().loadOnlineData(null);
        KidMMKV.putBoolen(KEY_MIGRATE_HISTORY_SUCCESS, true);
    }
}
