/*
 * A five-tag selection screen opened through its show method, built on FiveTagSelectActivity with
 * its own layout, editing switched on and no follow-up activity named. A successful save only
 * shows a toast, and the screen stays open.
 */
package com.tencent.qqlivekid.fivedimension.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;

public class MyFiveTagsActivity extends FiveTagSelectActivity{

    public static void show(Context context) {
        Intent intent = new Intent(context, MyFiveTagsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getJumpActivity() {
        // Returns null instead of naming a follow-up screen.
        return null;
    }

    @Override
    protected void onSaveSuccess() {
        // Unlike RefreshFiveTagsActivity, this does not finish, so the user stays on the tags
        // after saving.
        CustomToast.showToast(this, getResources().getString(R.string.save_success));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_five_tags;
    }

    @Override
    protected boolean editable() {
        // Returns true in every case, with no state checked.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Normal touch dispatch is wrapped by two event collector reports, the second with the
        // dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The monitor hook runs before the superclass handles the result.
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
