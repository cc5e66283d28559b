/*
 * Loads images by URL through the Fresco pipeline into a drawee view, styling the drawee hierarchy
 * with rounding, placeholder and scale or focus-crop settings before each request. The public
 * updateImageView and updateImage overloads fill a TXUIParams and funnel into the private
 * four-argument updateImageView. That method skips a URL equal to the last one, then builds an
 * ImageRequest and a controller whose listener resizes the view from the decoded image and reports
 * success or failure to up to two listeners. The setImage* overrides clear the remembered URL, so
 * a later request for an earlier non-empty URL loads again. Press darkening and an explicit mask
 * both work through a gray multiply color filter.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUIUtils;

import java.lang.ref.WeakReference;

public class TXImageView extends SimpleDraweeView {
    protected static final String TAG = "TXImageView";

    /**
     * Initial remembered URL; it differs from the empty string, so the first updateImageView call
     * with an empty URL is not skipped by the duplicate check.
     */
    private static final String DEFAULT_URL = "default_url";

    // configuration for rounded, circle, card view
    protected TXImageShape mImageShape = null;

    private String mImageUrlString = DEFAULT_URL;

    /**
     * Decode size applied to every later request once set, either by setResizeOptions (converted
     * from dp) or by updateImage (taken as pixels); null means no resizing.
     */
    private ResizeOptions mResizeOptions = null;
    /**
     * -1 means no minimum; otherwise it is the floor for the view height in wrap-content sizing.
     */
    private int mMinHeight = -1;
    /**
     * -1 means unset; otherwise it is the width given to the view, with the height derived from
     * the image's aspect ratio.
     */
    private int mTargetWidth = -1;
    /**
     * Corner radius for ROUND_CORNER, read on each update; it is 50 unless set by the
     * roundedCornerRadius attribute or setCornersRadius.
     */
    private float mRadius = 50;

    private Drawable mLateDrawable;
    private String mLateImageUrl = "";

    /**
     * Held weakly so that a listener owned by a short-lived screen can be collected; setListener
     * ignores null, so it cannot be cleared that way.
     */
    private WeakReference<ITXImageViewListener> mListener = null;
    /**
     * Held strongly; besides receiving callbacks, a non-null value makes applyViewSize recompute
     * the width from the current height.
     */
    private ITXImageViewListener mStrongRefListener;

    /**
     * Image图片的加载监听
     *
     */
    public interface ITXImageViewListener {
        void onLoadSucc();
        void onLoadFail();
    }

    public enum TXImageShape {
        Default(0),
        Circle(1),
        ROUND_CORNER(2),
        ROUND_RIGHT(3);
        private final int value;

        TXImageShape(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Maps an attribute integer to a shape; any value with no matching constant falls back to
         * Default, so 7 gives Default.
         */
        private static TXImageShape valueOf(int val) {
            for (TXImageShape sh : TXImageShape.values()) {
                if (sh.getValue() == val) {
                    return sh;
                }
            }
            return TXImageShape.Default;
        }
    }

    /**
     * To cut a image, please set the corresponding params as below.
     */
    public static class CutParams {
        // Cut Style
        public static final int CUTSTYLE_WIDTH = 1;  // Preserve the width, cut the height
        public static final int CUTSTYLE_HEIGHT = 2; // Proserve the height, cut the width
        public static final int CUTSTYLE_BOTTOM = 3; // Preverse the width, cut the top

        // Texture focus for cutting Image.
        public static final PointF HEIGHT_FOCUS = new PointF(0.5f, 0.3f);
        public static final PointF WIDTH_FOCUS = new PointF(0.3f, 0.5f);
        public static final PointF BOTTOM_FOCUS = new PointF(0.5f, 1.0f);
        public static final PointF DEFAULT_FOCUS = new PointF(0.5f, 0.5f);

        /**
         * One of the CUTSTYLE constants; any other value, including the default 0, picks
         * DEFAULT_FOCUS in getFocusPoint.
         */
        public int cutStyle = 0;
        public int cutWidth = 0;
        public int cutHeight = 0;
    }

    /**
     * TXUIParams: used for params while the image updates
     *
     */
    public static class TXUIParams {
        /**
         * Scale type for the loaded image, used only when cutParams is null; with cut params,
         * FOCUS_CROP replaces it.
         */
        public ScalingUtils.ScaleType imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        public int defaultImageResId = 0;
        public boolean isDefaultNinePatch = false; // 默认图是否为9patch图
        public ScalingUtils.ScaleType defaultScaleType = ScalingUtils.ScaleType.CENTER_CROP; // 用于对默认图片的缩放设定
        public CutParams cutParams = null; // 图片是否需要裁剪，这里为裁剪参数
    }

    /**
     * Sticky once set: after the first resize the layout params hold numbers rather than
     * WRAP_CONTENT, so this flag keeps later loads in wrap-content sizing.
     */
    private boolean mIsWrapContentAttr = false; //适用图片自适应大小的情况
    private boolean mPressDarken = true;

    /**
     * Bridges the controller's callbacks to requestResult; a final image with no info counts as a
     * failure, otherwise the view is resized before the success callback.
     */
    protected ControllerListener mControllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFailure(String id, Throwable throwable) {
            requestResult(false);
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                    @Nullable Animatable animatable) {
            if (imageInfo == null) {
                requestResult(false);
                return;
            }

            applyViewSize(imageInfo);
            requestResult(true);
        }
    };

    /**
     * Clears the remembered URL so that a direct bitmap, drawable or resource replaces the tracked
     * request, and the next updateImageView with any non-empty URL is not treated as a duplicate.
     */
    protected void resetState() {
        mImageUrlString = "";
    }

    // 以下提供原View本身的方法
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        resetState();
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        resetState();
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resid) {
        resetState();
        super.setImageResource(resid);
    }

    /**
     * 设置本地图片，并按图片大小调整View尺寸
     */
    public void setImageResource(int resid, int minHeigth) {
        // Goes through the override, so the remembered URL is cleared before sizing.
        setImageResource(resid);
        mMinHeight = minHeigth;

        try {
            // Loads the drawable a second time only to read its intrinsic size; a missing resource
            // is logged and the view keeps its layout size.
            Drawable d = ContextCompat.getDrawable(QQLiveKidApplication.getAppContext(), resid);
            if (d != null) {
                int width = d.getIntrinsicWidth();
                int height = d.getIntrinsicHeight();
                applyViewSize(width, height);
            }
        } catch (Resources.NotFoundException e) {
            LogService.e(TAG, e);
        }
    }

    public TXImageView(Context context) {
        super(context);
        this.mImageShape = TXImageShape.Default;
    }

    public TXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads shape, press darkening and corner radius from XML; unset attributes give Default,
        // true and 50.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TXImageView);
        if (ta != null) {
            this.mImageShape = TXImageShape.valueOf(ta.getInt(R.styleable.TXImageView_imageShape, TXImageShape.Default.getValue()));
            this.mPressDarken = ta.getBoolean(R.styleable.TXImageView_press_darken_enable, true);
            this.mRadius = ta.getFloat(R.styleable.TXImageView_roundedCornerRadius, 50);
            ta.recycle();
        }
    }

    /**
     * 设置TXImageView的监听，以弱引用保存，防止导致Activity无法及时释放造成内存泄漏
     */
    public void setListener(ITXImageViewListener l) {
        if (l == null) return;
        mListener = new WeakReference<>(l);
    }

    /**
     * 设置TXImageView的监听，以强引用保存
     */
    public void setStrongRefListener(ITXImageViewListener l) {
        mStrongRefListener = l;
    }

    /**
     * 更新ImageView
     */
    public void updateImageView(String imageUrlString, TXUIParams params) {
        // Passes -1 for both minimum height and target width, so sizing falls back to wrap-content
        // handling.
        updateImageView(imageUrlString, params, -1, -1);
    }

    /**
     * 更新ImageView
     *
     * imageScaleType default CENTER_CROP
     */
    public void updateImageView(int drawable) {
        // The empty URL still goes through the pipeline; the given resource becomes the
        // placeholder.
        updateImageView("", drawable);
    }

    /**
     * 更新ImageView
     */
    public void updateImageView(@NonNull String imageUrlString, int drawable) {
        updateImageView(imageUrlString, ScalingUtils.ScaleType.CENTER_CROP, drawable, false);
    }

    /**
     *  更新ImageView，isdefaultNinePatch default false
     */
    public void updateImageView(@NonNull String imageUrlString, ScalingUtils.ScaleType imageScaleType, int defaultImageResId) {
        updateImageView(imageUrlString, imageScaleType, defaultImageResId, false);
    }

    /**
     * 更新ImageView
     *
     * imageScaleType default CENTER_CROP
     */
    public void updateImageView(String imageUrlString, int defaultImageResId, boolean isDefaultNinePatch) {
        updateImageView(imageUrlString, ScalingUtils.ScaleType.CENTER_CROP, defaultImageResId, isDefaultNinePatch);
    }

    /**
     * 更新ImageView
     */
    public void updateImageView(String imageUrlString, ScalingUtils.ScaleType imageScaleType, int defaultImageResId, boolean isDefaultNinePatch) {
        updateImageView(imageUrlString, imageScaleType, defaultImageResId, ScalingUtils.ScaleType.CENTER_CROP, isDefaultNinePatch);
    }

    /**
     * 设置图片裁剪的minHeight
     */
    public void updateImageView(String url, TXUIParams uiParams, int minheight) {
        updateImageView(url, uiParams, minheight, -1);
    }

    /**
     * 设置图片的目标宽度
     */
    public void updateImageView(String imageUrlString, int drawable, boolean isDefaultNinePantch, int dstWidth) {
        // Unlike the other overloads, this one stretches the placeholder with FIT_XY and passes on
        // the target width, so applyViewSize fixes the width and derives the height.
        TXUIParams uiParams = new TXUIParams();
        uiParams.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        uiParams.defaultImageResId = drawable;

        uiParams.defaultScaleType = ScalingUtils.ScaleType.FIT_XY;
        uiParams.isDefaultNinePatch = isDefaultNinePantch;
        uiParams.cutParams = null;

        updateImageView(imageUrlString, uiParams, -1, dstWidth);
    }

    /**
     * Overridable hook; any failure to resolve the id, such as a missing resource, is swallowed
     * and yields null, which setPlaceHolderDrawable treats as no placeholder.
     */
    protected Drawable getPlaceHolderDrawable(GenericDraweeHierarchy mGenericHierarchy,
                                              TXUIParams uiParams) {
        Drawable placeHolderDrawable = null;
        try {
            placeHolderDrawable = ContextCompat.getDrawable(getContext(),
                    uiParams.defaultImageResId);
        } catch (Throwable ignored) {
        }
        return placeHolderDrawable;
    }

    /**
     * Replaces the hierarchy with a fresh default one, dropping any rounding, placeholder or scale
     * settings applied earlier.
     */
    private void setHierarchy() {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        GenericDraweeHierarchy hierarchy = builder.build();

        setHierarchy(hierarchy);
    }

    private void setPlaceHolderDrawable(GenericDraweeHierarchy mGenericHierarchy,
                                        TXUIParams uiParams) {
        // Id 0 or null params leave the hierarchy's existing placeholder untouched.
        if (uiParams == null || (uiParams.defaultImageResId == 0)) {
            return;
        }
        Drawable placeHolderDrawable = getPlaceHolderDrawable(mGenericHierarchy, uiParams);
        if (placeHolderDrawable == null) return;
        // Nine-patch placeholders are always stretched with FIT_XY, ignoring defaultScaleType.
        ScalingUtils.ScaleType scaleType = (uiParams.isDefaultNinePatch) ? ScalingUtils.ScaleType.FIT_XY
                : uiParams.defaultScaleType;
        mGenericHierarchy.setPlaceholderImage(new ScaleTypeDrawable(placeHolderDrawable,
                scaleType));
    }

    private void setActualImageAttr(GenericDraweeHierarchy mGenericHierarchy, TXUIParams uiParams) {
        if (uiParams == null) return;
        CutParams cutParams = uiParams.cutParams;
        // Cut params switch to FOCUS_CROP around the style's focus point; for example,
        // CUTSTYLE_BOTTOM uses focus y 1.0, so the bottom edge stays in view.
        if (cutParams != null) {
            mGenericHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            mGenericHierarchy.setActualImageFocusPoint(getFocusPoint(cutParams));
        } else {
            mGenericHierarchy.setActualImageScaleType(uiParams.imageScaleType);
        }
    }

    private PointF getFocusPoint(CutParams cutParams){
        PointF point;
        switch (cutParams.cutStyle) {
            case CutParams.CUTSTYLE_WIDTH:
                point = CutParams.WIDTH_FOCUS;
                break;
            case CutParams.CUTSTYLE_HEIGHT:
                point = CutParams.HEIGHT_FOCUS;
                break;
            case CutParams.CUTSTYLE_BOTTOM:
                point = CutParams.BOTTOM_FOCUS;
                break;
            default:
                point = CutParams.DEFAULT_FOCUS;
                break;
        }
        return point;
    }

    /**
     * Only Circle and ROUND_CORNER produce rounding params; for other shapes the hierarchy's
     * rounding is left as is, which is why setImageShape rebuilds the hierarchy on a shape change.
     */
    protected void setRounding(GenericDraweeHierarchy mGenericHierarchy) {
        RoundingParams roundingParams = getRoundingParams();
        if (roundingParams != null) {
            mGenericHierarchy.setRoundingParams(roundingParams);
        }
    }

    /**
     * Adds padding to the content size, so the image area gets exactly width x height; for
     * example, 100x50 with 8px padding on each side gives 116x66.
     */
    private void setViewSize(ViewGroup.LayoutParams params, int width, int height) {
        width += getPaddingLeft() + getPaddingRight();
        params.width = width;
        height += getPaddingTop() + getPaddingBottom();
        params.height = height;
        setLayoutParams(params);
    }

    /**
     * Sizes the view from the decoded image, dividing its pixel size by density. At density 2, a
     * 300x150 image becomes 150x75. With mTargetWidth 200 the height becomes 200*75/150 = 100. In
     * wrap mode with no minimum height the view becomes 75 high and 75*150/75 = 150 wide.
     */
    private void applyViewSize(ImageInfo imageInfo) {
        float density = AppUIUtils.getDensity(getContext());
        float imageViewWidth = imageInfo.getWidth() / density;
        float imageViewHeight = imageInfo.getHeight() / density;
        // Zero-size images leave the layout untouched, which also avoids dividing by zero below.
        if ((imageViewWidth <= 0) || (imageViewHeight <= 0)) return;

        ViewGroup.LayoutParams lp = getLayoutParams();
        // 如果只设置宽度大小,高度自适应；
        if (mTargetWidth != -1) {
            lp.width = mTargetWidth;
            lp.height = (int) (mTargetWidth * imageViewHeight / imageViewWidth);
            setLayoutParams(lp);
            return;
        }

        boolean ishHeightWrap = (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT);
        boolean iswWidthWrap = (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT);

        // 宽高都为wrap_content时，记录为自适应模式
        if (ishHeightWrap && iswWidthWrap) {
            mIsWrapContentAttr = true;
        }

        //适用图片自适应大小的情况
        if (mIsWrapContentAttr) {
            lp.height = (int) Math.max(mMinHeight, imageViewHeight);
            lp.width = (int) (lp.height * imageViewWidth / imageViewHeight);
            setLayoutParams(lp);
        }

        // With a strong listener the width is recalculated from whatever height the layout now
        // has, keeping the image's aspect ratio; for example, height 120 with a 150x75 image gives
        // width 240.
        if (mStrongRefListener != null) {
            lp.width = (int) (imageViewWidth * lp.height / imageViewHeight);
            setLayoutParams(lp);
        }
    }

    /**
     * Resource variant of the sizing above, given the intrinsic drawable size; it adds padding
     * through setViewSize and has no listener branch.
     */
    private void applyViewSize(float imageViewWidth, float imageViewHeight) {
        if ((imageViewWidth <= 0) || (imageViewHeight <= 0)) return;

        ViewGroup.LayoutParams lp = getLayoutParams();
        // 如果只设置宽度大小,高度自适应；
        if (mTargetWidth != -1) {
            int calWidth = mTargetWidth;
            int calHeight = (int) (mTargetWidth * imageViewHeight / imageViewWidth);

            setViewSize(lp, calWidth, calHeight);
            return;
        }

        boolean ishHeightWrap = (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT);
        boolean iswWidthWrap = (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT);

        // 宽高都为wrap_content时，记录为自适应模式
        if (ishHeightWrap && iswWidthWrap) {
            mIsWrapContentAttr = true;
        }

        //适用图片自适应大小的情况
        if (mIsWrapContentAttr) {
            float density = AppUIUtils.getDensity();
            if (mMinHeight != -1 && !mImageUrlString.contains("res://")) {
                imageViewHeight = imageViewHeight / density;
                imageViewWidth = imageViewWidth / density;
            }
            int height = (int) Math.max(mMinHeight, imageViewHeight);
            int calWidth = (int) (imageViewWidth * height / imageViewHeight);

            setViewSize(lp, calWidth, height);
        }
    }

    private void updateImageView(String url, TXUIParams uiParams, int minHeight, int targetWidth) {
        if (url == null) {
            url = "";
        }
        // Same URL as the last request: returns without touching the hierarchy, sizing fields or
        // controller, so new params for an unchanged URL are not applied.
        if (mImageUrlString.equals(url)) return;
        mImageUrlString = url;
        // Size hints are stored before the load because the controller listener reads them when
        // the image arrives.
        mMinHeight = minHeight;
        mTargetWidth = targetWidth;

        // A hierarchy is created on demand, then rounding, placeholder and scale settings are
        // applied to it before the new controller is attached.
        if (!hasHierarchy()) {
            setHierarchy();
        }
        GenericDraweeHierarchy mGenericHierarchy = getHierarchy();
        setRounding(mGenericHierarchy);
        setPlaceHolderDrawable(mGenericHierarchy, uiParams);
        setActualImageAttr(mGenericHierarchy, uiParams);

        ImageRequest request = getImageRequest(url);
        // Passing the old controller lets Fresco reuse it; animated images start playing on their
        // own once loaded.
        final DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setControllerListener(mControllerListener)
                .setImageRequest(request)
                .setOldController(getController()).build();
        setController(controller);
    }

    /**
     * Circle ignores mRadius; Default and ROUND_RIGHT get null.
     */
    private RoundingParams getRoundingParams() {
        if (mImageShape.equals(TXImageShape.Circle)) {
            return RoundingParams.asCircle();
        } else if (mImageShape.equals(TXImageShape.ROUND_CORNER)) {
            return RoundingParams.fromCornersRadius(mRadius);
        }
        return null;
    }

    /**
     * 通知加载结果
     */
    private void requestResult(boolean isSuccessed) {
        if (mStrongRefListener != null) {
            if (isSuccessed) {
                mStrongRefListener.onLoadSucc();
            } else {
                mStrongRefListener.onLoadFail();
            }
        }

        if (mListener == null) return;
        ITXImageViewListener l = mListener.get();
        if (l == null) return;
        if (isSuccessed) {
            l.onLoadSucc();
        } else {
            l.onLoadFail();
        }
    }

    public void setImageShape(TXImageShape imageShape) {
        if (imageShape == null) return;
        // Rebuilding on a change discards the old rounding; the new shape is applied on the next
        // updateImageView, not immediately.
        if (mImageShape != null && !imageShape.equals(mImageShape)) {
            setHierarchy();
        }
        mImageShape = imageShape;
    }

    public void setCornersRadius(float radius) {
        // Takes effect only on the next updateImageView for a ROUND_CORNER shape.
        mRadius = radius;
    }

    /**
     * 设置pressedDrawable的加深效果,对色值做了处理
     */
    private boolean isMashShowing;

    /**
     * While the mask is on, press changes are ignored, so releasing a press does not clear the
     * mask's filter.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if(isMashShowing) return;

        if (mPressDarken && isPressed()) {
            //通过颜色变深实现按压效果
            setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }


    /**
     * 在代码中调用setMask,true则显示，false则hide掉
     */
    public void setMask(boolean showMask) {
        // Uses the same gray multiply filter as the press effect; hiding the mask also clears any
        // press darkening.
        isMashShowing = showMask;
        if(isMashShowing) {
            setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }

    /**设置图片自动压缩的宽高
     *
     * @param width  dpi值
     * @param height dpi值
     */
    public void setResizeOptions(int width, int height) {
        // Values are dp and are converted to pixels; the options apply only to later requests, not
        // to one already made.
        width = AppUIUtils.dpToPx(getContext(), width);
        height = AppUIUtils.dpToPx(getContext(), height);
        mResizeOptions = new ResizeOptions(width, height);
    }

    private ImageRequest getImageRequest(@NonNull String url) {
        // Uri.parse does not reject the string here; any URL string is passed to the request
        // builder.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));

        if (mResizeOptions != null) {
            builder.setResizeOptions(mResizeOptions);
        }
        return builder.build();
    }

    public void setPressDarKenEnable(boolean enable) {
        this.mPressDarken = enable;
    }

    public void updateImage(String url, ScalingUtils.ScaleType imageScaleType, int resizeSize) {
        TXUIParams uiParams = new TXUIParams();
        uiParams.imageScaleType = imageScaleType;
        uiParams.cutParams = null;
        // The size is used as pixels with no dp conversion and stays set for later requests.
        mResizeOptions = new ResizeOptions(resizeSize, resizeSize);
        updateImageView(url, uiParams);
    }

    public void updateImage(String url, ScalingUtils.ScaleType imageScaleType) {
        TXUIParams uiParams = new TXUIParams();
        uiParams.imageScaleType = imageScaleType;
        uiParams.cutParams = null;
        // No placeholder is set, because defaultImageResId stays 0.
        updateImageView(url, uiParams);
    }

    /**
     * 更新ImageView
     *
     * isdefaultNinePatch default false
     */
    public void updateImageView(String imageUrlString, ScalingUtils.ScaleType imageScaleType, int defaultImageResId, ScalingUtils.ScaleType defaultScaleType) {
        updateImageView(imageUrlString, imageScaleType, defaultImageResId, defaultScaleType, false);
    }

    /**
     * 更新ImageView
     */
    public void updateImageView(String imageUrlString, ScalingUtils.ScaleType imageScaleType, int defaultImageResId, ScalingUtils.ScaleType defaultScaleType, boolean isDefaultNinePatch) {
        // A null cutParams keeps the given image scale type in force.
        TXUIParams uiParams = new TXUIParams();
        uiParams.imageScaleType = imageScaleType;
        uiParams.defaultImageResId = defaultImageResId;

        uiParams.defaultScaleType = defaultScaleType;
        uiParams.isDefaultNinePatch = isDefaultNinePatch;
        uiParams.cutParams = null;
        updateImageView(imageUrlString, uiParams);
    }
}
