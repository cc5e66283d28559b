/*
 * Keeps the VIP info of one account in memory, backed by a per-uin JCE cache file, and refreshes
 * it through a protocol request. refreshVipUserInfo fills memory from the cache when empty, clears
 * memory held for another account, records which uin each request id was sent for, and sends the
 * request. onProtocolRequestFinish matches the reply to that uin and to the logged-in uin, then
 * stores and caches the info and reports a code through sendMessageToUI. That method also notifies
 * VipInfoNotifier whenever the code is 0. The request map and the reply handling share the
 * instance lock.
 */
package com.tencent.qqlivekid.model;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.VipInfoNotifier;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.manager.ModelConst;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.jce.VipUserInfo;
import com.tencent.qqlivekid.protocol.jce.VipUserInfoRequest;
import com.tencent.qqlivekid.protocol.jce.VipUserInfoResponse;

import ext.tools.data.jce.JceCacheUtils;

import java.util.HashMap;
import java.util.Map;

public class VIPUserInfoModel extends BaseModel implements IProtocolListener {
    private static final String TAG = "VIPUserInfoModel";
    private VipUserInfo mVipUserInfo = null;
    /**
     * Maps each outstanding request id to the uin it was sent for. An entry is removed when its
     * reply arrives, whatever the outcome.
     */
    private final Map<Integer, String> mRequestUins = new HashMap<>();

    /**
     * Returns the in-memory info when it belongs to uin. Otherwise it reads that uin's cache file
     * without putting it into memory. A file entry counts only with errCode 0 and a matching uin,
     * so a file holding another account's data yields null.
     */
    public VipUserInfo getCachedVipUserInfo(String uin) {
        if (TextUtils.isEmpty(uin)) {
            return null;
        }
        if (mVipUserInfo != null && uin.equals(mVipUserInfo.uin)) {
            return mVipUserInfo;
        }
        String vipInfoCachePath = ModelConst.getVipInfoCachePath(uin);
        AppLogger.log(TAG, "load path:" + vipInfoCachePath);
        VipUserInfoResponse cached = new VipUserInfoResponse();
        JceCacheUtils.readFromFile(cached, vipInfoCachePath);
        AppLogger.log(TAG, "loading cache:" + uin + ",cachedResponse.errCode:" + cached.errCode);
        if (cached.vipUserInfo != null) {
            AppLogger.log(TAG, "loading cache:" + uin + ",cachedResponse.vipUserInfo.uin:" + cached.vipUserInfo.uin + ",cachedResponse.vipUserInfo.isVip:" + cached.vipUserInfo.isVip);
        } else {
            AppLogger.log(TAG, "loading cache:" + uin + ",cachedResponse.vipUserInfo:null!!");
        }
        if (cached != null && cached.errCode == 0 && cached.vipUserInfo != null && uin.equals(cached.vipUserInfo.uin)) {
            return cached.vipUserInfo;
        }

        return null;
    }

    public VipUserInfo getVipUserInfo() {
        return mVipUserInfo;
    }
    /**
     * Reads the same file as getCachedVipUserInfo but keeps the result in memory. It does so only
     * when memory is empty, so info already held for another uin is left unchanged.
     */
    public void loadCache(String uin) {
        if (TextUtils.isEmpty(uin) || TextUtils.isEmpty(uin)) {
            return;
        }

        if (mVipUserInfo == null) {
            String vipInfoCachePath = ModelConst.getVipInfoCachePath(uin);
            AppLogger.log(TAG, "load path:" + vipInfoCachePath);
            VipUserInfoResponse cached = new VipUserInfoResponse();
            JceCacheUtils.readFromFile(cached, vipInfoCachePath);
            if (cached != null && cached.errCode == 0 && cached.vipUserInfo != null && uin.equals(cached.vipUserInfo.uin)) {
                mVipUserInfo = cached.vipUserInfo;
            }
        }
    }

    public void logOut() {
        mVipUserInfo = null;
    }

    @Override
    public void onProtocolRequestFinish(int reqId, int errCode, JceStruct req, JceStruct rsp) {
        AppLogger.log(TAG, "onProtocolRequestFinish:" + errCode);
        synchronized (this) {
		    // The id is removed before any branch, so its entry is gone even on errors or an early
		    // return.
		    String requestedUin = mRequestUins.remove(reqId);
		    if (errCode == 0 && rsp != null) {
		        VipUserInfoResponse response = (VipUserInfoResponse)rsp;
		        if (response.errCode != 0) {
		            // A server error of -11 goes to the UI as -895. Other server errors report 0
		            // while memory still holds info, so the UI keeps its cached data; otherwise
		            // the server code is passed on.
		            if (response.errCode == -11) {
		                sendMessageToUI(this, -895, true, false);
		            } else if (mVipUserInfo != null) {
		                sendMessageToUI(this, 0, true, false);
		            } else {
		                sendMessageToUI(this, response.errCode, true, false);
		            }
		        } else {
		            // The cache is keyed by the currently logged-in uin, which must still be the uin
		            // given to refreshVipUserInfo; a response for another account is dropped.
		            String qq = LoginManager.getInstance().getUin();
		            // Example: a refresh is sent for account A, then the user switches to B before
		            // the reply. requestedUin A differs from the current B, so the reply is
		            // discarded with no UI message. An unknown id gives a null requestedUin and is
		            // likewise dropped while anyone is logged in.
		            if (!TextUtils.equals(requestedUin, qq)) {
		                return;
		            }
		            // Memory is updated before the UI message, so the notifier in sendMessageToUI
		            // reads the new value.
		            mVipUserInfo = response.vipUserInfo;
		            sendMessageToUI(this, 0, true, false);
		            if (!TextUtils.isEmpty(qq) && response != null && response.vipUserInfo != null) {
		                String vipInfoCachePath = ModelConst.getVipInfoCachePath(qq);
		                // Report a mismatching uin and store the response under the requested one
		                if (!qq.equals(response.vipUserInfo.uin)) {
		                    MTAReport.reportUserEvent("hollywood_vip_user_info_error", new String[]{"requestedUin", qq, "responsedUin", (response.vipUserInfo.uin == null ? "" : response.vipUserInfo.uin)});
		                    response.vipUserInfo.uin = qq;
		                }
		                JceCacheUtils.writeToFile(response, vipInfoCachePath);
		                AppLogger.log(TAG, "save path:" + vipInfoCachePath + "qq:" + qq);
		                AppLogger.log(TAG, "save:" + (response == null ? "null" : (response.vipUserInfo == null ? "null" : "" + response.vipUserInfo.isVip)));
		            }
		        }
		    } else {
		        // When the transport fails, the same fallback applies as for server errors: cached
		        // info reports 0, otherwise the failure code is passed on.
		        if (mVipUserInfo != null) {
		            sendMessageToUI(this, 0, true, false);
		        } else {
		            sendMessageToUI(this, errCode, true, false);
		        }
		    }
        }
    }

    public void refreshVipUserInfo(String uin) {
        AppLogger.log(TAG, "refreshVipUserInfo:" + uin);
        if (TextUtils.isEmpty(uin)) {
            // An empty uin is reported as -802 and no request is sent.
            sendMessageToUI(this, -802, true, false);
            return;
        }
        AppLogger.log(TAG, "before loading cache:" + uin + "," + mVipUserInfo);
        if (!TextUtils.isEmpty(uin) && mVipUserInfo == null) {
            String vipInfoCachePath = ModelConst.getVipInfoCachePath(uin);
            AppLogger.log(TAG, "load path:" + vipInfoCachePath);
            VipUserInfoResponse cached = new VipUserInfoResponse();
            JceCacheUtils.readFromFile(cached, vipInfoCachePath);
            AppLogger.log(TAG, "loading cache:" + uin + ",cachedResponse.errCode:" + cached.errCode);
            if (cached.vipUserInfo != null) {
                AppLogger.log(TAG, "loading cache:" + uin + ",cachedResponse.vipUserInfo.uin:" + cached.vipUserInfo.uin + ",cachedResponse.vipUserInfo.isVip:" + cached.vipUserInfo.isVip);
            } else {
                AppLogger.log(TAG, "loading cache:" + uin + ",cachedResponse.vipUserInfo:null!!");
            }
            if (cached != null && cached.errCode == 0 && cached.vipUserInfo != null && uin.equals(cached.vipUserInfo.uin)) {
                mVipUserInfo = cached.vipUserInfo;
            }
        }
        synchronized (this) {
            // Info held for another account is cleared so it cannot be shown for this one. If the
            // request then fails, the UI receives the error code instead of 0.
            if (mVipUserInfo != null && !uin.equals(mVipUserInfo.uin)) {
                mVipUserInfo = null;
            }
            AppLogger.log(TAG, "send request!");
            VipUserInfoRequest request = new VipUserInfoRequest();
            int requestId = ProtocolManager.nextRequestId();
            // The id is stored under the lock before sending. The reply handler takes the same
            // lock, so it cannot look up the id before it is recorded.
            mRequestUins.put(requestId, uin);
            ProtocolManager.getInstance().sendRequest(requestId, request, this);
        }
    }

    @Override
    protected void sendMessageToUI(BaseModel model, int errCode, boolean succ, boolean runInUiThread) {
        super.sendMessageToUI(model, errCode, succ, runInUiThread);

        // Every code-0 report notifies listeners with whatever memory holds, including the
        // fallbacks that keep cached info after a failed request.
        if(errCode == 0){
            VipInfoNotifier.notify(getVipUserInfo());
        }
    }
}
