/*
 * Opens the CP detail, followed-CP list and CP video list screens, and checks what they show
 * against the CP data the local server serves. Each step goes through ScreensTestBase's open,
 * which runs an action, waits for the given texts and returns the texts on screen. It also sets
 * shown to the screen reached, and the later checks read views and started intents from shown.
 * home, the screen every action starts from, also comes from the base class.
 */
package com.tencent.qqlivekid.cp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tencent.qqlivekid.R;

import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.cp.detail.CPDetailActivity;
import com.tencent.qqlivekid.cp.detail.CPVideoView;
import com.tencent.qqlivekid.cp.list.CPListActivity;
import com.tencent.qqlivekid.cp.video.CPVideoListActivity;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The CP (content provider) pages with the replacement server's CPs (stubs/localserver/data/screens_cp.json). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CPScreensTest extends ScreensTestBase {
    @Test
    public void cpPageShowsTheCpAndItsVideos() throws Exception {
        // as a short video's CP name starts it
        List<String> texts = open(() -> CPDetailActivity.show(home, "cp_tiantian", "天天画画"),
                "每天教小朋友画一幅简单的画", "画一只小猫", "画太阳");
        // The texts list is the failure message, so a failed check prints everything that was on
        // screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("每天教小朋友画一幅简单的画", "画一只小猫", "画太阳")));
    }

    @Test
    public void followedListHoldsOnlyTheFollowedCps() throws Exception {
        List<String> texts = open(() -> CPListActivity.show(home), "天天画画");
        assertTrue(texts.toString(), texts.contains("天天画画"));
        // The second CP name must be absent, so the list holds the followed CPs only, not every
        // CP.
        assertFalse(texts.toString(), texts.contains("小乐唱歌"));
    }

    @Test
    public void followingACpAsksAGuestToSignInFirst() throws Exception {
        open(() -> CPDetailActivity.show(home, "cp_tiantian", "天天画画"), "画太阳");
        // No one is signed in here, so subscribe starts the sign-in selection screen instead of
        // following. The screen is read from the queue of started intents, not opened.
        shown.findViewById(R.id.subscribe_view).performClick();
        Intent next = shadowOf(shown).getNextStartedActivity();
        assertEquals(LoginSelectionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aVideoOnTheCpPageOpensTheCpsVideoList() throws Exception {
        open(() -> CPDetailActivity.show(home, "cp_tiantian", "天天画画"), "画太阳");
        // The matching CPVideoView found under the decor view is clicked. Its click must lead to
        // the CP's whole video list, not to one video.
        View video = find(shown.getWindow().getDecorView(), v -> v instanceof CPVideoView);
        // open waits for the list title, which is built from the CP name.
        List<String> texts = open(() -> video.performClick(), "Videos of 天天画画");
        assertEquals(CPVideoListActivity.class, shown.getClass());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Videos of 天天画画", "画一只小猫", "画太阳")));
    }
}
