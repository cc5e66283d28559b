/*
 * Shows the home account card: avatar, nickname or sign-in prompt, platform badge, VIP status line
 * and one action button. Taps on the avatar and on the button are handled here. The card's state
 * comes from LoginManager, not from the bound data; bindData only reads an optional button text
 * from the module params and then redraws. The view listens to LoginManager only while it is
 * attached to a window, and each login, logout or VIP-info result posts fillLoginData onto the
 * view's UI thread. Clicks open login, logout or the VIP purchase action and send a click report.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.LogStringUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.login.LoginUtil;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.login.ui.LogoutActivity;
import com.tencent.qqlivekid.login.userinfo.UserAccount;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.vip.AidUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class HomeVipCellView extends ConstraintLayout implements View.OnClickListener, LoginManager.ILoginManagerListener2, ICellView {

    private TXImageView mUserIcon;
    private CustomTextView mTipView;
    private CustomTextView mParentNick;
    private CustomTextView mParentTip;
    private CustomTextView mLoginBtn;
    /**
     * Optional button text from the module param vip_account_buy_tips. It becomes "" at the start
     * of each bind and null when the param is absent. It is shown only to non-VIP users and added
     * to the vip_pay_ad report when not null.
     */
    private String mBtnTip;
    private View mVipIcon;
    private ImageView mPlatform;

    public HomeVipCellView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HomeVipCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        ViewGroup.inflate(context, getLayoutID(), this);
        int padding = getResources().getDimensionPixelOffset(R.dimen.home_cell_padding);
        setPadding(padding, padding, padding, padding);
        // Clipping to child bounds and to padding is turned off, so children may draw past their
        // own bounds and into the padding area.
        setClipChildren(false);
        setClipToPadding(false);
        mUserIcon = (TXImageView) findViewById(R.id.vip_user_icon);
        mUserIcon.setOnClickListener(this);
        mVipIcon = findViewById(R.id.vip_icon);
        mTipView = (CustomTextView) findViewById(R.id.vip_info_tip);
        mParentNick = (CustomTextView) findViewById(R.id.vip_parent_nick);
        mParentTip = (CustomTextView) findViewById(R.id.vip_parent_nick_not_login);
        mPlatform = (ImageView) findViewById(R.id.vip_platform_icon);
        mLoginBtn = (CustomTextView) findViewById(R.id.home_cell_vip_login_btn);
        mLoginBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_vip_view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This pairs with the unregister in onDetachedFromWindow, so the manager holds this view
        // only while it is attached and callbacks stop once it is removed.
        LoginManager.getInstance().register(this);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LoginManager.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = LogStringUtil.getViewIdAfterClickEvent(v);
        // The button sends a logged-out user to login selection and a logged-in user to the VIP
        // purchase action, reporting vip_pay_ad for non-VIP users and vip_pay for VIP users. The
        // avatar opens login or logout and reports profile_photo in both cases.
        if (id == R.id.home_cell_vip_login_btn) {
            if (LoginManager.getInstance().getUserAccount() == null || !LoginManager.getInstance().isLogined())
            {
                LoginSelectionActivity.show(getContext());
                reportClick("login_button");
            } else {
                ActionManager.doOpenVipAction(getContext());
                AidUtil.getInstance().setFirstFrom("3015");
                if (LoginManager.getInstance().isVip() == false) {
                    reportClick("vip_pay_ad");
                } else {
                    reportClick("vip_pay");
                }
            }
        } else if (id == R.id.vip_user_icon) {
            if (LoginManager.getInstance().getUserAccount() == null || !LoginManager.getInstance().isLogined())
            {
                LoginSelectionActivity.show(getContext());
            } else {
                LogoutActivity.show(getContext());
            }
            reportClick("profile_photo");
        }
        // Runs after either branch, for every click.
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Builds the event map from fixed page, module, channel and type fields plus the given key,
     * and sends it as a clck user event. Only vip_pay_ad also carries mBtnTip, and only when it is
     * not null, so an empty tip is still sent.
     */
    private void reportClick(String reportKey) {
        HashMap map = LogStringUtil.mapOfTwoPairs("page_id", "page_vip_tab_\u7cbe\u5f69\u63a8\u8350",
                "reportKey", reportKey);
        map.put("data_type", "button");
        map.put("mod_id", "vip_module");
        map.put("channel_id", "110835");
        if (TextUtils.equals(reportKey, "vip_pay_ad")) {
            if (null != mBtnTip) {
                map.put("\u63a8\u5e7f\u4f4d_id", mBtnTip);
            }
        }
        MTAReportNew.reportUserEvent("clck", map);
    }

    /**
     * Redraws whatever the outcome flag says, because fillLoginData reads the current state from
     * LoginManager itself.
     */
    @Override
    public void onLoginFinish(boolean isLogined, int type, int accountType, String unicode, LoginSource source) {
        fillDataOnMainThread();
    }

    /**
     * Cancel, token refresh and ticket total callbacks leave the card untouched.
     */
    @Override
    public void onLoginCancel(boolean isAuth, int type) {

    }

    @Override
    public void onLogoutFinish(boolean isAuth, int type, int inner_type) {
        fillDataOnMainThread();
    }

    @Override
    public void onGetUserVIPInfoFinish(int errorCode, int retryTimes) {
        fillDataOnMainThread();
    }

    @Override
    public void onRefreshTokenFinish(boolean isAuth, int type, int errorCode) {

    }

    @Override
    public void onGetTickTotalFinish(int total) {

    }

    @Override
    public void bindData(Object data) {
        // Reset first so that a tip from the previously bound item never carries over when the new
        // data has no module. params.get may still set it to null.
        mBtnTip = "";
        if (data instanceof HomeData) {
            HomeData homeData = (HomeData) data;
            com.tencent.qqlivekid.protocol.pb.xqeChannel.Module module = homeData.mModuleData;
            if (module != null) {
                mBtnTip = module.params.get("vip_account_buy_tips");
            }
        }
        fillLoginData();
    }

    @Override
    public void setCallback(IModuleCallback callback) {

    }

    /**
     * post queues the redraw on the view's UI thread message queue, so the views are updated on
     * that thread whichever thread delivered the login callback.
     */
    private void fillDataOnMainThread() {
        post(new Runnable() {
            @Override
            public void run() {
                fillLoginData();
            }
        });
    }

    /**
     * When logged out (no account, or not logged in), the avatar and platform badge are cleared
     * and the sign-in texts are shown. When logged in, the VIP line follows the VIP reply. No
     * reply, or an end time not above zero, shows the default tip. An end time with VIP shows the
     * formatted expiry date. An end time without VIP shows the expired text.
     */
    public void fillLoginData() {
        boolean isVip;
        UserAccount account = LoginManager.getInstance().getUserAccount();
        if (account == null || !LoginManager.getInstance().isLogined()) {
            mUserIcon.setImageResource(0);
            mParentNick.setVisibility(GONE);
            mParentTip.setVisibility(VISIBLE);
            mParentTip.setText(R.string.home_cell_vip_parent_not_login);
            mVipIcon.setBackgroundResource(R.drawable.vip_not_login_icon);
            mLoginBtn.setText(R.string.home_cell_vip_login_btn);
            mTipView.setText(R.string.home_cell_vip_tip_not_login);
            mPlatform.setBackgroundResource(0);
            mPlatform.setVisibility(GONE);
            mVipIcon.setVisibility(GONE);
        } else {
            // Only types 1 and 2 set a badge image; any other type leaves the badge visible with
            // whatever image it had before.
            int loginType = LoginTypeManager.getInstance().getMajorLoginType();
            mPlatform.setVisibility(VISIBLE);

            if (loginType == 1) {
                mPlatform.setImageResource(R.drawable.user_vip_wx);
            } else if (loginType == 2) {
                mPlatform.setImageResource(R.drawable.user_vip_qq);
            }

            mParentNick.setText(account.getNickName());
            mParentTip.setVisibility(GONE);
            mParentNick.setVisibility(VISIBLE);
            mUserIcon.updateImage(account.getHeadImgUrl(), ScalingUtils.ScaleType.CENTER_CROP);
            GetVipInfoReply userVipInfo = LoginManager.getInstance().getVIPUserInfo();
            mVipIcon.setVisibility(VISIBLE);
            if (userVipInfo != null) {
                isVip = LoginUtil.isVip(userVipInfo);
                // The end time is multiplied by 1000 before it is used as milliseconds, so it is
                // read as seconds: 86,400 becomes 86,400,000 ms.
                long endTime = LoginManager.getInstance().getEndTime(userVipInfo) * 1000L;
                if (endTime > 0) {
                    if (isVip == true) {
                        String ts = parseLongToDate(endTime);
                        mTipView.setText(ts);
                        mVipIcon.setBackgroundResource(R.drawable.vip_login_icon);
                    } else {
                        mTipView.setText(R.string.home_cell_vip_expired);
                        mVipIcon.setBackgroundResource(R.drawable.vip_not_login_icon);
                    }
                } else {
                    mVipIcon.setBackgroundResource(R.drawable.vip_not_login_icon);
                    mTipView.setText(R.string.home_cell_vip_tip);
                }
            } else {
                isVip = false;
                mVipIcon.setBackgroundResource(R.drawable.vip_not_login_icon);
                mTipView.setText(R.string.home_cell_vip_tip);
            }

            // A non-VIP user sees the bound module tip on the button when one exists. VIP users,
            // and users whose tip is "" or null, see the default pay text.
            if (isVip == false && !TextUtils.isEmpty(mBtnTip)) {
                mLoginBtn.setText(mBtnTip);
            } else {
                mLoginBtn.setText(R.string.home_cell_vip_pay_btn);
            }
        }
    }

    /**
     * Formats the millisecond time as yyyy-MM-dd in the default locale and inserts the result into
     * the expiry string resource as its format argument.
     */
    private String parseLongToDate(long ms) {
        Date date = new Date(ms);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String format = sdf.format(date);
        String ts = getResources().getString(R.string.home_cell_vip_expire, format);
        return ts;
    }
}
