/*
 * Checks that ActivityListManager.releaseActivity finishes every screen it recorded and forgets
 * them. Three CPListActivity instances are built with Robolectric to test this.
 */
package com.tencent.qqlivekid.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.qqlivekid.cp.list.CPListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityListManagerTest {
    @Test
    public void theAppsExitFinishesEveryOpenScreen() {
        // Clears screens left by earlier tests, since the manager's static state outlives each
        // test.
        ActivityListManager.releaseActivity();
        List<Activity> open = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            open.add(Robolectric.buildActivity(CPListActivity.class).setup().get());
        }
        ActivityListManager.releaseActivity();
        for (Activity activity : open) {
            assertTrue(activity.isFinishing());
        }
        // After release, a lookup by class name finds none of the three.
        assertNull(ActivityListManager.getActivityForClassName(CPListActivity.class.getName()));
    }
}
