package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.qqlive.modules.vb.networkservice.impl.LocalServerRoute;
import com.tencent.qqlive.route.v3.pb.PBConfig;
import com.tencent.qqlivekid.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void aStartedGameAsksTheBridgeForItsDetailAndGetsTheServersResources() throws Exception {
        try (UserSteps steps = new UserSteps()) {
            steps.home();
            // the game models' requests go through the VB network: its server too
            LocalServerRoute.pointAt(PBConfig.getDebugServerAddress().ip);
            LaunchGameUtils.show("x_doodle_rainbow");
            ActivityController<AppActivity> started = Robolectric.buildActivity(AppActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            AppActivity game = started.get();
            // the game's script calls the bridge's static method with JSON params and its callback's name
            JsBridge.getGameDetailByXitemid("{\"xitemid\":\"" + game.xitemid + "\"}", "onDetail");
            JsBridge.getGameDetailByXitemid("{}", "onBadCall");
            String reply = scriptCall("onDetail");
            // the resource of stubs/localserver/data/games_items.json
            assertTrue(reply, reply.contains("\"ret\":0") && reply.contains("\"resid\":\"r_doodle_rainbow\""));
            assertTrue(scriptCall("onBadCall").contains("\"ret\":-1"));
            started.pause().stop().destroy();
        }
    }

    /** The script the bridge handed the engine for callback (waits at most 10 s for the server's reply). */
    private static String scriptCall(String callback) {
        for (int i = 0; i < 20; i++) {
            UserSteps.idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJSBridge")) {
                if (item.msg.contains("callbackFromNative('" + callback + "'")) {
                    return item.msg;
                }
            }
        }
        throw new AssertionError("no call back to " + callback);
    }
}
