/*
 * Shows a themed dialog that logs the user in with WeChat, either by scanning a QR code or by
 * handing off to the installed WeChat app. Once the theme page has loaded, it asks the server for
 * an SDK ticket, signs it with a timestamp and starts a QR session. The session's callbacks move a
 * status value in the shared ViewData through loading, loaded, wait-confirm, expired or error, and
 * each change is pushed into the theme views while a theme controller exists. A successful scan
 * hands the auth code to LoginServiceClient and closes the page, while LoginManager callbacks stop
 * the spinner, restart the ticket query or close the page. The server request, the QR session and
 * screenshot detection are all released in onDestroy.
 */
package com.tencent.qqlivekid.login.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.qq.taf.jce.JceStruct;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.jsgame.GameUtil;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.services.LoginServiceClient;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.NewGetTicketRequest;
import com.tencent.qqlivekid.protocol.jce.NewGetTicketResponse;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.ScreenshotUtils;
import com.tencent.qqlivekid.wxapi.WXAPIManager;

/**
 * 拉起微信登录
 */
public class WXLoginActivity extends ThemeDialogActivity implements IActionHandler, ILoaderCallback,
        OAuthListener, IProtocolListener, LoginManager.ILoginManagerListener, ScreenshotUtils.IScreenshotListener {

    public static final String PAGE_HOME = "wx-login.json";
    /**
     * Internal QR states that updateQRDialogStatus maps to the strings the theme reads: NORMAL to
     * "loaded", SCANNED to "wait-confirm", TIMEOUT to "expired", ERROR to "error" and LOADING to
     * "loading".
     */
    public static final int QR_STATUS_NORMAL = 0;
    static final int QR_STATUS_SCANNED = 1;
    static final int QR_STATUS_TIMEOUT = 2;
    static final int QR_STATUS_ERROR = 3;
    static final int QR_STATUS_LOADING = 4;

    /**
     * Ticket expiry taken from the server response and compared in whole seconds against the
     * current time; 0 means no ticket has arrived yet.
     */
    private long mExpireDate = 0;
    private String mTicket = "";
    private IDiffDevOAuth mOauth;
    /**
     * Id of the ticket request currently in flight, or -1 if none. Responses with any other id are
     * ignored.
     */
    private int mRequestID = -1;
    /**
     * Read from the "KEY_MAIN" extra and passed on to both login paths, so the result handler
     * receives the same flag.
     */
    private boolean mIsMain = false;
    /**
     * Holds the QR status and image path under DataKey keys, and is refilled into the theme root
     * view after each change.
     */
    private ViewData mData;
    private ScreenshotUtils mScreenshot = null;

    /**
     * Button path for logging in through the WeChat app instead of the QR code. It shows a toast
     * and stops if WeChat is not installed.
     */
    private void doWxLogin() {
        if (!WXAPIManager.isWXAppInstalled()) {
            CustomToast.showToast(this, getString(R.string.install_wx));
            return;
        }

        CustomToast.showToast(this, getString(R.string.get_wx_login_status));
        startWXAuth(mIsMain);
    }

    public static void show(final Context context, final boolean isMain) {
        Intent intent = new Intent(context, WXLoginActivity.class);
        // NEW_TASK lets a non-Activity context start this page. Any launch failure is only printed
        // and never rethrown.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_MAIN", isMain);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void show(final Context context, final boolean isMain, int screenOri) {
        Intent intent = new Intent(context, WXLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_MAIN", isMain);
        // Same as the overload above, but also passes the requested screen orientation under
        // "screen_orientation".
        intent.putExtra("screen_orientation", screenOri);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends an auth request to the WeChat app. The state string carries the isMain flag, which
     * WeChat returns with its response, so the receiving side can tell which entry started the
     * login.
     */
    static void startWXAuth(boolean isMain) {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_timeline";
        req.state = isMain ? "isMain=1" : "isMain=0";
        req.openId = "YOUR_WX_APP_ID";
        WXAPIManager.getIWXAPI().sendReq(req);
    }

    /**
     * A null path marks the QR as "error". A non-empty path marks it "loaded" and stores the path.
     * An empty string only clears the stored image and leaves the status as it is, which is how
     * the LOADING state blanks the old code.
     */
    private void updateImage(String filePath) {
        if (null == filePath) {
            mData.updateValue(DataKey.KEY_QR_STATUS, "error");
        } else {
            if(!TextUtils.isEmpty(filePath)){
                mData.updateValue(DataKey.KEY_QR_STATUS, "loaded");
            }
            mData.updateValue(DataKey.KEY_QR_IMAGE, filePath);
        }
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mData);
        }
    }

    protected void doFinish() {
        finish();
    }

    /**
     * Returns the stored ticket only when isValid() holds. Otherwise it returns an empty string,
     * and that value goes into the startQR signature.
     */
    public String getTicket() {
        if (isValid()) {
            return mTicket;
        }

        return "";
    }


    public boolean isValid() {
        return 0 != mExpireDate && mExpireDate < (System.currentTimeMillis() / 1000);
    }

    @Override
    protected void loadTheme() {
        // The landscape flag passed to the controller depends only on whether the shown
        // orientation is sensor-landscape. The page loaded is always PAGE_HOME.
        mThemeController = new ThemeController(mShowOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mPageID = getPageID();
        mThemeController.loadData(this.getPageID());
    }


    /**
     * Sends the user back through LoginManager before finishing. This is used when the WeChat side
     * reports a cancel.
     */
    protected void loginCancel() {
        LoginManager.getInstance().backToStartActivity(this);
        finish();
    }

    @Override
    public void onAuthFinish(OAuthErrCode oAuthErrCode, String authCode) {
        // On OK, the auth code and mIsMain go to LoginServiceClient and the dialog closes. The
        // three error codes show the error state, Cancel leaves the flow, and Timeout shows the
        // expired state so the user can retry. Any other code is ignored.
        switch (oAuthErrCode) {
            case WechatAuth_Err_OK:
                LoginServiceClient.getInstance().onWXEntryFinish(0,
                        null, authCode, null, mIsMain);
                doFinish();
                break;
            case WechatAuth_Err_NormalErr:
            case WechatAuth_Err_NetworkErr:
            case WechatAuth_Err_JsonDecodeErr:
                updateQRDialogStatus(QR_STATUS_ERROR);
                break;
            case WechatAuth_Err_Cancel:
                loginCancel();
                break;
            case WechatAuth_Err_Timeout:
                updateQRDialogStatus(QR_STATUS_TIMEOUT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAuthGotQrcode(String filePath, final byte[] bmp) {
        // The status becomes "loaded" before the image itself is ready.
        updateQRDialogStatus(QR_STATUS_NORMAL);
        // With no file path, the raw bytes are turned into an image file on a background thread.
        // onPostExecute then runs on the UI thread, and its isDestroyed check keeps a late result
        // from touching a closed page.
        if (TextUtils.isEmpty(filePath)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    return WXQrView.byte2Image(bmp);
                }

                @Override
                protected void onPostExecute(String filePath) {
                    if(!WXLoginActivity.this.isDestroyed()){
                        updateImage(filePath);
                    }
                }
            }.execute();
        } else {
            final String finalPath = filePath;
            // A given path is applied on the UI thread, also guarded against a destroyed activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!WXLoginActivity.this.isDestroyed()) {
                        updateImage(finalPath);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIsMain = getIntent().getBooleanExtra("KEY_MAIN", false);
        // Registering here means the LoginManager callbacks below reach this page until onDestroy
        // unregisters it.
        LoginManager.getInstance().register(this);

        mData = new ViewData();
        // The page opens in the loading state until the ticket and QR code arrive.
        mData.updateValue(DataKey.KEY_QR_STATUS, "loading");

        mScreenshot = new ScreenshotUtils();
        mScreenshot.setScreenshotListener(this);
        // Screenshot detection runs for the page's whole life and is stopped in onDestroy.
        mScreenshot.startDetect();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending ticket request so its response cannot reach a destroyed page.
        if (mRequestID != -1) {
            ProtocolManager.getInstance().cancelRequest(mRequestID);
        }
        LoginManager.getInstance().unregister(this);
        if (mOauth != null) {
            // Stops the QR session, drops this listener and detaches it before releasing the
            // reference, so no more auth callbacks arrive.
            mOauth.stopAuth();
            mOauth.removeListener(this);
            mOauth.detach();
            mOauth = null;
        }

        mScreenshot.stopDetect();
        mScreenshot.setScreenshotListener(null);
        mScreenshot = null;

        LoginManager.getInstance().backToStartActivity(this);
        super.onDestroy();
    }

    @Override
    public void onLoadSubView(boolean b) {
        // The QR flow starts only here, once the theme views and controller both exist, so status
        // updates have somewhere to render.
        if (mThemeRootView != null && mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mData);
            startQueryForTicket();
        }
    }

    @Override
    public void onLoginCancel(boolean isAuthed, int iLoginID) {
        // A cancelled login stops the spinner and fetches a fresh ticket, which in turn restarts
        // the QR session.
        if(mThemeController != null){
            mThemeController.triggerAction(mThemeRootView, "stopToast");
        }
        startQueryForTicket();
    }

    @Override
    public void onLoginFinish(boolean isSuccess, int nLoginType, int error, String err_msg, LoginSource source) {
        // 错误码 1120 时只关掉转圈，否则关闭页面
        if (error == 1120) {
            if (mThemeController != null) {
                mThemeController.triggerAction(mThemeRootView, "stopToast");
            }
        } else {
            doFinish();
        }
    }

    @Override
    public void onProtocolRequestFinish(int reqId, int errorCode, JceStruct request, JceStruct response) {
        // Ignores responses to requests that startQueryForTicket or onDestroy has replaced or
        // cancelled.
        if (reqId != mRequestID) return;

        if (errorCode != 0) {
            // UI updates are posted with runOnUiThread, because this callback is not assumed to
            // run on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateQRDialogStatus(QR_STATUS_ERROR);
                }
            });
            return;
        }

        // The ticket and its expiry are stored before startQR runs, because the signature reads
        // getTicket().
        NewGetTicketResponse ticket = (NewGetTicketResponse) response;
        mTicket = ticket.ticket;
        mExpireDate = ticket.ticketExpireTime;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startQR();
            }
        });
    }

    @Override
    public void onQrcodeScanned() {
        updateQRDialogStatus(QR_STATUS_SCANNED);
    }


    @Override
    public void onLogoutFinish(boolean isAuthed, int iLoginID, int iLogoutReason) {
    }

    @Override
    public void onScreenshot() {
        // Posted to the UI thread; it tells the theme a screenshot was taken by firing its
        // "on_captureScreen" action.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mThemeController != null) {
                    mThemeController.triggerAction(mThemeRootView, "on_captureScreen");
                }
            }
        });
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        // Dispatches theme button actions by type: close the dialog, retry from a new ticket, or
        // log in through the WeChat app. Empty or unknown types do nothing.
        String type = actionItem.getType();
        if (TextUtils.isEmpty(type)) {
            return;
        }

        if (type.equals("close")) {
            finish();
        } else if (type.equals("retry")) {
            startQueryForTicket();
        } else if (type.equals("wxlogin")) {
            doWxLogin();
        }
    }

    public void startQR() {
        // Shows the loading state and clears the old QR image before requesting a new one.
        updateQRDialogStatus(QR_STATUS_LOADING);
        mOauth = DiffDevOAuthFactory.getDiffDevOAuth();
        // If no OAuth object is available, the page stays in the loading state.
        if (mOauth == null) {
            return;
        }

        // Stops any session still running on this object before a new auth starts.
        mOauth.stopAuth();

        // The timestamp is Unix seconds as a decimal string, and the same string goes into both
        // the signature and auth().
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // SHA-1 of "appid=…&noncestr=QQLiveKid&sdk_ticket=<ticket>&timestamp=<seconds>". The
        // fields appear in that order, and the appid, nonce and timestamp must match the values
        // passed to auth() below.
        String signature = GameUtil.sha1Hash(
                new StringBuilder()
                        .append("appid=").append("YOUR_WX_APP_ID")
                        .append("&noncestr=").append("QQLiveKid")
                        .append("&sdk_ticket=").append(getTicket())
                        .append("&timestamp=").append(timestamp)
                        .toString()
        );

        // If auth() returns false, no QR session was started, so the error state is shown and
        // retry becomes possible.
        if (!mOauth.auth("YOUR_WX_APP_ID", "snsapi_userinfo", "QQLiveKid", timestamp, signature, this)) {
            updateQRDialogStatus(QR_STATUS_ERROR);
        }
    }

    public void startQueryForTicket() {
        // Only one ticket request is kept in flight. Replacing mRequestID also makes the earlier
        // response be ignored.
        if (mRequestID != -1) {
            ProtocolManager.getInstance().cancelRequest(mRequestID);
        }

        NewGetTicketRequest request = new NewGetTicketRequest();
        request.wxAppID = "YOUR_WX_APP_ID";

        mRequestID = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(mRequestID, request, this);
    }

    /**
     * Maps a QR_STATUS constant to the theme's status string, then refills the views. Unknown
     * values change nothing but still trigger a refill. For LOADING, the call to updateImage("")
     * clears the image, so the views are filled twice.
     */
    protected void updateQRDialogStatus(int status) {
        switch (status) {
            case QR_STATUS_SCANNED:
                mData.updateValue(DataKey.KEY_QR_STATUS, "wait-confirm");
                break;
            case QR_STATUS_TIMEOUT:
                mData.updateValue(DataKey.KEY_QR_STATUS, "expired");
                break;
            case QR_STATUS_NORMAL:
                mData.updateValue(DataKey.KEY_QR_STATUS, "loaded");
                break;
            case QR_STATUS_ERROR:
                mData.updateValue(DataKey.KEY_QR_STATUS, "error");
                break;
            case QR_STATUS_LOADING:
                mData.updateValue(DataKey.KEY_QR_STATUS, "loading");
                updateImage("");
                break;
            default:
                break;
        }

        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mData);
        }
    }

    /**
     * Keys shared between mData and the wx-login.json theme page.
     */
    private static class DataKey {
        private static final String KEY_QR_STATUS = "qr_status";
        private static final String KEY_QR_IMAGE = "qr_image";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is called before and after normal dispatch, and the second call also
        // receives the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean r = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, r, false);
        return r;
    }

    @Override
    protected String getPageID() {
        return PAGE_HOME;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the normal result handling.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The monitor hook runs before the normal new-intent handling.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
