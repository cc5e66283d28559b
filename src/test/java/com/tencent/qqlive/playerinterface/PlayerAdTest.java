/*
 * Drives the ad manager from QAdManagerFactory with player events and records, through a proxy
 * listener, every call it makes to the player and the vids of the ads it receives. managerFor sets
 * the JCE route and the ad config, creates the manager, then passes in user, video and definition
 * info. idleUntil alternates main-looper time with real sleeps so the ad threads' answers can
 * land. The tests cover answered and VIP pre-rolls, the pause ad and its landing page, when the
 * pause ad is held back, and the corner ad's timing and single exposure report.
 */
package com.tencent.qqlive.playerinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.QAdCornerView;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADDefaultServiceHandler;
import com.tencent.qqlive.qadcore.view.QADLandingPageActivity;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.ScreensTestBase;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.AdsAnswers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The player's ad manager (as the player creates it) asks the ad server for a pre-roll when the video opens, for a pause ad
 * when the user pauses, for its corner ads once it has the video's info.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerAdTest {
    /**
     * Event codes passed as onPlayerEvent's first argument.
     */
    private static final int EVENT_OPEN_PRE_ROLL = 13;
    private static final int EVENT_USER_PAUSE = 9;
    private static final int EVENT_PLAY = 1;
    private static final int EVENT_PAUSE_ADS_OFF = 10006;
    private static final int EVENT_VIDEO_INFO = 11;
    /**
     * Each listener call is stored as its method name plus its deep-printed arguments. A
     * copy-on-write list is used because ad threads add to it while the test thread reads it.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * The vids of the QAdVideoItem list that onAdReceived carries as its third argument.
     */
    private final List<String> adVids = new CopyOnWriteArrayList<>();
    /** Where the player says its video is (ms). */
    private long position;

    /** The ad manager as the player makes it, told of the video vid; the ad server is stubs/localserver. */
    private IQAdManager managerFor(String vid) throws Exception {
        return managerFor(vid, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    private IQAdManager managerFor(String vid, FrameLayout playerView) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The route is set before the manager exists, so its requests go to the local server.
        StartApp.useForJceRoute();
        QADUtilsConfig.setData(app, false, 1, "1.0", new QADDefaultServiceHandler(app), "0");
        IQAdManager manager = QAdManagerFactory.createAdManager(app, playerView);
        // A callback returning long gets the current position field, which is how the corner-ad
        // test moves the play position. Any other callback returns null, which would throw
        // NullPointerException for a primitive return type other than long.
        manager.setQAdMgrListener((IQAdMgrListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IQAdMgrListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onAdReceived")) {
                        for (Object item : (List<?>) args[2]) {
                            adVids.add(((QAdVideoItem) item).getVid());
                        }
                    }
                    calls.add(method.getName() + (args == null ? "" : Arrays.deepToString(args)));
                    return method.getReturnType() == long.class ? position : null;
                }));
        QAdVideoInfo video = new QAdVideoInfo();
        video.setVid(vid);
        video.setCid("c100");
        video.setVideoDuration(600000);
        manager.updateUserInfo(new QAdUserInfo());
        manager.updateVideoInfo(video);
        manager.updateDefinition("hd");
        return manager;
    }

    /** The ad threads' and the main thread's work done, until done says so (at most 5 s). */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper's clock by 100 ms and sleeps 20 ms in real time, so
        // the ad threads can post their results.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The calls the player gets, with their arguments, after the ad server answered the pre-roll request. */
    private List<String> openVideo(String vid) throws Exception {
        managerFor(vid).onPlayerEvent(EVENT_OPEN_PRE_ROLL, 0, 0, null, null);
        // Either an answer or an error ends the wait.
        idleUntil(() -> calls.stream().anyMatch(c -> c.startsWith("onAdReceived") || c.startsWith("onAdError")));
        return calls;
    }

    @Test
    public void anAnsweredPreRollRequestHandsItsVideoToThePlayer() throws Exception {
        openVideo("v100");
        assertEquals(calls.toString(), Arrays.asList("ad1"), adVids);
    }

    @Test
    public void aVipAnswerEndsThePreRollWithoutAnAd() throws Exception {
        List<String> calls = openVideo("v200");
        assertTrue(adVids.isEmpty());
        // The VIP answer for v200 arrives as onAdError, and its arguments include 230.
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("onAdError") && c.contains("230")));
    }

    @Test
    public void pausingShowsTheServersPauseAdAndClickingItOpensItsLandingPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout playerView = new FrameLayout(app);
        // The pause event carries, as its last argument, the view the pause ad is placed into.
        managerFor("v100").onPlayerEvent(EVENT_USER_PAUSE, 0, 0, null, playerView);
        // stubs/localserver/data/ads_AdPause.json
        idleUntil(() -> playerView.findViewById(R.id.pause_ad_banner_slogan) != null);
        TextView title = playerView.findViewById(R.id.pause_ad_banner_slogan);
        assertEquals("Picture books for bedtime", title.getText().toString());
        // Clicking the poster container should start the landing page activity, which is read from
        // the application's started activities.
        playerView.findViewById(R.id.pause_poster_container).performClick();
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(QADLandingPageActivity.class.getName(), landing.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(QADLandingPageActivity.class, landing).setup().get();
        // Breadth-first walk over the landing page's view tree from the decor view, stopping when
        // the head of the queue is a WebView.
        ArrayDeque<View> views = new ArrayDeque<>(Collections.singleton(page.getWindow().getDecorView()));
        while (!(views.peek() instanceof WebView)) {
            View v = views.remove();
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        // The landing URL comes from the pause ad's data served by the local server.
        assertTrue(shadowOf((WebView) views.peek()).getLastLoadedUrl().endsWith("/img/pause1-landing.png?color=81C784"));
    }

    @Test
    public void noPauseAdShowsOnceThePlayerPlaysAgainOrWhilePauseAdsAreOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout resumed = new FrameLayout(app);
        IQAdManager manager = managerFor("v100");
        manager.onPlayerEvent(EVENT_USER_PAUSE, 0, 0, null, resumed);
        // The pause is handled on the main looper before play arrives, so EVENT_PLAY has to remove
        // or hold back the pause ad that is already underway.
        shadowOf(Looper.getMainLooper()).idle();
        manager.onPlayerEvent(EVENT_PLAY, 0, 0, null, null);
        FrameLayout off = new FrameLayout(app);
        IQAdManager offManager = managerFor("v100");
        // Pause ads are switched off before the pause arrives, on a second manager of its own.
        offManager.onPlayerEvent(EVENT_PAUSE_ADS_OFF, 0, 0, null, null);
        offManager.onPlayerEvent(EVENT_USER_PAUSE, 0, 0, null, off);
        // A condition that is never true runs all 50 rounds, giving late answers time to add a
        // view before the counts are checked.
        idleUntil(() -> false);
        assertEquals(0, resumed.getChildCount());
        assertEquals(0, off.getChildCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void theServersCornerAdShowsOnceThePlayReachesItsRangeAndItsExposureIsReportedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout playerView = new FrameLayout(app);
        // Gives the player view a 1280 by 720 size, in landscape, so the corner ad has an area to
        // be placed in.
        playerView.layout(0, 0, 1280, 720);
        IQAdManager manager = managerFor("v100", playerView);
        manager.updateFrameAdViewGroup(playerView);
        // the player has the video's info and plays from 4 s (stubs/localserver/data/ads_AdInsideAnchor.json: 5-20 s)
        manager.onPlayerEvent(EVENT_VIDEO_INFO, 0, 0, null, null);
        manager.onPlayerEvent(EVENT_PLAY, 0, 0, null, null);
        // Reports received so far, so the final check compares only those this test adds.
        int reports = AdsAnswers.reports().size();
        // Play starts at 4 s, before the 5 to 20 s range. Each round adds 100 ms, so about ten
        // rounds take the position past 5000.
        position = 4000;
        for (int i = 0; i < 100 && ScreensTestBase.find(playerView, QAdCornerView.class::isInstance) == null; i++) {
            position += 100;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(String.valueOf(position), position > 5000 && ScreensTestBase.find(playerView, QAdCornerView.class::isInstance) != null);
        // it stays while the play goes on, and the server got its exposure once (the report comes on a network thread)
        for (int i = 0; i < 10 || i < 50 && AdsAnswers.reports().size() == reports; i++) {
            position += 100;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(ScreensTestBase.find(playerView, QAdCornerView.class::isInstance) != null);
        // Exactly one new report, the origin exposure of corner1, even though the ad stayed on
        // screen for many rounds.
        assertEquals(Arrays.asList("order=corner1&type=origin"), AdsAnswers.reports().subList(reports, AdsAnswers.reports().size()));
    }
}
