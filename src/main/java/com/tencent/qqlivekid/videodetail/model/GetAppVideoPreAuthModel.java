/*
 * Requests pre-authorization for one video through the PB protocol manager and decodes the reply
 * with GetAppVideoPreAuthResponse.ADAPTER. loadData(cid, vid) stores the ids that sendRequest
 * reads, then starts the inherited load.
 */
package com.tencent.qqlivekid.videodetail.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.kids_pre_auth.GetAppVideoPreAuthRequest;
import com.tencent.qqlivekid.protocol.pb.kids_pre_auth.GetAppVideoPreAuthResponse;

import java.util.HashMap;

public class GetAppVideoPreAuthModel extends CommonPbModel<GetAppVideoPreAuthRequest, GetAppVideoPreAuthResponse> {

    private static final String CALLEE = "trpc.kids_pre_video_payinfo.kids_pre_auth.KidsPreAuthService";
    private static final String FUNC = "/trpc.kids_pre_video_payinfo.kids_pre_auth.KidsPreAuthService/GetAppVideoPreAuth";


    private String mCid;
    private String mVid;


    @Override
    protected ProtoAdapter<GetAppVideoPreAuthResponse> getProtoAdapter() {
        return GetAppVideoPreAuthResponse.ADAPTER;
    }

    /**
     * The ids must be stored before loadData() runs, because sendRequest reads them from these
     * fields.
     */
    public void loadData(String cid, String vid) {
        mCid = cid;
        mVid = vid;
        loadData();
    }

    @Override
    protected Object sendRequest() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cid", mCid);
        params.put("vid", mVid);
        // The request carries cid, vid and the player platform from TVKSDKMgr; null ids go into
        // the map unchanged.
        params.put("player_platform", TVKSDKMgr.getPlatform());
        GetAppVideoPreAuthRequest request = new GetAppVideoPreAuthRequest(params);
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when sending threw; the exception is only printed.
        return requestId;
    }
}
