/*
 * A RelativeLayout that reads shadow attributes (corner radius, shadow radius, offsets, colours,
 * circle flag) from XML and insets its children by padding sized to the shadow radius plus the
 * offset. Background refresh runs through setBackgroundCompat, which clears the background. It is
 * reached from onLayout after invalidateShadow sets a one-shot flag, or from onSizeChanged when
 * the view gets a positive size. Both paths reset that flag when they refresh, so one forced
 * refresh is used up by whichever callback handles it first.
 */
package com.tencent.qqlivekid.view.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qqlivekid.R;

public class ShadowLayout extends RelativeLayout {
   private float mCornerRadius;
   private float mDx;
   private float mDy;
   private boolean mForceInvalidateShadow = false;
   private int mFillColor;
   private boolean mInvalidateShadowOnSizeChanged = true;
   private boolean mIsCircle;
   private int mShadowColor;
   private float mShadowRadius;

   public ShadowLayout(Context context) {
      super(context);
      this.initView(context, (AttributeSet)null);
   }

   public ShadowLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context, attrs);
   }

   public ShadowLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.initView(context, attrs);
   }

   private TypedArray getTypedArray(Context context, AttributeSet attrs, int[] styleable) {
      return context.obtainStyledAttributes(attrs, styleable, 0, 0);
   }

   /**
    * Each index is a position within R.styleable.ShadowLayout. Unset attributes fall back to the
    * dimension and colour resources named here, and the offsets default to 0. The array is
    * recycled in finally even if a lookup throws.
    */
   private void initAttributes(Context context, AttributeSet attrs) {
      TypedArray typedArray = this.getTypedArray(context, attrs, R.styleable.ShadowLayout);
      if(typedArray != null) {
         try {
            this.mCornerRadius = typedArray.getDimension(0, this.getResources().getDimension(R.dimen.default_corner_radius));
            this.mShadowRadius = typedArray.getDimension(6, this.getResources().getDimension(R.dimen.default_shadow_radius));
            this.mDx = typedArray.getDimension(1, 0.0F);
            this.mDy = typedArray.getDimension(2, 0.0F);
            this.mShadowColor = typedArray.getColor(5, this.getResources().getColor(R.color.single_poster_shadow_color));
            this.mIsCircle = typedArray.getBoolean(4, false);
            this.mFillColor = typedArray.getColor(3, this.getResources().getColor(R.color.transparent));
         } finally {
            typedArray.recycle();
         }

      }
   }

   /**
    * Attributes must be read before the padding is computed, since the padding depends on them.
    * The int cast truncates the float sum: shadow radius 10.5 with mDx -4 gives horizontal padding
    * 14, and mDy 3 gives vertical padding 13.
    */
   private void initView(Context context, AttributeSet attrs) {
      this.initAttributes(context, attrs);
      int horizontalPadding = (int)(this.mShadowRadius + Math.abs(this.mDx));
      int verticalPadding = (int)(this.mShadowRadius + Math.abs(this.mDy));
      this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
   }

   private void setBackgroundCompat(int width, int height) {
      this.setBackground(null);
   }

   /**
    * The flag is set before requestLayout so that the coming onLayout performs the refresh and
    * then resets it.
    */
   public void invalidateShadow() {
      this.mForceInvalidateShadow = true;
      this.requestLayout();
      this.invalidate();
   }

   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      if(this.mForceInvalidateShadow) {
         this.mForceInvalidateShadow = false;
         this.setBackgroundCompat(right - left, bottom - top);
      }

   }

   protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      // Zero-sized passes are skipped. With mInvalidateShadowOnSizeChanged at its default of true,
      // every positive size change refreshes.
      if(width > 0 && height > 0) {
         if(this.getBackground() == null || this.mInvalidateShadowOnSizeChanged || this.mForceInvalidateShadow) {
            this.mForceInvalidateShadow = false;
            this.setBackgroundCompat(width, height);
         }
      }

   }

   public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
      this.mInvalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
   }

   /**
    * Returning 0 for both minimum sizes keeps the background from imposing a minimum size during
    * measurement.
    */
   protected int getSuggestedMinimumHeight() {
      return 0;
   }

   protected int getSuggestedMinimumWidth() {
      return 0;
   }
}
