/*
 * Draws the image view's content clipped to a rounded rectangle that fills the view, with the
 * corner radius given in pixels when it is built.
 */
package com.tencent.ads.v2.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/** An image view with rounded corners of the given radius (px). */
public class RoundedImageView extends ImageView {
    private final float radius;
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on every draw, so a resize changes the clip.
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Save and restore keep the clip off anything drawn later on the same canvas.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
