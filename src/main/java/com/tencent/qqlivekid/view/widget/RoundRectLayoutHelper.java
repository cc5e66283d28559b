/*
 * Clips a view's canvas to a rectangle the size of the view, with corners rounded by a radius and
 * a mode, and then paints an optional background drawable inside that clip. The owning view calls
 * clipRoundConner while drawing. Each call rebuilds one reused Path from the view's current width
 * and height, so a new radius, mode or size takes effect on the next draw. The background is held
 * here rather than by the view so that it is drawn after the clip and gets the same rounded
 * corners.
 */
package com.tencent.qqlivekid.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;

import com.tencent.qqlivekid.raft.log.LogService;

public class RoundRectLayoutHelper {

	private Path mPath;
	private RectF mRectF;
	private int mRadius;

	private Drawable mBackground;
	public static final int MODE_NONE = 0;//不处理圆角
	public static final int MODE_ALL = 1;//全圆角
	public static final int MODE_LEFT = 2;//左圆角
	public static final int MODE_TOP = 3;//上圆角
	public static final int MODE_RIGHT = 4;//右圆角
	public static final int MODE_BOTTOM = 5;//下圆角

	@IntDef(value = {MODE_NONE,MODE_ALL,MODE_LEFT,MODE_TOP,MODE_RIGHT,MODE_BOTTOM})
	public @interface RadiusMode{}

	/**
	 * The radius starts at 0, so with the default MODE_ALL the corners stay square until setRadius
	 * is called.
	 */
	@RadiusMode private int mRadiusMode = MODE_ALL;

	public RoundRectLayoutHelper(Context context, AttributeSet attrs) {
		init(context, attrs);
	}

	/**
	 * The context and attributes are not read. The path and rectangle are allocated once here and
	 * reused on every draw, so drawing creates no new objects for the MODE_NONE and MODE_ALL
	 * cases.
	 */
	private void init(Context context, AttributeSet attrs){

		mPath = new Path();
		mRectF = new RectF();

	}

	/**
	 * The radii arrays hold x,y pairs for the top-left, top-right, bottom-right and bottom-left
	 * corners. For example, MODE_LEFT {r,r,0,0,0,0,r,r} rounds only the two left corners. A mode
	 * outside the six cases adds no shape to the path.
	 */
	private void addRoundRectByMode(View view){
		switch (mRadiusMode){
			case MODE_NONE:
				mPath.addRect(mRectF, Path.Direction.CCW);
				break;
			case MODE_ALL:
				mPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CCW);
				break;
			case MODE_LEFT:
				mPath.addRoundRect(new RectF(0,0, view.getWidth(), view.getHeight()), new float[]{mRadius, mRadius,0,0,0,0,mRadius,mRadius}, Path.Direction.CCW);
				break;
			case MODE_TOP:
				mPath.addRoundRect(new RectF(0,0, view.getWidth(), view.getHeight()), new float[]{mRadius, mRadius,mRadius,mRadius,0,0,0,0}, Path.Direction.CCW);
				break;
			case MODE_RIGHT:
				mPath.addRoundRect(new RectF(0,0, view.getWidth(), view.getHeight()), new float[]{0,0,mRadius,mRadius,mRadius,mRadius,0,0}, Path.Direction.CCW);
				break;
			case MODE_BOTTOM:
				mPath.addRoundRect(new RectF(0,0, view.getWidth(), view.getHeight()), new float[]{0,0,0,0,mRadius,mRadius,mRadius,mRadius}, Path.Direction.CCW);
				break;
		}
	}

	/**
	 * Does nothing when the radius is negative or the view has no width or height yet, so no clip
	 * is set and no background is drawn. The caller must save the canvas beforehand and restore it
	 * afterwards, because the clip stays on the canvas. Any error is logged and swallowed.
	 */
	public void clipRoundConner(View view,Canvas canvas){
		try{
			if(mRadius >= 0 && view.getWidth()>0 && view.getHeight()>0) {
				mRectF.set(0, 0, view.getWidth(), view.getHeight());

				// Reset first, because otherwise the shapes from earlier frames would pile up in
				// the reused path.
				mPath.reset();
				addRoundRectByMode(view);
				mPath.close();

				canvas.clipPath(mPath);

				if(mBackground != null){
					mBackground.setBounds(0,0,view.getWidth(),view.getHeight());
					mBackground.draw(canvas);
				}
			}
		}catch (Throwable e){
			LogService.e("RoundRectLayoutHelper", e);
		}
	}

	public int getRadius() {
		return mRadius;
	}

	public void setBackground(Drawable drawable){
		mBackground = drawable;
	}

	/**
	 * Resets the mode to MODE_ALL, which drops any partial-corner mode set earlier.
	 */
	public void setRadius(int radius) {
		setRadius(radius, MODE_ALL);
	}

	public void setRadius(int radius,@RadiusMode int mode) {
		mRadius = radius;
		mRadiusMode = mode;
	}
}
