/*
 * A TextView that shows one image, either as a compound drawable on a chosen side or as its
 * background. The image comes first from a local resource id and then from a URL fetched through
 * the image cache. setCompoundDrawables records the target position and height, draws the default
 * image at once and sends a thumbnail request. The cache answers through the listener methods, and
 * requestCompleted posts the result to a main-looper Handler, which applies it only if its URL
 * still equals mImageUrlString. mIsLoadFinish lets a repeat call with an already drawn URL skip
 * the request.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MemoryWarningManager;
import com.tencent.qqlivekid.utils.imagecache.ImageCacheManager;
import com.tencent.qqlivekid.utils.imagecache.ImageCacheRequestListener;
import com.tencent.qqlivekid.utils.imagecache.RequestResult;

public class TXTextView extends TextView implements ImageCacheRequestListener {
    protected static final String TAG = "TXTextView";

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    public static final int NONE = -1;
    public static final int BACK = 10;

    /**
     * URL of the image currently wanted, or null when the last call had no URL; each result's URL
     * is compared against it so that replies for replaced URLs are dropped.
     */
    protected String mImageUrlString = null;
    /**
     * Target slot: LEFT, TOP, RIGHT, BOTTOM or BACK, and any other value clears the compound
     * drawables. It is read again when the async result arrives, so the latest call's position
     * wins.
     */
    private int mCompoundPosition = 0;
    private Handler mHandler = null;
    /**
     * Set only after the bitmap for mImageUrlString has been drawn; cleared on a new request, on
     * cancel and on failure.
     */
    private boolean mIsLoadFinish = false;
    /**
     * Height mode from the last call; MATCH_PARENT forces the drawable to be scaled down to the
     * line height.
     */
    private int mCompoundHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public TXTextView(Context context) {
        super(context);
        createHandler();
    }

    public TXTextView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public TXTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createHandler();
    }

    /**
     * Target density is set to the display so the drawable's intrinsic size is scaled for this
     * screen rather than taken in raw bitmap pixels.
     */
    private Drawable convert2Drawable(Bitmap bmp) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
        drawable.setTargetDensity(getResources().getDisplayMetrics());
        return drawable;
    }

    private void createHandler() {
        // Bound to the main looper so drawing happens on the UI thread, whatever thread the cache
        // calls back on.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        RequestResult rr = (RequestResult) msg.obj;
                        if (rr.getUrl().equals(mImageUrlString)) {
                            Bitmap bmp = rr.mBitmap;
                            // Checked again here because the bitmap may have been recycled between
                            // posting and handling.
                            if (isValidBitmap(bmp)) {
                                Drawable dw = convert2Drawable(bmp);
                                drawCompoundView(dw, mCompoundPosition);
                                mIsLoadFinish = true;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private boolean isValidBitmap(Bitmap bmp) {
        if (bmp == null || bmp.isRecycled()) {
            return false;
        }

        return true;
    }

    /**
     * Id 0 returns at once and leaves the current drawables as they are. Any Throwable while
     * loading the resource clears the slot and reports low memory to MemoryWarningManager.
     */
    private void setDrawableResourceWithId(int nResId, int position) {
        if (nResId == 0) {
            return;
        }

        try {
            Drawable draw = ContextCompat.getDrawable(getContext(), nResId);
            drawCompoundView(draw, position);
        } catch (Throwable nOutOfMemory) {
            drawNullView();
            MemoryWarningManager.getInstance().SystemOutOfMemory();
        }
    }

    /**
     * A null drawable clears the slot through drawNullView, which uses the stored
     * mCompoundPosition rather than this parameter.
     */
    private void drawCompoundView(Drawable rawDrawable, int position) {
        if (rawDrawable == null) {
            drawNullView();
            return;
        }

        if (position == BACK) {
            setBackgroundDrawable(rawDrawable);
        } else {
            // Bounds must be set by hand because setCompoundDrawables draws using the drawable's
            // own bounds; they start from the intrinsic size.
            int bottom = rawDrawable.getIntrinsicHeight();
            int right = rawDrawable.getIntrinsicWidth();

            if (bottom > 0) {
                // With MATCH_PARENT, or when the image is at least as tall as it is wide, it is
                // fitted to one text line with its aspect ratio kept. Example: line height 40 and
                // top/bottom padding 4 each give 32; an image 60 wide and 80 tall then becomes 32
                // tall and 32*60/80 = 24 wide. Wider images keep their intrinsic size.
                if (mCompoundHeight == ViewGroup.LayoutParams.MATCH_PARENT || bottom >= right) {
                    bottom = getLineHeight() - getPaddingBottom() - getPaddingTop();
                    // Where the API check passes, twice the extra line spacing is also taken off
                    // the height.
                    if (AndroidUtils.hasJellyBean()) {
                        bottom = (int) (bottom - 2 * getLineSpacingExtra());
                    }

                    // Integer division, so the width is truncated.
                    right = bottom * rawDrawable.getIntrinsicWidth() / rawDrawable.getIntrinsicHeight();
                }
            }

            rawDrawable.setBounds(0, 0, right, bottom);

            // Each call passes nulls for the other three sides, so only one compound image shows
            // at a time.
            switch (position) {
                case LEFT:
                    setCompoundDrawables(rawDrawable, null, null, null);
                    break;
                case TOP:
                    setCompoundDrawables(null, rawDrawable, null, null);
                    break;
                case RIGHT:
                    setCompoundDrawables(null, null, rawDrawable, null);
                    break;
                case BOTTOM:
                    setCompoundDrawables(null, null, null, rawDrawable);
                    break;
                default:
                    setCompoundDrawables(null, null, null, null);
                    break;
            }
        }
    }

    private void drawNullView() {
        if (mCompoundPosition == BACK) {
            setBackgroundDrawable(null);
        } else {
            drawNullCompoundView();
        }
    }

    public void drawNullCompoundView() {
        setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void requestCancelled(String requestId) {
        mIsLoadFinish = false;
    }

    /**
     * Runs on the cache's thread; a null or unusable result is ignored and leaves mIsLoadFinish
     * unchanged.
     */
    @Override
    public void requestCompleted(RequestResult data) {
        if (data == null || !(isValidBitmap(data.mBitmap))) {
            return;
        }

        // what = 0 matches the handler's only case.
        mHandler.obtainMessage(0, data).sendToTarget();
    }

    @Override
    public void requestFailed(String requestId) {
        mIsLoadFinish = false;
    }

    /**
     * 发起请求
     */
    protected void sendImageRequest() {
        // The result arrives later through this view's ImageCacheRequestListener methods.
        ImageCacheManager.getInstance().getThumbnail(mImageUrlString, this);
    }

    /**
     * 设置背景图片
     */
    public void setBackgroundDrawables(String url, int defaultImg) {
        setCompoundDrawables(url, defaultImg, BACK);
    }

    /**
     * 设置默认图片,帧大小为图片大小，
     *
     * @param position   可以使用LEFT TOP RIGHT BOTTOM NONE BACK
     */
    public void setCompoundDrawables(String url, int defaultImg, int position) {
        setCompoundDrawables(url, defaultImg, position, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置默认图片， 帧大小自己定义
     *
     * @param position   可以使用LEFT TOP RIGHT BOTTOM NONE BACK
     * @param height     图片高
     */
    public void setCompoundDrawables(String url, int defaultImg, int position, int height) {
        // Stored before anything is drawn so the handler later places the downloaded image in the
        // same slot.
        mCompoundPosition = position;
        mCompoundHeight = height;

        // 如果urlString 为空，直接绘制默认图片。
        if (TextUtils.isEmpty(url)) {
            mIsLoadFinish = false;
            mImageUrlString = null;
            // Only a positive id is drawn; zero or a negative id clears the slot.
            if (defaultImg > 0) {
                setDrawableResourceWithId(defaultImg, position);
            } else {
                drawNullView();
            }
            return;
        }
        // 设置图片， 其相同的图片已经设置完毕， 图片已经下载到本地或内存中。
        else if (mImageUrlString != null && url.equals(mImageUrlString) &&
                mIsLoadFinish) {
            return;
        }

        // 网络请求
        mIsLoadFinish = false;
        mImageUrlString = url;
        // An id of 0 reaches setDrawableResourceWithId and returns there, keeping whatever is
        // shown; -1 clears the slot.
        if (defaultImg >= 0)//允许设置URL 然后defaultImg=-1的情况
        {
            setDrawableResourceWithId(defaultImg, position);
        } else {
            drawNullView();
        }

        // Sent after the default is drawn, so the placeholder shows until the handler replaces it.
        sendImageRequest();
    }
}
