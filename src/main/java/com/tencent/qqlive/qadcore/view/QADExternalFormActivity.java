/*
 * Shows an ad form page in its own activity with no open or close animation. onCreate sets the
 * layout, reads the URL from the AD_LANDING_PAGE_URL intent extra, then initView puts an
 * AdCorePage without title bar into the layout's container, wires the close view to finish(), and
 * loads the URL. Touches, configuration changes, activity results and new intents are also
 * reported to EventCollector or MethodMonitor.
 */
package com.tencent.qqlive.qadcore.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.R;

/**
 * 打开表单页Activity
 *
 */
public class QADExternalFormActivity extends QADBaseActivity {

    /**
     * Null when the launching intent has no AD_LANDING_PAGE_URL extra; it is passed as is to
     * loadWebView.
     */
    private String h5Url;

    /**
     * Must run after setContentView and after h5Url is read, since it looks up views in the layout
     * and loads the URL at its end.
     */
    private void initView() {
        ViewGroup webViewContainer = findViewById(R.id.qad_dialog_external_form_webview_container);
        AdExternalFormWebView adExternalFormWebView = new AdExternalFormWebView(this);
        webViewContainer.addView(adExternalFormWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        View close = findViewById(R.id.qad_dialog_external_form_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The collector calls bracket finish(), so the click is recorded around the close.
                EventCollector.getInstance().onViewClickedBefore(view);
                finish();
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        adExternalFormWebView.loadWebView(h5Url);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero transition resources suppress the closing animation; onCreate does the same for
        // opening.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.qad_dialog_external_activity);
        h5Url = getIntent().getStringExtra("AD_LANDING_PAGE_URL");
        initView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor is told before the superclass handles the result.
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
     * Page variant whose addTitleBar adds nothing, so no title bar appears and closing is left to
     * the activity's close view.
     */
    static class AdExternalFormWebView extends AdCorePage {

        AdExternalFormWebView(Context context) {
            super(context, null, false, false, null);
        }

        /**
         * 没有titleBar
         */
        @Override
        protected void addTitleBar() {
        }
    }
}
