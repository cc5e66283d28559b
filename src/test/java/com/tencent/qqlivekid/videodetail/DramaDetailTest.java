package com.tencent.qqlivekid.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.networkservice.impl.LocalServerRoute;
import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A drama of the interactive theater opens its detail page (detail_v2.json of the default theme), which plays it. */
@RunWith(RobolectricTestRunner.class)
public class DramaDetailTest extends ScreensTestBase {
    @Test
    public void aDramasDetailShowsItsEpisodesAndPlaysTheFirst() throws Exception {
        StartApp.useForJceRoute();
        // on WiFi (the host's network is a mobile one, where the player first asks the user)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LocalServer server = LocalServer.start(0, new File("stubs/localserver/data"));
        try {
            LocalServerRoute.pointAt(server.address());
            // the link of the theater's drama 小火车去哪儿 (InteractiveTheaterAdapter, games_theater.json)
            List<String> texts = open(() -> ActionManager.doKidAction(Uri.parse("qqlivekid://v.qq.com/JumpAction?cht=8"
                    + "&ext=%7b%22cid%22%3a%22c_ab_train%22%2c%22xcid%22%3A%22xc_ab_train%22%2c%22study_mode%22%3a%221%22%7d"
                    + "&jump_source=test"), home), "小火车去哪儿 第1集 向左走", "小火车去哪儿 第2集 向右走");
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小火车去哪儿 第1集 向左走", "小火车去哪儿 第2集 向右走")));
            // the drama's collection, from the server
            assertEquals("xc_ab_train", DetailDataManager.getInstance().getXCID());
            PlayerInfo player = ((DetailActivity) shown).mPlayer.getPlayerInfo();
            for (int i = 0; i < 50 && !player.isPlaying(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            // the first episode, with the server's video info (stubs/localserver/data/player_vinfo.json)
            assertTrue(player.isPlaying());
            assertEquals("v_ab_train_1", player.getTvkNetVideoInfo().getVid());
        } finally {
            server.stop();
        }
    }
}
