/*
 * Hosts the activation web page provided by the king-card SDK. onCreate locks the orientation by
 * device type and asks KcSdkManager for a card manager. If it gets one, it embeds the generated
 * viewer's web view into the layout container and starts loading; if not, the activity finishes at
 * once. Back steps through the web view's history before leaving, and onDestroy releases the
 * viewer when one was made.
 */
package com.tencent.qqlivekid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.AppUtils;

import dualsim.common.IKcActivationViewer;
import dualsim.common.IKingCardInterface;

import pelmelix.common.KcSdkManager;

public class KingcardActivateActivity extends BaseActivity {
    private IKcActivationViewer mActivationViewer;

    /**
     * Adds no task flag and uses the context as given. A start failure is printed and swallowed.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, KingcardActivateActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the embedded page's history; the activity closes only when there is no
        // earlier page.
        if (this.mActivationViewer.getWebView().canGoBack()) {
            this.mActivationViewer.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Phones request 1 (SCREEN_ORIENTATION_PORTRAIT) and tablets request 6
        // (SCREEN_ORIENTATION_SENSOR_LANDSCAPE), both before the layout is set.
        if (!AppUtils.isTabletDevice()) {
            setRequestedOrientation(1);
        } else {
            setRequestedOrientation(6);
        }
        setContentView(R.layout.kingcard_activate_webview_layout);
        setTitle(getString(R.string.king_card_free_and_activated));
        IKingCardInterface cardInterface = KcSdkManager.getInstance().getKingCardManager(this);
        // With no manager there is no viewer. Finishing and returning leaves mActivationViewer
        // null, which onDestroy checks.
        if (cardInterface == null) {
            finish();
            return;
        }
        // The viewer's web view is added with -1, -1 (MATCH_PARENT for width and height) so it
        // fills the container. Loading starts only after it is attached.
        this.mActivationViewer = cardInterface.generateActivationView(this);
        ((LinearLayout) findViewById(R.id.webview_container)).addView(this.mActivationViewer.getWebView(), -1, -1);
        this.mActivationViewer.startLoad();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the early-finish path in onCreate, where no viewer was created.
        IKcActivationViewer iKcActivationViewer = this.mActivationViewer;
        if (iKcActivationViewer != null) {
            iKcActivationViewer.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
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
