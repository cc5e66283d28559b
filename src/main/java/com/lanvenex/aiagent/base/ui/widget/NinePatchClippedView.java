/*
 * Draws one nine-patch drawable as a frame that may extend past this view's own bounds, and turns
 * off child and padding clipping on ancestors so the overhang is not cut off. init reads the style
 * attributes for stretch direction, drawable, maximum scale and clipping options. onDraw calls
 * drawNinePatch, which on its first qualifying draw runs
 * recursivelyDisableClipChildrenAndClipPadding. That walk uses getDrawBound to estimate the area
 * the frame may cover and climbs parents until one contains it or a stop condition is met. The
 * one-shot flag mDidRecursivelyDisableClip is cleared on detach, so the walk repeats after the
 * view is attached again.
 */
package com.lanvenex.aiagent.base.ui.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.tvagent.R;

/**
 * 以可拉伸的九宫格图作为边框进行绘制的View，必要时会关闭父布局的裁剪
 */
@SuppressWarnings("WeakerAccess")
public class NinePatchClippedView extends View {

    /**
     * Enlarges the frame size estimated in getDrawBound before it is checked against parents; 1.1
     * turns a 240x120 bound into 264x132, centered on the view.
     */
    @SuppressWarnings("WeakerAccess")
    public final static float DEFAULT_MAXIMUM_SCALE = 1.1f;

    /**
     * Values of the stretchDirection attribute; init maps each one to mFixWidth/mFixHeight, where
     * a fixed axis keeps the drawable's intrinsic size under a uniform scale and a free axis
     * stretches to the view size.
     */
    @SuppressWarnings("WeakerAccess")
    public final static int STRETCH_DIRECTION_BOTH = 0;
    @SuppressWarnings("WeakerAccess")
    public final static int STRETCH_DIRECTION_HORIZONTAL = 1;
    @SuppressWarnings("WeakerAccess")
    public final static int STRETCH_DIRECTION_VERTICAL = 2;
    @SuppressWarnings("WeakerAccess")
    public final static int STRETCH_DIRECTION_NONE = 3;

    private final static String TAG = "NinePatchFrameLayout";
    /**
     * Only when this is true does checkSafeInvalidateWidget inspect the ancestors.
     */
    private final static boolean LOOK_FOR_SAFE_INVALIDATE_WIDGET = DebugConfig.DEBUG;
    /**
     * ANDed with false, so it is false in every build and log() and the guarded blocks print
     * nothing.
     */
    private final static boolean DEBUG_LOG = DebugConfig.DEBUG && false;

    private float mMaximumScale = DEFAULT_MAXIMUM_SCALE;

    private Drawable mNinePatchDrawable = null;

    private boolean mFixHeight = false;
    private boolean mFixWidth = false;

    /**
     * Scratch rect that drawNinePatch and getDrawBound refill through getPadding on every call, so
     * drawing allocates no new Rect.
     */
    private final Rect mPadding = new Rect();

    /**
     * When true, each parent visited by the walk gets setClipChildren(false) and
     * setClipToPadding(false); when false the walk still climbs but changes nothing.
     */
    private boolean mCanIClip = true;
    private boolean mAutoDisableClipping = true;
    private boolean mLocalCheckDisabled = false;
    /**
     * A positive value caps how many ancestors the walk visits; 0 means no cap. With 2, the walk
     * stops after the second parent, and that parent's clipping is still turned off.
     */
    private int mClipToParentLayer = 0;

    /**
     * Makes the clipping walk run at most once per attachment.
     */
    private boolean mDidRecursivelyDisableClip = false;

    public NinePatchClippedView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public NinePatchClippedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public NinePatchClippedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument View constructor exists from API 21 on, hence the TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NinePatchClippedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns false in every case, so invalidate() always takes the plain super.invalidate()
     * branch.
     */
    private static boolean isLowerThanJellyBeanMR2() {
        return false;
    }

    /**
     * Throws a RuntimeException if no ancestor implements ISafeInvalidateLayout; does nothing in
     * non-debug builds, when the view is not attached, or when disableLocalCheck is set.
     */
    private void checkSafeInvalidateWidget() {
        if( !LOOK_FOR_SAFE_INVALIDATE_WIDGET ) {
            return;
        }

        if( !ViewCompat.isAttachedToWindow(this)) {
            return;
        }

        if(mLocalCheckDisabled) {
            return;
        }

        boolean hasSafeInvalidateWidget = false;
        ViewParent parent = getParent();
        while(parent != null) {
            if(parent instanceof ISafeInvalidateLayout) {
                hasSafeInvalidateWidget = true;
                break;
            }

            parent = parent.getParent();
        }

        if( !hasSafeInvalidateWidget ) {
            throw new RuntimeException(
                    "Need to be contained by a Safe Invalidate Widget, or the system will have an improper drawing behavior on API 17 and below.");
        }
    }

    private void drawNinePatch(Canvas canvas) {
        if (mNinePatchDrawable == null) {
            return;
        }

        Drawable d = mNinePatchDrawable;
        // getCurrent() gives the active child of state-list or level drawables; the outer drawable
        // is used if it returns null.
        Drawable current = d.getCurrent();
        if( null == current ) {
            current = d;
        }

        current.getPadding(mPadding);

        // With no padding there is no content inset to stretch around, so the drawable is drawn
        // with whatever bounds it already has and no clipping walk happens.
        if( mPadding.left == 0 && mPadding.right == 0 && mPadding.top == 0 && mPadding.bottom == 0 ) {
            current.draw(canvas);
            return;
        }

        int intrinsicWidth = current.getIntrinsicWidth();
        int intrinsicHeight = current.getIntrinsicHeight();

        // A zero intrinsic size would make the scale meaningless, so the drawable is drawn as it
        // is.
        if (intrinsicWidth == 0 || intrinsicHeight == 0) {
            current.draw(canvas);
            return;
        }

        // The clipping walk is triggered only from here, before the canvas is scaled.
        recursivelyDisableClipChildrenAndClipPadding();

        float paddingWidth = intrinsicWidth - mPadding.left - mPadding.right;
        float paddingHeight = intrinsicHeight - mPadding.top - mPadding.bottom;
        float drawContentWidth = getWidth();
        float drawContentHeight = getHeight();

        // Example: intrinsic 100x60 with 10 px padding on every side gives an 80x40 inner area.
        // With mFixHeight set and a 200x80 view, scaleH = 80/40 = 2 and scaleW = 0, so the canvas
        // is scaled 2x and the content size becomes 100x40.
        float scaleW = mFixWidth ? drawContentWidth / paddingWidth : 0f;
        float scaleH = mFixHeight ? drawContentHeight / paddingHeight : 0f;

        float scale = Math.max(scaleW, scaleH);
        if (scale != 0) {
            canvas.scale(scale, scale);
            drawContentWidth /= scale;
            drawContentHeight /= scale;
        }

        // A fixed axis keeps the intrinsic size and a free axis wraps padding around the content;
        // in the example, right = 10+100+10 = 120 and bottom = 60.
        Rect rect = current.getBounds();
        rect.top = 0;
        rect.left = 0;
        rect.right = mFixWidth ? intrinsicWidth : (int) (mPadding.left + drawContentWidth + mPadding.right);
        rect.bottom = mFixHeight ? intrinsicHeight : (int) (mPadding.top + drawContentHeight + mPadding.bottom);

        // Centers the frame on the view; in the example, x = 0.5*(100-120) = -10 and y =
        // 0.5*(40-60) = -10, so the padding overhangs by 10 units, which is 20 px after scaling.
        float xTranslation = 0.5f * (drawContentWidth - rect.right);
        float yTranslation = 0.5f * (drawContentHeight - rect.bottom);
        canvas.translate(xTranslation, yTranslation);

        current.setBounds(rect);

        current.draw(canvas);
    }

    /**
     * Climbs parents while they are Views and returns the first one whose id is
     * android.R.id.content; returns null if the chain ends or reaches a parent that is not a View.
     */
    @Nullable
    private View getAndroidContentView() {
        ViewParent parent = getParent();

        while (parent != null) {
            if (parent instanceof View) {
                View parentAsView = (View) parent;
                if (isAndroidContentView(parentAsView)) {
                    return parentAsView;
                }

                parent = parent.getParent();
            } else {
                break;
            }
        }

        return null;
    }

    /**
     * Returns, in this view's coordinates, the area the frame may cover: the scaled frame size
     * times mMaximumScale, centered on the view and clipped to the content view.
     */
    @NonNull
    private Rect getDrawBound() {
        float contentWidth = getWidth();
        float contentHeight = getHeight();

        if (mNinePatchDrawable != null) {
            Drawable d = mNinePatchDrawable;
            Drawable current = d.getCurrent();

            if (current != null) {
                current.getPadding(mPadding);

                int intrinsicWidth = current.getIntrinsicWidth();
                int intrinsicHeight = current.getIntrinsicHeight();

                float paddingWidth = intrinsicWidth - mPadding.left - mPadding.right;
                float paddingHeight = intrinsicHeight - mPadding.top - mPadding.bottom;

                float drawContentWidth = getWidth();
                float drawContentHeight = getHeight();

                float scaleW = mFixWidth ? drawContentWidth / paddingWidth : 0f;
                float scaleH = mFixHeight ? drawContentHeight / paddingHeight : 0f;

                float scale = Math.max(scaleW, scaleH);
                // If neither axis is fixed, scale falls back to 1 so the padding is added
                // unscaled.
                if (0 == scale) {
                    scale = 1.0f;
                }

                // Same example: contentWidth = 200 + 2*10 + 2*10 = 240 and contentHeight = 60*2 =
                // 120.
                contentWidth = (int) (mFixWidth ? intrinsicWidth * scale : (drawContentWidth + scale * mPadding.left + scale * mPadding.right));
                contentHeight = (int) (mFixHeight ? (intrinsicHeight * scale) : (drawContentHeight + scale * mPadding.top + scale * mPadding.bottom));
            }
        }

        final float scaledContentWidth = contentWidth * mMaximumScale;
        final float scaledContentHeight = contentHeight * mMaximumScale;

        // After the 1.1 factor (264x132), widthDiff = 32 and heightDiff = 26, giving the rect
        // (-32,-26,232,106).
        final float widthDiff = (scaledContentWidth - getWidth()) / 2.0f;
        final float heightDiff = (scaledContentHeight - getHeight()) / 2.0f;

        Rect rect_T_canvas = new Rect(0, 0, (int) scaledContentWidth, (int) scaledContentHeight);
        rect_T_canvas.offset(((int) -widthDiff), ((int) -heightDiff));

        final View androidContentView = getAndroidContentView();
        if (androidContentView != null && androidContentView instanceof ViewGroup) {
            try {
                Rect contentRect = new Rect(0, 0, androidContentView.getWidth(), androidContentView.getHeight());
                ((ViewGroup) androidContentView).offsetRectIntoDescendantCoords(this, contentRect);
                if (!rect_T_canvas.intersect(contentRect)) {
                    rect_T_canvas.setEmpty();
                }
            } catch (IllegalArgumentException e) {
                ALog.e(TAG, "getDrawBound: this view is not a descendant of android.R.id.content!!??", e);
            }
        }

        return rect_T_canvas;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Needed because a View with no background may otherwise skip onDraw, and the frame is
        // drawn only there.
        setWillNotDraw(false);

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.NinePatchClippedView, defStyleAttr, defStyleRes);

            int stretchDirection = a.getInteger(R.styleable.NinePatchClippedView_stretchDirection, STRETCH_DIRECTION_BOTH);
            switch (stretchDirection) {
                case STRETCH_DIRECTION_HORIZONTAL:
                    mFixHeight = true;
                    mFixWidth = false;
                    break;

                case STRETCH_DIRECTION_VERTICAL:
                    mFixHeight = false;
                    mFixWidth = true;
                    break;

                case STRETCH_DIRECTION_BOTH:
                    mFixHeight = false;
                    mFixWidth = false;
                    break;

                case STRETCH_DIRECTION_NONE:
                    mFixHeight = true;
                    mFixWidth = true;
                    break;

                // Unknown values behave like STRETCH_DIRECTION_BOTH.
                default: {
                    mFixHeight = false;
                    mFixWidth = false;
                    break;
                }
            }

            mNinePatchDrawable = a.getDrawable(R.styleable.NinePatchClippedView_ninePatch);

            mMaximumScale = a.getFloat(R.styleable.NinePatchClippedView_maximumScale, DEFAULT_MAXIMUM_SCALE);
            mAutoDisableClipping = a.getBoolean(R.styleable.NinePatchClippedView_autoDisableClipping, true);
            mCanIClip = a.getBoolean(R.styleable.NinePatchClippedView_caniclip, true);
            mLocalCheckDisabled = a.getBoolean(R.styleable.NinePatchClippedView_disableLocalCheck, false);
            mClipToParentLayer = a.getInteger(R.styleable.NinePatchClippedView_clipToParentLayer, 0);

        } catch (Exception e) {
            ALog.e(TAG, e);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        if (mNinePatchDrawable != null) {
            invalidate();
        }
    }

    @CheckResult
    private static boolean isAndroidContentView(View view) {
        return android.R.id.content == view.getId();
    }

    private void log(String msg) {
        if (DEBUG_LOG) {
            ALog.d(TAG, msg);
        }
    }

    /**
     * Climbs the parent chain, optionally turning off clipping on each parent, until a parent
     * fully contains the frame bound, clips for itself, hits the layer cap, or is the content
     * view.
     */
    private void recursivelyDisableClipChildrenAndClipPadding() {
        if( !mAutoDisableClipping ) {
            return;
        }

        if( mDidRecursivelyDisableClip ) {
            return;
        }

        Rect rect_T_orig = this.getDrawBound();

        // rect_T_descendant is the same object as rect_T_orig and is overwritten at each step with
        // the bound in the current descendant's coordinates.
        Rect rect_T_descendant = rect_T_orig;
        View descendant = this;

        Rect parentRect = new Rect();
        Rect rect_T_parent = new Rect();

        int layerUpward = 0;
        while( null != descendant.getParent() && descendant.getParent() instanceof ViewGroup ) {
            ViewGroup parent = (ViewGroup) descendant.getParent();
            ++layerUpward;

            if( DEBUG_LOG ) {
                log("descendant="+descendant+" parent="+parent);
            }

            // Clipping is turned off before any stop check, so the parent where the walk stops is
            // changed too.
            if(mCanIClip) {
                log("setParentClipFalse: "+parent);

                parent.setClipChildren(false);
                parent.setClipToPadding(false);
            }

            // If this parent does its own clipping

            if( parent instanceof IClipToLayout) {
                if( DEBUG_LOG ) {
                    log("parent is IClipToLayout");
                }

                break;
            }

            // If parent is in layer limit
            if( mClipToParentLayer > 0 && layerUpward >= mClipToParentLayer ) {
                if( DEBUG_LOG ) {
                    log("reach parentLayer limit: " + layerUpward);
                }

                break;
            }


            if( isAndroidContentView(parent) ) {
                if( DEBUG_LOG ) {
                    log("isAndroidContentView");
                }

                break;
            }

            parentRect.set(0,0, parent.getWidth(), parent.getHeight());

            if( DEBUG_LOG ) {
                log("parentRect: "+parentRect+" descendantRect: "+rect_T_descendant);
            }

            rect_T_parent.set(rect_T_descendant);
            // Converts the bound from the descendant's coordinates into the parent's coordinates.
            parent.offsetDescendantRectToMyCoords(descendant, rect_T_parent);
            if( DEBUG_LOG ) {
                log("offsetDescendantRectToMyCoords: "+rect_T_parent);
            }

            // If the parent cannot fully contain the bound, its own parent may clip it as well, so
            // the walk climbs one more level.
            if( !parentRect.contains(rect_T_parent)) {
                rect_T_descendant.set(rect_T_parent);
                descendant = parent;

                continue;
            } else{
                if( DEBUG_LOG ) {
                    log("parentRect contains rect_T_parent: "+rect_T_parent);
                }

                break;
            }
        }

        // Set however the loop ended, so later draws skip the walk until the view is detached.
        mDidRecursivelyDisableClip = true;
    }

    @Override
    public void invalidate() {
        // The first branch would invalidate the union of the frame bound and the view plus the
        // root view; with the check returning false, only super.invalidate() runs.
        if (isLowerThanJellyBeanMR2()) {
            Rect rect_T_canvas = getDrawBound();
            rect_T_canvas.union(0, 0, getWidth(), getHeight());

            super.invalidate(rect_T_canvas);

            View rootView = this.getRootView();
            if( rootView!= null && rootView != this ) {
                rootView.invalidate();
            }
        } else {
            super.invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        checkSafeInvalidateWidget();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cleared so the next draw after reattaching repeats the walk under the new parent chain.
        mDidRecursivelyDisableClip = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to the saved count undoes the scale and translate done in drawNinePatch before
        // super.onDraw runs.
        int saveCount = canvas.getSaveCount();
        canvas.save();

        drawNinePatch(canvas);

        canvas.restoreToCount(saveCount);

        super.onDraw(canvas);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();

        // Pushes this view's current state, such as pressed or focused, into a stateful drawable
        // and redraws only if the drawable reports a change.
        int[] myDrawableState = getDrawableState();
        Drawable drawable = mNinePatchDrawable;

        if( null != drawable && drawable.isStateful() ) {
            if( drawable.setState(myDrawableState) ) {
                invalidate();
            }
        }
    }

    @SuppressLint("ResourceType")
	public void setNinePatch(int resourceId) {
        // If getDrawable returns null, the previous drawable is kept. mDidRecursivelyDisableClip
        // is not reset here, so a walk already done for the previous drawable is not repeated.
        Drawable drawable = getContext().getResources().getDrawable(resourceId);
        if( null != drawable) {
            mNinePatchDrawable = drawable;
            if( mNinePatchDrawable.isStateful() ) {
                mNinePatchDrawable.setState(getDrawableState());
            }
            invalidate();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Only delegates to View, adding no behavior.
        super.setVisibility(visibility);
    }
}
