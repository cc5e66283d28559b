package com.tencent.qqlive.tvkplayer.ad.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADDefaultServiceHandler;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.bridge.TVKVideoViewStandIn;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.base.AppInitManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's player, opening a video, asks its ad manager for the pre-roll, which the ad service answers. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPreRollTest {
    private static final String AGREED = "setting_privacy_agree";
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Test
    public void openingAVideoRequestsItsPreRoll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the ad server: stubs/localserver (data/ads_AdInsideVideo.json)
        StartApp.useForJceRoute();
        QADDefaultServiceHandler service = new QADDefaultServiceHandler(app) {
            @Override
            public int sendJceRequest(JceStruct request, IQAdProtocolListener listener) {
                if (request instanceof AdInsideVideoRequest) {
                    calls.add("request " + ((AdInsideVideoRequest) request).adVideoInfo.vid);
                }
                return super.sendJceRequest(request, listener);
            }

            @Override
            public void reportUserEvent(String eventName, HashMap<String, String> params) {
                // the ad funnel's report of an answered request, with the ads it holds
                if (eventName.equals("QAdVideoAdRequestSuccess")) {
                    calls.add("received " + String.valueOf(params.get("adItemReportList")).contains("vid=ad1"));
                }
            }
        };
        QADUtilsConfig.setData(app, false, 1, "1.0", service, "0");
        // the player SDK's start, as the app's first screen does it: it gives the ad SDK its ad player
        AppInitManager.initTVK_SDKMgr();

        // the video's info comes from the server too (data/player_vinfo.json), on the JCE route, which sends once
        // the privacy policy is agreed to
        String agreed = KidMMKV.getString(AGREED, null);
        KidMMKV.putString(AGREED, "1");
        try {
            ITVKMediaPlayer player = TVKSDKMgr.getProxyFactory().createMediaPlayer(app, new TVKVideoViewStandIn(app));
            player.setOnPreAdListener(new ITVKMediaPlayer.OnPreAdListener() {
                @Override
                public void onPreAdPreparing(ITVKMediaPlayer p) {
                    calls.add("preparing");
                }

                @Override
                public void onPreAdPrepared(ITVKMediaPlayer p, long duration) {
                    calls.add("prepared " + duration);
                }

                @Override
                public void onPreAdPlayCompleted(ITVKMediaPlayer p) {
                    calls.add("completed");
                }
            });
            player.setOnVideoPreparedListener(p -> calls.add("video prepared"));
            TVKPlayerVideoInfo video = new TVKPlayerVideoInfo(2, "v_train_3", "c_train");
            player.openMediaPlayer(app, new TVKUserInfo(), video, "hd", 0, 0);
            for (int i = 0; i < 200 && !calls.contains("video prepared"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // the ad player plays the pre-roll to its end; the video opens after it
            assertTrue(calls.toString(), calls.containsAll(Arrays.asList("request v_train_3", "preparing", "received true")));
            assertEquals(calls.toString(), Arrays.asList("completed", "video prepared"),
                    calls.subList(calls.size() - 2, calls.size()));
            player.release();
        } finally {
            if (agreed == null) {
                KidMMKV.removeValueForKey(AGREED);
            } else {
                KidMMKV.putString(AGREED, agreed);
            }
        }
    }
}
