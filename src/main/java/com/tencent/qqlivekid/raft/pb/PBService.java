/*
 * Gives static access to a protobuf request service taken from the RAFT service registry. It also
 * offers helpers that register message parsers and publish the logged-in user's credentials. init
 * starts RAFT with the application context if needed, then sets up transport, network and the
 * protobuf config in that order, and only then fetches and caches the service. setLoginParams
 * reads the current account and writes five login fields as one map to the key-value store.
 */
package com.tencent.qqlivekid.raft.pb;

import android.app.Application;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBParsers;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.userinfo.InnerUserAccount;
import com.tencent.qqlivekid.raft.kv.KVService;
import com.tencent.qqlivekid.raft.network.NetworkService;
import com.tencent.qqlivekid.raft.network.VBNetworkInitConfigImpl;
import com.tencent.qqlivekid.raft.transport.TransportService;
import com.tencent.raft.raftframework.RAFT;

import java.util.HashMap;

public final class PBService {
    private static final String TAG = "PBService";
    /**
     * Set only by init and null until then.
     */
    private static IVBPBService sIVBPBService;


    @NonNull
    public static IVBPBService getPBService(){
        return sIVBPBService;
    }
    public static void add(Class<? extends Message> messageType, ProtoAdapter<? extends Message> protoAdapter){
        // Registers the Wire adapter that VBPBParsers uses to decode the given message type.
        VBPBParsers.add(messageType, protoAdapter);
    }
    public static void init(){
        Application application = QQLiveKidApplication.getAppContext();
        // Each service's init repeats this guard, so whichever of them runs first starts RAFT and
        // the rest skip it.
        if(!RAFT.isInit()){
            RAFT.init(application);
        }
        TransportService.init();
        NetworkService.init();
        // The protobuf config init task runs after transport and network setup and before the
        // service is fetched below.
        VBPBInitConfigImpl.init();
        sIVBPBService = RAFT.get(IVBPBService.class);
    }

    public static void setDebugService(boolean isDebug){
        VBNetworkInitConfigImpl.setDebugService(isDebug);
    }

    public static void setLoginParams() {
        InnerUserAccount account = LoginManager.getInstance().getUserAccount();
        // With no account, all five keys are still written, each with an empty value.
        String innerTokenId = "";
        String accessToken = "";
        String appId = "";
        String openId = "";
        String channelAccessToken = "";
        if (account != null) {
            innerTokenId = account.getInnerTokenId();
            accessToken = account.getAccessToken();
            // The channel app id depends on login type: a WX login takes the WX app id and any
            // other takes the QQ one.
            if (LoginManager.getInstance().isWXLogined()) {
                appId = "YOUR_WX_APP_ID";
            } else {
                appId = "YOUR_QQ_APP_ID";
            }
            openId = account.getOpenId();
            // The channel access token is the same access token that is stored as the video
            // session.
            channelAccessToken = account.getAccessToken();
        }

        // mapOfTwoPairs creates the map with the first two entries, and the remaining three are
        // added after it.
        HashMap<String, Object> videoUserInfo = LogStringUtil.mapOfTwoPairs("vb_wrapperloginservice_videouserid", innerTokenId,
                "vb_wrapperloginservice_videosession", accessToken);
        videoUserInfo.put("vb_wrapperloginservice_loggedchannelappid", appId);
        videoUserInfo.put("vb_wrapperloginservice_channeluserid", openId);
        videoUserInfo.put("vb_wrapperloginservice_channelaccesstoken", channelAccessToken);
        // All five fields go to the store synchronously under a single key.
        KVService.getKVService().putObjSync("vb_wrapperloginservice_atomicinfo", videoUserInfo);

    }
}
