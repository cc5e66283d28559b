/*
 * A themed login dialog that offers WeChat and QQ login, and also shows a WeChat QR code so the
 * user can scan and confirm on another device. When the view loads, it fills a ViewData, asks the
 * server for a ticket, and on success posts startQR to the main thread. startQR signs the ticket
 * into a DiffDev OAuth request that reports back through this class's OAuthListener methods. Those
 * callbacks turn QR progress into a "qr_status" value and an image path through updateQRStatus and
 * updateImage, and both refill the theme. A granted auth code goes to LoginService; dismiss
 * cancels the pending request, unregisters the login callback and tears down the OAuth session.
 */
package com.tencent.qqlivekid.login.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceStruct;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.services.LoginService;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.jce.NewGetTicketRequest;
import com.tencent.qqlivekid.protocol.jce.NewGetTicketResponse;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeBaseDialog;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.viewtool.ViewToolHelper;
import com.tencent.qqlivekid.wxapi.WXApiManager;

import lib.framework.common.crypto.SignUtils;
import lib.framework.common.storage.disk.cache.CachePaths;
import lib.framework.common.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Listens on three channels: ProtocolManager for the ticket reply, the DiffDev OAuth session for
 * QR progress, and LoginManager for app-wide login results. The constructor registers the
 * LoginManager callback and dismiss unregisters it.
 */
public class LoginSelectDialog extends ThemeBaseDialog implements IProtocolListener, OAuthListener,
        LoginManager.LoginCallback {
    /**
     * Intent extra key for the requested orientation; LoginWaitingActivity writes the same key as
     * a literal string.
     */
    protected static final String SCREEN_ORIENTATION = "screen_orientation";
    public static final String PAGE_HOME = "login-selection.json";

    @Override
    protected String getPageID() {
        return PAGE_HOME;
    }

    private String mActionUrl;
    /**
     * -1 until the constructor stores its type argument here; sent to the theme as
     * jump_data.ext.vip_mode.
     */
    private int mVipMode = -1;
    private int mVipType = 0;
    /**
     * -1 means no preferred login mode, and onLoadSubView then leaves the login_mode key out of
     * the theme data.
     */
    private int mLoginMode = -1;
    private boolean mFromQiaohu = false;
    private boolean mFromH5 = false;
    protected int mShowOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    private ViewData mData;
    /**
     * Kept so dismiss can stop, unhook and detach the session; startQR replaces it on each QR
     * attempt.
     */
    private IDiffDevOAuth oauth;

    //二维码显示情况
    public static final int QR_STATUS_NORMAL = 0;//等待扫码确认
    static final int QR_STATUS_SCANNED = 1;//已扫码
    static final int QR_STATUS_TIMEOUT = 2;//超时
    static final int QR_STATUS_ERROR = 3;//出错
    static final int QR_STATUS_LOADING = 4; //加载中

    /**
     * -1 means no request is in flight; a response with any other id is ignored.
     */
    private int mRequestID = -1;
    /**
     * Compared with currentTimeMillis()/1000, so it holds epoch seconds; 0 means no ticket has
     * arrived.
     */
    private long mExpireDate = 0;
    private String mTicket = "";

    private boolean mMain = false;

    /**
     * Registering here must be paired with the removeLoginCallback in dismiss, or LoginManager
     * keeps a reference to a closed dialog.
     */
    public LoginSelectDialog(Context context, int type, boolean main) {
        super(context);
        mVipMode = type;
        mMain = main;

        LoginManager.getInstance().addLoginCallback(this);
    }

    /**
     * Every launcher opens LoginSelectionActivity, not this dialog directly, and passes its
     * settings as intent extras; a failed startActivity is only printed.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_mode", 1);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void showPortrait(Context context) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_mode", 1);
        intent.putExtra(SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void show(Context context, int vipType) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_type", vipType);
        intent.putExtra("vip_mode", 1);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes login_mode 2, while the showWXLogin variants pass 1.
     */
    public static void showQQLogin(Context context, int vipMode) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_mode", vipMode);
        intent.putExtra("login_mode", 2);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void showWXLogin(Context context, int vipMode) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_mode", vipMode);
        intent.putExtra("login_mode", 1);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void showWXLogin(Context context, int vipMode, int showOrientation) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_mode", vipMode);
        intent.putExtra("login_mode", 1);
        intent.putExtra(LoginSelectDialog.SCREEN_ORIENTATION, showOrientation);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void show(Context context, int vipType, String actionUrl) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_type", vipType);
        intent.putExtra("vip_mode", 1);
        intent.putExtra("action", actionUrl);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * false falls back to the plain show(context); true adds vip_type 1 and the qiaohu_binding
     * flag.
     */
    public static void show(Context context, boolean bindQiaohu) {
        if (!bindQiaohu) {
            show(context);
        } else {
            Intent intent = new Intent(context, LoginSelectionActivity.class);
            intent.putExtra("vip_type", 1);
            intent.putExtra("vip_mode", 1);
            intent.putExtra("qiaohu_binding", true);
            try {
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void loadTheme() {
        // The layout variant follows the dialog's current orientation through isLandscape.
        mThemeController = new ThemeController(isLandscape());
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);

        mPageID = getPageID();
        mThemeController.loadData(getPageID());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadSubView(boolean wasRestored) {
        // A fresh ViewData is built on every load. With the defaults it carries vip_type "0" and
        // the constructor's vip_mode, plus login_mode and ui_subscene "binding" only when those
        // settings are present.
        mData = new ViewData();
        mData.addData("jump_data.ext.vip_type", String.valueOf(mVipType));
        mData.addData("jump_data.ext.vip_mode", String.valueOf(mVipMode));
        if (mLoginMode != -1) {
            mData.addData("jump_data.ext.login_mode", String.valueOf(mLoginMode));
        }

        if (mFromQiaohu) {
            mData.addData("jump_data.ui_subscene", "binding");
        }

        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mData);
        }

        // This runs after mData exists, because the ticket reply leads to updateQRStatus, which
        // writes into mData without a null check.
        startQueryForTicket();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling stops a late ticket reply from starting a QR session for a dismissed dialog.
        if (mRequestID != -1) {
            ProtocolManager.getInstance().cancelRequest(mRequestID);
        }

        LoginManager.getInstance().removeLoginCallback(this);
        // Stopping, removing the listener and detaching prevents further OAuth callbacks from
        // reaching this instance.
        if (null != oauth) {
            oauth.stopAuth();
            oauth.removeListener(this);
            oauth.detach();
            oauth = null;
        }
        // With no action URL, LoginManager is told that login was closed; otherwise
        // PayFilterActivity opens with that URL. The URL is then cleared, so a later dismiss takes
        // the first branch.
        if (TextUtils.isEmpty(mActionUrl)) {
            LoginManager.getInstance().handleLoginClosed(getContext());
        } else {
            PayFilterActivity.launch(getContext(), mActionUrl);
        }
        mActionUrl = null;
    }

    /**
     * Returns the stored ticket only while isValid holds, otherwise "", which then goes into the
     * signature string in startQR.
     */
    public String getTicket() {
        if (isValid()) {
            return mTicket;
        }
        return "";
    }

    public boolean isValid() {
        // True only when an expiry has been stored and it is earlier than the current epoch
        // second; with mExpireDate 0 it is always false.
        return mExpireDate != 0 && mExpireDate < System.currentTimeMillis() / 1000;
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        // Handles only the action types "close", "wxLogin", "qqLogin" and "retry"; any other type,
        // or an empty one, does nothing.
        String actionId = actionItem.getType();
        if (!TextUtils.isEmpty(actionId)) {
            if (actionId.equals("close")) {
                if (!mFromH5) {
                    LoginManager.getInstance().handleLoginClosed(getContext());
                }
                dismiss();

            } else if (actionId.equals("wxLogin")) {
                ViewToolHelper.onLoginClicked();
                // With WeChat installed, login goes through the in-app SendAuth request; otherwise
                // the theme runs its on_wxLogin_not_installed action.
                if (WXApiManager.isWXInstalled()) {
                    startWXAuth(mMain);
                } else {
                    if (mThemeController != null) {
                        mThemeController.triggerAction(mThemeRootView, "on_wxLogin_not_installed");
                    }
                }
                MTAReport.reportUserEvent("video_jce_wx_login");
            } else if (actionId.equals("qqLogin")) {
                ViewToolHelper.onLoginClicked();
                // QQ login runs through LoginWaitingActivity with no source and this dialog's
                // orientation.
                LoginWaitingActivity.launchQQLogin(null, mShowOrientation);
                MTAReport.reportUserEvent("video_jce_qq_login");
            } else if (TextUtils.equals("retry", actionId)) {
                // Requesting a new ticket restarts the whole QR flow, which is how the "expired"
                // and "error" states recover.
                startQueryForTicket();
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!mFromH5) {
            LoginManager.getInstance().handleLoginClosed(getContext());
        }
    }

    //login Ticket
    private void startQueryForTicket() {
        // Only the newest request may answer, so any older one is cancelled first.
        if (mRequestID != -1) {
            ProtocolManager.getInstance().cancelRequest(mRequestID);
        }
        NewGetTicketRequest ticketRequest = new NewGetTicketRequest();
        ticketRequest.wxAppID = "YOUR_WX_APP_ID";
        // The id is stored before sending so that onProtocolRequestFinish can recognise the reply,
        // even if it arrives quickly.
        mRequestID = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(mRequestID, ticketRequest, this);
    }

    @Override
    public void onProtocolRequestFinish(final int requestId, final int errCode, JceStruct request, JceStruct response) {
        if (requestId != mRequestID) {
            return;
        }
        // A failed request only switches the QR area to "error"; the post moves the view update
        // onto the main thread.
        if (errCode != 0) {
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    updateQRStatus(QR_STATUS_ERROR);
                }
            });
            return;
        }

        //init
        NewGetTicketResponse ticketResponse = (NewGetTicketResponse) response;
        mTicket = ticketResponse.ticket;
        mExpireDate = ticketResponse.ticketExpireTime;
        // startQR touches the views, so it is posted to the main thread rather than run on the
        // protocol callback thread.
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                startQR();
            }
        });
    }

    //微信授权
    private void startWXAuth(boolean isMain) {
        SendAuth.Req req = new SendAuth.Req();
        // The state field records whether this is the main login as "isMain=1" or "isMain=0".
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_timeline";
        if (isMain) {
            req.state = "isMain=1";
        } else {
            req.state = "isMain=0";
        }
        req.openId = "YOUR_WX_APP_ID";
        WXApiManager.getWXApi().sendReq(req);
    }

    public void startQR() {
        // Shows "loading" and blanks the previous QR image before a new session is created.
        updateQRStatus(LoginSelectDialog.QR_STATUS_LOADING);
        oauth = DiffDevOAuthFactory.getDiffDevOAuth();
        // If the factory returns no session, the dialog stays in the loading state.
        if (null == oauth) {
            return;
        }
        // Stops any earlier session on the returned object before a new auth starts on it.
        oauth.stopAuth();
        String appid = "YOUR_WX_APP_ID";
        String scope = "snsapi_userinfo";
        String nonceStr = "QQLiveKid";
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The signed string lists appid, noncestr, sdk_ticket and timestamp as key=value pairs
        // joined by "&". The timestamp is in seconds, and the ticket part is empty when getTicket
        // finds it invalid.
        String signatureStr = "appid=" + appid + "&" + "noncestr=" + nonceStr + "&" + "sdk_ticket=" + getTicket() + "&"
                + "timestamp=" + timeStamp;
        String signature = SignUtils.sign(signatureStr);
        // auth returning false means the session never started, so no callback will follow and the
        // error state is shown here.
        if (!oauth.auth(appid, scope, nonceStr, timeStamp, signature, this)) {
            updateQRStatus(LoginSelectDialog.QR_STATUS_ERROR);
        }
    }

    @Override
    public void onAuthGotQrcode(final String s, final byte[] bytes) {
        updateQRStatus(QR_STATUS_NORMAL);
        if (TextUtils.isEmpty(s)) {
            // Writing the file runs in the background; onPostExecute runs on the main thread and
            // skips the update once the dialog is no longer showing.
            AsyncTask<Void, Void, String> imageTask = new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    return byte2Image(bytes);
                }

                @Override
                protected void onPostExecute(String image) {
                    if (isShowing()) {
                        updateImage(image);
                    }
                }
            };
            imageTask.execute();
        } else {
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        updateImage(s);
                    }
                }
            });
        }
    }

    @Override
    public void onQrcodeScanned() {
        updateQRStatus(QR_STATUS_SCANNED);
    }

    @Override
    public void onAuthFinish(final OAuthErrCode errCode, final String authCode) {
        LogHelper.log("login_trace", "on auth dismiss " + errCode + "," + authCode);
        switch (errCode) {
            // Success hands the auth code to LoginService and closes the dialog; the app-wide
            // result arrives later through onLoginFinish.
            case WechatAuth_Err_OK:
                LoginService.getInstance().loginWithWXCode(0, null, authCode, null, mMain);//微信登录
                dismiss();
                break;
            case WechatAuth_Err_NormalErr:
                updateQRStatus(QR_STATUS_ERROR);
                break;
            case WechatAuth_Err_Timeout://超时
                updateQRStatus(QR_STATUS_TIMEOUT);
                break;
            case WechatAuth_Err_NetworkErr:
                updateQRStatus(QR_STATUS_ERROR);
                break;
            case WechatAuth_Err_JsonDecodeErr:
                updateQRStatus(QR_STATUS_ERROR);
                break;
            // A cancelled auth reports the close to LoginManager before dismissing. Error codes
            // not listed here change nothing.
            case WechatAuth_Err_Cancel:
                LoginManager.getInstance().handleLoginClosed(getContext());
                dismiss();
                break;
        }
    }

    /**
     * Returns the written file's path, or null when fewer than 3 bytes arrive or an IOException
     * occurs. The temp directory is emptied first, so only the newest QR file remains, and its
     * name is prefixed with the current millisecond time.
     */
    private String byte2Image(byte[] bytes) {
        boolean isCreate = false;
        if (bytes == null || bytes.length < 3) {
            return null;
        }

        String tmpPath = CachePaths.tempDir;
        String fileName = tmpPath + File.separator + System.currentTimeMillis() + "qr_code.jpg";
        File temp = new File(tmpPath);
        File qrCode = new File(fileName);
        FileOutputStream fos = null;
        try {
            if (!temp.exists()) {
                temp.mkdirs();
            } else {
                FileUtils.cleanDirectory(temp);
            }

            if (!qrCode.exists()) {
                qrCode.createNewFile();
            }

            fos = new FileOutputStream(fileName);
            fos.write(bytes);
            isCreate = true;
        } catch (IOException e) {
            isCreate = false;
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }

        return isCreate ? fileName : null;
    }

    /**
     * null sets "error". An empty string keeps the current status but clears qr_image, which is
     * how the loading state blanks the picture. A non-empty path sets "loaded" plus the path.
     */
    private void updateImage(String imagePath) {
        if (imagePath == null) {
            mData.updateValue("qr_status", "error");
        } else {
            if (!TextUtils.isEmpty(imagePath)) {
                mData.updateValue("qr_status", "loaded");
            }
            mData.updateValue("qr_image", imagePath);
        }
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mData);
        }
    }

    /**
     * Maps the QR_STATUS constants to the theme's qr_status strings ("loaded", "wait-confirm",
     * "expired", "error", "loading") and redraws; unknown values only redraw.
     */
    protected void updateQRStatus(int status) {
        switch (status) {
            case QR_STATUS_NORMAL:
                mData.updateValue("qr_status", "loaded");
                break;
            case QR_STATUS_SCANNED:
                mData.updateValue("qr_status", "wait-confirm");
                break;
            case QR_STATUS_TIMEOUT:
                mData.updateValue("qr_status", "expired");
                break;
            case QR_STATUS_ERROR:
                mData.updateValue("qr_status", "error");
                break;
            case QR_STATUS_LOADING:
                mData.updateValue("qr_status", "loading");
                updateImage("");
                break;
            default:
                break;
        }
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mData);
        }
    }

    @Override
    public void onLoginFinish(boolean success, int loginType, final int errorCode, String authCode, LoginSource loginSource) {
        // Any error code except 1120 closes the dialog; with 1120 the dialog stays open and the
        // theme's stopToast action runs.
        if (errorCode != 1120) {
            dismiss();
        } else {
            if (mThemeController != null) {
                mThemeController.triggerAction(mThemeRootView, "stopToast");
            }
        }
    }


    @Override
    public void onLogoutFinish(boolean success, int loginType, int errorCode) {
        LogHelper.log("login_trace", "on logout dismiss");
    }


    @Override
    public void onLoginCancel(boolean bindQiaohu, final int videoFrom) {
        LogHelper.log("login_trace", "on login cancel");
        if (mThemeController != null) {
            mThemeController.triggerAction(mThemeRootView, "stopToast");
        }
        startQueryForTicket();
    }

}
