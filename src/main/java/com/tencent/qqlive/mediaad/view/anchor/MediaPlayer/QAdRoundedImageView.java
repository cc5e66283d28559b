/*
 * Draws the image through a rounded-rectangle clip that covers the whole view, so the corners
 * outside the arcs stay blank. With a radius of zero or less, no clip is set and the image draws
 * as a plain ImageView would.
 */
package com.tencent.qqlive.mediaad.view.anchor.MediaPlayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners (radius in pixels), for image corner ads.
 */
public class QAdRoundedImageView extends ImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final int mRadius;

    public QAdRoundedImageView(Context context, int radius) {
        super(context);
        mRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rect are reused on every draw and rebuilt from the current size, so a
        // resized view gets matching corners and onDraw allocates nothing.
        if (mRadius > 0) {
            mPath.reset();
            mRect.set(0, 0, getWidth(), getHeight());
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            canvas.clipPath(mPath);
        }
        super.onDraw(canvas);
    }
}
