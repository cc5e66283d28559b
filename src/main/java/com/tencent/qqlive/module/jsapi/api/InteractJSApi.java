/*
 * Bridges H5 pages to native app features. Each @JsApiMethod method takes the page's JSON params
 * and a JsCallback, does the native work (login, cookies, device data, navigation, storage,
 * sharing, saving images) and answers through the callbackToH5 helpers, mostly in an
 * {"errCode","errMsg","result"} envelope. The instance registers itself with LoginManager when it
 * is constructed and unregisters in onDestroy, so login, logout, VIP and token events arrive
 * through the listener methods. Requests that are answered later park their JsCallback in
 * mCallbackMap under "login", "logout" or "share", and the matching listener takes it out with
 * getAndRemoveCallBack. Besides direct replies, results are broadcast as H5Message events, and the
 * page's "reinit" function is called when this page's activity is on top.
 */
package com.tencent.qqlive.module.jsapi.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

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
import com.tencent.qqlive.tvkplayer.tools.utils.TVKVcSystemInfo;
import com.tencent.qqlive.utils.AppUtils;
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
import com.tencent.beacon.event.UserAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ILoginManagerListener2 so LoginManager can deliver login, logout, cancel, VIP-info,
 * ticket-total and token-refresh results to this bridge while it is registered, which is from
 * construction until onDestroy or a switchLoginState swap.
 */
public class InteractJSApi extends BaseJsApi implements LoginManager.ILoginManagerListener2 {
    private static final String LOG_OUT = "logout";
    private static final String TAG = "InteractJSApi";
    public static final int ACTIVITY_MESSAGE_SETLOADING = 10001;
    public static final int ACTIVITY_MESSAGE_GOBACK = 10002;
    /**
     * Optional host hook. When it is set and closeH5InJsapi, showH5InJsapi or hideH5InJsapi
     * returns true, the host has handled the request and the WebView is left untouched.
     */
    protected JsApiWebViewOperation mWebViewOperationInterface;
    /**
     * Pending callbacks keyed by operation name ("login", "logout", "share"). A new request of the
     * same kind replaces the earlier callback, which is then no longer reachable through the map.
     */
    protected HashMap<String, JsCallback> mCallbackMap = new HashMap();
    /**
     * Set only by loginTV when it opens the selection screen. While it is true,
     * onLoginFinishInCurrentScene ignores non-main-account results, so the parked "login" callback
     * waits for a main-account result. loginQQ and loginWX clear it.
     */
    private boolean mIsLoginNeedMainAccount = false;
    /**
     * While true, onLoginCancel reports a check result instead of answering the login callback,
     * and onLogoutFinish skips its replies. Within this class, only onCheckLoginStateResponse with
     * a non-zero result resets it.
     */
    private boolean mIsAccountCheck = false;
    /**
     * Last menu description built by setMoreInfo; each call with non-null params replaces it.
     */
    private MoreInfo mMoreInfo;
    /**
     * Host listener that receives the MoreInfo and carries out share requests. When it is null,
     * setMoreInfo only stores the info, and openToolsDialog only publishes its event and parks the
     * callback.
     */
    private OnWebInterfaceListenerForOutweb mOnWebInterfaceListener;
    /**
     * Holds the params passed to logout, keyed by that call's JsCallback.
     */
    private Map<JsCallback, JSONObject> mParamsMap = new HashMap();
    /**
     * Temporary listener that switchLoginState installs in place of this bridge. On a main-account
     * login finish, any logout finish or any cancel, it reports the outcome (login and cancel
     * only) and removes itself. It then posts re-registration of the bridge to mHandler, so the
     * register call runs after the current dispatch returns rather than inside it.
     */
    private LoginManager.ILoginManagerListener mSwitchLoginStateListener = new LoginManager.ILoginManagerListener() {
        public void onLoginFinish(boolean bMainAccount, int type, int errorCode, String msg, LoginSource loginSource) {
            // Results for a secondary account are ignored, so this listener stays installed until
            // a main-account result, a logout or a cancel arrives.
            if (bMainAccount) {
                // Error code 0 publishes switchResult true; any other code publishes false.
                if (errorCode == 0) {
                    InteractJSApi.this.onSwitchLoginStateResponse(true);
                } else {
                    InteractJSApi.this.onSwitchLoginStateResponse(false);
                }

                LoginManager.getInstance().unregister(this);
                InteractJSApi.this.mHandler.post(new Runnable() {
                    public void run() {
                        LoginManager.getInstance().register(InteractJSApi.this);
                    }
                });
            }

        }

        // A logout, main account or not, ends the switch without publishing any switch response.
        public void onLogoutFinish(boolean bMainAccount, int type, int errorCode) {
            LoginManager.getInstance().unregister(this);
            InteractJSApi.this.mHandler.post(new Runnable() {
                public void run() {
                    LoginManager.getInstance().register(InteractJSApi.this);
                }
            });
        }

        // A cancel of either account kind is published as a failed switch, even for a secondary
        // account.
        public void onLoginCancel(boolean bMainAccount, int type) {
            InteractJSApi.this.onSwitchLoginStateResponse(false);
            LoginManager.getInstance().unregister(this);
            InteractJSApi.this.mHandler.post(new Runnable() {
                public void run() {
                    LoginManager.getInstance().register(InteractJSApi.this);
                }
            });
        }
    };
    /**
     * Created without a Looper argument, so it is bound to the constructing thread's Looper. The
     * login helpers, the save chain and the switch listener all post their work to that thread.
     */
    protected Handler mHandler = new Handler();

    /**
     * Registration happens here, so every instance receives LoginManager events from creation
     * until onDestroy unregisters it.
     */
    public InteractJSApi() {
        this.registerListener();
    }

    /**
     * Tries the scheme URL first and falls back to launching the package when the URL is empty or
     * opening it failed. Returns false only when both inputs are empty or both attempts fail. For
     * example, an empty scheme with package "weixin" skips openSchemeUrl and returns true only if
     * launchAPP returns 0.
     */
    public static boolean launchOtherApp(String packageName, String schemeUrl) {
        LogService.i("launchOtherApp", "schemeUrl:" + schemeUrl + " packageName:" + packageName);
        if (!TextUtils.isEmpty(schemeUrl) || !TextUtils.isEmpty(packageName)) {
            boolean b = false;
            if (!TextUtils.isEmpty(schemeUrl)) {
                b = openSchemeUrl(QQLiveKidApplication.getAppContext(), schemeUrl);
            }

            if (!b) {
                b = launchAPP(QQLiveKidApplication.getAppContext(), packageName) == 0;
            }

            return b;
        } else {
            return false;
        }
    }

    /**
     * Fires an ACTION_VIEW intent for the URL. A true result means startActivity returned without
     * throwing. A URL that no activity can handle makes startActivity throw, which lands in the
     * catch and yields false.
     */
    public static boolean openSchemeUrl(Context context, String schemeUrl) {
        if (!TextUtils.isEmpty(schemeUrl)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");

            try {
                intent.setData(Uri.parse(schemeUrl));
                intent.addFlags(268435456);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Returns 0 when a launch intent was found and started. Returns -1 when the package has no
     * launch intent, for example when it is not installed, or when anything throws. The aliases
     * "mqq" and "weixin" are rewritten to full package names before the lookup; any other value is
     * used as given.
     */
    public static int launchAPP(Context context, String appId) {
        int bRet = -1;

        try {
            if (TextUtils.equals(appId, "mqq")) {
                appId = "com.tencent.mobileqq";
            }

            if (TextUtils.equals(appId, "weixin")) {
                appId = "com.tencent.mm";
            }

            Intent intent = context.getPackageManager().getLaunchIntentForPackage(appId);
            if (intent != null) {
                intent.addFlags(268435456);
                context.startActivity(intent);
                bRet = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bRet;
    }

    private void registerListener() {
        LoginManager.getInstance().register(this);
    }

    private void unregisterListener() {
        LoginManager.getInstance().unregister(this);
    }

    public void setWebViewOperationInterface(JsApiWebViewOperation webViewOperationInterface) {
        this.mWebViewOperationInterface = webViewOperationInterface;
    }

    /**
     * Unregistering stops LoginManager from calling into a bridge whose page is being destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        this.unregisterListener();
    }

    /**
     * Echoes the params to the debug log and answers with code 0 through callbackToH5.
     */
    @JsApiMethod
    public void log(JSONObject params, JsCallback callback) {
        Log.d("log", params.toString());
        this.callbackToH5(callback, 0);
    }

    /**
     * Only the presence of "content" is checked, so a present but empty value still shows a toast.
     * A missing key or null params gives param error.
     */
    @JsApiMethod
    public void toast(JSONObject params, JsCallback callback) {
        if (params != null && params.has("content")) {
            String content = params.optString("content");
            CommonToast.showToastShort(content);
            this.callbackSuccessToH5(callback);
        } else {
            this.callbackParamError(callback);
        }

    }

    /**
     * Overload for pages that expect no reply; the login flow still runs and its events are still
     * published.
     */
    @JsApiMethod
    public void actionLogin(JSONObject params) {
        this.actionLogin(params, (JsCallback)null);
    }

    @JsApiMethod
    public void actionLogin(JSONObject params, JsCallback callback) {
        this.doActionLogin(params, callback);
    }

    /**
     * Validates the requested type ("qq", "wx" or "tv") and rejects a type the activity's login
     * mode excludes. It then parks the callback under "login" and starts the matching flow. The
     * reply comes later from onLoginFinish or onLoginCancel, not from this method.
     */
    private void doActionLogin(JSONObject params, final JsCallback callback) {
        // The click is reported before validation, so rejected requests are counted too. The state
        // is "bind" when the major login type is 1 and "login" otherwise.
        MTAReport.reportUserEvent("video_jce_vip_btn_click", new String[]{"state", LoginTypeManager.getInstance().getMajorLoginType() == 1 ? "bind" : "login"});
        String type = null;
        if (params != null) {
            type = params.optString("type");
        }

        // This check is case-sensitive, so "QQ" is rejected with param error even though the later
        // toLowerCase comparisons would accept it.
        if (TextUtils.isEmpty(type) || !"qq".equals(type) && !"wx".equals(type) && !"tv".equals(type)) {
            this.callbackParamError(callback);
        } else {
            Activity activity = this.getActivity();
            // These three values come from the hosting activity and are passed on unchanged to the
            // login or logout screens.
            final int loginMode = BaseActivity.getLoginMode(activity);
            final int vipMode = BaseActivity.getVIPMode(activity);
            final int screenOrientation = BaseActivity.getScreenOrientation(activity);
            // Login mode 1 excludes "qq" and mode 2 excludes "wx". For example, a page in mode 1
            // asking for "qq" gets param error and nothing is parked.
            if (loginMode == 1 && TextUtils.equals("qq", type)) {
                this.callbackParamError(callback);
            } else if (loginMode == 2 && TextUtils.equals("wx", type)) {
                this.callbackParamError(callback);
            } else {
                // The callback must be parked before the flow starts, because onLoginFinish checks
                // this key to decide whether a result answers this page's own request.
                if (callback != null) {
                    this.mCallbackMap.put("login", callback);
                }

                if ("qq".equals(type.toLowerCase())) {
                    this.loginQQ(vipMode, loginMode, screenOrientation);
                } else if ("wx".equals(type.toLowerCase())) {
                    this.loginWX(vipMode, loginMode, screenOrientation);
                } else if ("tv".equals(type.toLowerCase())) {
                    // For "tv", a mode restricted to one account kind is routed to that kind (mode
                    // 1 to wx, mode 2 to qq). Any other mode goes through loginTV.
                    switch(loginMode) {
                        case 1:
                            this.loginWX(vipMode, loginMode, screenOrientation);
                            break;
                        case 2:
                            this.loginQQ(vipMode, loginMode, screenOrientation);
                            break;
                        default:
                            this.loginTV(vipMode, loginMode, screenOrientation);
                    }
                }

            }
        }
    }

    /**
     * With no major login (type 0), opens the selection screen from the application context and
     * requires a main-account result before the pending callback is answered. With a major login
     * present, it shows the logout screen instead.
     */
    private void loginTV(int vipMode, int loginMode, final int orientation) {
        if (LoginTypeManager.getInstance().getMajorLoginType() == 0) {
            MTAReport.reportUserEvent("video_jce_usercenter_login_view_click", new String[]{"login_type", "my_account"});
            Intent intent = new Intent(QQLiveKidApplication.getAppContext().getApplicationContext(), LoginSelectionActivity.class);
            intent.putExtra("vip_mode", vipMode);
            intent.putExtra("screen_orientation", orientation);
            intent.putExtra("fromH5", true);
            intent.addFlags(268435456);

            try {
                QQLiveKidApplication.getAppContext().getApplicationContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.mIsLoginNeedMainAccount = true;
        } else {
            LogoutActivity.showFromH5(this.getActivity(), vipMode, loginMode, orientation);
        }

    }

    /**
     * Clears the main-account requirement at once, then checks the login state in a task posted to
     * mHandler. An account already logged in as qq gets the logout screen rather than a new login.
     */
    private void loginQQ(final int vipMode, final int loginMode, final int orientation) {
        this.mIsLoginNeedMainAccount = false;
        this.mHandler.post(new Runnable() {
            public void run() {
                if (LoginManager.getInstance().isQQLogined()) {
                    LogoutActivity.showFromH5(InteractJSApi.this.getActivity(), vipMode, loginMode, orientation);
                } else {
                    LoginUtils.doQQLogin(LoginSource.H5, vipMode, orientation);
                }

            }
        });
    }

    /**
     * Same flow as loginQQ, for the wx account kind.
     */
    private void loginWX(final int vipMode, final int loginMode, final int orientation) {
        this.mIsLoginNeedMainAccount = false;
        this.mHandler.post(new Runnable() {
            public void run() {
                if (LoginManager.getInstance().isWXLogined()) {
                    LogoutActivity.showFromH5(InteractJSApi.this.getActivity(), vipMode, loginMode, orientation);
                } else {
                    LoginUtils.doWXLogin(LoginSource.H5, vipMode, orientation);
                }

            }
        });
    }

    /**
     * Without a callback nothing happens, not even the logout. When logged in, the callback is
     * parked under "logout" and answered later by onLogoutFinish with code 99. When not logged in,
     * it is answered with success at once.
     */
    @JsApiMethod
    public void logout(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        if (params != null) {
            this.mParamsMap.put(callback, params);
        }

        try {
            if (LoginManager.getInstance().isLogined()) {
                this.mCallbackMap.put("logout", callback);
                LoginManager.getInstance().doLogout();
            } else {
                this.callbackSuccessToH5(callback);
            }
        } catch (Exception e) {
            // Any exception from the login manager is turned into the app-error envelope.
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    /**
     * Unlike logout, this answers success at once whether or not a logout started, and parks
     * nothing. onLogoutFinish therefore finds no "logout" entry and falls back to a parked "login"
     * callback, if there is one.
     */
    @JsApiMethod
    public void logOut(JsCallback callback) {
        if (LoginManager.getInstance().isLogined()) {
            LoginManager.getInstance().doLogout();
        }

        this.callbackSuccessToH5(callback);
    }

    /**
     * Forwards the params to the theme activity's click handler and does nothing on any other
     * activity. The callback is not answered in either case.
     */
    @JsApiMethod
    public void xqe_app_module_exeCMD(JSONObject params, JsCallback callback) {
        Activity activity = this.getActivity();
        if (activity instanceof ThemeBaseActivity) {
            ((ThemeBaseActivity)activity).onJsClick(params);
        }

    }

    /**
     * With an "object" name, answers with only that member of the request data, wrapped as
     * {"errCode":"0","errMsg":"","result":{name:value}}; errCode is a string here. A missing
     * member makes org.json drop the null put, so the result is {}. Without a name, the whole text
     * from H5Activity.getRequestXqeDataByJs is returned as is.
     */
    @JsApiMethod
    public void xqe_app_module_getXQEData(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            // Null params throw here, and the catch reports app error.
            String objectName = params.optString("object");
            if (!TextUtils.isEmpty(objectName)) {
                JSONObject jsonObject = new JSONObject();
                JSONObject objectJSon = XQEDataManager.getInstance().getRequestXqeData().optJSONObject(objectName);
                jsonObject.put("errCode", "0");
                jsonObject.put("errMsg", "");
                JSONObject result = new JSONObject();
                result.put(objectName, objectJSon);
                jsonObject.put("result", result);
                callback.apply(jsonObject.toString());
            } else {
                callback.apply(H5Activity.getRequestXqeDataByJs());
            }
        } catch (Exception e) {
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    /**
     * Applies "key_values" to the kid profile (object "kid") or to the mobile phone (object
     * "user"). It then replies by reading the same object back through xqe_app_module_getXQEData,
     * so the page sees the stored state. Empty fields are skipped rather than cleared.
     */
    @JsApiMethod
    public void xqe_app_module_setXQEData(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            String object = params.optString("object");
            JSONObject resultJSon = params.optJSONObject("key_values");
            String nick;
            String birthday;
            String sex;
            // For "kid", only the sex values "1" and "2" are applied; any other string leaves the
            // stored sex unchanged. A birthday is stored together with source "4".
            if (TextUtils.equals(object, "kid")) {
                nick = resultJSon.optString("nick");
                birthday = resultJSon.optString("birthday");
                sex = resultJSon.optString("sex");
                if (!TextUtils.isEmpty(nick)) {
                    Kid.getInstance().setName(nick);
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

            // Called for every object, but it acts only when the object is "user".
            this.setMobilePhoneIfExist(object, resultJSon);
            // Reuses the getter so the reply has the same envelope and content as a direct read. A
            // missing "key_values" makes the "kid" or "user" branch throw, which yields app error
            // instead.
            this.xqe_app_module_getXQEData(params, callback);
        } catch (Exception e) {
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    private void setMobilePhoneIfExist(String object, JSONObject resultJSon) {
        if (TextUtils.equals(object, "user")) {
            String mobilePhone = resultJSon.optString("mobile_phone");
            if (!TextUtils.isEmpty(mobilePhone)) {
                Kid.getInstance().setMobilePhone(mobilePhone);
            }
        }

    }

    /**
     * Runs the kid action for "url" and does nothing for an empty url. The callback is answered
     * only when an exception occurs, with app error.
     */
    @JsApiMethod
    public void xqeJump(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            String jumpUrl = params.optString("url");
            if (!TextUtils.isEmpty(jumpUrl)) {
                ActionManager.doKidAction(Uri.parse(jumpUrl), this.getActivity());
            }
        } catch (Exception e) {
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    /**
     * The reply string is built first, so only a failure of callback.apply itself triggers the
     * app-error fallback.
     */
    @JsApiMethod
    public void getUserInfo(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        String userInfo = this.getUserInfo(params);

        try {
            callback.apply(userInfo);
        } catch (JsCallback.JsCallbackException e) {
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
            e.printStackTrace();
        }

    }

    /**
     * Starts from the param-error envelope and replaces it only when the lookup reports data. Null
     * params, an empty "type" or a login mode outside 0..2 keep param error, and a JSON failure
     * gives app error.
     */
    private String getUserInfo(JSONObject params) {
        JSONObject userInfo = new JSONObject();
        StringBuilder ret = new StringBuilder("{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}");
        if (params != null) {
            try {
                boolean hasData = this.getUserInfo(params, userInfo);
                if (hasData) {
                    ret.setLength(0);
                    ret.append(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", userInfo.toString()));
                }
            } catch (JSONException e) {
                ret.setLength(0);
                ret.append("{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
            }
        }

        return ret.toString();
    }

    /**
     * The type string is searched for the substrings "wx" and "qq", so "qq,wx" or "qqwx" requests
     * both kinds.
     */
    private boolean getUserInfo(JSONObject params, JSONObject userInfo) throws JSONException {
        boolean hasData = false;
        String type = params.optString("type");
        if (!TextUtils.isEmpty(type)) {
            boolean wx = type.contains("wx");
            boolean qq = type.contains("qq");
            int majorLoginMode = BaseActivity.getLoginMode(this.getActivity());
            // a WX-only login mode hides QQ info, a QQ-only mode hides WX info
            if (majorLoginMode == 1) {
                qq = false;
            } else if (majorLoginMode == 2) {
                wx = false;
            }

            // Data is reported for modes 0, 1 and 2 even when nothing was added, so a logged-out
            // user gets errCode 0 with an empty result object.
            hasData = majorLoginMode == 0 || majorLoginMode == 1 || majorLoginMode == 2;
            this.setUserInfo(userInfo, qq, wx);
        }

        return hasData;
    }

    /**
     * When both kinds are requested, only the one matching the major login type is added (2 adds
     * qq, 1 adds wx); any other major type adds nothing. Example: type "qq,wx", mode 0, major type
     * 1 and a logged-in wx account yield {"wx":{...}}.
     */
    private void setUserInfo(JSONObject userInfo, boolean qq, boolean wx) throws JSONException {
        if (qq && !wx) {
            this.putQQ(userInfo);
        }

        if (!qq && wx) {
            this.putWX(userInfo);
        }

        if (qq && wx) {
            if (LoginTypeManager.getInstance().getMajorLoginType() == 2) {
                this.putQQ(userInfo);
            }

            if (LoginTypeManager.getInstance().getMajorLoginType() == 1) {
                this.putWX(userInfo);
            }
        }

    }

    /**
     * Adds the key only while that account is logged in, so the result leaves the key out rather
     * than holding an empty object; putQQ below works the same way.
     */
    private void putWX(JSONObject userInfo) throws JSONException {
        if (LoginManager.getInstance().isWXLogined()) {
            userInfo.put("wx", this.getWXUserInfo());
        }

    }

    private void putQQ(JSONObject userInfo) throws JSONException {
        if (LoginManager.getInstance().isQQLogined()) {
            userInfo.put("qq", this.getQQUserInfo());
        }

    }

    /**
     * Reports the major account's kind and profile. errCode is 1 when no one is logged in, but the
     * result object is still sent, and it is empty when the major type is neither 1 nor 2.
     */
    @JsApiMethod
    public void getMainUserInfo(JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();
            JSONObject userInfo = new JSONObject();
            if (2 == majorLoginType) {
                userInfo.put("type", "qq");
                userInfo.put("userInfo", this.getQQUserInfo());
            } else if (1 == majorLoginType) {
                userInfo.put("type", "wx");
                userInfo.put("userInfo", this.getWXUserInfo());
            }

            boolean isLogined = LoginManager.getInstance().isLogined();
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", isLogined ? 0 : 1, "", userInfo.toString()));
        } catch (Exception e) {
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    /**
     * Returns an empty object when the qq account is not logged in, has no account record, or a
     * put fails. Callers embed this object in replies, either directly or as its text.
     */
    protected JSONObject getQQUserInfo() {
        JSONObject cookie = new JSONObject();
        if (LoginManager.getInstance().isQQLogined()) {
            try {
                QQUserAccount account = LoginManager.getInstance().getQQUserAccount();
                if (null != account) {
                    cookie.put("openId", account.getOpenId());
                    cookie.put("nickname", account.getNickName());
                    cookie.put("headImgUrl", account.getHeadImgUrl());
                }
            } catch (JSONException e) {
                cookie = new JSONObject();
            }
        }

        return cookie;
    }

    /**
     * Counterpart of getQQUserInfo for the wx account, with the same three keys.
     */
    protected JSONObject getWXUserInfo() {
        JSONObject cookie = new JSONObject();
        if (LoginManager.getInstance().isWXLogined()) {
            try {
                WXUserAccount account = LoginManager.getInstance().getWXUserAccount();
                if (null != account) {
                    cookie.put("nickname", account.getNickName());
                    cookie.put("headImgUrl", account.getHeadImgUrl());
                    cookie.put("openId", account.getOpenId());
                }
            } catch (JSONException e) {
                cookie = new JSONObject();
            }
        }

        return cookie;
    }

    /**
     * "type" must be an array of kind names. Each "qq", "wx" or "tv" entry, in any case, adds that
     * cookie and unknown names are skipped. A missing or non-array "type" still returns success
     * with an empty result. Example: ["QQ","tv"] yields {"qq":...,"tv":...}.
     */
    @JsApiMethod
    public void getCookie(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            if (params == null) {
                callback.apply("{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}");
                return;
            }

            JSONArray typeArr = params.optJSONArray("type");
            JSONObject cookie = new JSONObject();
            if (typeArr != null) {
                for(int i = 0; i < typeArr.length(); ++i) {
                    String type = typeArr.optString(i);
                    if ("qq".equals(type.toLowerCase())) {
                        cookie.put("qq", LoginManager.getInstance().getQQCookie());
                    } else if ("wx".equals(type.toLowerCase())) {
                        cookie.put("wx", LoginManager.getInstance().getWXCookie());
                    } else if ("tv".equals(type.toLowerCase())) {
                        cookie.put("tv", LoginManager.getInstance().getInnerCookie());
                    }
                }
            }

            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", cookie.toString()));
        } catch (Exception e) {
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    /**
     * Like getMainUserInfo but sends the cookie. errCode stays 0 whenever nothing throws, even
     * when no one is logged in.
     */
    @JsApiMethod
    public void getMainCookie(JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();
            JSONObject cookie = new JSONObject();
            if (2 == majorLoginType) {
                cookie.put("type", "qq");
                cookie.put("cookie", LoginManager.getInstance().getQQCookie());
            } else if (1 == majorLoginType) {
                cookie.put("type", "wx");
                cookie.put("cookie", LoginManager.getInstance().getWXCookie());
            }

            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", cookie.toString()));
        } catch (Exception e) {
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    @JsApiMethod
    public void clearCookie(JsCallback callback) {
        try {
            WebUtils.clearCookie(QQLiveKidApplication.getAppContext());
            this.callbackSuccessToH5(callback);
        } catch (Exception e) {
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    /**
     * appid is a fixed numeric constant. The version fields come from static fields of
     * DeviceUtils.
     */
    @JsApiMethod
    public void getAppInfo(JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            JSONObject appInfo = new JSONObject();
            appInfo.put("appid", 1100005);
            appInfo.put("pkgName", QQLiveKidApplication.getAppContext().getPackageName());
            appInfo.put("version", DeviceUtils.appVersionName);
            appInfo.put("buildVersion", DeviceUtils.appVersionCode);
            appInfo.put("installTime", DeviceUtils.getAppInstallTime());
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", appInfo.toString()));
        } catch (Exception e) {
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    /**
     * Any getter that throws turns the whole reply into app error rather than a partial result.
     */
    @JsApiMethod
    public void getDeviceInfo(JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            JSONObject devInfo = new JSONObject();
            devInfo.put("deviceId", DeviceUtils.getAndroidId());
            devInfo.put("guid", GUIDManager.getInstance().getGUID());
            devInfo.put("imei", DeviceUtils.getImei());
            devInfo.put("imsi", DeviceUtils.getImsi());
            devInfo.put("mac", DeviceUtils.getDeviceMacAddr());
            devInfo.put("deviceName", DeviceUtils.getModel());
            devInfo.put("omgid", DeviceUtils.getOmgID());
            devInfo.put("qimei", UserAction.getQIMEI());
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", devInfo.toString()));
        } catch (Exception e) {
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    /**
     * The result is a bare JSON string: "qq" for major type 2, "wx" for 1 and "" otherwise, e.g.
     * {"errCode":0, "errMsg":"", "result":"wx"}.
     */
    @JsApiMethod
    public void getMainLoginType(JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();
            String type = "";
            if (2 == majorLoginType) {
                type = "qq";
            } else if (1 == majorLoginType) {
                type = "wx";
            }

            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", "\"" + type + "\""));
        } catch (Exception e) {
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    /**
     * Accepts either "url" (a kid jump action) or "jump" (a generic action); "url" takes
     * precedence when both are present. No activity gives app error, and null params or neither
     * key give param error.
     */
    @JsApiMethod
    public void openView(JSONObject params, JsCallback callback) {
        Activity activity = this.getActivity();
        if (activity == null) {
            this.callbackAppErro(callback);
            return;
        } else if (params == null) {
            this.callbackParamError(callback);
            return;
        } else {
            String jump = params.optString("jump");
            String url = params.optString("url");
            if (!TextUtils.isEmpty(url)) {
                String tenvideo = null;
                if (!url.startsWith("qqlivekid://v.qq.com/JumpAction")) {
                    if (url.startsWith("tenvideo2")) {
                        tenvideo = url;
                        url = null;
                    } else {
                        url = "qqlivekid://v.qq.com/JumpAction?" + url;
                    }
                }

                if (!TextUtils.isEmpty(url)) {
                    Action action = new Action();
                    // On KidDetailActivity, "&djumptype=1" is appended before dispatch.
                    if (activity instanceof KidDetailActivity) {
                        action.url = url + "&djumptype=1";
                    } else {
                        action.url = url;
                    }

                    ActionManager.doKidAction(Uri.parse(action.url), activity);
                } else if (!TextUtils.isEmpty(tenvideo)) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(tenvideo)));
                }

                // Only the url path can close the activity, after dispatching and only when
                // "close" is "1"; the jump path never closes it.
                this.closeCurrentActivity(params, activity);
            } else if (TextUtils.isEmpty(jump)) {
                this.callbackParamError(callback);
                return;
            } else {
                ActionManager.doAction(jump, activity);
            }
        }

        // Both the url path and the jump path end here with success; the early returns above have
        // already answered with an error.
        this.callbackSuccessToH5(callback);
    }

    /**
     * "close" defaults to "0", so only an explicit "1" finishes the activity.
     */
    private void closeCurrentActivity(JSONObject params, Activity activity) {
        if ("1".equals(params.optString("close", "0")) && activity != null) {
            try {
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Cookies are synced before the reload so that the reloaded page sees the current cookies.
     * onRefreshTokenFinish also calls this, with a null callback.
     */
    @JsApiMethod
    public void refreshPage(JsCallback callback) {
        WebUtils.synCookies(this.getActivity());
        this.reload();
        this.callbackSuccessToH5(callback);
    }

    /**
     * Maps the "mqq" and "weixin" aliases as launchAPP does, then answers {"installed":true} or
     * {"installed":false}. An empty or missing pkgName gives param error.
     */
    @JsApiMethod
    public void isInstalled(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        String result = null;
        String pkgName = null;
        if (params != null && params.has("pkgName")) {
            pkgName = params.optString("pkgName");
        }

        if (!TextUtils.isEmpty(pkgName)) {
            if (TextUtils.equals(pkgName, "mqq")) {
                pkgName = "com.tencent.mobileqq";
            }

            if (TextUtils.equals(pkgName, "weixin")) {
                pkgName = "com.tencent.mm";
            }

            boolean installed = this.isAppInstalled(pkgName);
            result = "{\"installed\":" + installed + "}";
            result = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", result);
        } else {
            result = "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}";
        }

        this.callbackToH5(callback, result);
    }

    /**
     * The lookup needs an activity; without one the answer is false, the same as a package that is
     * not found.
     */
    private boolean isAppInstalled(String pkgName) {
        try {
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.getPackageManager().getApplicationInfo(pkgName, 0);
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    /**
     * Nothing is answered when there is no activity. "pkgUrl" is the fallback for an empty
     * "schemeUrl", and a failed launch is reported as param error, not app error.
     */
    @JsApiMethod
    public void launch3rdApp(JSONObject params, JsCallback callback) {
        if (this.getActivity() != null) {
            String pkg = null;
            String schemeUrl = null;
            if (params != null) {
                pkg = params.optString("pkgName");
                schemeUrl = params.optString("schemeUrl");
                if (TextUtils.isEmpty(schemeUrl)) {
                    schemeUrl = params.optString("pkgUrl");
                }
            }

            if (!TextUtils.isEmpty(pkg) || !TextUtils.isEmpty(schemeUrl)) {
                if (launchOtherApp(pkg, schemeUrl)) {
                    this.callbackSuccessToH5(callback);
                } else {
                    this.callbackParamError(callback);
                }

            } else {
                this.callbackParamError(callback);
            }
        }
    }

    @JsApiMethod
    public void getNetworkState(JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            JSONObject state = new JSONObject();
            // The network type value from TVKVcSystemInfo is passed through unchanged under
            // "state".
            state.put("state", TVKVcSystemInfo.getNetWorkType(QQLiveKidApplication.getAppContext()));
            this.callbackToH5(callback, 0, "", state.toString());
        } catch (JSONException e) {
            this.callbackAppErro(callback);
            e.printStackTrace();
        }

    }

    /**
     * The activity's login mode selects which VIP info is read. The result is that reply's
     * jsonData text, or "{}" when no one is logged in or any level of the reply is missing.
     */
    @JsApiMethod
    public void getPayVip(JsCallback callback) {
        if (callback == null) {
            return;
        }

        GetVipInfoReply vipInfo = null;
        if (LoginManager.getInstance().isLogined()) {
            vipInfo = LoginManager.getInstance().getCurrentVIPUserInfo(BaseActivity.getLoginMode(this.getActivity()));
        }

        String result = "{}";
        if (vipInfo != null && vipInfo.penguinUserInfo != null && vipInfo.penguinUserInfo.userInfo != null && vipInfo.penguinUserInfo.userInfo.jsonData != null) {
            result = vipInfo.penguinUserInfo.userInfo.jsonData;
        }

        this.callbackToH5(callback, 0, "", result);
    }

    /**
     * Applies only to the WebView returned by getMttWebView. Without it the answer is code 1 with
     * "not x5 webview". "forceSameLayer" defaults to false when absent.
     */
    @JsApiMethod
    public void setForceSameLayer(JSONObject params, JsCallback callback) {
        if (params == null) {
            this.callbackParamError(callback);
        } else if (this.getMttWebView() == null) {
            this.callbackToH5(callback, 1, "not x5 webview", "{}");
        } else {
            boolean forceSameLayer = params.optBoolean("forceSameLayer", false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("forceSameLayer", forceSameLayer);
            // Example: setX5VideoParams returns true, result is 1, and 1 ^ 1 = 0 is sent.
            int result = WebUtils.setX5VideoParams(this.getMttWebView(), bundle) ? 1 : 0;
            LogService.i("X5Test", "h5 call JSApi setForceSameLayer forceSameLayer=" + forceSameLayer);
            // error code 0 when the params were applied, 1 otherwise
            this.callbackToH5(callback, result ^ 1, "", "{}");
        }
    }

    /**
     * After VIP info is fetched, the page's reinit function is called with "getPayVip", subject to
     * reinitH5's top-activity check.
     */
    public void onGetUserVIPInfoFinish(int loginType, int nRet) {
        this.reinitH5("getPayVip");
    }

    /**
     * Same as the VIP case, with "getTicketNum".
     */
    public void onGetTickTotalFinish(int nRet) {
        this.reinitH5("getTicketNum");
    }

    /**
     * Every login result syncs cookies and triggers reinit. A parked "login" callback means the
     * result answers this page's own request; otherwise the result is only broadcast as an event.
     */
    public void onLoginFinish(boolean bMainAccount, int type, int errorCode, String msg, LoginSource loginSource) {
        WebUtils.synCookies(this.getActivity());
        if (this.mCallbackMap.containsKey("login")) {
            this.onLoginFinishInCurrentScene(bMainAccount, type, errorCode, msg);
        } else {
            this.onLoginFinishOutside(bMainAccount, type, errorCode, msg);
        }

        this.reinitH5();
    }

    /**
     * A non-main result is ignored while loginTV's main-account requirement is set, and the
     * callback stays parked. Type 1 answers with the wx profile and type 2 with the qq profile.
     * Other types leave the callback parked and publish nothing.
     */
    private void onLoginFinishInCurrentScene(boolean bMainAccount, int type, int errorCode, String msg) {
        if (!this.mIsLoginNeedMainAccount || bMainAccount) {
            if (type == 1) {
                JsCallback callback = this.getAndRemoveCallBack("login");
                if (callback != null) {
                    this.callbackToH5(callback, errorCode, msg, this.getWXUserInfo().toString());
                }

                this.publishLoginFinishMessageForWX(errorCode, msg, bMainAccount);
            } else if (type == 2) {
                JsCallback callback = this.getAndRemoveCallBack("login");
                if (callback != null) {
                    this.callbackToH5(callback, errorCode, msg, this.getQQUserInfo().toString());
                }

                this.publishLoginFinishMessageForQQ(errorCode, msg, bMainAccount);
            }

        }
    }

    /**
     * Returns null when nothing is parked under the key; callers pass that null on to the callback
     * helpers.
     */
    protected JsCallback getAndRemoveCallBack(String key) {
        JsCallback callback = this.mCallbackMap.get(key);
        if (callback != null) {
            this.mCallbackMap.remove(key);
        }

        return callback;
    }

    /**
     * Publishes the same event as the in-scene path, with no callback to answer.
     */
    private void onLoginFinishOutside(boolean bMainAccount, int type, int errorCode, String msg) {
        if (type == 1) {
            this.publishLoginFinishMessageForWX(errorCode, msg, bMainAccount);
        } else if (type == 2) {
            this.publishLoginFinishMessageForQQ(errorCode, msg, bMainAccount);
        }

    }

    /**
     * userInfo is stored as the profile's JSON text, so in this event it appears as a quoted
     * string rather than a nested object.
     */
    private void publishLoginFinishMessageForQQ(int errorCode, String msg, boolean bMainAccount) {
        try {
            JSONObject resultJSON = new JSONObject();
            resultJSON.put("isMainAccount", bMainAccount);
            resultJSON.put("type", "qq");
            resultJSON.put("userInfo", this.getQQUserInfo().toString());
            H5Message message = new H5Message("event", "onActionLoginFinish", String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errorCode, msg, resultJSON.toString()));
            this.publishMessageToH5(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirror of the qq version with type "wx" and the wx profile.
     */
    private void publishLoginFinishMessageForWX(int errorCode, String msg, boolean bMainAccount) {
        try {
            JSONObject resultJSON = new JSONObject();
            resultJSON.put("isMainAccount", bMainAccount);
            resultJSON.put("type", "wx");
            resultJSON.put("userInfo", this.getWXUserInfo().toString());
            H5Message message = new H5Message("event", "onActionLoginFinish", String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errorCode, msg, resultJSON.toString()));
            this.publishMessageToH5(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a bridge whose activity is the top activity makes the call, so background pages do not
     * get reinit; H5Activity pages are excluded by type.
     */
    public void reinitH5() {
        Activity activity = this.getActivity();
        Activity topActivity = ActivityListManager.getTopActivity();
        if (topActivity == activity && !(activity instanceof H5Activity)) {
            this.callJSFunction("reinit");
        }

    }

    /**
     * Variant that passes the event name as the reinit argument, under the same top-activity rule.
     */
    public void reinitH5(String loginOrLogout) {
        Activity activity = this.getActivity();
        Activity topActivity = ActivityListManager.getTopActivity();
        if (topActivity == activity && !(activity instanceof H5Activity)) {
            this.callJSFunction("reinit", loginOrLogout);
        }

    }

    /**
     * In normal mode, the parked "login" callback gets code 2 with "login canceled", and an
     * onActionLoginFinish event with errCode 2 carries the kind: type 1 is "wx", 2 is "qq" and
     * anything else is "tv". In check mode, only a main-account cancel is reported, as checkResult
     * 1, which also ends check mode.
     */
    public void onLoginCancel(boolean bMainAccount, int type) {
        if (this.mIsAccountCheck) {
            if (bMainAccount) {
                this.onCheckLoginStateResponse(1);
            }
        } else {
            JsCallback callback = this.getAndRemoveCallBack("login");
            // The callback may be null when nothing was parked; it is still passed to
            // callbackToH5.
            this.callbackToH5(callback, 2, "", "\"login canceled\"");
            String typeStr = "tv";
            if (type == 1) {
                typeStr = "wx";
            } else if (type == 2) {
                typeStr = "qq";
            }

            H5Message message = new H5Message("event", "onActionLoginFinish", String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 2, "", "{\"type\":\"" + typeStr + "\"}"));
            this.publishMessageToH5(message);
        }

    }

    /**
     * Callable by pages and also used internally. It publishes the check result as an event and
     * leaves check mode for any non-zero result, while 0 keeps check mode on.
     */
    @JsApiMethod
    public void onCheckLoginStateResponse(int checkResult) {
        String ret = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", "{\"checkResult\":" + checkResult + "}");
        H5Message h5Message = new H5Message("event", "onCheckLoginStateResponse", ret);
        this.publishMessageToH5(h5Message);
        if (checkResult != 0) {
            this.mIsAccountCheck = false;
        }

    }

    /**
     * Outside check mode, answers the parked "logout" callback, or a parked "login" callback when
     * no logout is pending, with code 99, and publishes onActionLogoutFinish. Reinit runs in both
     * modes.
     */
    public void onLogoutFinish(boolean bMainAccount, int type, int errorCode) {
        if (!this.mIsAccountCheck) {
            JsCallback callback = this.getAndRemoveCallBack(LOG_OUT);
            if (callback == null) {
                callback = this.getAndRemoveCallBack("login");
            }
            String typeStr = "tv";
            if (type == 1) {
                typeStr = "wx";
            } else if (type == 2) {
                typeStr = "qq";
            }

            // Example: a main-account logout of type 2 sends {"isMainAccount":true,"type":"qq"}
            // with code 99.
            this.callbackToH5(callback, 99, "", "{\"isMainAccount\":" + bMainAccount + ",\"type\":" + "\"" + typeStr + "\"}");
            H5Message h5Message = new H5Message("event", "onActionLogoutFinish", String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 99, "", "{\"isMainAccount\":" + bMainAccount + ",\"type\":" + "\"" + typeStr + "\"}"));
            this.publishMessageToH5(h5Message);
            WebUtils.synCookies(this.getActivity());
        }

        this.reinitH5();
    }

    /**
     * Cookies are synced only for error code 0, but the page is reloaded in every case. No page
     * request is pending, so refreshPage gets a null callback.
     */
    public void onRefreshTokenFinish(boolean bSuc, int type, int errorCode) {
        if (errorCode == 0) {
            WebUtils.synCookies(this.getActivity());
        }

        this.refreshPage((JsCallback)null);
    }

    /**
     * The reply is sent right after finish() is requested; finish() does not tear the activity
     * down synchronously.
     */
    @JsApiMethod
    public void close(JsCallback callback) {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
            this.callbackSuccessToH5(callback);
        } else {
            this.callbackAppErro(callback);
        }

    }

    @JsApiMethod
    public void openUrl(JSONObject params, JsCallback callback) {
        Activity activity = this.getActivity();
        if (activity == null) {
            this.callbackAppErro(callback);
        } else {
            String url = null;
            if (params != null && params.has("url")) {
                url = params.optString("url");
            }

            if (!TextUtils.isEmpty(url)) {
                if (this.getVipMode() == 1) {
                    int from = 6;
                    if (activity instanceof VipPayActivity2) {
                        from = ((VipPayActivity2)activity).getFrom();
                    } else if (activity instanceof H5BaseActivity) {
                        H5BaseActivity baseActivity = (H5BaseActivity)activity;
                        if (baseActivity.from != -1) {
                            from = baseActivity.from;
                        }
                    }

                    url = AidUtil.getUrlWithAid(from, url);
                }

                if (url.startsWith("qqlivekid://")) {
                    ActionManager.doAction(url, activity);
                } else {
                    this.doOpenUrl("txvideo://v.qq.com/Html5Activity?url=" + UriUtils.encode(url));
                }

                this.closeCurrentActivity(params, activity);
            } else {
                this.callbackParamError(callback);
            }
        }

    }

    /**
     * H5BaseActivity's field wins, then VipPayActivity2's getter, and 0 for any other host.
     */
    private int getVipMode() {
        Activity activity = this.getActivity();
        return activity instanceof H5BaseActivity ? ((H5BaseActivity)activity).vipMode : (activity instanceof VipPayActivity2 ? ((VipPayActivity2)activity).getVIPMode() : 0);
    }

    /**
     * Appends the host page's orientation, title and modes to the action url so the opened page
     * receives them. Only H5BaseActivity and VipPayActivity2 hosts contribute values; other hosts
     * send the defaults of modes 0 and from -1. The title goes under both "title" and "t".
     */
    private void doOpenUrl(String url) {
        String orientation = null;
        String title = null;
        int loginMode = 0;
        int xqeDataMode = 0;
        int from = -1;
        Activity mContext = this.getActivity();
        int vipMode = this.getVipMode();
        String jumpSource = null;
        if (mContext != null) {
            // Precondition: a non-null host must be a BaseActivity, or this cast throws
            // ClassCastException.
            jumpSource = ((BaseActivity)mContext).getJumpSource();
        }

        if (mContext instanceof H5BaseActivity) {
            H5BaseActivity baseActivity = (H5BaseActivity)mContext;
            xqeDataMode = baseActivity.getXqeDataMode();
            loginMode = baseActivity.loginMode;
            orientation = baseActivity.getOrientation();
            title = baseActivity.getPageTitle();
        } else if (mContext instanceof VipPayActivity2) {
            VipPayActivity2 activity = (VipPayActivity2)mContext;
            xqeDataMode = activity.getXqeDataMode();
            loginMode = activity.getLoginMode();
            from = activity.getFrom();
            // For VipPayActivity2, orientation is fixed to "horizontal" and the title to "", so
            // "&title=&t=" is still appended.
            orientation = "horizontal";
            title = "";
        }

        if (orientation != null) {
            url = url + "&orientation=" + orientation;
        }

        if (title != null) {
            url = url + "&title=" + title;
            url = url + "&t=" + title;
        }

        url = url + "&ui=web";
        JSONObject extJson = new JSONObject();

        try {
            extJson.put("xqe_data_mode", xqeDataMode);
            extJson.put("login_mode", loginMode);
            extJson.put("vip_mode", vipMode);
            extJson.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example ext for a host of neither known type:
        // {"xqe_data_mode":0,"login_mode":0,"vip_mode":0,"from":-1}. A null jumpSource is appended
        // as the text "null".
        url = url + "&ext=" + extJson.toString();
        url = url + "&jump_source=" + jumpSource;
        if (mContext != null) {
            ActionManager.doAction(url, mContext);
        }

    }

    /**
     * Prefers the system WebView, then the one from getMttWebView, and backs the activity out when
     * neither can go back. If a WebView reports about:blank right after goBack, the activity is
     * backed out as well.
     */
    @JsApiMethod
    public void goBack(JsCallback callback) {
        WebView sysWebView = this.getSysWebView();
        com.tencent.smtt.sdk.WebView mttWebView = this.getMttWebView();
        if (sysWebView != null && sysWebView.canGoBack()) {
            sysWebView.goBack();
            if ("about:blank".equals(sysWebView.getUrl()) && this.getActivity() != null) {
                this.getActivity().onBackPressed();
            }
        } else if (mttWebView != null && mttWebView.canGoBack()) {
            mttWebView.goBack();
            if ("about:blank".equals(mttWebView.getUrl()) && this.getActivity() != null) {
                this.getActivity().onBackPressed();
            }
        } else if (this.getActivity() != null) {
            this.getActivity().onBackPressed();
        }

        this.callbackSuccessToH5(callback);
    }

    /**
     * When the host does not handle the request, the WebView is removed from its parent and
     * destroyed, and a CNYActivity host is also finished. Any failure, such as a WebView with no
     * parent, answers app error.
     */
    @JsApiMethod
    public void closeH5(JsCallback callback) {
        if (this.mWebViewOperationInterface == null || !this.mWebViewOperationInterface.closeH5InJsapi()) {
            try {
                WebView sysWebView = this.getSysWebView();
                com.tencent.smtt.sdk.WebView mttWebView = this.getMttWebView();
                if (sysWebView != null) {
                    ((ViewGroup)sysWebView.getParent()).removeView(sysWebView);
                    sysWebView.removeAllViews();
                    sysWebView.destroy();
                } else if (mttWebView != null) {
                    ((ViewGroup)mttWebView.getParent()).removeView(mttWebView);
                    mttWebView.removeAllViews();
                    mttWebView.destroy();
                }

                Activity activity = this.getActivity();
                if (activity instanceof CNYActivity) {
                    activity.finish();
                }
            } catch (Exception e) {
                this.callbackAppErro(callback);
                return;
            }

            this.callbackSuccessToH5(callback);
        } else {
            this.callbackSuccessToH5(callback);
        }
    }

    /**
     * The host hook gets the first chance. Otherwise the system WebView, or else the one from
     * getMttWebView, has its visibility set directly, and success is reported even when neither
     * exists.
     */
    @JsApiMethod
    public void showH5(JsCallback callback) {
        if (this.mWebViewOperationInterface != null && this.mWebViewOperationInterface.showH5InJsapi()) {
            this.callbackSuccessToH5(callback);
        } else {
            WebView sysWebView = this.getSysWebView();
            com.tencent.smtt.sdk.WebView mttWebView = this.getMttWebView();
            if (sysWebView != null) {
                sysWebView.setVisibility(0);
            } else if (mttWebView != null) {
                mttWebView.setVisibility(0);
            }

            this.callbackSuccessToH5(callback);
        }
    }

    /**
     * Mirror of showH5 using visibility value 8; success is reported even when no WebView exists.
     */
    @JsApiMethod
    public void hideH5(JsCallback callback) {
        if (this.mWebViewOperationInterface != null && this.mWebViewOperationInterface.hideH5InJsapi()) {
            this.callbackSuccessToH5(callback);
        } else {
            WebView sysWebView = this.getSysWebView();
            com.tencent.smtt.sdk.WebView mttWebView = this.getMttWebView();
            if (sysWebView != null) {
                sysWebView.setVisibility(8);
            } else if (mttWebView != null) {
                mttWebView.setVisibility(8);
            }

            this.callbackSuccessToH5(callback);
        }
    }

    /**
     * Only the presence of "content" is checked, so a present but empty value still puts an empty
     * string on the clipboard.
     */
    @JsApiMethod
    public void copyToClipBoard(JSONObject params, JsCallback callback) {
        if (params != null && params.has("content")) {
            String content = params.optString("content");
            AppUtils.setClipTxt(content);
            this.callbackSuccessToH5(callback);
        } else {
            this.callbackParamError(callback);
        }

    }

    @JsApiMethod
    public void setViewStyle(JSONObject params, JsCallback callback) {
    }

    /**
     * Loads the storage file, sets each top-level key whose value is non-null, and writes the file
     * back. Success requires both file steps. optString stores values of other types as their text
     * form.
     */
    @JsApiMethod
    public void setNativeStorage(JSONObject params, JsCallback callback) {
        if (params != null) {
            boolean error = false;
            Iterator keyIter = params.keys();
            H5LocalStorageManager manager = H5LocalStorageManager.getInstance();
            if (manager.readCacheFromFile()) {
                // A JSONException from the manager stops the loop. Keys already set stay in the
                // loaded cache, but the file is not written.
                while(keyIter.hasNext() && !error) {
                    String key = keyIter.next().toString();

                    try {
                        String value = params.optString(key, (String)null);
                        if (value != null) {
                            manager.set(key, value);
                        }
                    } catch (JSONException e) {
                        error = true;
                    }
                }

                if (error) {
                    this.callbackAppErro(callback);
                } else if (manager.writeCacheToFile()) {
                    this.callbackSuccessToH5(callback);
                } else {
                    this.callbackAppErro(callback);
                }

            } else {
                this.callbackAppErro(callback);
            }
        } else {
            this.callbackParamError(callback);
        }
    }

    /**
     * "key" must be an array. Keys with no stored value are left out, e.g. keys ["a","b"] with
     * only "a" stored give {"a":"..."}.
     */
    @JsApiMethod
    public void getNativeStorage(JSONObject params, JsCallback callback) {
        if (params != null && params.has("key")) {
            JSONObject keyValues = new JSONObject();
            JSONArray keys = params.optJSONArray("key");
            H5LocalStorageManager manager = H5LocalStorageManager.getInstance();
            // A "key" that is present but not an array, or a failed file load, gives app error
            // rather than param error.
            if (manager.readCacheFromFile() && keys != null) {
                for(int i = 0; i < keys.length(); ++i) {
                    try {
                        String key = keys.getString(i);
                        String value = manager.find(key);
                        if (value != null) {
                            keyValues.put(key, value);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                this.callbackToH5(callback, keyValues.toString());
            } else {
                this.callbackAppErro(callback);
            }
        } else {
            this.callbackParamError(callback);
        }
    }

    /**
     * Null params return without any reply.
     */
    @JsApiMethod
    public void writeLog(JSONObject params, JsCallback callback) {
        if (params == null) {
            return;
        }

        String content = params.optString("content");
        if (!TextUtils.isEmpty(content)) {
            LogService.i("H5WebView", content);
            this.callbackSuccessToH5(callback);
        } else {
            this.callbackParamError(callback);
        }

    }

    /**
     * Swaps this bridge's listener for the temporary one before starting login, so the bridge's
     * normal login handling (callbacks, events, reinit) does not run for the switch. The immediate
     * success only means the flow started; the outcome arrives later as the
     * onSwitchLoginStateResponse event. "userType" is matched case-sensitively.
     */
    @JsApiMethod
    public void switchLoginState(JSONObject params, JsCallback callback) {
        String type = null;
        if (params != null) {
            type = params.optString("userType");
        }

        Activity activity = this.getActivity();
        int orientation = BaseActivity.getScreenOrientation(activity);
        if ("qq".equals(type)) {
            LoginManager.getInstance().register(this.mSwitchLoginStateListener);
            LoginManager.getInstance().unregister(this);
            LoginUtils.doQQLogin(LoginSource.H5, orientation);
            this.callbackSuccessToH5(callback);
        } else if ("wx".equals(type)) {
            LoginManager.getInstance().register(this.mSwitchLoginStateListener);
            LoginManager.getInstance().unregister(this);
            LoginUtils.doWXLogin(LoginSource.H5, orientation);
            this.callbackSuccessToH5(callback);
        } else {
            this.callbackParamError(callback);
        }

    }

    /**
     * Cookies are synced only on success. The event carries errCode 0 with switchResult true or
     * false.
     */
    private void onSwitchLoginStateResponse(boolean isSuccess) {
        if (isSuccess) {
            WebUtils.synCookies(this.getActivity());
        }

        String result = "{\"switchResult\":" + isSuccess + "}";
        result = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", result);
        H5Message h5Message = new H5Message("event", "onSwitchLoginStateResponse", result);
        this.publishMessageToH5(h5Message);
    }

    /**
     * Success is answered once the refresh is requested, before any result arrives.
     */
    @JsApiMethod
    public void refreshVipInfo(JsCallback callback) {
        LoginManager.getInstance().refreshVipUserInfo();
        this.callbackSuccessToH5(callback);
    }

    /**
     * Pauses listening-mode playback when it is playing and marks it as paused by this path, so
     * videoPlaybackEnd resumes it only when that mark is set.
     */
    @JsApiMethod
    public void videoPlaybackStart(JsCallback callback) {
        if (MediaPlayerProxy.getInstance().isListeningMode() && MediaPlayerProxy.getInstance().isPlaying()) {
            MediaPlayerProxy.getInstance().pausePlayer();
            MediaPlayerProxy.getInstance().setPauseListeningMode(true);
        }

        this.callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void videoPlaybackEnd(JsCallback callback) {
        if (MediaPlayerProxy.getInstance().isListeningMode() && MediaPlayerProxy.getInstance().isPauseListeningMode()) {
            MediaPlayerProxy.getInstance().resumePlayer();
        }

        this.callbackSuccessToH5(callback);
    }

    public void setOnWebInterfaceListener(OnWebInterfaceListenerForOutweb listener) {
        this.mOnWebInterfaceListener = listener;
    }

    /**
     * Booleans default to false when absent. The new info replaces the previous one and is pushed
     * to the host listener. Null params still get success and leave the old info in place.
     */
    @JsApiMethod
    public void setMoreInfo(JSONObject params, JsCallback callback) {
        if (params != null) {
            this.mMoreInfo = new MoreInfo();
            this.mMoreInfo.setHasRefresh(params.optBoolean("hasRefresh"));
            this.mMoreInfo.setHasShare(params.optBoolean("hasShare"));
            this.parseAction(params, this.mMoreInfo);
            this.parseShare(params, this.mMoreInfo);
            this.mMoreInfo.setShareImageOnly(params.optBoolean("isShareImageOnly"));
            if (this.mOnWebInterfaceListener != null) {
                this.mOnWebInterfaceListener.setShareInfo(this.mMoreInfo);
            }
        }

        this.callbackSuccessToH5(callback);
    }

    /**
     * Absent strings become "" through optString. picList entries that are not objects are
     * skipped; for example, [{"imgUrl":"u"},5] gives one SharePicInfo with an empty thumbUrl.
     */
    private void parseShare(JSONObject params, MoreInfo moreInfo) {
        JSONObject shareInfo = params.optJSONObject("shareInfo");
        if (shareInfo != null) {
            ShareInfo curShareInfo = new ShareInfo();
            curShareInfo.setTitle(shareInfo.optString("title"));
            curShareInfo.setContent(shareInfo.optString("content"));
            curShareInfo.setContentTail(shareInfo.optString("contentTail"));
            curShareInfo.setSubTitle(shareInfo.optString("subTitle"));
            curShareInfo.setSingleTitle(shareInfo.optString("singleTitle"));
            curShareInfo.setImageUrl(shareInfo.optString("imageUrl"));
            curShareInfo.setUrl(shareInfo.optString("url"));
            curShareInfo.setStyle(shareInfo.optString("style"));
            curShareInfo.setImgBase64Str(shareInfo.optString("imgbase64String"));
            JSONArray picArray = shareInfo.optJSONArray("picList");
            if (picArray != null) {
                ArrayList<SharePicInfo> picList = new ArrayList();

                for(int i = 0; i < picArray.length(); ++i) {
                    JSONObject object = picArray.optJSONObject(i);
                    if (object != null) {
                        SharePicInfo picInfo = new SharePicInfo();
                        String imgUrl = object.optString("imgUrl");
                        String thumbUrl = object.optString("thumbUrl");
                        picInfo.setImgUrl(imgUrl);
                        picInfo.setThumbUrl(thumbUrl);
                        picList.add(picInfo);
                    }
                }

                curShareInfo.setPicList(picList);
            }

            moreInfo.setShareInfo(curShareInfo);
        }

    }

    /**
     * Without "actionInfo", this call sets no action info on the new MoreInfo.
     */
    private void parseAction(JSONObject params, MoreInfo moreInfo) {
        JSONObject actionInfo = params.optJSONObject("actionInfo");
        if (actionInfo != null) {
            ActionInfo curActionInfo = new ActionInfo();
            curActionInfo.setColor(actionInfo.optString("color"));
            curActionInfo.setFont(actionInfo.optString("font"));
            curActionInfo.setJump(actionInfo.optString("jump"));
            curActionInfo.setTitle(actionInfo.optString("title"));
            moreInfo.setActionInfo(curActionInfo);
        }

    }

    /**
     * Publishes onToolsDialogShow, parks the callback under "share" and asks the host listener to
     * share. Whichever outcome the host reports answers the callback through callbackShare. A
     * cancel is reported with code 0 and the message "share canceled".
     */
    @JsApiMethod
    public void openToolsDialog(JsCallback callback) {
        H5Message h5Message = new H5Message("event", "onToolsDialogShow", "{}");
        this.publishMessageToH5(h5Message);
        if (callback != null) {
            this.mCallbackMap.put("share", callback);
        }
        if (this.mOnWebInterfaceListener != null) {
            this.mOnWebInterfaceListener.shareTo(new IShareCallback() {
                public void onShareSuccess(String typeStr) {
                    InteractJSApi.this.callbackShare(typeStr, 0, "share success");
                }

                public void onShareFailed(String typeStr, int errorCode) {
                    InteractJSApi.this.callbackShare(typeStr, errorCode, "share failed");
                }

                public void onShareCanceled(String typeStr) {
                    InteractJSApi.this.callbackShare(typeStr, 0, "share canceled");
                }
            });
        }

    }

    /**
     * Answers the parked share callback, or passes null when none is parked. Only when the page
     * registered an onShareFinish listener is the same result also published as an event.
     */
    protected void callbackShare(String typeStr, int errorCode, String msg) {
        JsCallback callback = this.getAndRemoveCallBack("share");
        String result = "{\"type\":\"" + typeStr + "\"}";
        this.callbackToH5(callback, errorCode, msg, result);
        if (this.isExistListener("onShareFinish")) {
            H5Message h5Message = new H5Message("event", "onShareFinish", String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errorCode, msg, result));
            this.publishMessageToH5(h5Message);
        }

    }

    /**
     * An http url is checked by its last-dot suffix and downloaded on an IO thread. Otherwise a
     * base64 string is written to a file on an IO thread. Both paths hand the file name to
     * doSave2DCIM, and the reply comes later.
     */
    @JsApiMethod
    public void saveImage(JSONObject params, JsCallback callback) {
        if (params == null) {
            this.callbackParamError(callback);
        } else {
            final String url = params.optString("url");
            final String imgbase64String = params.optString("imgbase64String");
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(imgbase64String)) {
                this.callbackParamError(callback);
            } else if (AppUtils.isHttpUrl(url)) {
                int index = url.lastIndexOf(".");
                if (index < 0 || !this.isSupportedUploadFileType(url.substring(index))) {
                    this.callbackToH5(callback, 1, "no supported file", "{}");
                    return;
                }

                ThreadManager.getInstance().execIo(new Runnable() {
                    public void run() {
                        String fileName = FileUtils.downloadImage(url);
                        InteractJSApi.this.doSave2DCIM(fileName, callback);
                    }
                });
            } else if (!TextUtils.isEmpty(imgbase64String)) {
                ThreadManager.getInstance().execIo(new Runnable() {
                    public void run() {
                        String fileName = ExternalStorageUtil.saveH5SharePic(imgbase64String);
                        InteractJSApi.this.doSave2DCIM(fileName, callback);
                    }
                });
            } else {
                // Reached when url is non-empty but not http and no base64 string is given;
                // answered with code 2.
                this.callbackToH5(callback, 2, "no supported file", "{}");
            }

        }
    }

    /**
     * Moves from the IO thread back to mHandler's thread before the permission check. A null or
     * empty file name gives app error.
     */
    private void doSave2DCIM(final String fileName, final JsCallback callback) {
        this.mHandler.post(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(fileName)) {
                    InteractJSApi.this.save2DCIM(fileName, callback);
                } else {
                    InteractJSApi.this.callbackAppErro(callback);
                }

            }
        });
    }

    /**
     * Saves directly when storage permission is already held; otherwise it requests
     * WRITE_EXTERNAL_STORAGE. A denial, or onRequestPermissionEverDeny, answers app error, while
     * the cancel and confirm hooks do nothing.
     */
    private void save2DCIM(final String fileName, final JsCallback callback) {
        if (PermissionManager.getInstance().checkExternalStoragePermission()) {
            this.realSaveToDCIM(fileName, callback);
        } else {
            PermissionManager.getInstance().requestPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", new PermissionManager.OnRequestPermissionResultListener() {
                public void onRequestPermissionResult(String permission, boolean isGranted, boolean isRequest) {
                    if (isGranted) {
                        InteractJSApi.this.realSaveToDCIM(fileName, callback);
                    } else {
                        InteractJSApi.this.callbackAppErro(callback);
                    }

                }

                public void onRequestPermissionEverDeny(String permission) {
                    InteractJSApi.this.callbackAppErro(callback);
                }

                public void onCancel() {
                }

                public void onConfirm() {
                }
            });
        }

    }

    /**
     * Runs the gallery copy in a task posted through the application. The reply is
     * {"filePath":name}, or app error when the name is empty or the copy throws.
     */
    private void realSaveToDCIM(final String fileName, final JsCallback callback) {
        QQLiveKidApplication.post(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(fileName)) {
                    try {
                        FileUtils.save2DCIM(InteractJSApi.this.getActivity(), fileName);
                        InteractJSApi.this.callbackToH5(callback, 0, "", "{\"filePath\":" + "\"" + fileName + "\"" + "}");
                    } catch (Exception e) {
                        e.printStackTrace();
                        InteractJSApi.this.callbackAppErro(callback);
                    }
                } else {
                    InteractJSApi.this.callbackAppErro(callback);
                }

            }
        });
    }

    private boolean isSupportedUploadFileType(String suffix) {
        return ".png".equals(suffix) || ".jpg".equals(suffix) || ".gif".equals(suffix);
    }

    /**
     * Parks the callback under "share" and shares with label "weixin" and scene 0. Image-only
     * shares go through handleShareImageOnly. A non-empty "programName" hands the params to
     * WXShareManager.shareWXMiniProgram, which receives no share callback. Otherwise a link share
     * uses "content", or "subTitle" when that is empty, and the current page url when "url" is
     * empty.
     */
    @JsApiMethod
    public void shareWeixinUser(JSONObject params, JsCallback callback) {
        try {
            String imgbase64String = params.optString("imgbase64String");
            String imageUrl = params.optString("imageUrl");
            boolean isShareImageOnly = params.optBoolean("isShareImageOnly");
            IWXShareCallback wxCallback = this.getWxCallback("weixin");
            if (callback != null) {
                this.mCallbackMap.put("share", callback);
            }
            if (isShareImageOnly) {
                this.handleShareImageOnly(params, callback, imgbase64String, imageUrl, wxCallback, 0);
            } else {
                String programName = params.optString("programName");
                if (TextUtils.isEmpty(programName)) {
                    String title = params.optString("title");
                    String content = params.optString("content");
                    if (TextUtils.isEmpty(content)) {
                        content = params.optString("subTitle");
                    }

                    String url = params.optString("url");
                    if (TextUtils.isEmpty(url)) {
                        url = this.getUrl();
                    }

                    WXShareManager.getInstance().sendURL((Context)null, url, title, content, imageUrl, 0, wxCallback);
                } else {
                    WXShareManager.shareWXMiniProgram(params);
                }
            }
        } catch (Exception e) {
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    /**
     * Base64 data takes precedence over imageUrl. Data that cannot be decoded answers param error
     * at once and leaves the "share" entry parked. type is the share scene passed through: 0 from
     * shareWeixinUser and 1 from shareWeixinTimeline.
     */
    private void handleShareImageOnly(JSONObject params, JsCallback callback, String imgbase64String, String imageUrl, IWXShareCallback wxCallback, int type) {
        if (!TextUtils.isEmpty(imgbase64String)) {
            byte[] picData = ExternalStorageUtil.getImageData(imgbase64String);
            if (picData != null) {
                String title = params.optString("title");
                String content = params.optString("content");
                WXShareManager.getInstance().sendImageFromBytes(picData, (Context)null, title, content, type, wxCallback);
            } else {
                this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}");
            }
        } else {
            WXShareManager.getInstance().sendImageFromPath((Context)null, imageUrl, type, wxCallback);
        }

    }

    /**
     * Binds the label into the reply, so the page sees {"type":"weixin"} or {"type":"wxcircle"}; a
     * cancel again uses code 0.
     */
    private IWXShareCallback getWxCallback(final String type) {
        return new IWXShareCallback() {
            public void onShareSuccess() {
                InteractJSApi.this.callbackShare(type, 0, "share success");
            }

            public void onShareFailed(int errCode) {
                InteractJSApi.this.callbackShare(type, errCode, "share failed");
            }

            public void onShareCanceled() {
                InteractJSApi.this.callbackShare(type, 0, "share canceled");
            }
        };
    }

    /**
     * Same as shareWeixinUser but with scene 1 and label "wxcircle", and without the programName
     * branch or the "subTitle" fallback.
     */
    @JsApiMethod
    public void shareWeixinTimeline(JSONObject params, JsCallback callback) {
        try {
            String imgbase64String = params.optString("imgbase64String");
            String imageUrl = params.optString("imageUrl");
            boolean isShareImageOnly = params.optBoolean("isShareImageOnly");
            IWXShareCallback wxCallback = this.getWxCallback("wxcircle");
            if (callback != null) {
                this.mCallbackMap.put("share", callback);
            }
            if (isShareImageOnly) {
                this.handleShareImageOnly(params, callback, imgbase64String, imageUrl, wxCallback, 1);
            } else {
                String title = params.optString("title");
                String content = params.optString("content");
                String url = params.optString("url");
                if (TextUtils.isEmpty(url)) {
                    url = this.getUrl();
                }

                WXShareManager.getInstance().sendURL((Context)null, url, title, content, imageUrl, 1, wxCallback);
            }
        } catch (Exception e) {
            this.callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    /**
     * Relays a page-defined message through H5MessageHelper. messageType defaults to "event", and
     * messageParams is passed as its text form. Null params give app error.
     */
    @JsApiMethod
    public void publishMsgToAllWebView(JSONObject params, JsCallback callback) {
        LogService.d("InteractJSApi", "publishMsgToAllWebView " + params);
        if (params != null) {
            String messageType = params.optString("messageType", "event");
            String messageName = params.optString("messageName");
            String messageParams = params.optString("messageParams");
            H5Message message = new H5Message(messageType, messageName, messageParams);
            LogService.i("InteractJSApi", "publishMsgToAllWebView " + message);
            H5MessageHelper.publishH5Message(message);
            this.callbackSuccessToH5(callback);
        } else {
            this.callbackAppErro(callback);
        }

    }

    /**
     * Reloads the account model and does not answer the callback; unbindQiaoHuAccount below does
     * the same.
     */
    @JsApiMethod
    public void bindQiaoHuAccountSuccess(JSONObject params, JsCallback callback) {
        QiaohuAccountInfoModel.getInstance().loadData();
    }

    @JsApiMethod
    public void unbindQiaoHuAccount(JSONObject params, JsCallback callback) {
        QiaohuAccountInfoModel.getInstance().loadData();
    }
}
