/*
 * Shows the signed-in user's nickname, avatar and VIP badge, or a login prompt with a default
 * avatar, and keeps them current by registering with the LoginManager singleton at construction.
 * Login, logout and user-info callbacks all lead to one refresh that reads the account, VIP info
 * and login flag afresh. A tap starts login from the top activity, or opens a logout confirmation
 * dialog when the user is already logged in. The login-cancel and state-refresh callbacks do
 * nothing here.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.login.LoginListener;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.userinfo.InnerUserAccount;
import com.tencent.qqlivekid.protocol.jce.VipUserInfo;
import com.tencent.qqlivekid.view.dialog.DialogBuilder;
import com.tencent.qqlivekid.view.dialog.PopupDialog;
import com.tencent.qqlivekid.view.event.ClickReporter;
import com.tencent.qqlivekid.view.event.ListViewListener;

public class AccountView extends RelativeLayout implements View.OnClickListener, LoginListener,
        ListViewListener {

    private TextView nameText;
    private TXImageView avatarImage;
    private ImageView vipIcon;
    private PopupDialog logoutDialog;

    public AccountView(Context context) {
        super(context);
        init(context, null);
    }

    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AccountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Every constructor calls this. The layout is inflated and the three child views are looked up
     * before the view registers for login callbacks, so a callback can rely on the fields being
     * set.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_account_view, this);
        vipIcon = (ImageView) findViewById(R.id.login_icon_vip);
        nameText = (TextView) findViewById(R.id.account_view_name);
        avatarImage = (TXImageView) findViewById(R.id.account_view_image);

        LoginManager.getInstance().register(this);
        setOnClickListener(this);
    }

    /**
     * The logged-in branch needs both the login flag and a non-null account. A logged-in flag with
     * no account object still shows the logged-out state. VIP info may be null and is checked
     * later.
     */
    private void refreshAccountState() {
        InnerUserAccount userAccount = LoginManager.getInstance().getInnerUserAccount();
        VipUserInfo vipInfo = LoginManager.getInstance().getVipUserInfo();
        boolean isLoggedIn = LoginManager.getInstance().isLogined();

        if (isLoggedIn && userAccount != null) {
            showLoggedInState(userAccount, vipInfo);
        } else {
            showLoggedOutState();
        }
    }

    private void showLoggedOutState() {
        nameText.setText(R.string.login);

        avatarImage.setLocalImage(R.drawable.images);
        vipIcon.setVisibility(View.GONE);
    }

    /**
     * The badge shows only when VIP info is present and its isVip flag is set. Every other case
     * hides it, which also clears a badge left from an earlier VIP account. R.drawable.images is
     * passed as the default image for the avatar URL.
     */
    private void showLoggedInState(InnerUserAccount userAccount, VipUserInfo vipInfo) {
        nameText.setText(userAccount.getNickName());
        avatarImage.loadImage(userAccount.getHeadImgUrl(), R.drawable.images);
        if (vipInfo != null && vipInfo.isVip) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginFinish(boolean isLogin, int type, int error, String errorMsg) {
        refreshAccountState();
    }

    @Override
    public void onLogoutFinish(boolean logoutResult, int type, int error) {
        refreshAccountState();
    }

    @Override
    public void onLoginCancel(boolean isLogin, int type) {
    }

    @Override
    public void onUserInfoChanged() {
        refreshAccountState();
    }

    @Override
    public void onLoginStateRefresh() {
    }

    @Override
    public void onClick(View v) {
        ClickReporter.report();

        // This reads the login flag at click time rather than trusting the last rendered state, so
        // a tap decides correctly even if no refresh has run yet.
        if (!LoginManager.getInstance().isLogined()) {
            launchLogin();
        } else {
            showLogoutDialog();
        }
    }

    private void launchLogin() {
        BaseActivity activity = ActivityListManager.getTopActivity();
        LoginManager.getInstance().doLogin(activity, LoginSource.USER_CENTER);
    }

    private void showLogoutDialog() {
        // The dialog is created on first use and kept in the field. Later taps show the same
        // instance, so its listeners are bound only once.
        if (logoutDialog == null) {
            // button id -1 is the cancel button, -2 the ensure button
            logoutDialog = new DialogBuilder(getContext())
                    .setButton(-1, R.string.cancel, new CancelClickListener(this))
                    .setButtonBackground(-1, R.drawable.pop_button_cancel)
                    .setButton(-2, R.string.ensure, new EnsureClickListener(this))
                    .setButtonBackground(-2, R.drawable.pop_button_ok)
                    .setTitle(R.string.logout)
                    .setMessage(R.string.ensure_logout)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .create();
        }

        logoutDialog.show();
    }
}
