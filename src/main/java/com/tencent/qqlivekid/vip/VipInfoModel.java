/*
 * Fetches and caches the signed-in user's VIP info, holding the last reply in mVipUserInfo and a
 * file copy per openId under ModelConst's cache path. refreshVipUserInfo first fills memory from
 * the file if it is empty. It then either clears a copy that belongs to another openId and calls
 * loadData, or calls refresh. Network success stores the reply in memory, and writeDataToDisk,
 * registered as the cache callback, saves it to VipInfoCacheManager and to the file.
 * loadDataFromDisk returns null, so disk reads only happen through this class's own file helpers.
 */
package com.tencent.qqlivekid.vip;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.IModelCacheCallback;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.login.VipInfoCacheManager;
import com.tencent.qqlivekid.model.manager.ModelConst;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoRequest;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.VIPSTATUS;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.SyncFileUtil;

public class VipInfoModel extends CommonPbModel<GetVipInfoRequest, GetVipInfoReply> implements IModelCacheCallback<GetVipInfoReply> {
    private static final String CALLEE = "trpc.kidsvip.getvipinfo.KidsVipInfoService";
    private static final String FUNC = "/trpc.kidsvip.getvipinfo.KidsVipInfoService/GetVipInfo";
    private static final String TAG = "VipInfoModel";
    
    /**
     * May hold another user's reply, which is why readers compare its openID with the requested
     * openId.
     */
    private GetVipInfoReply mVipUserInfo = null;

    public VipInfoModel() {
        setCacheCallback(this);
    }

    @Override
    protected ProtoAdapter<GetVipInfoReply> getProtoAdapter() {
        return GetVipInfoReply.ADAPTER;
    }

    public GetVipInfoReply getVipUserInfo() {
        return mVipUserInfo;
    }

    /**
     * An empty openId gives null, and a matching in-memory copy is returned directly. Otherwise
     * the file is read, and that result is not stored in memory.
     */
    public GetVipInfoReply getCachedVipUserInfo(String openId) {
        if (TextUtils.isEmpty(openId)) {
            return null;
        }
        if (mVipUserInfo != null && TextUtils.equals(openId, mVipUserInfo.openID)) {
            return mVipUserInfo;
        }
        return getVipInfoFromFileCache(openId);
    }

    /**
     * Fills memory only when it is empty and the file entry has the same openId and VIP status; a
     * cached non-VIP reply is ignored here.
     */
    public void loadCache(String openId) {
        if (TextUtils.isEmpty(openId)) {
            return;
        }
        if (TextUtils.isEmpty(openId) || mVipUserInfo != null) {
            return;
        }
        LogStringUtil.logServiceConcat("load path:", ModelConst.getVipInfoCachePath(openId), TAG);
        Object cacheData = SyncFileUtil.readCache(getCacheFileName(openId));
        if (cacheData instanceof GetVipInfoReply) {
            GetVipInfoReply cachedResponse = (GetVipInfoReply) cacheData;
            if (TextUtils.equals(openId, cachedResponse.openID)) {
                safelyObtainVipUserInfo(cachedResponse);
            }
        }
    }

    /**
     * Each level is null-checked before the Integer vipStatus is unboxed for the == comparison, so
     * a partial reply is skipped rather than throwing.
     */
    private void safelyObtainVipUserInfo(GetVipInfoReply cachedResponse) {
        if (cachedResponse.penguinUserInfo != null && cachedResponse.penguinUserInfo.userInfo != null
                && cachedResponse.penguinUserInfo.userInfo.vipStatus != null && cachedResponse.penguinUserInfo.userInfo.vipStatus == VIPSTATUS.VIP.getValue()) {
            mVipUserInfo = cachedResponse;
        }
    }

    public void logOut() {
        mVipUserInfo = null;
    }
    
    /**
     * An empty openId sends -802 to the UI and stops. Otherwise memory is filled from the file if
     * empty, and then compared under the lock. For example, with A's reply in memory and a call
     * for B, the file read is skipped, the openIDs differ, memory is cleared, and loadData runs.
     */
    public void refreshVipUserInfo(String openId) {
        LogService.i(TAG, "refreshVipUserInfo:" + openId);
        if (TextUtils.isEmpty(openId)) {
            sendMessageToUI(VipInfoModel.this, -802, true, null);
            return;
        }
        LogService.i(TAG, LogStringUtil.newBuilderThreeStrings("before loading cache:", openId, ",").append(mVipUserInfo).toString());
        if (!TextUtils.isEmpty(openId) && mVipUserInfo == null) {
            mVipUserInfo = getVipInfoFromFileCache(openId);
        }
        synchronized (this) {
            GetVipInfoReply cacheInfo = mVipUserInfo;
            // openId is known non-empty here, so calling equals on it cannot throw. A file read
            // only returns a matching openID, so a mismatch means memory was already set
            // beforehand.
            if (cacheInfo != null && !openId.equals(cacheInfo.openID)) {
                mVipUserInfo = null;
                loadData();
            }
            else {
                refresh();
            }
        }
    }

    /**
     * Unlike loadCache, this applies no VIP-status check. It returns any cached reply whose openID
     * equals openId and null otherwise; the logging only differs in whether user info is present.
     */
    private GetVipInfoReply getVipInfoFromFileCache(String openId) {
        LogStringUtil.logServiceConcat("load path:", ModelConst.getVipInfoCachePath(openId), TAG);
        Object cacheData = SyncFileUtil.readCache(getCacheFileName(openId));
        if (cacheData != null && cacheData instanceof GetVipInfoReply) {
            GetVipInfoReply cachedResponse = (GetVipInfoReply) cacheData;
            if (cachedResponse.penguinUserInfo != null && cachedResponse.penguinUserInfo.userInfo != null) {
                LogService.i(TAG, LogStringUtil.newBuilderThreeStrings("loading cache:", openId, ",cachedResponse.vipUserInfo.uin:").append(cachedResponse.openID).append(",cachedResponse.vipUserInfo.isVip:").append(cachedResponse.penguinUserInfo.userInfo.vipStatus).toString());
            } else {
                LogService.i(TAG, "loading cache:" + openId + ",cachedResponse.vipUserInfo:null!!");
            }
            if (TextUtils.equals(cachedResponse.openID, openId)) {
                return cachedResponse;
            }
        }
        return null;
    }

    private String getCacheFileName(String openId) {
        return ModelConst.getVipInfoCachePath(openId);
    }

    /**
     * Gives null when the reply or its openID is missing, so such a reply has no file path.
     */
    private String getCacheFileName(GetVipInfoReply reply) {
        if (reply != null && !TextUtils.isEmpty(reply.openID)) {
            return ModelConst.getVipInfoCachePath(reply.openID);
        }
        return null;
    }

    /**
     * The request carries only the player platform. Any exception from sending is swallowed, and
     * null is returned instead of a request id.
     */
    @Override
    protected Object sendRequest() {
        Integer requestId = null;
        GetVipInfoRequest request = new GetVipInfoRequest.Builder().playerPlatform(getPlayerPlatform()).build();
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestId;
    }

    @Override
    public void onPbResponseFail(int seqNo, GetVipInfoRequest request, GetVipInfoReply response, int errCode) {
        super.onPbResponseFail(seqNo, request, response, errCode);
    }

    @Override
    public void onPbResponseSucc(int seqNo, GetVipInfoRequest request, GetVipInfoReply response) {
        // Assigned before the base handling runs, so the new reply is already in memory by then.
        mVipUserInfo = response;
        super.onPbResponseSucc(seqNo, request, response);
    }

    @Override
    public GetVipInfoReply loadDataFromDisk() {
        return null;
    }

    @Override
    public void writeDataToDisk(GetVipInfoReply reply) {
        VipInfoCacheManager.saveVipInfo(reply);
        SyncFileUtil.writeObjectCache(reply, getCacheFileName(reply));
    }
}
