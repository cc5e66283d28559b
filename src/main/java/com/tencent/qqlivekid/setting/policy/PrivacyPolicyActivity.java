/*
 * Shows a dialog-style screen where the user must accept or decline the policy texts, with back
 * presses ignored. Two text views get spans that make parts of the text tappable. Each span passes
 * a fixed action URI to handleJumpAction, which forwards it to ActionManager. Confirm stores an
 * agreement flag, notifies PermissionManager and closes the screen. Cancel opens
 * PrivacyPolicySecondActivity and closes this screen. Touches, clicks and configuration changes
 * are reported to EventCollector, and onCreate closes the new instance at once if another instance
 * is already registered in ActivityListManager.
 */
package com.tencent.qqlivekid.setting.policy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.android.autosize.AutoSizeConfig;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

public class PrivacyPolicyActivity extends ThemeDialogActivity implements View.OnClickListener {

    /**
     * Public so the second policy screen can apply the same value; Drawable alpha runs 0 to 255,
     * so 127 leaves the layout background about half opaque.
     */
    public static final int BACKGROUND_TRANSPARENCY = 127;
    /**
     * Fixed character offsets into privacy_policy_text3; each start is inclusive and each end
     * exclusive, so LICENCE covers 10 to 22 (13 chars). They must be updated whenever that string
     * changes, and setSpan throws if an end passes the text length.
     */
    private static final int PRIVACY_PROTECTION_START = 24;
    private static final int PRIVACY_PROTECTION_END = 37;
    private static final int CHILD_PROTECTION_START = 38;
    private static final int CHILD_PROTECTION_END = 48;
    private static final int LICENCE_START = 10;
    private static final int LICENCE_END = 23;
    private static final int VIP_START = 71;
    private static final int VIP_END = 87;
    private static final String TAG = "PrivacyPolicyActivity";

    /**
     * Builds the middle text by locating its three links from the 《 and 》 brackets rather than
     * from fixed offsets, so the string must contain at least three bracket pairs in order; a
     * missing bracket makes indexOf return -1, and setSpan then throws.
     */
    private SpannableString getMiddleTextClickableSpan() {
        String strText = getString(R.string.privacy_policy_text2);
        SpannableString sp = new SpannableString(strText);
        // Centers the paragraph that holds the first 13 characters, so the string must be at least
        // 13 characters long.
        sp.setSpan(new AlignmentSpan() {
            @Override
            public Layout.Alignment getAlignment() {
                return Layout.Alignment.ALIGN_CENTER;
            }
        }, 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int start = strText.indexOf("《", 0);
        // The +1 makes the span include the closing bracket; with 《 at 5 and 》 at 12, the link
        // covers 5 to 12 and end becomes 13.
        int end = strText.indexOf("》", 0) + 1;
        ClickableSpan userAgreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String doAction = "qqlivekid://v.qq.com/JumpAction?ui=osweb&url=https://policy.example/document/preview/b8356d659c674bacb4208cb532f966f2&parental_control=0&orientation=landscape&ext={\"xqe_data_mode\":\"0\",\"login_mode\":\"0\",\"vip_mode\":\"1\"}&sender=self";
                handleJumpAction(doAction);
            }

            // Overriding without calling super drops both the underline and the default link
            // color, so the separate ForegroundColorSpan below sets the visible color.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(userAgreementClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.privacy_policy_link_text)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The next search starts one character past the previous end, so each pair is found after
        // the one before it; with end 13 the scan begins at 14.
        start = strText.indexOf("《", end + 1);
        end = strText.indexOf("》", end + 1) + 1;
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String doAction = "qqlivekid://v.qq.com/JumpAction?ui=osweb&url=https://policy.example/document/preview/b145d9acd8984bbfb88d23e4200acb39&parental_control=0&orientation=landscape&ext={\"xqe_data_mode\":\"0\",\"login_mode\":\"0\",\"vip_mode\":\"1\"}&sender=self";
                handleJumpAction(doAction);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(privacyClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.privacy_policy_link_text)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = strText.indexOf("《", end + 1);
        end = strText.indexOf("》", end + 1) + 1;
        ClickableSpan webLivePrivacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String doAction = "qqlivekid://v.qq.com/JumpAction?ui=osweb&url=https://policy.example/document/preview/66917ba6292b4c66811c32889b157e2f&parental_control=0&orientation=landscape&ext={\"xqe_data_mode\":\"0\",\"login_mode\":\"0\",\"vip_mode\":\"1\"}&sender=self";
                handleJumpAction(doAction);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(webLivePrivacyClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.privacy_policy_link_text)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // color every bullet sign in the whole text
        for (int i = strText.indexOf("●", 0); i > -1; i = strText.indexOf("●", i + 1)) {
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.privacy_policy_link_text)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * Builds the bottom text from the fixed offset constants above; the four link ranges do not
     * overlap (10–23, 24–37, 38–48, 71–87).
     */
    private SpannableString getBottomTextClickableSpan() {
        String strText = getString(R.string.privacy_policy_text3);
        SpannableString sp = new SpannableString(strText);

        int start = LICENCE_START;
        int end = LICENCE_END;
        ClickableSpan licenceClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String doAction = "qqlivekid://v.qq.com/JumpAction?ui=osweb&url=https://terms.example/rule/preview/61a710ff-05ea-4c1f-a441-7a50017946be&parental_control=0&orientation=landscape&ext={\"xqe_data_mode\":\"0\",\"login_mode\":\"0\",\"vip_mode\":\"1\"}&sender=self";
                handleJumpAction(doAction);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(licenceClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.privacy_policy_link_text)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = PRIVACY_PROTECTION_START;
        end = PRIVACY_PROTECTION_END;
        ClickableSpan privacyProtectionClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String doAction = "qqlivekid://v.qq.com/JumpAction?ui=osweb&url=https://policy.example/document/preview/c964462841314b009240a9c898cad9ce&parental_control=0&orientation=landscape&ext={\"xqe_data_mode\":\"0\",\"login_mode\":\"0\",\"vip_mode\":\"1\"}&sender=self";
                handleJumpAction(doAction);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(privacyProtectionClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.privacy_policy_link_text)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = CHILD_PROTECTION_START;
        end = CHILD_PROTECTION_END;
        ClickableSpan childProtectionClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String doAction = "qqlivekid://v.qq.com/JumpAction?ui=osweb&url=https://policy.example/mb/policy/kids-privacypolicy&parental_control=0&orientation=landscape&ext={\"xqe_data_mode\":\"0\",\"login_mode\":\"0\",\"vip_mode\":\"1\"}&sender=self";
                handleJumpAction(doAction);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(childProtectionClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.privacy_policy_link_text)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = VIP_START;
        end = VIP_END;
        ClickableSpan vipClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String doAction = "qqlivekid://v.qq.com/JumpAction?ui=osweb&url=https://terms.example/rule/202311070001&parental_control=0&orientation=landscape&ext={\"xqe_data_mode\":\"0\",\"login_mode\":\"0\",\"vip_mode\":\"1\"}&sender=self";
                handleJumpAction(doAction);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(vipClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.privacy_policy_link_text)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Every view lookup is null-checked, so a layout without one of these ids just skips that
     * part.
     */
    private void initView() {
        View view = findViewById(R.id.privacy_policy_layout);
        if (view != null) {
            view.getBackground().setAlpha(BACKGROUND_TRANSPARENCY);
        }
        CustomTextView middleTextView = (CustomTextView) findViewById(R.id.middle_text);
        if (middleTextView != null) {
            middleTextView.setText(getMiddleTextClickableSpan());
            // A transparent highlight hides the tap flash on a link, and LinkMovementMethod is
            // what routes taps to the ClickableSpans; without it the links stay inert.
            middleTextView.setHighlightColor(Color.TRANSPARENT);
            middleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        CustomTextView bottomTextView = (CustomTextView) findViewById(R.id.bottom_text);
        if (bottomTextView != null) {
            bottomTextView.setText(getBottomTextClickableSpan());
            bottomTextView.setHighlightColor(Color.TRANSPARENT);
            bottomTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        TXImageView imageView = (TXImageView) findViewById(R.id.image);
        // The image is kept only on tablets and hidden on every other device.
        if (imageView != null && !AutoSizeConfig.getInstance().isPad()) {
            imageView.setVisibility(View.GONE);
        }
        TextView cancelView = (CustomTextView) findViewById(R.id.cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(this);
            cancelView.setBackgroundResource(R.drawable.button_bg_confirm);

        }
        TextView confirmView = (CustomTextView) findViewById(R.id.confirm);
        if (confirmView != null) {
            confirmView.setOnClickListener(this);
            confirmView.setBackgroundResource(R.drawable.button_bg_confirm);
        }
    }

    /**
     * Finishing here means the second screen's back button must open a new instance through
     * show().
     */
    private void handleCancelAction() {
        PrivacyPolicySecondActivity.show(this);
        finish();
    }

    /**
     * The flag is stored as the string "1" under "setting_privacy_agree"; onClick finishes the
     * screen after this returns.
     */
    private void handleConfirmAction() {
        KidMMKV.putString("setting_privacy_agree", "1");
        PermissionManager.getInstance().onPrivacyPolicyAgreed(null, this);
    }


    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so a non-Activity context makes startActivity throw; the
     * exception is caught and only printed.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null URI is logged and ignored.
     */
    private void handleJumpAction(String strUri) {
        if (!TextUtils.isEmpty(strUri)) {
            ActionManager.doAction(strUri, this);
        } else {
            LogService.e(TAG, "handleJumpAction uri == null");
        }
    }

    /**
     * The collector is called once before dispatch and once after with the real result, so it sees
     * both sides of each touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Ids other than cancel and confirm fall through, but they are still reported to the
        // collector after the switch.
        switch (LogStringUtil.getViewIdAfterClickEvent(v)) {
            case R.id.cancel:
                handleCancelAction();
                break;
            case R.id.confirm:
                handleConfirmAction();
                finish();
                break;
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    // back key is ignored while the policy dialog is shown
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The lookup runs before super.onCreate, so it finds instances that already existed when
        // this one began.
        BaseActivity activity = ActivityListManager.getActivityForClassName(PrivacyPolicyActivity.class.getName());
        // super.onCreate is still called for a duplicate because Android requires it even when the
        // activity is about to close.
        super.onCreate(savedInstanceState);
        // an instance is already open, so close this one shortly after creation
        if (activity != null) {
            // Finishing after a 10 ms post, not inline, lets onCreate return first; setContentView
            // is skipped, so the duplicate never shows a layout.
            QQLiveKidApplication.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 10);
            return;
        }
        setContentView(R.layout.activity_privacy_policy);
        initView();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the base class handles the result; the same order is used
        // in onNewIntent.
        com.tencent.qmethod.pandoraex.monitor.MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        com.tencent.qmethod.pandoraex.monitor.MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
