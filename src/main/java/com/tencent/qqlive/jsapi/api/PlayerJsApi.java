/*
 * Extends the old synchronous bridge with callback-based overloads. Each JsApiMethod takes a
 * JsCallback and, instead of returning a value, reports through callbackToH5, callbackSuccessToH5,
 * callbackParamError or callbackAppErro. Most methods call the inherited WebInterfaceListeners
 * delegate and reply at once. Those taking a JSONObject read named keys with opt accessors, so
 * missing keys become empty strings, zero or false. Several methods first require both uiHandler
 * and eventProxy and reply with a parameter error otherwise; three of them publish numbered events
 * through eventProxy on the handler's thread.
 */
package com.tencent.qqlive.jsapi.api;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;

import d.f.c.a.WebViewManager;
import d.f.d.p.OmgIdUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;


public class PlayerJsApi extends OldVersionJsApi {
    /**
     * Receives the numbered events; it is final, so the null check made on entry still holds
     * inside the posted runnables.
     */
    private final IEventProxy eventProxy;
    /**
     * Event publishing and some replies run through this handler; when it is null, the methods
     * that need it fail with a parameter error.
     */
    protected final Handler uiHandler;
    /**
     * Set only by the WebView constructor and left null when the object is built from a
     * WebViewManager.
     */
    private WebView webView;
    private PlayerInfo playerInfo;

    public PlayerJsApi(Activity context, WebView webView, Handler uiThreadHandler, IEventProxy eventProxy, PlayerInfo playerInfo) {
        super(context, webView);
        this.uiHandler = uiThreadHandler;
        this.eventProxy = eventProxy;
        this.webView = webView;
        this.playerInfo = playerInfo;
    }

    public PlayerJsApi(Activity context, WebViewManager viewManager, Handler uiThreadHandler, IEventProxy eventProxy, PlayerInfo playerInfo) {
        super(context, viewManager);
        this.uiHandler = uiThreadHandler;
        this.eventProxy = eventProxy;
        this.playerInfo = playerInfo;
    }

    @Override
    @JsApiMethod
    public void closeH5(JsCallback callback) {
        webAppInterface.closeH5();
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void getCookieValue(String key, JsCallback callback) {
        callbackToH5(callback, webAppInterface.getCookieValue(key));
    }

    @JsApiMethod
    public void getAppId(JsCallback callback) {
        callbackToH5(callback, webAppInterface.getAppId());
    }

    @JsApiMethod
    public void getDeviceId(JsCallback callback) {
        callbackToH5(callback, webAppInterface.getDeviceId());
    }

    @JsApiMethod
    public void getPlayerSize(JsCallback callback) {
        callbackToH5(callback, webAppInterface.getPlayerSize());
    }

    @JsApiMethod
    public void getCurrentTime(JsCallback callback) {
        // The int time is turned into text by string concatenation, so 1234 is sent as "1234".
        callbackToH5(callback, webAppInterface.getCurrentTime() + "");
    }

    @JsApiMethod
    public void getVideoInfo(JsCallback callback) {
        callbackToH5(callback, webAppInterface.getVideoInfo());
    }

    @JsApiMethod
    public void getTagInfos(JsCallback callback) {
        callbackToH5(callback, webAppInterface.getTagInfos());
    }

    @JsApiMethod
    public void hideH5(JSONObject params, JsCallback callback) {
        // Defaults to 1, and an isShowControl value that is not an int also yields 1 through
        // optInt's fallback. For {"isShowControl":0} the delegate gets 0; for null params or {} it
        // gets 1.
        int intType = 1;
        if (params != null) {
            if (params.has("isShowControl")) {
                intType = params.optInt("isShowControl", 1);
            }
        }
        webAppInterface.hideH5(intType);
        callbackSuccessToH5(callback);
    }

    @Override
    @JsApiMethod
    public void showH5(JsCallback callback) {
        webAppInterface.showH5();
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void setPlayerState(int state, JsCallback callback) {
        webAppInterface.setPlayerState(state);
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void setShareInfo(JSONObject params, JsCallback callback) {
        // The JSON object is serialised back to text because the delegate takes share info as a
        // string.
        callbackToH5(callback, webAppInterface.setShareInfo(params.toString()));
    }


    @JsApiMethod
    public void shareTo(JSONObject params, JsCallback callback) {
        callbackToH5(callback, webAppInterface.shareTo(params.toString()));
    }

    @JsApiMethod
    public void jumpVideo(JSONObject params, JsCallback callback) {
        if (params == null) {
            callbackParamError(callback);
            return;
        }
        // Missing keys fall back to "" for lid, cid and vid, 0 for watchTime and false for
        // notPlayAD, which is passed as the noad flag.
        webAppInterface.jumpVideo(params.optString("lid"), params.optString("cid"), params.optString("vid"), params.optLong("watchTime"), params.optBoolean("notPlayAD"));
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void shareFromH5(JSONObject params, JsCallback callback) {
        // Missing keys give empty strings and a payType of 0.
        webAppInterface.shareFromH5(params.optString("title"), params.optString("content"), params.optString("imageUrl"),
                params.optString("url"), params.optString("cid"), params.optString("vid"), params.optInt("payType"));
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void jumpWatchTimeInVideo(JSONObject params, JsCallback callback) {
        if (params == null) {
            callbackParamError(callback);
            return;
        }
        // Read from toWatchTime rather than time; a missing key jumps to 0.
        long time = params.optLong("toWatchTime");
        webAppInterface.jumpWatchTimeInVideo(time);
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void showShareDlg(JsCallback callback) {
        webAppInterface.showShareDlg();
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void isShouldHideH5(final JsCallback callback) {
        // eventProxy must be present but is not used. The reply is sent from the handler's thread
        // and is always code 0 with an empty message and "0".
        if (uiHandler != null && eventProxy != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    callbackToH5(callback, 0, "", "0");
                }
            });
        } else {
            callbackParamError(callback);
        }
    }

    @JsApiMethod
    public void gotoLoginView(String msgid, JsCallback callback) {
        // Unlike the gotoLoginView(JsCallback) overload below, this form passes msgid to the
        // delegate's one-argument variant.
        webAppInterface.gotoLoginView(msgid);
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void getWXCookieValue(JSONObject params, JsCallback callback) {
        if (params == null) {
            callbackParamError(callback);
            return;
        }
        callbackToH5(callback, webAppInterface.getWXCookieValue(params.optString("key")));
    }

    @JsApiMethod
    public void isWXLogin(JsCallback callback) {
        callbackToH5(callback, webAppInterface.isWXLogin());
    }

    @JsApiMethod
    public void isAppInstall(JSONObject params, JsCallback callback) {
        if (params == null) {
            callbackParamError(callback);
            return;
        }
        String pkgName = params.optString("pkgName");
        // A missing or empty pkgName means the callback is never called, so the page gets no reply
        // at all.
        if (!TextUtils.isEmpty(pkgName)) {
            callbackToH5(callback, webAppInterface.isAppInstall(pkgName));
        }
    }

    @JsApiMethod
    public void launchAPP(JSONObject params, JsCallback callback) {
        if (params == null) {
            callbackParamError(callback);
            return;
        }
        String pkgName = params.optString("pkgName");
        // Same rule as isAppInstall: without a pkgName nothing is launched and no reply is sent.
        if (!TextUtils.isEmpty(pkgName)) {
            callbackToH5(callback, webAppInterface.launchAPP(pkgName));
        }
    }

    @JsApiMethod
    public void qllogs(String str, JsCallback callback) {
        webAppInterface.qllogs(str);
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void installMtt(JsCallback callback) {
        webAppInterface.installMtt();
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void skipMttGuide(JsCallback callback) {
        webAppInterface.skipMttGuide();
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void setAttentionState(int value, JsCallback callback) {
        // The delegate's int result is sent as text.
        callbackToH5(callback, webAppInterface.setAttentionState(value) + "");
    }

    @JsApiMethod
    public void getAttentionState(JsCallback callback) {
        callbackToH5(callback, webAppInterface.getAttentionState() + "");
    }

    @JsApiMethod
    public void setH5ControlNotMutual(JSONObject params, JsCallback callback) {
        // Params are ignored; the call only acknowledges success.
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void setH5Size(JSONObject params, JsCallback callback) {
        // Created before validation and captured by the posted runnable, which publishes whatever
        // the loop has added.
        final List<Rect> sizeRects = new ArrayList<Rect>();
        if (uiHandler == null || eventProxy == null) {
            callbackParamError(callback);
            return;
        }
        if (params == null || !params.has("sizeArr")) {
            callbackParamError(callback);
            return;
        }
        try {
            JSONArray array = params.optJSONArray("sizeArr");
            // If sizeArr is present but not an array, optJSONArray gives null, success is reported
            // and an empty list is published.
            if (array != null) {
                // A non-object entry makes getJSONObject throw, which ends the loop and replaces
                // the success reply with an app error.
                for (int i = 0; i < array.length(); i++) {
                    Rect rect = new Rect();
                    // left, top, width and height are scaled by OmgIdUtils.density and truncated
                    // to int, and a missing key reads as 0. right and bottom add the scaled size
                    // to the already truncated left and top. With density 2 and {left:10, top:20,
                    // width:100, height:50}, the rect is 20, 40, 220, 140.
                    rect.left = (int) (array.getJSONObject(i).optInt("left") * OmgIdUtils.density);
                    rect.top = (int) (array.getJSONObject(i).optInt("top") * OmgIdUtils.density);
                    rect.right = (int) (rect.left + array.getJSONObject(i).optInt("width") * OmgIdUtils.density);
                    rect.bottom = (int) (rect.top + array.getJSONObject(i).optInt("height") * OmgIdUtils.density);
                    sizeRects.add(rect);
                }
            }
            callbackSuccessToH5(callback);
        } catch (Exception e) {
            // the rects parsed so far are still posted below
            callbackAppErro(callback);
        }
        // The page has already been answered before this post, so the reply does not wait for
        // event 30901, which carries the rect list.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventProxy != null) {
                    eventProxy.publishEvent(Event.makeEvent(30901, sizeRects));
                }
            }
        });
    }

    @JsApiMethod
    public void getBanabaSwitchState(JsCallback callback) {
        // The listener comes from setOnWebInterfaceListenerForH5; until that is called, this
        // always reports an app error.
        if (mOnWebInterfaceListenerForH5 == null) {
            callbackAppErro(callback);
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("isBanabaAvailable", mOnWebInterfaceListenerForH5.isBanabaAvailable());
            object.put("isBanabaSwitchOn", mOnWebInterfaceListenerForH5.isBanabaSwitchOn());
            // Replies with code 0 and a JSON string holding both listener results under those two
            // keys; any exception from the listener or from put goes to callbackAppErro.
            callbackToH5(callback, 0, "", object.toString());
        } catch (Exception e) {

            callbackAppErro(callback);
            return;
        }
    }

    @JsApiMethod
    public void showAppPage(JSONObject params, JsCallback callback) {
        if (uiHandler == null || eventProxy == null) {
            callbackParamError(callback);
            return;
        }
        // Both mod and args must be present for success, though args is never read.
        if (params == null || !params.has("mod") || !params.has("args")) {
            callbackParamError(callback);
            return;
        }
        // the module is read but no page is opened here
        params.optInt("mod", 0);
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void triggerAppRefresh(JSONObject params, JsCallback callback) {
        if (uiHandler == null || eventProxy == null) {
            callbackParamError(callback);
            return;
        }
        if (params == null || !params.has("mod")) {
            callbackParamError(callback);
            return;
        }
        // A mod value that is not an int becomes 0 through optInt's fallback.
        final int module = params.optInt("mod", 0);

        // No reply is sent on success; the callback is used only for the parameter errors above.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventProxy != null) {
                    eventProxy.publishEvent(Event.makeEvent(30900, module));
                }
            }
        });
    }

    @JsApiMethod
    public void showGiftButton(JSONObject params, JsCallback callback) {
        // Logged before any checks, so rejected calls are logged too; null params are logged as
        // "null".
        LogHelper.log("PlayerBottomLargeView", "showGiftButton:" + (params == null ? "null" : params.toString()));
        if (uiHandler == null || eventProxy == null) {
            callbackParamError(callback);
            return;
        }
        if (params == null || !params.has("state")) {
            callbackParamError(callback);
            return;
        }

        // Only state 1 shows the button, and 0, 2 or any other int hides it. A non-int state falls
        // back to 1 and shows it, and a missing imgUrl becomes "".
        final boolean isShown = params.optInt("state", 1) == 1;
        final String imgUrl = params.optString("imgUrl");

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Event 30905 carries {isShown, imgUrl}; the success reply follows in the same
                // runnable, so it comes after publishing.
                eventProxy.publishEvent((Event.makeEvent(30905, new Object[]{isShown, imgUrl})));
                callbackSuccessToH5(callback);
            }
        });
    }

    @JsApiMethod
    public void gotoLoginView(JsCallback callback) {
        // Calls the delegate's no-argument login view, with no msgid.
        webAppInterface.gotoLoginView();
        callbackSuccessToH5(callback);
    }

    @Override
    @JsApiMethod
    public void hideH5(JsCallback callback) {
        // Always passes 1, like the old-style hideH5(); the JSONObject overload is the one that
        // reads isShowControl.
        webAppInterface.hideH5(1);
        callbackSuccessToH5(callback);
    }
}
