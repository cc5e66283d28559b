package com.tencent.qqlivekid.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.SeekBar;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.player.PlayerInfo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The detail page's player controls: its play button pauses and plays on, its progress bar seeks. */
@RunWith(RobolectricTestRunner.class)
public class DetailPlayerControlsTest extends ScreensTestBase {
    private KidDetailActivity detail;
    private PlayerInfo player;

    @Before
    public void playTheFirstEpisode() throws Exception {
        StartApp.useForJceRoute();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        open(() -> UserSteps.tap(home.getWindow().getDecorView(), "彩虹小火车"), "彩虹小火车 第2集 过山洞");
        detail = (KidDetailActivity) shown;
        player = detail.mPlayerController.getPlayerInfo();
        for (int i = 0; i < 100 && !player.isPlaying(); i++) {
            Thread.sleep(10);
            pass(500);
        }
        assertTrue(player.isPlaying());
    }

    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void thePlayButtonPausesThePlayWhereItIsAndPlaysOnFromThere() {
        pass(10000);
        detail.findViewById(R.id.play_icon).performClick();
        pass(500);
        assertFalse(player.isPlaying());
        long pausedAt = player.getPlayedTime();
        assertTrue(String.valueOf(pausedAt), pausedAt >= 10000 && pausedAt < 12000);
        pass(20000);
        assertEquals(pausedAt, player.getPlayedTime());

        detail.findViewById(R.id.play_icon).performClick();
        pass(5000);
        assertTrue(player.isPlaying());
        long played = player.getPlayedTime() - pausedAt;
        assertTrue(String.valueOf(played), played >= 4000 && played <= 5000);
    }

    @Test
    public void draggingTheProgressBarSeeksThePlayToThatShareOfTheVideo() {
        SeekBar bar = detail.findViewById(R.id.player_progress_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(50);
        drag.onProgressChanged(bar, 50, true);
        drag.onStopTrackingTouch(bar);
        pass(1000);
        // half of the first episode's 90 s (stubs/localserver/data/player_vinfo.json)
        long position = player.getPlayedTime();
        assertTrue(String.valueOf(position), position >= 45000 && position < 47000);
        assertTrue(player.isPlaying());
    }
}
