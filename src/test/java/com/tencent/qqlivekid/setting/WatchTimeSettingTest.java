/*
 * Opens the watch-time page with a known limit, steps it up once and confirms, checking both the
 * shown text and the saved milliseconds.
 */
package com.tencent.qqlivekid.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The watch-time page of the default theme (watch-time-settings.json): steps of 10 minutes, kept on confirm. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchTimeSettingTest {
    @After
    public void closeTheScreens() {
        ActivityListManager.releaseActivity();
    }

    @Test
    public void limitStepsUpByTenAndConfirmKeepsIt() {
        // 30 minutes is 1,800,000 ms; setting it first fixes what the page shows on opening.
        AppUtils.setDuring(30 * 60 * 1000L);
        Activity page = UserSteps.open(new Intent(RuntimeEnvironment.getApplication(), WatchTimeSettingActivity.class));
        assertTrue(UserSteps.texts(page).toString(), UserSteps.texts(page).contains("30分钟"));
        // One step of 10 minutes: 30 becomes 40.
        UserSteps.tap(page.getWindow().getDecorView(), "+");
        assertTrue(UserSteps.texts(page).toString(), UserSteps.texts(page).contains("40分钟"));
        UserSteps.tap(page.getWindow().getDecorView(), "确定");
        // Confirm saves 40 * 60 * 1000 = 2,400,000 ms and closes the page.
        assertEquals(40 * 60 * 1000L, AppUtils.getDuring());
        assertTrue(page.isFinishing());
    }
}
