/*
 * Fetches a user's rank data for one age group over the protobuf channel and keeps the latest
 * reply. A caller sets age_type, then calls loadData, which clears the held reply before the base
 * model continues. sendRequest wraps age_type in a GetUserRankDataRequest and hands it to the
 * shared protocol manager, with this model as the listener. The success handler stores the reply
 * before passing it to the base class, while a failure leaves the held reply cleared.
 */
package org.cocos2dx.javascript.protocol.challenge.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlivekid.base.log.AppLogger;

import common.modules.model.data.PbDataSource;
import common.modules.model.data.callback.RequestCallback;
import common.modules.model.protocol.pb.base.BasePbModel;
import common.modules.utils.file.FileUtils;

import org.cocos2dx.javascript.protocol.challenge.xqe_knowledge_challenge.EnumBabyAgeType;
import org.cocos2dx.javascript.protocol.challenge.xqe_knowledge_challenge.GetUserRankDataReply;
import org.cocos2dx.javascript.protocol.challenge.xqe_knowledge_challenge.GetUserRankDataRequest;

public class GetUserRankDataModel extends BasePbModel<GetUserRankDataRequest, GetUserRankDataReply> implements PbDataSource<GetUserRankDataReply> {
    private static final String TAG = "UpUserGameInfoModel";
    /**
     * Holds the latest successful reply; it is null after loadData, after release, and after a
     * failed response.
     */
    private GetUserRankDataReply reply = null;

    private String getCacheFileName() {
        return FileUtils.getCacheDirPath() + "/"+TAG+"_.cache";
    }
    /**
     * Read only when sendRequest builds the request; a null value makes the encoder omit tag 1
     * entirely.
     */
    public EnumBabyAgeType age_type = EnumBabyAgeType.EM_BABYAGE_TYPE_UNKNOWN;


    @Override
    protected ProtoAdapter<GetUserRankDataReply> getProtoAdapter() {
        return GetUserRankDataReply.ADAPTER;
    }


    @Override
    public synchronized void loadData() {
        reply = null;
        super.loadData();
    }


    @Override
    public GetUserRankDataReply loadDataFromDisk() {
        return null;
    }

    @Override
    public void writeDataToDisk(GetUserRankDataReply data) {
    }

    public void release(RequestCallback callback) {
        reply = null;
        unregister(callback);
    }

    @Override
    protected Object sendRequest() {
        GetUserRankDataRequest request =  new GetUserRankDataRequest(
                age_type);
        // 发送request，拿到回包
        Integer ret = null;
        // If sending throws, the stack trace is printed and ret stays null, so this method returns
        // null instead of the manager's Integer result.
        try {
            ret = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    @Override
    public void onPbResponseFail(int id, GetUserRankDataRequest request, GetUserRankDataReply response, int errCode) {
        super.onPbResponseFail(id, request, response, errCode);
        if (response != null) {
            AppLogger.log("UpUserGameInfoModel", "onPbResponseFail " + response.toString());
        }
    }

    @Override
    public void onPbResponseSucc(int id, GetUserRankDataRequest request, GetUserRankDataReply response) {
        if (response != null) {
            AppLogger.log("UpUserGameInfoModel", "onPbResponseSucc " + response.toString());
        }
        // Assigned before super runs, so the reply is already held while the base success handler
        // executes.
        reply = response;
        super.onPbResponseSucc(id, request, response);
    }
}
