package com.tencent.qqlivekid.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.activity.TimeControlActivity;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.utils.TimeUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The parent's daily limit counts the time the detail page plays: once it is used up, the time-limit screen opens. */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeLimitTest extends ScreensTestBase {
    @Test
    public void playingInALoopPastFiveMinutesOpensTheTimeLimitScreenAtTheLimit() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the app counts play time by the time its server's check answered (TimeUtils, asked as the home screen comes
        // up) and the device's clock since, the one the player plays by
        assertTrue("the time check was answered", TimeUtils.getServerTime() > 0);
        // the parent's 5 minutes (the setting's dialog: ParentCenterTest)
        AppUtils.setDuring(5 * 60 * 1000L);
        PlayTimeUtil.resetTiming();
        long start = SystemClock.uptimeMillis();
        try {
            open(() -> UserSteps.tap(home.getWindow().getDecorView(), "彩虹小火车"), "彩虹小火车 第2集 过山洞");
            KidDetailActivity detail = (KidDetailActivity) shown;
            // more -> loop: the first episode plays again and again (the three episodes last less than 5 minutes)
            detail.onMoreClick(null);
            UserSteps.idle();
            find(detail.getWindow().getDecorView(), v -> v.getId() == R.id.icon_loop).performClick();
            Intent next = null;
            for (int i = 0; i < 800 && next == null; i++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            long played = SystemClock.uptimeMillis() - start;
            assertEquals(TimeControlActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(String.valueOf(played), played >= 300_000 && played < 330_000);
            assertEquals("v_train_1", detail.mPlayerController.getCurrentVid());
            assertTrue(PlayTimeUtil.isOutOfControl());
        } finally {
            ((KidDetailActivity) shown).mPlayerController.setLoopMode(false);
            PlayTimeUtil.setSelectDuring(-1);
        }
    }
}
