/*
 * Sends one protobuf request carrying the stored vuid and decodes the reply with the response
 * adapter. Callers must call updateVuid before loadData, because sendRequest reads mVuid when it
 * builds the request.
 */
package com.tencent.qqlivekid.login.repeal;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.repeal.AccountRepealCancelRequest;
import com.tencent.qqlivekid.protocol.pb.repeal.AccountRepealCancelResponse;

public class AccountRepealCancelModel extends CommonPbModel<AccountRepealCancelRequest, AccountRepealCancelResponse> {
    private long mVuid;

    @Override
    protected Object sendRequest() {
        AccountRepealCancelRequest request = new AccountRepealCancelRequest.Builder()
                .vuid(mVuid).build();

        // Stays null if sending throws; the exception is only printed, not rethrown.
        Object object = null;
        try {
            object = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    @Override
    protected ProtoAdapter<AccountRepealCancelResponse> getProtoAdapter() {
        return AccountRepealCancelResponse.ADAPTER;
    }

    void updateVuid(long vuid) {
        this.mVuid = vuid;
    }

}
