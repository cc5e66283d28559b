/*
 * Exposes native app functions to H5 pages as @JsApiMethod handlers: each handler reads a
 * JSONObject of parameters, works through login, storage, share, navigation or player singletons,
 * and answers through a JsCallback, usually with a JSON envelope of errCode, errMsg and result.
 * The object registers itself with LoginManager when constructed and unregisters in onDestroy, so
 * login, logout, VIP and token events arrive as listener callbacks. Those callbacks answer
 * callbacks stored earlier in mCallbackMap under "login", "share" or "logout", and also publish
 * H5Message events to the page. Account switching swaps this listener for
 * mSwitchLoginStateListener, which re-registers this object when done. Image saving moves from an
 * IO thread back to mHandler before storage permission is checked.
 */
package com.tencent.qqlive.module.kid.jsapi.api;

import com.tencent.qqlive.jsapi.api.H5Message;
import com.tencent.qqlive.jsapi.api.JsApiMethod;
import com.tencent.qqlive.jsapi.api.H5LocalStorageManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.h5.ActionInfo;
import com.tencent.qqlive.h5.H5Activity;
import com.tencent.qqlive.h5.H5BaseActivity;
import com.tencent.qqlive.h5.H5MessageHelper;
import com.tencent.qqlive.h5.IShareCallback;
import com.tencent.qqlive.h5.MoreInfo;
import com.tencent.qqlive.h5.ShareInfo;
import com.tencent.qqlive.h5.SharePicInfo;
import com.tencent.qqlive.module.browser.OnWebInterfaceListenerForOutweb;
import com.tencent.qqlive.module.browser.WebUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.TVKVcSystemInfo;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.cny.CNYActivity;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.login.ui.LoginUtils;
import com.tencent.qqlivekid.login.ui.LogoutActivity;
import com.tencent.qqlivekid.login.userinfo.QQUserAccount;
import com.tencent.qqlivekid.login.userinfo.WXUserAccount;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.qiaohu.model.QiaohuAccountInfoModel;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.VipPayActivity2;
import com.tencent.qqlivekid.theme.activity.ThemeBaseActivity;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.ExternalStorageUtil;
import com.tencent.qqlivekid.utils.FileUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.UriUtils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.view.toast.CommonToast;
import com.tencent.qqlivekid.vip.AidUtil;
import com.tencent.qqlivekid.wxapi.IWXShareCallback;
import com.tencent.qqlivekid.wxapi.WXShareManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5交互JS API
 */
public class InteractJSApi extends BaseJsApi implements LoginManager.ILoginManagerListener2 {

    public static final int ACTIVITY_MESSAGE_SETLOADING = 10001;

    public static final int ACTIVITY_MESSAGE_GOBACK = 10002;

    /**
     * Log日志TAG
     */
    private static final String TAG = "InteractJSApi";

    /**
     * 分享信息
     */
    private MoreInfo mMoreInfo;

    /**
     * H5交互相关的CallBack，一般是登录、分享
     */
    protected HashMap<String, JsCallback> mCallbackMap = new HashMap<String, JsCallback>();

    /**
     * WebView操作接口
     */
    protected JsApiWebViewOperation mWebViewOperationInterface;

    /**
     * Web和Android交互监听
     */
    private OnWebInterfaceListenerForOutweb mOnWebInterfaceListener;

    /**
     * 登录是否需要主账号
     */
    private boolean mIsLoginNeedMainAccount = false;
    
    /**
     * When true, onLoginCancel reports only a main-account cancel, through
     * onCheckLoginStateResponse, instead of answering the "login" callback, and onLogoutFinish
     * skips its login-callback reply and logout event; onCheckLoginStateResponse clears it for any
     * nonzero result.
     */
    private boolean mIsAccountCheck = false;

    /**
     * Holds the parameters that logout received, keyed by the callback passed with them.
     */
    private Map<JsCallback, JSONObject> mParamsMap = new HashMap<>();

    /**
     * Key under which logout parks its callback in mCallbackMap; onLogoutFinish takes it back out
     * with getAndRemoveCallBack.
     */
    private static final String LOG_OUT = "logout";

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this
     * object, so login launches, the image-save continuation and listener re-registration all run
     * on that thread.
     */
    protected Handler mHandler = new Handler();

    public InteractJSApi() {
        // Registering here means the LoginManager listener methods below receive events from
        // construction until onDestroy unregisters this object.
        registerListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Base cleanup runs first, then this object stops receiving login events.
        unregisterListener();
    }

    /**
     * actionLogin
     *
     * @param params
     */
    @JsApiMethod
    public void actionLogin(JSONObject params) {
        // With no callback nothing is stored under "login", so the outcome reaches the page
        // through the published onActionLoginFinish events rather than a direct reply.
        actionLogin(params, null);
    }

    /**
     * actionLogin
     *
     * @param params
     * @param callback
     */
    @JsApiMethod
    public void actionLogin(final JSONObject params, JsCallback callback) {
        doActionLogin(params, callback);
    }

    /**
     * bindQiaoHuAccountSuccess
     *
     * @param params
     * @param callback
     */
    @JsApiMethod
    public void bindQiaoHuAccountSuccess(JSONObject params, JsCallback callback) {
        // Only reloads the account model; the callback passed in is not applied.
        QiaohuAccountInfoModel.getInstance().loadData();
    }

    /**
     * 清除Cookie
     *
     * @param callback
     */
    @JsApiMethod
    public void clearCookie(JsCallback callback) {
        // Any exception from clearing cookies becomes the errCode 1 "app error" envelope instead
        // of propagating to the bridge.
        try {
            WebUtils.clearCookie(QQLiveKidApplication.getAppContext());
            callbackSuccessToH5(callback);
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * 关闭当前页面
     *
     * @param callback
     */
    @JsApiMethod
    public void close(JsCallback callback) {
        Activity activity = getActivity();
        // Without an attached activity the page gets the app-error reply instead of success.
        if (activity != null) {
            activity.finish();
            callbackSuccessToH5(callback);
        } else {
            callbackAppErro(callback);
        }
    }

    /**
     * 关闭H5
     */
    @JsApiMethod
    public void closeH5(JsCallback callback) {
        // 通知Web关闭H5
        if (mWebViewOperationInterface != null && mWebViewOperationInterface.closeH5InJsapi()) {
            // When the host's operation interface handles the close itself and returns true, the
            // WebView is left alone here.
            callbackSuccessToH5(callback);
            return;
        }
        try {
            // Only one WebView kind is torn down: the system WebView is checked first, and the x5
            // one is used only when no system WebView is present.
            android.webkit.WebView webView = getSysWebView();
            com.tencent.smtt.sdk.WebView mttWebView = getMttWebView();
            if (webView != null) {
                // 移除WebView
                ((ViewGroup) webView.getParent()).removeView(webView);
                // The view is removed from its parent before its children are cleared and it is
                // destroyed; a null parent or one that is not a ViewGroup throws and is answered
                // as app error.
                webView.removeAllViews();
                webView.destroy();
            } else if (mttWebView != null) {
                // 移除x5 WebView
                ((ViewGroup) mttWebView.getParent()).removeView(mttWebView);
                mttWebView.removeAllViews();
                mttWebView.destroy();
            }

            // Only CNYActivity hosts are finished as well; other hosts keep running with the
            // WebView removed.
            Activity activity = getActivity();
            if (activity instanceof CNYActivity) {
                activity.finish();
            }
        } catch (Exception e) {
            // An exception anywhere in teardown returns early, so the success reply below is not
            // sent as well.
            callbackAppErro(callback);
            return;
        }
        callbackSuccessToH5(callback);
    }

    /**
     * 复制到剪贴板
     *
     * @param params
     * @param callback
     */
    @JsApiMethod
    public void copyToClipBoard(JSONObject params, JsCallback callback) {
        // The key must be present; a present but empty content string is still copied to the
        // clipboard.
        if (params == null || !params.has("content")) {
            callbackParamError(callback);
            return;
        }
        String content = params.optString("content");
        AppUtils.setClipTxt(content);
        callbackSuccessToH5(callback);
    }

    /**
     * 获取APPInfo
     *
     * @param callback
     */
    @JsApiMethod
    public void getAppInfo(JsCallback callback) {
        // Without a callback there is nowhere to send the result, so nothing is computed.
        if (callback == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("appid", 1100005);
            json.put("pkgName", QQLiveKidApplication.getAppContext().getPackageName());
            json.put("version", DeviceUtils.appVersionName);
            json.put("buildVersion", DeviceUtils.appVersionCode);
            json.put("installTime", DeviceUtils.getAppInstallTime());
            // The result object is spliced unquoted into the envelope, so result arrives as a JSON
            // object, e.g. {"errCode":0, "errMsg":"", "result":{"appid":...}}.
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "",
                    json.toString()));
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * 展示Cookie
     *
     * @param params
     * @param callback
     */
    @JsApiMethod
    public void getCookie(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            // Each entry of the type array is matched case-insensitively against qq, wx and tv;
            // unknown names are ignored, and repeats overwrite the same key, so ["QQ","qq"] yields
            // one qq entry.
            if (params != null) {
                JSONObject result = new JSONObject();
                JSONArray array = params.optJSONArray("type");
                // A missing or non-array type still answers errCode 0, with an empty result
                // object.
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        String name = array.optString(i);
                        if ("qq".equals(name.toLowerCase())) {
                            result.put("qq", LoginManager.getInstance().getQQCookie());
                        } else if ("wx".equals(name.toLowerCase())) {
                            result.put("wx", LoginManager.getInstance().getWXCookie());
                        } else if ("tv".equals(name.toLowerCase())) {
                            result.put("tv", LoginManager.getInstance().getInnerCookie());
                        }
                    }
                }
                String isntalled = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "",
                        result.toString());
                callback.apply(isntalled);
            } else {
                // Null params is the only case reported as param error by this handler.
                callback.apply("{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}");
            }
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * getDeviceInfo
     *
     * @param callback
     */
    @JsApiMethod
    public void getDeviceInfo(JsCallback callback) {
        if (callback == null) {
            return;
        }
        // Each identifier comes from DeviceUtils or GUIDManager; an exception from any lookup
        // drops the whole answer to the app-error envelope.
        try {
            JSONObject json = new JSONObject();
            json.put("deviceId", DeviceUtils.getAndroidId());
            json.put("guid", GUIDManager.getInstance().getGUID());
            json.put("imei", DeviceUtils.getImei());
            json.put("imsi", DeviceUtils.getImsi());
            json.put("mac", DeviceUtils.getDeviceMacAddr());
            json.put("deviceName", DeviceUtils.getModel());
            json.put("omgid", DeviceUtils.getOmgID());
            json.put("qimei", DeviceUtils.getQimei36());
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "",
                    json.toString()));
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }
    
    @JsApiMethod
	public void getMainCookie(JsCallback callback) {
		if (callback == null) {
			return;
		}
		try {
			// Major login type 2 is reported as qq and 1 as wx; any other value leaves result as
			// an empty object while errCode stays 0.
			int mainType = LoginTypeManager.getInstance().getMajorLoginType();
			JSONObject json = new JSONObject();
			if (2 == mainType) {
				json.put("type", "qq");
				json.put("cookie", LoginManager.getInstance().getQQCookie());
			} else if (1 == mainType) {
				json.put("type", "wx");
				json.put("cookie", LoginManager.getInstance().getWXCookie());
			}
			String isntalled = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "",
					json.toString());
			callback.apply(isntalled);
		} catch (Exception e) {
			callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
		}
	}
    
    @JsApiMethod
	public void getMainLoginType(JsCallback callback) {
		if (callback == null) {
			return;
		}
		try {
			// The type is wrapped in quotes by hand so result is a JSON string, e.g. type 2 gives
			// "result":"qq", and an unmatched type gives an empty string.
			int mainType = LoginTypeManager.getInstance().getMajorLoginType();
			String type = "";
			if (2 == mainType) {
				type = "qq";
			} else if (1 == mainType) {
				type = "wx";
			}
			String isntalled = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "",
					"\"" + type + "\"");
			callback.apply(isntalled);
		} catch (Exception e) {
			callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
		}
	}

	@JsApiMethod
	public void getMainUserInfo(JsCallback callback) {
		if (callback == null) {
			return;
		}
		try {
			int mainType = LoginTypeManager.getInstance().getMajorLoginType();
			JSONObject json = new JSONObject();
			if (2 == mainType) {
				json.put("type", "qq");
				json.put("userInfo", getQQUserInfo());
			} else if (1 == mainType) {
				json.put("type", "wx");
				json.put("userInfo", getWXUserInfo());
			}

			// errCode follows LoginManager.isLogined rather than the type lookup, so a logged-out
			// user gets errCode 1 together with whatever json was built, possibly {}.
			String isntalled = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}",
					LoginManager.getInstance().isLogined() ? 0 : 1, "", json.toString());
			callback.apply(isntalled);
		} catch (Exception e) {
			callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
		}
	}

    /**
     * getNativeStorage
     */
    @JsApiMethod
    public void getNativeStorage(JSONObject params, JsCallback callback) {
        // The key member must exist and be a JSON array; a non-array key passes this check but
        // fails the null test below.
        if (params == null || !params.has("key")) {
            callbackParamError(callback);
            return;
        }

        JSONObject result = new JSONObject();
        JSONArray key = params.optJSONArray("key");
        H5LocalStorageManager localStorageManager = H5LocalStorageManager.getInstance();

        // The storage cache is loaded from its file before any lookup; if loading fails nothing is
        // read and app error is returned.
        boolean ready = localStorageManager.readCacheFromFile();

        if (!ready || key == null) {
            callbackAppErro(callback);
            return;
        }

        // Each key is looked up on its own; keys with no stored value are left out, and an entry
        // that fails getString only logs its JSONException while the loop moves on.
        for (int i = 0; i < key.length(); i++) {
            try {
                String keyStr = key.getString(i);
                String value = localStorageManager.find(keyStr);
                if (value != null) {
                    result.put(keyStr, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The reply is the bare map of found keys to values, e.g. {"a":"1"} when only a is stored,
        // not the errCode envelope.
        callbackToH5(callback, result.toString());
    }

    /**
     * 获取当前网络状态
     *
     * @param callback
     */
    @JsApiMethod
    public void getNetworkState(JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // The network type is passed on as TVKVcSystemInfo returns it, under state, and
            // callbackToH5 wraps it with errCode 0.
            json.put("state", TVKVcSystemInfo.getNetWorkType(QQLiveKidApplication.getAppContext()));
            callbackToH5(callback, 0, "", json.toString());
        } catch (JSONException e) {
            callbackAppErro(callback);
            e.printStackTrace();
        }
    }

    /**
     * getPayVip
     *
     * @param callback
     */
    @JsApiMethod
    public void getPayVip(JsCallback callback) {
        if (callback == null) {
            return;
        }
        // Logged-out users skip the VIP lookup, so reply stays null and the page gets an empty
        // result.
        GetVipInfoReply reply = null;
        if (LoginManager.getInstance().isLogined()) {
            // The login mode of the current activity selects which account's VIP info is read.
            int mode = BaseActivity.getLoginMode(getActivity());
            reply = LoginManager.getInstance().getCurrentVIPUserInfo(mode);
        }
        String pengininInfo = "{}";
        // Each link of the chain is checked so a partly filled reply falls back to {} instead of
        // throwing; jsonData is passed on as raw JSON text.
        if (reply != null && reply.penguinUserInfo != null && reply.penguinUserInfo.userInfo != null && reply.penguinUserInfo.userInfo.jsonData != null) {
            pengininInfo = reply.penguinUserInfo.userInfo.jsonData;
        }
        callbackToH5(callback, 0, "", pengininInfo);
    }

    /**
     * 获取用户信息
     *
     * @param callback
     */
    @JsApiMethod
    public void getUserInfo(JSONObject info, JsCallback callback) {
        if (callback == null) {
            return;
        }
        // The private overload builds the whole envelope; only a failure to deliver it through
        // apply leads to the app-error reply.
        String resp = getUserInfo(info);
        try {
            callback.apply(resp);
        } catch (JsCallback.JsCallbackException e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
            e.printStackTrace();
        }
    }

    /**
     * goBack
     *
     * @param callback
     */
    @JsApiMethod
    public void goBack(JsCallback callback) {
        // System WebView history takes priority, then x5 history; when neither can go back, the
        // activity's back handling runs instead.
        android.webkit.WebView webView = getSysWebView();
        com.tencent.smtt.sdk.WebView X5WebView = getMttWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            // Landing on about:blank also triggers the activity back press, e.g. history
            // [about:blank, page] steps back to blank and then leaves the activity.
            if ("about:blank".equals(webView.getUrl())) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        } else if (X5WebView != null && X5WebView.canGoBack()) {
            X5WebView.goBack();
            if ("about:blank".equals(X5WebView.getUrl())) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        } else {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
        // Success is reported whichever branch ran, including when there is no activity.
        callbackSuccessToH5(callback);
    }

    /**
     * 隐藏H5
     *
     * @param callback
     */
    @JsApiMethod
    public void hideH5(JsCallback callback) {
        // 通知Web隐藏H5
        if (mWebViewOperationInterface != null && mWebViewOperationInterface.hideH5InJsapi()) {
            callbackSuccessToH5(callback);
            return;
        }
        // As in closeH5, a host interface returning true wins; otherwise the system WebView is
        // hidden when it exists, else the x5 one.
        android.webkit.WebView webView = getSysWebView();
        com.tencent.smtt.sdk.WebView mttWebView = getMttWebView();
        if (webView != null) {
            // 隐藏WebView
            webView.setVisibility(View.GONE);
        } else if (mttWebView != null) {
            // 隐藏x5 WebView
            mttWebView.setVisibility(View.GONE);
        }
        callbackSuccessToH5(callback);
    }

    /**
     * isInstalled
     *
     * @param params
     * @param callback
     */
    @JsApiMethod
    public void isInstalled(JSONObject params, JsCallback callback) {
        // A null callback ends the call before any lookup.
        if (callback == null) {
            return;
        }
        String pkgName = null;
        if (params != null && params.has("pkgName")) {
            pkgName = params.optString("pkgName");
        }
        String result;
        // The short names mqq and weixin are mapped to full package names before lookup; any other
        // value is used as a package name as given.
        if (!TextUtils.isEmpty(pkgName)) {
            if (TextUtils.equals(pkgName, "mqq")) {
                pkgName = "com.tencent.mobileqq";
            }
            if (TextUtils.equals(pkgName, "weixin")) {
                pkgName = "com.tencent.mm";
            }
            boolean isInstalled = isAppInstalled(pkgName);
            StringBuilder builder = new StringBuilder();
            builder.append("{\"installed\":");
            builder.append(isInstalled);
            builder.append("}");

            // Reply shape: {"errCode":0, "errMsg":"", "result":{"installed":true}}.
            result = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", builder.toString());
        } else {
            // Missing or empty pkgName is answered as param error.
            result = "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}";
        }

        callbackToH5(callback, result);
    }

    /**
     * launch3rdApp
     *
     * @param params
     * @param callback
     */
    @JsApiMethod
    public void launch3rdApp(JSONObject params, JsCallback callback) {
        // With no activity the call returns without applying the callback.
        if (getActivity() == null) {
            return;
        }
        String pkgName = null;
        String schemeUrl = null;
        if (params != null) {
            pkgName = params.optString("pkgName");
            schemeUrl = params.optString("schemeUrl");
            // pkgUrl is a fallback key for schemeUrl, read only when schemeUrl is empty.
            if (TextUtils.isEmpty(schemeUrl)) {
                schemeUrl = params.optString("pkgUrl");
            }
        }
        if (TextUtils.isEmpty(pkgName) && TextUtils.isEmpty(schemeUrl)) {
            callbackParamError(callback);
            return;
        }
        // The scheme is tried before the package launch; failure of both is reported as param
        // error rather than app error.
        boolean isOk = launchOtherApp(pkgName, schemeUrl);
        if (isOk) {
            callbackSuccessToH5(callback);
        } else {
            callbackParamError(callback);
        }
    }

    /**
     * H5 打印Log
     *
     * @param callback
     */
    @JsApiMethod
    public void log(JSONObject info, JsCallback callback) {
        // Writes the parameters to logcat under the tag log and replies with code 0 through the
        // base class helper.
        Log.d("log", info.toString());
        callbackToH5(callback, 0);
    }

    /**
     * logOut
     *
     * @param callback
     */
    @JsApiMethod
    public void logOut(JsCallback callback) {
        // Answers success at once without waiting for onLogoutFinish, and stores no callback,
        // unlike logout.
        if (LoginManager.getInstance().isLogined()) {
            LoginManager.getInstance().doLogout();
        }
        callbackSuccessToH5(callback);
    }

    /**
     * 注销
     */
    @JsApiMethod
    public void logout(JSONObject info, JsCallback jsCallback) {
        // A null callback ends the call before any logout happens.
        if (jsCallback == null) {
            return;
        }
        if (info != null) {
        	mParamsMap.put(jsCallback, info);
        }
        try {
            // When logged in, the callback is parked under the logout key and answered by
            // onLogoutFinish with that event's errCode, and a second call before then replaces the
            // parked one; when not logged in it succeeds at once.
            if (LoginManager.getInstance().isLogined()) {
                mCallbackMap.put(LOG_OUT, jsCallback);
                LoginManager.getInstance().doLogout();
            } else {
                callbackSuccessToH5(jsCallback);
            }
        } catch (Exception e) {
            callbackToH5(jsCallback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    @JsApiMethod
    public void onCheckLoginStateResponse(int checkResult) {
        // Publishes checkResult as an onCheckLoginStateResponse event with errCode 0, e.g. result
        // {"checkResult":1}; any nonzero result also ends account-check mode.
        String resultMsg = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "",
                "{\"checkResult\":" + checkResult + "}");
        H5Message message = new H5Message("event", "onCheckLoginStateResponse", resultMsg);
        publishMessageToH5(message);
        
        if (checkResult != 0) {
        	mIsAccountCheck = false;
		}
    }

    @Override
    public void onGetTickTotalFinish(int errCode) {
        // Both refresh callbacks only ask the page to reinit, naming the data that changed,
        // getTicketNum here and getPayVip below; errCode is not inspected.
        reinitH5("getTicketNum");
    }

    @Override
    public void onGetUserVIPInfoFinish(int errCode, int loginType) {
        reinitH5("getPayVip");
    }

    @Override
    public void onLoginCancel(boolean isMain, int loginType) {
        // In account-check mode only a main-account cancel is reported, as checkResult 1, which
        // also clears the mode; otherwise the pending login callback gets errCode 2 and an event
        // is published.
        if (mIsAccountCheck) {
			if (isMain) {
				onCheckLoginStateResponse(1);
			}
		} else {
	        JsCallback loginCallback = getAndRemoveCallBack("login");
	        // The "login canceled" text is quoted by hand so it is passed as a JSON string in
	        // result.
	        callbackToH5(loginCallback, 2, "", "\"login canceled\"");
	        String type = null;
	        // Login type 1 maps to wx, 2 to qq and anything else to tv, the same mapping
	        // onLogoutFinish uses.
	        if (loginType == 1) {
	            type = "wx";
	        } else if (loginType == 2) {
	            type = "qq";
	        } else {
	            type = "tv";
	        }
	        
	        H5Message loginMessage = new H5Message("event", "onActionLoginFinish",
	                String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 2, "",
	                        "{\"type\":\"" + type + "\"}"));
	        publishMessageToH5(loginMessage);
		}
    }

    @Override
    public void onLoginFinish(boolean isMain, int loginType, int errCode, String errMsg, LoginSource loginSource) {
        // Cookies are synced first, then the page is told about the login, and finally it is asked
        // to reinit.
        WebUtils.synCookies(getActivity());
        // A pending login callback was stored by doActionLogin, so it is answered along with the
        // event; without one only the event is published.
        if (mCallbackMap.containsKey("login")) {
            onLoginFinishInCurrentScene(isMain, loginType, errCode, errMsg);
        } else {
            onLoginFinishOutside(isMain, loginType, errCode, errMsg);
        }
        reinitH5();
    }

    @Override
    public void onLogoutFinish(boolean isMain, int loginType, int errCode) {
        // The callback parked by logout, if any, gets this event's errCode with an empty result.
        JsCallback logoutCallback = getAndRemoveCallBack(LOG_OUT);
        callbackToH5(logoutCallback, errCode, "", "{}");
    	if (!mIsAccountCheck) {
	    	JsCallback loginCallback = getAndRemoveCallBack("login");
	        String type = null;
	        if (loginType == 1) {
	            type = "wx";
	        } else if (loginType == 2) {
	            type = "qq";
	        } else {
	            type = "tv";
	        }
	        // Any pending login callback is closed with errCode 99, carrying whether the main
	        // account logged out and its type, e.g. {"isMainAccount":true,"type":"wx"} for type 1.
	        callbackToH5(loginCallback, 99, "", "{\"isMainAccount\":" + isMain + ",\"type\":\"" + type + "\"}");

	        H5Message message = new H5Message("event", "onActionLogoutFinish",
	                String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 99, "",
	                        "{\"isMainAccount\":" + isMain + ",\"type\":\"" + type + "\"}"));
	        publishMessageToH5(message);
	        WebUtils.synCookies(getActivity());
    	}
        reinitH5();
    }

    @Override
    public void onRefreshTokenFinish(boolean isMain, int loginType, int reason) {
        // Cookies are synced only when reason is 0, but the page is reloaded for every reason.
        if (reason == 0) {
            WebUtils.synCookies(getActivity());
        }
        refreshPage(null);
    }

    /**
     * 弹出分享标题框
     *
     * @param callback
     */
    @JsApiMethod
    public void openToolsDialog(JsCallback callback) {
        // The page is told the dialog is showing before the share sheet opens; the callback is
        // parked under share and answered by callbackShare when the listener reports an outcome.
        H5Message message = new H5Message("event", "onToolsDialogShow", "{}");
        publishMessageToH5(message);
        if (callback != null) {
            mCallbackMap.put("share", callback);
        }
        if (mOnWebInterfaceListener != null) {
            // Without an interface listener no share is started and the callback stays parked.
            mOnWebInterfaceListener.shareTo(new IShareCallback() {

                @Override
                public void onShareCanceled(String type) {
                    // Cancel is reported with errCode 0, the same as success, and is told apart
                    // only by errMsg.
                    callbackShare(type, 0, "share canceled");
                }

                @Override
                public void onShareFailed(String type, int errCode) {
                    callbackShare(type, errCode, "share failed");
                }

                @Override
                public void onShareSuccess(String type) {
                    callbackShare(type, 0, "share success");
                }
            });
        }
    }

    /**
     * 路由打开页面
     *
     * @param params
     * @param next
     */
    @JsApiMethod
    public void openUrl(JSONObject params, JsCallback next) {
        // On success next is not applied; only the no-activity and empty-url paths reply.
        Activity activity = getActivity();
        if (activity == null) {
            callbackAppErro(next);
            return;
        }

        String url = null;
        if (params != null && params.has("url")) {
            url = params.optString("url");
        }

        if (TextUtils.isEmpty(url)) {
            callbackParamError(next);
            return;
        }

        // VIP模式下为URL附加aid
        if (getVipMode() == 1) {
            // In VIP mode 1 the aid source starts at 6, is replaced by VipPayActivity2's from, or
            // by H5BaseActivity's from unless that is -1, e.g. an H5BaseActivity with from -1
            // keeps 6.
            int from = 6;
            if (activity instanceof VipPayActivity2) {
                from = ((VipPayActivity2) activity).getFrom();
            } else {
                if (activity instanceof H5BaseActivity) {
                    int activityFrom = ((H5BaseActivity) activity).from;
                    if (activityFrom != -1) {
                        from = activityFrom;
                    }
                }
            }
            url = AidUtil.getUrlWithAid(from, url);
        }

        // 如果H5是内部协议，直接走Action跳转
        if (url.startsWith("qqlivekid://")) {
            ActionManager.doAction(url, activity);
        } else {
            // Any other URL is encoded with UriUtils and carried as the url parameter of an
            // internal web-page action, which doOpenUrl then extends with more query parameters.
            String realUrl = "txvideo://v.qq.com/Html5Activity" + "?url=" + UriUtils.encode(url);
            doOpenUrl(realUrl);
        }

        // Finishing comes after the navigation call and happens only when params carries close
        // equal to "1".
        closeCurrentActivity(params, activity);

    }

    /**
     * openView
     *
     * @param params
     * @param next
     */
    @JsApiMethod
    public void openView(JSONObject params, JsCallback next) {
        // With no activity or null params the call is answered with an error before anything is
        // opened.
        Activity activity = getActivity();
        if (activity == null) {
            callbackAppErro(next);
            return;
        }
        if (params == null) {
            callbackParamError(next);
            return;
        }
        String url = params.optString("url");
        String jump = params.optString("jump");

        // Either url or jump must be non-empty; with url empty the jump string is passed straight
        // to ActionManager and the close step is skipped.
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(jump)) {
                callbackParamError(next);
                return;
            }
            ActionManager.doAction(jump, activity);
        } else {
            // Three url forms are handled: a full JumpAction URL is used as is, a tenvideo2 URL
            // goes out as a system VIEW intent, and anything else is treated as a query appended
            // after the JumpAction prefix and a question mark, e.g. cid=1.
            boolean isKidsUrl = url.startsWith("qqlivekid://v.qq.com/JumpAction");
            String kidsSchemeUrl = null;
            String scheme = url;
            if (!isKidsUrl) {
                if (url.startsWith("tenvideo2")) {
                    kidsSchemeUrl = url;
                    scheme = null;
                } else {
                    scheme = "qqlivekid://v.qq.com/JumpAction?" + url;
                }
            }
            if (!TextUtils.isEmpty(scheme)) {
                Action action = new Action();
                // Inside KidDetailActivity djumptype=1 is appended after an ampersand before the
                // action runs.
                if (activity instanceof KidDetailActivity) {
                    action.url = scheme + "&" + "djumptype" + "=" + "1";
                } else {
                    action.url = scheme;
                }
                ActionManager.doKidAction(Uri.parse(action.url), activity);
            } else if (!TextUtils.isEmpty(kidsSchemeUrl)) {
                // The tenvideo2 form bypasses ActionManager and is handed to the system as an
                // ACTION_VIEW intent.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(kidsSchemeUrl)));
            }
            closeCurrentActivity(params, activity);
        }
        // Success is reported once the action is dispatched, independent of whether the target
        // opened.
        callbackSuccessToH5(next);
    }

    /**
     * publishMsgToAllWebView
     *
     * @param params
     * @param next
     */
    @JsApiMethod
    public void publishMsgToAllWebView(JSONObject params, JsCallback next) {
        LogService.d(TAG, "publishMsgToAllWebView " + params);
        H5Message message;
        if (params != null) {
            // messageType defaults to event, messageName and messageParams to empty strings, and
            // the message goes to H5MessageHelper.publishH5Message instead of this page's
            // publishMessageToH5.
            String type = params.optString("messageType", "event");
            String name = params.optString("messageName");
            String messageParams = params.optString("messageParams");
            message = new H5Message(type, name, messageParams);
            LogService.i(TAG, "publishMsgToAllWebView " + message);
            H5MessageHelper.publishH5Message(message);
            callbackSuccessToH5(next);
        } else {
            callbackAppErro(next);
        }
    }

    /**
     * 刷新页面
     *
     * @param callback
     */
    @JsApiMethod
    public void refreshPage(JsCallback callback) {
        // Cookies are synced before reload, so the reload runs after the cookie sync.
        WebUtils.synCookies(getActivity());
        reload();
        callbackSuccessToH5(callback);
    }
    
    @JsApiMethod
	public void refreshVipInfo(JsCallback callback) {
		// Success is reported right after the refresh is requested, without waiting for the VIP
		// data.
		LoginManager.getInstance().refreshVipUserInfo();
		callbackSuccessToH5(callback);
	}

    public void reinitH5() {
        // The page's reinit function is called only when this activity is on top and is not an
        // H5Activity; background pages and H5Activity hosts are skipped.
        Activity activity = getActivity();
        if (activity == ActivityListManager.getTopActivity() && !(activity instanceof H5Activity)) {
            callJSFunction("reinit");
        }
    }

    /**
     * 保存图片
     *
     * @param params
     * @param callback
     */
    @JsApiMethod
    public void saveImage(JSONObject params, final JsCallback callback) {
        // Either url or imgbase64String must be non-empty; null params or both empty answer param
        // error.
        if (params == null) {
            callbackParamError(callback);
            return;
        }
        final String fileUrl = params.optString("url");
        final String base64String = params.optString("imgbase64String");
        if (TextUtils.isEmpty(fileUrl) && TextUtils.isEmpty(base64String)) {
            callbackParamError(callback);
            return;
        }
        // An HTTP url is accepted only with a .png, .jpg or .gif ending taken from the last dot,
        // e.g. a.jpg?x=1 yields .jpg?x=1 and is rejected with errCode 1.
        if (AppUtils.isHttpUrl(fileUrl)) {
            int lastSeparatorIndex = fileUrl.lastIndexOf(".");
            if (lastSeparatorIndex < 0 || !isSupportedUploadFileType(fileUrl.substring(lastSeparatorIndex))) {
                callbackToH5(callback, 1, "no supported file", "{}");
                return;
            }
            // The download runs on the IO executor; doSave2DCIM then moves to mHandler, and a null
            // or empty path is answered with app error.
            ThreadManager.getInstance().execIo(new Runnable() {

				@Override
				public void run() {
                    String path = FileUtils.downloadImage(fileUrl);
                    doSave2DCIM(path, callback);
				}
            });
        } else {
            // A non-HTTP url is ignored when base64 data is present; the base64 image is written
            // to storage on the IO executor first.
            if (!TextUtils.isEmpty(base64String)) {
                ThreadManager.getInstance().execIo(new Runnable() {

					@Override
					public void run() {
                        String picPath = ExternalStorageUtil.saveH5SharePic(base64String);
                        doSave2DCIM(picPath, callback);
					}
                });
            } else {
                // Reached when url is set but not HTTP and no base64 data came; errCode 2
                // separates it from the unsupported-extension case.
                callbackToH5(callback, 2, "no supported file", "{}");
            }
        }
    }

    /**
     * 设置X5播放器是否强制同层播放
     *
     * @param params
     * @param callback
     */
    @JsApiMethod
    public void setForceSameLayer(JSONObject params, JsCallback callback) {
        if (params == null) {
            callbackParamError(callback);
            return;
        }
        // Only the x5 WebView takes this setting; a host without one gets errCode 1 with "not x5
        // webview".
        com.tencent.smtt.sdk.WebView webView = getMttWebView();
        if (webView == null) {
            callbackToH5(callback, 1, "not x5 webview", "{}");
            return;
        }
        // forceSameLayer defaults to false when missing and is passed in a Bundle under the same
        // key; the reply code follows whether WebUtils accepted the parameters.
        boolean forceSameLayer = params.optBoolean("forceSameLayer", false);

        Bundle bundle = new Bundle();
        bundle.putBoolean("forceSameLayer", forceSameLayer);
        boolean isValid = WebUtils.setX5VideoParams(getMttWebView(), bundle);
        LogService.i("X5Test", "h5 call JSApi setForceSameLayer forceSameLayer=" + forceSameLayer);
        callbackToH5(callback, isValid ? 0 : 1, "", "{}");
    }

    @JsApiMethod
    public void setMoreInfo(JSONObject params, JsCallback callback) {
        // Each call replaces mMoreInfo with a fresh object built from params, so omitted fields
        // fall back to defaults rather than keeping old values; null params keeps the previous
        // info and still answers success.
        if (params != null) {
            mMoreInfo = new MoreInfo();
            mMoreInfo.setHasRefresh(params.optBoolean("hasRefresh"));
            mMoreInfo.setHasShare(params.optBoolean("hasShare"));
            parseAction(params, mMoreInfo);
            parseShare(params, mMoreInfo);
            mMoreInfo.setShareImageOnly(params.optBoolean("isShareImageOnly")); // 是否是分享单图
            // The info reaches the host only through the interface listener; without one it is
            // stored here but not passed on.
            if (mOnWebInterfaceListener != null) {
                mOnWebInterfaceListener.setShareInfo(mMoreInfo);
            }
        }
        callbackSuccessToH5(callback);
    }

    /**
     * setNativeStorage
     */
    @JsApiMethod
    public void setNativeStorage(final JSONObject params, JsCallback callback) {
        // Every top-level key of params is stored as its own entry.
        if (params == null) {
            callbackParamError(callback);
            return;
        }

        boolean appError = false;
        Iterator it = params.keys();
        H5LocalStorageManager localStorageManager = H5LocalStorageManager.getInstance();
        // The cache is read from file first so the writes below apply on top of the loaded entries
        // before the whole cache is written back.
        boolean ready = localStorageManager.readCacheFromFile();

        if (!ready) {
            callbackAppErro(callback);
            return;
        }

        while (it.hasNext()) {
            String keyStr = it.next().toString();
            try {
                // optString with a null fallback turns numbers and booleans into strings, e.g.
                // {"n":5} stores "5".
                String value = params.optString(keyStr, null);
                if (value != null) {
                    localStorageManager.set(keyStr, value);
                }
            } catch (JSONException e) {
                appError = true;
                break;
            }
        }

        if (appError) {
            callbackAppErro(callback);
            return;
        }

        // The reply follows the result of writing the cache back to file.
        boolean valid = localStorageManager.writeCacheToFile();
        if (valid) {
            callbackSuccessToH5(callback);
        } else {
            callbackAppErro(callback);
        }
    }

    /**
     * 设置WebView操作接口
     *
     * @param webViewOperationInterface
     */
    public void setWebViewOperationInterface(JsApiWebViewOperation webViewOperationInterface) {
        // A non-null interface lets the host take over closeH5, hideH5 and showH5 whenever its
        // matching method returns true.
        this.mWebViewOperationInterface = webViewOperationInterface;
    }

    @JsApiMethod
    public void setViewStyle(JSONObject params, JsCallback callback) {
    }

    /**
     * shareWeixinTimeline
     *
     * @param params
     */
    @JsApiMethod
    public void shareWeixinTimeline(JSONObject params, JsCallback next) {
        // Any exception here, including from null params, ends in the app-error envelope.
        try {
            String imgbase64String = params.optString("imgbase64String");
            String imageUrl = params.optString("imageUrl");
            boolean isShareImageOnly = params.optBoolean("isShareImageOnly"); // 是否是分享单图
            // 分享到朋友圈
            String type = "wxcircle";
            // The callback built for type wxcircle reports the outcome to the callback parked
            // under share and, when the page listens, as an onShareFinish event.
            IWXShareCallback callback = getWxCallback(type);
            if (next != null) {
                mCallbackMap.put("share", next);
            }
            if (isShareImageOnly) {
                // Passes scene 1 here where shareWeixinUser passes 0; handleShareImageOnly
                // forwards it unchanged to WXShareManager.
                handleShareImageOnly(params, next, imgbase64String, imageUrl, callback, 1);
            } else {
                String title = params.optString("title");
                String content = params.optString("content");
                String url = params.optString("url");
                if (TextUtils.isEmpty(url)) {
                    // Without an explicit url the current page URL is shared.
                    url = getUrl();
                }
                WXShareManager.getInstance()
                        .sendURL(null, url, title, content, imageUrl, 1, callback);
            }
        } catch (Exception e) {
            callbackToH5(next, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * shareWeixinUser
     *
     * @param params
     */
    @JsApiMethod
    public void shareWeixinUser(JSONObject params, JsCallback next) {
        try {
            String imgbase64String = params.optString("imgbase64String");
            String imageUrl = params.optString("imageUrl");
            boolean isShareImageOnly = params.optBoolean("isShareImageOnly"); // 是否是分享单图
            String type = "weixin";
            // The same share flow with type weixin and scene 0.
            IWXShareCallback callback = getWxCallback(type);
            if (next != null) {
                mCallbackMap.put("share", next);
            }
            if (isShareImageOnly) {
                handleShareImageOnly(params, next, imgbase64String, imageUrl, callback, 0);
            } else {
                // A non-empty programName switches to the mini-program share, which takes only the
                // raw params.
                String programName = params.optString("programName");
                // 分享给微信用户（小程序消息）
                if (!TextUtils.isEmpty(programName)) {
                    WXShareManager.shareWXMiniProgram(params);
                } else {
                    // 分享给微信用户（链接消息）
                    String title = params.optString("title");
                    String content = params.optString("content");
                    // subTitle is a fallback for content when content is empty.
                    if (TextUtils.isEmpty(content)) {
                        content = params.optString("subTitle");
                    }
                    String url = params.optString("url");
                    if (TextUtils.isEmpty(url)) {
                        url = getUrl();
                    }
                    WXShareManager.getInstance()
                            .sendURL(null, url, title, content, imageUrl, 0, callback);
                }
            }
        } catch (Exception e) {
            callbackToH5(next, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * showH5
     *
     * @param callback
     */
    @JsApiMethod
    public void showH5(JsCallback callback) {
        // 通知Web显示H5
        if (mWebViewOperationInterface != null && mWebViewOperationInterface.showH5InJsapi()) {
            callbackSuccessToH5(callback);
            return;
        }
        // Mirrors hideH5: the system WebView is checked first, and the x5 one is made visible only
        // when no system WebView is present.
        android.webkit.WebView webView = getSysWebView();
        com.tencent.smtt.sdk.WebView mttWebView = getMttWebView();
        if (webView != null) {
            // 显示WebView
            webView.setVisibility(View.VISIBLE);
        } else if (mttWebView != null) {
            // 显示x5 WebView
            mttWebView.setVisibility(View.VISIBLE);
        }
        callbackSuccessToH5(callback);
    }

    /**
     * 切换登录账号
     */
    @JsApiMethod
    public void switchLoginState(JSONObject info, JsCallback callback) {
        // For qq or wx this object stops listening and mSwitchLoginStateListener takes over, so
        // the next outcome is published as onSwitchLoginStateResponse instead of the usual login
        // events; that listener later re-registers this object.
        String type = null;
        if (info != null) {
            type = info.optString("userType");
        }
        Activity activity = getActivity();
        int orientation = BaseActivity.getScreenOrientation(activity);
        if ("qq".equals(type)) {
            LoginManager.getInstance().register(mSwitchLoginStateListener);
            LoginManager.getInstance().unregister(this);
            LoginUtils.doQQLogin(LoginSource.H5, orientation);
            // Success here only means the login was started; the switch result arrives later as an
            // event.
            callbackSuccessToH5(callback);
        } else if ("wx".equals(type)) {
            LoginManager.getInstance().register(mSwitchLoginStateListener);
            LoginManager.getInstance().unregister(this);
            LoginUtils.doWXLogin(LoginSource.H5, orientation);
            callbackSuccessToH5(callback);
        } else {
            callbackParamError(callback);
        }
    }

    @JsApiMethod
    public void toast(JSONObject params, JsCallback next) {
        // content must be present as a key, otherwise param error is returned.
        if (params == null || !params.has("content")) {
            callbackParamError(next);
            return;
        }

        String msg = params.optString("content");
        CommonToast.showToastShort(msg);
        callbackSuccessToH5(next);
    }

    /**
     * 解绑QiaoHu账号
     */
    @JsApiMethod
    public void unbindQiaoHuAccount(JSONObject jsonObject, JsCallback jsCallback) {
        // Reloads the account model in the same way as bindQiaoHuAccountSuccess; the callback is
        // not applied.
        QiaohuAccountInfoModel.getInstance().loadData();
    }

    @JsApiMethod
    public void videoPlaybackEnd(JsCallback jsCallback) {
        // Audio resumes only when listening mode is on and it was flagged as paused by
        // videoPlaybackStart.
        if (MediaPlayerProxy.getInstance().isListeningMode() && MediaPlayerProxy.getInstance().isPauseListeningMode()) {
            MediaPlayerProxy.getInstance().resumePlayer();
        }
        callbackSuccessToH5(jsCallback);
    }

    @JsApiMethod
    public void videoPlaybackStart(JsCallback jsCallback) {
        // A playing listen-mode player is paused and flagged so videoPlaybackEnd resumes it; a
        // player that was not playing is neither paused nor flagged.
        if (MediaPlayerProxy.getInstance().isListeningMode() && MediaPlayerProxy.getInstance().isPlaying()) {
            MediaPlayerProxy.getInstance().pausePlayer();
            MediaPlayerProxy.getInstance().setPauseListeningMode(true);
        }
        callbackSuccessToH5(jsCallback);
    }

    /**
     * writeLog
     */
    @JsApiMethod
    public void writeLog(JSONObject params, JsCallback callback) {
        // Null params returns without applying the callback; empty content is reported as param
        // error.
        if (params == null) {
            return;
        }
        String content = params.optString("content");
        if (!TextUtils.isEmpty(content)) {
            LogService.i("H5WebView", content);
            callbackSuccessToH5(callback);
        } else {
            callbackParamError(callback);
        }
    }

    /**
     * xqeJump
     */
    @JsApiMethod
    public void xqeJump(JSONObject info, JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            // The url is parsed and handed to ActionManager.doKidAction; an empty url does
            // nothing.
            String url = info.optString("url");
            if (!TextUtils.isEmpty(url)) {
				ActionManager.doKidAction(Uri.parse(url), getActivity());
            }
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * xqe_app_module_exeCMD
     */
    @JsApiMethod
    public void xqe_app_module_exeCMD(JSONObject info, JsCallback callback) {
        Activity activity = getActivity();
        // Only ThemeBaseActivity hosts receive the command, through onJsClick; other hosts ignore
        // it.
        if (activity instanceof ThemeBaseActivity) {
            ((ThemeBaseActivity) activity).onJsClick(info);
        }
    }

    /**
     * xqe_app_module_getXQEdata
     *
     * @param params
     * @param callback
     */
    @JsApiMethod
    public void xqe_app_module_getXQEData(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            // With an object name only that entry of the request XQE data is returned as
            // {"errCode":"0","errMsg":"","result":{name: entry}}; an unknown name gives an empty
            // result because putting null removes the key.
            String key = params.optString("object");
            if (!TextUtils.isEmpty(key)) {
                // 获取对象xqe_data

                JSONObject res = new JSONObject();
                JSONObject requestXqeData = XQEDataManager.getInstance().getRequestXqeData();
                JSONObject xqeData = requestXqeData.optJSONObject(key);
                res.put("errCode", "0");
                res.put("errMsg", "");
                JSONObject result = new JSONObject();
                result.put(key, xqeData);
                res.put("result", result);
                callback.apply(res.toString());
            } else {
                // 获取所有xqe_data
                String xqeData = H5Activity.getRequestXqeDataByJs();
                // Without an object name the full data string from H5Activity is passed through
                // unchanged as the reply.
                callback.apply(xqeData);
            }
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * xqe_app_module_setXQEData
     *
     * @param params
     * @param callback
     */
    @JsApiMethod
    public void xqe_app_module_setXQEData(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            // Writes go to the Kid singleton, then getXQEData runs with the same params, so the
            // page receives the named object after the update.
            String key = params.optString("object");
            JSONObject keyValues = params.optJSONObject("key_values");
            // For object kid, nick, birthday and sex apply only when non-empty; a birthday also
            // sets its source to "4", and sex is accepted only as "1" or "2", so e.g. "3" is
            // ignored.
            if (TextUtils.equals(key, "kid")) {
                String name = keyValues.optString("nick");
                String birthday = keyValues.optString("birthday");
                String sex = keyValues.optString("sex");
                if (!TextUtils.isEmpty(name)) {
                    Kid.getInstance().setName(name);
                }
                if (!TextUtils.isEmpty(birthday)) {
                    Kid.getInstance().setBirthday(birthday);
                    Kid.getInstance().setBirthdaySource("4");
                }
                if (!TextUtils.isEmpty(sex)) {
                    if (TextUtils.equals("1", sex)) {
                        Kid.getInstance().setSex(1);
                    }
                    if (TextUtils.equals("2", sex)) {
                        Kid.getInstance().setSex(2);
                    }
                }
            }
            // The user object's mobile_phone is handled outside the kid branch.
            setMobilePhoneIfExist(key, keyValues);
            xqe_app_module_getXQEData(params, callback);
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * onLoginFinish通知H5的sdk
     */
    private void publishLoginFinishMessageForQQ(int errCode, String errMsg, boolean isMain) {
        try {
            JSONObject otherParam = new JSONObject();
            otherParam.put("isMainAccount", isMain);
            otherParam.put("type", "qq");
            // userInfo is put as a string, so the event carries it as escaped JSON text, unlike
            // the object-valued userInfo of getMainUserInfo.
            otherParam.put("userInfo", getQQUserInfo().toString());
            H5Message message = new H5Message("event", "onActionLoginFinish",
                    String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, errMsg,
                            otherParam.toString()));
            publishMessageToH5(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * onLoginFinish通知H5的sdk
     */
    private void publishLoginFinishMessageForWX(int errCode, String errMsg, boolean isMain) {
        try {
            JSONObject otherParam = new JSONObject();
            otherParam.put("isMainAccount", isMain);
            otherParam.put("type", "wx");
            // Same event as the qq variant, with type wx and the wx account fields.
            otherParam.put("userInfo", getWXUserInfo().toString());

            H5Message message = new H5Message("event", "onActionLoginFinish",
                    String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, errMsg,
                            otherParam.toString()));
            publishMessageToH5(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭当前Activity
     *
     * @param params
     * @param activity
     */
    private void closeCurrentActivity(JSONObject params, Activity activity) {
        // Only a close value of "1" finishes the activity, and a numeric 1 matches too since
        // optString converts it; a missing close defaults to "0" and does nothing. params must be
        // non-null.
        String closeFlag = params.optString("close", "0");
        if ("1".equals(closeFlag) && activity != null) {
            try {
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void doActionLogin(JSONObject params, JsCallback callback) {

        // The click is reported before validation, with state bind when the major login type is 1
        // and login otherwise, so rejected requests are reported too.
        int loginType = LoginTypeManager.getInstance().getMajorLoginType();
        String state = loginType == 1 ? "bind" : "login";
        MTAReport.reportUserEvent("video_jce_vip_btn_click", "state", state);

        String type = null;
        if (params != null) {
            type = params.optString("type");
        }
        if (TextUtils.isEmpty(type)) {
            callbackParamError(callback);
            return;
        }

        // Only the exact lowercase values qq, wx and tv pass this check.
        if (!("qq".equals(type) || "wx".equals(type) || "tv".equals(type))) {
            callbackParamError(callback);
            return;
        }
        Activity activity = getActivity();
        final int loginMode = BaseActivity.getLoginMode(activity);
        int vipMode = BaseActivity.getVIPMode(activity);
        final int screenOrientation = BaseActivity.getScreenOrientation(activity);
        // 请求类型和当前登录模式一致
        boolean isParamsError = false;
        // Login mode 1 rejects qq and mode 2 rejects wx; tv passes in every mode and is redirected
        // below.
        if (loginMode == 1 && TextUtils.equals("qq", type)) {
            // 请求类型却为QQ
            isParamsError = true;
        } else if (loginMode == 2 && TextUtils.equals("wx", type)) {
            // 请求类型却为wx
            isParamsError = true;
        }

        if (isParamsError) {
            callbackParamError(callback);
            return;
        }

        // 保存回调接口
        if (callback != null) {
            // The stored callback is answered later by onLoginFinish, onLoginCancel or
            // onLogoutFinish; a new request overwrites the stored one.
            mCallbackMap.put("login", callback);
        }

        if ("qq".equals(type.toLowerCase())) {
            loginQQ(vipMode, loginMode, screenOrientation);
        } else if ("wx".equals(type.toLowerCase())) {
            loginWX(vipMode, loginMode, screenOrientation);
        } else if ("tv".equals(type.toLowerCase())) {
            // tv resolves to wx in login mode 1, to qq in mode 2, and to the login selection flow
            // otherwise.
            if (loginMode == 1) {
                loginWX(vipMode, loginMode, screenOrientation);
            } else if (loginMode == 2) {
                loginQQ(vipMode, loginMode, screenOrientation);
            } else {
                loginTV(vipMode, loginMode, screenOrientation);
            }
        }
    }

    /**
     * 路由打开页面
     *
     * @param url
     */
    private void doOpenUrl(String url) {
        // Defaults hold when the host is neither H5BaseActivity nor VipPayActivity2: login mode 0,
        // xqe data mode 0, from -1 and no orientation or title.
        int loginMode = 0;
        Activity activity = getActivity();
        int xqeDataMode = 0;
        String title = null;
        String orientation = null;
        int vipMode = getVipMode();
        int from = -1;
        // The cast requires any attached activity to be a BaseActivity.
        String jumpSource = activity != null ? ((BaseActivity) activity).getJumpSource() : null;
        if (activity instanceof H5BaseActivity) {
            xqeDataMode = ((H5BaseActivity) activity).getXqeDataMode();
            loginMode = ((H5BaseActivity) activity).loginMode;
            orientation = ((H5BaseActivity) activity).getOrientation();
            title = ((H5BaseActivity) activity).getPageTitle();
        } else if (activity instanceof VipPayActivity2) {
            xqeDataMode = ((VipPayActivity2) activity).getXqeDataMode();
            loginMode = ((VipPayActivity2) activity).getLoginMode();
            orientation = "horizontal";
            title = "";
            from = ((VipPayActivity2) activity).getFrom();
        }

        // Parameters are appended with & because the url passed in already carries a ?url= query;
        // the title goes in twice, as title and t.
        if (orientation != null) {
            url = url + "&orientation=" + orientation;
        }
        if (title != null) {
            url = url + "&title=" + title;
            url = url + "&t=" + title;
        }
        url = url + "&ui=web";

        // Host modes travel as one JSON object in the ext parameter, e.g.
        // &ext={"xqe_data_mode":0,"login_mode":0,"vip_mode":1,"from":-1}.
        JSONObject ext = new JSONObject();
        try {
            ext.put("xqe_data_mode", xqeDataMode);
            ext.put("login_mode", loginMode);
            ext.put("vip_mode", vipMode);
            ext.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String finalUrl = url + "&ext=" + ext.toString();
        // A null jump source is appended as the text null.
        finalUrl = finalUrl + "&jump_source=" + jumpSource;
        if (activity != null) {
            ActionManager.doAction(finalUrl, activity);
        }
    }

    /**
     * 开始保存图片
     *
     * @param filePath 本地图片路径
     * @param callback
     */
    private void doSave2DCIM(final String filePath, final JsCallback callback) {
        // Posting to mHandler starts the permission check and save on the handler's thread rather
        // than the IO thread that produced filePath.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (!TextUtils.isEmpty(filePath)) {
                    save2DCIM(filePath, callback);
                } else {
                    callbackAppErro(callback);
                }
            }
        });
    }

    /**
     * Reads the mode from the two host types that carry one; any other host gives 0.
     */
    private int getVipMode() {
        Activity activity = getActivity();
        int vipMode = 0;
        if (activity instanceof H5BaseActivity) {
            vipMode = ((H5BaseActivity) activity).vipMode;
        } else if (activity instanceof VipPayActivity2) {
            vipMode = ((VipPayActivity2) activity).getVIPMode();
        }

        return vipMode;
    }

    private IWXShareCallback getWxCallback(final String type) {
        // The wx share callback has no type argument, so type is captured here to tag the result
        // in callbackShare, e.g. weixin or wxcircle.
        IWXShareCallback callback = new IWXShareCallback() {

            @Override
            public void onShareCanceled() {
                callbackShare(type, 0, "share canceled");
            }

            @Override
            public void onShareFailed(int errorCode) {
                callbackShare(type, errorCode, "share failed");
            }

            @Override
            public void onShareSuccess() {
                callbackShare(type, 0, "share success");
            }
        };
        return callback;
    }

    private void handleShareImageOnly(final JSONObject params, final JsCallback next,
            final String imgbase64String, final String imageUrl, final IWXShareCallback callback,
            final int shareType) {
        // Base64 data takes priority over imageUrl; undecodable base64 answers param error and
        // shares nothing, while the path branch passes imageUrl even when it is empty.
        if (!TextUtils.isEmpty(imgbase64String)) { // 为base64文件
            byte[] thumb = ExternalStorageUtil.getImageData(imgbase64String);
            if (thumb != null) {
                String title = params.optString("title");
                String description = params.optString("content");
                WXShareManager.getInstance().sendImageFromBytes(thumb, null, title, description, shareType, callback);
            } else {
                callbackToH5(next, "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}");
            }
        } else { // 为文件地址
            WXShareManager.getInstance().sendImageFromPath(null, imageUrl, shareType, callback);
        }
    }

    /**
     * 是否安装该应用
     * 
     * @param pkgName
     * @return
     */
    private boolean isAppInstalled(String pkgName) {
        // getApplicationInfo throws NameNotFoundException for an absent package, which gives
        // false; without an activity the answer is false too.
        try {
            Activity activity = getActivity();
            if (activity != null) {
                PackageManager pm = activity.getPackageManager();
                pm.getApplicationInfo(pkgName, 0);
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return false;
    }

    /**
     * 目前支持的图片类型
     */
    private boolean isSupportedUploadFileType(String fileType) {
        // Exact lowercase extensions including the dot are matched, so .PNG or .jpeg are rejected.
        return ".png".equals(fileType) || ".jpg".equals(fileType) || ".gif".equals(fileType);
    }

    /**
     * 启动某个应用
     * 
     * @param context
     * @param pkgName
     * @return
     */
    public static int launchAPP(Context context, String pkgName) {
        // Returns 0 after starting the launch intent and -1 when the package has none or starting
        // fails; the same mqq and weixin aliases as isInstalled apply.
        try {
            if (TextUtils.equals(pkgName, "mqq")) {
                pkgName = "com.tencent.mobileqq";
            }
            if (TextUtils.equals(pkgName, "weixin")) {
                pkgName = "com.tencent.mm";
            }
            Intent mIntent = InstalledAppListMonitor
                    .getLaunchIntentForPackage(context.getPackageManager(), pkgName);
            if (mIntent == null) {
                return -1;
            }
            // NEW_TASK is required because the context may be the application context, and a
            // non-activity context cannot start an activity without it.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * 跳转其他App
     * 
     * @param pkgName
     * @param schemeUrl
     */
    public static boolean launchOtherApp(String pkgName, String schemeUrl) {
        // The scheme is tried first; if it is empty or starting it throws, the package launch is
        // tried, so e.g. a failing scheme with a valid package still returns true.
        LogService.i("launchOtherApp", "schemeUrl:" + schemeUrl + " packageName:" + pkgName);
        if (TextUtils.isEmpty(schemeUrl) && TextUtils.isEmpty(pkgName)) {
            return false;
        }
        boolean isOpenScheme = false;
        if (!TextUtils.isEmpty(schemeUrl)) {
            isOpenScheme = openSchemeUrl(QQLiveKidApplication.getAppContext(), schemeUrl);
        }
        if (!isOpenScheme) {
            if (launchAPP(QQLiveKidApplication.getAppContext(), pkgName) == 0) {
                isOpenScheme = true;
            } else {
                isOpenScheme = false;
            }
        }
        return isOpenScheme;
    }

    private void loginQQ(final int vipMode, final int loginMode, final int orientation) {
        // Clears the main-account requirement, then on mHandler shows the logout page when qq is
        // already logged in, or starts qq login otherwise.
        mIsLoginNeedMainAccount = false;
        mHandler.post(new Runnable() {

			@Override
			public void run() {
                if (LoginManager.getInstance().isQQLogined()) {
                    LogoutActivity.showFromH5(getActivity(), vipMode, loginMode, orientation);
                } else {
                    LoginUtils.doQQLogin(LoginSource.H5, vipMode, orientation);
                }
			}
        });
    }

    private void loginTV(int vipMode, int loginMode, int orientation) {
        // 主账号为空时跳至登录页，非空时则跳至注销页
        int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();
        // With no major account the login selection page opens and onLoginFinishInCurrentScene
        // will then ignore non-main logins; otherwise the logout page is shown and the flag is
        // left as it was.
        if (majorLoginType == 0) {
            MTAReport.reportUserEvent("video_jce_usercenter_login_view_click", "login_type", "my_account");

            // Started from the application context with NEW_TASK, so no attached activity is
            // needed; the extras carry vip mode, orientation and the fromH5 flag.
            Intent intent = new Intent(QQLiveKidApplication.getAppContext().getApplicationContext(), LoginSelectionActivity.class);
            intent.putExtra("vip_mode", vipMode);
            intent.putExtra("screen_orientation", orientation);
            intent.putExtra("fromH5", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
				QQLiveKidApplication.getAppContext().getApplicationContext().startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
            // The flag is set after the start attempt, even when startActivity threw.
            mIsLoginNeedMainAccount = true;
        } else {
            // 已经登录时则跳转到注销页
            LogoutActivity.showFromH5(getActivity(), vipMode, loginMode, orientation);
        }
    }

    private void loginWX(final int vipMode, final int loginMode, final int orientation) {
        // Same as loginQQ, for the wx account.
        mIsLoginNeedMainAccount = false;
        mHandler.post(new Runnable() {

			@Override
			public void run() {
                if (LoginManager.getInstance().isWXLogined()) {
                    LogoutActivity.showFromH5(getActivity(), vipMode, loginMode, orientation);
                } else {
                    LoginUtils.doWXLogin(LoginSource.H5, vipMode, orientation);
                }
			}
        });
    }

    /**
     * onLoginFinish在当前视图中处理
     */
    private void onLoginFinishInCurrentScene(boolean isMain, int loginType, int errCode, String errMsg) {

        // When loginTV required a main account, a non-main finish is skipped entirely and the
        // login callback stays pending; otherwise type 1 answers as wx, 2 as qq, and any other
        // type answers nothing.
        if (!mIsLoginNeedMainAccount || isMain) {
            if (loginType == 1) {
                JsCallback callback = getAndRemoveCallBack("login");
                if (callback != null) {
                    // The callback is answered before the event is published.
                    callbackToH5(callback, errCode, errMsg, getWXUserInfo().toString());
                }
                publishLoginFinishMessageForWX(errCode, errMsg, isMain);
            } else if (loginType == 2) {
                JsCallback callback = getAndRemoveCallBack("login");
                if (callback != null) {
                    callbackToH5(callback, errCode, errMsg, getQQUserInfo().toString());
                }
                publishLoginFinishMessageForQQ(errCode, errMsg, isMain);
            }
        }
    }

    /**
     * onLoginFinish在当前视图外处理
     */
    private void onLoginFinishOutside(boolean isMain, int loginType, int errCode, String errMsg) {
        // Runs when no login callback is pending, so only the event is published; types other than
        // 1 and 2 publish nothing.
        if (loginType == 1) {
            publishLoginFinishMessageForWX(errCode, errMsg, isMain);
        } else if (loginType == 2) {
            publishLoginFinishMessageForQQ(errCode, errMsg, isMain);
        }
    }

    private void onSwitchLoginStateResponse(boolean switchResult) {
        // Cookies are synced only on success; the page gets errCode 0 either way, with
        // switchResult true or false in result.
        if (switchResult) {
            WebUtils.synCookies(getActivity());
        }

        String resultMsg = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "",
                "{\"switchResult\":" + switchResult + "}");
        H5Message message = new H5Message("event", "onSwitchLoginStateResponse", resultMsg);
        publishMessageToH5(message);
    }

    /**
     * 通过SchemeUrl打开对应的应用
     *
     * @param context
     * @param schemeUrl
     * @return
     */
    public static boolean openSchemeUrl(Context context, String schemeUrl) {
        // Returns true once startActivity returns; any exception, such as no activity handling the
        // scheme, gives false.
        if (!TextUtils.isEmpty(schemeUrl)) {
            Intent schemeIntent = new Intent();
            schemeIntent.setAction(Intent.ACTION_VIEW);
            try {
                schemeIntent.setData(Uri.parse(schemeUrl));
                schemeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(schemeIntent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void parseAction(JSONObject params, MoreInfo info) {
        // A missing actionInfo leaves the action unset; absent fields inside it become empty
        // strings through optString.
        JSONObject json = params.optJSONObject("actionInfo");
        if (json != null) {
            ActionInfo action = new ActionInfo();
            action.setColor(json.optString("color"));
            action.setFont(json.optString("font"));
            action.setJump(json.optString("jump"));
            action.setTitle(json.optString("title"));
            info.setActionInfo(action);
        }
    }

    /**
     * 解析分享对象
     *
     * @param params
     * @param info
     */
    private void parseShare(JSONObject params, MoreInfo info) {
        // Missing text fields become empty strings; picList entries that are not objects are
        // skipped, so [{...}, 3] yields one picture.
        JSONObject shareJson = params.optJSONObject("shareInfo");
        if (shareJson != null) {
            // 构建分享对象
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setTitle(shareJson.optString("title"));
            shareInfo.setContent(shareJson.optString("content"));
            shareInfo.setContentTail(shareJson.optString("contentTail"));
            shareInfo.setSubTitle(shareJson.optString("subTitle"));
            shareInfo.setSingleTitle(shareJson.optString("singleTitle"));
            shareInfo.setImageUrl(shareJson.optString("imageUrl"));
            shareInfo.setUrl(shareJson.optString("url"));
            shareInfo.setStyle(shareJson.optString("style"));
            shareInfo.setImgBase64Str(shareJson.optString("imgbase64String"));
            // 构建分享多图分享对象
            JSONArray jsonArray = shareJson.optJSONArray("picList");
            // Without picList the pic list setter is not called.
            if (jsonArray != null) {
                ArrayList<SharePicInfo> picLists = new ArrayList<SharePicInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject picJson = jsonArray.optJSONObject(i);
                    if (picJson != null) {
                        SharePicInfo picInfo = new SharePicInfo();
                        String imgUrl = picJson.optString("imgUrl");
                        String thumbUrl = picJson.optString("thumbUrl");
                        picInfo.setImgUrl(imgUrl);
                        picInfo.setThumbUrl(thumbUrl);
                        picLists.add(picInfo);
                    }
                }
                shareInfo.setPicList(picLists);
            }
            info.setShareInfo(shareInfo);
        }
    }

    private void putQQ(JSONObject root) throws JSONException {
        // The qq key is added only when qq is logged in, so the result can stay {} even when qq
        // was requested.
        if (LoginManager.getInstance().isQQLogined()) {
            root.put("qq", getQQUserInfo());
        }
    }

    private void putWX(JSONObject root) throws JSONException {
        if (LoginManager.getInstance().isWXLogined()) {
            root.put("wx", getWXUserInfo());
        }
    }

    private void realSaveToDCIM(final String filePath, final JsCallback callback) {
        // The work is posted through QQLiveKidApplication.post; success returns the saved path as
        // filePath, and any exception from the save answers app error.
        QQLiveKidApplication.post(new Runnable() {

            @Override
            public void run() {
                if (!TextUtils.isEmpty(filePath)) {
                    try {
                        FileUtils.save2DCIM(getActivity(), filePath);
                        callbackToH5(callback, 0, "", "{\"filePath\":\"" + filePath + "\"}");
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackAppErro(callback);
                    }
                } else {
                    callbackAppErro(callback);
                }
            }
        });
    }

    private void registerListener() {
        LoginManager.getInstance().register(this);
    }

    /**
     * 保存照片至手机SD卡
     *
     * @param filePath 本地图片路径
     * @param callback
     */
    private void save2DCIM(final String filePath, final JsCallback callback) {

        // Saving starts at once when storage permission is already held; otherwise the request
        // result decides, and denial or permanent denial answers app error.
        if (!PermissionManager.getInstance().checkExternalStoragePermission()) {
            PermissionManager.getInstance().requestPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE",
					new PermissionManager.OnRequestPermissionResultListener() {
						
						// Only the result and ever-deny callbacks answer the page; confirm and
						// cancel take no action.
						@Override
						public void onConfirm() {
							
						}
						
						@Override
						public void onCancel() {
							 
						}

						@Override
						public void onRequestPermissionResult(String permission, boolean pGranted, boolean pIsMiui) {
							if (pGranted) {
								realSaveToDCIM(filePath, callback);
							} else {
								callbackAppErro(callback);
							}
						}
						
						@Override
						public void onRequestPermissionEverDeny(String pPermission) {
							callbackAppErro(callback);
						}
					});
        } else {
            realSaveToDCIM(filePath, callback);
        }
    }

    private void setMobilePhoneIfExist(String key, JSONObject keyValues) {
        // Applies only to the user object, and only a non-empty mobile_phone is stored.
        if (TextUtils.equals(key, "user")) {
            String mobilePhone = keyValues.optString("mobile_phone");
            if (!TextUtils.isEmpty(mobilePhone)) {
                Kid.getInstance().setMobilePhone(mobilePhone);
            }
        }
    }

    /**
     * 获取和移除H5回调
     *
     * @param type
     * @return
     */
    protected JsCallback getAndRemoveCallBack(String type) {
        // Each stored callback is handed out once: after removal a second event of the same kind
        // finds null.
        JsCallback callback = mCallbackMap.get(type);
        if (callback != null) {
            mCallbackMap.remove(type);
        }
        return callback;
    }

    protected void callbackShare(String type, int errCode, String errMsg) {
        // The share callback is answered first, then onShareFinish is published only if the page
        // registered for it, e.g. type wxcircle gives result {"type":"wxcircle"}.
        JsCallback shareJSCallback = getAndRemoveCallBack("share");
        String otherParams = "{\"type\":\"" + type + "\"}";
        callbackToH5(shareJSCallback, errCode, errMsg, otherParams);
        if (isExistListener("onShareFinish")) {
            H5Message message = new H5Message("event", "onShareFinish",
                    String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, errMsg, otherParams));
            publishMessageToH5(message);
        }
    }

    private String getUserInfo(JSONObject info) {
        JSONObject json = new JSONObject();
        // Starts as param error, which stays for null info or when the overload reports no usable
        // parameters; a JSONException switches to app error.
        String resp = "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}";
        if (info == null) {
            return resp;
        }
        try {
            if (getUserInfo(info, json)) {
                resp = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", json.toString());
            }
        } catch (JSONException e) {
            resp = "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}";
            return resp;
        }
        return resp;
    }

    private boolean getUserInfo(JSONObject info, JSONObject json) throws JSONException {
        // Returns true only when type is non-empty and the login mode is 0, 1 or 2, while json is
        // filled regardless, e.g. mode 3 with type qq fills json but still answers param error.
        boolean hasParam = false;
        String typeStr = info.optString("type");
        if (!TextUtils.isEmpty(typeStr)) {
            boolean containsWX = typeStr.contains("wx");
            boolean containsQQ = typeStr.contains("qq");
            int loginMode = BaseActivity.getLoginMode(getActivity());
            boolean containsMode = loginMode == 0;
            // 根据vip模式过滤用户
            if (loginMode == 1) {
                containsQQ = false;
                containsMode = true;
            }
            if (loginMode == 2) {
                containsWX = false;
                containsMode = true;
            }
            setUserInfo(json, containsWX, containsQQ);
            hasParam = containsMode;
        }

        return hasParam;
    }

    private void setUserInfo(JSONObject json, boolean containsWX, boolean containsQQ) throws JSONException {
        // When both are requested only the account of the major login type is added, 2 for qq and
        // 1 for wx; with neither requested json stays empty.
        if (containsQQ && !containsWX) {
            putQQ(json);
        }
        if (!containsQQ && containsWX) {
            putWX(json);
        }
        if (containsQQ && containsWX) {
            if (LoginTypeManager.getInstance().getMajorLoginType() == 2) {
                putQQ(json);
            }
            if (LoginTypeManager.getInstance().getMajorLoginType() == 1) {
                putWX(json);
            }
        }
    }

    private void unregisterListener() {
        LoginManager.getInstance().unregister(this);
    }

    public void reinitH5(String s) {
        Activity activity = getActivity();
        // Same top-activity check as reinitH5(), passing s to the reinit function as its argument.
        if (activity == ActivityListManager.getTopActivity() && !(activity instanceof H5Activity)) {
            callJSFunction("reinit", s);
        }
    }

    /**
     * setOnWebInterfaceListener
     *
     * @param onWebInterfaceListener
     */
    public void setOnWebInterfaceListener(
            OnWebInterfaceListenerForOutweb onWebInterfaceListener) {
        // The listener receives share info from setMoreInfo and opens the share sheet for
        // openToolsDialog.
        mOnWebInterfaceListener = onWebInterfaceListener;
    }

    protected JSONObject getQQUserInfo() {
        // Returns an empty object when qq is not logged in or has no account; a failed put
        // discards the partly filled object and returns an empty one.
        JSONObject userInfo = new JSONObject();
        if (LoginManager.getInstance().isQQLogined()) {
            try {
                QQUserAccount qqUserAccount = LoginManager.getInstance().getQQUserAccount();
                if (qqUserAccount != null) {
                    userInfo.put("openId", qqUserAccount.getOpenId());
                    userInfo.put("nickname", qqUserAccount.getNickName());
                    userInfo.put("headImgUrl", qqUserAccount.getHeadImgUrl());
                }
            } catch (JSONException e) {
                userInfo = new JSONObject();
            }
        }

        return userInfo;
    }

    protected JSONObject getWXUserInfo() {
        // Same contract as getQQUserInfo, for the wx account.
        JSONObject userInfo = new JSONObject();
        if (LoginManager.getInstance().isWXLogined()) {
            try {
                WXUserAccount wxUserAccount = LoginManager.getInstance().getWXUserAccount();
                if (wxUserAccount != null) {
                    userInfo.put("nickname", wxUserAccount.getNickName());
                    userInfo.put("headImgUrl", wxUserAccount.getHeadImgUrl());
                    userInfo.put("openId", wxUserAccount.getOpenId());
                }
            } catch (JSONException e) {
                userInfo = new JSONObject();
            }
        }

        return userInfo;
    }
    
    /**
     * Temporary listener used by switchLoginState: each outcome unregisters it and posts the
     * re-registration of this object to mHandler, and login outcomes also publish the switch
     * result.
     */
    private LoginManager.ILoginManagerListener mSwitchLoginStateListener = new LoginManager.ILoginManagerListener() {
        @Override
        public void onLoginCancel(boolean isMain, int loginType) {
            onSwitchLoginStateResponse(false);
            LoginManager.getInstance().unregister(mSwitchLoginStateListener);
            mHandler.post(new Runnable() {

				@Override
				public void run() {
                    LoginManager.getInstance().register(InteractJSApi.this);				
				}
            });
        }

        @Override
        public void onLoginFinish(boolean success, int loginType, int errCode, String errMsg, LoginSource loginSource) {
            // A finish with success false is ignored, so this listener stays registered until a
            // later event; success with a nonzero errCode reports switchResult false.
            if (success) {
                if (errCode == 0) {
                    onSwitchLoginStateResponse(true);
                } else {
                    onSwitchLoginStateResponse(false);
                }
                LoginManager.getInstance().unregister(mSwitchLoginStateListener);
                mHandler.post(new Runnable() {

					@Override
					public void run() {
						LoginManager.getInstance().register(InteractJSApi.this);
					}
                });
            }
        }

        @Override
        public void onLogoutFinish(boolean success, int loginType, int errCode) {
            // A logout restores the normal listener without publishing a switch result.
            LoginManager.getInstance().unregister(mSwitchLoginStateListener);
            mHandler.post(new Runnable() {

				@Override
				public void run() {
                    LoginManager.getInstance().register(InteractJSApi.this);
				}
            });
        }
    };
    
}
