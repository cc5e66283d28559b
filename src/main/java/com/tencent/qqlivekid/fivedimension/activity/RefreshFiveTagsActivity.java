/*
 * A five-tag selection screen built on FiveTagSelectActivity with its own layout. A successful
 * save shows a toast and closes the screen two seconds later. It names no follow-up activity and
 * does not override editability, so the base class behaviour applies.
 */
package com.tencent.qqlivekid.fivedimension.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;

public class RefreshFiveTagsActivity extends FiveTagSelectActivity{

    public static void show(Context context) {
        Intent intent = new Intent(context, RefreshFiveTagsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getJumpActivity() {
        // Returns null instead of naming a follow-up screen.
        return null;
    }

    @Override
    protected void onSaveSuccess() {
        CustomToast.showToast(this, getResources().getString(R.string.save_success));
        // The finish is posted through the application object with a two-second delay, so this
        // method returns at once and the toast is seen before the screen closes.
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_refresh_five_tags;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        // Touches are reported to the event collector before and after normal dispatch, the second
        // report carrying the dispatch result.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The monitor sees the result before the superclass handles it.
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
        // The monitor hook runs before the superclass receives the new intent.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
