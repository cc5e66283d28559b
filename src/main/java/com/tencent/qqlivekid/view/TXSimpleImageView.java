/*
 * Shows an image fetched through the app's image cache, with a resource placeholder while it
 * loads. The updateImageView overloads build a UIParams and end in the two-argument version, which
 * shows the placeholder, remembers the requested URL and asks the cache for a thumbnail. Results
 * are posted to a main-looper handler, which applies a bitmap only if its URL is still the one
 * remembered. Failures, cancellations and newer requests clear or replace that URL, so late
 * answers are dropped.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.qqlivekid.utils.imagecache.ImageCacheManager;
import com.tencent.qqlivekid.utils.imagecache.ImageCacheRequestListener;
import com.tencent.qqlivekid.utils.imagecache.RequestResult;

public class TXSimpleImageView extends ImageView {

    public static final String TAG = TXSimpleImageView.class.getSimpleName();

    /**
     * Params of the latest request; the handler applies their image scale type when the bitmap
     * arrives.
     */
    private UIParams mParams = null;
    /**
     * URL still awaited; it becomes null once answered, failed, cancelled or replaced by an
     * empty-URL request, so any later result for it is ignored.
     */
    private String mImageUrlString;
    private Bitmap mBitmap;

    private Handler mHandler;

    public TXSimpleImageView(Context context) {
        this(context, null);
    }

    public TXSimpleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TXSimpleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createHandler();
    }

    public static class UIParams {
        public ScaleType imageScaleType = ScaleType.CENTER_CROP;
        public int defaultImageResId = 0;
        public boolean isDefaultNinePatch = false; // 默认图是否为9patch图
        public ScaleType defaultScaleType = ScaleType.CENTER_CROP; // 用于对默认图片的缩放设定
    }

    private void createHandler() {
        // Bound to the main looper so the view is only touched on the UI thread, whatever thread
        // the cache answers on.
        mHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    RequestResult request = (RequestResult) msg.obj;
                    if (request == null) return;

                    // The bitmap is kept even when stale, but only a result whose URL matches the
                    // awaited one is shown. The URL is then cleared, so a repeat message for it
                    // does nothing.
                    mBitmap = request.mBitmap;
                    if (request.getUrl().equals(mImageUrlString)) {
                        setImageWithBitmap(mBitmap);
                        mImageUrlString = null;
                    }
                }
            }
        };
    }

    /**
     * Null or recycled bitmaps are invalid; setImageWithBitmap clears the image for them instead
     * of drawing.
     */
    protected final boolean isValidBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }

        if (bitmap.isRecycled()) {
            return false;
        }
        return true;
    }

    private void setImageWithBitmap(Bitmap bitmap) {
        if (isValidBitmap(bitmap)) {
            if (mParams != null) {
                setScaleType(mParams.imageScaleType);
            }
            setImageBitmap(bitmap);
        } else {
            setImageBitmap(null);
        }
    }

    /**
     * 更新ImageView
     *
     * imageScaleType default CENTER_CROP
     */
    public void updateImageView(int drawable) {
        updateImageView("", drawable);
    }

    /**
     * 更新ImageView
     *
     * imageScaleType default CENTER_CROP
     * isdefaultNinePatch default false
     */
    public void updateImageView(String imageUrlString, int drawable) {
        updateImageView(imageUrlString, ScaleType.CENTER_CROP, drawable, false);
    }

    /**
     * 更新ImageView
     *
     * isdefaultNinePatch default false
     */
    public void updateImageView(String imageUrlString, ScaleType imageScaleType, int defaultImageResId) {
        updateImageView(imageUrlString, imageScaleType, defaultImageResId, false);
    }

    /**
     * 更新ImageView
     *
     * imageScaleType default CENTER_CROP
     */
    public void updateImageView(String imageUrlString, int defaultImageResId, boolean isDefaultNinePantch) {
        updateImageView(imageUrlString, ScaleType.CENTER_CROP, defaultImageResId, isDefaultNinePantch);
    }

    /**
     * 更新ImageView
     */
    public void updateImageView(String imageUrlString, ScaleType imageScaleType, int defaultImageResId, boolean isDefaultNinePatch) {
        updateImageView(imageUrlString, imageScaleType, defaultImageResId, ScaleType.CENTER_CROP, isDefaultNinePatch);
    }

    /**
     * 更新ImageView
     *
     * isdefaultNinePatch default false
     */
    public void updateImageView(String imageUrlString, ScaleType imageScaleType, int defaultImageResId, ScaleType defaultScaleType) {
        updateImageView(imageUrlString, imageScaleType, defaultImageResId, defaultScaleType, false);
    }

    /**
     * 更新ImageView
     */
    public void updateImageView(String imageUrlString, ScaleType imageScaleType, int defaultImageResId, ScaleType defaultScaleType, boolean isDefaultNinePatch) {
        UIParams uiParams = new UIParams();
        uiParams.imageScaleType = imageScaleType;
        uiParams.defaultImageResId = defaultImageResId;

        uiParams.defaultScaleType = defaultScaleType;
        uiParams.isDefaultNinePatch = isDefaultNinePatch;
        updateImageView(imageUrlString, uiParams);
    }

    /**
     * 更新ImageView
     */
    public void updateImageView(String imageUrlString, UIParams uiParams) {
        mParams = uiParams;
        // Null params only clear the image.
        if (mParams == null) {
            setImageBitmap(null);
            return;
        }

        // No URL: any pending request is abandoned, then a positive resource id is shown as the
        // placeholder; otherwise the image is cleared and the main scale type is set.
        if (TextUtils.isEmpty(imageUrlString)) {
            mImageUrlString = null;
            if (mParams.defaultImageResId > 0) {
                if (mParams.isDefaultNinePatch) {
                    setScaleType(ScaleType.FIT_XY);
                } else {
                    setScaleType(mParams.defaultScaleType);
                }
                setImageResource(mParams.defaultImageResId);
            } else {
                setScaleType(mParams.imageScaleType);
                setImageBitmap(null);
            }
            return;
        }

        // The placeholder is set before the request, so it shows until a matching bitmap arrives.
        if (mParams.defaultImageResId >= 0) {
            if (mParams.isDefaultNinePatch) {
                setScaleType(ScaleType.FIT_XY);
            } else {
                setScaleType(mParams.defaultScaleType);
            }
            setImageResource(mParams.defaultImageResId);
        }

        mImageUrlString = imageUrlString;
        ImageCacheManager.getInstance().getThumbnail(mImageUrlString, new ImageCacheRequestListener() {
            @Override
            public void requestCompleted(RequestResult result) {
                // Null or recycled bitmaps are dropped here, so on such results the placeholder
                // stays and the URL remains awaited.
                if (result == null || result.getBitmap() == null || result.getBitmap().isRecycled()) return;
                mHandler.obtainMessage(0, result).sendToTarget();
            }

            @Override
            public void requestFailed(String url) {
                // Cleared only when it still names this URL, so a failure for an older request
                // does not cancel a newer one.
                if (url.equals(mImageUrlString)) {
                    mImageUrlString = null;
                }
            }

            @Override
            public void requestCancelled(String url) {
                if (url.equals(mImageUrlString)) {
                    mImageUrlString = null;
                }
            }
        });
    }

}
