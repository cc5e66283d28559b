/*
 * Uploads a user's game result, a star count and a game time, over the protobuf channel and keeps
 * the latest reply. Callers set star_num and game_time, then call loadData, which clears the held
 * reply before the base model continues. sendRequest copies both fields into a UserGameInfo, nests
 * it in an UpUserGameInfoRequest and passes it to the shared protocol manager, with this model as
 * the listener. The success handler stores the reply ahead of the base-class handler, while a
 * failure leaves the held reply null.
 */
package org.cocos2dx.javascript.protocol.challenge.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlivekid.base.log.AppLogger;

import common.modules.model.data.PbDataSource;
import common.modules.model.data.callback.RequestCallback;
import common.modules.model.protocol.pb.base.BasePbModel;
import common.modules.utils.file.FileUtils;

import org.cocos2dx.javascript.protocol.challenge.xqe_knowledge_challenge.UpUserGameInfoReply;
import org.cocos2dx.javascript.protocol.challenge.xqe_knowledge_challenge.UpUserGameInfoRequest;
import org.cocos2dx.javascript.protocol.challenge.xqe_knowledge_challenge.UserGameInfo;

public class UpUserGameInfoModel extends BasePbModel<UpUserGameInfoRequest, UpUserGameInfoReply> implements PbDataSource<UpUserGameInfoReply> {
    private static final String TAG = "UpUserGameInfoModel";
    private UpUserGameInfoReply reply = null;

    private String getCacheFileName() {
        return FileUtils.getCacheDirPath() + "/"+TAG+"_.cache";
    }
    /**
     * Both fields are read only when sendRequest builds the message, so a change made after that
     * point reaches the next request, not the one already sent.
     */
    public long star_num = 0;
    public long game_time = 0;


    @Override
    protected ProtoAdapter<UpUserGameInfoReply> getProtoAdapter() {
        return UpUserGameInfoReply.ADAPTER;
    }


    @Override
    public synchronized void loadData() {
        reply = null;
        super.loadData();
    }


    @Override
    public UpUserGameInfoReply loadDataFromDisk() {
        return null;
    }

    @Override
    public void writeDataToDisk(UpUserGameInfoReply data) {
    }

    public void release(RequestCallback callback) {
        reply = null;
        unregister(callback);
    }

    @Override
    protected Object sendRequest() {
        UserGameInfo data =  new UserGameInfo.Builder()
                .star_num(star_num)
                .game_time(game_time)
                .build();
        UpUserGameInfoRequest request =  new UpUserGameInfoRequest.Builder()
                .user_game_info(data)
                .build();
        // 发送request，拿到回包
        Integer ret = null;
        // A thrown exception is printed and swallowed; ret stays null, and that null is what this
        // method returns.
        try {
            ret = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    @Override
    public void onPbResponseFail(int id, UpUserGameInfoRequest request, UpUserGameInfoReply response, int errCode) {
        super.onPbResponseFail(id, request, response, errCode);
        if (response != null) {
            AppLogger.log("UpUserGameInfoModel", "onPbResponseFail " + response.toString());
        }
    }

    @Override
    public void onPbResponseSucc(int id, UpUserGameInfoRequest request, UpUserGameInfoReply response) {
        if (response != null) {
            AppLogger.log("UpUserGameInfoModel", "onPbResponseSucc " + response.toString());
        }
        // Stored before super, so it is already held while the base success handler runs.
        reply = response;
        super.onPbResponseSucc(id, request, response);
    }
}
