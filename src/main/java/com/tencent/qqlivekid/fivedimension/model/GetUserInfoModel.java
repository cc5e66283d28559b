/*
 * Loads the signed-in user's basic profile through a lazily created shared instance and copies it
 * into the Kid singleton. loadData does nothing when logged out; otherwise it sends from an IO
 * thread, skipping the send while a previous request handle is still held. On success the reply is
 * cached and BaseUserInfoModel compares it with Kid to decide whether listeners hear about it.
 * Only after that are Kid's sex, birthday, nickname and portrait overwritten.
 */
package com.tencent.qqlivekid.fivedimension.model;

import android.text.TextUtils;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.utils.ThreadManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.EnumBabySexType;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserInfoReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserInfoRequest;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.UserBasicInfo;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.protocol.Kid;

/**
 * 获取会员资料
 */
public class GetUserInfoModel extends BaseUserInfoModel<GetUserInfoRequest, GetUserInfoReply> {
    private static final String TAG = "GetUserInfoModel";

    private static GetUserInfoModel sInstance = null;
    private GetUserInfoReply mUserInfoReply = null;

    private GetUserInfoModel() {}

    public static GetUserInfoModel getInstance() {
        if (sInstance == null) {
            synchronized (GetUserInfoModel.class) {
                if (sInstance == null) {
                    sInstance = new GetUserInfoModel();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected ProtoAdapter<GetUserInfoReply> getProtoAdapter() {
        return GetUserInfoReply.ADAPTER;
    }

    public GetUserInfoReply getGetUserInfoReply() {
        return mUserInfoReply;
    }

    /**
     * synchronized covers only the login check and posting the task; the mRequest check and
     * assignment run later on the IO thread.
     */
    @Override
    public synchronized void loadData() {
        if (!LoginManager.getInstance().isLogined()) {
            return;
        }
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                // A stored request handle makes this call a no-op, so repeated loads issue no
                // second request while it is held. A send that threw leaves mRequest null, so a
                // later load tries again.
                if (mRequest != null) {
                    LogService.d(TAG, "load Data, request not null");
                    return;
                }

                mRequest = sendRequest();
            }
        });
    }

    /**
     * Only unregisters the listener; the cached reply stays readable.
     */
    public void release(AbstractModel.IModelListener iModelListener) {
        unregister(iModelListener);
    }

    @Override
    protected Object sendRequest() {
        GetUserInfoRequest request = new GetUserInfoRequest.Builder()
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

    @Override
    public void onPbResponseSucc(final int i, GetUserInfoRequest getUserInfoRequest, GetUserInfoReply getUserInfoReply) {
        mUserInfoReply = getUserInfoReply;
        // The base checks the reply against what Kid holds, so Kid is updated only after it.
        super.onPbResponseSucc(i, getUserInfoRequest, getUserInfoReply);
        UserBasicInfo userBasicInfo = getUserInfoReply.user_basic_info;
        if (userBasicInfo != null) {
            // Boy maps to 1 and girl to 2, matching the comparison in BaseUserInfoModel. Any other
            // sex value leaves Kid's sex unchanged.
            if (userBasicInfo.sex_type == EnumBabySexType.EM_BABYSEX_TYPE_BOY) {
                Kid.getInstance().setSex(1);
            } else if (userBasicInfo.sex_type == EnumBabySexType.EM_BABYSEX_TYPE_GIRL) {
                Kid.getInstance().setSex(2);
            }

            // Empty or null strings never overwrite Kid, so a reply that lacks a field keeps the
            // stored value.
            if (!TextUtils.isEmpty(mUserInfoReply.user_basic_info.birthday_date)) {
                Kid.getInstance().setBirthday(mUserInfoReply.user_basic_info.birthday_date);
            }

            if (!TextUtils.isEmpty(mUserInfoReply.user_basic_info.nick)) {
                Kid.getInstance().setNick(mUserInfoReply.user_basic_info.nick);
            }

            if (!TextUtils.isEmpty(mUserInfoReply.user_basic_info.head_image)) {
                Kid.getInstance().setBabyPortraitUrl(mUserInfoReply.user_basic_info.head_image);
            }
        }
    }
}
