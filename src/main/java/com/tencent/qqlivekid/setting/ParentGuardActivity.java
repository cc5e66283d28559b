/*
 * Drives a theme-rendered page ("parental-guard.json") where a parent logs in by wx, reaches a
 * confirm state and connects the follow. State is pushed into viewData under keys such as
 * ui_status, login_name and api_error.*, and then drawn with fillData. Reactions are fired as
 * named theme actions such as on_open_ok or on_open_fail. Login callbacks refresh the login
 * display and reload the session message. The message decides whether to connect through
 * WxConnectManager or to poll again a second later. followConfirmed, set when refreshLoginState
 * finds a logged-in account, gates connecting, the success toast and the unfollow notice.
 */
package com.tencent.qqlivekid.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.ui.LogoutActivity;
import com.tencent.qqlivekid.login.ui.WXLoginActivity;
import com.tencent.qqlivekid.login.userinfo.UserAccount;
import com.tencent.qqlivekid.model.CommonResponse;
import com.tencent.qqlivekid.model.Message;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.toast.ThemeToast;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.toast.ToastUtil;

import ext.kid.base.util.LoginSessionManager;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;

public class ParentGuardActivity extends WXLoginActivity
        implements LoginSessionManager.LoginSessionListener, WxConnectManager.WxConnectCallback, LoginManager.StateListener {
    /**
     * Values accumulate across fills, so keys set earlier, such as api_error fields from a
     * previous error, stay until overwritten.
     */
    private ViewData viewData = new ViewData();
    private boolean followed;
    /**
     * Timestamps used to drop repeat login-finish and login-cancel callbacks arriving within 1000
     * ms.
     */
    private long lastLoginFinishTime = 0;
    private long lastLoginCancelTime = 0;

    /**
     * Only ever set to true, by showConfirmState. Until then openWxFollow, showOpenSuccess and
     * notifyUnfollowed do nothing.
     */
    private boolean followConfirmed = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the page; launch failures are only
     * logged.
     */
    public static void launch(Context ctx, boolean isMain) {
        Intent intent = new Intent(ctx, ParentGuardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_MAIN", isMain);
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showConfirmState() {
        followConfirmed = true;
        viewData.updateValue("ui_status", "confirm");
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, viewData);
        }
    }

    /**
     * Tells the theme that the follow was lost, but only after the confirm state was reached; the
     * action runs on the UI thread.
     */
    private void notifyUnfollowed() {
        if (!followConfirmed) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mThemeController) {
                    mThemeController.triggerAction(mThemeRootView, "on_confirm_unfollowed", "");
                }
            }
        });
    }

    /**
     * Uses a one-off listener: a successful message (err_code 0) updates the follow state from the
     * session manager, not from the message itself.
     */
    private void registerMessageListener() {
        LoginSessionManager.getInstance().loadMessage(new LoginSessionManager.LoginSessionListener() {
            @Override
            public void onMessageLoadSuccess(Message message) {
                if (null != message && 0 == message.err_code) {
                    updateFollowState(LoginSessionManager.getInstance().isFollowed());
                }
            }

            @Override
            public void onMessageLoadFail(CommonResponse response) {

            }
        });
    }

    /**
     * Returns until the theme root exists. When logged out it shows the wxlogin status with a
     * placeholder name; when logged in it fires on_wxlogin_ok, fills name and avatar and enters
     * the confirm state.
     */
    private void refreshLoginState() {
        if (null == mThemeRootView) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserAccount account = LoginManager.getInstance().getAccount();
                if (null == account || !LoginManager.getInstance().isLoggedIn()) {
                    viewData.updateValue("login_name", getResources().getString(R.string.not_login));
                    viewData.updateValue("avatar_image", "");
                    viewData.updateValue("ui_status", "wxlogin");
                } else {
                    if (null != mThemeController) {
                        mThemeController.triggerAction(mThemeRootView, "on_wxlogin_ok", "");
                    }
                    viewData.updateValue("login_name", account.getNickName());
                    viewData.updateValue("avatar_image", account.getHeadImgUrl());

                    showConfirmState();
                }
                followed = LoginSessionManager.getInstance().isFollowed();
                if (null != mThemeController) {
                    mThemeController.fillData(mThemeRootView, viewData);
                }
            }
        });
    }

    @Override
    public void onFollowStateChanged() {
        updateFollowState(LoginSessionManager.getInstance().isFollowed());
    }

    /**
     * Reacts only while ui_status is "follow" or "wxlogin", the states that show the login or
     * follow codes.
     */
    @Override
    public void onCaptureScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String uiState = mThemeRootView.getDataByKey("ui_status");
                if (TextUtils.equals("follow", uiState) || TextUtils.equals("wxlogin", uiState)) {
                    if (null != mThemeController) {
                        mThemeController.triggerAction(mThemeRootView, "on_captureScreen");
                    }
                }
            }
        });
    }

    @Override
    public void onConnectFail(CommonResponse response, boolean ignoreError) {
        if (!ignoreError) {
            updateFollowState(false);
        } else {
            ToastUtil.show(R.string.fail);
        }
        LoginSessionManager.getInstance().reset();
        viewData.updateValue("api_error.name", "app_wxconnect");
        showApiError(response);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void loadTheme() {
        // Registering this activity as loader callback and action handler is what routes theme
        // events to onLoadSubView and onThemeClick.
        mThemeController = new ThemeController(); // theme controller
        mThemeController.setLoaderCallback(this); // set loader callback
        mThemeController.setActionHandler(this);
        mPageID = getPageID();
        mThemeController.loadData(getPageID());
    }

    @Override
    public void onBackPressed() {
        try {
            // If the base back handling throws, the page is still closed through finish.
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected String getPageID() {
        return "parental-guard.json";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoginManager.getInstance().setLoginSource(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadSubView(boolean success) {
        super.onLoadSubView(success);
        refreshLoginState();
        if (!NetworkUtils.isNetworkAvailable()) {
            viewData.updateValue("api_error.name", "onEnterPage");
            showApiError(null);
        }

        if (LoginSessionManager.getInstance().isWxLoggedIn()) {
            openWxFollow(true);
        }
    }

    /**
     * The success toast shows only for true; the field is written on the UI thread after that.
     */
    private void updateFollowState(boolean followed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (followed) {
                    showOpenSuccess();
                }

                ParentGuardActivity.this.followed = followed;
            }
        });
    }

    /**
     * Shows toast "13" and fires on_open_ok only after the confirm state was reached.
     */
    private void showOpenSuccess() {
        if (followConfirmed) {
            ThemeToast.show(getApplicationContext(), "13");
            if (null != mThemeController) {
                mThemeController.triggerAction(mThemeRootView, "on_open_ok", "");
            }
        }
    }

    /**
     * With a response, its result and err fields are copied as strings. Without one, a fixed title
     * and code "10100" are used and api_error.result keeps its earlier value. The error action
     * fires after the fill so the panel shows the new values.
     */
    private void showApiError(CommonResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != response) {
                    viewData.updateValue("api_error.result", String.valueOf(response.result));
                    viewData.updateValue("api_error.err.title", String.valueOf(response.err_title));
                    viewData.updateValue("api_error.err.code", String.valueOf(response.err_code));
                    viewData.updateValue("api_error.err.msg", String.valueOf(response.err_msg));
                    viewData.updateValue("api_error.err.detail", String.valueOf(response.err_detail));
                } else {
                    viewData.updateValue("api_error.err.title", "网络连接异常");
                    viewData.updateValue("api_error.err.code", "10100");
                }
                if (null != mThemeController) {
                    mThemeController.fillData(mThemeRootView, viewData);
                    mThemeController.triggerAction(mThemeRootView, "on_open_fail", "");
                }
            }
        });
    }

    @Override
    protected void onWxLoginCancel() {
        // A wx-side cancel goes through the same debounced handler as a login-manager cancel.
        onLoginCancel(true, 0);
    }

    @Override
    public void onLoginCancel(boolean isSuccess, int errorCode) {
        // Example: cancels 300 ms apart run the reset once; the second is dropped because less
        // than 1000 ms passed.
        if (System.currentTimeMillis() - lastLoginCancelTime < 1000) {
            return;
        }

        lastLoginCancelTime = System.currentTimeMillis();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetWxLogin();
                if (null != mThemeController) {
                    mThemeController.triggerAction(mThemeRootView, "on_wxlogin_fail", "");
                }
            }
        });
    }

    @Override
    public void onLoginFinish(boolean isSuccess, int errorCode, int errType, String msg, final LoginSource from) {
        if ((System.currentTimeMillis() - lastLoginFinishTime) < 1000) {
            return;
        }

        // Error type 1120 only stops the toast and does not update lastLoginFinishTime, so the
        // next finish is still handled.
        if (errType == 1120) {
            if (null != mThemeController) {
                mThemeController.triggerAction(mThemeRootView, "stopToast");
            }
        } else {
            // Any other outcome resets the session, redraws the login state and reloads the
            // message to learn the follow state.
            LoginSessionManager.getInstance().reset();
            lastLoginFinishTime = System.currentTimeMillis();
            refreshLoginState();

            registerMessageListener();
        }
    }

    @Override
    public void onLogoutFinish(boolean isSuccess, int errorCode, int errType) {
        refreshLoginState();
        if (null == LoginManager.getInstance().getAccount() || !LoginManager.getInstance().isLoggedIn()) {
            registerMessageListener();
        }

        viewData.updateValue("ui_status", "wxlogin");
        viewData.updateValue("qr_status", "loading");
        if (null != mThemeController) {
            mThemeController.fillData(mThemeRootView, viewData);
        }

        resetWxLogin();
    }

    /**
     * A message reporting followed connects when the session does not yet know about the follow,
     * otherwise it just refreshes. A not-followed message notifies the theme and reloads the
     * message 1000 ms later with this activity as listener. This repeats for as long as the
     * message reports not followed and mHandler exists.
     */
    @Override
    public void onMessageLoadSuccess(Message message) {
        if (null != message && 0 == message.err_code) {
            if (TextUtils.equals(message.wx_followed, "1")) {
                if (!LoginSessionManager.getInstance().isFollowed()) {
                    openWxFollow(true);
                }else{
                    updateFollowState(LoginSessionManager.getInstance().isFollowed());
                }
            } else {
                // disconnect
                notifyUnfollowed();
                if (null != mHandler) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoginSessionManager.getInstance().loadMessage(ParentGuardActivity.this);
                        }
                    }, 1000);
                }
            }
        }
    }

    @Override
    public void onMessageLoadFail(CommonResponse response) {
        updateFollowState(LoginSessionManager.getInstance().isFollowed());
        viewData.updateValue("api_error.name", "app_message");
        showApiError(response);
    }

    /**
     * Connects only after the confirm state; the result comes back through the WxConnectCallback
     * methods such as onConnectFail.
     */
    private void openWxFollow(boolean isMain) {
        if (!followConfirmed) {
            return;
        }
        WxConnectManager.getInstance().connect(this, isMain);
        if (null != mThemeController) {
            mThemeController.triggerAction(mThemeRootView, "on_open", "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Offline shows a "confirm" error. Otherwise an existing follow fires on_open_ok, an existing
     * wx login connects, and failing both the message is loaded, whose success path may connect.
     */
    private void onConfirmClick() {
        if (!NetworkUtils.isNetworkAvailable()) {
            viewData.updateValue("api_error.name", "confirm");
            showApiError(null);
            return;
        }

        if (LoginSessionManager.getInstance().isFollowed()) {
            if (null != mThemeController) {
                mThemeController.triggerAction(mThemeRootView, "on_open_ok", "");
            }
        } else if (LoginSessionManager.getInstance().isWxLoggedIn()) {
            openWxFollow(true);
        } else {
            LoginSessionManager.getInstance().loadMessage(this);
        }
    }

    @Override
    public void onThemeClick(ThemeView themeView, final ActionItem actionItem) {
        // The base class handles the click first; the switch then dispatches on the action type.
        super.onThemeClick(themeView, actionItem);
        String actionType = actionItem.getType();
        switch (actionType) {
            case "close":
                finish();
                break;
            case "confirm":
                onConfirmClick();
                break;
            case "changeLogin":
                openChangeLogin();
                break;
            // Saving runs on a worker thread, with the target resolved from the clicked view.
            case "save_qr":
                final ThemeView tv = themeView;
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        saveQrCodeWithPermission(actionItem.getTarget(tv));
                    }
                });
                break;
            default:
                break;
        }
    }

    private void openChangeLogin() {
        LogoutActivity.start(this);
    }

    /**
     * Saves at once when storage permission is held. Otherwise it requests it, saves when granted,
     * and fires on_saveImage_fail when refused or permanently denied.
     */
    private void saveQrCodeWithPermission(final String path) {
        if (PermissionManager.getInstance().checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveQrImage(path);
        } else {
            PermissionManager.getInstance().requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    new PermissionManager.PermissionCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onRequestPermissionResult(String permission, boolean isPass, boolean isAskAway) {
                            if (isPass) {
                                saveQrImage(path);
                            } else {
                                if (null != mThemeController) {
                                    mThemeController.triggerAction(mThemeRootView, "on_saveImage_fail", "");
                                }
                            }
                        }

                        @Override
                        public void onRequestPermissionEverDeny(String permission) {
                            if (null != mThemeController) {
                                mThemeController.triggerAction(mThemeRootView, "on_saveImage_fail", "");
                            }
                        }
                    });
        }
    }

    /**
     * Writes the bundled QR drawable as a JPEG at quality 60 into the public Pictures folder. The
     * name includes the current millis so repeated saves do not overwrite each other. The outcome
     * is reported to the theme on the UI thread, and returns whether compress succeeded.
     */
    private boolean saveQrImage(String path) {
        boolean b = false;
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = "qr_code" + System.currentTimeMillis() + ".jpg";
        final File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wx_follow_qr_entry_a);
            b = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
        } catch (Exception e) {
            b = false;
            e.printStackTrace();
        } finally {
            try {
                // Close failures are ignored so the result below is still reported.
                fos.close();
            } catch (Exception e) {
            }
            // Copied into a final local so the UI runnable can read the outcome.
            final boolean saved = b;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (saved) {
                        if (null != mThemeController) {
                            mThemeController.triggerAction(mThemeRootView, "on_saveImage_ok", "");
                        }
                        // A media-scanner broadcast makes the saved image visible to gallery apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        QQLiveKidApplication.getAppContext().sendBroadcast(intent);
                    } else {
                        if (null != mThemeController) {
                            mThemeController.triggerAction(mThemeRootView, "on_saveImage_fail", "");
                        }
                    }
                }
            });
        }
        return b;
    }

    @Override
    protected void initWxLogin() {
    }


}
