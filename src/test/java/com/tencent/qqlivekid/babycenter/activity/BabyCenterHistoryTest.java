/*
 * Plays a video from the detail page opened from the home screen, backs out, opens the parent
 * center and checks that its history lists the video. The network is faked as Wi-Fi before any
 * screen starts. Watch records are deleted in finally, so later tests in the process start with no
 * history.
 */
package com.tencent.qqlivekid.babycenter.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BabyCenterHistoryTest {

    @Test
    public void aVideoWatchedFromTheDetailPageShowsInTheHistoryTab() throws Exception {
        // Called before steps.home() starts the app.
        StartApp.useForJceRoute();
        // on Wi-Fi (on the host's mobile network the player first asks the user)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try (UserSteps steps = new UserSteps()) {
            Activity home = steps.home();
            assertTrue(UserSteps.tap(home.getWindow().getDecorView(), "彩虹小火车"));
            Activity detail = UserSteps.next(home);
            // idle runs about 6 s of looper time (three rounds of 2 s, each after a 200 ms sleep
            // for network threads).
            UserSteps.idle(); // the first episode plays a few seconds
            detail.findViewById(R.id.titlebar_back).performClick();
            // Runs what the back press posted before the home screen is used again.
            UserSteps.idle();
            home.findViewById(R.id.home_user_info_container).performClick();
            Activity center = UserSteps.next(home);
            // the History tab: the record the detail page kept (a new user's first start: no other)
            String texts = UserSteps.texts(center).toString();
            assertTrue(texts, texts.contains("彩虹小火车"));
        } finally {
            // Runs even when an assertion fails; otherwise this record would show in the next
            // test's history.
            WatchRecordModel.getInstance().deleteWatchRecords(null, true);
        }
    }
}
