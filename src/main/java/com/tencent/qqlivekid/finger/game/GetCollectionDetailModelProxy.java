/*
 * Gets a collection's detail in one or two requests. If an xcid is known, GetCollectionDetail is
 * sent directly. If only a cid is known, GetXcidWithCid resolves the xcid first and the detail
 * request is chained after it. The proxy registers itself on each model it creates and forwards
 * only the detail model's result to the one callback set by register, so register must come before
 * sendRequest. Its own failures are reported with a null model and null data: -1 when neither id
 * is given, and -2 when the lookup fails.
 */
package com.tencent.qqlivekid.finger.game;

import android.text.TextUtils;

import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXcidWithCidReply;

public class GetCollectionDetailModelProxy implements BasePBModel.IPBModelCallback {
    private AppName appName;
    private BasePBModel.IPBModelCallback callback;
    private String cid;
    private GetCollectionDetailModel mGetCollectionDetailModel;
    private GetXcidWithCidModel mGetXcidWithCidModel;
    private String xcid;

    public GetCollectionDetailModelProxy(String cid, String xcid, AppName appName) {
        this.cid = cid;
        this.xcid = xcid;
        this.appName = appName;
    }

    private void doCallbackWithError(int error) {
        if (null != callback) {
            callback.onPBModelLoadFinish(null, error, null, null);
        }
    }

    private void sendRequestGetCollectionDetail() {
        //释放
        BasePBModel.releasePBModel(mGetCollectionDetailModel, this);
        //注册
        mGetCollectionDetailModel = new GetCollectionDetailModel(xcid, appName);
        mGetCollectionDetailModel.register(this);
        mGetCollectionDetailModel.sendRequest();
    }

    private void sendRequestGetXcidWithCid() {
        //释放
        BasePBModel.releasePBModel(mGetXcidWithCidModel, this);
        //注册
        mGetXcidWithCidModel = new GetXcidWithCidModel(cid);
        mGetXcidWithCidModel.register(this);
        mGetXcidWithCidModel.sendRequest();
    }

    public AppName getAppName() {
        return appName;
    }

    @Override
    public void onPBModelLoadFinish(BasePBModel model, int error, Object data, Throwable exception) {
        if (model instanceof GetCollectionDetailModel) {
            // The detail result is forwarded unchanged, whether it succeeded or failed.
            callback.onPBModelLoadFinish(model, error, data, exception);
        } else if (model instanceof GetXcidWithCidModel) {
            if (error == 0 && data instanceof GetXcidWithCidReply) {
                // The resolved xcid overwrites the field, so a later sendRequest on this proxy
                // skips the lookup.
                xcid = ((GetXcidWithCidReply) data).xcid;
                sendRequestGetCollectionDetail();
            } else {
                // -2 covers both a lookup error and a reply that is not a GetXcidWithCidReply.
                doCallbackWithError(-2);
            }
        }
    }

    public void register(BasePBModel.IPBModelCallback callback) {
        this.callback = callback;
    }

    /**
     * Unregisters from both models, so a release during the lookup also stops the chained detail
     * request from starting.
     */
    public void release() {
        BasePBModel.releasePBModel(mGetXcidWithCidModel, this);
        BasePBModel.releasePBModel(mGetCollectionDetailModel, this);
    }

    public void sendRequest() {
        if (!TextUtils.isEmpty(xcid)) {
            sendRequestGetCollectionDetail();
        } else if (!TextUtils.isEmpty(cid)) {
            sendRequestGetXcidWithCid();
        } else {
            doCallbackWithError(-1);
        }
    }
}
