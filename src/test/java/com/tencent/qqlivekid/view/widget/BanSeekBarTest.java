/*
 * Checks that BanSeekBar's pressEnabled flag limits presses to the thumb. The bar is 400×20 with a
 * 20×20 GradientDrawable thumb. With the flag on, a down event 100 px right of the thumb is
 * refused and one at the thumb's centre is accepted. With the flag off, the press beside the thumb
 * is accepted as well.
 */
package com.tencent.qqlivekid.view.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With presses limited to the thumb, a press beside the thumb is refused; a press on it goes to the seek bar. */
@RunWith(RobolectricTestRunner.class)
public class BanSeekBarTest {
    /**
     * Builds a bare ACTION_DOWN with equal down and event times and no meta state.
     */
    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void aPressBesideTheThumbIsRefusedOnlyWhenPressesAreLimited() {
        BanSeekBar bar = new BanSeekBar(RuntimeEnvironment.getApplication());
        GradientDrawable thumb = new GradientDrawable();
        thumb.setSize(20, 20);
        bar.setThumb(thumb);
        // Laying out the bar sizes it, and a SeekBar places its thumb on resize, so the thumb's
        // bounds are set before they are read.
        bar.layout(0, 0, 400, 20);
        Rect onThumb = thumb.getBounds();

        bar.pressEnabled = true;
        assertFalse(bar.onTouchEvent(down(onThumb.right + 100, onThumb.centerY())));
        assertTrue(bar.onTouchEvent(down(onThumb.centerX(), onThumb.centerY())));

        bar.pressEnabled = false;
        assertTrue(bar.onTouchEvent(down(onThumb.right + 100, onThumb.centerY())));
    }
}
