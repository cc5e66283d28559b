/*
 * Checks that ForegroundUtil, once registered on the application, reports the foreground state
 * from an activity's lifecycle: true while it is started, false after it stops, and true again
 * when it restarts.
 */
package com.lannefen.tds.fg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundUtilTest {
    @Test
    public void appIsInForegroundWhileAnActivityIsStarted() {
        // init has to come before the activity is built, or the lifecycle callbacks that drive the
        // state would be missed.
        ForegroundUtil.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ForegroundUtil.getAppState());
        // Stopping the only activity is what should flip the state to false.
        activity.pause().stop();
        assertFalse(ForegroundUtil.getAppState());
        activity.start().resume();
        assertTrue(ForegroundUtil.getAppState());
    }
}
