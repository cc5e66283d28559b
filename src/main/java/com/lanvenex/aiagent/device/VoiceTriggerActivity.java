/*
 * Short-lived activity that passes an intent carrying the voice trigger action to VoiceTrigger and
 * finishes at once. It also reports touch and configuration events to an event collector.
 */
package com.lanvenex.aiagent.device;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.log.ALog;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class VoiceTriggerActivity extends Activity {

    private static final String TAG = "VoiceTriggerActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent.getAction();
        ALog.i(TAG, "onCreate intent: " + action);
        // Only the trigger action is forwarded; any other action just closes the activity.
        if (TextUtils.equals(action, VoiceTrigger.ACTION_VOICE_TRIGGER)) {
            VoiceTrigger.trigger(this, getIntent());
        }
        // Runs for every intent, matching or not, so the activity closes right after onCreate.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told before dispatch and again after it, together with the dispatch
        // result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
