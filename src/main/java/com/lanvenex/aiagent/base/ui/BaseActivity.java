/*
 * Base activity that keeps app-wide references other code can read: the first live activity, in a
 * weak holder, and the class name of the resumed activity. It also forwards touch and
 * configuration events to EventCollector.
 */
package com.lanvenex.aiagent.base.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.WeakRefHolder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class BaseActivity extends FragmentActivity {
    private static final WeakRefHolder<Activity> sAnyActivityRef = new WeakRefHolder<>();
    private static String sTopActivity;

    public static Activity getAnyActivity() {
        return sAnyActivityRef.get();
    }

    /**
     * Gives the package name and the resumed activity's class, or null between onPause and the
     * next onResume.
     */
    public static String[] getRunningTopActivity() {
        if (!TextUtils.isEmpty(sTopActivity)) {
            return new String[]{AppContext.get().getPackageName(), sTopActivity};
        }
        return null;
    }

    /**
     * The return type is inferred from the caller's variable, so a mismatched view type fails with
     * ClassCastException at the call site.
     */
    protected <T extends View> T findAndCastViewById(int i) {
        return findViewById(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Stores this activity only when the holder is empty, so the first activity created keeps
        // the slot until onDestroy releases it.
        WeakRefHolder<Activity> weakRefHolder = sAnyActivityRef;
        if (weakRefHolder.get() == null) {
            weakRefHolder.hold(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sAnyActivityRef.release(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Android pauses the outgoing activity before resuming the next one, so the field ends up
        // holding the newly resumed class.
        sTopActivity = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        sTopActivity = getClass().getName();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Reported before and after normal dispatch; the second call carries whether the event was
        // handled.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }
}
