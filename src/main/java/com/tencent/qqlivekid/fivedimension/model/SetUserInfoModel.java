/*
 * Saves the user's basic profile. A caller stores a UserBasicInfo with setUserBasicInfo and then
 * calls loadData, which hands off to the base load path. The reply is cached for
 * getSetUserInfoReply, and because it is not a GetUserInfoReply, each success notifies listeners
 * with true.
 */
package com.tencent.qqlivekid.fivedimension.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.SetUserInfoReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.SetUserInfoRequest;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.UserBasicInfo;

public class SetUserInfoModel extends BaseUserInfoModel<SetUserInfoRequest, SetUserInfoReply> {
    private static final String TAG = "SetUserInfoModel";

    private static SetUserInfoModel sInstance = null;
    /**
     * Read only when the request is built. It stays set after a send, so a later loadData without
     * a new value sends the same profile again.
     */
    private UserBasicInfo mUserBasicInfo;
    private SetUserInfoReply mLabelConfReply = null;

    private SetUserInfoModel() {

    }

    public static SetUserInfoModel getInstance() {
        if (sInstance == null) {
            synchronized (SetUserInfoModel.class) {
                if (sInstance == null) {
                    sInstance = new SetUserInfoModel();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected ProtoAdapter<SetUserInfoReply> getProtoAdapter() {
        return SetUserInfoReply.ADAPTER;
    }

    public SetUserInfoReply getSetUserInfoReply() {
        return mLabelConfReply;
    }

    @Override
    public synchronized void loadData() {
        if (!LoginManager.getInstance().isLogined()) {
            notifyDataChange(true);
            return;
        }
        super.loadData();
    }

    public void release(AbstractModel.IModelListener iModelListener) {
        mLabelConfReply = null;
        unregister(iModelListener);
    }

    @Override
    protected Object sendRequest() {
        // Without a profile nothing is sent and null is returned, the same result as a send that
        // throws.
        if (mUserBasicInfo == null) {
            return null;
        }
        SetUserInfoRequest request = new SetUserInfoRequest.Builder()
                .user_basic_info(mUserBasicInfo)
                .build();

        int iRequestID = 0;
        try {
            iRequestID = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
            return iRequestID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setUserBasicInfo(UserBasicInfo userBasicInfo) {
        mUserBasicInfo = userBasicInfo;
    }

    @Override
    public void onPbResponseSucc(final int i, SetUserInfoRequest setUserInfoRequest, SetUserInfoReply setUserInfoReply) {
        mLabelConfReply = setUserInfoReply;
        super.onPbResponseSucc(i, setUserInfoRequest, setUserInfoReply);
    }
}
