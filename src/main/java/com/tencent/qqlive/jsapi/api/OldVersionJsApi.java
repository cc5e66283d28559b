/*
 * Exposes operations that a web page can call in a synchronous form, where each returns its result
 * directly, and forwards every one of them to a WebInterfaceListeners instance built from the
 * activity in either constructor. The listener and controller setters hand their objects to that
 * same instance. The H5 listener is also kept in a protected field for subclasses, and the Outweb
 * listener additionally goes to the superclass. Each public operation except the constructors and
 * setters carries OldVersionJsApiMethod, and PlayerJsApi adds callback-based overloads beside
 * them.
 */
package com.tencent.qqlive.jsapi.api;

import android.app.Activity;
import android.webkit.WebView;

import d.f.c.a.WebInterfaceListeners;
import d.f.c.a.WebInterfaceListeners.GetCurrentUrlController;
import d.f.c.a.WebInterfaceListeners.OnWebInterfaceListenerForOutweb;
import d.f.c.a.WebInterfaceListeners.OnWebInterfaceListenerForPorps;
import d.f.c.a.WebInterfaceListeners.OnWebInterfaceListenerForVote;
import d.f.c.a.WebInterfaceListeners.WebInterfaceListener;
import d.f.c.a.WebViewManager;

import org.json.JSONException;
import org.json.JSONObject;

public class OldVersionJsApi extends InteractJSApi {
    /**
     * Stays null until setOnWebInterfaceListenerForH5 is called; PlayerJsApi reads it directly and
     * checks for that null before querying it.
     */
    protected WebInterfaceListener mOnWebInterfaceListenerForH5;
    /**
     * Receives every delegating call below and is assigned in both constructors from the activity
     * passed in.
     */
    protected WebInterfaceListeners webAppInterface;

    /**
     * Sets up the superclass with the WebView first and then builds the delegate; the
     * WebViewManager constructor below follows the same order.
     */
    public OldVersionJsApi(Activity activity, WebView webView) {
        super(activity, webView);
        webAppInterface = new WebInterfaceListeners(activity);
    }

    public OldVersionJsApi(Activity activity, WebViewManager webViewManager) {
        super(activity, webViewManager);
        webAppInterface = new WebInterfaceListeners(activity);
    }

    public void setOnWebInterfaceListenerForH5(WebInterfaceListener listener) {
        mOnWebInterfaceListenerForH5 = listener;
        // Stored here as well as in the delegate, so subclass code that reads the field sees the
        // same listener the delegate was given.
        webAppInterface.setOnWebInterfaceListenerForH5(listener);
    }

    public void setOnWebInterfaceListenerForOutweb(OnWebInterfaceListenerForOutweb listener) {
        webAppInterface.setOnWebInterfaceListenerForOutweb(listener);
        // Unlike the other setters, this one also registers the listener with the superclass, so
        // both the delegate and InteractJSApi hold it.
        super.setOnWebInterfaceListener(listener);
    }

    /**
     * The Vote, Porps and current-URL setters only reach the delegate and keep nothing in this
     * class.
     */
    public void setOnWebInterfaceListenerForVote(OnWebInterfaceListenerForVote listener) {
        webAppInterface.setOnWebInterfaceListenerForVote(listener);
    }

    public void setOnWebInterfaceListenerForPorps(OnWebInterfaceListenerForPorps listener) {
        webAppInterface.setOnWebInterfaceListenerForPorps(listener);
    }

    public void setGetCurrentUrlController(GetCurrentUrlController controller) {
        webAppInterface.setGetCurrentUrlController(controller);
    }

    @OldVersionJsApiMethod
    public String getWXCookieValue(String key) {
        return webAppInterface.getWXCookieValue(key);
    }

    @OldVersionJsApiMethod
    public void gotoLoginView() {
        webAppInterface.gotoLoginView();
    }

    @OldVersionJsApiMethod
    public void loginWX() {
        // The no-argument form passes a null msgid to the one-argument overload, so both page call
        // shapes reach the delegate through one path.
        loginWX(null);
    }

    @OldVersionJsApiMethod
    public void loginWX(String msgid) {
        webAppInterface.loginWX(msgid);
    }

    @OldVersionJsApiMethod
    public int isWXLogin() {
        return webAppInterface.isWXLogin();
    }

    @OldVersionJsApiMethod
    public String getCookieValue(String key) {
        return webAppInterface.getCookieValue(key);
    }

    @OldVersionJsApiMethod
    public String getAppId() {
        return webAppInterface.getAppId();
    }

    @OldVersionJsApiMethod
    public String getDeviceId() {
        return webAppInterface.getDeviceId();
    }

    @OldVersionJsApiMethod
    public String getPlayerSize() {
        return webAppInterface.getPlayerSize();
    }

    @OldVersionJsApiMethod
    public int getCurrentTime() {
        return webAppInterface.getCurrentTime();
    }

    @OldVersionJsApiMethod
    public void jumpWatchTimeInVideo(long time) {
        webAppInterface.jumpWatchTimeInVideo(time);
    }

    /**
     * Arguments pass through unchanged; PlayerJsApi's JSON overload fills them from the lid, cid,
     * vid, watchTime and notPlayAD keys.
     */
    @OldVersionJsApiMethod
    public void jumpVideo(String lid, String cid, String vid, long watchTime, boolean noad) {
        webAppInterface.jumpVideo(lid, cid, vid, watchTime, noad);
    }

    @OldVersionJsApiMethod
    public void goPlayer(String cid, String vid, String autoPlay) {
        webAppInterface.goPlayer(cid, vid, autoPlay);
    }

    @OldVersionJsApiMethod
    public void goShare(String title, String content, String url) {
        webAppInterface.goShare(title, content, url);
    }

    @OldVersionJsApiMethod
    public void goDetailsActivity(String id, String type) {
        webAppInterface.goDetailsActivity(id, type);
    }

    @OldVersionJsApiMethod
    public void openWebView(String url) {
        webAppInterface.openWebView(url);
    }

    @OldVersionJsApiMethod
    public String getVideoInfo() {
        return webAppInterface.getVideoInfo();
    }

    @OldVersionJsApiMethod
    public int setAttentionState(int status) {
        return webAppInterface.setAttentionState(status);
    }

    @OldVersionJsApiMethod
    public int getAttentionState() {
        return webAppInterface.getAttentionState();
    }

    @OldVersionJsApiMethod
    public void isShowShareNotifyBar(int notifySusscess, int times) {
        webAppInterface.isShowShareNotifyBar(notifySusscess, times);
    }

    @OldVersionJsApiMethod
    public void transNotifyValue(int callbackid, String notifiStr, int subgrouid, String cookiesStr) {
        webAppInterface.transNotifyValue(callbackid, notifiStr, subgrouid, cookiesStr);
    }

    @OldVersionJsApiMethod
    public void setPlayerState(int state) {
        webAppInterface.setPlayerState(state);
    }

    @OldVersionJsApiMethod
    public void shareFromH5(String title, String content, String imageUrl, String url, String cid, String vid, int payType) {
        webAppInterface.shareFromH5(title, content, imageUrl, url, cid, vid, payType);
    }

    @OldVersionJsApiMethod
    public void showShareDlg() {
        webAppInterface.showShareDlg();
    }

    @OldVersionJsApiMethod
    public void shareMoment() {
        webAppInterface.shareMoment();
    }

    @OldVersionJsApiMethod
    public int isAppInstall(String appId) {
        return webAppInterface.isAppInstall(appId);
    }

    @OldVersionJsApiMethod
    public int launchAPP(String appId) {
        return webAppInterface.launchAPP(appId);
    }

    @OldVersionJsApiMethod
    public void showToast(String toast) {
        webAppInterface.showToast(toast);
    }

    @OldVersionJsApiMethod
    public void hideH5() {
        // The old-style call takes no argument and always passes 1, the same value
        // PlayerJsApi.hideH5 uses when isShowControl is absent.
        webAppInterface.hideH5(1);
    }

    @OldVersionJsApiMethod
    public void showH5() {
        webAppInterface.showH5();
    }

    @OldVersionJsApiMethod
    public void closeH5() {
        webAppInterface.closeH5();
    }

    @OldVersionJsApiMethod
    public void skipMttGuide() {
        webAppInterface.skipMttGuide();
    }

    @OldVersionJsApiMethod
    public void installMtt() {
        webAppInterface.installMtt();
    }

    /**
     * Takes share data as one string; PlayerJsApi's shareTo and setShareInfo overloads serialise
     * their JSONObject params into this form.
     */
    @OldVersionJsApiMethod
    public int shareTo(String shareInfo) {
        return webAppInterface.shareTo(shareInfo);
    }

    @OldVersionJsApiMethod
    public int setShareInfo(String shareInfo) {
        return webAppInterface.setShareInfo(shareInfo);
    }

    @OldVersionJsApiMethod
    public void qllogs(String log) {
        webAppInterface.qllogs(log);
    }

    @OldVersionJsApiMethod
    public String getTagInfos() {
        return webAppInterface.getTagInfos();
    }

    @OldVersionJsApiMethod
    public void shareScreenCapture(String activity) {
        webAppInterface.shareScreenCapture(activity);
    }

    @OldVersionJsApiMethod
    public String loadEffectInfo(String commitId) {
        return webAppInterface.loadEffectInfo(commitId);
    }

    @OldVersionJsApiMethod
    public JSONObject loadEffectInfoOfJsonArgs(String jsonArgs) {
        // Stays null when jsonArgs is not valid JSON: for input like "abc" the JSONException is
        // printed and null is still handed to the delegate, while "{\"a\":1}" is parsed and passed
        // on.
        JSONObject iniJsonArgs = null;
        try {
            iniJsonArgs = new JSONObject(jsonArgs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return webAppInterface.loadEffectInfoOfJsonArgs(iniJsonArgs);
    }
}
