/*
 * Draws an ImageView clipped to the circle centred in its bounds, so whatever it shows appears
 * round.
 */
package com.tencent.ads.v2.normalad.barrage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.ImageView;

/** An image view drawn inside the largest circle that fits it. */
public class CircleImageView extends ImageView {
    /**
     * Reused on every draw and reset first, so circles from earlier sizes do not build up.
     */
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side: a 100x60 view gets radius 30 centred at (50, 30).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving first lets restore remove the clip again before anything else is drawn on this
        // canvas.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
