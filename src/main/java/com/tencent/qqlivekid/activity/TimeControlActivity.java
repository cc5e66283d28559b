/*
 * Screen that stays in front until a password is entered, shown with a continue icon that opens
 * the password dialog. onCreate reveals the icon, routes its taps to this activity's onClick and
 * signals PlayControlBroadCastReceiver.timeOut; a successful password calls closePage. Back
 * instead finishes both this screen and any DetailActivity, and onDestroy clears the dialog
 * reference and resets the PlayTimeUtil showing flag.
 */
package com.tencent.qqlivekid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.PlayControlBroadCastReceiver;

public class TimeControlActivity extends BaseCareActivity implements View.OnClickListener {
    public static void show(Context context) {
        Intent intent = new Intent(context, TimeControlActivity.class);
        // Launch failures are printed and swallowed, so callers get no sign that the screen did
        // not open.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close this screen: it also finishes the detail screen, so backing
        // out does not return to it.
        ActivityListManager.finishActivity(DetailActivity.class);
        finish();
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // closePage runs only when the password check succeeds; a failure leaves this screen in
        // place.
        PasswordDialogNew.showDialog(this, new PasswordCallback() {
            @Override
            protected void onFinish(boolean success) {
                if (success) {
                    closePage();
                }
            }
        });
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup, such as the icon missing from the layout, finishes the
        // screen instead of leaving it half built.
        try {
            View icon = findViewById(R.id.continue_play_icon);
            icon.setVisibility(View.VISIBLE);
            icon.setOnClickListener(this);

            PlayControlBroadCastReceiver.timeOut(this);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDialog is an inherited field, and clearing it drops this screen's reference to the
        // dialog.
        mDialog = null;
        // The flag is reset on every destroy, whether the screen closed by password, by back or by
        // a setup failure.
        PlayTimeUtil.setIsControlShowing(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
