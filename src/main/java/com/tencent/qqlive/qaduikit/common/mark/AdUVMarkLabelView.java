/*
 * Custom view that draws corner labels over its area. Labels sit in a SparseArray keyed by
 * position, so each position holds at most one label and a later label replaces an earlier one.
 * setLabelAttr rebuilds the array, while updateLabel and removeLabel change one entry, and each
 * posts an invalidate. onDraw clips to a rounded rect and the padding, then hands each label to
 * the text drawer or the image drawer according to its type. onLayout records the size and
 * switches to big mode when the width is at least half the vertical screen width.
 */
package com.tencent.qqlive.qaduikit.common.mark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;

public class AdUVMarkLabelView extends View {
    private static final String TAG = "MarkLabelView";

    private int mViewWidth;
    private int mViewHeight;
    /**
     * Defaults to 0, which still clips to a plain rectangle; a negative radius skips the rounded
     * clip.
     */
    private int mRadius;

    private UVImageIconDrawer mImageIconDrawer;

    private ArrayList<AdMarkLabelInfo> mMarkLabelList;
    /**
     * Keyed by AdMarkLabelInfo position, so a duplicate position keeps only the last label put.
     */
    private SparseArray<AdMarkLabelInfo> mMarkLabelArray = new SparseArray<>();
    private boolean mIsBigMode = false;
    private boolean mNormalShadow = true;
    private boolean mLightShadow = false;
    /**
     * Both heights are handed to the image drawer on every image-label draw, so a change takes
     * effect on the next draw.
     */
    private int mRightTopTargetHeight = UVImageIconDrawer.RIGHT_TOP_DEFAULT_TARGET_HEIGHT;
    private int mLeftTopTargetHeight = UVImageIconDrawer.LEFT_TOP_DEFAULT_TARGET_HEIGHT;

    /**
     * Computed once in init; the big-mode test compares the laid-out width against it.
     */
    private int mHalfScreenWidth = 0;

    /**
     * 默认实现：文字角标绘制
     */
    private UVTextSingleDrawer mTextSingleDrawer = new UVTextSingleDrawer();

    private Path mPath = new Path();
    private RectF mRectF = new RectF();

    private Paint mPaint = new Paint();

    public AdUVMarkLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdUVMarkLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 绘制角标
     */
    private void drawContentLabels(Canvas canvas) {
        // SparseArray keeps its keys ascending, so labels are drawn in position order, and a
        // higher position paints over a lower one wherever they overlap.
        int size = mMarkLabelArray.size();
        for (int i = 0; i < size; i++) {
            AdMarkLabelInfo info = mMarkLabelArray.valueAt(i);
            drawMarkLabel(canvas, info);
        }
    }

    /**
     * 绘制角标
     */
    private void drawMarkLabel(Canvas canvas, int position) {
        AdMarkLabelInfo info = mMarkLabelArray.get(position);
        if (info != null) {
            drawMarkLabel(canvas, info);
        }
    }

    private void init() {
        mHalfScreenWidth = AppUIUtils.getVerticalScreenWidth() / 2;
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);

        // clipPath in onDraw is not supported on hardware-accelerated canvases before API 18, so
        // older devices draw this view in software.
        if (!AndroidUtils.hasJellyBeanMR2()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void updateViewMode() {
        // For a 1080-pixel vertical screen width the threshold is 540, so a view 600 pixels wide
        // is in big mode.
        this.mIsBigMode =  mViewWidth >= mHalfScreenWidth;
    }

    /**
     * 获取文字角标绘制器
     * 根据业务需求修改
     */
    public UVTextSingleDrawer getTextSingleDrawer() {
        return mTextSingleDrawer;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        try {
            // If building or applying the rounded clip throws, the error is logged and drawing
            // continues with only the padding clip.
            if (mRadius >= 0 && getWidth() > 0 && getHeight() > 0) {
                mRectF.set(0, 0, getWidth(), getHeight());
                mPath.reset();
                mPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CCW);
                mPath.close();
                canvas.clipPath(mPath);
            }
        } catch (Throwable throwable) {
            Log.e(TAG, throwable.toString());
        }

        // This uses the size stored by onLayout, so nothing is clipped correctly before the first
        // layout.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(),
                mViewWidth - getPaddingRight(), mViewHeight - getPaddingBottom());
        drawContentLabels(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mViewWidth = right - left;
        mViewHeight = bottom - top;

        updateViewMode();
    }

    public synchronized void removeLabel(int position) {
        mMarkLabelArray.remove(position);
        postInvalidate();
    }

    /**
     * 控制是否需要加阴影
     */
    public void setBottomRightNoBG() {
        mNormalShadow = false;
    }

    public synchronized void setLabelAttr(ArrayList<AdMarkLabelInfo> markLabelList) {
        // When Utils.equals treats the new list as equal to the current one, the array is not
        // rebuilt and no redraw is posted.
        if (Utils.equals(mMarkLabelList, markLabelList)) {
            return;
        }
        mMarkLabelList = markLabelList;
        // The array is cleared before refilling, so positions missing from the new list lose their
        // labels.
        mMarkLabelArray.clear();

        if (!Utils.isEmpty(mMarkLabelList)) {
            for (AdMarkLabelInfo info : mMarkLabelList) {
                int position = info.getPosition();
                mMarkLabelArray.put(position, info);
            }
        }
        postInvalidate();
    }

    public void setLeftTopIconTargetHeight(int height) {
        mLeftTopTargetHeight = height;
    }

    /**
     * 控制是否需要加阴影
     */
    public void setLightShadow(boolean isLight) {
        mLightShadow = isLight;

    }
    public void setMarkLabelLayout(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    public synchronized void setRadius(int radius) {
        this.mRadius = radius;
    }

    public void setRightTopIconTargetHeight(int height) {
        mRightTopTargetHeight = height;
    }

    public synchronized void updateLabel(AdMarkLabelInfo markLabel) {
        if (markLabel == null) {
            return;
        }
        // This replaces any label already at the same position and leaves the other positions
        // unchanged.
        mMarkLabelArray.put(markLabel.getPosition(), markLabel);
        postInvalidate();
    }

    /**
     * 绘制角标
     */
    private void drawMarkLabel(Canvas canvas, AdMarkLabelInfo info) {
        if (info ==null || info.getMark_label_type() == null) {
            return;
        }
        canvas.save();
        try {
            //文字角标绘制
            if (info.getMark_label_type().getValue() == UVMarkLabelConstants.VideoLabelType.TEXT_SINGLE) {
                // defaultInitialize runs only while isInitFinished reports false, so the text
                // drawer uses the big-mode value current at that moment.
                if (!mTextSingleDrawer.isInitFinished()) {
                    mTextSingleDrawer.defaultInitialize(mIsBigMode);
                }
                mTextSingleDrawer.setNormalShadow(mNormalShadow);
                mTextSingleDrawer.setLightShadow(mLightShadow);
                mTextSingleDrawer.drawLabel(canvas, info, mViewWidth, mViewHeight);
                //icon图标绘制
            } else if (info.getMark_label_type().getValue() == UVMarkLabelConstants.VideoLabelType.IMG_ICON) {
                if (mImageIconDrawer == null) {
                    // Created lazily on the first image label and bound to this view, so its image
                    // loads can invalidate the view.
                    mImageIconDrawer = new UVImageIconDrawer(this);
                }
                mImageIconDrawer.drawLabel(canvas, info, mViewWidth, mViewHeight, mLeftTopTargetHeight, mRightTopTargetHeight);
            }
        } catch (Exception ignored) {
        } finally {
            canvas.restore();
        }

    }
}
