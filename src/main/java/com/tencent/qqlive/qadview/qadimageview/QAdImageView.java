/*
 * ImageView that shows an optional local placeholder and then swaps in an image fetched from a
 * URL, optionally with rounded corners. Every updateImageView overload builds a UIParams and
 * reaches updateImageView(String, UIParams), which sets the placeholder, records the requested URL
 * in mImageUrlString and starts a QAdFileFetcher request. The success callback posts through
 * HandlerUtils and applies the bitmap only if the URL still matches mImageUrlString, so a newer
 * request or a failure drops a late result.
 */
package com.tencent.qqlive.qadview.qadimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.tencent.qqlive.utils.HandlerUtils;

import java.io.File;

public class QAdImageView extends ImageView {

    public static final String TAG = QAdImageView.class.getSimpleName();
    private String mImageUrlString;
    private UIParams mParams = null;
    private QAdFileFetcher mQAdFileFetcher = new QAdFileFetcher();
    private QAdFileFetcher.FileFetcherListener mFileFetcherListener;
    /**
     * -1 means no rounding; any value of 0 or below keeps the plain bitmap path. Volatile because
     * it is read inside the posted Runnable.
     */
    private volatile int mCornerRadius = -1;

    public QAdImageView(Context context) {
        this(context, null);
    }

    public QAdImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdImageView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    /**
     * Passes an empty URL, so only the local resource is shown and no fetch starts.
     */
    public void updateImageView(int localImgResourceId) {
        updateImageView("", localImgResourceId);
    }

    public void updateImageView(String url, int localImgResourceId) {
        updateImageView(url, ScaleType.CENTER_CROP, localImgResourceId, false);
    }

    public void updateImageView(String url, ScaleType imageScaleType, int localImgResourceId) {
        updateImageView(url, imageScaleType, localImgResourceId, false);
    }

    public void updateImageView(String url, int localImgResourceId, boolean isLocalImgNinePatch) {
        updateImageView(url, ScaleType.CENTER_CROP, localImgResourceId, isLocalImgNinePatch);
    }

    public void updateImageView(String url, ScaleType imageScaleType, int localImgResourceId,
            boolean isLocalImgNinePatch) {
        updateImageView(url, imageScaleType, localImgResourceId, ScaleType.CENTER_CROP, isLocalImgNinePatch);
    }

    public void updateImageView(String url, ScaleType imageScaleType, int localImgResourceId,
            ScaleType localImgScaleType) {
        updateImageView(url, imageScaleType, localImgResourceId, localImgScaleType, false);
    }

    public void updateImageView(String url, ScaleType imageScaleType, int localImgResourceId,
            ScaleType localImgScaleType, boolean isLocalImgNinePatch) {
        UIParams params = new UIParams();
        params.imageScaleType = imageScaleType;
        params.defaultImageResId = localImgResourceId;
        params.defaultScaleType = localImgScaleType;
        params.isDefaultNinePatch = isLocalImgNinePatch;

        updateImageView(url, params);
    }

    /**
     * A null params clears the image and leaves the URL unchanged, so a pending result for that
     * URL can still be applied.
     */
    public void updateImageView(String url, UIParams params) {

        mParams = params;
        if (params == null) {
            setImageBitmap(null);
            return;
        }

        // With no URL, a resource id above 0 shows the placeholder; otherwise the view is cleared
        // using the image scale type.
        if (TextUtils.isEmpty(url)) {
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

        // This test is >= 0, unlike the > 0 above, so id 0 also reaches setImageResource before
        // the fetch; a nine-patch placeholder is always forced to FIT_XY so it stretches.
        if (mParams.defaultImageResId >= 0) {
            if (mParams.isDefaultNinePatch) {
                setScaleType(ScaleType.FIT_XY);
            } else {
                setScaleType(mParams.defaultScaleType);
            }
            setImageResource(mParams.defaultImageResId);
        }

        mImageUrlString = url;
        mFileFetcherListener = new QAdFileFetcher.FileFetcherListener() {
            @Override
            public void onFetchFailed(int resultCode, String errorMsg, int progress, String cookie, String imgUrl) {
                // Clearing the token makes any later success callback for this URL a no-op.
                if (imgUrl.equals(mImageUrlString)) {
                    mImageUrlString = null;
                }
            }

            @Override
            public void onFetchImgSuccessed(final Bitmap bitmap, String cookie, final String url,
                    boolean isCachedBack) {

                HandlerUtils.post(new Runnable() {

                    @Override
                    public void run() {
                        // Drops results for a URL that a newer updateImageView call has replaced
                        // or a failure has cleared.
                        if (url.equals(mImageUrlString)) {
                            // The rounded branch does not call setScaleType, so the scale type set
                            // for the placeholder stays in effect.
                            if (mCornerRadius > 0 && bitmap != null) {
                                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory
                                        .create(getResources(), bitmap);
                                drawable.setCornerRadius(mCornerRadius);
                                setImageDrawable(drawable);
                            } else {
                                setImageWithBitmap(bitmap);
                            }
                            // Cleared after use so a second callback for the same URL does
                            // nothing.
                            mImageUrlString = null;
                        }
                    }
                });

            }

            @Override
            public void onFetchFileSuccessed(File file, String string, boolean isCachedBack) {

            }

        };

        // The listener is replaced on each call and the single fetcher instance is reused.
        mQAdFileFetcher.setFileFetcherListenner(mFileFetcherListener);
        mQAdFileFetcher.fetchImg(url, "");
    }

    /**
     * Applies the image scale type only for a usable bitmap; a null or recycled bitmap clears the
     * view.
     */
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

    protected final boolean isValidBitmap(Bitmap bitmap) {
        return (null != bitmap && !bitmap.isRecycled());
    }

    public void setCornersRadius(int radius) {
        mCornerRadius = radius;
    }

    /**
     * defaultScaleType is copied from imageScaleType when the object is built, so it starts as
     * CENTER_CROP and does not follow later changes to imageScaleType.
     */
    public static class UIParams {
        public ScaleType imageScaleType = ScaleType.CENTER_CROP;
        public int defaultImageResId = 0;
        public boolean isDefaultNinePatch = false;
        public ScaleType defaultScaleType = imageScaleType;
    }
}
