package com.tencent.qqlivekid.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The detail page's player plays the episode from the server's video info to its end, then the next one; the first
 * is kept in the watch records as watched to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPlaybackTest extends ScreensTestBase {
    @Test
    public void theFirstEpisodePlaysFromTheServersInfoToItsEndAndTheNextFollows() throws Exception {
        StartApp.useForJceRoute();
        // on WiFi (the host's network is a mobile one, where the player first asks the user)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        open(() -> UserSteps.tap(home.getWindow().getDecorView(), "彩虹小火车"), "彩虹小火车 第2集 过山洞");
        KidDetailActivity detail = (KidDetailActivity) shown;
        PlayerInfo player = detail.mPlayerController.getPlayerInfo();
        TVKNetVideoInfo firstInfo = null;
        long preparedAt = 0;
        // the episode's length is the server's (stubs/localserver/data/player_vinfo.json: 90 s)
        for (int i = 0; i < 400 && !"v_train_2".equals(detail.mPlayerController.getCurrentVid()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (firstInfo == null && player.getTvkNetVideoInfo() != null) {
                firstInfo = player.getTvkNetVideoInfo();
                preparedAt = SystemClock.uptimeMillis();
            }
        }
        assertEquals("v_train_1", firstInfo.getVid());
        assertEquals(90, firstInfo.getDuration());
        assertEquals("hd", firstInfo.getCurDefinition().getDefn());
        // the next episode comes once the first has played its 90 s (seen to within a step of 0.5 s)
        assertEquals("v_train_2", detail.mPlayerController.getCurrentVid());
        long played = SystemClock.uptimeMillis() - preparedAt;
        assertTrue(String.valueOf(played), played > 89000 && played < 100000);
        // a finished play is recorded as -2 (WatchRecordController.COMPLETION_TIME)
        String train = null;
        for (WatchRecord record : WatchRecordModel.getInstance().getAllWatchRecords()) {
            train = "c_train".equals(record.cid) ? record.vid + " " + record.strTime : train;
        }
        assertEquals("v_train_1 -2", train);
    }
}
