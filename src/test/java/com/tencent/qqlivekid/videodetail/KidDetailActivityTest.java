package com.tencent.qqlivekid.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.ScreensTestBase;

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
    public void aHomeItemClickOpensTheDetailPageOfItsCidWithItsPlayer() throws Exception {
        View item = find(home.getWindow().getDecorView(), "彩虹小火车");
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(KidDetailActivity.class.getName(), next.getComponent().getClassName());

        KidDetailActivity detail = Robolectric.buildActivity(KidDetailActivity.class, next).setup().get();
        assertEquals("c_train", detail.getCurrentCid());
        // the player's video view goes under its float views, which the player's controllers hold
        ViewGroup player = detail.findViewById(R.id.player_rootview);
        assertTrue(player.isShown());
        assertEquals(R.id.player_float_rootview, player.getChildAt(player.getChildCount() - 1).getId());
        assertTrue(player.getChildCount() > 1);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
