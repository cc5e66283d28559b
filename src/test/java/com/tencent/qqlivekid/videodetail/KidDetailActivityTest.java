/*
 * Taps a cartoon on the home screen and checks the started intent. The detail activity is then
 * built from that intent by hand, since Robolectric starts no activity itself. The test checks the
 * player's view order, waits for the episode list from the server's details, and clicks an
 * episode.
 */
package com.tencent.qqlivekid.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.StartApp;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KidDetailActivityTest extends ScreensTestBase {
    @Test
    public void aHomeItemClickOpensItsDetailPageWithTheServersEpisodesAndAClickedEpisodePlays() throws Exception {
        StartApp.useForJceRoute();
        // Matches the TextView that shows the cartoon's title.
        Predicate<View> train = v -> v instanceof TextView && "彩虹小火车".contentEquals(((TextView) v).getText());
        View item = find(home.getWindow().getDecorView(), train);
        // The home list fills in later; polls up to 50 times with a 100 ms sleep and a second of
        // looper time each round.
        for (int i = 0; i < 50 && item == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            item = find(home.getWindow().getDecorView(), train);
        }
        // Climbs from the title up to its nearest clickable ancestor, which is the item that takes
        // the click.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The start can go through the activity or through the application context, so both are
        // checked.
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(KidDetailActivity.class.getName(), next.getComponent().getClassName());

        KidDetailActivity detail = Robolectric.buildActivity(KidDetailActivity.class, next).setup().get();
        assertEquals("c_train", detail.getCurrentCid());
        // the player's video view goes under its float views, which the player's controllers hold
        ViewGroup player = detail.findViewById(R.id.player_rootview);
        // The float root must be the last child, so it is drawn above the video view; more than
        // one child means the video view is present under it.
        assertEquals(R.id.player_float_rootview, player.getChildAt(player.getChildCount() - 1).getId());
        assertTrue(player.getChildCount() > 1);

        // the episodes of stubs/localserver/data/jce_IpadVideoDetails.json, the first one playing
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // A RecyclerView adds children only once measured and laid out, so each round sizes it to
        // 1280 by 200 until at least three episodes are bound.
        for (int i = 0; i < 100 && list.getChildCount() < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1280, 200);
        }
        assertTrue(StartApp.texts(detail).toString(), StartApp.texts(detail).contains("彩虹小火车 第2集 过山洞"));
        assertEquals("v_train_1", detail.mPlayerController.getCurrentVid());

        // a click on the second episode plays it
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("v_train_2", detail.mPlayerController.getCurrentVid());
    }
}
