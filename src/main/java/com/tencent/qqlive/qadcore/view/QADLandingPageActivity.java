/*
 * Activity hosting the ad landing page through a QADLandingPageWrapper. It forwards creation,
 * pause, resume, destroy, finish, activity results and startActivity to that wrapper. A page
 * launched from the splash uses a wrapper from the configured service handler; any other launch
 * uses the default wrapper. Each forward is skipped when no wrapper exists, and touches and
 * configuration changes are reported to EventCollector.
 */
package com.tencent.qqlive.qadcore.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

public class QADLandingPageActivity extends QADBaseActivity {

    private static final String TAG = "QADLandingPageActivity";
    private QADLandingPageWrapper adLandingPageWrapper;
    private boolean isFromSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromSplash = getIntent().getBooleanExtra("is_from_splash", false);
        QADServiceHandler serviceHandler  = QADUtilsConfig.getServiceHandler();
        // With the splash flag but no service handler, the default wrapper is used. The handler
        // may also return null, which leaves the activity with no wrapper.
        if(isFromSplash && serviceHandler != null) {
            adLandingPageWrapper = serviceHandler.createSplashLandingPageWrapper(this);
        } else {
            adLandingPageWrapper = new QADLandingPageWrapper(this);
        }
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onCreate(savedInstanceState);
        }
    }

    @Override
    public void finish() {
        // The activity's own finish runs first, then the wrapper is told to finish.
        super.finish();
        if(adLandingPageWrapper != null) {
            adLandingPageWrapper.finish();
        }
    }

    @Override
    protected void onPause() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        if (adLandingPageWrapper == null || !adLandingPageWrapper.startActivity(intent)) {
            // The wrapper may claim the intent; when there is no wrapper or it declines, the
            // default start runs.
            super.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the activity directly instead of running the default back handling.
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported twice: once before dispatch, then again afterwards with the
        // dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean value = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, value, false);
        return value;
    }
}
