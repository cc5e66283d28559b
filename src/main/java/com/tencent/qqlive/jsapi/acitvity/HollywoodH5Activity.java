/*
 * Specializes the web activity for a pay/VIP page and closes it with RESULT_OK once the user turns
 * out to qualify. parseIntent reads the service type, cid, vid, from and leftover action
 * parameters. buildExtraParams appends those leftovers, plus an aid when the URL has none, to the
 * page URL, and setupJsApi passes the service type to the JS API. On every resume a logged-in
 * user's VIP info is refreshed. onUserVipInfoFinish decides from that result and the service type
 * whether to finish OK, or posts delayed retries bounded by maxRetryTimes while resetVipState has
 * armed them. finishWithResult runs at most once and reports the result code to
 * ActivityResultManager under requestCode.
 */
package com.tencent.qqlive.jsapi.acitvity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.qqlive.webapp.hollywood.HollywoodInteractJSApi;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.DebugUtils;
import com.tencent.qqlivekid.base.log.ConfigManager;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.base.log.ReportHelper;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.model.AndroidPayModel;
import com.tencent.qqlivekid.protocol.jce.VipOrderItem;
import com.tencent.qqlivekid.protocol.jce.VipUserInfo;
import com.tencent.qqlivekid.utils.SettingsUtils;
import com.tencent.qqlivekid.utils.StringUtils;
import com.tencent.qqlivekid.utils.StringUtils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.utils.manager.ActivityResultManager;

import java.util.HashMap;
import java.util.List;

/**
 * Hollywood web activity, for hollywood page
 *
 */
public class HollywoodH5Activity extends WebAppH5Activity {
    private boolean checkingVip = false; // true while checking the VIP state
    private boolean retryVipCheck = false; // true, retry the VIP check until retryCount reaches maxRetryTimes
    private int retryCount = 0; // retry count of the VIP check request
    /**
     * Retry budget per resetVipState; with the config default of 1 at most one delayed retry is
     * posted.
     */
    private final int maxRetryTimes = ConfigManager.getInt("hollywood_charged_vip_try_max_times", 1);
    /**
     * Milliseconds passed to handler.postDelayed before each retry; config default 300.
     */
    private final int retryDelay = ConfigManager.getInt("hollywood_charged_vip_refresh_delay", 300);
    /**
     * Falls back to 4 whenever the intent gives no parsable value; decides which VIP results close
     * the page and is handed to the JS API.
     */
    private int serviceType = 4;
    private String cid;
    private String vid;
    private String from;
    /**
     * Read from the RequestCode extra (0 when absent) and used as the key when notifying
     * ActivityResultManager.
     */
    private int requestCode;
    /**
     * Query parameters still left after service_type, cid, vid and from are removed, or just an
     * extra entry; stays null when neither source supplies any.
     */
    private HashMap<String, String> actionParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default result is cancel; in this class only the VIP and paid-order paths set
        // RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void initHandler() {
        // The base onCreate calls this before parseIntent and initViews, so setupJsApi already
        // gets this handler.
        handler = new HollywoodHandler(this);
    }

    @Override
    protected void setupJsApi(WebView webView) {
        ConfigManager.getInt("jsapi_switch_hollywood_unicom", 1);
        // serviceType is already final here, because the base onCreate runs parseIntent before
        // initViews builds the web view and calls this method.
        jsApi = new HollywoodInteractJSApi(this, handler, webView, packageId, serviceType);

        jsApi.setOnWebInterfaceListenerForOutweb(outWebListener);
        webView.setWebChromeClient(new WebAppChromeClient(this, this, "TenvideoJSBridge", jsApi, chromeClientListener));
    }

    /**
     * 拼接公共参数，如aid
     * @param url 原始URL
     * @return 拼接的公共参数
     */
    @Override
    protected String buildExtraParams(String url) {
        String ret = null;
        try {
            Uri u = Uri.parse(url);
            String aid = u.getQueryParameter("aid");
            // aid is added only when the URL has none; if parsing throws, ret stays null and only
            // the action parameters are used.
            if (TextUtils.isEmpty(aid)) {
                ret = "aid=" + StringUtils.encodeUrl(AndroidPayModel.getRamrkContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: no aid and params extra=x gives aid=<encoded>&extra=x; aid present and no
        // params gives null, so loadPage appends nothing.
        String params = ActionManager.buildQueryString(actionParams);
        if (!TextUtils.isEmpty(params) && TextUtils.isEmpty(ret)) {
            ret = params;
        } else if (!TextUtils.isEmpty(params)){
            ret += "&" + params;
        }

        return ret;
    }

    @Override
    protected void parseIntent() {
        // The base call has already set url, packageId and isFileUrl and computed showTitle before
        // the debug override below.
        super.parseIntent();

        // debug override of the hollywood page url
        if (DebugUtils.isDebug() && 1 == SettingsUtils.getHollywoodDebugMode()
                && (url.equals("http://film.qq.com/app/user/index.html?_bid=15")
                || "http://p30.video.qq.com/app/user/index.html?_bid=15".equals(url))) {
            // Clearing packageId and isFileUrl makes initWebView load the debug URL directly with
            // loadPage instead of through a package.
            url = SettingsUtils.getHollywoodDebugUrl();
            packageId = null;
            isFileUrl = false;
        }

        Intent intent = getIntent();
        if (intent != null) {
            Logger.d("HollywoodH5Activity", "tencent video pay create" + intent.getBooleanExtra("original_from", false));
            requestCode = intent.getIntExtra("RequestCode", 0);
            // An actionUrl takes precedence, and the separate extras are then ignored.
            if (intent.hasExtra("actionUrl")) {
                HashMap<String, String> hashMap = ActionManager.getActionParams(getIntent().getStringExtra("actionUrl"));
                if (hashMap != null) {
                    String type = hashMap.get("service_type");
                    if (!TextUtils.isEmpty(type)) {
                        try {
                            // A missing or non-numeric value falls back to 4, e.g. "2" gives 2 and
                            // "abc" gives 4.
                            serviceType = Integer.parseInt(type);
                        } catch (NumberFormatException e) {
                            serviceType = 4;
                        }
                    } else {
                        serviceType = 4;
                    }

                    cid = hashMap.get("cid");
                    vid = hashMap.get("vid");
                    from = hashMap.get("from");
                    // The parsed map itself is kept and stripped of the four consumed keys, so
                    // only the remaining entries reach the URL.
                    actionParams = hashMap;
                    actionParams.remove("service_type");
                    actionParams.remove("cid");
                    actionParams.remove("vid");
                    actionParams.remove("from");
                }
            } else {
                serviceType = intent.getIntExtra("service_type", 4);
                cid = intent.getStringExtra("cid");
                vid = intent.getStringExtra("vid");
                from = intent.getStringExtra("from");

                // Without an actionUrl, only a non-empty extra is forwarded as a URL parameter.
                String extra = intent.getStringExtra("extra");
                if (!TextUtils.isEmpty(extra)) {
                    actionParams = new HashMap<>();
                    actionParams.put("extra", extra);
                }
            }
        }

        // Only all-digit values are reported; parseInt can still throw on values too large for an
        // int, such as 12345678901, and that is swallowed.
        if (!TextUtils.isEmpty(from) && TextUtils.isDigitsOnly(from)) {
            try {
                ReportHelper.setReportFrom(Integer.parseInt(from));
            } catch (Exception e) {
            }
        }
    }

    private void handleOrders(List<VipOrderItem> orders) {
        // Needs a non-empty list and at least one of vid or cid. It finishes OK on an entry with
        // c_status 0 whose vid or cid matches; later matches do nothing because finishWithResult
        // runs once.
        if (!StringUtils.isEmpty(orders)
                && (!TextUtils.isEmpty(vid) || !TextUtils.isEmpty(cid))) {
            for (VipOrderItem item : orders) {
                if (item.c_status == 0
                        && ((vid != null && vid.equals(item.vid))
                        || (cid != null && cid.equals(item.cid)))) {
                    setResult(Activity.RESULT_OK);
                    Logger.d("HollywoodH5Activity", "has pay this item");
                    finishWithResult(Activity.RESULT_OK);
                }
            }
        }
    }

    /**
     * reset vip state
     */
    protected void resetVipState() {
        // Opens a fresh check window: service type 2 may now close on VIP, and up to maxRetryTimes
        // retries may be posted.
        checkingVip = true;
        retryVipCheck = true;
        retryCount = 0;
    }

    @Override
    public void finish() {
        // Every finish goes through finishWithResult, so a plain finish reports cancel and is
        // ignored after an earlier OK finish.
        finishWithResult(Activity.RESULT_CANCELED);
    }

    /**
     * Guards against a second super.finish and a second notification, e.g. finish() arriving after
     * finishWithResult(RESULT_OK).
     */
    private boolean finished = false;
    public void finishWithResult(int resultCode) {
        if (!finished) {
            finished = true;
            super.finish();

            // Checked after super.finish(); the result is delivered only when the top activity is
            // not a HollywoodH5Activity.
            if (!(ActivityListManager.getTopActivity() instanceof HollywoodH5Activity)) {
                ActivityResultManager.getInstance().notifyResult(requestCode, resultCode);
            }
        }
    }

    protected void onUserVipInfoFinish(int errCode) {
        Logger.d("HollywoodH5Activity", "onGetUserVIPInfoFinish:errCode:" + errCode);
        // Non-zero codes skip the VIP checks and go straight to the failure retry branch.
        if (errCode == 0) {
            VipUserInfo vipUserInfo = LoginManager.getInstance().getVipUserInfo();
            // Types 1 and 3 close as soon as the user is VIP; type 2 only while checkingVip is
            // set; any other type, including the default 4, never closes here.
            if (vipUserInfo != null && vipUserInfo.isVip
                    && (serviceType == 3 || serviceType == 1)) {
                setResult(Activity.RESULT_OK);
                Logger.d("HollywoodH5Activity", "onGetUserVIPInfoFinish case 1");
                finishWithResult(Activity.RESULT_OK);
            } else if (checkingVip && vipUserInfo != null && vipUserInfo.isVip && serviceType == 2) {
                setResult(Activity.RESULT_OK);
                Logger.d("HollywoodH5Activity", "onGetUserVIPInfoFinish case 2");
                finishWithResult(Activity.RESULT_OK);
            } else {
                Logger.d("HollywoodH5Activity", "onGetUserVIPInfoFinish case 3");
            }

            //stop retry if is vip
            if (vipUserInfo != null && vipUserInfo.isVip) {
                retryVipCheck = false;
                retryCount = 0;
            }

            // Example with maxRetryTimes 1: the first non-VIP result sets retryCount to 1 and
            // posts one refresh after retryDelay; a second one stops because 1 < 1 is false.
            if ((vipUserInfo == null || !vipUserInfo.isVip) // not vip now
                    && retryVipCheck && retryCount < maxRetryTimes) { //need retry
                retryCount++;
                handler.postDelayed(new VipInfoRefreshRunnable(this), retryDelay);
            }
        } else {
            // A failed fetch posts the retry runnable instead, drawing on the same retryCount
            // budget.
            if (retryVipCheck && retryCount < maxRetryTimes) { //need retry
                retryCount++;
                handler.postDelayed(new VipInfoRetryRunnable(this), retryDelay);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The refresh runs on every resume, including the first, but only for logged-in users.
        if (LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().refreshVipUserInfo();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
    }
}
