/*
 * Eagerly created singleton that fetches kindly-reminder settings over a protobuf RPC and keeps
 * the latest reply for lookups. init creates a GetKindlyReminderModel, registers this manager as
 * its listener and starts loading. onLoadFinish stores the reply. The getters scan its reminder
 * list for one reminder type and return null until a reply with entries has arrived.
 */
package com.tencent.qqlivekid.videodetail.manager;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.GetKindlyReminderReply;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.GetKindlyReminderRequest;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.RemindType;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.XqeKindlyReminderInfo;
import com.tencent.qqlivekid.utils.Utils;

public class DetailCareDataManager implements AbstractModel.IModelListener<GetKindlyReminderReply> {
    private static DetailCareDataManager sInstance = new DetailCareDataManager();
    /**
     * Overwritten on every load callback whatever isSucceed says, so it holds whatever info the
     * latest callback carried.
     */
    private GetKindlyReminderReply mGetKindlyReminderReply ;

    private GetKindlyReminderModel mGetKindlyReminderModel ;

    private DetailCareDataManager() {

    }

    public static DetailCareDataManager getInstance() {
        return sInstance;
    }


    /**
     * Returns the first POSTURE reminder, or null when no reply, an empty list or no such entry is
     * present.
     */
    public XqeKindlyReminderInfo getPostureInfo() {

        if (mGetKindlyReminderReply != null && !Utils.isEmpty(mGetKindlyReminderReply.kindly_reminder_list)) {
            for (XqeKindlyReminderInfo info : mGetKindlyReminderReply.kindly_reminder_list) {
                if (info.remind_type == RemindType.POSTURE) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as getPostureInfo, but for the first DURATION reminder.
     */
    public XqeKindlyReminderInfo getTimeWranInfo() {
        if (mGetKindlyReminderReply != null && !Utils.isEmpty(mGetKindlyReminderReply.kindly_reminder_list)) {
            for (XqeKindlyReminderInfo info : mGetKindlyReminderReply.kindly_reminder_list) {
                if (info.remind_type == RemindType.DURATION) {
                    return info;
                }
            }
        }
        return null;
    }

    public void init() {
        mGetKindlyReminderModel      =          new GetKindlyReminderModel();
        // Registered before loadData, so the finish callback has a listener to reach.
        mGetKindlyReminderModel.register(this);
        mGetKindlyReminderModel.loadData();
    }


    /**
     * Only detaches the listener; the stored reply stays, so the getters keep returning the last
     * data.
     */
    public void release() {
        if (mGetKindlyReminderModel != null) {
            mGetKindlyReminderModel.unregister(this);
        }
    }



    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isSucceed, GetKindlyReminderReply info) {
        mGetKindlyReminderReply = info;
    }

    public static class GetKindlyReminderModel extends CommonPbModel<GetKindlyReminderRequest, GetKindlyReminderReply> {

        private static final String CALLEE = "trpc.qqlivekid.image_accompaniment.AccompanimentCfgServ";
        private static final String FUNC = "/trpc.qqlivekid.image_accompaniment.AccompanimentCfgServ/GetKindlyReminder";

        @Override
        protected ProtoAdapter<GetKindlyReminderReply> getProtoAdapter() {
            return GetKindlyReminderReply.ADAPTER;
        }

        @Override
        protected Object sendRequest() {

            // The request is sent with no fields set.
            GetKindlyReminderRequest.Builder builder = new GetKindlyReminderRequest.Builder();

            GetKindlyReminderRequest request = builder.build();
            Integer sendId = null;
            try {
                // The send id is returned, or null if sending threw; CALLEE and FUNC select the
                // remote service and method.
                sendId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
            }catch (Exception e) {
                e.printStackTrace();
            }
            return sendId;
        }
    }
}
