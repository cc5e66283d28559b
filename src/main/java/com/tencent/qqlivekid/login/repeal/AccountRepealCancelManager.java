/*
 * Watches login results and, for one specific error code, offers the user a dialog to cancel the
 * account's repeal. It is a lazy singleton: the first getInstance call builds it and registers it
 * with LoginManager, so no login results reach it before that call. The dialog is attached to
 * whichever activity is on top when the result arrives.
 */
package com.tencent.qqlivekid.login.repeal;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.view.toast.CommonToast;

public class AccountRepealCancelManager implements LoginManager.ILoginManagerListener {
    private static final String TAG = "AccountRepealCancelManager";

    /**
     * The static block runs once, right after INSTANCE is assigned, so registration with
     * LoginManager happens exactly once per process.
     */
    private static class InstanceHolder {
        private static final AccountRepealCancelManager INSTANCE = new AccountRepealCancelManager();
        static {
            INSTANCE.init();
        }
    }

    private AccountRepealCancelManager() {
    }

    public static AccountRepealCancelManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void init() {
        LoginManager.getInstance().register(this);
    }

    @Override
    public void onLoginFinish(boolean isSwitchAccount, int source, int errCode, String msg, LoginSource curSource) {
        LogService.i(TAG, "AccountRepealCancelManager onLoginFinish errcode is " + errCode);
        // Other error codes, including 0, are ignored here.
        if (errCode == 1120) {
            long vuid = LoginManager.getInstance().getLoginRepealVuid();
            // -1 means LoginManager has no vuid to offer, so the user gets a service error toast
            // instead of a dialog.
            if (vuid != -1) {
                showDialog(vuid);
            } else {
                CommonToast.showToastShort(R.string.toast_service_error);
            }
        }
    }

    @Override
    public void onLoginCancel(boolean isSwitchAccount, int source) {

    }

    @Override
    public void onLogoutFinish(boolean isSwitchAccount, int source, int errCode) {

    }

    /**
     * Creates a fresh dialog on each call, and returns silently when no usable activity is on top,
     * since a dialog cannot be shown on a missing or finishing activity.
     */
    public void showDialog(long vuid) {
        BaseActivity activity = ActivityListManager.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AccountRepealCancelDialog dialog = new AccountRepealCancelDialog(activity, vuid);
        dialog.show();
    }
}
