/*
 * Checks that a video's watched ids are remembered only within the configured interval, and
 * separately for each video. The ad config is set up first. One id is recorded through the
 * storage's API; a second id's time is written straight into the storage's static preferences,
 * older than the interval.
 */
package com.tencent.qqlive.mediaad.storage.prevideoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADDefaultServiceHandler;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video whose pre-roll was watched gets none again until the interval has passed. */
@RunWith(RobolectricTestRunner.class)
public class PreVideoWatchedStorageTest {
    @Test
    public void aWatchedVideoIsRememberedWithinTheIntervalAndForgottenAfterIt() throws Exception {
        // The ad utilities are configured first, because the storage and the interval helper are
        // used right after.
        QADUtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1.0",
                new QADDefaultServiceHandler(RuntimeEnvironment.getApplication()), "0");
        PreVideoWatchedStorage storage = PreVideoWatchedStorage.getInstance();
        storage.putWatchedId("recent", "VID");
        // The stored time lies one second past the interval: interval seconds times 1000, minus
        // 1000 ms more. With an interval of 60 s, that is now minus 61,000 ms.
        long old = System.currentTimeMillis() - QAdInsideConfigHelper.getVidPlayInterval() * 1000L - 1000;
        // mVidPreferences is static, so it is read with get(null). Writing to it directly sets a
        // time that putWatchedId would not.
        Field vids = PreVideoWatchedStorage.class.getDeclaredField("mVidPreferences");
        vids.setAccessible(true);
        ((SharedPreferences) vids.get(null)).edit().putLong("expired", old).commit();

        assertTrue(storage.getWatchedIds("VID").contains("recent"));
        assertFalse(storage.getWatchedIds("VID").contains("expired"));
        // An expired id reads back as time 0.
        assertEquals(0, storage.getWatchedTimeForId("expired", "VID"));
        // Ids are kept per video, so one recorded for VID is not seen under PID.
        assertFalse(storage.getWatchedIds("PID").contains("recent"));
    }
}
