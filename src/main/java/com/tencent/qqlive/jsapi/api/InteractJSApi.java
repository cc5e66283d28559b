/*
 * Bridges calls from an H5 page to native app features. Each @JsApiMethod takes the page's JSON
 * params and a JsCallback, does the native work (login, cookies, key/value storage, navigation,
 * sharing, image download, playback control), and answers through the base-class callback helpers,
 * mostly in an {errCode, errMsg, result} envelope. The instance adds itself as a LoginManager
 * listener when constructed and removes itself in onDestroy. Login and logout requests park their
 * callback in callbackMap so the later listener events can answer them and also publish
 * onActionLoginFinish or onActionLogoutFinish events to the page. switchLoginState briefly swaps
 * this listener for switchLoginStateListener, which restores it through the handler.
 */
package com.tencent.qqlive.jsapi.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.qqlive.jsapi.acitvity.H5Activity;
import com.tencent.qqlive.jsapi.acitvity.H5BaseActivity;
import com.tencent.qqlive.tvkplayer.tools.utils.NetworkUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.login.ui.LoginWaitingActivity;
import com.tencent.qqlivekid.login.ui.LogoutActivity;
import com.tencent.qqlivekid.login.userinfo.QQUserAccount;
import com.tencent.qqlivekid.login.userinfo.WXUserAccount;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.setting.VipPayActivity;
import com.tencent.qqlivekid.setting.VipPayActivity2;
import com.tencent.qqlivekid.theme.activity.ThemeBaseActivity;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.vip.AidUtil;
import com.tencent.qqlivekid.videodetail.player.VideoDetailManager;
import com.tencent.qqlivekid.view.toast.ToastUtils;
import com.tencent.qqlivekid.wxapi.CommonController;
import com.tencent.qqlivekid.wxapi.RecomController;

import lib.common.base.config.XQEDataManager;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.CollectionUtils;
import lib.common.base.utils.DimenUtils;
import lib.common.base.utils.FileUtils;
import lib.common.base.utils.OmgIdUtils;
import com.tencent.qqlivekid.utils.StringUtils;
import lib.common.device.qimei.QimeiHelper;
import lib.common.web.view.WebInterfaceListeners;
import lib.common.web.view.WebViewManager;
import lib.common.web.view.X5WebViewWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InteractJSApi extends BaseJsApi implements LoginManager.LoginStateListener {
    /**
     * Host screen. Several methods branch on its concrete subclass to read modes, titles and
     * source values; some methods check it for null and others use it directly.
     */
    protected Activity activity;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * this object. saveImage results and login screen launches are delivered through it.
     */
    private Handler handler;
    protected WebInterfaceListeners.OnWebInterfaceListenerForOutweb onWebInterfaceListener;
    protected JsApiWebViewOperation webViewOperationInterface;
    /**
     * Pending callbacks keyed by "login" or LOG_OUT. Each key holds one callback, so a second
     * request with the same key replaces the first before it is answered.
     */
    protected HashMap<String, JsCallback> callbackMap = new HashMap<>();
    /**
     * Params of a logout call, keyed by that call's callback; entries are added only when params
     * are non-null.
     */
    private Map<JsCallback, JSONObject> paramsMap = new HashMap<>();
    /**
     * Set to true only by loginTV when it opens the login selection screen;
     * onLoginFinishInCurrentScene then ignores results that are not for the main account. loginQQ
     * and loginWX reset it to false.
     */
    private boolean isLoginNeedMainAccount = false;
    /**
     * While true, onLoginCancel reports through onCheckLoginStateResponse instead of answering the
     * login callback, and onLogoutFinish skips its callback and event. onCheckLoginStateResponse
     * clears it for any nonzero result.
     */
    private boolean isAccountCheck = false;
    private String mLoginId;
    private String mNickName;
    private String mUserType;
    /**
     * callbackMap key under which logout(JSONObject, JsCallback) parks its callback for
     * onLogoutFinish.
     */
    private static final String LOG_OUT          = "logout";
    private static final String TAG = "InteractJSApi";
    /**
     * Replaces the host screen only; the handler and the LoginManager registration made by the
     * constructor stay as they were.
     */
    public void setActivity(Activity activtiy) {
        this.activity = activtiy;
    }

    /**
     * Creates the handler on the calling thread and registers for login events. onDestroy must be
     * called to undo the registration.
     */
    public InteractJSApi(Activity activity, WebView webView) {
        super(webView);
        this.activity = activity;
        handler = new Handler();
        registerListener();
    }

    /**
     * Same setup for a WebViewManager host. The view methods below try the webView field first and
     * fall back to mWebViewManager.
     */
    public InteractJSApi(Activity activity, WebViewManager webView) {
        super(webView);
        this.activity = activity;
        handler = new Handler();
        registerListener();
    }

    /**
     * Passes a null callback, so doActionLogin stores nothing under "login" and the page learns
     * the outcome only from the onActionLoginFinish event.
     */
    @JsApiMethod
    public void actionLogin(final JSONObject paramsJson) {
        actionLogin(paramsJson, null);
    }

    @JsApiMethod
    public void actionLogin(JSONObject paramsJson, JsCallback callback) {
        doActionLogin(paramsJson, callback);
    }

    /**
     * Opens the video detail screen for a lid, cid or vid. Success is reported as soon as the
     * action is dispatched, not when playback starts.
     */
    @JsApiMethod
    public void actionPlay(final JSONObject params, JsCallback callback) {
        // A null params object and an object with all three ids empty both end in a parameter
        // error.
        if (params==null) {
            callbackParamError(callback);
            return;
        }
        String vid = params.optString("vid");
        String cid = params.optString("cid");
        String lid = params.optString("lid");
        // optString yields "" for a missing key, so one non-empty id is enough. For example,
        // {"cid":"x"} passes this check.
        if (TextUtils.isEmpty(cid)
                && TextUtils.isEmpty(vid)
                && TextUtils.isEmpty(lid)
                ){
            callbackParamError(callback);
            return;
        }
        Action action = new Action();
        action.url = "txvideo://v.qq.com/VideoDetailActivity?";
        // The query produced by ActionManager from the three ids is appended directly after the
        // "?" of the fixed detail-screen URL.
        String uri = ActionManager.buildVideoParams(lid, cid, vid);
        action.url += uri;

        ActionManager.doAction(action, activity);
        callbackSuccessToH5(callback);
    }

    /**
     * Any exception from clearing cookies is answered with the app-error envelope instead of
     * propagating to the bridge.
     */
    @JsApiMethod
    public void clearCookie(JsCallback callback) {
        try {
            WebUtils.clearCookie(activity);
            callbackSuccessToH5(callback);
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * finish() only requests that the screen close, so the success callback still runs here. With
     * no host screen the call is answered with callbackAppErro.
     */
    @JsApiMethod
    public void close(JsCallback callback) {
        if (this.activity != null) {
            this.activity.finish();
            callbackSuccessToH5(callback);
        } else {
            callbackAppErro(callback);
        }
    }
    /**
     * A JsApiWebViewOperation that returns true from closeH5InJsapi fully handles the close. A
     * false return or no operation falls through to detaching and destroying the view here.
     */
    @JsApiMethod
    public void closeH5(JsCallback callback) {
        if (webViewOperationInterface != null && webViewOperationInterface.closeH5InJsapi()) {
            callbackSuccessToH5(callback);
            return;
        }
        try {
            // The parent is cast and used without a null check, so a detached webView throws here
            // and the outer catch answers with an app error.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.removeAllViews();
                webView.destroy();
            }else {
                // The manager path has its own catch, so a failure while detaching its view is
                // only printed and the call still reports success.
                if (mWebViewManager!=null) {
                    try {
                        View view = (View) mWebViewManager.getView();
                        if (view != null) {
                            ViewGroup parent = ((ViewGroup) view.getParent());
                            if (parent!=null) {
                                parent.removeView(view);
                            }
                            // Only a platform WebView is destroyed; other view types from the
                            // manager are just removed from their parent.
                            if (view instanceof WebView) {
                                ((WebView)view).destroy();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            callbackAppErro(callback);
            return;
        }
        callbackSuccessToH5(callback);
    }

    /**
     * Requires a "content" key. An empty string is still copied, because the check is for the key
     * and not for the value.
     */
    @JsApiMethod
    public void copyToClipBoard(JSONObject paramsJson, JsCallback callback) {
        if (paramsJson == null || !paramsJson.has("content")) {
            callbackParamError(callback);
            return;
        }

        String content = paramsJson.optString("content");
        // Uses the android.text ClipboardManager API, whose setText stores plain text. The host
        // screen must be non-null here.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
        callbackSuccessToH5(callback);
    }

    /**
     * 获取callback
     * @param key
     * @return
     */
    protected JsCallback getAndRemoveCallBack(String key) {
        JsCallback jsCallback = callbackMap.get(key);
        if (jsCallback != null) {
            callbackMap.remove(key);
        }
        return jsCallback;
    }
    /**
     * Returns nothing at all when there is no callback to answer.
     */
    @JsApiMethod
    public void getAppInfo(JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("pkgName", QQLiveKidApplication.getAppContext().getPackageName());
            result.put("version", OmgIdUtils.versionName);
            result.put("buildVersion", OmgIdUtils.buildVersion);
            result.put("installTime", OmgIdUtils.getInstallTime());
            // The result object is inserted as raw JSON into the envelope with errCode 0 and an
            // empty errMsg.
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", result.toString()));
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }
    /**
     * Expects {"type":[...]}. For example, {"type":["QQ","foo"]} yields result {"qq":<cookie>},
     * because matching ignores case and unknown names are skipped.
     */
    @JsApiMethod
    public void getCookie(JSONObject paramsJson, JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            if (paramsJson != null) {
                JSONObject result = new JSONObject();
                JSONArray types = paramsJson.optJSONArray("type");
                // A missing or non-array "type" leaves the result empty but still answers with
                // errCode 0. Only a null params object gets the param-error envelope.
                if (types != null) {
                    for (int i = 0; i < types.length(); i++) {
                        String type = types.optString(i);
                        if ("qq".equals(type.toLowerCase())) {
                            result.put("qq", LoginManager.getInstance().getQQCookie());
                        } else if ("wx".equals(type.toLowerCase())) {
                            result.put("wx", LoginManager.getInstance().getWXCookie());
                        } else if ("tv".equals(type.toLowerCase())) {
                            result.put("tv", LoginManager.getInstance().getTvCookie());
                        }
                    }
                }
                callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", result.toString()));
            } else {
                callback.apply("{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}");
            }
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }
    /**
     * All identifiers are gathered into one object. An exception from any single getter fails the
     * whole call with the app-error envelope.
     */
    @JsApiMethod
    public void getDeviceInfo(JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("deviceId", OmgIdUtils.getDeviceId());
            result.put("guid", GUIDManager.getInstance().getGUID());
            result.put("imei", OmgIdUtils.getImei());
            result.put("imsi", OmgIdUtils.getImsi());
            result.put("mac", OmgIdUtils.getMac());
            result.put("deviceName", OmgIdUtils.getDeviceName());
            // getWebCore reports "sys", "x5" or "" depending on which web view backs this bridge.
            result.put("webCore", getWebCore());
            result.put("omgid", OmgIdUtils.getOmgId());
            result.put("qimei", QimeiHelper.getQimei());
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", result.toString()));
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }
    /**
     * LoginTypeManager type 2 maps to "qq" and type 1 maps to "wx". Any other type returns an
     * empty result object with errCode 0.
     */
    @JsApiMethod
    public void getMainCookie(JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            int vipMode = BaseActivity.getVIPMode(activity);
            int type = LoginTypeManager.getInstance().getType();
            JSONObject result = new JSONObject();
            if (2 == type) {
                result.put("type", "qq");
                result.put("cookie", LoginManager.getInstance().getQQCookie());
            }else if (1 == type) {
                result.put("type", "wx");
                result.put("cookie", LoginManager.getInstance().getWXCookie());
            }
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", result.toString()));
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }
    /**
     * The result is a JSON string literal, for example "qq" in quotes. It is an empty string when
     * the login type is neither 1 nor 2.
     */
    @JsApiMethod
    public void getMainLoginType(JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            int vipMode = BaseActivity.getVIPMode(activity);
            int type = LoginTypeManager.getInstance().getType();
            String loginType = "";
            if (2 == type) {
                loginType = "qq";
            }else if (1 == type) {
                loginType = "wx";
            }
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", "\"" + loginType + "\""));
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * errCode is 0 only when LoginManager reports a login. When it is 1, the result still carries
     * whatever type and user info matched the login type.
     */
    @JsApiMethod
    public void getMainUserInfo(JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            int vipMode = BaseActivity.getVIPMode(activity);
            int type = LoginTypeManager.getInstance().getType();
            JSONObject result = new JSONObject();
            if (2 == type) {
                result.put("type", "qq");
                result.put("userInfo", getQQUserInfo());
            }else if (1 == type) {
                result.put("type", "wx");
                result.put("userInfo", getWXUserInfo());
            }
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", LoginManager.getInstance().isLogin() ? 0 : 1, "", result.toString()));
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }
    /**
     * Expects {"key":["a","b"]}. A "key" that is present but not an array leaves keys null and
     * takes the app-error branch.
     */
    @JsApiMethod
    public void getNativeStorage(JSONObject params, JsCallback callback) {
        if (params == null || !params.has("key")) {
            callbackParamError(callback);
            return;
        }

        JSONObject resultJson = new JSONObject();
        String value;
        JSONArray keys = params.optJSONArray("key");
        H5LocalStorageManager storageManager = H5LocalStorageManager.getInstance();
        // The storage cache is reread from file before each lookup. A failed read is answered with
        // callbackAppErro.
        if (storageManager.readCacheFromFile() && keys != null) {
            for (int i = 0; i < keys.length(); i++) {
                try {
                    // A JSONException on one entry only skips that entry; the remaining keys are
                    // still looked up.
                    String key = keys.getString(i);
                    if ((value = storageManager.find(key)) != null) {
                        resultJson.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The reply is the bare key/value object, not the errCode envelope. Keys with no
            // stored value are left out, so {"key":["missing"]} answers {}.
            callbackToH5(callback, resultJson.toString());
        } else {
            callbackAppErro(callback);
        }
    }



    @JsApiMethod
    public void getNetworkState(JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            JSONObject result = new JSONObject();
            result.put("state", NetworkUtils.getNetworkState(activity));
            // Passes errCode, errMsg and the result separately, and the base helper builds the
            // reply from them.
            callbackToH5(callback, 0, "", result.toString());
        } catch (JSONException e) {
            callbackAppErro(callback);
            e.printStackTrace();
        }
    }
    /**
     * The VIP info is looked up only while logged in, for the login mode of the host screen.
     */
    @JsApiMethod
    public void getPayVip(JsCallback callback) {
        if (callback == null) {
            return;
        }
        GetVipInfoReply vipInfo = null;
        if (LoginManager.getInstance().isLogin()) {
            vipInfo = LoginManager.getInstance().getVipInfo(
                    BaseActivity.getLoginMode(activity));
        }
        // Defaults to an empty object when the user is logged out or when any link in the reply
        // chain down to jsonData is null. Otherwise jsonData is passed through unchanged as the
        // result.
        String data = "{}";
        if (vipInfo != null && vipInfo.penguinUserInfo != null
                && vipInfo.penguinUserInfo.userInfo != null
                && vipInfo.penguinUserInfo.userInfo.jsonData != null) {
            data = vipInfo.penguinUserInfo.userInfo.jsonData;
        }
        callbackToH5(callback, 0, "", data);
    }
    /**
     * Returns an empty object unless a qq login with an account exists. A JSONException replaces
     * the object with an empty one, so a partial set of fields is never returned.
     */
    protected JSONObject getQQUserInfo() {
        JSONObject userInfo = new JSONObject();
        if (LoginManager.getInstance().isQQLogin()) {
            try {
                QQUserAccount qqUserinfo = LoginManager.getInstance().getQQUserAccount();
                if (qqUserinfo != null) {

                    userInfo.put("openId", qqUserinfo.getOpenId());
                    userInfo.put("nickname", qqUserinfo.getNickName());
                    userInfo.put("headImgUrl", qqUserinfo.getHeadImgUrl());
                }
            } catch (JSONException e) {
                userInfo = new JSONObject();
            }
        }
        return userInfo;
    }
    /**
     * A logged-out user gets 0 without asking LoginManager.
     */
    @JsApiMethod
    public void getTicketNum(JsCallback callback) {
        if (callback == null) {
            return;
        }

        int num = 0;
        if (LoginManager.getInstance().isLogin()) {
            num = LoginManager.getInstance().getTicketNum();
        }

        // Negative counts are clamped, so a count of -1 is reported as {"num":0}.
        callbackToH5(callback, 0, "", "{\"num\":" + (num < 0 ? 0 : num) + "}");
    }
    /**
     * Expects {"type":"qq"} or {"type":"wx"} and returns the matching account under that key. The
     * host's login mode can filter out a type.
     */
    @JsApiMethod
    public void getUserInfo(JSONObject paramsJson, JsCallback callback) {
        if (callback == null) {
            return;
        }

        // Stays true unless the host login mode is 0, 1 or 2. When it stays true, the param-error
        // envelope set just below is sent.
        boolean errorResult = true;
        JSONObject userInfo = new JSONObject();

        String result = "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}";
        if (paramsJson != null) {
            try {
                String type = paramsJson.optString("type");
                if (!TextUtils.isEmpty(type)) {
                    boolean wxTmp = TextUtils.equals("wx", type);
                    boolean qqTmp = TextUtils.equals("qq", type);

                    int loginMode = BaseActivity.getLoginMode(activity);
                    int vipMode = BaseActivity.getVIPMode(activity);
                    // Trace for type "qq": with mode 0, qqTmp stays true and putQQ runs. With mode
                    // 1, qqTmp is cleared and the answer is errCode 0 with {}. With mode 2, qq
                    // data is returned.
                    if(loginMode == 0){//0：混合  1：微信登陆 2:QQ登陆
                        errorResult = false;
                    } else if(loginMode == 1){//微信登录
                        qqTmp = false;
                        errorResult = false;
                    }else if(loginMode == 2){//qq登录
                        wxTmp = false;
                        errorResult = false;
                    }
                    // putQQ and putWX add their entry only while that account type is logged in,
                    // so a valid request can still return an empty result.
                    if(qqTmp && !wxTmp){
                        putQQ(userInfo);
                    }
                    if(!qqTmp && wxTmp){
                        putWX(userInfo);
                    }
                    if(qqTmp && wxTmp){
                        if (LoginTypeManager.getInstance().getType() == 2) {
                            putQQ(userInfo);
                        }
                        if (LoginTypeManager.getInstance().getType() == 1) {
                            putWX(userInfo);
                        }
                    }
                }
                // An empty "type" never clears errorResult, so it is answered with the param-error
                // envelope.
                if (!errorResult) {
                    result = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", userInfo.toString());
                }
            } catch (JSONException e) {
                result = "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}";
            }
        }
        // If the callback itself throws, the base helper gets a second chance to send the
        // app-error envelope.
        try {
            callback.apply(result);
        } catch (JsCallback.JsCallbackException e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
            e.printStackTrace();
        }
    }
    /**
     * Mirrors getQQUserInfo for the wx account, with the same empty-object result on logout, a
     * null account or a JSONException.
     */
    protected JSONObject getWXUserInfo() {
        JSONObject userInfo = new JSONObject();
        if (LoginManager.getInstance().isWXLogin()) {
            try {
                WXUserAccount wxUserinfo = LoginManager.getInstance().getWXUserAccount();
                if (wxUserinfo != null) {

                    userInfo.put("nickname", wxUserinfo.getNickName());
                    userInfo.put("headImgUrl", wxUserinfo.getHeadImgUrl());
                    userInfo.put("openId", wxUserinfo.getOpenId());
                }
            } catch (JSONException e) {
                userInfo = new JSONObject();
            }
        }
        return userInfo;
    };

    /**
     * The webView field takes priority. With no history in either view, the host's back handling
     * runs instead. The callback always reports success.
     */
    @JsApiMethod
    public void goBack(JsCallback callback) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            // 如果goBack的历史记录为空白页面，则直接执行activity的onBackPressed方法
            if ("about:blank".equals(webView.getUrl())) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        }else {
            if (mWebViewManager!=null && mWebViewManager.canGoBack()) {
                mWebViewManager.goBack();
                // 如果goBack的历史记录为空白页面，则直接执行activity的onBackPressed方法
                if ("about:blank".equals(mWebViewManager.getUrl())) {
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            }else {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        }
        callbackSuccessToH5(callback);
    }

    /**
     * Same delegation rule as closeH5: a true return from hideH5InJsapi skips the default, which
     * only sets the view to GONE and keeps it alive.
     */
    @JsApiMethod
    public void hideH5(JsCallback callback) {
        if (webViewOperationInterface != null && webViewOperationInterface.hideH5InJsapi()) {
            callbackSuccessToH5(callback);
            return;
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }else {
            if (mWebViewManager!=null) {
                mWebViewManager.setVisible(false);
            }
        }
        callbackSuccessToH5(callback);
    }

    /**
     * Expects {"pkgName":...}. Two short aliases are mapped to full package names before the
     * lookup, and the result is {"installed":true} or {"installed":false}.
     */
    @JsApiMethod
    public void isInstalled(JSONObject paramsJson, JsCallback callback) {
        if (callback == null) {
            return;
        }

        String pkgName = null;
        if (paramsJson != null && paramsJson.has("pkgName")) {
            pkgName = paramsJson.optString("pkgName");
        }
        // Stays the param-error envelope when pkgName is missing or empty.
        String result = "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}";
        if (!TextUtils.isEmpty(pkgName)) {
            if (TextUtils.equals(pkgName, "mqq")) {
                pkgName = "com.tencent.mobileqq";
            }
            if (TextUtils.equals(pkgName,"weixin")) {
                pkgName = "com.tencent.mm";
            }
            String jsonStr = "{\"installed\":" + isAppInstalled(pkgName) + "}";
            result = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", jsonStr);
        }
        callbackToH5(callback, result);
    }
    /**
     * With no host screen, the method returns without answering the callback.
     */
    @JsApiMethod
    public void launch3rdApp(JSONObject params, JsCallback callback) {
        if (activity == null) {
            return;
        }
        String pkg = null;
        String url = null;

        if (params != null) {
            pkg = params.optString("pkgName");
            url = params.optString("schemeUrl");
            // schemeUrl wins. pkgUrl is read only when schemeUrl is empty, and the chosen value
            // goes to launchOtherApp together with pkgName.
            if (TextUtils.isEmpty(url)) {
                url = params.optString("pkgUrl");
            }
        }

        if (TextUtils.isEmpty(pkg) && TextUtils.isEmpty(url)) {
            callbackParamError(callback);
        } else {
            // launchOtherApp tries the URL first and then the package. A false result from both is
            // reported as a parameter error.
            if (launchOtherApp(pkg, url)) {
                callbackSuccessToH5(callback);
            } else {
                callbackParamError(callback);
            }
        }
    }
    /**
     * Logs out without parking the callback and answers at once. The later onLogoutFinish then
     * finds no LOG_OUT entry and falls back to any parked "login" callback.
     */
    @JsApiMethod
    public void logOut(JsCallback callback) {
        LogHelper.debug("susie", "call log out");
        if (LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().logout();
        }
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void logout(JsCallback callback) {
        logout(null, callback);
    }

    /**
     * When logged in, the callback waits under LOG_OUT and is answered by onLogoutFinish with
     * errCode 99. When logged out, it is answered with success right away.
     */
    @JsApiMethod
    public void logout(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }
        if (params != null) {
            paramsMap.put(callback, params);
        }
        try {
            if (LoginManager.getInstance().isLogin()) {
                callbackMap.put(LOG_OUT, callback);
                LoginManager.getInstance().logout();
            } else {
                callbackSuccessToH5(callback);
            }
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }
    /**
     * Publishes the check result as the onCheckLoginStateResponse event with errCode 0, for
     * example {"checkResult":1}.
     */
    @JsApiMethod
    public void onCheckLoginStateResponse(int checkResult) {
        String result = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "",
                "{\"checkResult\":" + checkResult + "}");
        publishMessageToH5(new H5Message("event", "onCheckLoginStateResponse", result));

        // Any nonzero result ends account-check mode, so later cancel and logout events go back to
        // the normal callback path.
        if (checkResult != 0) {
            isAccountCheck = false;
        }
    }
    /**
     * Removes this instance from LoginManager so that no login events reach it after the page is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListener();
    }

    /**
     * Both reinit variants with a type act only when the host is the top activity and not an
     * H5Activity.
     */
    @Override
    public void onGetTickTotalFinish(int totalNum) {
        reinitH5("getTicketNum");
    }

    @Override
    public void onGetUserVIPInfoFinish(int loginMode, int errCode) {
        reinitH5("getPayVip");
    }

    /**
     * Login type 1 maps to "wx", 2 to "qq" and anything else to "tv". The parked "login" callback
     * gets errCode 2, and an onActionLoginFinish event with errCode 2 is published.
     */
    @Override
    public void onLoginCancel(boolean isMainAccount, int loginType) {
        if (isAccountCheck) {
            // In account-check mode, only a main-account cancel is reported, as a check result of
            // 1.
            if (isMainAccount) {
                onCheckLoginStateResponse(1);
            }
        } else {
            String type = "";
            if (loginType == 1) {
                type = "wx";
            } else if (loginType == 2) {
                type = "qq";
            } else {
                type = "tv";
            }

            callbackToH5(getAndRemoveCallBack("login"), 2, "", "\"login canceled\"");
            String result = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 2, "", "{\"type\":\"" + type + "\"}");
            publishMessageToH5(new H5Message("event", "onActionLoginFinish", result));
        }
    }

    /**
     * Active only during switchLoginState. Each terminal event removes it and re-adds the outer
     * instance through handler.post, so the re-add runs after the current callback has returned.
     */
    private LoginManager.LoginCallback switchLoginStateListener = new LoginManager.LoginCallback() {
        @Override
        public void onLoginCancel(boolean isMainAccount, int loginType) {
            onSwitchLoginStateResponse(false);
            LoginManager.getInstance().removeListener(switchLoginStateListener);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LoginManager.getInstance().addListener(InteractJSApi.this);
                }
            });
        }

        @Override
        public void onLoginFinish(boolean isMainAccount, int loginType, int errCode, String errMsg, LoginSource source) {
            // Results for a non-main account are ignored and leave this listener installed. A
            // main-account result reports switchResult true only when errCode is 0.
            if (isMainAccount) {
                if (errCode == 0) {
                    onSwitchLoginStateResponse(true);
                } else {
                    onSwitchLoginStateResponse(false);
                }
                LoginManager.getInstance().removeListener(switchLoginStateListener);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoginManager.getInstance().addListener(InteractJSApi.this);
                    }
                });
            }
        }

        // A logout also ends the switch without publishing a switch response.
        @Override
        public void onLogoutFinish(boolean isMainAccount, int loginType, int errCode) {
            LoginManager.getInstance().removeListener(switchLoginStateListener);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LoginManager.getInstance().addListener(InteractJSApi.this);
                }
            });
        }
    };
    /**
     * Cookies are synced before the page is told about the login, so its reinit sees the new
     * session. Whether a "login" callback is parked decides between the answering path and the
     * event-only path.
     */
    @Override
    public void onLoginFinish(boolean isMainAccount, int loginType, int errCode, String msg, LoginSource source) {
        WebUtils.synCookies(activity);
        if (callbackMap.containsKey("login")) {
            onLoginFinishInCurrentScene(isMainAccount, loginType, errCode, msg);
        } else {
            onLoginFinishOutside(isMainAccount, loginType, errCode, msg);
        }
        reinitH5();
    }
    /**
     * The LOG_OUT callback is tried first. If there is none, a parked "login" callback is used,
     * because loginQQ, loginWX and loginTV open the logout screen when already logged in, so an
     * actionLogin can end in a logout.
     */
    @Override
    public void onLogoutFinish(boolean isMainAccount, int loginType, int errCode) {
        if (!isAccountCheck) {
            JsCallback callback = getAndRemoveCallBack(LOG_OUT);
            if (callback == null) {
                callback = getAndRemoveCallBack("login");
            }
            String type = "";
            if (loginType == 1) {
                type = "wx";
            } else if (loginType == 2) {
                type = "qq";
            } else {
                type = "tv";
            }
            // Both the callback and the event carry errCode 99. For example, a main qq logout
            // gives {"isMainAccount":true,"type":"qq"}.
            callbackToH5(callback, 99, "", "{\"isMainAccount\":" + isMainAccount + ",\"type\":\"" + type + "\"}");
            String result = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 99, "", "{\"isMainAccount\":" + isMainAccount + ",\"type\":\"" + type + "\"}");
            publishMessageToH5(new H5Message("event", "onActionLogoutFinish", result));
            WebUtils.synCookies(activity);
        }
        reinitH5();
    }
    /**
     * Cookies are synced here only when the refresh succeeded. The page is reloaded through
     * refreshPage in every case.
     */
    @Override
    public void onRefreshTokenFinish(boolean isMainAccount, int loginType, int errCode) {
        if (errCode == 0) {
            WebUtils.synCookies(activity);
        }
        refreshPage(null);
    }
    /**
     * Expects {"url":...,"close":"0"|"1"}. The URL is opened in the app's Html5Activity, and close
     * "1" finishes the current screen afterwards.
     */
    @JsApiMethod
    public void openUrl(JSONObject params, JsCallback callback) {
        if (activity == null) {
            callbackAppErro(callback);
            return;
        }

        String url = null;
        if (params != null && params.has("url")) {
            url = params.optString("url");
        }

        if (TextUtils.isEmpty(url)) {
            callbackParamError(callback);
            return;
        }
        int vipMode = getVipMode();
        // In VIP mode 1, AidUtil wraps the URL with a source number. It starts at 6 and is
        // replaced by the host's from value, which for H5BaseActivity applies only when it is not
        // -1.
        if (vipMode == 1) {
            int vid = 6;

            if (activity instanceof VipPayActivity) {
                vid = ((VipPayActivity)activity).getFrom();
            }else if (activity instanceof VipPayActivity2) {
                vid = ((VipPayActivity2)activity).getFrom();
            }else if (activity instanceof H5BaseActivity) {
                if (((H5BaseActivity)activity).from != -1) {
                    vid = ((H5BaseActivity)activity).from;
                }
            }
            url = AidUtil.wrapUrl(vid, url);
        }

        // The target URL is encoded before it is placed in the url query parameter; doOpenUrl then
        // appends the remaining parameters after it.
        doOpenUrl("txvideo://v.qq.com/Html5Activity?url=" + StringUtils.encode(url));
        // params cannot be null here, because a null params object already returned at the
        // empty-URL check.
        String close = params.optString("close", "0");
        if ("1".equals(close)) {
            if (activity != null) {
                try {
                    activity.finish();
                } catch (Exception e) {

                }
            }
        }
    }
    /**
     * Expects a "url" or a "jump" string, and "url" takes priority. The close flag is honored only
     * on the url branch.
     */
    @JsApiMethod
    public void openView(JSONObject paramsJson, JsCallback callback) {
        if (activity == null) {
            callbackAppErro(callback);
            return;
        }
        if (paramsJson == null) {
            callbackParamError(callback);
            return;
        }

        String url = paramsJson.optString("url");
        String close;
        String jump;
        jump = paramsJson.optString("jump");
        if (!TextUtils.isEmpty(url)) {
            String uri = url;
            if (!url.startsWith("qqlivekid://v.qq.com/JumpAction")) {
                uri = "qqlivekid://v.qq.com/JumpAction?" + url;
            }
            if (!TextUtils.isEmpty(uri)) {
                Action action = new Action();
                action.url = uri;
                ActionManager.doKidAction(Uri.parse(uri), activity);
            }

            close = paramsJson.optString("close", "0");
            if ("1".equals(close)) {
                if (activity != null) {
                    try {
                        activity.finish();
                    } catch (Exception e) {

                    }
                }
            }
        }else {
            // With no url, the jump string is required and is dispatched as a whole through
            // ActionManager.doAction.
            if (TextUtils.isEmpty(jump)) {
                callbackParamError(callback);
                return;
            }
            ActionManager.doAction(jump, activity);
        }
        callbackSuccessToH5(callback);
    }

    /**
     * Cookies are synced before the reload, so the reloaded page sends the current session.
     */
    @JsApiMethod
    public void refreshPage(JsCallback callback) {
        WebUtils.synCookies(activity);

        reload();
        callbackSuccessToH5(callback);
    }
    /**
     * Success only means the refresh was requested. The new data later triggers
     * onGetUserVIPInfoFinish, which reinitializes the page with "getPayVip".
     */
    @JsApiMethod
    public void refreshVipInfo(JsCallback callback) {
        LoginManager.getInstance().refreshVipInfo();
        callbackSuccessToH5(callback);
    }
    /**
     * Skipped unless the host screen is currently on top, so pages in background screens are not
     * reinitialized.
     */
    public void reinitH5() {
        if (ActivityListManager.getTopActivity() == activity && !(activity instanceof H5Activity)) {
            callJSFunction("reinit");
        }
    }

    public void reinitH5(String reinitType) {
        if (ActivityListManager.getTopActivity() == activity && !(activity instanceof H5Activity)) {
            callJSFunction("reinit", reinitType);
        }
    }

    /**
     * Calls the page's reload function directly, with none of the top-activity check that reinitH5
     * applies.
     */
    public void reloadH5() {
        callJSFunction("reload");
    }

    /**
     * Downloads a .png, .jpg or .gif URL on a worker thread into the Download folder under the app
     * file root, reports the path, then opens an image viewer.
     */
    @JsApiMethod
    public void saveImage(final JSONObject paramsJson, final JsCallback callback) {
        if (paramsJson == null) {
            callbackParamError(callback);
            return;
        }

        final String fileUrl = paramsJson.optString("url");
        if (TextUtils.isEmpty(fileUrl)) {
            callbackParamError(callback);
            return;
        }

        int index = fileUrl.lastIndexOf(".");
        if (index < 0 || !isSupportedUploadFileType(fileUrl.substring(index))) {
            callbackToH5(callback, 1, "no supported file", "{}");
            return;
        }

        // Network and file work run on a ThreadManager thread. Every result is posted back through
        // the handler before the callback or the activity is touched.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String root = FileUtils.getRootPath();
                int suffixIndex = fileUrl.lastIndexOf(".");
                String fileSuffix = fileUrl.substring(suffixIndex);
                // The file name is the current time in milliseconds plus the URL suffix, for
                // example <root>/Download/<millis>.png.
                final String fileName = root + "/Download/" + new Date().getTime() + fileSuffix;

                boolean success = false;
                InputStream is = null;
                FileOutputStream fos = null;
                File file = null;
                try {
                    URL url = new URL(fileUrl);
                    HttpURLConnection httpUc = (HttpURLConnection) url.openConnection();
                    //获取连接请求方法方法
                    httpUc.setRequestMethod("GET");
                    // Sets a 10-second connect timeout only; no read timeout is set here.
                    httpUc.setConnectTimeout(10000);
                    is = httpUc.getInputStream();

                    File downloadfolder = new File(root+"/Download");
                    // Creates the folder and any missing parents on first use, before the output
                    // stream is opened.
                    if (!downloadfolder.exists()) {
                        downloadfolder.mkdirs();
                    }

                    file = new File(fileName);
                    fos = new FileOutputStream(file);

                    int len = 0;
                    // Copies in 512-byte chunks until read returns -1 at end of stream.
                    byte[] bs = new byte[512];
                    while ((len = is.read(bs)) != -1) {
                        fos.write(bs, 0, len);
                    }

                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                } finally {
                    // Each stream is closed in its own try, so a failure closing one does not stop
                    // the other from closing.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // success is set only after the whole copy finishes. Any exception during connect,
                // create or copy leads to the app-error callback.
                if (success) {
                    final File fileFinal = file;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The page gets {"filePath":...} before the viewer is started. A
                            // failure to start the viewer is only printed and does not change that
                            // answer.
                            callbackToH5(callback, 0, "","{\"filePath\":\""+fileName+"\"}");
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.fromFile(fileFinal);
                            intent.setDataAndType(uri, "image/*");
                            try {
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callbackAppErro(callback);
                        }
                    });
                }
            }
        });
    }

    /**
     * Works only with a WebViewManager. A webView-backed bridge answers errCode 1 with "not x5
     * webview".
     */
    @JsApiMethod
    public void setForceSameLayer(JSONObject paramsJson, JsCallback callback) {
        if (paramsJson == null) {
            callbackParamError(callback);
            return;
        }

        if (mWebViewManager==null) {
            callbackToH5(callback, 1,"not x5 webview", "{}");
            return;
        }
        // A missing or non-boolean flag defaults to false. The manager's boolean return becomes
        // errCode 0 or 1.
        boolean forceSameLayer = paramsJson.optBoolean("forceSameLayer", false);
        Bundle bd = new Bundle();
        bd.putBoolean("forceSameLayer", forceSameLayer);
        boolean ret = mWebViewManager.setForceSameLayer(bd);
        LogHelper.info("X5Test", "h5 call JSApi setForceSameLayer forceSameLayer=" + forceSameLayer);
        callbackToH5(callback, ret ? 0:1, "", "{}");
    }

    /**
     * Stores every top-level key of params as a string. For example, {"a":1,"b":{"c":2}} stores
     * "1" for "a" and the JSON text of the inner object for "b".
     */
    @JsApiMethod
    public void setNativeStorage(JSONObject params, JsCallback callback) {
        if (params == null) {
            callbackParamError(callback);
            return;
        }

        boolean hasError = false;
        Iterator<?> keys = params.keys();
        H5LocalStorageManager storageManager = H5LocalStorageManager.getInstance();
        // The cache is loaded from file first, so existing entries survive. The whole cache is
        // then written back once after all keys are set.
        if (storageManager.readCacheFromFile()) {
            while (keys.hasNext()) {
                String key = keys.next().toString();
                try {
                    String value = params.optString(key,null);
                    if (value != null) {
                        storageManager.set(key, value);
                    }
                } catch (JSONException e) {
                    // The first failing key stops the loop. Keys set before it stay in the
                    // in-memory cache, but nothing is written to file.
                    hasError = true;
                    break;
                }
            }

            if (hasError) {
                callbackAppErro(callback);
                return;
            }

            // Success is reported only if the file write succeeds. A failed read, set or write all
            // answer with callbackAppErro.
            if (storageManager.writeCacheToFile()) {
                callbackSuccessToH5(callback);
            } else {
                callbackAppErro(callback);
            }
        } else {
            callbackAppErro(callback);
        }
    }

    public void setOnWebInterfaceListener(WebInterfaceListeners.OnWebInterfaceListenerForOutweb listener) {
        this.onWebInterfaceListener = listener;
    }

    /**
     * Only a VipPayActivity host applies the style params. The callback is not answered on any
     * path.
     */
    @JsApiMethod
    public void setViewStyle(JSONObject paramsJson, JsCallback callback) {
        if (activity != null && activity instanceof VipPayActivity) {
            if (activity instanceof VipPayActivity) {
                ((VipPayActivity)activity).setViewStyle(paramsJson);
            }
        }
    }

    /**
     * Lets the host take over closeH5, hideH5 and showH5; a true return from the host skips the
     * default view handling.
     */
    public void setWebViewOperationInterface(JsApiWebViewOperation webViewOperationInterface) {
        this.webViewOperationInterface = webViewOperationInterface;
    }
    /**
     * Same delegation rule as hideH5. The default sets the view back to VISIBLE.
     */
    @JsApiMethod
    public void showH5(JsCallback callback) {
        if (webViewOperationInterface != null && webViewOperationInterface.showH5InJsapi()) {
            callbackSuccessToH5(callback);
            return;
        }
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }else {
            if (mWebViewManager!=null) {
                mWebViewManager.setVisible(true);
            }
        }
        callbackSuccessToH5(callback);
    }

    /**
     * Expects {"userType":"qq"} or {"userType":"wx"}. Success here means only that the login
     * screen was launched; the outcome arrives later as the onSwitchLoginStateResponse event.
     */
    @JsApiMethod
    public void switchLoginState(JSONObject paramsJson, JsCallback callback) {
        String userType = null;
        if (paramsJson != null) {
            userType = paramsJson.optString("userType");
        }
        // This value comes from getScreenOrientation and is passed as the mode argument of the
        // launch calls.
        int vipMode = BaseActivity.getScreenOrientation(activity);
        if ("qq".equals(userType)) {
            // The switch listener is added and this instance removed before the launch, so the
            // login result reaches only switchLoginStateListener until it restores this instance.
            LoginManager.getInstance().addListener(switchLoginStateListener);
            LoginManager.getInstance().removeListener(InteractJSApi.this);
            LoginWaitingActivity.launchQQLogin(LoginSource.H5, vipMode);
            callbackSuccessToH5(callback);
        } else if ("wx".equals(userType)) {
            LoginManager.getInstance().addListener(switchLoginStateListener);
            LoginManager.getInstance().removeListener(InteractJSApi.this);
            LoginWaitingActivity.launchWXLogin(LoginSource.H5, vipMode);
            callbackSuccessToH5(callback);
        } else {
            callbackParamError(callback);
        }
    }
    /**
     * Echoes the "content" string back as the raw reply, with no envelope. A missing key echoes
     * "".
     */
    @JsApiMethod
    public void testCallback(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }
        if (params == null) {
            return;
        }
        try {
            String result = params.optString("content");
            callback.apply(result);
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }
    @JsApiMethod
    public void toast(JSONObject params, JsCallback callback) {
        // Requires the "content" key. Its value is shown through ToastUtils as given, even when
        // empty.
        if (params == null || !params.has("content")) {
            callbackParamError(callback);
            return;
        }
        String text = params.optString("content");
        ToastUtils.show(text);
        callbackSuccessToH5(callback);
    }
    /**
     * Starts a system chooser over the external image collection. A failure to start it is only
     * printed.
     */
    @JsApiMethod
    public void uploadPic(JsCallback callback) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media
                .EXTERNAL_CONTENT_URI);
        Intent wrapperIntent = Intent.createChooser(intent, "选择图片");
        try {
            activity.startActivity(wrapperIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Pauses the native player only when one exists and is playing; success is reported either
     * way.
     */
    @JsApiMethod
    public void videoPlaybackEnd(JsCallback callback) {
        if (VideoDetailManager.getInstance().hasPlayer()) {
            if (VideoDetailManager.getInstance().isPlaying()) {
                VideoDetailManager.getInstance().pause();
            }
        }
        callbackSuccessToH5(callback);
    }
    /**
     * Resumes only a paused player and marks it as needing resume. Success is reported either way.
     */
    @JsApiMethod
    public void videoPlaybackStart(JsCallback callback) {
        if (VideoDetailManager.getInstance().hasPlayer()) {
            if (VideoDetailManager.getInstance().isPaused()) {
                VideoDetailManager.getInstance().resume();
                VideoDetailManager.getInstance().setNeedResume(true);
            }
        }
        callbackSuccessToH5(callback);
    }
    /**
     * A null params object returns without answering. An empty "content" is answered with a
     * parameter error.
     */
    @JsApiMethod
    public void writeLog(JSONObject paramsJson, JsCallback callback) {
        if (paramsJson == null) {
            return;
        }
        String log = paramsJson.optString("content");
        if (TextUtils.isEmpty(log)) {
            callbackParamError(callback);
            return;
        }

        LogHelper.info("H5WebView", log);
        callbackSuccessToH5(callback);
    }

    /**
     * Parses "url" and hands it to ActionManager.doKidAction. Any exception, including one from a
     * null params object, is answered with the app-error envelope.
     */
    @JsApiMethod
    public void xqeJump(final JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            String url = params.optString("url");
            if(!TextUtils.isEmpty(url)){
                Uri frogUri = Uri.parse(url);
                ActionManager.doKidAction(frogUri,activity);
            }
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * Answers nothing when there is no callback; otherwise doXQEShare does all the work and
     * replies from the share outcome.
     */
    @JsApiMethod
    public void xqeShare(final JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        doXQEShare(params, callback);
    }

    /**
     * Forwards params to a ThemeBaseActivity host. For any other host, nothing happens and the
     * callback is not used.
     */
    @JsApiMethod
    public void xqe_app_module_exeCMD(final JSONObject params, JsCallback callback) {
        if (this.activity != null && this.activity instanceof ThemeBaseActivity) {
            ((ThemeBaseActivity)this.activity).onJsClick(params);
        }
    }

    /**
     * For {"object":"kid"}, replies {"errCode":"0","errMsg":"","result":{"kid":{...}}}, where
     * errCode is a string, unlike the %d envelopes elsewhere.
     */
    @JsApiMethod
    public void xqe_app_module_getXQEData(final JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            String object = params.optString("object");
            if(!TextUtils.isEmpty(object)){
                JSONObject resultJson = new JSONObject();
                JSONObject contextJson = XQEDataManager.getInstance().getXQEData().optJSONObject(object);

                resultJson.put("errCode", "0");
                resultJson.put("errMsg","");
                JSONObject result = new JSONObject();
                // org.json drops a key whose value is null, so an object name missing from the
                // data gives "result":{}.
                result.put(object, contextJson);
                resultJson.put("result", result);
                callback.apply(resultJson.toString());
            }else{
                // An empty object name is answered with the prebuilt result JSON from H5Activity.
                callback.apply(H5Activity.buildResultJson());
            }
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * Updates profile fields for object "kid" or "user", then replies through
     * xqe_app_module_getXQEData with the same params, so the reply shows the data after the
     * update.
     */
    @JsApiMethod
    public void xqe_app_module_setXQEData(final JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            String object = params.optString("object");
            JSONObject values = params.optJSONObject("key_values");
            if(android.text.TextUtils.equals(object,"kid")){
                String name = values.optString("nick");
                String birthday = values.optString("birthday");
                String sex = values.optString("sex");
                // Empty values leave the stored field unchanged, so partial updates keep the other
                // fields.
                if(!TextUtils.isEmpty(name)){
                    Kid.getInstance().setName(name);
                }
                if(!TextUtils.isEmpty(birthday)){
                    Kid.getInstance().setBirthday(birthday);
                    // Each birthday set here also records the birthday source value "4".
                    Kid.getInstance().setBirthdaySource("4");
                }
                // Only "1" and "2" change the sex, so {"sex":"3"} changes nothing.
                if(!TextUtils.isEmpty(sex)){
                    if(android.text.TextUtils.equals("1",sex)) {
                        Kid.getInstance().setSex(1);
                    }
                    if(android.text.TextUtils.equals("2",sex)) {
                        Kid.getInstance().setSex(2);
                    }
                }
            }
            if(android.text.TextUtils.equals(object,"user")){
                String phone = values.optString("mobile_phone");
                if(!TextUtils.isEmpty(phone)){
                    Kid.getInstance().setMobilePhone(phone);
                }
            }
            xqe_app_module_getXQEData(params,callback);
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * Answers nothing when there is no callback; otherwise do_xqe_app_module_shareTo does the
     * work.
     */
    @JsApiMethod
    public void xqe_app_module_shareTo(final JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        do_xqe_app_module_shareTo(params, callback);
    }

    /**
     * Validates the login type against the host login mode, parks the callback under "login", and
     * starts the matching login or logout screen.
     */
    private void doActionLogin(JSONObject paramsJson, JsCallback callback) {
        // The click is reported before any validation, so rejected requests are reported as well.
        MTAReport.reportUserEvent("video_jce_vip_btn_click", "state", LoginTypeManager.getInstance().getType() == 1 ? "bind" : "login");
        String type = null;
        if (paramsJson != null) {
            type = paramsJson.optString("type");
        }

        if (TextUtils.isEmpty(type)) {
            callbackParamError(callback);
            return;
        }

        // Only the exact lowercase "qq", "wx" and "tv" pass, so "QQ" is answered with a parameter
        // error.
        if (!"qq".equals(type) && !"wx".equals(type) && !"tv".equals(type)) {
            callbackParamError(callback);
            return;
        }

        int loginMode = BaseActivity.getLoginMode(activity);
        int mode = BaseActivity.getVIPMode(activity);
        int vipMode = BaseActivity.getScreenOrientation(activity);
        // Login mode 1 rejects "qq" and mode 2 rejects "wx". These calls are answered immediately
        // and no callback is parked.
        if(loginMode == 1 && TextUtils.equals("qq",type)){
            // 不支持此登录
            callbackParamError(callback);
            return;
        }
        if(loginMode == 2 && TextUtils.equals("wx",type)){
            // 不支持此登录
            callbackParamError(callback);
            return;
        }
        // A new request replaces any callback still parked under "login".
        if (callback != null) {
            callbackMap.put("login", callback);
        }

        if ("qq".equals(type.toLowerCase())) {
            loginQQ(mode, loginMode, vipMode);
        } else if ("wx".equals(type.toLowerCase())) {
            loginWX(mode, loginMode, vipMode);
        } else if ("tv".equals(type.toLowerCase())) {
            // "tv" follows the host login mode: mode 1 goes to loginWX, mode 2 goes to loginQQ,
            // and any other mode goes to loginTV.
            if(loginMode == 1){//wx
                loginWX(mode, loginMode, vipMode);
            }else if(loginMode == 2){
                //qq
                loginQQ(mode, loginMode, vipMode);
            }else{
                loginTV(mode, loginMode, vipMode);
            }
        }

    }

    /**
     * Appends orientation, title, ui, ext and jump_source parameters to an app action URL built by
     * openUrl, then dispatches it from the host screen.
     */
    private void doOpenUrl(String url) {

        int vipMode = getVipMode();
        String jumpSource = null;
        if (activity != null) {
            jumpSource = ((BaseActivity)activity).getJump_source();
        }
        String orientation = null;
        int xqeDataMode = 0;
        int loginMode = 0;
        int from = -1;
        String title = null;
        // H5BaseActivity values are read first. A VipPayActivity or VipPayActivity2 host then
        // overrides them with "horizontal", an empty title and its own from value.
        if (activity instanceof H5BaseActivity) {
            xqeDataMode = ((H5BaseActivity)activity).getXqeDataMode();
            loginMode = ((H5BaseActivity)activity).loginMode;
            orientation = ((H5BaseActivity)activity).getOrientation();
            title = ((H5BaseActivity)activity).getTitleText();
        }
        if (activity instanceof VipPayActivity) {
            xqeDataMode = ((VipPayActivity)activity).getXqeDataMode();
            loginMode = ((VipPayActivity)activity).getLoginMode();
            from = ((VipPayActivity)activity).getFrom();
            orientation = "horizontal";
            title = "";
        }else if (activity instanceof VipPayActivity2) {
            xqeDataMode = ((VipPayActivity2)activity).getXqeDataMode();
            loginMode = ((VipPayActivity2)activity).getLoginMode();
            from = ((VipPayActivity2)activity).getFrom();
            orientation = "horizontal";
            title = "";
        }

        if (orientation != null) {
            url += "&orientation=" + orientation;
        }
        // The title is appended twice, under both "title" and "t".
        if (title != null) {
            url += "&title=" + title;
            url = url + "&t=" + title;
        }

        url += "&ui=web";

        // ext carries the four modes as compact JSON, for example
        // {"xqe_data_mode":0,"login_mode":0,"vip_mode":0,"from":-1} for a plain host.
        JSONObject params = new JSONObject();
        try {
            params.put("xqe_data_mode", xqeDataMode);
            params.put("login_mode", loginMode);
            params.put("vip_mode", vipMode);
            params.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = url + "&ext=" + params.toString();

        url += "&jump_source=" + jumpSource;

        if (activity != null) {
            ActionManager.doAction(url, activity);
        }
    }

    /**
     * Requires thumb, title, desc, shareto and url. A missing key makes getString or getInt throw,
     * and the catch answers with the app-error envelope.
     */
    private void doXQEShare(final JSONObject params,final JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            final String thumb = params.getString("thumb");
            final String title = params.getString("title");
            final String desc = params.getString("desc");
            int shareto = params.getInt("shareto");
            final String url = params.getString("url");

            // The share outcome answers the callback with {"result":0} on success and {"result":1}
            // on cancel or failure.
            CommonController o = new CommonController() {
                @Override
                public void onShareCanceled() {
                    try {
                        callback.apply("{\"result\":1}");
                    } catch (JsCallback.JsCallbackException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onShareFailed(int errorCode) {
                    try {
                        callback.apply("{\"result\":1}");
                    } catch (JsCallback.JsCallbackException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onShareSuccess() {
                    try {
                        callback.apply("{\"result\":0}");
                    } catch (JsCallback.JsCallbackException e) {
                        e.printStackTrace();
                    }
                }
            };

            // shareto 2 passes scene 0 and shareto 1 passes scene 1; any other value starts no
            // share.
            if (shareto == 2) {
                RecomController.getInstance().shareWebPage(null, url, title, desc, thumb, 0, o);
            }
            if (shareto == 1) {
                RecomController.getInstance().shareWebPage(null, url, title, desc, thumb, 1, o);
            }
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }
    /**
     * Shares a web page (method "2") or an image (method "1"). destination "2" selects singleTitle
     * and scene 1, and anything else selects title and scene 0.
     */
    private void do_xqe_app_module_shareTo(final JSONObject params,final JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            String destination = params.optString("destination");
            String method = params.optString("method");
            JSONObject shareInfo = params.optJSONObject("shareInfo");
            // A missing shareInfo starts no share.
            if (shareInfo!=null) {
                String url = shareInfo.optString("url");
                String title = shareInfo.optString("title");
                String subTitle = shareInfo.optString("subTitle");

                String singleTitle = shareInfo.optString("singleTitle");
                String imageUrl = shareInfo.optString("imageUrl");
                String image = shareInfo.optString("image");

                String tbNail = shareInfo.optString("thumbnail");
                String imagePrefix = "data:image/png;base64,";
                String startsWith = imagePrefix;
                String replacement = "";
                // Image payloads may come as PNG data URLs. The prefix is removed so that only the
                // Base64 body is decoded.
                if (image.startsWith(startsWith)) {
                    image = image.replace(startsWith, replacement);
                }
                if (tbNail.startsWith(startsWith)) {
                    tbNail = tbNail.replace(startsWith, replacement);
                }

                final String fitTitle;
                boolean sentToFriend = android.text.TextUtils.equals(destination,"2");
                if (sentToFriend) {
                    fitTitle = singleTitle;
                } else {
                    fitTitle = title;
                }

                CommonController o = new CommonController() {
                    @Override
                    public void onShareCanceled() {
                        try {
                            callback.apply("{\"result\":1}");
                        } catch (JsCallback.JsCallbackException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onShareFailed(int errorCode) {
                        try {
                            callback.apply("{\"result\":1}");
                        } catch (JsCallback.JsCallbackException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onShareSuccess() {
                        try {
                            callback.apply("{\"result\":0}");
                        } catch (JsCallback.JsCallbackException e) {
                            e.printStackTrace();
                        }
                    }
                };
                // An empty thumbnail decodes to an empty array. Malformed Base64 throws
                // IllegalArgumentException and ends in the app-error envelope.
                byte[] dataThumb = Base64.decode(tbNail, Base64.DEFAULT);
                if (android.text.TextUtils.equals(method,"2")) {
                    // With no thumbnail bytes, the page is shared with imageUrl; otherwise the
                    // decoded bytes are passed as the thumbnail.
                    if (CollectionUtils.isEmpty(dataThumb)) {
                        RecomController.getInstance().shareWebPage(null, url, fitTitle, subTitle, imageUrl, sentToFriend ? 1 : 0, o);
                    } else {
                        RecomController.getInstance().shareWebPageWithThumb(null, url, fitTitle, subTitle, dataThumb, sentToFriend ? 1 : 0, o);
                    }
                }
                if (android.text.TextUtils.equals(method,"1")) {
                    // The full image is decoded only for image shares and is sent together with
                    // the same thumbnail bytes.
                    byte[] data = Base64.decode(image, Base64.DEFAULT);
                    RecomController.getInstance().shareImage(data, dataThumb, fitTitle, subTitle, sentToFriend ? 1 : 0, o);
                }
            }
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * Defaults to 0. A VipPayActivity or VipPayActivity2 host value overrides an H5BaseActivity
     * value, because it is checked second.
     */
    private int getVipMode() {
        int vipMode = 0;
        if (activity instanceof H5BaseActivity) {
            vipMode = ((H5BaseActivity)activity).vipMode;
        }

        if (activity instanceof VipPayActivity) {
            vipMode = ((VipPayActivity)activity).getVipMode();
        }else if (activity instanceof VipPayActivity2) {
            vipMode = ((VipPayActivity2)activity).getVipMode();
        }
        return vipMode;
    }
    /**
     * A platform WebView gives "sys". A manager of type 1 whose view is an X5WebViewWrapper with a
     * non-null extension gives "x5". Any other manager gives "sys", and no view at all gives "".
     */
    private String getWebCore() {
        String webCore = "";
        if (webView != null) {
            webCore = "sys";
        } else if (mWebViewManager!=null) {
            webCore = "sys";
            if (mWebViewManager.getType()==1) {
                View tWebCore = mWebViewManager.getView();
                if (tWebCore instanceof X5WebViewWrapper) {
                    X5WebViewWrapper realX5WebView = (X5WebViewWrapper)tWebCore;
                    if (realX5WebView.getX5WebViewExtension() != null) {
                        webCore = "x5";
                    }
                }
            }
        }
        return webCore;
    }
    private boolean isAppInstalled(String pkgName) {
        boolean isInstalled = false;
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // and that exception is the only not-installed signal used here.
            activity.getPackageManager().getApplicationInfo(pkgName, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }
    private boolean isSupportedUploadFileType(String fileSuffix) {
        return android.text.TextUtils.equals(".png", fileSuffix)
                || android.text.TextUtils.equals(".jpg", fileSuffix)
                || android.text.TextUtils.equals(".gif", fileSuffix);
    }

    /**
     * Returns 0 when the package's launch intent was started, and -1 when there is none or
     * starting it throws. It maps the same two aliases as isInstalled.
     */
    public static int launchAPP(Context context, String packageName){
        try {
            if(TextUtils.equals(packageName, "mqq")){
                packageName = "com.tencent.mobileqq";
            }
            if (TextUtils.equals(packageName, "weixin")) {
                packageName = "com.tencent.mm";
            }
            Intent it = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (it != null) {
                // NEW_TASK is required because callers pass the application context, which is not
                // an Activity.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
                return 0;
            }else{
                return -1;
            }
        }catch (Exception e){
            return -1;
        }
    }

    /**
     * 启动外部应用
     * @param pkg
     * @param url
     */
    public static boolean launchOtherApp(String pkg, String url) {
        LogHelper.info("launchOtherApp", "schemeUrl:" + url + " packageName:" + pkg);
        boolean ret = false;
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(pkg)) {
            return false;
        }

        if (!TextUtils.isEmpty(url)) {
            ret = openSchemeUrl(QQLiveKidApplication.getAppContext(), url);
        }
        if (!ret) {
            // Runs even when pkg is empty; launchAPP then returns -1 and the result is false.
            ret = launchAPP(QQLiveKidApplication.getAppContext(), pkg) == 0;
        }
        return ret;
    }

    /**
     * Posted through the handler. An existing qq login opens LogoutActivity instead of logging in
     * again. vipMode2 receives the screen orientation from doActionLogin.
     */
    private void loginQQ(int vipMode, int loginMode, int vipMode2) {
        isLoginNeedMainAccount = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (LoginManager.getInstance().isQQLogin()) {
                    LogoutActivity.launch(activity, vipMode, loginMode, vipMode2);
                } else {
                    LoginWaitingActivity.startQQLogin(LoginSource.H5, vipMode, vipMode2);
                }
            }
        });
    }

    /**
     * Runs inline, not posted. With no login type set, it opens the selection screen from the
     * application context with NEW_TASK and requires a main-account result. Otherwise it opens the
     * logout screen.
     */
    private void loginTV(int vipMode, int loginMode, int vipMode2) {
        if (LoginTypeManager.getInstance().getType() == 0) {
            MTAReport.reportUserEvent("video_jce_usercenter_login_view_click", "login_type", "my_account");

            Intent intent = new Intent(QQLiveKidApplication.getAppContext().getApplicationContext(), LoginSelectionActivity.class);
            intent.putExtra("vip_mode", vipMode);
            intent.putExtra("screen_orientation", vipMode2);
            intent.putExtra("fromH5", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                QQLiveKidApplication.getAppContext().getApplicationContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isLoginNeedMainAccount = true;
        } else {
            LogoutActivity.launch(activity, vipMode, loginMode, vipMode2);
        }
    }

    /**
     * Like loginQQ, but the posted task first drops the parked "login" callback. A later
     * onLoginFinish therefore takes the event-only path.
     */
    private void loginWX(int vipMode, int loginMode, int vipMode2) {
        isLoginNeedMainAccount = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                getAndRemoveCallBack("login");
                if (LoginManager.getInstance().isWXLogin()) {
                    LogoutActivity.launch(activity, vipMode, loginMode, vipMode2);
                } else {
                    LoginWaitingActivity.startWXLogin(LoginSource.H5, vipMode, vipMode2);
                }
            }
        });
    }
    /**
     * Results for a non-main account are dropped while loginTV requires the main account. Login
     * types other than 1 and 2 leave the callback parked.
     */
    private void onLoginFinishInCurrentScene(boolean isMainAccount, int loginType, int errCode, String msg) {
        if (isLoginNeedMainAccount && !isMainAccount) {
            return;
        }
        if (loginType == 1) {
            JsCallback callback = getAndRemoveCallBack("login");
            if(callback != null){
                callbackToH5(callback, errCode, msg, getWXUserInfo().toString());
            }
            publishLoginFinishMessageForWX(errCode, msg, isMainAccount);
        } else if (loginType == 2) {
            JsCallback callback = getAndRemoveCallBack("login");
            if(callback != null){
                callbackToH5(callback, errCode, msg, getQQUserInfo().toString());
            }
            publishLoginFinishMessageForQQ(errCode, msg, isMainAccount);
        }
    }
    /**
     * No callback is parked, so only the onActionLoginFinish event is published, for login types 1
     * and 2.
     */
    private void onLoginFinishOutside(boolean isMainAccount, int loginType, int errCode, String msg) {
        if (loginType == 1) {
            publishLoginFinishMessageForWX(errCode, msg, isMainAccount);
        } else if (loginType == 2) {
            publishLoginFinishMessageForQQ(errCode, msg, isMainAccount);
        }
    }
    /**
     * errCode is always 0, and the outcome is carried in switchResult. Cookies are synced only
     * after a successful switch.
     */
    private void onSwitchLoginStateResponse(boolean success) {
        if (success) {
            WebUtils.synCookies(activity);
        }

        String result = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "",
                "{\"switchResult\":" + success + "}");
        publishMessageToH5(new H5Message("event", "onSwitchLoginStateResponse", result));
    }
    /**
     * Returns true once an ACTION_VIEW intent for the URL has been started. A parse error or a
     * missing handler is swallowed and gives false.
     */
    public static boolean openSchemeUrl(Context context, String schemeUrl) {
        boolean result = false;
        if (TextUtils.isEmpty(schemeUrl)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        try {
            uri = Uri.parse(schemeUrl);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * userInfo is stored as the JSON text of the object, not as a nested object. errMsg is
     * inserted into the format string as given.
     */
    private void publishLoginFinishMessageForQQ(int errCode, String msg, boolean isMainAccount) {
        try{
            JSONObject json = new JSONObject();
            json.put("isMainAccount", isMainAccount);
            json.put("type", "qq");
            json.put("userInfo", getQQUserInfo().toString());
            String result = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, msg, json.toString());
            publishMessageToH5(new H5Message("event", "onActionLoginFinish", result));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Same event as the qq variant, with type "wx" and the wx account's JSON text as userInfo.
     */
    private void publishLoginFinishMessageForWX(int errCode, String msg, boolean isMainAccount) {
        try{
            JSONObject json = new JSONObject();
            json.put("isMainAccount", isMainAccount);
            json.put("type", "wx");
            json.put("userInfo", getWXUserInfo().toString());

            String result = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, msg, json.toString());
            publishMessageToH5(new H5Message("event", "onActionLoginFinish", result));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Adds the "qq" entry only while a qq login is active, so a logged-out type is simply absent
     * from getUserInfo.
     */
    private void putQQ(JSONObject json) throws JSONException {
        if (LoginManager.getInstance().isQQLogin()) {
            json.put("qq", getQQUserInfo());
        }
    }

    /**
     * Adds the "wx" entry only while a wx login is active.
     */
    private void putWX(JSONObject json) throws JSONException {
        if (LoginManager.getInstance().isWXLogin()) {
            json.put("wx", getWXUserInfo());
        }
    }
    private void registerListener() {
        LoginManager.getInstance().addListener(this);
    }
    private void unregisterListener() {
        LoginManager.getInstance().removeListener(this);
    }

    /**
     * Host hook for closeH5, hideH5 and showH5. Returning true means the host handled the request
     * and the bridge skips its own view handling.
     */
    public interface JsApiWebViewOperation {
        boolean closeH5InJsapi();

        boolean hideH5InJsapi();

        boolean showH5InJsapi();
    }

    /**
     * Text settings for a title bar action. Defaults are black text at the d16 dimension; the
     * setters keep the current value when the input is empty or cannot be parsed.
     */
    public class TitleBarActionTextInfo {
        public String mJumpUrl;
        public float mFont = DimenUtils.getDimension(R.dimen.d16);
        public int mColor = Color.BLACK;
        public String mTitleText;

        public void setColor(String color) {
            if (TextUtils.isEmpty(color)) {
                return;
            }

            try {
                // Color.parseColor accepts formats such as "#RRGGBB". It throws on anything else,
                // and that exception is ignored so the previous color stays.
                mColor = Color.parseColor(color);
            } catch (Exception e) {

            }
        }

        public void setFont(String font) {
            if (TextUtils.isEmpty(font)) {
                return;
            }

            try {
                // For example, "18" becomes 18.0. A non-numeric string leaves the current size
                // unchanged.
                mFont = Float.valueOf(font);
            } catch (NumberFormatException e) {

            }
        }
    }
}
