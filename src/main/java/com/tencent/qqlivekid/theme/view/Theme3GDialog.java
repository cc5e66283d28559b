/*
 * Shows a themed warning when video is about to play over a mobile network and reports the user's
 * choice through On3gPermissionListener. showDialog posts its decision: a king-card user gets a
 * toast and an immediate onConfirm, and others get the shared static dialog that getInstance
 * builds for the current activity. When the activity is not in front, static flags and the saved
 * listener and video are kept, so checkIfNeedShow3GDialog can replay the request later. Button
 * actions and the back key set the static allow-play flag, call the listener and dismiss, and
 * dismissing clears the static dialog and activity references.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.KingcardActivateActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.plugin.NetworkController;
import com.tencent.qqlivekid.theme.activity.ThemeBaseDialog;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.view.toast.CommonToast;

public class Theme3GDialog extends ThemeBaseDialog implements DialogInterface.OnKeyListener, LoginManager.ILoginManagerListener2 {

    private static final String PAGE_HOME = "3g-warning.json";
    private static final String ID_SPLASH = "3g-warning";
    public static final int PERMISSION_DIALOG_BODY_3G = 0;
    public static final int OFF_LINE_NO_MORE_CACHE = 3;
    // 3G网络下剩余的可播放时长
    public static int remaining3GDuration;

    // 对话框是否被设置成“离线视频”
    private boolean mOffline;

    /**
     * Process-wide result of the last choice: true after confirm or listen, false after cancel,
     * close or back; read through isAllowPlay.
     */
    private static boolean sAllowPlay = false;
    private On3gPermissionListener mOn3gPermissionListener;

    /**
     * When true, showDialogNonKingCard prepares the dialog but does not show it, leaving that to
     * checkIfNeedShow3GDialog; it is reset after every show attempt and at the end of that check.
     */
    public static boolean interrupt = false;
    private static volatile BaseActivity sActivity;
    private static volatile Theme3GDialog sDialog;
    private ThemeView mCancelButton;

    private ThemeFrameLayout mThemeRootView;
    private PasswordDialogNew sPasswordDialog;
    /**
     * Set by showDialog when a king-card request arrives while the activity is in the background;
     * it is kept together with sPermissionListener and sVideoInfo so the request can be finished
     * later.
     */
    private static boolean sInterruptKingCard = false;
    private static On3gPermissionListener sPermissionListener;
    private static VideoInfo sVideoInfo;
    /**
     * destroy finishes a PasswordDialogNew activity only while this is true.
     */
    private boolean mPasswordDialogShow = false;
    /**
     * onGetUserVIPInfoFinish acts only while this is true and the user is VIP.
     */
    private boolean mIsListenClicked = false;

    private Theme3GDialog(Context context) {
        super(context);
        // Each new dialog resets the shared remaining time to the full configured 3G allowance, so
        // building a dialog for a different activity also resets it.
        remaining3GDuration = AppFormatModel.getInstance().get3GPermissionDuration();
    }

    /**
     * Returns true only for a live, foreground activity, and only when ThemeFileUtil reports the
     * warning page as present.
     */
    public static boolean checkDialog(BaseActivity activity) {
        if (activity == null || activity.isFinishing() || !activity.mIsOnFrontShow) {
            return false;
        }
        return ThemeFileUtil.isThemeExists(PAGE_HOME);
    }

    public static Theme3GDialog getInstance(BaseActivity activity) {
        // If a dialog already exists for another activity, a new one is built for the requested
        // activity. The sActivity assignment happens outside the lock.
        if(sDialog == null || sActivity != activity) {
            synchronized (Theme3GDialog.class) {
                if(sDialog == null || sActivity != activity) {
                    sDialog = new Theme3GDialog(activity);
                }
            }
        }
        sActivity = activity;
        return sDialog;
    }

    /**
     * Replays requests that showDialog deferred, but only on a mobile network. The king-card
     * request is handled first: a toast and onConfirm if the detail page is in front, otherwise
     * the non-king-card dialog is shown. A plain interrupted show follows, and interrupt is
     * cleared at the end whatever the network.
     */
    public static void checkIfNeedShow3GDialog() {
        if(NetworkUtil.isMobileNetwork(QQLiveKidApplication.getAppContext())) {
            if(sInterruptKingCard) {
                sInterruptKingCard = false;
                if(KingCardUtil.getInstance().isKingCard()) {
                    QQLiveKidApplication.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseActivity activity = ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
                            if(activity != null && !activity.isFinishing() && activity.mIsOnFrontShow) {
                                showUnicomToast();
                                if(sPermissionListener != null) {
                                    sPermissionListener.onConfirm();
                                }
                            }
                        }
                    });
                } else {
                    QQLiveKidApplication.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseActivity activity = ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
                            showDialogNonKingCard(activity, sPermissionListener, sVideoInfo);
                            if(sDialog != null && sDialog.mOn3gPermissionListener != null) {
                                sDialog.mOn3gPermissionListener.onShow();
                            }
                        }
                    });
                }
            }
            // The show is posted, but onShow is called right away, before the dialog appears;
            // clearing interrupt below does not stop the posted show, because doShowDialog does
            // not check it.
            if (interrupt) {
                QQLiveKidApplication.post(new Runnable() {
                    @Override
                    public void run() {
                        doShowDialog();
                    }
                });
                if(sDialog != null && sDialog.mOn3gPermissionListener != null) {
                    sDialog.mOn3gPermissionListener.onShow();
                }
            }
        }

        interrupt = false;
    }

    public static void show3GToast() {
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                if (KingCardUtil.getInstance().isKingCard()) {
                    CommonToast.showToastShort(R.string.unicom_toast);
                } else {
                    CommonToast.showToastShort(R.string.no_wifi_body_toast);
                }
            }
        });
    }

    public static boolean isShowing2() {
        return sDialog != null && sDialog.isShowing();
    }

    /**
     * Runs its decision later through QQLiveKidApplication.post, so the king-card check happens at
     * run time, not at call time. On the king-card path, activity must not be null, because its
     * mIsOnFrontShow is read without a check. A king-card user who is in the background gets no
     * answer yet: the request waits in static fields for checkIfNeedShow3GDialog.
     */
    public static void showDialog(final BaseActivity activity, final On3gPermissionListener onDialogListener, final VideoInfo videoInfo) {
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                if (KingCardUtil.getInstance().isKingCard()) {
                    if(activity.mIsOnFrontShow) {
                        showUnicomToast();
                        if (onDialogListener != null) {
                            onDialogListener.onConfirm();
                        }
                    } else {
                        sInterruptKingCard = true;
                        sPermissionListener = onDialogListener;
                        sVideoInfo = videoInfo;
                    }
                } else {
                    showDialogNonKingCard(activity, onDialogListener, videoInfo);
                }
            }
        });
    }

    /**
     * Finds the detail activity by class name and switches it to listen mode; nothing happens if
     * none is found.
     */
    private void changeListenMode() {
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity activity = ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
                if(activity != null) {
                    ((DetailActivity)activity).changeListenMode(true);
                }
            }
        });
    }

    /**
     * Both getInstance calls return the same instance, because the first one records the activity.
     * The listener and the offline flag (NetworkController.hasDownload for the video) are stored
     * on it before the show.
     */
    private static void showDialogNonKingCard(BaseActivity activity, On3gPermissionListener onDialogListener, VideoInfo videoInfo) {
        if (activity != null && !activity.isFinishing()) {
            getInstance(activity).mOn3gPermissionListener = onDialogListener;
            getInstance(activity).mOffline = NetworkController.hasDownload(videoInfo);
            if(!interrupt) {
                doShowDialog();
            }
        }
    }

    private static void showUnicomToast() {
        CommonToast.showToastShort(R.string.unicom_toast);
    }

    public static void showWiFiToast() {
        CommonToast.showToastShort(R.string.wifi_toast);
    }

    public static boolean isAllowPlay() {
        return sAllowPlay;
    }

    public static void setAllowPlay(boolean allowPlay) {
        sAllowPlay = allowPlay;
    }

    /**
     * Converts watched time into allowance by integer division by the configured rate, then clamps
     * at zero. Example: with rate 2 and 100 remaining, a duration of 30 leaves 100 - 15 = 85,
     * while a duration of 1 gives 1/2 = 0, so nothing is deducted.
     */
    public static void updateRemaining3GDuration(int duration) {
        remaining3GDuration -= duration / AppFormatModel.getInstance().get3GPermissionRate();
        if(remaining3GDuration < 0) {
            remaining3GDuration = 0;
        }
    }

    /**
     * Shows the dialog only if the last recorded activity is still alive and in front; otherwise
     * the request is dropped, since interrupt is cleared either way.
     */
    private static void doShowDialog() {
        BaseActivity activity = sActivity;
        if(activity != null && !activity.isFinishing() && activity.mIsOnFrontShow) {
            try {
                getInstance(sActivity).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        interrupt = false;
    }

    /**
     * Clears the static references, so the next getInstance builds a new dialog and resets the
     * remaining 3G time. It finishes the password screen while mPasswordDialogShow is set and
     * stops receiving login callbacks.
     */
    public void destroy() {
        sDialog = null;
        sPasswordDialog = null;
        sActivity = null;
        if(mPasswordDialogShow) {
            BaseActivity activity = ActivityListManager.getActivityForClassName(PasswordDialogNew.class.getName());
            if(activity != null) {
                activity.finish();
            }
        }
        mPasswordDialogShow = false;
        LoginManager.getInstance().unregister(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        destroy();
    }

    /**
     * Shared positive exit for confirm and listen: notifies the listener, allows play, reports
     * isContin 0, then dismisses, which runs destroy through onDismiss.
     */
    public void onFinish(boolean showPassWord) {
        if (mOn3gPermissionListener != null) {
            mOn3gPermissionListener.onConfirm();
        }
        sPasswordDialog = null;
        mPasswordDialogShow = false;
        setAllowPlay(true);
        MTAReport.reportUserEvent("player_pop_cell_click","isContin","0");
        dismiss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back acts like cancel: the listener gets onCancel, play is disallowed and the key is
        // consumed, but no report event is sent, unlike the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOn3gPermissionListener != null) {
                mOn3gPermissionListener.onCancel();
            }
            setAllowPlay(false);
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onLoadRootView(ThemeView view) {
        // The page root is cast to a frame layout; sub-views load only if that root produced an
        // Android view.
        mThemeRootView = (ThemeFrameLayout) view;
        Context context = getContext();
        if(context != null) {
            View childView = mThemeRootView.getView(context);
            if (childView != null) {
                mRootView.addView(childView);
                mThemeController.autoLoadSubView(mThemeRootView);
            }
        }
        setOnKeyListener(this);
    }

    @Override
    public void onLoadSubView(boolean bFinish) {
        super.onLoadSubView(bFinish);

        if (mThemeRootView != null) {
            // The cancel button shows its selected state when the video has an offline copy, as
            // set by showDialogNonKingCard, and its normal state otherwise.
            mCancelButton = mThemeController.findViewByControlID(mThemeRootView, "cancel-button");

            if (mCancelButton != null) {
                if (mOffline) {
                    mCancelButton.changeStatus("selected");
                } else {
                    mCancelButton.changeStatus("normal");
                }
            }
        }
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem actionItem) {
        // An action with no type is ignored, and unknown types match no branch, so they do
        // nothing.
        String actionType = actionItem.getType();
        if (TextUtils.isEmpty(actionType)) {
            return;
        }
        if (actionType.equals("close") || actionType.equals("cancel")) {
            if (mOn3gPermissionListener != null) {
                mOn3gPermissionListener.onCancel();
            }
            setAllowPlay(false);
            MTAReport.reportUserEvent("player_pop_cell_click","isContin","1");
            dismiss();
        } else if (actionType.equals("confirm")) {
            onFinish(true);
            mPasswordDialogShow = true;
        } else if (TextUtils.equals("listen", actionType)) {
            // Listen also allows play and dismisses, then switches the detail page to listen mode.
            onFinish(false);
            changeListenMode();
        } else if(TextUtils.equals("openDawangkaActivation", actionType)) {
            KingcardActivateActivity.show(getContext());
        }
    }

    @Override
    public void show() {
        // Exceptions from the underlying show are swallowed, and interrupt is cleared whether or
        // not the dialog appeared.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        interrupt = false;
    }

    protected String getPageHome() {
        return PAGE_HOME;
    }

    @Override
    protected String getPageID() {
        return PAGE_HOME;
    }

    protected String getRootID() {
        return ID_SPLASH;
    }

    @Override
    public void onRefreshTokenFinish(boolean success, int ret, int localRet) {

    }

    @Override
    public void onLoginFinish(boolean success, int ret, int localRet, String unionId, LoginSource loginSource) {

    }

    @Override
    public void onLoginCancel(boolean success, int loginType) {

    }

    @Override
    public void onLogoutFinish(boolean success, int loginType, int error) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int success, int ret) {
        // Completes the listen choice after a VIP lookup, only if listen was marked as clicked and
        // the user is now VIP.
        if (LoginManager.getInstance().isVip() && mIsListenClicked) {
            mIsListenClicked = false;
            onFinish(false);
            changeListenMode();
        }
    }

    @Override
    public void onGetTickTotalFinish(int ticketTotal) {

    }

    public interface On3gPermissionListener {
        void onConfirm();

        void onCancel();

        void onShow();
    }
}
