/*
 * Shows a web page in a dialog-style activity, loading it only when a KidDetailActivity is on the
 * activity list, because that activity supplies the pay web-interface listener the page uses.
 * showDialog puts the URL into the "url" extra. onCreate reads it, sends the web view's loading
 * callbacks back to this activity, and loads the page. The close button finishes the activity, and
 * the page start and finish callbacks make that button visible. Touch, configuration, result and
 * new-intent events are passed to the event collector or method monitor around the superclass
 * calls.
 */
package com.tencent.qqlivekid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.h5.IHtml5LoadingListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.view.DetailPayWebView;

public class H5DialogBaseActivity extends BaseDialogActivity implements View.OnClickListener, IHtml5LoadingListener {
    private static final String TAG = "H5DialogBaseActivity";
    private View mCloseBtn;
    private DetailPayWebView mWebView;

    /**
     * Starts this dialog with the given URL. A null context falls back to the application context.
     * FLAG_ACTIVITY_NEW_TASK is what a non-activity context needs to start an activity. A failed
     * start is only printed.
     */
    public static void showDialog(Context context, String url) {
        // The application context is fetched even when a context is passed in; it is only used as
        // the null fallback.
        Context appContext = QQLiveKidApplication.getAppContext().getApplicationContext();
        if (context == null) {
            context = appContext;
        }
        Intent intent = new Intent(context, H5DialogBaseActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View view) {
        // The click is reported to the collector both before and after finish(), so the report
        // brackets the close.
        EventCollector.getInstance().onViewClickedBefore(view);
        finish();
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // A missing extra gives null, and that null reaches load only when a detail activity is
        // found below.
        String stringExtra = getIntent().getStringExtra("url");
        setContentView(R.layout.dialog_h5_layout);
        this.mWebView = (DetailPayWebView) findViewById(R.id.web_view);
        this.mWebView.setHtmlLoadingListener(this);
        // The live detail activity is found by class name. If there is none, or it is not a
        // KidDetailActivity, no pay listener is set and nothing is loaded.
        BaseActivity activityForClassName = ActivityListManager.getActivityForClassName(KidDetailActivity.class.getName());
        if (activityForClassName instanceof KidDetailActivity) {
            // The listener is attached before load, so the page's web-interface calls reach the
            // detail activity from the first load on.
            this.mWebView.setOnWebInterfaceListenerForPay(((KidDetailActivity) activityForClassName).getWebInterfaceListener());
            this.mWebView.load(stringExtra);
        }
        this.mCloseBtn = findViewById(R.id.close_btn);
        // The close button is the only view here that routes clicks to onClick.
        this.mCloseBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The superclass teardown runs first, and then the web view releases its own state.
        this.mWebView.onDestroy();
    }

    @Override
    public void onOverrideUrl(Message message) {
    }

    /**
     * The close button stays visible whether the load reports success or failure.
     * onPageStarted shows it again for each new load.
     */
    @Override
    public void onPageFinished(Message message, boolean isRequestError) {
        this.mCloseBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageLoadProgress(Message message) {
    }

    @Override
    public void onPageRetry(Message message) {
    }

    @Override
    public void onPageStarted(Message message) {
        this.mCloseBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceiveError(Message message) {
    }

    @Override
    public void onReceiveTitle(Message message) {
    }

    @Override
    public void onStartSpecialUrl(Message message) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The collector is called once before dispatch, with handled=false and the before-flag
        // true, and once after with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The monitor sees the result before the superclass delivers it.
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
        // The monitor sees the new intent before the superclass handles it.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
