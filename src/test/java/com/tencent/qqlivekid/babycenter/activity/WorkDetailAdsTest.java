package com.tencent.qqlivekid.babycenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.UserSteps;

import java.time.Duration;
import java.util.Arrays;

import localserver.AdsAnswers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A dubbing work, opened from the baby center's works, plays its pre-roll, then the work, then its post-roll. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailAdsTest {
    private static final String PRE_ROLL = "order=order_dub_pre&type=exposure";
    private static final String POST_ROLL = "order=order_dub_post&type=exposure";

    @Test
    public void aDubbingWorkPlaysItsPreRollOnceInAWhileAndItsPostRollEachTimeAndEachExposureIsReportedOnce() throws Exception {
        StartApp.useForJceRoute();
        try (UserSteps steps = new UserSteps()) {
            Activity home = steps.home();
            home.findViewById(R.id.home_user_info_container).performClick();
            Activity center = UserSteps.next(home);
            assertTrue(UserSteps.tap(center.getWindow().getDecorView(), "Works"));
            UserSteps.idle();
            int reports = AdsAnswers.reports().size();
            play(center);
            // again, within the interval the app keeps the videos whose pre-roll was watched (and sends them): no pre-roll
            play(center);
            assertEquals(Arrays.asList(PRE_ROLL, POST_ROLL, POST_ROLL),
                    AdsAnswers.reports().subList(reports, AdsAnswers.reports().size()));
        }
    }

    /** Opens the dubbing work and lets it play: its rolls (5 s, 3 s) and the work (30 s), the server answering on network threads. */
    private static void play(Activity center) throws InterruptedException {
        // stubs/localserver/data/games_works.json: the dubbing work's video; ads_AdInsideVideo.json: its rolls
        assertTrue(UserSteps.tap(center.getWindow().getDecorView(), "Peiyin小猪配音"));
        Activity work = UserSteps.next(center);
        assertTrue(work instanceof WorkDetailActivity);
        for (int i = 0; i < 500; i++) {
            Thread.sleep(10);
            UserSteps.runFor(Duration.ofMillis(100));
        }
        work.finish();
    }
}
