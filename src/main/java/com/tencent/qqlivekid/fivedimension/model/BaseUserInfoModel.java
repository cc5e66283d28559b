/*
 * Extends the protobuf request model so that each reply outcome is broadcast to registered
 * DataChangeListener objects as a single success flag. A failed request always notifies with
 * false. A successful one notifies with true unless the reply is a GetUserInfoReply whose basic
 * info matches what the Kid singleton already holds. Subclasses that compare a reply against Kid
 * must call onPbResponseSucc here before they overwrite Kid's fields.
 */
package com.tencent.qqlivekid.fivedimension.model;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.babycenter.activity.BabyCenterActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.fivedimension.DataChangeListener;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.EnumBabySexType;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserInfoReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.UserBasicInfo;
import com.tencent.qqlivekid.theme.protocol.Kid;

public abstract class BaseUserInfoModel<R extends Message, T extends Message> extends CommonPbModel<R, T> {
    private ListenerMgr<DataChangeListener> mDataChangeListenerListenerMgr = new ListenerMgr<>();

    /**
     * Only a GetUserInfoReply can suppress the notice; any other reply type returns true. The
     * server sex enum is compared with Kid's numeric sex, where boy maps to 1 and girl to 2.
     * Example: a boy reply while Kid holds 1, with equal birthday and head image and no
     * BabyCenterActivity on top, returns false. A reply without user_basic_info also returns
     * false.
     */
    private boolean needNotify(T response) {
        if (!(response instanceof GetUserInfoReply)) {
            return true;
        }
        GetUserInfoReply reply = (GetUserInfoReply) response;
        UserBasicInfo userBasicInfo = reply.user_basic_info;
        if (userBasicInfo != null) {
            if (userBasicInfo.sex_type == EnumBabySexType.EM_BABYSEX_TYPE_BOY &&
                    Kid.getInstance().getSex() != 1) {
                return true;
            }
            if (reply.user_basic_info.sex_type == EnumBabySexType.EM_BABYSEX_TYPE_GIRL &&
                    Kid.getInstance().getSex() != 2) {
                return true;
            }
            if (!TextUtils.equals(reply.user_basic_info.birthday_date, Kid.getInstance().getBirthday())) {
                return true;
            }
            if (!TextUtils.equals(reply.user_basic_info.head_image, Kid.getInstance().getBabyPortraitUrl())
                    || ActivityListManager.getTopActivity() instanceof BabyCenterActivity) {
                return true;
            }
        }
        return false;
    }

    protected void notifyDataChange(final boolean success) {
        mDataChangeListenerListenerMgr.startNotify(new ListenerMgr.INotifyCallback<DataChangeListener> () {
            @Override
            public void onNotify(DataChangeListener dataChangeListener) {
                dataChangeListener.onDataChange(success);
            }
        });
    }

    @Override
    public void onPbResponseFail(int reqId, R request, T response, int errCode) {
        super.onPbResponseFail(reqId, request, response, errCode);
        notifyDataChange(false);
    }

    @Override
    public void onPbResponseSucc(int reqId, R request, T response) {
        super.onPbResponseSucc(reqId, request, response);
        if (needNotify(response)) {
            notifyDataChange(true);
        }
    }

    public void registerDataChangeListener(DataChangeListener dataChangeListener) {
        mDataChangeListenerListenerMgr.register(dataChangeListener);
    }

    public void unregisterDataChangeListener(DataChangeListener dataChangeListener) {
        mDataChangeListenerListenerMgr.unregister(dataChangeListener);
    }
}
