/*
 * Shows the screen reached when the user declines the policy, with the text again offering two
 * tappable document links. The user can either quit or go back to PrivacyPolicyActivity. Quitting
 * finishes every activity listed by ActivityListManager and ends the process 200 ms later through
 * the application's delayed post. Going back reopens the first screen through its show method and
 * closes this one. Touch and click events are reported to EventCollector, as on the first screen.
 */
package com.tencent.qqlivekid.setting.policy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.utils.manager.ActionManager;

public class PrivacyPolicySecondActivity extends ThemeDialogActivity  {

    /**
     * Milliseconds between finishing the listed activities and calling System.exit.
     */
    private static final int DELAY_TIME = 200;

    /**
     * The link ranges are hard-coded offsets into privacy_policy_second_text1, end exclusive:
     * 15–22 (7 chars) and 23–29 (6 chars), so they must follow any change to that string.
     */
    private SpannableString getClickableSpan() {
        String strText = getString(R.string.privacy_policy_second_text1);
        SpannableString sp = new SpannableString(strText);

        int start = 15;
        int end = 22;
        ClickableSpan licenceClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String doAction = "qqlivekid://v.qq.com/JumpAction?ui=osweb&url=https://terms.example/rule/preview/61a710ff-05ea-4c1f-a441-7a50017946be&parental_control=0&orientation=landscape&ext={\"xqe_data_mode\":\"0\",\"login_mode\":\"0\",\"vip_mode\":\"1\"}&sender=self";
                ActionManager.doAction(doAction, PrivacyPolicySecondActivity.this);
            }

            // As on the first screen, skipping super removes the underline and default link color,
            // and the ForegroundColorSpan supplies the color.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(licenceClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.privacy_policy_link_text)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = 23;
        end = 29;
        ClickableSpan privacyProtectionClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String doAction = "qqlivekid://v.qq.com/JumpAction?ui=osweb&url=https://policy.example/document/preview/c964462841314b009240a9c898cad9ce&parental_control=0&orientation=landscape&ext={\"xqe_data_mode\":\"0\",\"login_mode\":\"0\",\"vip_mode\":\"1\"}&sender=self";
                ActionManager.doAction(doAction, PrivacyPolicySecondActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(privacyProtectionClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.privacy_policy_link_text)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    private void initView() {

        // Unlike the first screen, these lookups are not null-checked, so the layout must contain
        // every id used here.
        findViewById(R.id.privacy_policy_second_layout).getBackground().setAlpha(PrivacyPolicyActivity.BACKGROUND_TRANSPARENCY);
        TextView textView = findViewById(R.id.text);
        textView.setText(getClickableSpan());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // close every open activity, then end the process after a short delay
        findViewById(R.id.exit_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                SparseArray<BaseActivity> mActivityList = ActivityListManager.getsActivityList();
                if (mActivityList != null) {
                    // Walking from the last index down keeps the indices still to visit valid even
                    // if finishing an activity removes its entry.
                    for (int i = mActivityList.size() - 1; i >= 0; i--) {
                        BaseActivity activity = mActivityList.valueAt(i);
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
                // The delay gives the finish calls a chance to run before the process ends.
                QQLiveKidApplication.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, DELAY_TIME);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // This screen is an Activity, so the first screen's show, which adds no new-task
                // flag, can start it from here.
                PrivacyPolicyActivity.show(PrivacyPolicySecondActivity.this);
                finish();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an Activity; failures are
     * caught and printed.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, PrivacyPolicySecondActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }


    /**
     * Unlike PrivacyPolicyActivity, there is no duplicate-instance check here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy_second);
        initView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the base class; onNewIntent keeps the same order.
        com.tencent.qmethod.pandoraex.monitor.MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        com.tencent.qmethod.pandoraex.monitor.MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
