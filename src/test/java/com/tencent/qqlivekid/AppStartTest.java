/*
 * Robolectric tests of a whole app start, driven through StartApp: it sends the launch intent with
 * the local replacement servers in place, clicks the named views as they appear, and follows the
 * screens that get started for at most the given number of steps. Each test then checks the screen
 * left in front, the exit event the analytics logger prints, or the server domain the network
 * config picks up. The stored privacy flag and the debug-server choice outlive a single test, so
 * the last test turns its choice back off. After each test the open screens are released, so the
 * next start begins as a new process would.
 */
package com.tencent.qqlivekid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkInitConfig;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.log.AppLaunchReporter;
import com.tencent.qqlivekid.config.model.xqe.BR;
import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.raft.network.NetworkService;
import com.tencent.qqlivekid.raft.pb.PBService;
import com.tencent.qqlivekid.setting.policy.PrivacyPolicyActivity;
import com.tencent.raft.raftframework.RAFT;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /** The screens left open go, as at the app's exit (which the host runs only once a process). */
    @After
    public void closeTheScreens() {
        ActivityListManager.releaseActivity();
    }

    @Test
    public void firstRunAsksForThePrivacyAgreementAndStaysThereUntilAgreed() throws Exception {
        // With the stored agreement flag at "0" and an empty click list, no button is pressed and
        // the privacy screen should still be in front after all 6 steps.
        KidMMKV.putString(BR.SETTING_PRIVACY_AGREE, "0");
        Activity shown = new StartApp().run(StartApp.firstIntent(), "", 6);
        assertEquals(PrivacyPolicyActivity.class, shown.getClass());
        assertTrue(StartApp.texts(shown).contains("Agree"));
    }

    @Test
    public void afterAgreeingTheHomeScreenShowsTheServersItems() throws Exception {
        // "confirm" is clicked by id name, or by its text if no view has that id, once it shows;
        // the steps after it follow the screens that the agreement starts.
        Activity shown = new StartApp().run(StartApp.firstIntent(), "confirm", 6);
        assertEquals(HomeActivity.class, shown.getClass());
        List<String> texts = StartApp.texts(shown);
        // titles of channel 110829 in stubs/localserver/data
        assertTrue(texts.toString(), texts.contains("彩虹小火车"));
        // The whole list is the failure message, so a miss shows what the screen did show.
        assertTrue(texts.toString(), texts.contains("字母王国"));
    }

    @Test
    public void theAppsExitIsReported() throws Exception {
        new StartApp().run(StartApp.firstIntent(), "confirm", 6);
        BeaconReport.getInstance().setLogAble(true); // the analytics stand-in logs each event it takes
        try {
            AppLaunchReporter.reportAppExit();
            String exit = null;
            // Polls at most 20 times with 100 ms between, about 2 s in all, and stops at the first
            // matching log line.
            for (int i = 0; i < 20 && exit == null; i++) { // the event goes out on the IO thread
                Thread.sleep(100);
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BeaconReport")) {
                    // The event name and the action type together pick out the exit event among
                    // the events the logger printed.
                    if (item.msg.contains(" boss_app_action ") && item.msg.contains("action_type=2")) {
                        exit = item.msg;
                    }
                }
            }
            assertTrue("no exit event", exit != null);
        } finally {
            // Logging is switched back off even on failure, so later tests don't run with it on.
            BeaconReport.getInstance().setLogAble(false);
        }
    }

    @Test
    public void theTestServerChosenOnTheDebugPageIsTheOneTheNextStartUses() throws Exception {
        PBService.setDebugService(true); // the debug page's choice, kept for the next start
        try {
            // init reads the debug choice, so it has to run after setDebugService.
            NetworkService.init();
            assertEquals("test-api.example", RAFT.get(IVBNetworkInitConfig.class).getNetworkInitConfig()
                    .getConfigImpl().getServerDomain());
        } finally {
            // Resets the choice so later starts get the default server.
            PBService.setDebugService(false);
        }
    }
}
