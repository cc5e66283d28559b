/*
 * Starts the app, serves the stub data from a local server, and points both PB and network routing
 * at it. It then opens the game center, follows the doodle tile to the game tag screen and clicks
 * a game. The test builds each activity itself from the intent the previous click queued on the
 * application. The tag screen's data arrives on network threads, so waitForText alternates
 * main-looper time with real sleeps until the game's text appears. The server is stopped in
 * finally.
 */
package com.tencent.qqlivekid.game.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.modules.vb.networkservice.impl.LocalServerRoute;
import com.tencent.qqlive.route.v3.pb.PBConfig;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.activity.GameCenterActivity;
import com.tencent.qqlivekid.ScreensTestBase;

import java.io.File;
import java.time.Duration;

import localserver.LocalServer;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTagActivityTest {

    @Test
    public void theDoodleTileListsTheServersGamesAndAGameOpensInTheGameHost() throws Exception {
        // The app's launch intent is looked up by its own package name and run through StartApp
        // with these arguments.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        new StartApp().run(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg),
                "confirm", 6);
        LocalServer server = LocalServer.start(0, new File("stubs/localserver/data"));
        try {
            // Both PBConfig's debug address and LocalServerRoute get the server's address before
            // any screen is built, so requests made on creation go to it.
            PBConfig.setDebugServerAddress(server.address(), null);
            LocalServerRoute.pointAt(server.address());
            Activity center = Robolectric.buildActivity(GameCenterActivity.class).setup().get();
            center.findViewById(R.id.tywg).performClick();
            // The click only queues an intent. Building GameTagActivity from that intent passes on
            // its extras.
            Intent tags = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity list = Robolectric.buildActivity(GameTagActivity.class, tags).setup().get();
            // games of the first tag of kind 1 (doodle) in stubs/localserver/data/games_channel.json
            View game = waitForText(list.getWindow().getDecorView(), "彩虹涂涂乐");
            // The text view may have no click listener of its own, so the loop climbs to the first
            // ancestor that has one; it relies on such an ancestor existing.
            while (!game.hasOnClickListeners()) {
                game = (View) game.getParent();
            }
            game.performClick();
            // One second of looper time lets work posted by the click run before the started
            // intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AppActivity.class.getName(), play.getComponent().getClassName());
            // The game's id from the stub data travels as the KEY_XITEMID extra.
            assertEquals("x_doodle_rainbow", play.getStringExtra(AppActivity.KEY_XITEMID));
        } finally {
            server.stop();
        }
    }

    /** The replies come on the network's own threads: waits (at most 10 s) for a text ending in end. */
    private static View waitForText(View root, String end) throws InterruptedException {
        // Each of the 50 rounds gives the main looper one simulated second to run posted UI work,
        // then sleeps 200 ms of real time so network threads can deliver.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // endsWith also matches a text that has something in front of the game name.
            View found = ScreensTestBase.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith(end));
            if (found != null) {
                return found;
            }
            Thread.sleep(200);
        }
        // The message names the text that never appeared.
        throw new AssertionError("no text " + end);
    }
}
