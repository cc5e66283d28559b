/*
 * Requests definition authorization for the video currently open on the detail page. sendRequest
 * calls the inherited cancel() and then builds a request from the player and app platforms plus a
 * video map. That map takes the current cid and vid from the DetailDataManager singleton. The
 * request is sent through the PB protocol manager, and the reply is decoded with
 * KidsVideoDefinitionAuthResponse.ADAPTER.
 */
package com.tencent.qqlivekid.videodetail.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.definition.KidsVideoDefinitionAuthRequest;
import com.tencent.qqlivekid.protocol.pb.definition.KidsVideoDefinitionAuthResponse;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于kid视频播放页的清晰度鉴权请求
 */
public class KidDefinitionModel extends CommonPbModel<KidsVideoDefinitionAuthRequest, KidsVideoDefinitionAuthResponse> {
    private static final String TAG = "KidDefinitionModel";
    private static final String CALLEE = "trpc.video_definition_auth.app_definition_auth.DefinitionService";
    private static final String FUNC = "/com.tencent.qqlive.protocol.pb.DefinitionService/GetKidsVideoDefinitionAuthInfo";


    @Override
    protected Object sendRequest() {

        cancel();

        KidsVideoDefinitionAuthRequest request = new KidsVideoDefinitionAuthRequest.Builder()
                .playerform(getPlayerPlatform())
                .platform(getAppPlatform())
                .action_type(0)
                .video_info(getVideoInfo())
                .build();

        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when sending threw; the exception is only printed.
        return requestId;
    }

    /**
     * Reads the manager's state at send time. The cid is always included, but the vid only when
     * current requires view data exists, so with none the map holds just cid and the fixed "bd"
     * definition key.
     */
    private Map<String, String> getVideoInfo() {
        HashMap<String, String> contentMap = new HashMap<String, String>();
        contentMap.put("cid", DetailDataManager.getInstance().getCid());
        ViewData viewData = DetailDataManager.getInstance().getCurretRequires();
        if (viewData != null) {
            contentMap.put("vid", RequiresBuilder.getVid(viewData));
        }
        contentMap.put("definitionKey", "bd");
        return contentMap;
    }

    /**
     * Only unregisters the given listener; it does not call cancel().
     */
    public void release(AbstractModel.IModelListener iModelListener) {
        unregister(iModelListener);
    }

    @Override
    protected ProtoAdapter<KidsVideoDefinitionAuthResponse> getProtoAdapter() {
        return KidsVideoDefinitionAuthResponse.ADAPTER;
    }
}
