/*
 * Shows a confirmation screen that must be agreed to before the user can continue to account
 * removal. The subtitle has one highlighted range. An agree toggle is the only way to give the
 * confirm button a click listener. Confirm opens a web page through an in-app jump action, the
 * protocol entry opens a rules page, and cancel closes the screen. The activity listens to
 * LoginManager from creation to destruction and closes itself when a logout finishes. It also
 * forwards touch, configuration, result and new-intent events to the EventCollector and
 * MethodMonitor hooks.
 */
package com.tencent.qqlivekid.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.h5.H5Activity;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

public class ThemeXqeLogOutPrivacyActivity extends BaseActivity implements LoginManager.ILoginManagerListener2, View.OnClickListener {
    private static final String TAG = "ThemeXqeLogOutPrivacyActivity";
    /**
     * Character offsets into the account_repeal_subtitle string that get the highlight colour. The
     * span covers indices 61 up to but not including 82, so every translation of that string must
     * be at least 82 characters long or setSpan throws.
     */
    private static final int START_POS = 61;
    private static final int END_POS = 82;
    /**
     * Query part of the jump URI sent by confirm. handleJumpAction's caller prefixes the
     * JumpAction scheme and appends a sender parameter, and the ext value is passed on still
     * percent-encoded as written here.
     */
    private static final String JUMP_REPEAL_ACCOUNT = "ui=web&url=https://m.videoportal.example/app/restore/index.html?iOSUseWKWebView=1&parental_control=0&orientation=portrait&ext=%7b%22xqe_data_mode%22%3a%221%22%2c%22login_mode%22%3a%220%22%2c%22vip_mode%22%3a%221%22%7d";
    private CustomTextView mSubtitle;
    private TXImageView mAgreeBtn;
    /**
     * Agree toggle state, flipped only by clickAgreeBtn; confirm ignores clicks until this first
     * becomes true.
     */
    private boolean mIsAgree = false;
    private CustomTextView mRepealProtocol;
    private CustomTextView mConfirmBtn;
    private CustomTextView mCancelBtn;

    /**
     * Starts this screen from any context. An exception from startActivity is printed and
     * swallowed, so the caller carries on without the screen.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, ThemeXqeLogOutPrivacyActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_xqelogout_privacy);
        initView();
        // Registered after the views exist so that a logout callback can finish the screen;
        // onDestroy removes the same listener so the manager does not keep holding this activity.
        LoginManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().unregister(this);
    }

    @Override
    protected void overrideEnterAnimation() {
        // Passing zero for both resources turns off the window animation when the screen enters.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void overrideExitAnimation() {
        // Zero resources also turn off the exit animation.
        overridePendingTransition(0, 0);
    }

    private void initView() {
        mSubtitle = findViewById(R.id.subtitle);
        mSubtitle.setText(setEveryOneFirstTextColor());

        mAgreeBtn = findViewById(R.id.account_repeal_agree);
        mAgreeBtn.setOnClickListener(this);

        mRepealProtocol = findViewById(R.id.account_repeal_protocol);
        mRepealProtocol.setOnClickListener(this);

        mCancelBtn = findViewById(R.id.cancel);
        mCancelBtn.setOnClickListener(this);

        // Confirm gets no click listener here, so tapping it does nothing until clickAgreeBtn
        // first turns agreement on.
        mConfirmBtn = findViewById(R.id.confirm);
    }

    /**
     * Builds the subtitle text with the START_POS to END_POS range painted in the privacy link
     * colour; the rest of the text keeps the view's own colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * text inserted at either edge of the range uncoloured.
     */
    private SpannableString setEveryOneFirstTextColor() {
        String text = getString(R.string.account_repeal_subtitle);
        SpannableString result = new SpannableString(text);
        ForegroundColorSpan changeEveryOneFirst = new ForegroundColorSpan(getResources().getColor(R.color.privacy_policy_link_text));
        result.setSpan(changeEveryOneFirst, START_POS, END_POS, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id returned by LogStringUtil. Every click, whether or not it matched a
        // case, is reported to EventCollector after the switch.
        switch (LogStringUtil.getViewIdAfterClickEvent(view)) {
            case R.id.account_repeal_agree:
                clickAgreeBtn();
                break;
            case R.id.account_repeal_protocol:
                H5Activity.jumpToH5(this, "https://rules.example/rule/202310310004");
                break;
            case R.id.confirm:
                // Reached only once clickAgreeBtn has attached this listener. ActionManager then
                // handles the built URI.
                handleJumpAction("qqlivekid://v.qq.com/JumpAction?" + JUMP_REPEAL_ACCOUNT + "&sender=self");
                break;
            case R.id.cancel:
                finish();
                break;
            default:
                break;
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Turning agreement on swaps in the ticked image, attaches this activity as confirm's listener
     * (which also makes the view clickable) and shows the active background. Turning it off shows
     * the unticked image, makes confirm unclickable and shows the disabled background. The
     * listener itself is never removed, so a later tick only needs setOnClickListener to make
     * confirm clickable again.
     */
    private void clickAgreeBtn() {
        if (!mIsAgree) {
            mAgreeBtn.setBackgroundResource(R.drawable.account_repeal_agree_img);
            mConfirmBtn.setOnClickListener(this);
            mConfirmBtn.setBackgroundResource(R.drawable.recomend_button_bg);
            mIsAgree = true;
        } else {
            mAgreeBtn.setBackgroundResource(R.drawable.account_repeal_no_agree_img);
            mConfirmBtn.setClickable(false);
            mConfirmBtn.setBackgroundResource(R.drawable.repeal_account_bg);
            mIsAgree = false;
        }
    }

    private void handleJumpAction(String uri) {
        // A null or empty URI is only logged and no action runs.
        if (!TextUtils.isEmpty(uri)) {
            ActionManager.doAction(uri, this);
        } else {
            LogService.e(TAG, "handleJumpAction uri == null");
        }
    }

    @Override
    public void onLogoutFinish(boolean isMajor, int loginType, int errorCode) {
        // Any logout reported to this listener closes the screen, whatever the error code.
        finish();
    }

    @Override
    public void onLoginFinish(boolean isMajor, int loginType, int errorCode, String errorMsg, LoginSource source) {

    }

    @Override
    public void onGetTickTotalFinish(int errorCode) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int loginType, int errorCode) {

    }

    @Override
    public void onRefreshTokenFinish(boolean isMajor, int loginType, int errorCode) {

    }

    @Override
    public void onLoginCancel(boolean isMajor, int loginType) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is told about the touch twice. The first call, before dispatch, passes
        // false as a placeholder result; the second passes the real handled flag, which is
        // returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the framework delivers the result.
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
}
