/*
 * A themed dialog page that stands between the user and VIP payment, showing login and VIP status
 * and routing to login, logout or payment. The static show methods build an Intent with a "from"
 * code and a per-source boolean flag, refuse to stack a second copy on top of itself, and record a
 * login start code with LoginManager. onCreate reads those extras into fields and registers for
 * login and, when vip_type is 1, Qiaohu account callbacks; onDestroy unregisters both. fillData
 * rebuilds a ViewData from the account, VIP reply or Qiaohu model and pushes it into the theme
 * root view; resume, sub-view load and VIP-info callbacks all call it again. Theme clicks are
 * dispatched by action type in onThemeClick.
 */
package com.tencent.qqlivekid.setting.vipfilter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.login.LoginUtil;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.login.ui.LogoutActivity;
import com.tencent.qqlivekid.login.userinfo.UserAccount;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetQiaohuAccountInfoResponse;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.qiaohu.model.QiaohuAccountInfoModel;
import com.tencent.qqlivekid.setting.VipPayActivity2;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.dynamic.DynamicManager;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PayFilterActivity extends ThemeDialogActivity implements QiaohuAccountInfoModel.QiaohuAccountCallback,
        LoginManager.ILoginManagerListener2 {
    /**
     * Boolean extra keys, one per launch source; onCreate copies each into the matching mFrom*
     * flag, which updateDataStructure and onGetUserVIPInfoFinish then test.
     */
    private static final String SFROM_VIDEO_PLAYER = "from_video_player";
    private static final String SFROM_LOGIN = "FROM_LOGIN";
    private static final String SFROM_LISTEN = "from_listen";
    private static final String SFROM_GAME = "from_game";
    private static final String SFROM_LISTEN_EXPIRED = "from_listen_expired";
    private static final String SFROM_QIAOHU = "from_qiaohu";
    private static final String FROM = "from";
    private static final String PAGE_ID = "vip-intro.json";
    private static final String SFROM_START_DOWNLOAD = "start_download";
    private static final String SFROM_PLAY_DOWNLOAD = "play_download";
    private static final String SFROM_MEMBER = "from_member";

    /**
     * Serves both as the Intent extra key for a caller-supplied subscene and as the item key under
     * "jump_data" that updateDataStructure fills.
     */
    public static final String UI_SUBSCENE = "ui_subscene";

    /**
     * Codes for show(Context, int, int, String); only codes with a case in its switch launch
     * anything, so FROM_OUT_URL, FROM_RENEW_VIP and FROM_DETAIL_H5 reach the default branch and
     * start nothing there. The code read back into mFrom is forwarded to VipPayActivity2.
     */
    public static final int FROM_VIDEO_PLAYER   = 1;
    public static final int FROM_LOGIN          = 2;
    public static final int FROM_LISTEN         = 3;
    public static final int FROM_GAME           = 4;
    public static final int FROM_LISTEN_EXPIRED = 5;
    public static final int FROM_OUT_URL        = 6;
    public static final int FROM_RENEW_VIP      = 7;
    public static final int FROM_QIAOHU         = 8;
    public static final int FROM_MEMBER         = 9;           // 会员中心
    public static final int FROM_START_DOWNLOAD = 10;           // 开始下载时提示VIP
    public static final int FROM_PLAY_DOWNLOAD  = 11;           //缓存播放添加时
    public static final int FROM_DETAIL_H5      = 12;
    /**
     * Request code used only by the FROM_LOGIN launch, which is started for a result.
     */
    public static final int REQUEST_CODE    = 1001;
    public static final int RESULT_CODE_CLOSE = 2001;
    /**
     * Static, so shared by every instance: cleared in onCreate and set true on back, on a close
     * action whose target is not "ask", and when a gated source finds the user is already VIP.
     */
    public static boolean exitActivityFromCloseCMD = false;
    private boolean mFromVideoPlayer = false;
    private boolean mFromLogin = false;
    private boolean mFromListen = false;
    private boolean mFromGame = false;
    private boolean mFromListenExpired = false;
    private boolean mFromQiaohu = false;
    private boolean mFromStartDownload = false;
    private boolean mFromPlayDownload = false;
    private boolean mFromMember = false;

    private int mFrom;
    /**
     * Defaults apply when the extras are absent; mVipType 1 switches validateAccount, fillData and
     * click handling to the Qiaohu account path, any other value uses the normal VIP path.
     */
    private int mVipMode = -1;
    private int mVipType = 0;
    /**
     * Armed by onLoginFinish and disarmed by logout; onGetUserVIPInfoFinish consumes it once to
     * trigger "on_login_no_kvip" when the freshly logged-in user is still not VIP.
     */
    private boolean mNeedShowToast = false;

    private PasswordDialogNew mDialog;
    /**
     * Action URL passed in by showFromGame; it is either run once when VIP is confirmed or handed
     * to LoginSelectionActivity on login.
     */
    private String mGameAction;
    private String mInUiSubscene;

    /**
     * Delegates with vipType 0 and no subscene, so only the from code shapes the launch.
     */
    public static void show(Context context, int from) {
        show(context, from, 0, null);
    }

    /**
     * 游戏内部没有登陆，要求登陆
     */
    public static void showFromGame(Context context, String targetUrl) {
        if (context == null) {
            return;
        }
        // Returns without launching if this page is already the top activity, preventing a second
        // stacked copy.
        Activity activity = ActivityListManager.getTopActivity();
        if (activity instanceof PayFilterActivity) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, PayFilterActivity.class);
        intent.putExtra(FROM, PayFilterActivity.FROM_GAME);
        intent.putExtra(SFROM_GAME, true);
        intent.putExtra("game_action", targetUrl);
        // Same login start code (1) that the video player and game cases use in the main show
        // switch.
        LoginManager.getInstance().setLoginStartFrom(1);

        startActivityFromIntent(context, intent);
    }

    /**
     * Any exception from startActivity is printed and dropped, so callers get no signal that the
     * launch failed.
     */
    private static void startActivityFromIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, int from, int vipType, String uiSubscene) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityListManager.getTopActivity();
        if (activity instanceof PayFilterActivity) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, PayFilterActivity.class);
        intent.putExtra(FROM, from);
        if (!TextUtils.isEmpty(uiSubscene)) {
            intent.putExtra(UI_SUBSCENE, uiSubscene);
        }
        // Each case sets its own flag and a login start code: 1 for video player and game, 4
        // listen, 5 listen expired, 6 Qiaohu, 7 start download, 8 play download; FROM_LOGIN and
        // FROM_MEMBER set no code.
        switch (from) {
            case FROM_VIDEO_PLAYER: {
                intent.putExtra(SFROM_VIDEO_PLAYER, true);
                startActivityFromIntent(context, intent);
                LoginManager.getInstance().setLoginStartFrom(1);
            }
            break;
            case FROM_LOGIN: {
                // This branch casts context to Activity for startActivityForResult, so callers
                // must pass an Activity here; the cast is outside the try in
                // startActivityFromIntent.
                intent.putExtra(SFROM_LOGIN, true);
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
            }
            break;
            case FROM_LISTEN: {
                intent.putExtra(SFROM_LISTEN, true);
                startActivityFromIntent(context, intent);
                LoginManager.getInstance().setLoginStartFrom(4);
            }
            break;
            case FROM_GAME: {
                intent.putExtra(SFROM_GAME, true);
                startActivityFromIntent(context, intent);
                LoginManager.getInstance().setLoginStartFrom(1);
            }
            break;
            case FROM_LISTEN_EXPIRED: {
                intent.putExtra(SFROM_LISTEN_EXPIRED, true);
                startActivityFromIntent(context, intent);
                LoginManager.getInstance().setLoginStartFrom(5);
            }
            break;
            case FROM_QIAOHU: {
                intent.putExtra(SFROM_QIAOHU, true);
                // The Qiaohu case forces vip_type 1 and ignores the vipType argument, unlike the
                // member and download cases.
                intent.putExtra("vip_type", 1);
                startActivityFromIntent(context, intent);
                LoginManager.getInstance().setLoginStartFrom(6);
            }
            break;
            case FROM_MEMBER: {
                intent.putExtra(SFROM_MEMBER, true);
                intent.putExtra("from", "from_member");
                intent.putExtra("vip_type", vipType);
                startActivityFromIntent(context, intent);
            }
            break;
            case FROM_START_DOWNLOAD: {
                intent.putExtra(SFROM_START_DOWNLOAD, true);
                intent.putExtra("from", SFROM_START_DOWNLOAD);
                intent.putExtra("vip_type", vipType);
                LoginManager.getInstance().setLoginStartFrom(7);
                startActivityFromIntent(context, intent);
            }
            break;
            case FROM_PLAY_DOWNLOAD: {
                intent.putExtra(SFROM_PLAY_DOWNLOAD, true);
                intent.putExtra("from", SFROM_PLAY_DOWNLOAD);
                intent.putExtra("vip_type", vipType);
                LoginManager.getInstance().setLoginStartFrom(8);
                startActivityFromIntent(context, intent);
            }
            break;
            default:
                break;
        }
    }

    public static void show(Context context, String actionUrl) {
        show(context, false, actionUrl);
    }

    /**
     * Unlike the other show methods this one has no top-activity check; when the user is logged in
     * it first asks LoginManager to refresh VIP info.
     */
    public static void show(Context context, boolean fromOutside, String actionUrl) {
        if (context == null) {
            return;
        }
        if (!fromOutside) {
            LoginManager.getInstance().setLoginStartFrom(1);
        }
        if (LoginManager.getInstance().isLogined()) {
            LoginManager.getInstance().refreshVipUserInfo();
        }
        Intent intent = new Intent();
        intent.setClass(context, PayFilterActivity.class);
        if (actionUrl != null) {
            intent.putExtra("actionUrl", actionUrl);
        }
        startActivityFromIntent(context, intent);
    }

    /**
     * Flags are tested in a fixed order and the first match wins, so a flag always beats the
     * caller's subscene string, which is used only when no flag is set.
     */
    private void updateDataStructure(ViewData viewData) {
        if(mFromListen) {
            viewData.setItemValue("jump_data", UI_SUBSCENE, "listen");
        }else if(mFromGame) {
            viewData.setItemValue("jump_data", UI_SUBSCENE, "game");
        } else if (mFromListenExpired) {
            viewData.setItemValue("jump_data", UI_SUBSCENE, "listen-vip-expired");
        } else if (mFromStartDownload) {
            viewData.setItemValue("jump_data", UI_SUBSCENE, "start-download");
        } else if (mFromPlayDownload) {
            viewData.setItemValue("jump_data", UI_SUBSCENE, "play-download");
        } else if(mFromVideoPlayer) {
            viewData.setItemValue("jump_data", UI_SUBSCENE, "play-video");
        } else if (mFromMember) {
            viewData.setItemValue("jump_data", UI_SUBSCENE, "memeber");
        } else if (!TextUtils.isEmpty(mInUiSubscene)) {
            viewData.addData("jump_data." + UI_SUBSCENE, mInUiSubscene);
        }
    }

    /**
     * Only the Qiaohu path acts: it redraws with the cached model state, then reloads account
     * info, whose result arrives in onQiaohuAccountLoadFinish; for other VIP types nothing happens
     * here.
     */
    private void validateAccount() {
        if(mVipType == 1){
            fillData();
            showValidateLoading();
            QiaohuAccountInfoModel.getInstance().loadData();
        }
    }

    private void showValidateLoading() {

    }

    protected void fillData() {
        // The theme view may not be loaded yet; onLoadSubView calls this again once it is.
        if (mThemeRootView == null) {
            return;
        }

        ViewData viewData = new ViewData();
        viewData.addData("jump_data.ext.vip_type", String.valueOf(mVipType));
        viewData.addData("jump_data.ext.vip_mode", String.valueOf(mVipMode));
        UserAccount account = LoginManager.getInstance().getUserAccount();
        if (null != account) {
            viewData.updateValue("login_status", "1");
            viewData.updateValue("user_name", account.getNickName());
            viewData.updateValue("user_image", account.getHeadImgUrl());

            // Login type 1 maps to "wx" and 2 to "qq"; any other value leaves login_type unset.
            int loginType = LoginTypeManager.getInstance().getMajorLoginType();
            if (loginType == 1) {
                viewData.updateValue("login_type", "wx");
            } else if (loginType == 2) {
                viewData.updateValue("login_type", "qq");
            }

            String isVip = "0";
            GetVipInfoReply vip = null;
            if (mVipType == 1) {
                // For Qiaohu only mIsQiaohuVIP equal to 1 counts as VIP, and no expiry fields are
                // written.
                isVip = (QiaohuAccountInfoModel.getInstance().mIsQiaohuVIP == 1) ? "1" : "0";
                if (!TextUtils.isEmpty(QiaohuAccountInfoModel.getInstance().mPhoneNum)) {
                    viewData.updateValue("vip_account", encodePhoneNum(QiaohuAccountInfoModel.getInstance().mPhoneNum));
                }
            } else {
                vip = LoginManager.getInstance().getVIPUserInfo();
                if (null != vip) {
                    isVip = LoginUtil.isVip(vip) ? "1" : "0";
                    // The end time is scaled from seconds to milliseconds, e.g. 1,700,000,000
                    // becomes 1,700,000,000,000; a non-positive value writes only is_expire "0"
                    // and no expire_time.
                    long endTime = LoginManager.getInstance().getEndTime(vip) * 1000L;
                    if(endTime > 0) {
                        String expire_time = parseLongToDate(endTime);
                        viewData.updateValue("expire_time", expire_time);
                        viewData.updateValue("is_expire", (endTime < System.currentTimeMillis()) ? "1" : "0");
                    } else {
                        viewData.updateValue("is_expire", "0");
                    }
                }
            }

            viewData.updateValue("is_vip", isVip);
        } else {
            // The logged-out branch clears user_image but writes no user_name or login_type.
            viewData.updateValue("is_vip", "0");
            viewData.updateValue("login_status", "0");
            viewData.updateValue("user_image", "");
        }
        updateDataStructure(viewData);
        if(mThemeController != null) {
            mThemeController.fillData(mThemeRootView, viewData);
        }
    }

    /**
     * Formats in the device's default locale and time zone, so the shown day can differ between
     * devices for the same instant.
     */
    private String parseLongToDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Masks the characters at indices 3 to 6, e.g. "12345678901" becomes "123****8901"; null,
     * empty or strings shorter than 7 come back unchanged because index 6 would be out of range.
     */
    private String encodePhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return phoneNum;
        }
        if (phoneNum.length() < 7) {
            return phoneNum;
        }
        char[] strChars = phoneNum.toCharArray();
        for (int i = 3; i <= 6; ++i) {
            strChars[i] = '*';
        }
        String str = String.valueOf(strChars);
        return str;
    }

    @Override
    protected String getPageID() {
        return PAGE_ID;
    }

    @Override
    protected void loadTheme() {
        // This page is both the loader callback and the action handler, so theme clicks arrive in
        // onThemeClick and loads in onLoadSubView.
        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mThemeController.loadUIData(getPageID(), DynamicManager.getInstance().getDynamicThemePath("vip-intro"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back counts as a deliberate exit and clears the recorded login start source.
        exitActivityFromCloseCMD = true;
        LoginManager.getInstance().setLoginStartFrom(-1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset for each new instance, since the flag is static and may still hold a previous
        // page's value.
        exitActivityFromCloseCMD = false;
        Intent intent = getIntent();
        if (null != intent) {
            mFromVideoPlayer = intent.getBooleanExtra(SFROM_VIDEO_PLAYER, false);
            mFromLogin = intent.getBooleanExtra(SFROM_LOGIN, false);
            mFromListen = intent.getBooleanExtra(SFROM_LISTEN, false);
            mFromGame = intent.getBooleanExtra(SFROM_GAME, false);
            mFromListenExpired = intent.getBooleanExtra(SFROM_LISTEN_EXPIRED, false);

            // Missing extras fall back to FROM_VIDEO_PLAYER, vip_mode -1 and vip_type 0.
            mFrom = intent.getIntExtra(FROM, FROM_VIDEO_PLAYER);
            mVipMode = intent.getIntExtra("vip_mode", -1);
            mVipType = intent.getIntExtra("vip_type", 0);
            mFromQiaohu = intent.getBooleanExtra(SFROM_QIAOHU, false);
            mInUiSubscene = intent.getStringExtra(UI_SUBSCENE);
            mFromStartDownload = intent.getBooleanExtra(SFROM_START_DOWNLOAD, false);
            mFromPlayDownload = intent.getBooleanExtra(SFROM_PLAY_DOWNLOAD, false);
            mFromMember = intent.getBooleanExtra(SFROM_MEMBER, false);
            mGameAction = intent.getStringExtra("game_action");
        }
        // The Qiaohu callback is registered only for vip_type 1, while onDestroy unregisters it
        // unconditionally.
        LoginManager.getInstance().register(this);
        if (mVipType == 1){
            QiaohuAccountInfoModel.getInstance().registerCallback(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDialog();
        LoginManager.getInstance().unregister(this);
        QiaohuAccountInfoModel.getInstance().unRegisterCallback(this);
        mGameAction = null;
    }

    /**
     * Redraws, then closes only when the user is VIP and the page came from a gated source;
     * member, Qiaohu and actionUrl launches stay open.
     */
    @Override
    public void onGetUserVIPInfoFinish(int error, int vipErrCode) {
        fillData();
        if (LoginManager.getInstance().isVip() && (mFromVideoPlayer || mFromLogin || mFromListen || mFromGame || mFromListenExpired || mFromPlayDownload || mFromStartDownload)) {
            if (!TextUtils.isEmpty(mGameAction)) {
                ActionManager.doAction(mGameAction, this);
                // Set to empty rather than null so a repeat callback before finish fails the
                // isEmpty check and does not run the action again.
                mGameAction = "";
            }
            exitActivityFromCloseCMD = true;
            finish();
        }
        //不是vip用户的toast提示
        if (!LoginManager.getInstance().isVip() && mNeedShowToast) {
            mNeedShowToast = false;
            if (mThemeController != null) {
                mThemeController.triggerAction(mThemeRootView, "on_login_no_kvip", "");
            }
        }
    }

    @Override
    public void onLoginFinish(boolean success, int loginType,int param, String currentKey, final LoginSource source) {
        // Account validation needs a user id; the toast flag is armed even when login failed.
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserId())){
            validateAccount();
        }
        mNeedShowToast = true;
    }

    @Override
    public void onRefreshTokenFinish(boolean success, int errCode, int loginType) {
        // A token refresh may change the account, so the Qiaohu state is reloaded.
        validateAccount();
    }

    @Override
    public void onLoginCancel(boolean isNekkoLogin, int loginMode) {

    }

    @Override
    public void onLogoutFinish(boolean success, int errCode, int loginType) {
        // Reloads so the page reflects the logged-out state.
        validateAccount();
        //退出登录不需要提示
        mNeedShowToast = false;
    }

    @Override
    public void onResume() {
        // Redraws on every return to the page, picking up changes made by login or logout screens.
        super.onResume();
        fillData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches theme actions by type; unknown or empty types do nothing.
     */
    @Override
    public void onThemeClick(ThemeView view, ActionItem actionItem) {
        String type = actionItem.getType();
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("close")) { // 关闭
                // A close targeting "ask" finishes without clearing the login source or setting
                // the exit flag.
                if (!TextUtils.equals("ask", actionItem.getTarget())) {
                    LoginManager.getInstance().setLoginStartFrom(-1);

                    exitActivityFromCloseCMD = true;
                }
                finish();
            } else if (type.equals("login")) { // 登陆
                // For Qiaohu the page stays open after login or logout screens so later callbacks
                // can redraw or close it; the normal path finishes immediately.
                if(mVipType == 1){
                    if(LoginManager.getInstance().isNoneMajor()){
                        LoginSelectionActivity.show(this, mVipType);
                    } else{
                        //巧虎登录了但不是VIP
                        if(QiaohuAccountInfoModel.getInstance().mIsQiaohuVIP != 1) {
                            LogoutActivity.showFromQiaohu(this, false);
                        }
                    }
                } else {
                    if(TextUtils.isEmpty(mGameAction)) {
                        LoginSelectionActivity.show(this, mVipType);
                    } else {
                        LoginSelectionActivity.show(this, mVipType, mGameAction);
                    }
                    finish();
                }

            } else if (type.equals("logout")) { // 退出
                // Qiaohu logout keeps this page open; the normal VIP logout closes it.
                if (mVipType == 1) {
                    LogoutActivity.showFromQiaohu(this, false);
                } else {
                    LogoutActivity.showFromVip(this);
                    finish();
                }
            } else if (TextUtils.equals(type, "payVIP")) { // 支付密码
                // For Qiaohu, payVIP just closes the page; otherwise a password check guards
                // payment.
                if(mVipType == 1){
                    clearDialog();
                    finish();
                } else {
                    showFilterView();
                }
            }
        }
    }

    /**
     * Only a successful password check opens VipPayActivity2 with the launch code and closes this
     * page; a failed check leaves it open.
     */
    public void showFilterView() {
        PasswordDialogNew.showDialog(this, new PasswordCallback() {
            @Override
            protected void onFinish(boolean isSuccess) {
                if (isSuccess) {
                    VipPayActivity2.show(PayFilterActivity.this, mFrom);
                    clearDialog();
                    finish();
                }
            }
        });
    }

    @Override
    public void onQiaohuAccountLoadFinish(int error, GetQiaohuAccountInfoResponse response) {
        // Work is deferred through QQLiveKidApplication.post; the error and response arguments are
        // ignored and the model's fields are read instead.
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                if (QiaohuAccountInfoModel.getInstance().mIsQiaohuVIP != 1) {
                    if(LoginManager.getInstance().isLogined() && mThemeController != null){
                        // Toast id 2 is shown only to logged-in non-VIP users; a VIP gets toast id
                        // 1 and the page closes.
                        mThemeController.triggerAction(mThemeRootView, "startToast", "{\"id\":\"2\"}");
                    }
                } else {
                    if (mThemeController != null) {
                        mThemeController.triggerAction(mThemeRootView, "startToast", "{\"id\":\"1\"}");
                    }
                    clearDialog();
                    finish();
                }
            }
        });
    }

    @Override
    public void onGetTickTotalFinish(int errorCode) {

    }

    @Override
    public void onLoadSubView(boolean success){
        // Redraws once the theme has loaded, covering the early return in fillData.
        super.onLoadSubView(success);
        fillData();
    }

    private void clearDialog() {
        // Finishes and drops the dialog reference so a second call is a no-op.
        if (null != mDialog) {
            mDialog.finish();
            mDialog = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        // Reports the touch to EventCollector before and after dispatch, passing the dispatch
        // result to the second call.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,event,false,true);
        boolean res = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,event,res,false);
        return  res;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Forwards the configuration change to EventCollector after normal handling.
        EventCollector.getInstance().onActivityConfigurationChanged(this,configuration);
    }
}
