/*
 * Starts a local server over the stub data directory, points network routing at it, and follows a
 * collection-cover jump action from home. It checks the cover's texts and game count, and that
 * tapping a game starts the game host activity. The server is stopped in finally, so a failed
 * assertion does not leave it running for later tests.
 */
package com.tencent.qqlivekid.finger.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.vb.networkservice.impl.LocalServerRoute;
import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import org.cocos2dx.javascript.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A game collection's cover page (game-cover.json of the default theme) with the replacement server's collection. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameCoverTest extends ScreensTestBase {
    @Test
    public void collectionCoverShowsTheCollectionAndOpensItsGames() throws Exception {
        // Port 0 lets the system pick a free port. address() then reports the real one that
        // routing is pointed at.
        LocalServer server = LocalServer.start(0, new File("stubs/localserver/data"));
        try {
            LocalServerRoute.pointAt(server.address());
            // the link of the doodle kind's collection cover in the game tag page (games_channel.json)
            List<String> texts = open(() -> ActionManager.doKidAction(Uri.parse("qqlivekid://v.qq.com/JumpAction?cht=12"
                    + "&ext=%7b%22xcid%22%3a%22xc_doodle_star%22%2c%22game_type%22%3a%221%22%7d&jump_source=test"), home),
                    "给动画里的明星涂上颜色");
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("动画明星涂色", "给动画里的明星涂上颜色")));
            View list = find(shown.getWindow().getDecorView(), v -> v instanceof RecyclerView);
            // Idling first lets the server's reply reach the adapter before its count is read; the
            // stub collection holds two games.
            UserSteps.idle();
            assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());
            // a game tapped on the cover opens in the game host
            ((RecyclerView) list).findViewHolderForAdapterPosition(0).itemView.performClick();
            UserSteps.idle();
            // The game host is only checked as the next started intent; it is never launched.
            assertEquals(AppActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
