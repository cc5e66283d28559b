/*
 * Draws one image label into a corner of a view. An empty mark_image_url fills a square corner
 * with the background colour, a numeric value draws the drawable resource with that id, and
 * anything else fetches a bitmap from the image cache, starting a load on a miss and invalidating
 * the view when the load completes. The drawn height is mTargetHeight, or the natural height when
 * that is negative, and the width is scaled to keep the aspect ratio. The rects are reused, so
 * each returned rect is overwritten by the next call. Positions 0 to 3 map to corners, and any
 * other position throws.
 */
package com.tencent.qqlive.qaduikit.common.mark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.imagecache.ImageLoadFinishListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;

class UVDrawBitmapHelper {
    /**
     * Flags 3 combine ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG for smooth scaled bitmaps.
     */
    private static final Paint BITMAP_PAINT = new Paint(3);
    /**
     * Defaults to 0. At 0 the colour square is empty and scaled images get zero size, so callers
     * set a positive value, or a negative one for natural height.
     */
    private int mTargetHeight;
    private Rect mDestRect;
    private Rect mColorRect;
    private Rect mSrcRect;
    /**
     * The callback ignores the result and only asks the view to redraw; the next draw then finds
     * the bitmap in the cache.
     */
    private ImageLoadFinishListener mListener = new ImageLoadFinishListener() {
        @Override
        public void requestCompleted(RequestResult result) {
            View view = UVDrawBitmapHelper.this.mView;
            if (view != null) {
                view.postInvalidate();
            }
        }
    };
    protected View mView;

    public UVDrawBitmapHelper(View view) {
        this.mView = view;
    }

    private void drawBgColor(Canvas canvas, AdMarkLabelInfo data, int viewWidth, int viewHeight) throws Exception {
        Rect rect = this.getColorRect(viewWidth, viewHeight, data.getPosition());
        canvas.save();
        canvas.clipRect(rect);
        // A colour that cannot be parsed falls back to transparent, which draws nothing visible.
        canvas.drawColor(ColorUtils.parseColor(data.getBg_color(), Color.TRANSPARENT));
        canvas.restore();
    }

    private void drawResDrawable(Canvas canvas, AdMarkLabelInfo data, int viewWidth, int viewHeight) throws Exception {
        // A value that cannot be converted falls back to id 0.
        int id = StringUtils.toInt(data.getMark_image_url(), 0);
        Drawable drawable = Utils.getResources().getDrawable(id);
        if (drawable != null) {
            drawable.setFilterBitmap(true);
            // The bounds come from the drawable's intrinsic size, scaled to the target height.
            drawable.setBounds(this.getDestRect(drawable, viewWidth, viewHeight, data.getPosition()));
            drawable.draw(canvas);
        }
    }

    private void drawUrlBitmap(Canvas canvas, AdMarkLabelInfo data, int viewWidth, int viewHeight) throws Exception {
        Bitmap bitmap = this.getBitmap(data.getMark_image_url());
        if (bitmap != null) {
            Rect src = this.getSrcRect(bitmap);
            Rect dst = this.getDestRect(bitmap, viewWidth, viewHeight, data.getPosition());
            canvas.drawBitmap(bitmap, src, dst, BITMAP_PAINT);
        }

    }

    private Rect getColorRect(int viewWidth, int viewHeight, int position) throws Exception {
        if (this.mColorRect == null) {
            this.mColorRect = new Rect();
        }

        // The colour area is a square with sides of mTargetHeight; a non-positive height returns
        // the shared empty rect instead.
        if (this.mTargetHeight > 0) {
            this.setRectByPosition(this.mColorRect, viewWidth, viewHeight, this.mTargetHeight, this.mTargetHeight, position);
            return this.mColorRect;
        } else {
            return UVMarkLabelConstants.EMPTY_RECT;
        }
    }

    private Rect getDestRect(Drawable drawable, int viewWidth, int viewHeight, int position) throws Exception {
        return this.getDestRect(viewWidth, viewHeight, position, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    private void setRectByPosition(Rect rect, int viewWidth, int viewHeight, int width, int height, int position) throws Exception {
        // Example: for a 200x100 view and a 40x20 label, position 3 gives the rect (160, 80, 200,
        // 100).
        switch(position) {
            case 0:
                rect.set(0, 0, width, height);
                break;
            case 1:
                rect.set(viewWidth - width, 0, viewWidth, height);
                break;
            case 2:
                rect.set(0, viewHeight - height, width, viewHeight);
                break;
            case 3:
                rect.set(viewWidth - width, viewHeight - height, viewWidth, viewHeight);
                break;
            default:
                throw new Exception("Un-support, style = DrawBitmap, position = " + position);
        }

    }

    public void drawUrlImage(Canvas canvas, AdMarkLabelInfo data, int viewWidth, int viewHeight) throws Exception {
        if (TextUtils.isEmpty(data.getMark_image_url())) {
            this.drawBgColor(canvas, data, viewWidth, viewHeight);
        } else if (StringUtils.isNumeric(data.getMark_image_url())) {
            this.drawResDrawable(canvas, data, viewWidth, viewHeight);
        } else {
            this.drawUrlBitmap(canvas, data, viewWidth, viewHeight);
        }

    }

    protected Bitmap getBitmap(String url) {
        if (StringUtils.isNumeric(url)) {
            url = "res:///" + url;
        }

        ImageCacheManager manager = ImageCacheManager.getInstance();
        Bitmap bitmap = manager.getThumbnailFromCache(url);
        // On a cache miss this returns null after starting an asynchronous load, so nothing is
        // drawn this frame and the listener triggers a redraw.
        if (bitmap == null) {
            manager.getThumbnail(url, this.mListener);
        }

        return bitmap;
    }

    protected Rect getSrcRect(Bitmap bitmap) {
        if (this.mSrcRect == null) {
            this.mSrcRect = new Rect();
        }

        this.mSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return this.mSrcRect;
    }

    public void setTargetHeight(int height) {
        this.mTargetHeight = height;
    }

    private Rect getDestRect(Bitmap bitmap, int viewWidth, int viewHeight, int position) throws Exception {
        return this.getDestRect(viewWidth, viewHeight, position, bitmap.getWidth(), bitmap.getHeight());
    }

    private Rect getDestRect(int viewWidth, int viewHeight, int position, int width, int height) throws Exception {
        if (this.mDestRect == null) {
            this.mDestRect = new Rect();
        }

        // A zero source height would divide by zero in the width calculation below, so the shared
        // empty rect is returned.
        if (height == 0) {
            return UVMarkLabelConstants.EMPTY_RECT;
        } else {
            int targetHeight = this.getTargetHeight(this.mTargetHeight, height);
            // Example: a 120x60 bitmap with a target height of 30 gives a width of 120*30/60 = 60;
            // integer division truncates any fraction.
            int targetWidth = width * targetHeight / height;
            this.setRectByPosition(this.mDestRect, viewWidth, viewHeight, targetWidth, targetHeight, position);
            return this.mDestRect;
        }
    }

    private int getTargetHeight(int targetHeight, int height) {
        // Only a negative target height falls back to the source height; 0 stays 0.
        return targetHeight < 0 ? height : targetHeight;
    }
}
