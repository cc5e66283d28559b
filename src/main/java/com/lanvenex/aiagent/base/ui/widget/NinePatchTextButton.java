/*
 * Draws a drawable behind a button's text so that the drawable's content area, inside its padding,
 * fits the view while the padding spills outside it. The stretchDirection attribute picks which
 * axes are fitted to the view. init reads the styled attributes once per constructor. onDraw runs
 * drawNinePatch before the text; the first padded draw after attachment calls
 * recursivelyDisableClipChildrenAndClipPadding, which uses getDrawBound to find how far the spill
 * reaches and turns off clipping on ancestors up to android.R.id.content. Focus changes go to an
 * optional highlight handler, and refreshDrawableState keeps the drawable's state in step with the
 * view's.
 */
package com.lanvenex.aiagent.base.ui.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.R;

/**
 * A button which draws a 'NinePatch' style drawable behind its content,
 * stretched according to the configured stretch direction.
 */
@SuppressWarnings("unused")
public class NinePatchTextButton extends Button {
    public static final String TAG = "NinePatchTextButton";

    /**
     * Default for mMaximumScale; getDrawBound multiplies the painted size by it, so 1.1 widens the
     * bound by 10 percent, split evenly on both sides of the view.
     */
    public static final float DEFAULT_MAXIMUM_SCALE = 1.1f;

    /**
     * Values of the stretchDirection attribute; init maps each to an mFixWidth/mFixHeight pair,
     * and any unknown value is treated as BOTH.
     */
    public static final int STRETCH_DIRECTION_BOTH = 0;
    public static final int STRETCH_DIRECTION_HORIZONTAL = 1;
    public static final int STRETCH_DIRECTION_VERTICAL = 2;
    public static final int STRETCH_DIRECTION_NONE = 3;

    /**
     * Values of the zoomWhenFocused attribute, choosing which focus highlight handler init
     * creates; any unknown value means no handler.
     */
    public static final int ZOOM_WHEN_FOCUSED_NONE = 0;
    public static final int ZOOM_WHEN_FOCUSED_DEFAULT_ZOOM = 1;
    public static final int ZOOM_WHEN_FOCUSED_EASE_BACK_OUT = 2;

    private float mMaximumScale = DEFAULT_MAXIMUM_SCALE;

    private Drawable mNinePatchDrawable = null;

    /**
     * When true, the drawable keeps its intrinsic size (times the scale) along that axis; when
     * false, its content area is stretched to the view's size on that axis.
     */
    private boolean mFixHeight = false;
    private boolean mFixWidth = false;

    /**
     * Scratch rect filled by Drawable.getPadding in both getDrawBound and drawNinePatch, so its
     * contents only mean something right after one of those calls.
     */
    private final Rect mPadding = new Rect();

    private FocusHighlightHandler mFocusHighlightHandler = null;

    /**
     * Whether clipping has already been disabled on the ancestors of this view.
     */
    private boolean mDidRecursivelyDisableClip = false;

    public NinePatchTextButton(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public NinePatchTextButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public NinePatchTextButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NinePatchTextButton(Context context, @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Shared by all constructors. An exception while reading is logged, and fields keep the values
     * set before it, so a failure after the stretch switch still leaves the stretch direction
     * applied. The TypedArray is recycled on every path.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.NinePatchTextButton, defStyle, defStyleRes);
            int stretchDirection = typedArray.getInteger(R.styleable.NinePatchTextButton_stretchDirection,
                    STRETCH_DIRECTION_BOTH);
            switch (stretchDirection) {
                case STRETCH_DIRECTION_HORIZONTAL:
                    mFixWidth = false;
                    mFixHeight = true;
                    break;
                case STRETCH_DIRECTION_VERTICAL:
                    mFixWidth = true;
                    mFixHeight = false;
                    break;
                case STRETCH_DIRECTION_NONE:
                    mFixWidth = true;
                    mFixHeight = true;
                    break;
                case STRETCH_DIRECTION_BOTH:
                default:
                    mFixWidth = false;
                    mFixHeight = false;
                    break;
            }

            int zoomWhenFocused = typedArray.getInteger(R.styleable.NinePatchTextButton_zoomWhenFocused,
                    ZOOM_WHEN_FOCUSED_NONE);
            switch (zoomWhenFocused) {
                case ZOOM_WHEN_FOCUSED_DEFAULT_ZOOM:
                    mFocusHighlightHandler = new FocusHighlightHelper.DefaultItemFocusHighlight(false);
                    break;
                case ZOOM_WHEN_FOCUSED_EASE_BACK_OUT:
                    mFocusHighlightHandler = new EaseBackOutFocusHighlight(false);
                    break;
                case ZOOM_WHEN_FOCUSED_NONE:
                default:
                    mFocusHighlightHandler = null;
                    break;
            }

            mNinePatchDrawable = typedArray.getDrawable(R.styleable.NinePatchTextButton_ninePatch);
            mMaximumScale = typedArray.getFloat(R.styleable.NinePatchTextButton_maximumScale, DEFAULT_MAXIMUM_SCALE);

        } catch (Exception e) {
            ALog.e(TAG, e);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }

        // A redraw is requested only when an attribute supplied a drawable.
        if (mNinePatchDrawable != null) {
            invalidate();
        }
    }

    /**
     * set nine patch by resource id
     *
     * @param resid resource id
     */
    @SuppressLint("ResourceType")
    public void setNinePatch(int resid) {
        // A stateful drawable is given the view's current state at once, because
        // refreshDrawableState only syncs it on later state changes.
        Resources resources = getContext().getResources();
        Drawable drawable = resources.getDrawable(resid);
        if (drawable != null) {
            mNinePatchDrawable = drawable;
            if (drawable.isStateful()) {
                drawable.setState(getDrawableState());
            }
            invalidate();
        }
    }

    /**
     * Computes the area, in this view's coordinates, that the drawable may cover, using the same
     * scale rule as drawNinePatch, then enlarging by mMaximumScale around the centre and clipping
     * to the android.R.id.content view. Example: intrinsic size 100x40, padding 10 on every side,
     * view 160x40, horizontal stretch. The scale is 40/20 = 2, the width 160+20+20 = 200 and the
     * height 40*2 = 80. Times 1.1 this gives 220x88, which is shifted by (-30,-24) to
     * (-30,-24,190,64).
     */
    @NonNull
    private Rect getDrawBound() {
        final float width = getWidth();
        final float height = getHeight();
        final Drawable drawable = mNinePatchDrawable;
        float paintWidth = width;
        float paintHeight = height;
        if (drawable != null) {
            final Drawable theDrawable = drawable.getCurrent();
            if (theDrawable != null) {
                theDrawable.getPadding(mPadding);
                int intrinsicWidth = theDrawable.getIntrinsicWidth();
                int intrinsicHeight = theDrawable.getIntrinsicHeight();

                final float drawnWidth = intrinsicWidth - mPadding.left - mPadding.right;
                final float drawnHeight = intrinsicHeight - mPadding.top - mPadding.bottom;

                // Zero means no axis is fixed. Each fixed axis proposes the scale that fits the
                // view to the content area on that axis, and the larger proposal wins.
                float scale = 0;
                if (mFixWidth) {
                    scale = Math.max(scale, width / drawnWidth);
                }

                if (mFixHeight) {
                    float heightScale = height / drawnHeight;
                    scale = Math.max(scale, heightScale);
                }

                // With neither axis fixed, the padding is added at its natural size.
                if (scale == 0) {
                    scale = 1;
                }
                paintWidth = (int) (mFixWidth ? intrinsicWidth * scale
                        : width + mPadding.left * scale + mPadding.right * scale);
                paintHeight = (int) (mFixHeight ? intrinsicHeight * scale
                        : height + mPadding.top * scale + mPadding.bottom * scale);
            }
        }
        paintWidth *= mMaximumScale;
        paintHeight *= mMaximumScale;
        final float offsetLeft = (paintWidth - width) / 2;
        final float offsetTop = (paintHeight - height) / 2;

        Rect drawBound = new Rect(0, 0, (int) paintWidth, (int) paintHeight);
        drawBound.offset((int) -offsetLeft, (int) -offsetTop);

        View v = getAndroidContentView();
        if (v != null && v instanceof ViewGroup) {
            try {
                Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
                ((ViewGroup)v).offsetRectIntoDescendantCoords(this, r);
                // A bound lying wholly outside the content view becomes an empty rect.
                if (!drawBound.intersect(r)) {
                    drawBound.setEmpty();
                }
            } catch (IllegalArgumentException e) {
                // offsetRectIntoDescendantCoords throws this when this view is not under v; the
                // bound is then returned without clipping.
                ALog.e(TAG, "getDrawBound: this view is not a descendant of android.R.id.content!!??", e);
            }
        }
        return drawBound;
    }

    /**
     * Matches by id only, so the first ancestor carrying android.R.id.content counts.
     */
    @CheckResult
    private static boolean isAndroidContentView(View v) {
        return android.R.id.content == v.getId();
    }

    /**
     * Walks up the parents and returns the first one that is the content view, or null if the
     * parent chain ends first, as it does before attachment.
     */
    @Nullable
    private View getAndroidContentView() {
        ViewParent p = getParent();
        while (p != null && p instanceof View) {
            View v = (View) p;
            if (isAndroidContentView(v)) {
                return v;
            }
            // keep on searching
            p = p.getParent();
        }
        return null;
    }


    /**
     * Turns off clipChildren and clipToPadding on ancestors so the drawable's padding can paint
     * outside this view. It runs once per attachment. It climbs while the bound, mapped into each
     * parent's coordinates, sticks out of that parent, and stops at the first parent that fully
     * contains it or at android.R.id.content. Every ancestor visited has clipping disabled,
     * including the one where it stops.
     */
    private void recursivelyDisableClipChildrenAndClipPadding() {
        if (mDidRecursivelyDisableClip) {
            return;
        }
        Rect r = getDrawBound();
        Rect gotClip = new Rect();
        Rect essentialR = new Rect();
        View v = this;
        while (v.getParent() != null && v.getParent() instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) v.getParent();
            p.setClipChildren(false);
            p.setClipToPadding(false);
            if (isAndroidContentView(p)) {
                // terminating at the android.R.id.content view
                break;
            }
            final View finalChild = v;

            //update "gotClip", "essentialR" and push up "r"'s bounds to the next p
            gotClip.set(0, 0, p.getWidth(), p.getHeight());
            essentialR.set(r);
            p.offsetDescendantRectToMyCoords(finalChild, essentialR);
            if (!gotClip.contains(essentialR)) {
                //push up "r"'s bounds
                r.set(essentialR);
            } else {
                //no need to push up "r". The bounds are covered by this parent
                break;
            }
            v = p;
        }
        // The flag is set even when the loop breaks early, so later draws skip the walk until
        // onDetachedFromWindow clears it.
        mDidRecursivelyDisableClip = true;
    }

    /**
     * Alternates between onDraw calls: when false, onDraw invalidates the root and sets it; when
     * true, onDraw only clears it.
     */
    private boolean mCalledSuperInvalidate = false;

    /**
     * Invalidating the root repaints areas outside this view's bounds, where the drawable may have
     * spilled into ancestors with clipping disabled.
     */
    private void superInvalidate() {
        View root = getRootView();
        if (root != null) {
            root.invalidate();
        } else {
            // if root is null (yet to be attached), just invalidate ourself
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The view may be reattached under different ancestors, so the clip-disabling walk has to
        // run again.
        mDidRecursivelyDisableClip = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCalledSuperInvalidate) {
            mCalledSuperInvalidate = false;
        } else {
            superInvalidate();
            mCalledSuperInvalidate = true;
        }
        // Saving and restoring keeps drawNinePatch's scale and translate to the drawable only, so
        // super.onDraw draws the text untransformed and on top of it.
        final int saveCount = canvas.getSaveCount();
        canvas.save();
        drawNinePatch(canvas);
        canvas.restoreToCount(saveCount);

        super.onDraw(canvas);
    }

    /**
     * The handler chosen by zoomWhenFocused receives both focus gain and loss.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (mFocusHighlightHandler != null) {
            mFocusHighlightHandler.onItemFocused(this, gainFocus);
        }
    }

    //<editor-fold desc="draw nine patch">

    private void drawNinePatch(Canvas canvas) {
        // With padding, the drawable is scaled and centred so that its content area lines up with
        // the view and its padding spills outside. Without padding it simply fills the view.
        // Example: intrinsic size 100x40, padding 10 on every side, view 160x40, horizontal
        // stretch. This gives scale 2, rWidth 80, rHeight 20, bounds 100x40 and offset (-10,-10),
        // so in view pixels the drawable spans -20..180 by -20..60.
        Drawable drawable = mNinePatchDrawable;
        if (drawable == null) {
            return;
        }
        // getCurrent returns the state-selected child of a container drawable; a null result falls
        // back to the drawable itself.
        Drawable theDrawable = drawable.getCurrent();
        if (theDrawable == null) {
            theDrawable = drawable;
        }
        theDrawable.getPadding(mPadding);
        if (mPadding.left != 0
                || mPadding.right != 0
                || mPadding.top != 0
                || mPadding.bottom != 0) {
            int intrinsicWidth = theDrawable.getIntrinsicWidth();
            int intrinsicHeight = theDrawable.getIntrinsicHeight();
            // A zero intrinsic size leaves the bounds as they were and draws with no scale or
            // shift.
            if (intrinsicWidth != 0 && intrinsicHeight != 0) {
                recursivelyDisableClipChildrenAndClipPadding();
                final float drawnWidth = intrinsicWidth - mPadding.left - mPadding.right;
                final float drawnHeight = intrinsicHeight - mPadding.top - mPadding.bottom;

                final float width = getWidth();
                final float height = getHeight();
                float scale = 0;
                if (mFixWidth) {
                    scale = Math.max(scale, width / drawnWidth);
                }

                if (mFixHeight) {
                    float heightScale = height / drawnHeight;
                    scale = Math.max(scale, heightScale);
                }

                if (scale != 0) {
                    canvas.scale(scale, scale);
                }
                // rWidth and rHeight are the view size in scaled canvas units, so a content area
                // stretched to them ends up exactly the view's size after scaling.
                final float rWidth = scale == 0 ? width : width / scale;
                final float rHeight = scale == 0 ? height : height / scale;

                Rect bounds = theDrawable.getBounds();
                bounds.top = 0;
                bounds.left = 0;
                bounds.right = (int) (mFixWidth ? intrinsicWidth : mPadding.left + rWidth + mPadding.right);
                bounds.bottom = (int) (mFixHeight ? intrinsicHeight : mPadding.top + rHeight + mPadding.bottom);
                // Offsets are negative when the drawable is larger than the view, centring it and
                // pushing the padding out equally on both sides.
                final float offsetLeft = (rWidth - bounds.right) * 0.5f;
                final float offsetTop = (rHeight - bounds.bottom) * 0.5f;
                canvas.translate(offsetLeft, offsetTop);
                theDrawable.setBounds(bounds);
            }
        } else {
            theDrawable.setBounds(0, 0, getWidth(), getHeight());
        }
        theDrawable.draw(canvas);
    }

    /**
     * Pushes the view's drawable state to the drawable, and redraws only when setState reports
     * that the drawable changed.
     */
    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        final int[] drawableState = getDrawableState();
        final Drawable ninePatchDrawable = mNinePatchDrawable;
        if (ninePatchDrawable != null && ninePatchDrawable.isStateful()) {
            if (ninePatchDrawable.setState(drawableState)) {
                invalidate();
            }
        }
    }

    //</editor-fold>
}
