/*
 * Drives the listen flow under Robolectric. The first test fires a listen action from the home
 * screen and checks that ListenDetailActivity is started. It then builds that activity from the
 * same intent and checks that the player service plays the album's first episode and holds the
 * album's episodes. The second test opens the same action through the base class's open helper,
 * which leaves the page in shown. It then taps the normal-screen view and expects the full-screen
 * view to appear.
 */
package com.tencent.qqlivekid.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.player.service.VideoListManager;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListenDetailActivityTest extends ScreensTestBase {
    @Test
    public void aListenActionOpensTheListenPageWhichPlaysTheEpisodeInThePlayerService() throws Exception {
        StartApp.useForJceRoute();
        // the action of a listen item (XQEDataParser.getListenAction)
        ActionManager.doAction("qqlivekid://v.qq.com/JumpAction?cht=5&ext=%7B%22play_mode%22%3A%22listen%22%2C%22cid%22%3A%22c_train%22%7D", home);
        // Idling the main looper runs the work that doAction posted, so the start request is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The start is recorded on whichever context launched it, so the application context is
        // asked when the home activity recorded nothing.
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ListenDetailActivity.class.getName(), next.getComponent().getClassName());

        // setup takes the activity through create, start and resume, so the bridge has parsed the
        // intent's action before inCid is read.
        ListenDetailActivity listen = Robolectric.buildActivity(ListenDetailActivity.class, next).setup().get();
        assertEquals("c_train", listen.mDetailBridge.inCid);
        assertTrue(MediaPlayerProxy.getInstance().isListeningMode());
        // the page binds the background PlayerService (MediaPlayerProxyBase), whose player plays the first episode
        for (int i = 0; i < 50 && !MediaPlayerProxy.getInstance().isPlaying(); i++) {
            UserSteps.idle();
        }
        // The loop above allows up to 50 idle rounds and ends as soon as the player reports
        // playing; if it never does, this assertion fails.
        assertTrue(MediaPlayerProxy.getInstance().isPlaying());
        assertEquals("v_train_1", MediaPlayerProxy.getInstance().getListeningVid());
        // the service is handed the album's episodes (passVideoListToListenPlayer), so it knows the one it plays
        assertEquals(3, VideoListManager.getInstance().getDataListCount());
        assertEquals("v_train_1", VideoListManager.getInstance().getCurrentWrapper().getVid());
    }

    @Test
    public void tappingFullOnTheListenPageShowsThePlayerInFullScreen() throws Exception {
        StartApp.useForJceRoute();
        open(() -> ActionManager.doAction("qqlivekid://v.qq.com/JumpAction?cht=5&ext=%7B%22play_mode%22%3A%22listen%22%2C%22cid%22%3A%22c_train%22%7D", home));
        // Clicking this view is what switches the page, and the full-screen view must then be
        // visible.
        shown.findViewById(R.id.nomal_screen_view).performClick();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.full_screen_view).getVisibility());
    }
}
