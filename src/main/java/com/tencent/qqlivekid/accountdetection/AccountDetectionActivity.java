/*
 * Dialog activity that compares the logged-in account with an account described by the query
 * parameters of an action URI, and offers to switch to it. show and showPortrait launch it only
 * when checkAccountInfo accepts the URI, passing the URI and an orientation flag as extras.
 * onCreate binds the views, reads the extras, records the current login in the "1" fields, then
 * parseData fills the "2" fields from the URI. A layout is then chosen: a single-account prompt
 * when nobody is logged in (major login type 0) and the URI has a vuserid, a side-by-side
 * comparison when logged in with a different id, or nothing at all. The second button opens login
 * selection or logout, and the first only closes the dialog.
 */
package com.tencent.qqlivekid.accountdetection;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import app.util.LogStringUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.login.ui.LogoutActivity;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

/**
 * 账号监测界面
 */
public class AccountDetectionActivity extends ThemeDialogActivity implements View.OnClickListener {

    private static final String TAG = "AccountDetectionActivity";

    /**
     * Query parameter names read from the action URI; the qq and wx values are also matched,
     * case-insensitively, against the userType parameter.
     */
    private static final String URI_KEY_QQ = "qq";
    private static final String URI_KEY_WX = "wx";
    private static final String URI_KEY_VUSERID = "vuserid";
    private static final String URI_KEY_NICK_NAME = "nickname";
    private static final String URI_KEY_USER_TYPE = "userType";
    private static final String URI_KEY_HEAD_IMG_URL = "headImgUrl";
    private static final String URI_KEY_SCENE = "scene";
    private static final String URI_KEY_BTN_TEXT = "btnText";
    private static final String URI_KEY_HINT = "hint";
    /**
     * Alpha applied to the background drawable in initView, 127 out of 255, so the backdrop is
     * roughly half transparent.
     */
    private static final int BACKGROUND_TRANSPARENCY = 127;
    /**
     * Used to build the default subtitle, and in fillBtnInfo to test whether btnText mentions an
     * activity.
     */
    private static final String sActivity = "活动";
    private static final String sPreSubTitle = "检测到您原先" + sActivity + "参与的账号是";
    private static final String sSufSubTitle = "，是否切换至该账号？";
    private static final String QQ_ACCOUNT = "QQ账号";
    private static final String WX_ACCOUNT = "微信账号";

    private String mAction;
    private String mHint;
    private String mHeadImgUrl1;
    private String mHeadImgUrl2;
    private String mVuserid1;
    private String mVuserid2;
    private String mNickName1;
    private String mNickName2;
    private String mBtnText;
    private String mSence;
    /**
     * Fields ending in 1 describe the current login and fields ending in 2 the account from the
     * URI; mUserType1 is overwritten with the major login type in getCurrentAccountInfo.
     */
    private int mUserType1 = -1;
    /**
     * Stays -2 unless userType is qq (2) or wx (1); every check compares against 1, so any other
     * value shows the QQ badge and label.
     */
    private int mUserType2 = -2;
    /**
     * Set from the screen_orientation extra in onCreate; only the value 1 changes behaviour,
     * selecting the portrait login screen in doAccountAction.
     */
    private int mShowOrientation = -1;
    private TXImageView mAccount1Head;
    private TXImageView mAccount2Head;
    private TXImageView mAccount1Type;
    private TXImageView mAccount2Type;
    private CustomTextView mAccount1Nick;
    private CustomTextView mAccount2Nick;
    private CustomTextView mAccount1Info;
    private CustomTextView mAccount2Info;
    private CustomTextView mAccount1Text;
    private CustomTextView mAccount2Text;
    private TXImageView mAccount1Btn;
    private TXImageView mAccount2Btn;
    private CustomTextView mSubtitle;
    private TXImageView mAccountHead;
    private TXImageView mAccountType;
    private CustomTextView mAccountNick;
    private CustomTextView mAccountInfo;

    private View mBackGroundView;
    private View mAccount1View;
    private View mAccount2View;
    private View mAccountView;

    /**
     * Starts the dialog with orientation flag 0, and only when checkAccountInfo accepts the
     * action; a failure to start the activity is logged rather than thrown.
     */
    public static void show(Context context, String action) {
        if(!checkAccountInfo(action)) {
            return;
        }
        Intent it = new Intent(context, AccountDetectionActivity.class);
        it.putExtra("action", action);
        it.putExtra("screen_orientation", 0);
        try {
            context.startActivity(it);
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    /**
     * Same as show, but passes orientation flag 1 so the follow-up login screen opens in portrait.
     */
    public static void showPortrait(Context context, String action) {
        if(!checkAccountInfo(action)) {
            return;
        }
        Intent it = new Intent(context, AccountDetectionActivity.class);
        it.putExtra("action", action);
        it.putExtra("screen_orientation", 1);
        try {
            context.startActivity(it);
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    /**
     * Returns true only when the URI has a non-empty vuserid and either nobody is logged in or the
     * current user id differs from it. Example: logged in as A with vuserid=A gives false; with
     * vuserid=B, or logged out with any vuserid, true.
     */
    private static boolean checkAccountInfo(String action) {
        boolean needShow = false;
        if(action == null) {
            return needShow;
        }

        Uri uri = Uri.parse(action);
        if(uri == null) {
            return needShow;
        }

        // 获取当前用户id
        LoginManager mgr = LoginManager.getInstance();
        String curUserId = mgr.getUserId();
        String actionUserId = uri.getQueryParameter(URI_KEY_VUSERID);
        if(TextUtils.isEmpty(actionUserId)) {
            return needShow;
        }
        int loginType = LoginTypeManager.getInstance().getMajorLoginType();
        needShow = loginType == 0 || !TextUtils.equals(curUserId, actionUserId);
        return needShow;
    }

    @Override
    public void onClick(View v) {
        // The first button dismisses the dialog and keeps the current login; the second runs the
        // login or logout flow in doAccountAction.
        int vId = LogStringUtil.getViewIdAfterClickEvent(v);
        if(vId == R.id.account1_switch_btn) {
            finish();
        } else if (vId == R.id.account2_switch_btn) {
            doAccountAction();
        }
        // The click is reported after it is handled, including after finish() has been called.
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detection);
        // Views must be bound before doAccountDetection fills them; initView also dims the
        // background.
        initView();
        if(getIntent() != null) {
            mAction = getIntent().getStringExtra("action");
            // When the extra is missing, the value defaults to SENSOR_LANDSCAPE, which behaves
            // like any non-1 value.
            mShowOrientation = getIntent().getIntExtra("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // The current account is read before the URI is parsed so that the two ids can be compared
        // in compareTowAccountInfo.
        getCurrentAccountInfo();
        doAccountDetection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // EventCollector is notified before and after dispatch, and the second call carries
        // whether the event was handled.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean handled = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handled, false);
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    /**
     * 打开登录相关界面
     */
    private void doAccountAction() {
        // When logged out, this opens login selection in the same orientation the dialog was shown
        // in. When logged in, it opens logout with the orientation passed through. In both cases
        // the dialog then closes.
        int loginType = LoginTypeManager.getInstance().getMajorLoginType();
        if(loginType == 0) {
            if(mShowOrientation == 1) {
                LoginSelectionActivity.showPortrait(this);
            } else {
                LoginSelectionActivity.show(this);
            }
        } else {
            LogoutActivity.showFromH5(this, -1, -1, mShowOrientation);
        }
        finish();
    }

    /**
     * 开始进行账号检测
     */
    private void doAccountDetection() {
        // Must run first: both branches depend on mVuserid2 and mUserType2 from the URI.
        parseData();

        int loginType = LoginTypeManager.getInstance().getMajorLoginType();
        // When logged out with no vuserid, compareTowAccountInfo also returns false, so nothing is
        // filled.
        if(loginType == 0 && !TextUtils.isEmpty(mVuserid2)) {
            fillOneAccountInfo();
        } else if(compareTowAccountInfo()) {
            // 需要进行两个账号对比展现
            fillTwoAccountInfo();
        } else {
            // doNothing
            LogService.d(TAG, "account detection nothing to do");
        }
    }

    /**
     * 是否需要展现两个账号信息
     */
    private boolean compareTowAccountInfo() {
        // Returns false when logged out or when either id is empty, and true only for two
        // non-empty ids that differ. Example: A and B give true; A and A give false.
        boolean needShow = false;
        int loginType = LoginTypeManager.getInstance().getMajorLoginType();
        if(loginType == 0) {
            return needShow;
        }

        if(!TextUtils.isEmpty(mVuserid1) && !TextUtils.isEmpty(mVuserid2)) {
            // 两个都不为空，对比二者是否一致
            needShow = !TextUtils.equals(mVuserid1, mVuserid2);
        }
        return needShow;
    }

    /**
     * Single-account layout. It shows the background, hides both comparison panels, sets the
     * subtitle, head image and type badge of the URI account, then fills the labels via
     * fillBtnInfo. The login-type guard keeps it from running for a logged-in user.
     */
    private void fillOneAccountInfo() {
        int loginType = LoginTypeManager.getInstance().getMajorLoginType();
        if(loginType != 0){
            return;
        }

        if(mBackGroundView != null) {
           mBackGroundView.setVisibility(View.VISIBLE);
        }
        if(mAccount1View != null) {
           mAccount1View.setVisibility(View.INVISIBLE);
        }
        if(mAccount2View != null) {
           mAccount2View.setVisibility(View.INVISIBLE);
        }

        // Without a hint parameter, the subtitle is composed from the fixed prefix, the account
        // type label (WeChat only when mUserType2 is 1) and the suffix; a non-empty hint replaces
        // it entirely.
        if(TextUtils.isEmpty(mHint)) {
            String typeName = mUserType2 == 1 ? WX_ACCOUNT : QQ_ACCOUNT;
            StringBuffer sb = new StringBuffer(sPreSubTitle);
            sb.append(typeName).append(sSufSubTitle);
            mSubtitle.setText(sb.toString());
            mSubtitle.setGravity(Gravity.CENTER);
        } else {
            mSubtitle.setText(mHint);
            mSubtitle.setGravity(Gravity.CENTER);
        }

        if(mAccountHead != null) {
            mAccountHead.updateImage(mHeadImgUrl2, ScalingUtils.ScaleType.CENTER_CROP);
        }

        int typeResId = mUserType2 == 1 ?
                R.drawable.user_vip_wx : R.drawable.user_vip_qq;
        if(mAccountType != null) {
            mAccountType.setImageResource(typeResId);
        }

        fillBtnInfo();
    }

    /**
     * Fills the URI account panel in the comparison layout. The nickname falls back to the type
     * label only when the parameter is absent, so an empty nickname shows as empty text; scene and
     * btnText fall back to string resources when they are null or empty.
     */
    private void fillAccount2Info() {
        mAccount2Head.updateImage(mHeadImgUrl2, ScalingUtils.ScaleType.CENTER_CROP);

        int typeResId = mUserType2 == 1 ?
                R.drawable.user_vip_wx : R.drawable.user_vip_qq;

        mAccount2Type.setImageResource(typeResId);
        String nickName = mUserType2 == 1 ? WX_ACCOUNT : QQ_ACCOUNT;
        if(mNickName2 != null) {
            mAccount2Nick.setText(mNickName2);
        } else {
            mAccount2Nick.setText(nickName);
        }
        if(TextUtils.isEmpty(mSence)) {
           mAccount2Info.setText(R.string.account_detection_activity_account);
        } else {
           mAccount2Info.setText(mSence);
        }

        // The first button's label states that it keeps the current login, which matches onClick
        // simply finishing.
        mAccount1Text.setGravity(Gravity.CENTER);
        mAccount1Text.setText(R.string.account_detection_keep_login_account);

        if(TextUtils.isEmpty(mBtnText)) {
            mAccount2Text.setGravity(Gravity.CENTER);
            mAccount2Text.setText(R.string.account_detection_switch_activity_account);
        } else {
            mAccount2Text.setGravity(Gravity.CENTER);
            mAccount2Text.setText(mBtnText);
        }
    }

    /**
     * Labels for the single-account panel. The confirm text is picked from two string resources
     * and never shows btnText itself: a non-empty btnText without the word 活动 selects the
     * purchase-account label, while an empty btnText or one containing 活动 selects the
     * activity-account label. The first button becomes cancel.
     */
    private void fillBtnInfo() {
        String nickName = mUserType2 == 1 ? WX_ACCOUNT : QQ_ACCOUNT;
        if(mAccountNick != null) {
           if(mNickName2 != null) {
               mAccountNick.setText(mNickName2);
           } else {
               mAccountNick.setText(nickName);
           }
        }

        if(TextUtils.isEmpty(mSence)) {
            mAccountInfo.setText(R.string.account_detection_activity_account);
        } else {
            mAccountInfo.setText(mSence);
        }

        if(!TextUtils.isEmpty(mBtnText) && !mBtnText.contains(sActivity)) {
            mAccount2Text.setGravity(Gravity.CENTER);
            mAccount2Text.setText(R.string.account_detection_login_purchase_account);
        } else {
            mAccount2Text.setGravity(Gravity.CENTER);
            mAccount2Text.setText(R.string.account_detection_login_activity_account);
        }

        if(mAccount1Text != null) {
           mAccount1Text.setGravity(Gravity.CENTER);
           mAccount1Text.setText(R.string.cancel);
        }
    }

    /**
     * Comparison layout. It shows the background, hides the single-account panel, builds the same
     * subtitle as fillOneAccountInfo, then fills both account panels. It returns early when logged
     * out, which mirrors compareTowAccountInfo.
     */
    private void fillTwoAccountInfo() {
        int loginType = LoginTypeManager.getInstance().getMajorLoginType();
        if(loginType == 0){
            return;
        }

        if(mBackGroundView != null) {
            mBackGroundView.setVisibility(View.VISIBLE);
        }
        if(mAccountView != null) {
            mAccountView.setVisibility(View.INVISIBLE);
        }

        if(TextUtils.isEmpty(mHint)) {
            String typeName = mUserType2 == 1 ? WX_ACCOUNT : QQ_ACCOUNT;
            StringBuffer sb = new StringBuffer(sPreSubTitle);
            sb.append(typeName).append(sSufSubTitle);
            mSubtitle.setText(sb.toString());
            mSubtitle.setGravity(Gravity.CENTER);
        } else {
            mSubtitle.setText(mHint);
            mSubtitle.setGravity(Gravity.CENTER);
        }

        fillAccount1Info();
        fillAccount2Info();
    }

    /**
     * Current-account panel. mUserType1 holds the major login type, so a value of 1 shows the
     * WeChat badge and label and anything else shows QQ; the info line is always the fixed
     * logged-in-account string.
     */
    private void fillAccount1Info() {
        if(mAccount1Head != null) {
            mAccount1Head.updateImage(mHeadImgUrl1, ScalingUtils.ScaleType.CENTER_CROP);
        }
        int typeResId = mUserType1 == 1 ?
                R.drawable.user_vip_wx : R.drawable.user_vip_qq;
        if(mAccount1Type != null) {
            mAccount1Type.setImageResource(typeResId);
        }
        String nickName = mUserType1 == 1 ? WX_ACCOUNT : QQ_ACCOUNT;
        if(mNickName1 != null) {
            mAccount1Nick.setText(mNickName1);
        } else {
            mAccount1Nick.setText(nickName);
        }
        if(mAccount1Info != null) {
            mAccount1Info.setText(R.string.account_detection_login_account);
        }
    }

    /**
     * Copies the URI fields into the "2" fields. Any exception is logged and stops parsing, so the
     * fields not yet read keep their previous values.
     */
    private void parseData() {
        try {
            Uri uri = Uri.parse(mAction);
            if(uri == null) {
                return;
            }

            String userType = uri.getQueryParameter(URI_KEY_USER_TYPE);
            // A userType other than qq or wx leaves mUserType2 at -2, which is displayed as QQ.
            if(userType != null && userType.equalsIgnoreCase(URI_KEY_QQ)) {
                mUserType2 = 2;
            }
            if(userType != null && userType.equalsIgnoreCase(URI_KEY_WX)) {
                mUserType2 = 1;
            }
            mNickName2 = uri.getQueryParameter("nickname");
            mHeadImgUrl2 = uri.getQueryParameter("headImgUrl");
            mVuserid2 = uri.getQueryParameter("vuserid");

            mSence = uri.getQueryParameter("scene");
            mBtnText = uri.getQueryParameter("btnText");
            mHint = uri.getQueryParameter("hint");

        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    /**
     * Fills the "1" fields from the current login; with no login manager they stay null and
     * mUserType1 stays -1.
     */
    private void getCurrentAccountInfo() {
        LoginManager loginMgr = LoginManager.getInstance();
        if(loginMgr == null) {
          return;
        }

        mVuserid1 = loginMgr.getUserId();
        mNickName1 = loginMgr.getUserNickname();
        mHeadImgUrl1 = loginMgr.getUserHeadUrl();
        mUserType1 = LoginTypeManager.getInstance().getMajorLoginType();
    }

    /**
     * Binds the views of both layouts whether or not they will be used. Only the two switch
     * buttons get click listeners, so tapping the other views does nothing.
     */
    private void initView() {
        mBackGroundView = findViewById(R.id.account_detection_layout);
        if(mBackGroundView != null) {
            mBackGroundView.getBackground().setAlpha(BACKGROUND_TRANSPARENCY);
        }
        mSubtitle = (CustomTextView)findViewById(R.id.sub_title);

        mAccount1Head = (TXImageView)findViewById(R.id.account1_head);
        mAccount1Type = (TXImageView)findViewById(R.id.account1_type);
        mAccount1Nick = (CustomTextView)findViewById(R.id.account1_nick);
        mAccount1Info = (CustomTextView)findViewById(R.id.account1_info);
        mAccount1Text = (CustomTextView)findViewById(R.id.account1_switch_text);
        mAccount1Btn = (TXImageView)findViewById(R.id.account1_switch_btn);
        if(mAccount1Btn != null) {
           mAccount1Btn.setOnClickListener(this);
        }

        mAccount2Head = (TXImageView)findViewById(R.id.account2_head);
        mAccount2Type = (TXImageView)findViewById(R.id.account2_type);
        mAccount2Nick = (CustomTextView)findViewById(R.id.account2_nick);
        mAccount2Info = (CustomTextView)findViewById(R.id.account2_info);
        mAccount2Text = (CustomTextView)findViewById(R.id.account2_switch_text);
        mAccount2Btn = (TXImageView)findViewById(R.id.account2_switch_btn);
        if(mAccount2Btn != null) {
           mAccount2Btn.setOnClickListener(this);
        }

        mAccountHead = (TXImageView)findViewById(R.id.account_head);
        mAccountType = (TXImageView)findViewById(R.id.account_type);
        mAccountNick = (CustomTextView)findViewById(R.id.account_nick);
        mAccountInfo = (CustomTextView)findViewById(R.id.account_info);

        mAccount1View = findViewById(R.id.account1_layout);
        mAccount2View = findViewById(R.id.account2_layout);
        mAccountView = findViewById(R.id.account_layout);
    }
}
