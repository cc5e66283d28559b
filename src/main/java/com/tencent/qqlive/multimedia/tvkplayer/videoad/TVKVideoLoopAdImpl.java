/*
 * Requests loop ads through an AdView and passes the result to a LoopAdListener. loadAd builds an
 * AdRequest from the video info, user info, ad config and network state, and sets state to CGIING.
 * The AdView then calls back onReceiveAd or onFailed. A successful reply is packed into AdItem
 * objects and handed over with the summed duration; a failure becomes an error code. finishAd
 * moves state to DONE, and from then on onReceiveAd ignores callbacks until the next loadAd, so
 * setLoopAdListener should come before loadAd for results to arrive.
 */
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.AdView;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKVersion;
import com.tencent.qqlive.multimedia.tvkcommon.config.AdConfigProvider;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKVcSystemInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 循环广告：拉取广告，并把结果回调给监听者。
 *
 */
public class TVKVideoLoopAdImpl implements
        com.tencent.ads.view.AdListener,
        VideoAdListener
{

    /**
     * Application context, used only to read the current network type for the request.
     */
    private Context appContext;

    /**
     * Items packed from the last successful reply, as passed to the listener.
     */
    private List<AdItem> adItems;

    /**
     * Reset by each loadAd and checked by reportPlayPosition.
     */
    private boolean hasPlayed = false;

    /**
     * Sum of item durations from the last reply, rebuilt from zero on each receipt.
     */
    private long totalDuration = 0;

    private AdView adView;

    /**
     * Only NONE, CGIING, RECEIVED_ADURL and DONE are ever assigned in this class; onReceiveAd uses
     * it to drop callbacks outside a request.
     */
    private AdState state = AdState.AD_STATE_NONE;

    // 拿到url的回调
    private LoopAdListener loopAdListener;

    private ITVKVideoViewBase videoView;

    private TVKUserInfo userInfo;

    // 构造函数
    public TVKVideoLoopAdImpl(Context context, ITVKVideoViewBase playerView)
    {
        // The context must be non-null, since getApplicationContext is called on it
        // unconditionally.
        appContext = context.getApplicationContext();
        videoView = playerView;
        Context viewContext = null;
        if (videoView != null) {
            // Prefers the activity that hosts the player view as the AdView's context; the
            // application context is the fallback when there is no view or no activity.
            viewContext = TVKUtils.getActivity((View) videoView);
        }

        if (viewContext == null) {
            viewContext = TVKCommParams.getApplicationContext();
        }

        adView = new AdView(viewContext);
        // Registers this object, so AdView results arrive in onReceiveAd and onFailed.
        adView.setAdListener(this);
    }

    /**
     * 发起循环广告请求。
     *
     * @param videoInfo 视频信息
     * @param def 清晰度
     * @param user 用户信息
     */
    @Override
    public void loadAd(TVKPlayerVideoInfo videoInfo, String def, TVKUserInfo user) {
        // The user must be non-null, because its getters are called below without a check.
        userInfo = user;
        hasPlayed = false;
        String vid = videoInfo.getVid();
        String cid = videoInfo.getCid();
        if (vid != null && vid.equals(cid)) {
            // When the vid equals the cid, for example both "abc", the cid sent in the request
            // becomes empty. The config lookup below still uses the original cid.
            cid = "";
        }
        TVKMediaPlayerConfig.AdConfig adConfig = AdConfigProvider.getAdConfig(videoInfo.getCid());

        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]",
                "loadLoopeAd, vid: " + vid + " cid: " + cid + ", uin: " + userInfo.getUin()
                + ", isVip: " + userInfo.isVip() + ", def: " + def);
        this.state = AdState.AD_STATE_CGIING;
        AdUtils.initVideoInfo(videoInfo);

        com.tencent.ads.view.AdRequest adRequest = new com.tencent.ads.view.AdRequest(vid, cid, 1);
        adRequest.setUin(userInfo.getUin());
        if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
            // With an access token, the cookie is built as
            // openid=…;access_token=…;oauth_consumer_key=…;pf=…, and the login cookie is appended
            // after a semicolon when present. Otherwise the login cookie alone is sent.
            String cookie = "openid=" + userInfo.getOpenId()
                    + ";access_token=" + userInfo.getAccessToken()
                    + ";oauth_consumer_key=" + userInfo.getOauthConsumeKey()
                    + ";pf=" + userInfo.getPf();
            if (!TextUtils.isEmpty(userInfo.getLoginCookie())){
                cookie += ";" + userInfo.getLoginCookie();
            }
            adRequest.setLoginCookie(cookie);
        }
        else {
            adRequest.setLoginCookie(userInfo.getLoginCookie());
        }
        adRequest.setFormat(def);
        adRequest.setNetworkType(AdUtils.getNetworkType(appContext));
        adRequest.setSdtfrom(TVKVersion.getSdtfrom());
        adRequest.setPlatform(TVKVersion.getPlatform());
        adRequest.setStaGuid(TVKCommParams.getStaGuid());
        Map<String, String> extraMap = videoInfo.getAdRequestParamMap(); // 获取额外参数
        //流量包.需要判断是否移动网络
        if (!TextUtils.isEmpty(TVKCommParams.mOriginalUpc) && (null != TVKCommParams.mFreeNetFlowRequestMap) && TVKVcSystemInfo.isNetworkTypeMobile(appContext)) {
            if (extraMap == null) {
                extraMap = new HashMap<String, String>();
            }
            extraMap.putAll(TVKCommParams.mFreeNetFlowRequestMap);
        }
        adRequest.setAdRequestParamMap(extraMap);
        adRequest.setAdParamsMap(videoInfo.getAdParamsMap());
        adRequest.setAdReportInfoMap(videoInfo.getAdReportInfoMap());
        // 填参数
        if (adConfig.loop_ad_on && adConfig.use_ad) {
            adRequest.setMode("NORMAL");

            // Play type 1 marks a live request. Types 3 and 4 are always offline, with the record
            // duration added when the proxy is on and a play manager exists. Any other type
            // becomes offline only if the play manager reports an offline record for this vid and
            // def.
            if (1 == videoInfo.getPlayType()) {
                adRequest.setLive(1);
            }
            else if (3 == videoInfo.getPlayType() || 4 == videoInfo.getPlayType()) {
                adRequest.setOffline(true);
                if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue()) {
                    if (TVKFactoryManager.getPlayManager() != null) {
                        adRequest.setRecordDuration(TVKFactoryManager.getPlayManager().getRecordDuration(vid, def));
                    }
                }
            }
            else if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue()) {
                if ((TVKFactoryManager.getPlayManager() != null)
                        && TVKFactoryManager.getPlayManager().isOfflineRecord(videoInfo.getVid(), def)) {
                    adRequest.setOffline(true);
                    adRequest.setRecordDuration(TVKFactoryManager.getPlayManager().getRecordDuration(vid, def));
                }
            }
        }
        else {
            adRequest.setMode("CONTROL");

            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "loadpreAd, config closed");
        }

        // 用户vip类型
        if (TextUtils.isEmpty(userInfo.getAccessToken()) && TextUtils.isEmpty(userInfo.getLoginCookie())) {
            adRequest.setVipType(0); // 未登录
        }
        else if (userInfo.isVip()) {
            adRequest.setVipType(2); // 2全功能VIP
        }
        else if (userInfo.getVipType() == TVKUserInfo.VipType.SUPPLEMENT_CARD) {
            adRequest.setVipType(11); // 补充会员卡、补充包用户
        }
        else {
            adRequest.setVipType(1); // 已登录的非VIP用户
        }

        Context viewContext = null;
        // Rebuilds the AdView with the same context fallback as the constructor if it is null.
        // finishAd clears videoView, so a rebuild after an earlier request uses the application
        // context.
        if (adView == null) {
            if (videoView != null) {
                viewContext = TVKUtils.getActivity((View) videoView);
            }

            if (viewContext == null) {
                viewContext = TVKCommParams.getApplicationContext();
            }
            adView = new AdView(viewContext);
            adView.setAdListener(this);
        }
        adView.setAdListener(this);
        adView.loadAd(adRequest);
    }

    @Override
    public void setLoopAdListener(LoopAdListener listener) {
        loopAdListener = listener;
    }

    // 不支持
    @Override
    public void onSkipClicked() {}

    @Override
    public void onReturnClicked() {
    }

    @Override
    public void onFullScreenClicked() {

    }

    @Override
    public void onSwitchChanged(boolean on) {

    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onAdFinished() {
    }

    @Override
    public void onRangeChanged(float range) {
    }

    @Override
    public void onReceiveAd(AdVideoItem[] items, int adType) {
        // Synchronized on this object, so concurrent deliveries are handled one at a time. Any
        // exception is logged rather than thrown back into the ad SDK.
        synchronized (this) {
            try {
                // Replies are dropped when no request is pending (NONE) or the last one already
                // finished (DONE).
                if ((adView == null) || (state == AdState.AD_STATE_DONE) || (state == AdState.AD_STATE_NONE)) {
                    TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onReceiveAd state error, state: " + state);
                    return;
                }

                TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onReceiveAd, type: " + adType
                        + ", itmes: " + (items == null ? 0 : items.length) + ", isWarner: " + adView.isWarner());
                state = AdState.AD_STATE_RECEIVED_ADURL;
                dealReceivedItems(items);
            } catch (Exception e) {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", e);
            }

        }
    }

    private void dealReceivedItems(AdVideoItem items[]) {
        // A null array is reported as a page view and a skip for OTHER_REASON, and then sent to
        // the listener as error 999 with false.
        if (items == null) {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "dealReceivedAdItem, array is null");
            if (adView != null) {
                adView.reportPvIfNeeded();
                adView.informAdSkipped(AdView.SkipCause.OTHER_REASON);
            }
            finishAd();
            if (loopAdListener != null){
                loopAdListener.onGetAdError(999, false);
            }
            return;
        }

        boolean isWarner = false;
        if (adView != null) {
            isWarner = adView.isWarner();
        }
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]",
                "dealReceivedAdItem, itmes: " + items.length + ", isWarner: " + isWarner);
        // Durations are summed as returned by the items; for example, items of 15 and 30 give a
        // total of 45.
        totalDuration = 0;
        for(int i = 0; i < items.length; i++) {
            totalDuration += items[i].getDuration();
        }
        // 封装AdItem
        try {
            // On success, the listener gets the items before dispatch is called and finishAd marks
            // the request DONE.
            adItems = AdUtils.packAdItems(items);
            if (loopAdListener != null) {
                loopAdListener.onReceivedAd(adItems, totalDuration);
            }
            if (adView != null) {
                adView.dispatch();
            }
            finishAd();
        } catch (Exception e) {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "dealReceivedAdItem, pack Exception");
            if (adView != null) {
                adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
            }

            if (loopAdListener != null){
                loopAdListener.onGetAdError(999, false);
            }

            finishAd();
        }
    }

    @Override
    public void onFailed(com.tencent.ads.view.AdError errInfo) {
        TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onFailed, errCode: " + errInfo.getCode() + " msg: " + errInfo.getMsg());

        // The request is finished before the listener is told. The second argument is true only
        // for error code 200.
        finishAd();
        int errCode =errInfo.getCode();
        if (loopAdListener != null) {
            loopAdListener.onGetAdError(errCode, (errCode == 200));
        }
    }

    @Override
    public int reportPlayPosition(){
        // Returns 0 whatever the state or the hasPlayed flag; only the logging differs.
        if ((state == AdState.AD_STATE_DONE) || hasPlayed){
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "reportPlayPosition, state error");
            return 0;
        }
        return 0;
    }

    @Override
    public int getPlayerLevel() {
        return TVKVcSystemInfo.getPlayerLevel();
    }

    /**
     * Clears the play manager's ad download listener, marks the request DONE and releases the
     * player view. It runs on every path through dealReceivedItems and onFailed.
     */
    private void finishAd() {

        if (TVKFactoryManager.getPlayManager() != null) {
            TVKFactoryManager.getPlayManager().setAdvDownloadListener(null);
        }

        state = AdState.AD_STATE_DONE;
        videoView = null;
    }

    @Override
    public void setAdConfig(Map<String, Object> info) {
        // Forwards the config map to the AdView when it exists.
        if (adView != null) {
            adView.setAdConfig(info);
        }
    }

    /**
     * Lifecycle states for an ad request, from NONE to DONE.
     */
    public enum AdState{
        AD_STATE_NONE,
        AD_STATE_CGIING,
        AD_STATE_ADSELECT_RECEIVED,
        AD_STATE_ADSELECTING,
        AD_STATE_RECEIVED_ADURL,
        AD_STATE_PREPARING,
        AD_STATE_PREPARED,
        AD_STATE_PLAYING,
        AD_STATE_DONE
    }
}
