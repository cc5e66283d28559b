/*
 * A care-mode warning screen built on BaseCareActivity and backed by a DetailCareManager. The
 * manager is created in onCreate and is passed the pause, resume and destroy events. Back closes
 * both this screen and DetailActivity, while a click asks for the password through
 * PasswordDialogNew and calls closePage only when the check succeeds. onDestroy also clears the
 * inherited dialog reference and resets the control-showing flag in PlayTimeUtil.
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
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.manager.DetailCareManager;

public class PostureWarnActivity extends BaseCareActivity implements View.OnClickListener {
    private DetailCareManager mDetailCareManager;

    /**
     * No task flag is added, so the caller's context must be able to start an activity on its own;
     * a start failure is printed and swallowed.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, PostureWarnActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isNeedAppActivityAnim() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back does not reveal the detail page underneath. DetailActivity is finished through
        // ActivityListManager first, and then this screen.
        ActivityListManager.finishActivity(DetailActivity.class);
        finish();
    }

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // The password dialog reports through onFinish. A failed or cancelled check (success
        // false) does nothing, so the warning stays on screen.
        PasswordDialogNew.showDialog(this, new PasswordCallback() {
            @Override
            protected void onFinish(boolean success) {
                if (success) {
                    PostureWarnActivity.this.closePage();
                }
            }
        });
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The manager is created and initialised with this activity. The pause, resume and destroy
        // hooks null-check it before passing events on.
        this.mDetailCareManager = new DetailCareManager();
        this.mDetailCareManager.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDialog is inherited from the base class; it is cleared after the superclass teardown so
        // this screen no longer holds the dialog.
        this.mDialog = null;
        // Resets the shared PlayTimeUtil flag, so other code no longer sees a control screen as
        // showing once this one is gone.
        PlayTimeUtil.setIsControlShowing(false);
        DetailCareManager detailCareManager = this.mDetailCareManager;
        if (detailCareManager != null) {
            detailCareManager.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DetailCareManager detailCareManager = this.mDetailCareManager;
        if (detailCareManager != null) {
            detailCareManager.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DetailCareManager detailCareManager = this.mDetailCareManager;
        if (detailCareManager != null) {
            detailCareManager.onResume();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The collector is called before dispatch with handled=false and after dispatch with the
        // real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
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
