/*
 * A parent-center panel that inflates one layout and shows three groups: the account with its VIP
 * state, the child's profile, and an assets tip. Each group switches between a logged-out and a
 * logged-in look. Construction looks up the child views, registers this view as their click
 * listener and ends by calling fillParentCenterData. That method posts fillAccountInfo and
 * fillBabyInfo, and both re-read LoginManager and Kid on every call, so calling either fill method
 * again refreshes the panel. onClick routes taps to login selection, logout, kid-info or open-VIP
 * screens, depending on the tapped view and whether the user is logged in.
 */
package com.tencent.qqlivekid.parentcenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fivedimension.activity.FillKidInfoActivity;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.login.LoginUtil;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.login.ui.LogoutActivity;
import com.tencent.qqlivekid.login.userinfo.UserAccount;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.KidImageView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.vip.AidUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The view is its own OnClickListener, so a single onClick switch handles every tappable child; a
 * child added without a case there falls into the default branch.
 */
public class AccountModuleView extends FrameLayout implements View.OnClickListener{

    private static final String TAG = "AccountModuleView";

    private static final int NICK_NAME_LENGTH = 10;
    private static final int BABY_INFO_LENGTH = 8;

    // 账号模块
    private View mAccountModuleView;
    private TXImageView mAccountHead;
    private ImageView mAccountTypeIcon;
    private CustomTextView mAccountNick;
    private ImageView mAccountVipIcon;
    private CustomTextView mAccountInfoTip;
    private CustomTextView mAccountLoginBtn;

    // 宝宝信息
    private KidImageView mBabyHead;
    private CustomTextView mNoLoginBabyInfo;
    private CustomTextView mLoginBabyInfo;
    private CustomTextView mBabyAge;
    private CustomTextView mBabyNick;
    private View mPortraitLine;
    private View mBabyView;

    // 资产
    private CustomTextView mNoLoginAssetsTip;
    private ImageView mLoginAssetsIcon;
    private CustomTextView mLoginAssetsTip;

    private Context mContext;

    /**
     * Optional label for the account button, shown only to logged-in non-VIP users; null or empty
     * falls back to the default pay label. It is read only inside fillAccountInfo, so a value set
     * through setText appears after the next fill.
     */
    private String mBuyVipTips;
    public String getText() {
        return mBuyVipTips;
    }
    public void setText(String text) {
        mBuyVipTips = text;
    }

    public AccountModuleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AccountModuleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The two-argument inflate attaches the layout to this FrameLayout, which is why the
        // findViewById calls below can find the children; it must run before them.
        mInflater.inflate(R.layout.account_module_view, this);
        mContext = context;
        // 账号模块
        mAccountModuleView = findViewById(R.id.account_module_layout);
        mAccountModuleView.setOnClickListener(this);

        mAccountHead = (TXImageView) findViewById(R.id.account_head);
        mAccountHead.setOnClickListener(this);
        mAccountTypeIcon = (ImageView) findViewById(R.id.account_type_icon);
        mAccountTypeIcon.setOnClickListener(this);
        mAccountNick = (CustomTextView) findViewById(R.id.account_nick);
        mAccountNick.setOnClickListener(this);

        mAccountVipIcon = (ImageView) findViewById(R.id.account_vip_icon);
        mAccountVipIcon.setOnClickListener(this);
        mAccountInfoTip = (CustomTextView) findViewById(R.id.account_info_tip);
        mAccountInfoTip.setOnClickListener(this);
        mAccountLoginBtn = (CustomTextView) findViewById(R.id.account_login_btn);
        mAccountLoginBtn.setOnClickListener(this);

        // baby 信息
        mBabyHead = (KidImageView) findViewById(R.id.account_baby_head);
        mBabyHead.setOnClickListener(this);
        mNoLoginBabyInfo = (CustomTextView) findViewById(R.id.account_no_login_baby_info);
        mNoLoginBabyInfo.setOnClickListener(this);
        mLoginBabyInfo = (CustomTextView) findViewById(R.id.account_login_baby_info);
        mLoginBabyInfo.setOnClickListener(this);

        mBabyAge = (CustomTextView) findViewById(R.id.account_baby_age);
        mBabyAge.setOnClickListener(this);
        mBabyNick = (CustomTextView) findViewById(R.id.account_baby_nick);
        mBabyNick.setOnClickListener(this);
        mPortraitLine = findViewById(R.id.account_portrait_line);
        mBabyView = findViewById(R.id.account_baby_view);
        mBabyView.setOnClickListener(this);

        // The edit icon is not kept in a field; it is reached only through its case in onClick.
        ImageView mBabyEdit = (ImageView) findViewById(R.id.account_baby_edit);
        mBabyEdit.setOnClickListener(this);

        // 资产信息
        mNoLoginAssetsTip = (CustomTextView) findViewById(R.id.account_no_login_assets_tip);
        mNoLoginAssetsTip.setOnClickListener(this);
        mLoginAssetsTip = (CustomTextView) findViewById(R.id.account_login_assets_tip);
        mLoginAssetsTip.setOnClickListener(this);
        mLoginAssetsIcon = (ImageView) findViewById(R.id.account_login_assets_icon);
        mLoginAssetsIcon.setOnClickListener(this);

        // Filling at the end of construction makes the first display reflect the login state
        // current at that moment.
        fillParentCenterData();
    }

    /**
     * 填充家长中心的内容
     */
    public void fillParentCenterData() {
        // View.post runs the runnable later on the UI thread; if the view is not yet attached,
        // Android queues it until attachment, so both fills run only once the view is live.
        post(new Runnable() {
            @Override
            public void run() {
                fillAccountInfo();
                fillBabyInfo();
            }
        });
    }

    /**
     * 根据具体的账号类型来区分填充到View中
     */
    private void fillAccountInfo() {
        UserAccount user = LoginManager.getInstance().getUserAccount();
        boolean isVip = false;
        // Logged out means either no UserAccount or LoginManager reporting not logged in; both
        // cases get the same placeholder head, texts and widget visibility.
        if (user == null || !LoginManager.getInstance().isLogined()) {
            setAccountView(false);
            mAccountHead.setImageResource(R.drawable.account_detection_head);
            mAccountNick.setText(R.string.home_cell_vip_parent_not_login);
            mAccountLoginBtn.setText(R.string.home_cell_vip_login_btn);
            mAccountInfoTip.setText(R.string.parent_center_no_login);
        } else { // 登录状态
            setAccountView(true);
            // 可以判断什么类型的身份登录
            int mainLoginType = LoginTypeManager.getInstance().getMajorLoginType();
            mAccountHead.updateImage(user.getHeadImgUrl(), ScalingUtils.ScaleType.CENTER_CROP);
            if (mainLoginType == 1) {
                mAccountTypeIcon.setImageResource(R.drawable.user_vip_wx);
            } else if (mainLoginType == 2) {
                mAccountTypeIcon.setImageResource(R.drawable.user_vip_qq);
            }
                String nickName = user.getNickName();
                mAccountNick.setText(nickName);
            GetVipInfoReply vipInfoReply = LoginManager.getInstance().getVIPUserInfo();
            if (vipInfoReply != null) {
                isVip = LoginUtil.isVip(vipInfoReply);
                // The end time is multiplied by 1000 to give the milliseconds parseLongToDate
                // expects, and the long literal keeps the product in long arithmetic. For example,
                // 86400 becomes 86,400,000 ms.
                long deadlineTime = LoginManager.getInstance().getEndTime(vipInfoReply) * 1000L;
                // A deadline of zero or less is shown as an ordinary user even when isVip is true.
                // In that case the button still gets the default pay label, because the check
                // below uses isVip.
                if (deadlineTime > 0) {
                    if (isVip) {
                        String tips = parseLongToDate(deadlineTime);
                        mAccountVipIcon.setBackgroundResource(R.drawable.vip_login_icon);
                        mAccountInfoTip.setText(tips);
                    } else {
                        mAccountVipIcon.setBackgroundResource(R.drawable.vip_not_login_icon);
                        mAccountInfoTip.setText(R.string.home_cell_vip_expired);
                    }
                } else { // 普通用户
                    mAccountVipIcon.setBackgroundResource(R.drawable.vip_not_login_icon);
                    mAccountInfoTip.setText(R.string.home_cell_vip_tip);
                }
            } else { // 普通用户
                mAccountVipIcon.setBackgroundResource(R.drawable.vip_not_login_icon);
                mAccountInfoTip.setText(R.string.home_cell_vip_tip);
            }
            // The custom label applies only when the user is not VIP and mBuyVipTips is non-empty.
            // VIP users, and non-VIP users without a custom label, get home_cell_vip_pay_btn.
            if (!isVip && !TextUtils.isEmpty(mBuyVipTips)) {
                mAccountLoginBtn.setText(mBuyVipTips);
            } else {
                mAccountLoginBtn.setText(R.string.home_cell_vip_pay_btn);
            }
        }
    }

    /**
     * Reached from onClick's default branch, so taps on views without their own case do nothing
     * for a logged-in user.
     */
    private void showLoginSelection() {
        if (!LoginManager.getInstance().isLogined()) {
            LoginSelectionActivity.show(mContext);
        }
    }

    /**
     * Requires both a UserAccount and the logged-in flag; otherwise it opens login selection and
     * returns before the VIP action.
     */
    private void doOpenVipAction() {
        UserAccount user = LoginManager.getInstance().getUserAccount();
        if (user == null || !LoginManager.getInstance().isLogined()) {
            LoginSelectionActivity.show(getContext());
            return;
        }
        ActionManager.doOpenVipAction(getContext());
        // The fixed source value is recorded on AidUtil right after the open-VIP action is
        // started, and only on the logged-in path.
        AidUtil.getInstance().setFirstFrom("3015");
    }

    private void doBabyInfo() {
        if (LoginManager.getInstance().isLogined()) {
            FillKidInfoActivity.show(getContext());
        } else { // 未登录状态跳转至登录页
            LoginSelectionActivity.show(getContext());
        }
    }

    private void doSwitchAccount() {
        if (LoginManager.getInstance().isLogined()) {
            LogoutActivity.show(getContext());
        } else { // 未登录状态跳转至登录页
            LoginSelectionActivity.show(getContext());
        }
    }

    /**
     * 将毫秒时间戳格式化为会员到期提示
     *
     * @return 会员到期提示文案
     */
    private String parseLongToDate(long deadlineTime) {
        Date date = new Date(deadlineTime);
        // A new formatter is built on each call. It gives a zero-padded year-month-day string in
        // the default locale and the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String tip = sdf.format(date);
        // The formatted date fills the argument of the account_vip_expire string resource.
        return getResources().getString(R.string.account_vip_expire, tip);
    }

    /**
     * 该方法用于设置用户信息中的账户信息和状态信息的UI展示,VIP用户信息也在这里展示并且需要登录状态
     *
     * @param isLogin 是否是登录状态
     */
    private void setAccountView(boolean isLogin) {
        // Shows the logged-in-only widgets or the logged-out assets tip, so exactly one assets tip
        // is visible. Head, nick, info tip and button text are left to the caller.
        if (isLogin) {
            mAccountTypeIcon.setVisibility(VISIBLE);
            mAccountVipIcon.setVisibility(VISIBLE);
            mLoginAssetsIcon.setVisibility(VISIBLE);
            mLoginAssetsTip.setVisibility(VISIBLE);

            mNoLoginAssetsTip.setVisibility(GONE);
        } else {
            mAccountTypeIcon.setVisibility(GONE);
            mAccountVipIcon.setVisibility(GONE);
            mLoginAssetsIcon.setVisibility(GONE);
            mLoginAssetsTip.setVisibility(GONE);

            mNoLoginAssetsTip.setVisibility(VISIBLE);
        }
    }

    /**
     * Handles three states: logged out, logged in without a kid profile (Kid.isEmpty), and logged
     * in with a profile. It is public and does no posting itself, so outside callers must be on
     * the UI thread.
     */
    public void fillBabyInfo() {
        UserAccount user = LoginManager.getInstance().getUserAccount();
        if (user == null || !LoginManager.getInstance().isLogined()) {
            setBaByView(false);
            Kid.getInstance().fillUserIcon(getContext(), mBabyHead);
            mNoLoginBabyInfo.setText(R.string.account_module_nologin_baby_info);
        } else {
            if (Kid.getInstance().isEmpty()) {
                setBaByView(false);
                mBabyHead.setImageResource(R.drawable.light_portrait_default_logo_boy_sqr_img);
                mNoLoginBabyInfo.setText(R.string.account_module_login_baby_info);
            } else {
                setBaByView(true);
                String username = Kid.getInstance().getRealName();
                if (TextUtils.isEmpty(username)) {
                    // Fallback display name used when the profile has no real name.
                    username = "小宝贝";
                }
                mLoginBabyInfo.setText(username);
                mBabyAge.setText(Kid.getInstance().getAge(getContext()));
                // Sex 1 shows account_boy and sex 2 shows account_girl; any other value leaves
                // mBabyNick with the text from the previous fill.
                if (Kid.getInstance().getSex() == 1) {
                    mBabyNick.setText(R.string.account_boy);
                } else if (Kid.getInstance().getSex() == 2) {
                    mBabyNick.setText(R.string.account_girl);
                }
                Kid.getInstance().fillUserIcon(getContext(), mBabyHead);
            }
        }
    }

    /**
     * The flag means "show profile details" rather than login state: a logged-in user with an
     * empty Kid profile is passed false.
     */
    private void setBaByView(boolean isLogin) {
        if (isLogin) {
            mLoginBabyInfo.setVisibility(VISIBLE);
            mBabyAge.setVisibility(VISIBLE);
            mBabyNick.setVisibility(VISIBLE);
            mPortraitLine.setVisibility(VISIBLE);

            mNoLoginBabyInfo.setVisibility(GONE);
        } else {
            mLoginBabyInfo.setVisibility(GONE);
            mBabyAge.setVisibility(GONE);
            mBabyNick.setVisibility(GONE);
            mPortraitLine.setVisibility(GONE);

            mNoLoginBabyInfo.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The switch dispatches on the id returned by LogStringUtil for the clicked view, and
        // compares it against the layout ids.
        int id = LogStringUtil.getViewIdAfterClickEvent(v);
        switch (id) {
            // The account head opens the logout screen when logged in and login selection
            // otherwise.
            case R.id.account_head:
                doSwitchAccount();
                break;
            case R.id.account_baby_view:
            case R.id.account_baby_age:
            case R.id.account_baby_head:
            case R.id.account_baby_nick:
            case R.id.account_no_login_baby_info:
            case R.id.account_baby_edit:
            case R.id.account_login_baby_info:
                doBabyInfo();
                break;

            case R.id.account_login_btn:
                doOpenVipAction();
                break;
            // Covers the module container, type icon, nick, VIP icon, info tip and assets views;
            // these open login only for a logged-out user.
            default:
                showLoginSelection();
        }
        // Every click is reported to EventCollector after dispatch, including clicks that trigger
        // no action.
        EventCollector.getInstance().onViewClicked(v);
    }
}
