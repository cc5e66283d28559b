/*
 * Connects the embedded pay web page to the detail activity. Construction registers this object on
 * KidEventBus, and release must be called later to unregister it and destroy the web view. The pay
 * listener answers the page's request for current video details as a JSON envelope and forwards
 * replay and resume requests to the activity. A pay-finish event coming through the bus either
 * reports success to the activity or shows a retry toast. setPayPanel lazily binds the web view,
 * attaches the listener and loads the URL.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.text.TextUtils;
import android.view.ViewGroup;

import app.util.LogStringUtil;

import com.tencent.qqlive.h5.PayFinishEvent;
import com.tencent.qqlive.module.browser.OnWebInterfaceListenerForPay;
import com.tencent.qqlive.utils.UriUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.videodetail.view.DetailPayWebView;
import com.tencent.qqlivekid.view.toast.CommonToast;
import com.tencent.qqlivekid.vip.AidUtil;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailPayController {
    private static final String TAG = "DetailPayController";
    private final DetailBridge mDetailBridge;
    private final PlayerInfo mPlayerInfo;
    private DetailPayWebView mDetailWebView;
    private final KidDetailActivity mKidDetailActivity;

    public DetailPayController(KidDetailActivity kidDetailActivity, DetailBridge detailBridge, PlayerInfo playerInfo) {
        this.mKidDetailActivity = kidDetailActivity;
        this.mPlayerInfo = playerInfo;
        this.mDetailBridge = detailBridge;
        KidEventBus.register(this);
    }

    public OnWebInterfaceListenerForPay getWebInterfaceListener() {
        return this.mOnWebInterfaceListenerForPay;
    }

    /**
     * This is a field initializer, so it runs before the constructor body. The listener therefore
     * already exists when getWebInterfaceListener or setPayPanel hands it out.
     */
    private OnWebInterfaceListenerForPay mOnWebInterfaceListenerForPay = new OnWebInterfaceListenerForPay() {
        @Override
        public String getVideoInfo() {
            // With no player info or no current video, the page still gets a success envelope
            // (errCode 0) with an empty result object.
            if (mPlayerInfo == null || mPlayerInfo.getCurVideoInfo() == null) {
                return "{\"errCode\":0, \"errMsg\":\"\", \"result\":{}}";
            }
            VideoInfo info = mPlayerInfo.getCurVideoInfo();
            // The title is URL-encoded. An empty title, or an encoder returning null, ends up as
            // an empty string rather than null.
            String encodeTitle = TextUtils.isEmpty(info.getTitle()) ? "" : UriUtils.encode(info.getTitle());
            if (encodeTitle == null) {
                encodeTitle = "";
            }
            JSONObject object = new JSONObject();
            // If a put throws, the exception is only printed. The object keeps the fields added so
            // far and is still returned.
            try {
                object.put("appid", 1100005);
                object.put("vid", info.getVid());
                object.put("cid", info.getCid());
                object.put("pid", info.getProgramid());
                object.put("streamid", info.getStreamId());
                object.put("payType", info.getPayState());
                object.put("lid", info.getLid());
                object.put("isGiftOpen", "0");
                object.put("title", encodeTitle);
                object.put("streamStyle", "0");
                object.put("payviewInfo", BaseFloatViewController.getCurrentPayInfo());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogService.i(TAG, "jsapi, getVideoInfo");
            // Wraps the object as the result, for example {"errCode":0, "errMsg":"",
            // "result":{"appid":1100005,"vid":...}}.
            return String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", new Object[]{Integer.valueOf(0), "", object.toString()});
        }

        @Override
        public void setH5LayoutParams(JSONObject jsonMessage) {
        }

        @Override
        public void replayVideo() {
            // Replay and resume both go through onReplay, with true for replay and false for
            // resume.
            mKidDetailActivity.onReplay(true);
        }

        @Override
        public void resumePlayVideo() {
            mKidDetailActivity.onReplay(false);
        }

    };


    @Subscribe
    public void onEvent(PayFinishEvent payFinishEvent) {
        JSONObject jsonMessage = payFinishEvent.jsonMessage;
        // Only success equal to 1 gives 0. Any other value, including a missing key (optInt
        // defaults to 0), gives -1 and leads to the toast.
        int errCode = jsonMessage.optInt("success") == 1 ? 0 : -1;
        String cid = jsonMessage.optString("cid");
        String vid = jsonMessage.optString("vid");
        boolean isOfflinePayChanged = "1".equals(jsonMessage.optString("cache"));
        LogService.i(TAG, LogStringUtil.appendFourStringsToString(new StringBuilder().append("onVideoPayFinish errCode=").append(errCode)
                , " cid=", cid, " vid=", vid));

        if (errCode == 0) {
            mKidDetailActivity.onPaySuccess(cid, vid);
        } else {
            CommonToast.showToastShort(mKidDetailActivity.getString(R.string.block_retry));
        }
    }

    /**
     * Unregistering stops further pay-finish events reaching this object. The web view is
     * destroyed only if setPayPanel ever created it.
     */
    public void release() {
        KidEventBus.unregister(this);
        if (mDetailWebView != null) {
            mDetailWebView.onDestroy();
        }
    }

    public void setPayPanel(ViewGroup rootView, String nativeUrl) {
        // The web view is looked up and styled only on the first call. Later calls reuse it, so
        // their rootView is not searched again.
        if (mDetailWebView == null) {
            mDetailWebView = (DetailPayWebView) rootView.findViewById(R.id.detail_pay_webview);
            mDetailWebView.setTipsColor(mKidDetailActivity.getResources().getColor(R.color.color_gray_3));
            mDetailWebView.setBackgroundResource(R.drawable.detail_setting_bg);
        }
        // The listener is attached again on every call before loading, so the page loaded next
        // always has it.
        mDetailWebView.setOnWebInterfaceListenerForPay(mOnWebInterfaceListenerForPay);
        // When the detail page was opened from the download dialog, the first-from value is set
        // and the URL is rewritten with an aid before loading.
        if (mDetailBridge != null && mDetailBridge.isFromDownloadDialog) {
            AidUtil.getInstance().setFirstFrom("3023");
            nativeUrl = AidUtil.getUrlWithAid(1, nativeUrl);
        }
        mDetailWebView.load(nativeUrl);
    }
}
