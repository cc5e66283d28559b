/*
 * A FrameLayout that draws its background and its children inside a rounded-corner clip.
 * dispatchDraw saves the canvas and has the helper clip it and paint the background. It then draws
 * the children and restores the canvas. Every background setter passes the drawable to the helper,
 * so the view's own background slot is never set by these overrides.
 */
package com.tencent.qqlivekid.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.tencent.qqlive.utils.ExceptionHelper;
import com.tencent.qqlivekid.raft.log.LogService;

public class RoundRectRelativeLayout extends FrameLayout {
    public static final String RADIUS="radius";

    public static final String PLAYER_WIDTH = "playerWidth";
    public static final String PLAYER_HEIGHT = "playerHeight";

    RoundRectLayoutHelper mRoundRectHelper;
	
	public RoundRectRelativeLayout(Context context) {
		this(context,null,0);
		
	}

	public RoundRectRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}
	
	public RoundRectRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mRoundRectHelper = new RoundRectLayoutHelper(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {

		// Turns on bitmap filtering and anti-aliasing for drawing on this canvas, which softens
		// the clipped edges and any scaled bitmaps.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
		// Saving before the clip lets restoreToCount remove it afterwards, so whatever the parent
		// draws later is not clipped.
		int sc = canvas.save();
		mRoundRectHelper.clipRoundConner(this, canvas);

        // An exception thrown while the children draw is logged, and drawing carries on to the
        // restore below.
        try {
            super.dispatchDraw(canvas);
        }catch (Exception e){
            LogService.i("RoundRectRelativeLayout", ExceptionHelper.PrintStack(e));
        }

		canvas.restoreToCount(sc);
	}

	public void setRadius(int radius) {
		mRoundRectHelper.setRadius(radius);
	}

	public void setRadius(int radius,@RoundRectLayoutHelper.RadiusMode int mode) {
		mRoundRectHelper.setRadius(radius,mode);
	}

	public int getRadius() {
		return mRoundRectHelper.getRadius();
	}

	@Override
	public void setBackground(Drawable drawable){
		// The View constructor can call setBackground before mRoundRectHelper is assigned. In that
		// case this call does nothing.
		if(mRoundRectHelper != null){
			mRoundRectHelper.setBackground(drawable);
			// Redraws so that the new drawable is painted on the next dispatchDraw.
			invalidate();
		}
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		setBackground(background);
	}

	@Override
	public void setBackgroundColor(@ColorInt int color) {
		setBackground(new ColorDrawable(color));
	}

	@Override
	public void setBackgroundResource(@DrawableRes int resid) {
		setBackground(ContextCompat.getDrawable(getContext(), resid));
	}
}
