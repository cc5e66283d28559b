/*
 * A TextView that uses the app-wide font, can draw a stroked outline under its text, and can draw
 * a fade band at its right edge. onDraw wraps drawing in freeze and unfreeze. While frozen, the
 * compound-padding getters return values captured at freeze time, and invalidate, postInvalidate
 * and requestLayout calls are dropped. This matters because the setTextColor calls made during the
 * outline pass would otherwise ask for another layout or redraw. The stroke and tail settings are
 * stored by setters and read on each draw. Shadow lists and a per-size canvas cache are also held
 * as state.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlivekid.base.InitTaskManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class CustomTextView extends TextView {

	/**
	 * Holds one shadow's blur radius, x and y offsets and ARGB color.
	 */
	public static class Shadow {
		float dx, dy;
		float r;
		int color;
		
		public Shadow(float radius, float dx, float dy, int color) {
			super();
			this.r = radius;
			this.dx = dx;
			this.dy = dy;
			this.color = color;
		}
		
	}
		/**
		 * Order is left, right, top, bottom, matching indices 0 to 3 in the padding getters.
		 */
		private int[] mLockedCompoundPadding;
		private ArrayList<Shadow> mInnerShadows;
		private ArrayList<Shadow> mOuterShadows;

		private Drawable mForegroundDrawable;

		private Bitmap mTempBitmap;
		private Canvas mTempCanvas;

		/**
		 * A null color means no outline pass is drawn.
		 */
		private Integer mStrokeColor;
		private float mStrokeWidth;
		private Paint.Join mStrokeJoin;
		private float mStrokeMiter;

		/**
		 * Keyed by "WxH" strings. Being a WeakHashMap, an entry can be dropped once nothing else
		 * references its key string.
		 */
		private WeakHashMap<String, Pair<Canvas, Bitmap>> mCanvasStore;

		private float mTailLength = 0;
		private Paint mPaint;
		private LinearGradient mLinearGradient;
		private PorterDuffXfermode mPorterDuffXfermode;

		private boolean mFrozen = false;

		public CustomTextView(Context context) {
			super(context);
			mPaint = new Paint();
			setTypeface();
			init(null);
		}

		public CustomTextView(Context context, AttributeSet attrs) {
			super(context, attrs);
			mPaint = new Paint();
			setTypeface();
			init(attrs);
		}

		public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			mPaint = new Paint();
			setTypeface();
			init(attrs);
		}

		/**
		 * Reuses the canvas and bitmap cached for the current size: a 300 by 80 view looks up
		 * "300x80". Otherwise it allocates a full-size ARGB_8888 bitmap and caches it.
		 */
		private void generateTempCanvas() {
			String key = String.format("%dx%d", getWidth(), getHeight());
			Pair<Canvas, Bitmap> pair = mCanvasStore.get(key);
			if (pair != null) {
				mTempCanvas = pair.first;
				mTempBitmap = pair.second;
			} else {
				mTempCanvas = new Canvas();
				mTempBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
						Bitmap.Config.ARGB_8888);
				mTempCanvas.setBitmap(mTempBitmap);
				mCanvasStore.put(key, new Pair<Canvas, Bitmap>(mTempCanvas,
						mTempBitmap));
			}
		}
		
		/**
		 * The font comes from InitTaskManager first. If that gives null, it is loaded from assets
		 * and handed back to InitTaskManager so later instances reuse it. If loading also gives
		 * null, the current typeface is kept.
		 */
		private void setTypeface() {
			Typeface tf = InitTaskManager.getTypeface(null);
			if (tf == null) {
				tf = Typeface.createFromAsset(QQLiveKidApplication.getAppContext().getAssets(),"fonts/default.ttf");
				if (tf == null) {
					tf = getTypeface();
				} else { // remember first
					InitTaskManager.setTypeface(tf);
				}
			}
    		setTypeface(tf);
		}
		
		/**
		 * The stored radius is never exactly 0; a 0 becomes 0.0001f.
		 */
		public void addInnerShadow(float radius, float dx, float dy, int color) {
			if (radius == 0) {
				radius = 0.0001f;
			}
			mInnerShadows.add(new Shadow(radius, dx, dy, color));
		}

		public void addOuterShadow(float radius, float dx, float dy, int color) {
			if (radius == 0) {
				radius = 0.0001f;
			}
			mOuterShadows.add(new Shadow(radius, dx, dy, color));
		}

		public void clearInnerShadows() {
			mInnerShadows.clear();
		}

		public void clearOuterShadows() {
			mOuterShadows.clear();
		}

		public void freeze() {
			mLockedCompoundPadding = new int[] { getCompoundPaddingLeft(),
					getCompoundPaddingRight(), getCompoundPaddingTop(),
					getCompoundPaddingBottom() };
			mFrozen = true;
		}

		@Override
		public int getCompoundPaddingBottom() {
			if (!mFrozen)
				return super.getCompoundPaddingBottom();
			else
				return mLockedCompoundPadding[3];
		}

		@Override
		public int getCompoundPaddingLeft() {

			if (!mFrozen)
				return super.getCompoundPaddingLeft();
			else
				return mLockedCompoundPadding[0];
		}

		@Override
		public int getCompoundPaddingRight() {
			if (!mFrozen)
				return super.getCompoundPaddingRight();
			else
				return mLockedCompoundPadding[1];
		}

		@Override
		public int getCompoundPaddingTop() {

			if (!mFrozen)
				return super.getCompoundPaddingTop();
			else
				return mLockedCompoundPadding[2];
		}

		@Override
		public Drawable getForeground() {
			if (mForegroundDrawable != null)
				return new ColorDrawable(getCurrentTextColor());
			else
				return mForegroundDrawable;
		}

		public float getTailLength() {
			return mTailLength;
		}

		/**
		 * Each call starts with fresh, empty shadow lists, while the canvas cache is created only
		 * once.
		 */
		public void init(AttributeSet attrs) {
			mOuterShadows = new ArrayList<Shadow>();
			mInnerShadows = new ArrayList<Shadow>();
			if (mCanvasStore == null) {
				mCanvasStore = new WeakHashMap<String, Pair<Canvas, Bitmap>>();
			}
			
			if (mInnerShadows.size() > 0 || null != mForegroundDrawable) {
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}

		/**
		 * The invalidate, postInvalidate and requestLayout overrides below all drop the request
		 * while frozen.
		 */
		@Override
		public void invalidate() {
			if (!mFrozen) {
				super.invalidate();
			}
		}

		@Override
		public void onDraw(Canvas canvas) {
			// The outline pass calls setTextColor twice; freezing keeps those calls from
			// scheduling a layout or redraw.
			freeze();

			int textColor = getCurrentTextColor();
			if (mStrokeColor != null) {
				TextPaint p = getPaint();
				// The stroke pass draws the text outline in mStrokeColor, then puts back FILL
				// style and the saved text color for the normal pass.
				p.setStyle(Paint.Style.STROKE);
				p.setStrokeJoin(mStrokeJoin);
				p.setStrokeMiter(mStrokeMiter);

				setTextColor(mStrokeColor);
				p.setStrokeWidth(mStrokeWidth);

				super.onDraw(canvas);
				p.setStyle(Paint.Style.FILL);
				setTextColor(textColor);
			}

			// The normal fill pass runs unfrozen, so the padding getters return live values during
			// it.
			unfreeze();
			super.onDraw(canvas);
			freeze();
			
			if (mTailLength != 0) {
				// mPaint carries the CLEAR mode and gradient from setTailLength. The rect covers
				// the rightmost mTailLength pixels, so a width of 300 and a tail of 40 give x 260
				// to 300.
				canvas.drawRect(getWidth()-mTailLength, 0, getWidth(), getHeight(), mPaint);
			}
			
			unfreeze();
		}

		@Override
		public void postInvalidate() {
			if (!mFrozen) {
				super.postInvalidate();
			}
		}

		@Override
		public void requestLayout() {
			if (!mFrozen) {
				super.requestLayout();
			}
		}
		
		public void setForegroundDrawable(Drawable drawable) {
			mForegroundDrawable = drawable;
		}
		
		/**
		 * Uses a ROUND join and a miter of 10; setting any color turns on the outline pass in
		 * onDraw.
		 */
		public void setStroke(float width, int color) {
			setStroke(width, color, Paint.Join.ROUND, 10.0F);
		}

		public void setStroke(float width, int color, Paint.Join join, float miter) {
			mStrokeWidth = width;
			mStrokeColor = color;
			mStrokeJoin = join;
			mStrokeMiter = miter;
		}

		/**
		 * The gradient runs from transparent at x 0 to black at x tailLength and is clamped beyond
		 * that. A length of 0 skips tail drawing in onDraw, although the paint is still set up.
		 */
		public void setTailLength(float tailLength) {
			mTailLength = tailLength;
			mLinearGradient = new LinearGradient(0, 0, mTailLength, 0, Color.TRANSPARENT, 
	                Color.BLACK, Shader.TileMode.CLAMP);
			mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
			mPaint.setXfermode(mPorterDuffXfermode);
			mPaint.setShader(mLinearGradient);
		}

		public void unfreeze() {
			mFrozen = false;
		}
		@Override
		public void invalidate(Rect dirty) {
			if (!mFrozen) {
				super.invalidate(dirty);
			}
		}

		@Override
		public void postInvalidate(int left, int top, int right, int bottom) {
			if (!mFrozen) {
				super.postInvalidate(left, top, right, bottom);
			}
		}

		@Override
		public void invalidate(int l, int t, int r, int b) {
			if (!mFrozen) {
				super.invalidate(l, t, r, b);
			}
		}
	}
