/*
 * Tests casting a video to a TV over DLNA from end to end. A local server answers as the TV and
 * records each action it receives, while the projection SDK searches for it, connects, and sends
 * play and stop. The first test drives the SDK directly, then stops the server to check that a
 * failed cast disconnects and reports an error. The second goes through the app's own screens,
 * from a home item to the cast button. Both wait with waitFor and, in finally, end the search and
 * release activities so later tests start clean.
 */
package com.tencent.qqlive.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.icsdk.common.status.NetworkEngine;
import com.lanvenex.projection.api.ProjectionHelp;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.VideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlVideo;
import com.lanvenex.projection.common.inter.IConnectListener;
import com.lanvenex.projection.common.inter.IPlayerListener;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.permission.PermissionManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.CastAnswers;

import org.cybergarage.util.CyberSetting;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CastToTvTest {
    @Test
    public void theSearchFindsTheTvAndAVideoIsProjectedToIt() throws Exception {
        // The server stands as the TV, serving from the data folder and logging actions; finally
        // stops it even when an assertion fails.
        CastAnswers tv = CastAnswers.start(new File("stubs/localserver/data"));
        try {
            // the phone is on Wi-Fi (DLNA searches run on Wi-Fi only)
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // The active NetworkInfo and the active network's NetworkCapabilities both report
            // Wi-Fi, so code that checks either one sees Wi-Fi.
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
            // The app starts from its first intent. The privacy dialog is confirmed only when it
            // has not yet been agreed to.
            new StartApp().run(StartApp.firstIntent(), PermissionManager.getInstance().isPrivacyPolicyAgreed() ? "" : "confirm", 6);
            // the control point searches where this TV answers (its setting), on this machine's loopback
            CyberSetting.setSsdpPort(tv.ssdpPort());
            // the projection SDK reads the network once a process (at its init), which an earlier test of this JVM may have begun
            NetworkEngine.getInstance().initNetworkStatus(RuntimeEnvironment.getApplication());
            // The search must not start until the SDK's network status has switched to Wi-Fi.
            waitFor(() -> NetworkEngine.getInstance().isWifi());
            final List<List<DeviceWrapper>> heard = new ArrayList<>();
            // Every device list the model reports is added to heard.
            DlnaDeviceSearchModel.IDlnaDeviceChange list = heard::add;
            DlnaDeviceSearchModel.getInstance().registerDlnaDeviceChangeCallback(list);
            // the DLNA search of the device list (its search for all types also asks the LAN and the server)
            ProjectionHelp.getInstance().search(2);
            // The search runs in the background. Wait until the SDK lists a DLNA device, then take
            // the first one, which must be the server's named TV.
            waitFor(() -> !ProjectionHelp.getInstance().getDLNADevices().isEmpty());
            DeviceWrapper found = ProjectionHelp.getInstance().getDLNADevices().get(0);
            assertEquals("Living room TV", found.getName());
            // The app's model must hear of the device too, not only the SDK.
            waitFor(() -> !heard.isEmpty());

            // as a device cell's click and the fetched play URL do (DlnaDeviceListAdapter, DlnaController.doFetched)
            String url = "http://127.0.0.1/video/cartoon.mp4";
            // Copy-on-write lists, because SDK callbacks may add entries from other threads while
            // waitFor reads them.
            final List<String> links = new CopyOnWriteArrayList<>();
            ProjectionHelp.getInstance().setConnectedListener(new IConnectListener() {
                public void onConnect(DeviceWrapper info, TransmissionException ex) {
                    links.add("connect " + info.getName());
                }

                public void onDisconnect(DeviceWrapper info) {
                    links.add("disconnect " + info.getName());
                }
            });
            // Connect comes first, so that start sends the video to the connected device.
            ProjectionHelp.getInstance().connect(found);
            ProjectionHelp.getInstance().start(new UrlVideo(new SingleUrlVideo(url, "")));
            waitFor(() -> tv.actions().contains("Play"));
            List<String> played = new ArrayList<>(tv.actions());
            // The action just before Play must set the transport URI to this exact URL, so the TV
            // learns what to play before it is told to play.
            assertEquals("SetAVTransportURI " + url, played.get(played.indexOf("Play") - 1));
            ProjectionHelp.getInstance().stop();
            // The copy made above fixes the position of Play; a later Stop shows that stop()
            // reached the TV.
            waitFor(() -> tv.actions().lastIndexOf("Stop") > played.indexOf("Play"));

            // the TV is gone: the cast fails, the player is told of the error and the TV is let go
            assertFalse(links.contains("disconnect Living room TV"));
            final List<String> states = new CopyOnWriteArrayList<>();
            // Only the SingleUrlVideo form of onPlayChange records states; the other callbacks are
            // left empty.
            ProjectionHelp.getInstance().setPlayerListener(new IPlayerListener() {
                public void onPlayChange(String state, VideoInfo videoInfo) {
                }

                public void onPlayChange(String state, SingleUrlVideo video) {
                    states.add(state);
                }

                public void onSettingChange(String state, JSONObject jsonObject) {
                }

                public void onVolumeChanged(Volume volume) {
                }
            });
            // With the server stopped, the next connect and start cannot reach the TV.
            tv.stop();
            ProjectionHelp.getInstance().connect(found);
            ProjectionHelp.getInstance().start(new UrlVideo(new SingleUrlVideo(url, "")));
            // The failure must both disconnect the TV and report an error state to the player
            // listener.
            waitFor(() -> links.contains("disconnect Living room TV"));
            waitFor(() -> states.contains("error"));
        } finally {
            // Stops the server again here, covering the case where an assertion failed before the
            // stop above.
            tv.stop();
            // Ends the SDK search and releases the app's activities, so the next test does not
            // begin with a search already running.
            ProjectionHelp.getInstance().stopSearch(true);
            ActivityListManager.releaseActivity();
        }
    }

    @Test
    public void theDetailPagesCastButtonListsTheTvAndItsClickProjectsTheVideo() throws Exception {
        // This server comes from StartApp and is not stopped here, so its action log may already
        // hold entries from earlier tests.
        CastAnswers tv = StartApp.tv();
        StartApp.joinWifi();
        NetworkEngine.getInstance().initNetworkStatus(RuntimeEnvironment.getApplication());
        waitFor(() -> NetworkEngine.getInstance().isWifi());
        // Only actions logged after this count belong to this test.
        int before = tv.actions().size();
        try {
            // as a user: a home item, its detail page's cast button, the TV in the device list
            String agree = PermissionManager.getInstance().isPrivacyPolicyAgreed() ? "" : "confirm,";
            // The step list names, in order, the privacy confirmation when needed, the home item
            // by its title (given as escaped text), the cast icon, and the TV. run returns the
            // detail activity.
            Activity detail = new StartApp().run(StartApp.firstIntent(),
                    agree + "\u5f69\u8679\u5c0f\u706b\u8f66,icon_dlna,Living room TV", 10);
            waitFor(() -> tv.actions().contains("Play"));
            List<String> played = new ArrayList<>(tv.actions().subList(before, tv.actions().size()));
            // The port is matched as any number because it is not fixed here; the host and the
            // video path must match exactly.
            assertTrue(played.toString(), played.get(played.indexOf("Play") - 1).matches("SetAVTransportURI http://127\\.0\\.0\\.1:\\d+/video/v_train_1\\.mp4"));
            // the player's close on the casting view stops the TV
            detail.findViewById(com.tencent.qqlivekid.R.id.dlna_close).performClick();
            // Closing the casting view must send a Stop after the last Play.
            waitFor(() -> tv.actions().lastIndexOf("Stop") > tv.actions().lastIndexOf("Play"));
        } finally {
            ProjectionHelp.getInstance().stopSearch(true);
            ActivityListManager.releaseActivity();
        }
    }

    /**
     * Polls done up to 100 times. Each round advances the main looper's clock by 100 ms, which
     * runs due tasks, and sleeps 50 ms of real time for background threads. The final assertTrue
     * fails the test if the condition never held.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }
}
