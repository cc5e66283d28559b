/*
 * Wraps the Fresco SimpleDraweeView so callers can load an image from a URL or resource with one
 * updateImageView call, carrying placeholder, scale, crop focus, overlay, rounding, border, fade,
 * resize and animation settings. Each call is compared with the last request (URL, TXUIParams,
 * target sizes, plus a dirty flag that configuration setters raise) and skipped when nothing
 * changed. Otherwise it reapplies hierarchy settings and submits either a direct controller or,
 * for network URLs when a first-frame delegate exists, a request through that delegate, which
 * calls back into submitImgRequestExternal. Both paths report to one shared controller listener,
 * which records the image size, may resize the view to the image's aspect ratio, starts one-shot
 * animation, reapplies any color tint and notifies registered listeners. A failure resets the
 * stored URL so the same URL is retried on the next call.
 */
package com.tencent.qqlive.imagelib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.animator.AnimatedDrawable2ValueAnimatorHelper;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.pipeline_context.INetPipelineReporter;
import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineContext;
import com.facebook.pipeline_context.PipelineContextFactory;
import com.tencent.qqlive.imagelib.ImageLibConfig;
import com.tencent.qqlive.imagelib.R;
import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.inject.base.ImageScheduleConfigParams;
import com.tencent.qqlive.imagelib.inject.base.image_delegate.ImageRequestInfo;
import com.tencent.qqlive.imagelib.inject.base.schedule.ScheduleGroupMgr;
import com.tencent.qqlive.imagelib.inject.drawee.DraweeFirstFrameImageDelegate;
import com.tencent.qqlive.imagelib.inject.drawee.DraweeFirstFrameTaskScheduleMgr;
import com.tencent.qqlive.imagelib.inject.drawee.DraweeImageScheduleConfig;
import com.tencent.qqlive.imagelib.inject.drawee.DraweeImageView;
import com.tencent.qqlive.imagelib.inject.drawee.DraweeScheduleUtils;
import com.tencent.qqlive.imagelib.inject.factory.ImageDelegateFactory;
import com.tencent.qqlive.imagelib.utils.FileUtil;
import com.tencent.qqlive.imagelib.utils.UIUtils;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.Utils;

/**
 * Implements DraweeImageView so the first-frame delegate can have this view build and submit
 * requests, and can take over attach and detach.
 */
public class TXImageView extends SimpleDraweeView implements DraweeImageView {

    /**
     * A cutStyle picks one of the preset focus points below unless cutFocus is set, in which case
     * cutFocus wins; style 0 or any unlisted value falls back to the centre focus. Focus
     * coordinates are fractions of the image, so (0.5, 0.3) centres the crop half-way across and
     * 30% down from the top.
     */
    public static class CutParams {
        public static final int CUTSTYLE_WIDTH = 1;
        public static final int CUTSTYLE_HEIGHT = 2;
        public static final int CUTSTYLE_BOTTOM = 3;
        public static final int CUTSTYLE_BOTTOM_RIGHT = 4;

        public int cutStyle = 0;
        public PointF cutFocus;

        public static final PointF HEIGHT_FOCUS = new PointF(0.5f, 0.3f);
        public static final PointF WIDTH_FOCUS = new PointF(0.3f, 0.5f);
        public static final PointF BOTTOM_FOCUS = new PointF(0.5f, 1f);

        public static final PointF BOTTOM_RIGHT_FOCUS = new PointF(1f, 1f);

        public static final PointF DEFAULT_FOCUS = new PointF(0.5f, 0.5f);

    }

    /**
     * Per-request display options compared in isEqualRequest. Because defaultScaleType is
     * initialised from imageScaleType during construction, it starts as CENTER_CROP and does not
     * follow later changes to imageScaleType.
     */
    public static class TXUIParams {
        public ScalingUtils.ScaleType imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        public int defaultImageResId = 0;
        public Drawable defaultDrawable = null;
        public boolean isDefaultNinePatch = false;
        public ScalingUtils.ScaleType defaultScaleType = imageScaleType;  //默认图片的缩放类型，默认和图片一致
        public CutParams cutParams = null;    //裁剪参数
        public int overlayImageResId = 0;   //浮层图片

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            TXUIParams params = (TXUIParams) o;

            if (defaultImageResId != params.defaultImageResId){
                return false;
            }

            if (isDefaultNinePatch != params.isDefaultNinePatch){
                return false;
            }
            if (overlayImageResId != params.overlayImageResId){
                return false;
            }

            if (imageScaleType != null ? !imageScaleType.equals(params.imageScaleType) : params.imageScaleType != null) {
                return false;
            }
            if (defaultDrawable != null ? !defaultDrawable.equals(params.defaultDrawable) : params.defaultDrawable != null) {
                return false;
            }
            if (defaultScaleType != null ? !defaultScaleType.equals(params.defaultScaleType) : params.defaultScaleType != null) {
                return false;
            }
            // CutParams has no equals override, so two params match here only when they hold the
            // same CutParams instance or both hold null; a new CutParams with identical values
            // counts as a change and forces a reload.
            return cutParams != null ? cutParams.equals(params.cutParams) : params.cutParams == null;

        }

        @Override
        public int hashCode() {
            // Combines the same fields as equals with the multiply-by-31 scheme, so equal params
            // give equal hashes.
            int result = imageScaleType != null ? imageScaleType.hashCode() : 0;
            result = 31 * result + defaultImageResId;
            result = 31 * result + (defaultDrawable != null ? defaultDrawable.hashCode() : 0);
            result = 31 * result + (isDefaultNinePatch ? 1 : 0);
            result = 31 * result + (defaultScaleType != null ? defaultScaleType.hashCode() : 0);
            result = 31 * result + (cutParams != null ? cutParams.hashCode() : 0);
            result = 31 * result + overlayImageResId;
            return result;
        }
    }

    /**
     * Codes match the ImageShape XML attribute values read by the attribute constructor.
     */
    public static enum TXImageShape {
        Default(0),
        Circle(1),
        ROUND_CORNER(2),
        ROUND_RIGHT(3);

        private final int value;

        TXImageShape(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps an XML integer back to a shape by scanning the constants; for example 2 gives
         * ROUND_CORNER, while an unknown code such as 9 falls back to Default instead of throwing.
         */
        private static TXImageShape valueOf(int value) {
            TXImageShape[] values = TXImageShape.values();
            for (int i = 0; i < values.length; i++) {
                TXImageShape tmpScheme = values[i];
                if (tmpScheme.getValue() == value) {
                    return tmpScheme;
                }
            }
            return Default;
        }
    }

    /**
     * TXImageView图片加载监听接口
     */
    public interface ITXImageViewListener {

        /**
         * Called through notifyListener after a final image arrives, and also after
         * setImageBitmap, setImageDrawable or setImageResource, which report success without any
         * pipeline load.
         */
        void onLoadSucc();

        /**
         * Called when the pipeline fails or delivers no ImageInfo; by then the URL key has been
         * reset, so asking for the same URL loads it again.
         */
        void onLoadFail();

    }

    /**
     * Receives the drawable once an animation started by applyOneShotAnimatable finishes its last
     * pass.
     */
    public interface IOneShotAnimationListener {
        void onAnimationEnd(AnimatedDrawable2 animatedDrawable);
    }

    /**
     * Returned by parseColor for empty or unparsable strings; setImageColor clears the filter when
     * it gets it.
     */
    private final static int INVALID_COLOR = 0x7fffffff;
    protected static final String TAG = "TXImageView";

    /**
     * Volatile so the flag set by the first construction is visible to constructions on other
     * threads.
     */
    private static volatile boolean sHasFrescoInit = false;

    /**
     * Sizes at or below 3dp in pixels count as unknown in getResizeOptions; this also catches the
     * negative MATCH_PARENT and WRAP_CONTENT layout constants.
     */
    private static final int MIN_BITMAP_RESIZE = UIUtils.dip2px(3);

    private static final int NONE_VALUE = -1;

    private String mImageUrlString = DEFAULT_URL;

    private static final String EMPTY_URL = "";
    
    private static final String DEFAULT_URL = "default_url";

    /**
     * Set by both constructors and setImageShape; setCornersRadii forces it to Default so explicit
     * radii become the only rounding source.
     */
    protected TXImageShape mImageShape = null;

    /**
     * When set, overrides the decode size that getResizeOptions would otherwise guess from the
     * view.
     */
    private ResizeOptions mResizeOptions = null;

    private boolean mAntiAlias = false;

    /**
     * Autoplay and one-shot mode exclude each other: enabling either setter turns the other off.
     */
    private boolean mAutoPlayAnimations = true;

    /**
     * Target sizes stored by updateImageView; applyViewSize uses the width first, then the height,
     * to scale the other side to the image's aspect ratio.
     */
    private int mTargetHeight = NONE_VALUE;

    private int mTargetWidth = NONE_VALUE;

    /**
     * Corner radius in pixels for ROUND_CORNER and ROUND_RIGHT, used only while no four-entry
     * radii array is set.
     */
    private float radius = 7f; //图像的四个角的弧形的度数

    /**
     * Used only when it has exactly four entries, and then takes precedence over mImageShape.
     */
    private float[] radii; //数组包含的带有个元素依次来定义图像左上、右上、右下、左下的弧形度数。

    /**
     * A border is drawn only when the color is non-zero and the width is positive.
     */
    private float mBorderWidth = 0f;

    private int mBorderColor = 0;

    /**
     * Raised by setters that affect how an image is requested or drawn, so the next
     * updateImageView with an unchanged URL and params still rebuilds; cleared when a request is
     * submitted or a drawable is set directly.
     */
    private boolean mIsDirty = true;

    /**
     * With mLateDrawable, caches the last copyActualImageDrawable snapshot and the URL key it was
     * made for.
     */
    private String mLateImageUrl = "";

    private TXUIParams mUIParams;

    private Drawable mLateDrawable;

    /**
     * Kept so the tint can be reapplied after each load, and so press darkening is skipped while
     * it is set.
     */
    private String mImageColorStr;

    private boolean mImageLoadDone;

    private ListenerMgr<ITXImageViewListener> mListener = new ListenerMgr<>();

    /**
     * Remembers that layout was WRAP_CONTENT in both directions, because setViewSize overwrites
     * the layout params with exact sizes and the wrap check would fail on the next image.
     */
    private boolean mIsWrapContentAttr = false;

    private boolean mPressDarken = true;

    /**
     * Pixel size of the last final image, or -1 before one arrives and when the pipeline returned
     * no ImageInfo.
     */
    private int mImageWidth = -1;

    private int mImageHeight = -1;

    /**
     * -1 means the hierarchy keeps its own fade duration.
     */
    private int mFadeDuration = ImageLibConfig.getImageFadeDuration();

    private boolean mShareMemCache = false;

    private boolean mOneshotAnimatable = false;

    private ListenerMgr<IOneShotAnimationListener> mOneShotListener = new ListenerMgr<>();

    /**
     * True when the last final image came with an Animatable; cleared at the start of each new
     * request.
     */
    private boolean mIsAnimatableImage = false;

    /**
     * Consulted only while the first updateImageView call runs initTask.
     */
    private boolean mEnableFirstFrame = false;

    /**
     * A null reporter means no network pipeline context is created and the direct controller gets
     * a null caller context.
     */
    private INetPipelineReporter mNetReporter = ImageLibConfig.getNetPipelineReporter();

    /**
     * One context per view, reinitialised with each URL rather than recreated.
     */
    private NetworkPipelineContext mNetworkPipelineContext;

    /**
     * Created by initTask; while null, every request uses updateImageInner and the attach, detach
     * and controller hooks do nothing.
     */
    private DraweeFirstFrameImageDelegate mDraweeFirstFrameDelegate;

    /**
     * Shared by the direct controller and the one built in submitImgRequestExternal, so both load
     * paths report through here. Each callback forwards to the delegate's controller delegate when
     * one is present.
     */
    private ControllerListener mControllerListener = new BaseControllerListener<ImageInfo>() {


        private void hookOnFailure(String id, Throwable throwable){
            if (null != mDraweeFirstFrameDelegate
                    && null != mDraweeFirstFrameDelegate.getControllerDelegate()){
                mDraweeFirstFrameDelegate.getControllerDelegate().onFailure(id, throwable);
            }
        }

        private void hookOnFinalImageSet(String id, ImageInfo var, Animatable anim){
            if (null != mDraweeFirstFrameDelegate
                    && null != mDraweeFirstFrameDelegate.getControllerDelegate()){
                mDraweeFirstFrameDelegate.getControllerDelegate().onFinalImageSet(id, var, anim);
            }
        }

        private void hookOnRelease(String id){
            if (null != mDraweeFirstFrameDelegate
                    && null != mDraweeFirstFrameDelegate.getControllerDelegate()){
                mDraweeFirstFrameDelegate.getControllerDelegate().onRelease(id);
            }
        }

        private void hookOnSubmit(String id, Object caller){
            if (null != mDraweeFirstFrameDelegate
                    && null != mDraweeFirstFrameDelegate.getControllerDelegate()){
                mDraweeFirstFrameDelegate.getControllerDelegate().onSubmit(id, caller);
            }
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (!TextUtils.isEmpty(mImageUrlString)) {
                Log.e(TAG, "loadImageFail, url = " + mImageUrlString + ", "
                        + throwable.getLocalizedMessage(), throwable);
            }
            // Order on failure: log, forward to the delegate, then requestResult, which resets the
            // URL key and notifies listeners.
            hookOnFailure(id, throwable);
            requestResult(false);
        }

        @Override
        public void onRelease(String id) {
            super.onRelease(id);
            hookOnRelease(id);
        }

        @Override
        public void onSubmit(String id, Object callerContext) {
            super.onSubmit(id, callerContext);
            hookOnSubmit(id, callerContext);
        }

        // A final image without ImageInfo is handled as a failure. On success the size is stored,
        // the view may be resized to it and listeners are told; with memory cache sharing on, the
        // URL is also passed to ImageCacheManager.getThumbnail.
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
            mIsAnimatableImage = anim != null;
            hookOnFinalImageSet(id, imageInfo, anim);
            applyOneShotAnimatable(anim);
            if (imageInfo == null) {
                mImageWidth = mImageHeight = -1;
                requestResult(false);
                Log.e(TAG, "loadImageFail, url = " + mImageUrlString + ", imageInfo is null");
            } else {
                mImageWidth = imageInfo.getWidth();
                mImageHeight = imageInfo.getHeight();
                applyViewSize(mImageWidth, mImageHeight);
                requestResult(true);
                if (mShareMemCache) {
                    ImageCacheManager.getInstance().getThumbnail(mImageUrlString);
                }
            }
        }
    };

    public TXImageView(Context context) {
        // init runs inside the super call so library setup has happened before the
        // SimpleDraweeView constructor executes.
        super(init(context));
        mImageShape = TXImageShape.Default;
    }

    public TXImageView(Context context, AttributeSet attrs) {
        super(init(context), attrs);
        // Reads the shape code and press darkening from XML; press darkening defaults to on.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TXImageView);
        if (array != null) {
            mImageShape = TXImageShape.valueOf(array.getInt(R.styleable.TXImageView_ImageShape, TXImageShape.Default.getValue()));
            mPressDarken = array.getBoolean(R.styleable.TXImageView_press_darken, true);
            array.recycle();
        }
    }

    /**
     * 当设置图片的时候，之前设置的颜色会被保留，需要重新应用一遍
     */
    private void applyImageColor() {
        if (!TextUtils.isEmpty(mImageColorStr)) {
            // Posted so it runs after the current call stack, for example after a following
            // super.setImageDrawable has installed the drawable that should receive the tint.
            post(new Runnable() {
                @Override
                public void run() {
                    setImageColor(mImageColorStr);
                }
            });
        }
    }

    /**
     * add oneshot 动图播放一次的特性
     *
     * @param anim
     */
    private void applyOneShotAnimatable(Animatable anim) {
        // Acts only in one-shot mode and only on an animation that is not already running, so an
        // autoplaying drawable does not get a second animator.
        if (!mOneshotAnimatable) {
            return;
        }
        if (anim == null || anim.isRunning()) {
            return;
        }

        if (anim instanceof AnimatedDrawable2) {
            final AnimatedDrawable2 animatedDrawable = (AnimatedDrawable2) anim;
            ValueAnimator valueAnimator = AnimatedDrawable2ValueAnimatorHelper.createValueAnimator(animatedDrawable);
            // ValueAnimator's repeat count counts extra passes, so a loop count of 3 becomes 2
            // repeats, giving three plays; a loop count of 0 or less becomes 0 repeats, a single
            // play.
            int loopCount = animatedDrawable.getLoopCount();
            if (loopCount > 0) {
                loopCount = loopCount - 1;
            } else {
                loopCount = 0;
            }
            valueAnimator.setRepeatCount(loopCount);
            valueAnimator.start();
            // Fires after the final repeat and hands the drawable to every registered one-shot
            // listener.
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mOneShotListener.startNotify(new ListenerMgr.INotifyCallback<IOneShotAnimationListener>() {
                        @Override
                        public void onNotify(IOneShotAnimationListener listener) {
                            listener.onAnimationEnd(animatedDrawable);
                        }
                    });
                }
            });
        }
    }

    /**
     * 在图片加载成功后，根据图片的宽高，设置imageview的宽高
     */
    private void applyViewSize(float imageWidth, float imageHeight) {
        // Resizing needs positive image dimensions and existing layout params; otherwise the view
        // size is left alone.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }

        //如果限定了宽或者高，就按限制的宽高设置
        if (mTargetWidth != NONE_VALUE) {
            // Example: target width 300 and a 600x400 image give height 300 * 400 / 600 = 200;
            // setViewSize then adds padding to both sides.
            float targetHeight = mTargetWidth * imageHeight / imageWidth;
            setViewSize(lp, mTargetWidth, (int) targetHeight);
            return;
        }

        // Reached only without a target width; target height 150 with a 600x400 image gives width
        // 225.
        if (mTargetHeight != NONE_VALUE) {
            float targetWidth = mTargetHeight * imageWidth / imageHeight;
            setViewSize(lp, (int) targetWidth, mTargetHeight);
            return;
        }

        final boolean heightWrapContent = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        final boolean widthWrapContent = lp.width == ViewGroup.LayoutParams.WRAP_CONTENT;
        if (heightWrapContent && widthWrapContent) {
            mIsWrapContentAttr = true;
        }

        // Without any target, the view takes the image's own pixel size only in the wrap-content
        // case.
        if (mIsWrapContentAttr) {
            setViewSize(lp, (int) imageWidth, (int) imageHeight);
        }
    }

    private PointF getFocusPoint(CutParams cutParams) {
        if (cutParams.cutFocus != null) {
            //如果自定义了焦点，则按自定义的设置
            return cutParams.cutFocus;
        }

        switch (cutParams.cutStyle) {
            case CutParams.CUTSTYLE_HEIGHT:
                return CutParams.HEIGHT_FOCUS;
            case CutParams.CUTSTYLE_WIDTH:
                return CutParams.WIDTH_FOCUS;
            case CutParams.CUTSTYLE_BOTTOM:
                return CutParams.BOTTOM_FOCUS;
            case CutParams.CUTSTYLE_BOTTOM_RIGHT:
                return CutParams.BOTTOM_RIGHT_FOCUS;
            default:
                return CutParams.DEFAULT_FOCUS;
        }
    }

    /**
     * Builds the direct-path request: the source URI plus the size from getResizeOptions, which
     * may be null, in which case no resize hint is set.
     */
    private ImageRequest getImageRequest(String imageUri) {
        Uri uri = Uri.parse(imageUri);
        final ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        ResizeOptions resizeOptions = getResizeOptions();

        if (resizeOptions != null) {
            builder.setResizeOptions(resizeOptions);
        }
        return builder.build();
    }

    /**
     * Returns null when no reporter is configured.
     */
    private NetworkPipelineContext getNetworkPipelineContext(String url) {
        if (mNetReporter == null) {
            return null;
        }

        if (mNetworkPipelineContext == null) {
            mNetworkPipelineContext = PipelineContextFactory.createNewNetworkPipelineContext(null);
            mNetworkPipelineContext.setLoadType(LoadType.LOAD_IMAGE_ORIGIN);
            mNetworkPipelineContext.setReporter(mNetReporter);
        }
        mNetworkPipelineContext.init(url, null);
        return mNetworkPipelineContext;
    }

    /**
     * Picks a decode size in order: explicit options, measured view size, layout params, then
     * screen size, moving on whenever width or height is at or below MIN_BITMAP_RESIZE. Example:
     * an unmeasured view with MATCH_PARENT width (-1) falls through to the screen size, while
     * fixed 200x100 px params give ResizeOptions(200, 100).
     */
    private ResizeOptions getResizeOptions() {
        if (mResizeOptions != null) {
            return mResizeOptions;
        }
        int width = this.getWidth();
        int height = this.getHeight();
        if (width <= MIN_BITMAP_RESIZE || height <= MIN_BITMAP_RESIZE) {
            ViewGroup.LayoutParams lp = this.getLayoutParams();
            if (lp != null) {
                width = lp.width;
                height = lp.height;
            }
        }
        if (width <= MIN_BITMAP_RESIZE || height <= MIN_BITMAP_RESIZE) {
            width = UIUtils.getScreenWidth();
            height = UIUtils.getScreenHeight();
        }
        // Reached only if the screen size is also tiny; the request then has no resize hint.
        if (width <= MIN_BITMAP_RESIZE || height <= MIN_BITMAP_RESIZE) {
            return null;
        }
        return new ResizeOptions(width, height);
    }

    /**
     * Explicit radii win over the shape, and a border is added on top of any shape, creating plain
     * RoundingParams when the shape needs none. Example: ROUND_RIGHT with the default radius 7
     * rounds top-right and bottom-right by 7 and keeps the left corners square.
     */
    private RoundingParams getRoundingParams() {
        RoundingParams roundingParams = null;
        if (radii != null && radii.length == 4) {
            roundingParams = RoundingParams.fromCornersRadii(radii[0], radii[1], radii[2], radii[3]);
        } else if (mImageShape.equals(TXImageShape.Circle)) {
            roundingParams = RoundingParams.asCircle();
        } else if (mImageShape.equals(TXImageShape.ROUND_CORNER)) {
            roundingParams = RoundingParams.fromCornersRadius(radius);
        } else if (mImageShape.equals(TXImageShape.ROUND_RIGHT)) {
            roundingParams = RoundingParams.fromCornersRadii(0, radius, radius, 0);
        }

        if (mBorderColor != 0 && mBorderWidth > 0) {
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
            }
            roundingParams.setBorderColor(mBorderColor);
            roundingParams.setBorderWidth(mBorderWidth);
        }
        return roundingParams;
    }

    /**
     * A true result means the delegate handled attaching, and onAttach then skips the base attach.
     */
    private boolean hookOnAttach() {
        return mDraweeFirstFrameDelegate != null && mDraweeFirstFrameDelegate.onAttachInternal();
    }

    private boolean hookOnDetach() {
        return mDraweeFirstFrameDelegate != null && mDraweeFirstFrameDelegate.onDetachInternal();
    }

    /**
     * 首次使用时初始化图片库
     */
    public static Context init(Context context) {
        // Only the first call runs library configuration; later calls just return the context.
        if (!sHasFrescoInit) {
            ImageLibConfig.checkInit(context);
            sHasFrescoInit = true;
        }
        return context;
    }

    /**
     * 判断是否是一样的请求
     *
     */
    private boolean isEqualRequest(String imageUrl, TXUIParams params, int targetHeight, int targetWidth) {
        // A different URL always means a new request. A raised dirty flag forces a reload even
        // when URL, params and target sizes all match; for example setBorderColor followed by the
        // same updateImageView call rebuilds with the border.
        boolean imageUriEqual = mImageUrlString.equals(imageUrl);
        if (!imageUriEqual) {
            return false;
        }

        if (mIsDirty) {
            imageUriEqual = false;
        }

        boolean uiParamsEqual = isUIParamsEqual(params, mUIParams);
        boolean heightEqual = targetHeight == mTargetHeight;
        boolean widthEqual = targetWidth == mTargetWidth;

        return imageUriEqual && uiParamsEqual && heightEqual && widthEqual;
    }

    /**
     * Null-safe comparison: two nulls match, a single null does not.
     */
    private boolean isUIParamsEqual(TXUIParams params, TXUIParams mUIParams) {
        if (params == null && mUIParams == null) {
            return true;
        }

        if (params == null || mUIParams == null) {
            return false;
        }

        return params.equals(mUIParams);

    }

    /**
     * Skips notification when no listener has been registered.
     */
    private void notifyListener(final boolean succ) {
        if (Utils.isEmpty(mListener)) {
            return;
        }

        mListener.startNotify(new ListenerMgr.INotifyCallback<ITXImageViewListener>() {
            @Override
            public void onNotify(ITXImageViewListener listener) {
                if (succ) {
                    listener.onLoadSucc();
                } else {
                    listener.onLoadFail();
                }
            }
        });
    }

    /**
     * Returns defaultColor for empty input and for strings Color.parseColor rejects, logging the
     * exception instead of propagating it.
     */
    private int parseColor(String colorString, int defaultColor) {
        int color = defaultColor;

        try {
            if (!TextUtils.isEmpty(colorString)) {
                color = Color.parseColor(colorString.trim());
            }
        } catch (Exception e) {
            Log.e("ColorError", e.getMessage());
        }

        return color;
    }

    /**
     * Common end of every load: marks loading done, swaps the URL key to DEFAULT_URL on failure so
     * isEqualRequest will not skip a retry, reapplies any tint and notifies listeners.
     */
    private void requestResult(final boolean succ) {
        mImageLoadDone = true;
        if (!succ) {
            mImageUrlString = DEFAULT_URL;
        }
        applyImageColor();
        notifyListener(succ);
    }

    /**
     * Used by the direct bitmap, drawable and resource setters: stores the given key, clears the
     * dirty flag and reports success, since no pipeline callback will follow.
     */
    private void resetState(String uri) {
        mImageUrlString = uri;
        mIsDirty = false;
        requestResult(true);
    }

    /**
     * Without cut params the plain scale type applies; with them the image is always FOCUS_CROP
     * around the point from getFocusPoint.
     */
    private void setActualImageAttr(GenericDraweeHierarchy hierarchy, TXUIParams uiParams) {
        if (uiParams == null) {
            return;
        }

        if (uiParams.cutParams == null) {
            hierarchy.setActualImageScaleType(uiParams.imageScaleType);
        } else {
            //裁剪图片，都使用FOCUS_CROP，焦点根据裁剪参数设置
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            PointF focus = getFocusPoint(uiParams.cutParams);
            hierarchy.setActualImageFocusPoint(focus);
        }
    }

    private void setAntiAlias(GenericDraweeHierarchy hierarchy) {
        // Fresco has no anti-alias switch on the hierarchy: it goes to the rounding paint's filter.
        RoundingParams roundingParams = hierarchy.getRoundingParams();
        // Works only when rounding is already on the hierarchy, which is why updateImageView calls
        // setRounding before this.
        if (roundingParams != null) {
            hierarchy.setRoundingParams(roundingParams.setPaintFilterBitmap(mAntiAlias));
        }
    }

    /**
     * -1 leaves the hierarchy's current fade duration unchanged.
     */
    private void setFadeDuration(GenericDraweeHierarchy hierarchy) {
        if (mFadeDuration != -1) {
            hierarchy.setFadeDuration(mFadeDuration);
        }
    }

    /**
     * Replaces the hierarchy with a fresh default one, dropping earlier rounding, placeholder and
     * overlay settings.
     */
    private void setHierarchy() {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
        setHierarchy(hierarchy);
    }

    /**
     * The overlay uses the actual image's scale type; a zero resource id or missing drawable
     * leaves any existing overlay as it was.
     */
    private void setOverlayDrawable(GenericDraweeHierarchy hierarchy, TXUIParams uiParams) {
        if (uiParams == null || uiParams.overlayImageResId == 0) {
            return;
        }

        Drawable drawable = getResources().getDrawable(uiParams.overlayImageResId);
        if (drawable == null) {
            return;
        }

        hierarchy.setOverlayImage(new ScaleTypeDrawable(drawable, uiParams.imageScaleType));
    }

    private void setPlaceHolderDrawable(GenericDraweeHierarchy hierarchy, TXUIParams uiParams) {
        if (uiParams == null || (uiParams.defaultImageResId == 0 && uiParams.defaultDrawable == null)) {
            return;
        }

        Drawable placeHolder = getPlaceHolderDrawable(hierarchy, uiParams);
        if (placeHolder == null) {
            return;
        }
        // Nine-patch placeholders are drawn FIT_XY so they stretch to the view bounds; others use
        // defaultScaleType.
        ScalingUtils.ScaleType scaleType = uiParams.isDefaultNinePatch ? ScalingUtils.ScaleType.FIT_XY : uiParams.defaultScaleType;
        hierarchy.setPlaceholderImage(new ScaleTypeDrawable(placeHolder, scaleType));
    }

    /**
     * 调整view的宽高
     */
    private void setViewSize(ViewGroup.LayoutParams lp, int toWidth, int toHeight) {
        // Target sizes are content sizes, so padding is added before the layout params are
        // reapplied.
        lp.width = toWidth + getPaddingLeft() + getPaddingRight();
        lp.height = toHeight + getPaddingTop() + getPaddingBottom();
        setLayoutParams(lp);
    }

    private void setRounding(GenericDraweeHierarchy hierarchy) {
        RoundingParams roundingParams = getRoundingParams();
        // Only non-null params are set, so dropping rounding relies on setImageShape having
        // rebuilt the hierarchy.
        if (roundingParams != null) {
            hierarchy.setRoundingParams(roundingParams);
        }
    }

    private void updateImageByDelegate(String imageUri) {
        // Chooses the delegate call from the global schedule type: first frame first, or the full
        // image directly; any other type makes no request here.
        if (DraweeImageScheduleConfig.getScheduleType() == ImageScheduleConfigParams.ScheduleType.LOAD_FIRST_FRAME_FIRST) {
            mDraweeFirstFrameDelegate.loadFirstFrameImg(imageUri, null);
        } else if(DraweeImageScheduleConfig.getScheduleType() == ImageScheduleConfigParams.ScheduleType.LOAD_FULL_IMG_DIRECTLY) {
            mDraweeFirstFrameDelegate.loadFullImg(imageUri, null);
        }
    }

    private void updateImageInner(String imageUri) {
        ImageRequest request = getImageRequest(imageUri);
        // Reuses the current controller through setOldController and attaches the shared listener;
        // the caller context is the per-view network context, or null without a reporter.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(mAutoPlayAnimations)
                .setControllerListener(mControllerListener)
                .setCallerContext(getNetworkPipelineContext(imageUri))
                .setImageRequest(request)
                .setOldController(getController())
                .build();
        setController(controller);
    }

    /**
     * Renders the hierarchy's top-level drawable into a new bitmap at its intrinsic size, using
     * RGB_565 only for opaque drawables to halve memory. Returns null for a missing or sizeless
     * drawable and whenever allocation or drawing throws, out-of-memory errors included.
     */
    public Bitmap copyActualImageBitmap() {
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = getHierarchy();
        Drawable drawable = hierarchy.getTopLevelDrawable();
        if (drawable == null) {
            return null;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        if (width <= 0 || height <= 0) {
            return null;
        }

        try {
            Bitmap bmp = Bitmap.createBitmap(width, height,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565
            );
            Canvas canvas = new Canvas(bmp);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bmp;
        } catch (Throwable e) {

        }

        return null;
    }

    /**
     * Like copyActualImageBitmap but wraps the result in a BitmapDrawable cached per URL key, so
     * repeated calls for the same image reuse one snapshot. A sizeless drawable returns the
     * previous snapshot, or null if none exists.
     */
    public Drawable copyActualImageDrawable() {
        Drawable drawable = getTopLevelDrawable();
        if (drawable == null) {
            return null;
        }

        if (mLateImageUrl.equals(mImageUrlString)) {
            return mLateDrawable;
        }

        try {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width <= 0 || height <= 0) {
                return mLateDrawable;
            }
           Bitmap buffer = Bitmap.createBitmap(width, height,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565
            );
            Canvas canvas = new Canvas(buffer);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            mLateImageUrl = mImageUrlString;
            mLateDrawable = new BitmapDrawable(getResources(), buffer);
            return mLateDrawable;

        } catch (Throwable ignored) {

        }
        return null;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A set tint takes priority, so press state is ignored.
        if (!TextUtils.isEmpty(mImageColorStr)) { //如果设置了颜色值，则不处理按压态
            return;
        }

        // Pressing multiplies each channel by 0x88/0xff, about 53%, darkening the image; releasing
        // clears the filter.
        if (mPressDarken && isPressed()) {
            setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }

    @Override
    public void ensureHolderAttached() {
        // Exposes the protected doAttach through the DraweeImageView interface.
        doAttach();
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public String getImageUrlString() {
        return mImageUrlString;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    /**
     * Prefers defaultDrawable over defaultImageResId; any Throwable from the resource lookup, such
     * as a missing id, yields null and no placeholder is set.
     */
    protected Drawable getPlaceHolderDrawable(GenericDraweeHierarchy hierarchy, TXUIParams uiParams) {
        try {
            if (uiParams.defaultDrawable != null) {
                return uiParams.defaultDrawable;
            }
            // getDrawable 已经不推荐在新版本中使用
            return getResources().getDrawable(uiParams.defaultImageResId);
        } catch (Throwable e) {
            return null;
        }
    }

    public boolean isAnimatableImage() {
        return mIsAnimatableImage;
    }

    @Override
    public boolean isAttached() {
        return isAttachedToWindow();
    }

    public boolean isImageLoaded() {
        return mImageLoadDone;
    }

    public boolean isOneshotAnimatable() {
        return mOneshotAnimatable;
    }

    @Override
    protected void onAttach() {
        // Mirrors hookOnAttach: the base attach runs only when the delegate did not handle it, and
        // onDetach below works the same way.
        if(hookOnAttach()){
            return;
        }
        super.onAttach();
    }

    @Override
    protected void onDetach() {
        if(hookOnDetach()){
            return;
        }
        super.onDetach();
    }

    public void registerOneShotAnimationListener(IOneShotAnimationListener listener) {
        // Registered listeners are called from the animator end callback set up in
        // applyOneShotAnimatable.
        mOneShotListener.register(listener);
    }

    public void setAutoPlayAnimations(boolean autoPlayAnimations) {
        // Turning autoplay on disables one-shot mode; turning it off leaves one-shot mode as it
        // was. Either way the view is marked dirty so the next updateImageView applies it.
        mAutoPlayAnimations = autoPlayAnimations;
        if (autoPlayAnimations) {
            mOneshotAnimatable = false;
        }
        mIsDirty = true;
    }

    public void setBorderColor(int mBorderColor) {
        this.mBorderColor = mBorderColor;
        mIsDirty = true;
    }

    public void setBorderWidth(float mBorderWidth) {
        this.mBorderWidth = mBorderWidth;
        mIsDirty = true;
    }

    /**
     * 设置矩形四个角的圆角 顺序：左上、右上、右下、左下
     */
    public void setCornersRadii(float[] radii) {
        this.radii = radii;
        // Setting the shape to Default leaves the radii as the only rounding source.
        this.mImageShape = TXImageShape.Default;
        mIsDirty = true;
    }

    /**
     * 设置矩形的圆角
     */
    public void setCornersRadius(float radius) {
        // Read only for the ROUND_CORNER and ROUND_RIGHT shapes, and only while no four-entry
        // radii array is set.
        this.radius = radius;
        mIsDirty = true;
    }

    public void setFirstFrameEnable(boolean enableFirstFrame){
        // Must be set before the first updateImageView call, because initTask is consumed on that
        // call whether or not it runs.
        this.mEnableFirstFrame = enableFirstFrame;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The bitmap's hashCode becomes the URL key, so a later updateImageView with a real URL
        // does not match it; a null bitmap uses DEFAULT_URL.
        String uri = DEFAULT_URL;
        if (null != bm) {
            uri = String.valueOf(bm.hashCode());
        }
        resetState(uri);
        super.setImageBitmap(bm);
    }

    /**
     * The string is stored for reapplication after later loads. mutate gives this view its own
     * drawable state so the filter does not change other users of the same drawable; SRC_ATOP
     * paints the color over the visible pixels, and an empty or invalid string clears the filter.
     */
    public void setImageColor(String color) {
        mImageColorStr = color;
        int colorValue = parseColor(color, INVALID_COLOR);
        Drawable drawable = getDrawable();
        if (colorValue != INVALID_COLOR) {
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(colorValue, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            if (drawable != null) {
                drawable.mutate();
                drawable.clearColorFilter();
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        String uri = DEFAULT_URL;
        if (null != drawable) {
            uri = String.valueOf(drawable.hashCode());
        }
        resetState(uri);
        super.setImageDrawable(drawable);
    }

    public void setImageResource(int resId, int targetHeight) {
        // Sets the resource, stores the target height, then sizes the view from the resource's
        // intrinsic size; for example height 120 with a 40x20 drawable gives 240x120 content,
        // unless a target width from an earlier updateImageView is still stored.
        setImageResource(resId);
        mTargetHeight = targetHeight;
        try {
            Context context = AndroidUtils.getCurrentApplication();
            if (context != null) {
                Drawable drawable = context.getResources().getDrawable(resId);
                if (drawable != null) {
                    applyViewSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            }
        } catch (Resources.NotFoundException e) {
            //do nothing
        }
    }

    public void setImageShape(TXImageShape mImageShape) {
        // Null is ignored. A change from an existing shape rebuilds the hierarchy, because
        // setRounding never clears rounding; clearing radii lets the new shape take effect in
        // getRoundingParams.
        if (mImageShape == null) {
            return;
        }

        if (this.mImageShape != null && !mImageShape.equals(this.mImageShape)) {
            setHierarchy();
        }

        this.mImageShape = mImageShape;
        radii = null;
        mIsDirty = true;
    }

    public void setListener(ITXImageViewListener mListener) {
        // Passes the listener to the manager used by notifyListener for later load results.
        this.mListener.register(mListener);
    }

    public void setOneshotAnimatable(boolean isOneshotAnimatable) {
        // One-shot mode turns autoplay off so the controller does not start the animation itself
        // and applyOneShotAnimatable can run its own animator.
        this.mOneshotAnimatable = isOneshotAnimatable;
        if (isOneshotAnimatable) {
            mAutoPlayAnimations = false;
        }
        mIsDirty = true;
    }

    public void setPressDarKenEnable(boolean enable) {
        mPressDarken = enable;
    }

    /**
     * Converts dp to pixels with the current application's density; 100x50 dp at density 2 gives
     * ResizeOptions(200, 100). Nothing changes when no application is available.
     */
    public void setResizeOptions(int widthDp, int heightDp) {
        Application application = AndroidUtils.getCurrentApplication();
        if (application != null) {
            int width = AndroidUtils.dip2px(application, widthDp);
            int height = AndroidUtils.dip2px(application, heightDp);
            mResizeOptions = new ResizeOptions(width, height);
            mIsDirty = true;
        }
    }

    public void setShareMemCache(boolean isShareMemCache) {
        // When on, each successful load also passes the URL to ImageCacheManager.getThumbnail.
        this.mShareMemCache = isShareMemCache;
        mIsDirty = true;
    }

    @Override
    public void submitImgRequestExternal(ImageRequestInfo imageInfo){
        ImageRequest request = getImageRequest(imageInfo.getImgUrl(), DraweeScheduleUtils.convertRequestLevelToExternal(imageInfo.getRequestLevel()));
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setCallerContext(imageInfo.getContext())
                .setRetainImageOnFailure(true)
                .setControllerListener(mControllerListener)
                .setImageRequest(request)
                .setOldController(getController())
                .build();
        setController(controller);
    }

    public void updateImageView(int resId) {
        // Loads with an empty URL, leaving the resource as the placeholder.
        updateImageView("", resId);
    }

    /**
     * 设置加载的图片是否启用抗锯齿算法
     * @param enable
     */
    public void setAntiAlias(boolean enable) {
        mAntiAlias = enable;
        mIsDirty = true;
    }

    public void updateImageView(String url, int defaultImageResId) {
        updateImageView(url, ScalingUtils.ScaleType.CENTER_CROP, defaultImageResId, false);
    }

    /**
     * 设置淡入淡出时长
     * @param fadeDuration
     */
    public void setFadeDuration(int fadeDuration){
        // Any negative value becomes -1, which keeps the hierarchy's current fade.
        if (fadeDuration >= 0){
            mFadeDuration = fadeDuration;
        } else {
            mFadeDuration = -1;
        }
        mIsDirty = true;
    }

    /**
     * 更新imageview
     *
     * @param imageUrl 网络图片地址，没有则写空
     * @param imageScaleType 显示网络图片的缩放类型
     * @param defaultImageResId 本地默认图片，没有可用0代替
     */
    public void updateImageView(String imageUrl, ScalingUtils.ScaleType imageScaleType, int defaultImageResId) {
        updateImageView(imageUrl, imageScaleType, defaultImageResId, false);
    }

    public void updateImageView(String imageUrl, int defaultImageResId,
                                boolean isDefaultNinePatch) {
        updateImageView(imageUrl, ScalingUtils.ScaleType.CENTER_CROP,
                defaultImageResId, isDefaultNinePatch);
    }

    @Override
    public ImageRequest getImageRequest(String imageUri, ImageRequest.RequestLevel level) {
        Uri uri = Uri.parse(imageUri);
        final ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri).setLowestPermittedRequestLevel(level);
        ResizeOptions resizeOptions = getResizeOptions();

        if (resizeOptions != null) {
            builder.setResizeOptions(resizeOptions);
        }
        ImageDecodeOptionsBuilder imageDecodeOptionsBuilder = new ImageDecodeOptionsBuilder();
        imageDecodeOptionsBuilder.setDecodePreviewFrame(true);
        builder.setImageDecodeOptions(imageDecodeOptionsBuilder.build());
        return builder.build();
    }

    public void updateImageView(String imageUrl, ScalingUtils.ScaleType imageScaleType,
                                int defaultImageResId, boolean isDefaultNinePatch) {
        updateImageView(imageUrl, imageScaleType, defaultImageResId,
                ScalingUtils.ScaleType.CENTER_CROP, isDefaultNinePatch);
    }

    @Override
    public void setImageResource(int resId) {
        String resourceUri = "res://" + AndroidUtils.getCurrentApplication().getPackageName() + "/" + resId;
        resetState(Uri.parse(resourceUri).toString());
        super.setImageResource(resId);
    }

    public void setResizeOptions(ResizeOptions options) {
        // Null is ignored, keeping any earlier options.
        if (options != null) {
            mResizeOptions = options;
            mIsDirty = true;
        }
    }

    public void updateImageView(String imageUrl, ScalingUtils.ScaleType imageScaleType,
                                int defaultImageResId, ScalingUtils.ScaleType defaultScaleType) {
        updateImageView(imageUrl, imageScaleType, defaultImageResId, defaultScaleType, false);
    }

    public void updateImageView(String imageUrl, ScalingUtils.ScaleType imageScaleType, int defaultImageResId, ScalingUtils.ScaleType defaultScaleType, boolean isDefaultNinePatch) {
        TXUIParams uiParams = new TXUIParams();
        uiParams.imageScaleType = imageScaleType;
        uiParams.defaultImageResId = defaultImageResId;
        uiParams.defaultScaleType = defaultScaleType;
        uiParams.isDefaultNinePatch = isDefaultNinePatch;
        uiParams.cutParams = null;
        updateImageView(imageUrl, uiParams);
    }

    public void updateImageView(String imageUrl, TXUIParams uiParams) {
        updateImageView(imageUrl, uiParams, NONE_VALUE, NONE_VALUE);
    }

    public void updateImageView(String imageUrl, TXUIParams uiParams, int targetHeight) {
        updateImageView(imageUrl, uiParams, targetHeight, NONE_VALUE);
    }

    /**
     * Unlike the other overloads, the placeholder is drawn FIT_XY and a target width is applied.
     */
    public void updateImageView(String imageUrl, int defaultImageResId, boolean isDefaultNinePatch, int targetWidth) {
        TXUIParams uiParams = new TXUIParams();
        uiParams.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        uiParams.defaultImageResId = defaultImageResId;
        uiParams.defaultScaleType = ScalingUtils.ScaleType.FIT_XY;
        uiParams.isDefaultNinePatch = isDefaultNinePatch;
        uiParams.cutParams = null;
        updateImageView(imageUrl, uiParams, NONE_VALUE, targetWidth);
    }

    private void updateImageView(String imageUrl, TXUIParams uiParams, int targetHeight, int targetWidth) {
        // Null is treated as an empty URL.
        if (imageUrl == null) {
            imageUrl = EMPTY_URL;
        }

        // initTask runs at most once, on the first call, and only if first-frame loading was
        // enabled beforehand; it is dropped either way.
        if (null != initTask){
            if (mEnableFirstFrame){
                initTask.run();
            }
            initTask = null;
        }


        Uri uri = Uri.parse(imageUrl);

        //非法的URI，则按空地址加载
        if (!TextUtils.isEmpty(imageUrl) && !FileUtil.isValidUri(uri)) {
            imageUrl = EMPTY_URL;
            uri = Uri.parse(imageUrl);
        }

        // Unchanged requests return here, so the current image is not reloaded.
        if (isEqualRequest(imageUrl, uiParams, targetHeight, targetWidth)) {
            return;
        }

        mIsDirty = false;
        // Cleared because the new image's type is not known until onFinalImageSet.
        mIsAnimatableImage = false;
        // Debug builds only log, without throwing, when called off the main thread.
        if (ImageLibConfig.isDebuggable()) {
            Exception ex = null;
            if (!Utils.isInMainThread()) {
                ex = new IllegalThreadStateException("Update TXImageView should not in sub thread");
            }
            if (ex != null) {
                Log.e(TAG, ex.getLocalizedMessage(), ex);
            }
        }

        // Stored before submitting so isEqualRequest and the failure path see the new request.
        mImageUrlString = imageUrl;
        mUIParams = uiParams;
        mTargetHeight = targetHeight;
        mTargetWidth = targetWidth;

        if (!hasHierarchy()) {
            setHierarchy();
        }
        GenericDraweeHierarchy hierarchy = getHierarchy();
        // setAntiAlias reads the rounding params set by setRounding, so it must stay after it.
        setFadeDuration(hierarchy);
        setRounding(hierarchy);
        setPlaceHolderDrawable(hierarchy, uiParams);
        setActualImageAttr(hierarchy, uiParams);
        setOverlayDrawable(hierarchy, uiParams);
        setAntiAlias(hierarchy);

        // Only non-empty network URIs go through the first-frame delegate; local and empty URIs
        // always use a direct controller.
        if (null != mDraweeFirstFrameDelegate && !TextUtils.isEmpty(imageUrl) && UriUtil.isNetworkUri(uri)){
            updateImageByDelegate(imageUrl);
        } else {
            updateImageInner(imageUrl);
        }
    }

    /**
     * Binds this view to a first-frame delegate when ScheduleGroupMgr finds a root view tag;
     * without a tag nothing is created and loads stay direct. The schedule manager for that tag is
     * bound only for LOAD_FIRST_FRAME_FIRST.
     */
    Runnable initTask = new Runnable() {
        @Override
        public void run() {
            Object viewTag = ScheduleGroupMgr.getRootViewTag(TXImageView.this);
            if (viewTag != null){
                if (mDraweeFirstFrameDelegate == null){
                    mDraweeFirstFrameDelegate = ImageDelegateFactory.createDraweeImageDelegate();
                    mDraweeFirstFrameDelegate.bindImageRequestView(TXImageView.this);
                }
                if (DraweeImageScheduleConfig.getScheduleType() == ImageScheduleConfigParams.ScheduleType.LOAD_FIRST_FRAME_FIRST){
                    DraweeFirstFrameTaskScheduleMgr taskScheduleMgr = ScheduleGroupMgr.<DraweeFirstFrameTaskScheduleMgr>createAndGetScheduleMgr(viewTag);
                    mDraweeFirstFrameDelegate.bindImageSchedule(taskScheduleMgr);
                }

            }
        }
    };
}
