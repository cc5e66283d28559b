/*
 * Bridges a WebView ad page to native services through JSON call descriptors. At construction,
 * every public method of the runtime class carrying AdBasicInterface is registered under a
 * signature built from its name and parameter types. A JavaScript stub listing those names is
 * generated and stored as an intercepted response. The page sends {method, types, args}
 * descriptors, and invokeJavascriptInterface rebuilds the signature, converts the arguments and
 * invokes the matching method reflectively. Results of native login, share, scan, permission and
 * recording work come back through the listener callbacks, which inject JavaScript that only
 * reaches the page once a web view is set and mraidReady is true.
 */
package com.tencent.qqlive.qadcore.js;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.tad.serverproxy.DsrServerProxy;
import com.tencent.qqlive.qadcore.tad.service.dsr.DsrManager;
import com.tencent.qqlive.qadcore.tad.service.dsr.IDsrStatusListener;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;
import com.tencent.qqlive.qadcore.utility.AdCoreSetting;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdWebViewHelper;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadcore.wechatcommon.AdWXCardItem;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponCallback;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponResp;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the service listener handed to AdCoreServiceHandler for login, share, scan and
 * permission results, and as the status listener of DsrManager for recording and recognition, so
 * both paths end in injected JavaScript callbacks.
 */
public class AdCoreJsBridge extends AdServiceListener implements IDsrStatusListener {
    /**
     * Arguments are page-side callback index, keep flag and the comma-prefixed parameter list. For
     * example, index 2 with params "a" and 3 gives MraidBridge.invokeJSCallback(2, 0 ,"a",3); the
     * 0 flag makes the page script delete queue entry 2 after calling it.
     */
    private static final String CALLBACK_JS_FORMAT = "%s.invokeJSCallback(%d, %d %s);";
    /**
     * Shape of every reply to a page call; the injected invokeAndroid script parses it and throws
     * unless code is 200.
     */
    private static final String RETURN_RESULT_FORMAT = "{\"code\": %d, \"result\": %s}";
    private static final String TAG = "AdCoreJsBridge";
    protected AdCoreServiceHandler adServiceHandler;
    private String micRecordCallback;
    private String micRecordFailedCallback;
    private String micVolumeCallback;
    protected Handler handler;
    private boolean isStopped;
    /**
     * Becomes the global JavaScript object name in getInjectScript and, with ".js" appended, the
     * intercepted script key from getImportKey.
     */
    private String injectedName;
    /**
     * Set by scanQRCode when the mode is "default"; handleScanFinish then opens the scanned
     * content natively instead of passing it to the page.
     */
    private boolean defaultScanAction = false;
    private String shareCallback = null;
    private String scanCallback = null;
    private String loginCallback = null;
    /**
     * Used only when shareCallback is null, so a string callback set by an earlier share call
     * takes precedence over this one.
     */
    private JSCallbackFun shareCallbackFun = null;
    public static final String FOLDER_RECORD = "h5_record";
    public static final String PATH_DIV = File.separator;
    private Vibrator vib;
    /**
     * Maps a signature such as "vibrate_[LN_N" (name plus one flag per parameter) to the method to
     * invoke, so overloads like endMic() and endMic(boolean) get separate entries.
     */
    private Map<String, Method> jsMap = new HashMap<String, Method>();
    /**
     * Maps a URL substring to a response body served by handleInterceptRequest; holds the bridge
     * script and, after some recordings, the audio data script.
     */
    private Map<String, String> interceptResonpses = new HashMap<>();
    protected boolean isSafe = false;
    protected String shareData = null;
    protected AdWebViewWrapper webViewWrapper;
    /**
     * Priority of the current share data; -1 lets any positive type from setShareData replace it.
     */
    protected int shareType = -1;
    /**
     * Last document.readyState reported by the page through updatePageState.
     */
    protected String lastPageState = "";

    // whether mraid in the page is ready
    protected boolean mraidReady = false;

    /**
     * Only methods with this annotation are registered by initDelegate and so callable from the
     * page.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    public @interface AdBasicInterface {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    public @interface AdJavascriptInterface {
    }

    /**
     * Marks methods that initJsMap registers only when the bridge is created with isSafe true.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    public @interface AdSafeInterface {
    }

    /**
     * Set from startMic's last argument; when true, recorded audio goes to DsrManager recognition
     * instead of being returned as Base64.
     */
    boolean needAudioReco = false;
    /**
     * Chosen by endMic(boolean); when true onRecordSuccess delivers audio through an intercepted
     * script load, otherwise through a direct injected call.
     */
    boolean useInjectReturn = false;

    /**
     * Host-side hooks the bridge delegates to; the constructor rejects a null instance, so the
     * bridge calls these without further null checks in most places.
     */
    public interface Handler {
        String getUserKey();

        String getParams();

        Activity getActivity();

        boolean handleIntentUri(String intenturi);

        void viewMore(String url);

        void setObjectViewable(int index, boolean isVisible);

        void notifyPageReady();

        void adRemoveRichAd();

        void callbackShareStatus(ShareAction action, ShareItem item);

        void updateLoginCookie(String ckey);

        void openCanvasAd(String param);

        void onGetWechatCoupon();
    }

    /**
     * Wraps the queue index the page script assigned to a function argument, so Java code can call
     * that JavaScript function later.
     */
    public class JSCallbackFun {
        private int callbackIndex;

        public JSCallbackFun(int index) {
            callbackIndex = index;
        }

        /**
         *
         * 通用js函数回调方法
         * @param paramsList js函数参数列表
         */
        public void applyJSCallBackFunction(Object... paramsList) {
            // Each parameter is prefixed with a comma, which is why the format string puts %s
            // right after the flag with no separator.
            StringBuilder callbackStrBuilder = new StringBuilder();
            for (Object param : paramsList) {
                callbackStrBuilder.append(",");
                if (param instanceof String) {
                    // Strings are quoted as JSON literals so quotes and backslashes survive; other
                    // values are written with String.valueOf, so a JSONObject appears as an object
                    // literal.
                    callbackStrBuilder.append(JSONObject.quote((String) param));
                } else {
                    callbackStrBuilder.append(String.valueOf(param));
                }
            }
            String callbackStr = String.format(CALLBACK_JS_FORMAT, "MraidBridge", callbackIndex, 0,
                    callbackStrBuilder.toString());
            QAdLog.d("JsCallBack", callbackStr);
            // Like every injection here, this is dropped unless mraidReady is true and a web view
            // is set.
            injectJavaScript(callbackStr);
        }

        public int getCallbackIndex() {
            return callbackIndex;
        }
    }

    /**
     * Builds the method registry and the bridge script at once; setWebView must be called
     * afterwards before any injected JavaScript can reach the page.
     */
    public AdCoreJsBridge(String injectKey, boolean isSafe,
                          final Handler handler, AdCoreServiceHandler adServiceHandler) {
        if (handler == null) {
            throw new IllegalArgumentException("handler null");
        }
        this.handler = handler;
        this.isSafe = isSafe;
        this.adServiceHandler = adServiceHandler;
        injectedName = injectKey;
        this.handler = handler;
        // Runs reflection over the runtime class, so public annotated methods declared in
        // subclasses are registered too.
        initDelegate();
    }

    /**
     * Refreshes the stored login cookie and uin from a login status JSON string; an empty argument
     * makes it re-read the status from adServiceHandler.
     */
    private void updateAccountInfo(String loginResultJson) {
        if (TextUtils.isEmpty(loginResultJson) && adServiceHandler != null) {
            loginResultJson = adServiceHandler.getLoginStatus();
        }
        if (TextUtils.isEmpty(loginResultJson)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(loginResultJson);
            // A missing or non-boolean isLogin throws here, and the catch below leaves the stored
            // cookie and uin untouched.
            boolean isLogin = obj.getBoolean("isLogin");
            String cookie = "";
            // When logged out the cookie is stored as an empty string, which clears any previous
            // cookie.
            if (isLogin && obj.getString("cookie") != null) {
                cookie = obj.getString("cookie");
            }

            AdCoreStore.getInstance().setLoginCookie(cookie);
            AdCoreUtils.handleLoginCookie(cookie);

            String uid = "";
            // The info field is treated as a JSON string that itself holds an object; only its uin
            // value is kept, defaulting to empty.
            if (obj.has("info")) {
                String infoJson = obj.getString("info");
                if (infoJson != null && !TextUtils.isEmpty(infoJson)) {
                    JSONObject info = new JSONObject(infoJson);
                    uid = info.optString("uin", "");
                }
            }
            AdCoreStore.getInstance().setUin(uid);
            // The host is given the cookie only for bridges created with isSafe true.
            if (isSafe) {
                handler.updateLoginCookie(cookie);
            }
        } catch (JSONException e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void removeRichAd() {
        handler.adRemoveRichAd();
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void checkWXAppInstallStatus(String callback) {
        // Reports '0' when the app is installed and supports the API, '1' when installed but
        // unsupported, '2' when not installed; nothing is sent when the callback name is empty.
        if (ProductFlavorHandler.isWeixinInstalled()) {
            if (ProductFlavorHandler.isWXAppSupportAPI()) {
                if (!TextUtils.isEmpty(callback)) {
                    injectJavaScript(callback + "('0')");
                }
            } else {
                if (!TextUtils.isEmpty(callback)) {
                    injectJavaScript(callback + "('1')");
                }
            }
        } else {
            if (!TextUtils.isEmpty(callback)) {
                injectJavaScript(callback + "('2')");
            }
        }
    }

    /**
     * Resets the share state so the next setShareData call of any positive type is accepted.
     */
    public void clear() {
        shareType = -1;
        shareData = null;
    }

    /**
     * Stops recording and vibration through stop, then deletes the recording folder under the
     * external storage path.
     */
    public void destory() {
        stop();
        AdCoreUtils.deleteFile(new File(AdCoreUtils.getExternalStoragePath()
                + FOLDER_RECORD + PATH_DIV));
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void endMic() {
        stopMicrophone(false);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void endMic(boolean returnToJS) {
        stopMicrophone(returnToJS);
    }

    public void fireApplicationBecomeActive() {
        injectJavaScript("try{window.main.backToApp();}catch(e){}");
    }

    public void fireApplicationResignActive() {
        injectJavaScript("try{window.main.leaveApp();}catch(e){}");
    }

    public void fireDestroyedEvent() {
        injectJavaScript("window.mraidview.fireEvent('destroyed');");
    }

    /**
     * Calls the page's login callback with 'failed' and broadcasts a loginStatusChange event with
     * isLogin false; does nothing for bridges created without isSafe.
     */
    protected void fireLoginFailed(String errMsg) {
        if (!isSafe) {
            return;
        }
        if (loginCallback != null) {
            injectJavaScript(loginCallback + "('failed')");
        }
        JSONObject loginInfoJSON = new JSONObject();
        try {
            loginInfoJSON.put("status", "failed");
            loginInfoJSON.put("errorMessage", errMsg);
            loginInfoJSON.put("isLogin", false);
        } catch (JSONException e) {
            QAdLog.e(TAG, e.getMessage());
        }
        // The JSON is still sent if a put failed, with whatever fields were already added.
        fireLoginStatusChanged(loginInfoJSON.toString());
    }

    /**
     * The payload is quoted as a JavaScript string, so listeners receive JSON text rather than an
     * object.
     */
    public void fireLoginStatusChanged(String loginInfoJson) {
        if (isSafe) {
            injectJavaScript("window.mraidview.fireEvent(\'loginStatusChange\'," + JSONObject.quote(loginInfoJson)
                    + ");");
        }
    }

    /**
     * loginType must be a valid LoginType ordinal; anything outside that range throws an
     * ArrayIndexOutOfBoundsException, which is not caught here.
     */
    protected void fireLoginSuccess(int loginType, String loginInfoJson) {
        if (!isSafe) {
            return;
        }
        if (loginCallback != null) {
            injectJavaScript(loginCallback + "('success')");
        }
        JSONObject loginInfoJSON = new JSONObject();
        try {
            loginInfoJSON.put("status", "success");
            loginInfoJSON.put("isLogin", true);
            loginInfoJSON.put("accountFrom", LoginType.values()[loginType].name());
            // info holds the login JSON as a string, matching how updateAccountInfo reads the info
            // field.
            loginInfoJSON.put("info", loginInfoJson);
        } catch (JSONException e) {
            QAdLog.e(TAG, e.getMessage());
        }
        fireLoginStatusChanged(loginInfoJSON.toString());
    }

    /**
     * The page script reacts to the setAppContext property by evaluating the value into the object
     * returned by getAppContext.
     */
    public void firePropertyEvent(String name, String valueJson) {
        injectJavaScript("window.mraidview.fireEvent(\'property\', {"
                + name + ":\'" + valueJson + "\'});");
    }

    public void fireReadyEvent() {
        injectJavaScript("window.mraidview.fireEvent(\'ready\');");
    }

    protected void fireScanCancel() {
        if (!TextUtils.isEmpty(scanCallback)) {
            injectJavaScript(scanCallback + "('scan cancel')");
        }
    }

    /**
     * The reason is prefixed with "scan failed:" and quoted, so the page gets one string argument.
     */
    protected void fireScanFailed(String reason) {
        if (!TextUtils.isEmpty(scanCallback)) {
            injectJavaScript(scanCallback + "(" + JSONObject.quote("scan failed:" + reason) + ")");
        }
    }

    protected void fireScanFinished(String result) {
        if (!TextUtils.isEmpty(scanCallback)) {
            // An empty result means the scan was already handled natively, so the page only learns
            // of success.
            if (TextUtils.isEmpty(result)) {
                injectJavaScript(scanCallback + "('success')");
            } else {
                injectJavaScript(scanCallback + "(" + JSONObject.quote(result) + ")");
            }
        }
    }

    /**
     * mContext must be an Activity; the cast below throws ClassCastException otherwise.
     */
    public void fireSetAppContext(Context mContext) {
        JSONObject json = new JSONObject();
        try {
            json.put("ip", AdCoreSystemUtil.getLocalIpAddress());
            PackageManager pm = mContext.getPackageManager();
            ApplicationInfo appI = mContext.getApplicationInfo();
            String appName = appI.loadLabel(pm).toString();
            json.put("appName", appName);
            try {
                // If the package lookup fails, the version and install time fields are left out
                // and the rest is still sent.
                PackageInfo pi = InstalledAppListMonitor.getPackageInfo(pm,
                        ((Activity) mContext).getApplication().getPackageName(), 0);
                json.put("appVersion", pi.versionName);
                json.put("buildVersion", pi.versionCode);
                json.put("installTime", pi.firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                QAdLog.e(TAG, e.getMessage());
            }
            json.put("TadChid", AdCoreSetting.getChid());
            json.put("device", "android");
            json.put("deviceVersion", Build.VERSION.RELEASE);
            json.put("androidVersion", Build.VERSION.SDK_INT);
            json.put("deviceInfo", AdCoreUtils.getDeviceInfo());
            json.put("domain", AdCoreSetting.CLIENT_DOMAIN);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Delivered as a property event, which the injected script stores for getAppContext.
        this.firePropertyEvent("setAppContext", json.toString());
    }

    /**
     * Must produce the same flags that invokeJavascriptInterface derives from the page's type
     * names. For example, setShareData(int, String) gives "setShareData_N_S" and vibrate(long[])
     * gives "vibrate_[LN".
     */
    private String genJavaMethodSign(Method method) {
        StringBuffer sign = new StringBuffer();
        sign.append(method.getName());
        Class<?>[] paramTypeArray = method.getParameterTypes();
        String typeFlag = null;

        // All four numeric primitives share "_N", so the exact Java type is resolved only after
        // lookup, inside invokeJavascriptInterface.
        for (Class<?> cls : paramTypeArray) {
            if (cls == String.class) {
                typeFlag = "_S";
            } else if (cls == String[].class) {
                typeFlag = "_[LS";
            } else if (cls == long[].class) {
                typeFlag = "_[LN";
            } else if (cls == int.class || cls == long.class || cls == float.class
                    || cls == double.class) {
                typeFlag = "_N";
            } else if (cls == boolean.class) {
                typeFlag = "_B";
            } else if (cls == JSONObject.class) {
                typeFlag = "_O";
            } else if (cls == JSCallbackFun.class) {
                typeFlag = "_F";
            } else {
                // No page type name maps to this flag in a way that matches a real parameter, so
                // methods with other parameter types cannot be called from the page.
                typeFlag = "_P"; // unsupported type
            }
            sign.append(typeFlag);
        }

        return sign.toString();
    }

    /**
     * Encodes a call result into RETURN_RESULT_FORMAT. For example, code 200 with result ok"go
     * gives {"code": 200, "result": "ok\"go"}.
     */
    private String getReturn(String jsonString, int code, Object result) {
        String resultString;
        // Void methods return null through reflection, so their replies carry result null.
        if (result == null) {
            resultString = "null";
        } else if (result instanceof String) {
            // Only double quotes are escaped, by inserting a backslash before each one.
            resultString = "\"" + ((String) result).replace("\"", "\\\"") + "\"";
        } else if (result instanceof Integer || result instanceof Long || result instanceof Boolean
                || result instanceof Float || result instanceof Double || result instanceof JSONObject) {
            resultString = String.valueOf(result);
        } else {
            QAdLog.e(TAG, "UnSupported return format");
            // Other return types are reported as undefined, although the code passed in is kept.
            resultString = "undefined";
        }
        String returnString = String.format(RETURN_RESULT_FORMAT, code, resultString);
        QAdLog.d(TAG, injectedName + " call json: " + jsonString + " result:" + returnString);
        return returnString;
    }

    /**
     * Intercepted-response key for the bridge script; any requested URL containing it gets that
     * script.
     */
    public String getImportKey() {
        return new StringBuilder().append(injectedName).append(".js").toString();
    }

    /**
     * @return JavaScript that initializes the bridge objects in the page.
     */
    public String getInjectScript() {

        // Built once in initDelegate after jsMap is filled, so the stub contains every registered
        // method name.
        StringBuilder jsBuffer = new StringBuilder();
        try {
            // An empty name aborts the build and the exception is logged, so the partial buffer so
            // far, possibly empty, is returned.
            if (TextUtils.isEmpty(injectedName)) {
                throw new Exception("injected name can not be null");
            }
            jsBuffer.append("(function(){");

            // The stub object is exposed under the injected name and also as its own extend
            // property.
            jsBuffer.append("var mraidstub = window.$NAME$ = {};$NAME$.extend = mraidstub;"
                    .replace("$NAME$", injectedName));
            jsBuffer.append("$NAME$.EVENTS = {READY: 'ready', LOGIN_STATUS_CHANGE : 'loginStatusChange'};"
                    .replace("$NAME$", injectedName));

            // Produces a chained assignment such as mraidstub.a = mraidstub.b = function(){}; so
            // every name becomes a placeholder function and overloads just repeat a name.
            Set<Entry<String, Method>> sets = jsMap.entrySet();
            for (Entry<String, Method> setItem : sets) {
                jsBuffer.append("mraidstub.").append(setItem.getValue().getName()).append(" = ");
            }
            jsBuffer.append("function(){};");

            // MraidBridge.queue holds page functions passed as arguments; invokeJSCallback takes
            // index and keep flag from the front of its arguments and deletes the entry when the
            // flag is falsy.
            jsBuffer.append("var MraidBridge=window.MraidBridge={queue:[],")
                    .append("invokeJSCallback:function(){var d=Array.prototype.slice")
                    .append(".call(arguments,0);var c=d.shift();var e=d.shift();")
                    .append("this.queue[c].apply(this,d);if(!e){delete this.queue[c]}}};");

            // invokeAndroid records a type name for each argument, using "array" for arrays, to
            // build the types list that invokeJavascriptInterface turns into a signature.
            jsBuffer.append("MraidBridge.invokeAndroid=function(){var f=Array.prototype.slice");
            jsBuffer.append(".call(arguments,0);var e=[];for(var h=1;h<f.length;h++){");
            jsBuffer.append("var c=f[h];var j=typeof c;");
            jsBuffer.append("if(j==\"object\"&&c instanceof Array){e[e.length]=\"array\";}");
            jsBuffer.append("else{e[e.length]=j;}");
            // Function arguments are stored in the queue and replaced by their index, which
            // invokeJavascriptInterface wraps as a JSCallbackFun for type "function".
            jsBuffer.append("if(j==\"function\"){var d=MraidBridge.queue.length;");
            jsBuffer.append("MraidBridge.queue[d]=c;f[h]=d}}");
            // The descriptor carries the method, types and args fields that
            // invokeJavascriptInterface reads.
            jsBuffer.append("var methodname = f.shift();var exp = JSON.stringify(({method: methodname,types: e,args: f}));");
            // The native reply to prompt is parsed synchronously as the {code, result} object from
            // getReturn.
            jsBuffer.append("var g=JSON.parse(prompt(exp));");
            jsBuffer.append("if(g.code!=200){throw\"MraidBridge call error, code:\"+g.code+");
            jsBuffer.append("\", message:\"+g.result}return g.result};");

            // Replaces each placeholder with a wrapper that prepends the method name, so page code
            // calls the stub methods like ordinary functions.
            jsBuffer.append("Object.getOwnPropertyNames(mraidstub).forEach(function(d){var c=mraidstub[d];if(typeof c===\"function\"){");
            jsBuffer.append("mraidstub[d]=function(){return MraidBridge.invokeAndroid.apply(mraidstub,[d].concat(Array.prototype.slice.call(arguments,0)))");
            jsBuffer.append("}}});");

            // 添加event事件机制,readyListener触发ready事件+loginListener触发loginStatusChange事件
            jsBuffer.append("var readyListener; var loginListener; var appContext; ");
            // appContext stays undefined until fireSetAppContext sends its property event.
            jsBuffer.append("mraidstub.getAppContext = function(){return appContext;};");
            jsBuffer.append("mraidstub.addEventListener = function(event, listener){");
            jsBuffer.append("if (event == mraid.EVENTS['READY']) {readyListener = listener;}");
            jsBuffer.append("if (event == mraid.extend.EVENTS['LOGIN_STATUS_CHANGE']) {loginListener = listener;}");
            jsBuffer.append("};");
            jsBuffer.append("window.mraidview = {};");
            jsBuffer.append("mraidview.fireEvent = function(event,args) {");
            // The setAppContext property is evaluated as a parenthesised expression to turn the
            // JSON text into an object.
            jsBuffer.append("if (event == 'property' && args['setAppContext']!= undefined) {appContext = eval('(' + args['setAppContext'] + ')');}");
            jsBuffer.append("if (event == mraid.EVENTS['READY'] && readyListener != undefined) {readyListener.apply();}");
            jsBuffer.append("if (event == mraid.extend.EVENTS['LOGIN_STATUS_CHANGE'] && loginListener != undefined) {loginListener.apply();}");
            jsBuffer.append("};");
            // Ends the wrapper by calling mraidLoaded on the stub, which, like other stub methods,
            // goes to native code through invokeAndroid.
            jsBuffer.append("mraidstub.mraidLoaded();})();");

            // Declared outside the wrapper so injected code can call it globally; onRecordSuccess
            // uses it to load the audio data script.
            jsBuffer.append("function loadscript(url){ console.log('loadscript:' + url); var script = document.createElement('script'); script.setAttribute('type','text/javascript'); script.setAttribute('src',url); document.body.appendChild(script); }");

        } catch (Exception e) {
            QAdLog.e(TAG, "init js error:" + e.getMessage());
        }

        return jsBuffer.toString();
    }

    /**
     * Returns the page script that gathers share data, preferring a script from the rich media
     * config and falling back to the built-in one.
     */
    public String getInjectShareScript() {
        String injectScript = "";
        if (QAdCommonConfigManager.shareInstance().getRichMediaConfig() != null) {
            injectScript = QAdCommonConfigManager.shareInstance().getRichMediaConfig().shareScript;
        }

        // The fallback script reports the ready state, then after 100 ms scans images to pick a
        // share image.
        if (TextUtils.isEmpty(injectScript)) {
            StringBuilder jsBuilder = new StringBuilder();
            jsBuilder.append("if (!window.WeixinJSBridge1)");
            jsBuilder.append(" {window.WeixinJSBridge1 = {};}");
            jsBuilder.append("window.WeixinJSBridge1.shareData = {};");
            jsBuilder.append("window.WeixinJSBridge1.init = function() {");
            jsBuilder.append("console.log('mraid:share init');");
            jsBuilder.append("window.WeixinJSBridge1.updatePageState();");
            jsBuilder.append("setTimeout(function() {");
            jsBuilder.append("WeixinJSBridge1.analyseImages();");
            jsBuilder.append("},100);");
            jsBuilder.append("};");
            jsBuilder.append("window.WeixinJSBridge1.analyseImages = function() {");
            jsBuilder.append("var results = [];");//解析出来的图片集合
            jsBuilder.append("var allImgs = document.getElementsByTagName('img');");//网页中的所有图片
            jsBuilder.append("console.log('mraid:total imgs:' + allImgs.length);");
            jsBuilder.append("if (!allImgs || allImgs.length == 0) {");
            jsBuilder.append("WeixinJSBridge1.setShareData(1, '');}");
            // At most the first 100 images are probed, each through a fresh Image object, to learn
            // its real size.
            jsBuilder.append("for (var i = 0; i < allImgs.length && i < 100; i++) {");//限制最多加载100张图片
            jsBuilder.append("img = allImgs[i];");
            jsBuilder.append("var newImg = new Image();");//建立一个新的图片对象，通过这个图片对象来获取真实的图片大小
            jsBuilder.append("newImg.onload = function() {");//新图片加载成功后的处理
            jsBuilder.append("this.isLoaded = true;");
            jsBuilder.append("console.log('mraid:img load:' + this.isLoaded);");
            jsBuilder.append("var loadedCount = 0;");//是否已经加载过的数量
            jsBuilder.append("for (var j = 0; j < results.length; j++) {");
            jsBuilder.append("var res = results[j];");//检查前面的图片是否已经加载过
            jsBuilder.append("console.log('mraid:img res:' + res.isLoaded + '-' + res.src);");
            // Results are checked in document order and the scan stops at the first image not yet
            // loaded, so an earlier large image is always chosen over a later one.
            jsBuilder.append("if (!res.isLoaded) {break;}");//前面的任何一个没加载过，都不能保证新加的图片已经加载过。需要等待
            jsBuilder.append("loadedCount++;");
            jsBuilder.append("console.log('mraid:res imgs:' + res.width + '-' + res.height);");
            // The first loaded image with both sides above 290 pixels is sent as {img_url} with
            // share type 1.
            jsBuilder.append("if (res.width > 290 && res.height > 290) {");//比较高分辨率的大图直接回传
            jsBuilder.append("var obj = {};");
            jsBuilder.append("obj.img_url = res.src;");
            jsBuilder.append("WeixinJSBridge1.setShareData(1, JSON.stringify(obj));");
            jsBuilder.append("break;}");
            jsBuilder.append("if (loadedCount == results.length) {");//所有的均加载过，暂不具备回传条件
            jsBuilder.append("WeixinJSBridge1.setShareData(1, '');}");
            jsBuilder.append("}");
            jsBuilder.append("};");
            // Because img is not declared with var, it is a shared variable that each loop
            // iteration reassigns.
            jsBuilder.append("newImg.src = img.src;");//开始加载新加的图片
            jsBuilder.append("results.push(newImg);");//并放到图片列表集合中
            jsBuilder.append("}");
            jsBuilder.append("};");
            // Builds the descriptor by hand with single quotes around the data and sends it
            // through prompt, then reports the ready state again.
            jsBuilder.append("window.WeixinJSBridge1.setShareData = function(type, data) {");
            jsBuilder.append("var exp = \"{'method':'setShareData','types':['number','string'],'args':[\" + type + \",\'\" + data + \"\']}\";");
            jsBuilder.append("console.log('mraid sharedata:type:' + type + ' exp:' + exp);");
            jsBuilder.append("prompt(exp);");
            jsBuilder.append("window.WeixinJSBridge1.updatePageState();");
            jsBuilder.append("};");
            jsBuilder.append("window.WeixinJSBridge1.updatePageState = function() {");
            // Sends document.readyState so updatePageState can tell the host when the page is
            // ready.
            jsBuilder.append("var exp = \"{'method':'updatePageState','types':['string'],'args':['\" + document.readyState + \"']}\";");
            jsBuilder.append("console.log('mraid updatePageState:state:' + exp);");
            jsBuilder.append("prompt(exp);");
            jsBuilder.append("};");
            jsBuilder.append("window.WeixinJSBridge1.init();");
            injectScript = jsBuilder.toString();
        }
        return injectScript;
    }

    /**
     * Restricted by AdSafeInterface, so only bridges created with isSafe true expose it.
     */
    @AdBasicInterface
    @AdJavascriptInterface
    @AdSafeInterface
    public void getLoginStatus(String callback) {
        String loginResultJson = "";
        // The status is read twice from adServiceHandler, once for the null check and once for the
        // value.
        if (adServiceHandler != null && adServiceHandler.getLoginStatus() != null) {
            loginResultJson = adServiceHandler.getLoginStatus();
        }
        // Refreshes the stored cookie and uin before the page receives the status.
        updateAccountInfo(loginResultJson);
        if (!TextUtils.isEmpty(loginResultJson)) {
            // 删掉cookie字段再返回给H5
            try {
                JSONObject obj = new JSONObject(loginResultJson);
                // The cookie is removed from the copy sent to the page, while the stored cookie
                // keeps it.
                if (obj.has("cookie")) {
                    obj.remove("cookie");
                }
                loginResultJson = obj.toString();
            } catch (JSONException e) {
                QAdLog.e(TAG, e.getMessage());
                // Unparseable status JSON is sent to the page as an empty string.
                loginResultJson = "";
            }
        }
        // The callback gets the JSON as a quoted string argument, not as an object.
        if (!TextUtils.isEmpty(callback)) {
            injectJavaScript(callback + "(" + JSONObject.quote(loginResultJson) + ")");
        }
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void getParams(String callback) {
        // The host params are placed inside single quotes without escaping; a null value becomes
        // an empty string.
        String paramJson = handler.getParams() != null ? handler.getParams() : "";
        injectJavaScript(callback + "('" + paramJson + "')");
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void getRichdata(String callback) {
        // Sends only the richdata value extracted from the host params.
        String paramJson = handler.getParams() != null ? AdCoreUtils.getValueFromLink(handler.getParams(), "richdata") : "";
        injectJavaScript(callback + "('" + paramJson + "')");
    }

    public String getShareData() {
        return shareData;
    }

    public int getShareType() {
        return shareType;
    }

    /**
     * Lists one name per registered signature, so overloaded methods such as vibrate appear more
     * than once.
     */
    public String[] getSupportedApis() {
        String[] list = new String[jsMap.size()];

        int index = 0;
        Set<Entry<String, Method>> sets = jsMap.entrySet();
        for (Entry<String, Method> setItem : sets) {
            list[index] = setItem.getValue().getName();
            index++;
        }
        return list;
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public String getUserKey() {
        return handler.getUserKey();
    }

    /**
     * Serves registered script bodies for matching URLs, such as the bridge script and the audio
     * data script; null means no match.
     */
    public InputStream handleInterceptRequest(String url) {
        if (TextUtils.isEmpty(url) || interceptResonpses == null || interceptResonpses.size() <= 0) {
            return null;
        }
        try {
            Set<Entry<String, String>> sets = interceptResonpses.entrySet();
            for (Entry<String, String> setItem : sets) {
                // Matching is by substring and stops at the first hit with a non-empty body;
                // HashMap order decides which entry wins when several keys match.
                if (url.indexOf(setItem.getKey()) > -1) {
                    if (!TextUtils.isEmpty(setItem.getValue())) {
                        // The body is returned as UTF-8 bytes.
                        ByteArrayInputStream bais = new ByteArrayInputStream(setItem.getValue().getBytes("UTF-8"));
                        return bais;
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            QAdLog.e(TAG, "generate inject js error: " + e);
        }
        return null;
    }

    @Override
    protected void handleGetTickTotalFinish(int tickCounts) {

    }

    @Override
    protected void handleGetUserVIPInfoFinish(int reasonCode) {

    }

    /**
     * Re-reads the login status from the service and reports a failure with message "user cancel",
     * but only when the UI should be updated.
     */
    @Override
    protected void handleLoginCancel(boolean needUpdateUI, int loginType) {
        if (!needUpdateUI) {
            return;
        }
        // An empty argument makes updateAccountInfo fetch the current status from
        // adServiceHandler.
        updateAccountInfo("");
        fireLoginFailed("user cancel");
    }

    /**
     * An errCode of 0 means success; any other value reports errMsg to the page as a failure.
     */
    protected void handleLoginFinish(boolean needUpdateUI, int loginType, int errCode, String errMsg, String loginResultJson) {
        if (!needUpdateUI) {
            return;
        }
        updateAccountInfo("");
        if (errCode == 0) {
            fireLoginSuccess(loginType, loginResultJson);
        } else {
            fireLoginFailed(errMsg);
        }
    }

    protected void handleLogoutFinish(boolean needUpdateUI, int loginType,
                                      int errCode) {
        if (!needUpdateUI) {
            return;
        }
        updateAccountInfo("");
        fireLoginFailed("user logout");
    }

    @Override
    protected void handleRefreshTokenFinish(boolean needUpdateUI, int loginType, int reasonCode) {

    }

    /**
     * Starts recording when the permission is granted. For a denied RECORD_AUDIO permission it
     * calls the failure callback; otherwise it does nothing.
     */
    @Override
    protected boolean handlePermissionResponse(JSONObject permissionResult) {
        boolean isGranted = false;
        String permissionKey = "";
        try {
            // If either key is missing, isGranted stays false and permissionKey stays empty, so
            // neither branch below calls back.
            isGranted = permissionResult.getBoolean("permissionGranted");
            permissionKey = permissionResult.getString("permissionKey");
        } catch (JSONException e) {
            QAdLog.e(TAG, "request permission failed");
        }
        if (isGranted) {
            startRecord();
        } else {
            // A denied permission other than RECORD_AUDIO produces no callback.
            if (permissionKey.equals(Manifest.permission.RECORD_AUDIO)) {
                invokeRecordError(micRecordFailedCallback, "Cannot record: no record permission!");
            }
        }

        // Reports the response as handled in every case.
        return true;
    }

    @Override
    protected void handleScanCancel(int type) {
        fireScanCancel();
    }

    @Override
    protected void handleScanFailed(int type, String errMsg) {
        fireScanFailed(errMsg);
    }

    /**
     * In default mode http and https results open in viewMore, anything else goes to
     * handleIntentUri as an intent URI, and the page only gets 'success'.
     */
    @Override
    protected void handleScanFinish(String type, String data) {
        if (defaultScanAction) {
            if (data.startsWith("http://") || data.startsWith("https://")) {
                handler.viewMore(data);
            } else {
                handler.handleIntentUri(data);
            }
            fireScanFinished("");
        } else {
            fireScanFinished(data);
        }
    }

    /**
     * For the five listed actions the page gets a {type, response} JSON built from the enum names;
     * other actions skip the page callback. The host is notified whenever item is non-null, and
     * true is returned.
     */
    @Override
    public boolean handleShareResponse(ShareAction action, ShareItem item) {
        super.handleShareResponse(action, item);
        if (webViewWrapper == null) {
            QAdLog.e(TAG, "no web view to invoke js callback!");
        }

        switch (action) {
            case launched:
            case shareSuccess:
            case shareFailed:
            case shareClicked:
            case shareCanceled:
                JSONObject callbackObj = new JSONObject();
                try {
                    if (item != null) {
                        callbackObj.put("type", item.name());
                    }
                    callbackObj.put("response", action.name());
                    // The string callback is passed the JSON inside single quotes; the function
                    // callback gets it as a quoted string parameter.
                    if (shareCallback != null) {
                        injectJavaScript(shareCallback + "('" + callbackObj.toString() + "')");
                    } else if (shareCallbackFun != null) {
                        shareCallbackFun.applyJSCallBackFunction(callbackObj.toString());
                    }
                } catch (JSONException e) {
                    QAdLog.e(TAG, e);
                }
                break;
        }
        if (item != null) {
            handler.callbackShareStatus(action, item);
        }
        return true;
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void hasApp(String appUrl, String callback) {
        // Checks installation with the global context and answers the callback with a boolean
        // literal.
        boolean exist = AdCoreUtils.isAppInstalled(AdCoreUtils.CONTEXT, appUrl);
        injectJavaScript(callback + "(" + (exist ? "true" : "false") + ")");
    }

    /**
     * Order matters: the registry must be filled before getInjectScript runs, or the stub would
     * list no methods.
     */
    protected void initDelegate() {
        initJsMap(isSafe, AdBasicInterface.class);
        interceptResonpses.put(getImportKey(), getInjectScript());
    }

    /**
     * getMethods covers public methods, inherited ones included, so only public annotated methods
     * can be called from the page.
     */
    protected void initJsMap(boolean isSafe, Class clz) {
        for (Method method : this.getClass().getMethods()) {
            if (method.isAnnotationPresent(clz)) {
                // Methods also marked AdSafeInterface are skipped unless isSafe is true, so unsafe
                // bridges get no signature for them and calls fail with code 500.
                if (!method.isAnnotationPresent(AdSafeInterface.class) || isSafe) {
                    String sign = genJavaMethodSign(method);
                    jsMap.put(sign, method);
                }
            }
        }
    }

    /**
     * Every page callback in this class goes through here, so anything sent before mraidReady is
     * true or before setWebView is dropped without notice.
     */
    protected void injectJavaScript(String js) {
        if (mraidReady && webViewWrapper != null) {
            AdWebViewHelper.injectJavaScript(webViewWrapper, js);
        }
    }

    /**
     * Handles one descriptor {method, types, args} from the page script. It builds a signature
     * from the type names, looks up the method and converts the arguments. It then invokes the
     * method and returns the getReturn JSON with code 200, or code 500 on any failure.
     */
    public String invokeJavascriptInterface(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return getReturn(jsonString, 500, "call data empty");
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            String methodName = json.getString("method");
            JSONArray p_types = json.getJSONArray("types");
            JSONArray p_args = json.getJSONArray("args");

            StringBuffer sign = new StringBuffer();
            sign.append(methodName);
            int paramCount = p_types.length();
            Object[] paramValueArray = new Object[paramCount];
            String expectedTypeString = null;

            // 1-based positions of number parameters, one decimal digit each
            int isNumberParams = 0;
            // Each type name adds the same flag that genJavaMethodSign uses for the Java type, so
            // page and native signatures line up.
            for (int i = 0; i < paramCount; i++) {
                expectedTypeString = p_types.optString(i);
                if ("string".equals(expectedTypeString)) {
                    sign.append("_S");
                    paramValueArray[i] = p_args.isNull(i) ? null : p_args
                            .getString(i);
                } else if ("number".equals(expectedTypeString)) {
                    sign.append("_N");
                    // Number arguments are not converted yet; their 1-based positions are packed
                    // as decimal digits. For example, numbers at positions 1 and 3 give 1 then 13.
                    isNumberParams = isNumberParams * 10 + (i + 1);
                } else if ("boolean".equals(expectedTypeString)) {
                    sign.append("_B");
                    paramValueArray[i] = p_args.getBoolean(i);
                } else if ("object".equals(expectedTypeString)) {
                    sign.append("_O");
                    paramValueArray[i] = p_args.isNull(i) ? null : p_args
                            .getJSONObject(i);
                } else if ("array".equals(expectedTypeString)) {
                    if (p_args.isNull(i)) {
                        paramValueArray[i] = null;
                    } else {
                        JSONArray real_p = p_args.getJSONArray(i);

                        // A non-empty array becomes long[] with flag "_[LN" if every element
                        // parses as a long; otherwise it stays String[] with "_[LS".
                        if (real_p.length() > 0) {
                            String[] arrayString = new String[real_p.length()];
                            for (int k = 0; k < arrayString.length; k++) {
                                arrayString[k] = real_p.getString(k);
                            }
                            try {
                                long[] arrayLong = new long[arrayString.length];
                                for (int k = 0; k < arrayString.length; k++) {
                                    arrayLong[k] = Long
                                            .parseLong(arrayString[k]);
                                }
                                sign.append("_[LN");
                                paramValueArray[i] = arrayLong;
                            } catch (Exception e) {
                                sign.append("_[LS");
                                paramValueArray[i] = arrayString;
                            }
                        } else {
                            // An empty array is treated as a null String[].
                            sign.append("_[LS");
                            paramValueArray[i] = null;
                        }
                    }
                } else if ("function".equals(expectedTypeString)) {
                    // The argument holds the queue index the page script assigned to the function.
                    sign.append("_F");
                    paramValueArray[i] = new JSCallbackFun(
                            p_args.getInt(i));
                } else {
                    // An unknown type name leaves the argument null and adds "_P".
                    sign.append("_P");// unsupported type
                }
            }

            String signString = sign.toString();
            // With no exact match, a second lookup treats object arguments as strings and passes
            // their JSON text, so a page object can reach a String parameter.
            Method method = jsMap.get(signString);
            if (method == null) {
                method = jsMap.get(signString.replace("_O", "_S"));
                if (method != null) {
                    for (int i = 0; i < paramCount; i++) {
                        if (paramValueArray[i] instanceof JSONObject) {
                            paramValueArray[i] = paramValueArray[i].toString();
                        }
                    }
                }
            }
            // The reply names the computed signature, which helps match page calls to Java
            // methods.
            if (method == null) {
                return getReturn(jsonString, 500,
                        "not found method(" + signString + ") with valid parameters");
            }

            Class[] arrayClass = null;
            // Numbers are converted only now because "_N" covers int, long, float and double, and
            // the declared type of the chosen method decides the conversion.
            if (isNumberParams > 0) {
                arrayClass = method.getParameterTypes();
                while (isNumberParams > 0) {
                    // Takes the last packed digit minus one as the index. For 13: 13 - 10 - 1
                    // gives 2, then 13 / 10 is 1 and 1 - 0 - 1 gives 0.
                    int index = isNumberParams - isNumberParams / 10 * 10 - 1;
                    if (arrayClass[index] == int.class) {
                        paramValueArray[index] = p_args.getInt(index);
                    } else if (arrayClass[index] == long.class) {
                        // Long values are parsed from the string form of the argument.
                        paramValueArray[index] = Long.parseLong(p_args.getString(index));
                    } else {
                        paramValueArray[index] = p_args.getDouble(index);
                    }
                    isNumberParams = isNumberParams / 10;
                }
            }

            // invoke the method
            return getReturn(jsonString, 200,
                    ReflectMonitor.invoke(method, this, paramValueArray));
        } catch (InvocationTargetException e) {
            // Exceptions thrown inside the invoked method are reported with their cause's message;
            // JSON and access errors are reported the same way.
            if (e.getCause() != null) {
                return getReturn(jsonString, 500,
                        "method execute error:" + e.getCause().getMessage());
            } else {
                return getReturn(jsonString, 500,
                        "method execute error:" + e.getMessage());
            }
        } catch (JSONException e) {
            if (e.getCause() != null) {
                return getReturn(jsonString, 500, "method execute error:" + e.getCause().getMessage());
            } else {
                return getReturn(jsonString, 500, "method execute error:" + e.getMessage());
            }
        } catch (IllegalAccessException e) {
            if (e.getCause() != null) {
                return getReturn(jsonString, 500, "method execute error:" + e.getCause().getMessage());
            } else {
                return getReturn(jsonString, 500, "method execute error:" + e.getMessage());
            }
        }

    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void openApp(String scheme) {
        // Launches the scheme through the host activity.
        AdCoreUtils.startApp(handler.getActivity(), scheme);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void openCanvasAd(String param) {
        if (handler != null) {
            handler.openCanvasAd(param);
        }
    }

    /**
     * Requests coupons for the given card JSON array. When the response arrives, the ids of cards
     * with state 1 go back joined by commas, along with the error code. Input that is empty,
     * unparseable or an empty array sends no request and no callback.
     */
    @AdBasicInterface
    @AdJavascriptInterface
    public void openWxByCardIds(String cardsInfo, final String callback) {
        QAdLog.d(TAG, "openWxByCardIds, cardsInfo: " + cardsInfo);
        if (!TextUtils.isEmpty(cardsInfo)) {
            JSONArray cardsInfoJson = null;
            try {
                cardsInfoJson = new JSONArray(cardsInfo);
            } catch (JSONException e) {
                QAdLog.e(TAG, "openWxByCardIds, parse cardsInfo to JSONArray error." + e.getMessage());
            }
            if (cardsInfoJson != null && cardsInfoJson.length() > 0) {
                ProductFlavorHandler.sendCouponReq(cardsInfoJson, new WechatCouponCallback() {
                    @Override
                    public void onCallback(WechatCouponResp resp) {
                        QAdLog.d(TAG, "sendCouponResopnse onCallback: " + resp);
                        List<AdWXCardItem> cardLists = resp.cardArrary;
                        StringBuffer cardsBuffer = new StringBuffer("");
                        if (cardLists != null) {
                            for (AdWXCardItem item : cardLists) {
                                QAdLog.d(TAG, "sendCouponResopnse WXCardItem: " + item.cardId + ", "
                                        + item.cardState);
                                // Only cards with state 1 are collected, and the host is told of a
                                // coupon only when at least one matched.
                                if (item.cardState == 1) {
                                    cardsBuffer.append(item.cardId).append(",");
                                }
                            }
                            // Drops the trailing comma. For example, ids a and b give "a,b".
                            if (cardsBuffer.length() > 0) {
                                cardsBuffer.deleteCharAt(cardsBuffer.length() - 1);
                                if (handler != null) {
                                    handler.onGetWechatCoupon();
                                }
                            }
                        }
                        // The error code is stored under errmsg, and cardId is empty when no card
                        // matched or the list was null.
                        JSONObject callbackObj = new JSONObject();
                        try {
                            callbackObj.put("errmsg", resp.errCode);
                            callbackObj.put("cardId", cardsBuffer.toString());
                        } catch (JSONException e) {
                            QAdLog.e(TAG, "sendCouponResopnse gen callback params error." + e.getMessage());
                        }
                        QAdLog.d(TAG, "sendCouponResopnse, js callback param: " + callbackObj.toString());
                        injectJavaScript(callback + "('" + callbackObj.toString() + "')");
                    }
                });
            }
        }
    }

    /**
     * Idempotent through isStopped: the first call fires the destroyed event, stops recording and
     * cancels vibration, and later calls return at once.
     */
    public void stop() {
        if (isStopped) {
            return;
        }
        fireDestroyedEvent();
        // Recording is stopped only if startMic set at least one callback name.
        if (!TextUtils.isEmpty(micRecordFailedCallback)
                || !TextUtils.isEmpty(micVolumeCallback)
                || !TextUtils.isEmpty(micRecordCallback)) {
            DsrManager.getInstance().stopRecord(false);
        }
        if (vib != null) {
            vib.cancel();
            vib = null;
        }
        isStopped = true;
    }

    /**
     * Stores the callback for the scan result listeners; the mode "default", in any case, makes
     * handleScanFinish open the result natively.
     */
    @AdBasicInterface
    @AdJavascriptInterface
    public void scanQRCode(String mode, String callback) {
        // Without a service handler the call is ignored and the callback is not invoked.
        if (adServiceHandler == null) {
            return;
        }
        scanCallback = callback;
        if (mode.equalsIgnoreCase("default")) {
            defaultScanAction = true;
        } else {
            defaultScanAction = false;
        }
        adServiceHandler.scanQRCode(handler.getActivity(), this);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void setObjectViewable(int pixel, boolean viewable) {
        handler.setObjectViewable(pixel, viewable);
    }

    /**
     * Keeps the share data with the highest type seen so far. For example, automatic image data
     * with type 1 is replaced by a type 100 call, and later type 1 calls are then ignored.
     */
    @AdBasicInterface
    @AdJavascriptInterface
    public void setShareData(int type, String data) {
        QAdLog.d(TAG, "setShareData,type: " + type + ", shareData: " + data);
        // Null is treated as empty.
        if (data == null) {
            data = "";
        }
        if (type >= shareType) {
            shareType = type;
            // Data is replaced when none is stored yet, or when it differs and is not blank, so
            // blank input never overwrites stored data.
            if (shareData == null || (!shareData.equals(data) && !TextUtils.isEmpty(data.trim()))) {
                shareData = data;
                QAdLog.d(TAG, "update share data:" + shareData);
            }
        }
    }

    /**
     * Injected JavaScript stays dropped until this is called and mraidReady is true.
     */
    public void setWebView(AdWebViewWrapper webviewWrapper) {
        if (webviewWrapper == null) {
            throw new IllegalArgumentException("webView null");
        }
        webViewWrapper = webviewWrapper;
    }

    /**
     * Remembers the callback for handleShareResponse and starts the share through the service
     * handler; it is ignored when no service handler exists.
     */
    @AdBasicInterface
    @AdJavascriptInterface
    public void shareToWXFriend(String title, String description,
                                String rturl, String link, String callback) {
        if (adServiceHandler == null) {
            return;
        }
        shareCallback = callback;
        adServiceHandler.shareToWXFriend(handler.getActivity(), title, description, rturl, link, this);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void shareToWXTimeLine(String title, String description,
                                  String rturl, String link, String callback) {
        if (adServiceHandler == null) {
            return;
        }
        shareCallback = callback;
        adServiceHandler.shareToWXTimeLine(handler.getActivity(), title, description, rturl, link, this);
    }

    /**
     * Available only to bridges created with isSafe true. Without a service handler it reports the
     * failure immediately; otherwise the outcome arrives through handleLoginFinish or
     * handleLoginCancel.
     */
    @AdBasicInterface
    @AdJavascriptInterface
    @AdSafeInterface
    public void showLoginPanel(String title, String callback) {
        if (adServiceHandler != null) {
            loginCallback = callback;
            adServiceHandler.showLoginPanel(handler.getActivity(), title, callback);
        } else {
            fireLoginFailed("internal error");
        }
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void showSharePanel(String title, String description,
                               String rturl, String link, String callback) {
        // Delegates to the overload with the sync flag set to false.
        showSharePanel(title, description, rturl, link, false, callback);
    }

    /**
     * Stores the three callback names for the recording listeners. When the record permission is
     * missing it requests it, and handlePermissionResponse then starts recording.
     */
    @AdBasicInterface
    @AdJavascriptInterface
    public void startMic(String micRecordFailedCallback,
                         String micVolumeCallback, String micRecordCallback, boolean isXunfei) {
        this.micRecordFailedCallback = micRecordFailedCallback;
        this.micVolumeCallback = micVolumeCallback;
        this.micRecordCallback = micRecordCallback;
        this.needAudioReco = isXunfei;
        if (!adServiceHandler.checkPermission(AdCoreUtils.CONTEXT,
                Manifest.permission.RECORD_AUDIO)) {
            adServiceHandler.requestPermission(handler.getActivity(),
                    Manifest.permission.RECORD_AUDIO, this);
            return;
        } else {
            startRecord();
        }
    }

    /**
     * 启动录音
     */
    private void startRecord() {
        // Resets delivery to the direct injected call; only a later endMic(true) changes it.
        useInjectReturn = false;//判断语音返回方式：注入js/jsbridge
        DsrManager.getInstance().setDsrStatusListener(this);
        DsrManager.getInstance().prepareRecord();
        // Volume updates are requested only when the page gave a volume callback.
        DsrManager.getInstance().startRecord(!TextUtils.isEmpty(micVolumeCallback));
        // Authorization is started only for recognition, and onRecordSuccess checks it before
        // sending audio.
        if (needAudioReco) {
            DsrManager.getInstance().startAuthorization();
        }
    }

    /**
     * Stores the page ready state and notifies the host on each report of interactive or complete,
     * so the host can be notified more than once.
     */
    @AdBasicInterface
    @AdJavascriptInterface
    public void updatePageState(String state) {
        lastPageState = state;
        if (isPageReady()) {
            handler.notifyPageReady();
        }
    }

    /**
     * True for the document.readyState values interactive and complete, in any case; false for
     * loading or an empty state.
     */
    public boolean isPageReady() {
        if ("interactive".equalsIgnoreCase(lastPageState) || "complete".equalsIgnoreCase(lastPageState)) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the vibrator in vib so stop can cancel it.
     */
    @AdBasicInterface
    @AdJavascriptInterface
    public void vibrate(int milliseconds) {
        vib = (Vibrator) AdCoreUtils.CONTEXT
                .getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void vibrate(long[] pattern) {
        vibrate(pattern, -1);
    }

    /**
     * repeat -1 plays the pattern once; otherwise it is the pattern index the Vibrator API repeats
     * from.
     */
    @AdBasicInterface
    @AdJavascriptInterface
    public void vibrate(long[] pattern, int repeat) {
        vib = (Vibrator) AdCoreUtils.CONTEXT.
                getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(pattern, repeat);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void viewMore(String url) {
        handler.viewMore(url);
    }

    /**
     * The flag chosen here decides how onRecordSuccess returns the audio, so it must be set before
     * recording stops.
     */
    private void stopMicrophone(boolean sync) {
        useInjectReturn = sync;
        DsrManager.getInstance().stopRecord(!TextUtils.isEmpty(micRecordCallback));
    }

    /**
     * The message is placed between double quotes without escaping.
     */
    protected void invokeRecordError(String callback, String errMsg) {
        injectJavaScript(callback + "(\"" + errMsg + "\")");
    }

    public boolean isMraidReady() {
        return mraidReady;
    }

    @Override
    public void onAuthorized(boolean success) {

    }

    @Override
    public void onDsrFailed(String errCode, String errMsg) {
        invokeRecordError(micRecordFailedCallback, errMsg);
    }

    /**
     * Only the first recognition result's text is used; no results or empty text are reported as a
     * failure.
     */
    @Override
    public void onDsrFinished(ArrayList<DsrServerProxy.DsrResult> results) {
        String message = "";
        if (results != null && results.size() > 0) {
            message = results.get(0).text;
        }

        if (TextUtils.isEmpty(message)) {
            invokeRecordError(micRecordFailedCallback, "empty recognize result");
        } else {
            injectJavaScript(micRecordCallback + "(\"" + message + "\")");
        }
    }

    /**
     * Formats the volume with two decimals. For example, 0.456 gives callback(0.46).
     */
    @Override
    public void onDsrVolumeUpdate(double volume) {
        injectJavaScript(String.format(micVolumeCallback + "(%.2f)", volume));
    }

    @Override
    public void onRecordFailed(String errCode, String errMsg) {
        invokeRecordError(micRecordFailedCallback, errMsg);
    }

    /**
     * In recognition mode the audio is sent to DsrManager only once authorized, otherwise "token
     * failed" is reported. In plain mode the audio returns to the page as Base64.
     */
    @Override
    public void onRecordSuccess(AdAudioRecorder.RecordParam param, byte[] speexData) {
        if (needAudioReco) {
            if (DsrManager.getInstance().isAuthorized()) {
                DsrManager.getInstance().doThinking(param, speexData);
            } else {
                invokeRecordError(micRecordFailedCallback, "token failed");
            }
        } else {
            // Empty audio is reported as a read error and nothing is sent to the page.
            if (speexData == null || speexData.length == 0) {
                invokeRecordError(micRecordFailedCallback, "Cannot record: error reading record file!");
                return;
            }

            String micRespData = Base64.encodeToString(speexData, Base64.NO_WRAP);
            if (TextUtils.isEmpty(micRespData)) {
                invokeRecordError(micRecordFailedCallback, "Cannot record: error reading record file!");
            }

            // In inject mode the data goes into a script served under a fixed URL key. The page
            // fetches it through loadscript, and handleInterceptRequest returns the body; each new
            // recording replaces that entry.
            if (this.useInjectReturn) {
                String jsData = "var data = \"" + micRespData + "\";" + micRecordCallback + "(data);";
                this.interceptResonpses.put("http://audiodata.js", jsData);
                injectJavaScript("loadscript(\"http://audiodata.js\")");
            } else {
                // Direct mode puts the whole Base64 string inside the injected call.
                injectJavaScript(micRecordCallback + "(\"" + micRespData + "\")");
            }
        }
    }

    /**
     * Stops recording as stopMicrophone does, but keeps the delivery mode chosen earlier.
     */
    @Override
    public void onRecordTimeOut() {
        DsrManager.getInstance().stopRecord(!TextUtils.isEmpty(micRecordCallback));
    }

    /**
     * Page-set data uses type 100, above the type 1 of the automatic image scan, so it wins.
     */
    @AdBasicInterface
    @AdJavascriptInterface
    public void setShareData(String data) {
        setShareData(100, data);
        // Reports the last ready state again, so a ready page notifies the host once the share
        // data is stored.
        this.updatePageState(lastPageState);
    }

    /**
     * Used with a page function callback; the share panel is opened without the sync flag, and the
     * result reaches the function only while no string share callback is set.
     */
    public void showSharePanel(String title, String description,
                               String rturl, String link, JSCallbackFun shareJSCallback) {
        if (adServiceHandler == null) {
            return;
        }
        shareCallbackFun = shareJSCallback;
        adServiceHandler.showSharePanel(handler.getActivity(), title, description, rturl, link, false, this);
    }

    /**
     * syncWx is passed on to the service handler; the string callback is used by
     * handleShareResponse before any function callback.
     */
    public void showSharePanel(String title, String description,
                               String rturl, String link, boolean syncWx, String callback) {
        if (adServiceHandler == null) {
            return;
        }
        shareCallback = callback;
        adServiceHandler.showSharePanel(handler.getActivity(), title, description, rturl, link, syncWx, this);
    }
}
