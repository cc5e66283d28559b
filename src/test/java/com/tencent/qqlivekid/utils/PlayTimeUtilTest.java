/*
 * Sets the parents' daily limit through AppUtils.setDuring and checks when PlayTimeUtil locks
 * play; it also checks that the month's end lies ahead of now.
 */
package com.tencent.qqlivekid.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTimeUtilTest {
    @Test
    public void watchingPastTheParentsLimitLocksPlayUntilTheLimitChanges() throws Exception {
        AppUtils.setDuring(60_000);
        PlayTimeUtil.resetTiming();
        PlayTimeUtil.startTiming();
        assertFalse(PlayTimeUtil.isOutOfControl());
        long left = PlayTimeUtil.getLeftTime();
        // Timing has only just started, so nearly all of the 60,000 ms limit must remain: more
        // than 50,000 and at most 60,000.
        assertTrue(String.valueOf(left), left > 50_000 && left <= 60_000);

        AppUtils.setDuring(30); // a new limit (kept by the settings) restarts the day's count
        PlayTimeUtil.startTiming();
        // Both clocks move 100 ms, well past the new 30 ms limit.
        Thread.sleep(100);
        android.os.SystemClock.sleep(100); // the device's clock too, which the app's time goes by once its time check answered
        assertTrue(PlayTimeUtil.isOutOfControl());
        PlayTimeUtil.stopTiming();
        assertTrue("stays locked once out of time", PlayTimeUtil.isOutOfControl());
        // The time left is clamped at 0 and does not go negative once the limit has passed.
        assertTrue(PlayTimeUtil.getLeftTime() == 0);

        AppUtils.setDuring(0); // no limit
        assertFalse(PlayTimeUtil.isOutOfControl());
    }

    @Test
    public void theMonthEndsAheadOfNowBeforeTheTimeCheckAnswered() {
        long end = TimeUtils.getLastTimeOfMonth();
        long now = System.currentTimeMillis();
        // The month's end must be no earlier than now and at most 31 days away.
        assertTrue(end + " at " + now, end >= now && end - now <= 31 * TimeUtils.ONE_DAY);
    }
}
