/*
 * Header card that shows the user's avatar, nickname, login platform badge and membership state,
 * with one button that opens a fixed H5 account page. fillData does all the rendering: it reads
 * login state from LoginManager and membership from the QiaohuAccountInfoModel singleton, then
 * picks one of four displays (logged out, member, phone bound but not a member, not bound). It
 * runs at construction, on attach when the logged-in token differs from the one last drawn, and
 * after the model reports that account info has loaded. Button impressions and clicks are reported
 * with the host activity's page and channel ids.
 */
package com.tencent.qqlivekid.qiaohu.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.LogStringUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.h5.H5Activity;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.login.userinfo.InnerUserAccount;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetQiaohuAccountInfoResponse;
import com.tencent.qqlivekid.qiaohu.QiaohuConfigManager;
import com.tencent.qqlivekid.qiaohu.model.QiaohuAccountInfoModel;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

import java.util.HashMap;

public class QiaohuHeaderView extends ConstraintLayout implements View.OnClickListener, QiaohuAccountInfoModel.QiaohuAccountCallback {
    private static final String URL = "https://web.example/page/kid/qiaohu-account/index.html";

    private TXImageView mUserIcon;
    private View mVipIcon;
    private CustomTextView mTipView;
    private CustomTextView mNick;
    private ImageView mPlatform;
    private CustomTextView mLoginBtn;
    private TXImageView mQiaohuIcon;
    /**
     * Token id of the account drawn by the last fillData, or null when the logged-out state was
     * drawn; onAttachedToWindow compares against it to decide whether to redraw.
     */
    private String mUserId;

    public QiaohuHeaderView(Context context) {
        super(context);
        init(context, null);
    }

    public QiaohuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public QiaohuHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * All three constructors run this, so the layout, listeners and model callback are set up the
     * same way however the view is created.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.qiaohu_header, this);

        int padding = getResources().getDimensionPixelOffset(R.dimen.home_cell_padding);
        setPadding(padding, padding, padding, padding);
        // Clipping is turned off so children may draw into the padding and outside the view's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        mUserIcon = findViewById(R.id.user_icon);
        mUserIcon.setOnClickListener(this);
        mVipIcon = findViewById(R.id.qiaohu_vip_icon);
        mTipView = findViewById(R.id.qiaohu_vip_info_tip);
        mNick = findViewById(R.id.nick);
        mPlatform = findViewById(R.id.platform_icon);
        mLoginBtn = findViewById(R.id.login_btn);
        mQiaohuIcon = findViewById(R.id.qiaohu_icon);
        // The platform icon is loaded once here; fillData never refreshes it.
        mQiaohuIcon.updateImageView(QiaohuConfigManager.getInstance().getIcon("1067"), ScalingUtils.ScaleType.CENTER_CROP, 0);
        mLoginBtn.setOnClickListener(this);
        // Draws the current state right away; the registration below then brings later account
        // loads back through onQiaohuAccountLoadFinish.
        fillData();
        QiaohuAccountInfoModel.getInstance().registerCallback(this);
    }

    private void reportLoginButton(String action) {
        // Page and channel ids come from the activity, so a context that is not a BaseActivity
        // sends no report.
        if (getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            HashMap<String, String> value = new HashMap<>();
            value.put("page_id", activity.getPageId());
            value.put("channel_id", activity.getChannelId());
            value.put("reportKey", "login_button");
            value.put("data_type", "button");
            MTAReportNew.reportUserEvent(action, value);
        }
    }

    public void fillData() {
        InnerUserAccount innerUserAccount = LoginManager.getInstance().getUserAccount();
        // A present account that is not logged in is drawn the same as a missing account.
        if (innerUserAccount == null || !LoginManager.getInstance().isLogined()) {
            mUserIcon.setImageResource(R.drawable.home_cell_default_icon);
            mNick.setText(R.string.not_login);
            mLoginBtn.setText(R.string.qiaohu_login_vip);
            mTipView.setText(R.string.please_login_first);
            mPlatform.setVisibility(View.GONE);
            mVipIcon.setVisibility(View.GONE);
            // Cleared so that onAttachedToWindow redraws once a logged-in account appears.
            mUserId = null;
            return;
        }

        // Type 1 shows user_vip_wx and type 2 shows user_vip_qq; any other type makes the badge
        // visible but keeps whatever drawable it already had.
        int type = LoginTypeManager.getInstance().getMajorLoginType();
        mUserId = innerUserAccount.getInnerTokenId();
        mPlatform.setVisibility(View.VISIBLE);
        if (type == 1) {
            mPlatform.setImageResource(R.drawable.user_vip_wx);
        } else if (type == 2) {
            mPlatform.setImageResource(R.drawable.user_vip_qq);
        }
        mNick.setText(innerUserAccount.getNickName());
        mUserIcon.updateImage(innerUserAccount.getHeadImgUrl(), ScalingUtils.ScaleType.CENTER_CROP);
        // Order of checks: membership wins, then a stored phone number, else the bind prompt; a
        // non-member with a phone number gets the switch text, and one without gets the bind text.
        if (QiaohuAccountInfoModel.getInstance().isQiaohuVIP()) {
            mVipIcon.setVisibility(View.VISIBLE);
            mLoginBtn.setText(R.string.qiaohu_vip_center);
            String prefix = getResources().getString(R.string.qiaohu_account_number);
            String phoneNum = QiaohuAccountInfoModel.getInstance().getEncryptPhoneNum();
            // The tip is the account-number prefix string followed by the value of
            // getEncryptPhoneNum.
            mTipView.setText(prefix + phoneNum);
        } else if (!TextUtils.isEmpty(QiaohuAccountInfoModel.getInstance().getPhoneNum())) {
            mVipIcon.setVisibility(View.GONE);
            mLoginBtn.setText(R.string.qiaohu_switch_vip);
            mTipView.setText(R.string.qiaohu_account_non_vip);
        } else {
            mVipIcon.setVisibility(View.GONE);
            mLoginBtn.setText(R.string.qiaohu_bind_vip);
            mTipView.setText(R.string.qiaohu_go_to_bind_vip);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sent on every attach, so each re-attach counts as another impression.
        reportLoginButton("imp");
        InnerUserAccount userAccount = LoginManager.getInstance().getUserAccount();
        // Redraws only when the account changed since the last draw: drawn logged out (mUserId
        // null) and now an account with token "a" exists gives TextUtils.equals("a", null) false,
        // so fillData runs; the same token on both sides skips it.
        if (userAccount == null && mUserId != null) {
            fillData();
        } else if (userAccount != null && !TextUtils.equals(userAccount.getInnerTokenId(), mUserId)) {
            fillData();
        }
    }

    @Override
    public void onClick(View v) {
        // Only login_btn opens the H5 page; a click on the user icon does nothing here beyond the
        // event collector call below.
        int id = LogStringUtil.getViewIdAfterClickEvent(v);
        if (id == R.id.login_btn) {
            H5Activity.jumpToH5(getContext(), URL);
            reportLoginButton("clck");
        }
        // Every click on either view is passed to the event collector, whichever branch ran.
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onQiaohuAccountLoadFinish(int errorCode, GetQiaohuAccountInfoResponse response) {
         // errorCode and response are ignored because fillData reads the model's current state;
         // the work is posted through the application and dropped when the host is not a live
         // BaseActivity, so a destroyed activity's views are never updated.
         QQLiveKidApplication.post(new Runnable() {
             @Override
             public void run() {
                 Context context = getContext();
                 if (!(context instanceof BaseActivity) || ((BaseActivity) context).isDestroyed()) {
                     return;
                 }
                 fillData();
             }
         });
    }
}
