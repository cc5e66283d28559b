/*
 * An activity that shows a given web address in a transparent web view. show first finishes any
 * open instance of this activity and the splash and update screens. It then wraps the address in
 * an action URL carrying orientation and style, and starts a new instance. initParam reads the
 * intent through the parent class and then appends a browser tag to the user agent. Touch, result,
 * new-intent and configuration callbacks are also passed to reporting and monitoring hooks.
 */
package com.tencent.qqlivekid.cny;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.h5.H5Activity;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.SplashActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.update.UpdateActivity;

import java.net.URLEncoder;

public class CNYActivity extends H5Activity {

    public static void show(Context context, String url) {
        // Ends any live instance before starting a new one, so only one stays open.
        finishActivity(CNYActivity.class.getName());

        finishActivity(SplashActivity.class.getName());
        finishActivity(UpdateActivity.class.getName());

        Intent intent = new Intent(context, CNYActivity.class);
        try {
            // The address is percent-encoded as UTF-8 so its own query characters stay inside the
            // url parameter. An encoding error is caught below, and then no activity starts.
            String actionUrl = "txchild://v.qq.com/Html5Activity?url=" + URLEncoder.encode(url, "UTF-8");

            // Portrait when the top activity is already a web page, landscape otherwise.
            boolean isFirst = ActivityListManager.getTopActivity() instanceof H5Activity;
            String mode = isFirst ? "portrait" : "landscape";
            actionUrl = actionUrl + "&orientation=" + mode;
            actionUrl += "&H5_STYLE=" + 0;
            // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, or startActivity
            // throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("xqe_data_mode", 1);
            intent.putExtra("actionUrl", actionUrl);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void finishActivity(String className) {
        BaseActivity activity = ActivityListManager.getActivityForClassName(className);
        // Only instances that exist and are not yet destroyed are finished.
        if (activity != null && activity.isDestroyed() == false) {
            activity.finish();
        }
    }

    @Override
    protected boolean initParam(Intent intent) {
        boolean ret = super.initParam(intent);
        // Appended after super.initParam, so the tag follows whatever agent string the parent set
        // up.
        mUserAgent =  mUserAgent + " QQLiveKidBrowser/6.7.7.792";
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // Called after super.initWebView, which is when mWebView is available to change.
        mWebView.setBackgroundTransparent();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cny;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
                EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean result = super.dispatchTouchEvent(event);
                EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, result, false);
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
                EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
