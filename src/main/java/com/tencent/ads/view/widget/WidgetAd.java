/*
 * Wraps one ad item for a small image widget, together with the request and response it was served
 * under and an exposure flag that the controller sets. getAdImage turns the item's bitmap into a
 * drawable. For the type mapped to 11, it scales the bitmap to a fixed width, stores the scaled
 * copy back on the item and wraps it in a one-shot fade-in animation. Other types get a plain
 * bitmap drawable.
 */
package com.tencent.ads.view.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.ads.AdManager;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;

import java.security.InvalidParameterException;

/**
 * 某一个图片小广告的Class
 */
public class WidgetAd {

    /**
     * The constructor rejects null, so every other method reads this without a check.
     */
    private AdItem adItem;
    private AdRequest adRequest;
    private AdResponse adResponse;
    /**
     * Set by the controller's informAdExposure; when it is still false at destroy, the monitor may
     * get error 301 for this ad.
     */
    private boolean isExposure;

    WidgetAd(AdItem adItem) {
        if (adItem == null) {
            throw new InvalidParameterException("Create an videoAd from a null adItem is invalid !");
        }
        this.adItem = adItem;
    }

    /**
     * Builds a one-shot fade-in from copies of the drawable. With frames 6, fadeStep is 51, giving
     * alphas 0, 51, 102, 153, 204, 255 and durations 10, 50, 50, 50, 50, 10 ms, 220 ms in all.
     * Returns null for a null drawable, fewer than one frame, or no constant state.
     */
    private AnimationDrawable genFadeAnimationDrawable(Drawable drawable, int frames) {
        AnimationDrawable drawableAnim = null;
        if (drawable != null && frames >= 1) {
            Drawable.ConstantState constantState = drawable.getConstantState();
            if (constantState == null) {
                return null;
            } else {
                drawableAnim = new AnimationDrawable();
                // A single frame gets step 0 and is drawn fully opaque instead of dividing by
                // zero.
                double fadeStep = (frames == 1) ? 0 : (255.0 / (frames - 1)); // protect to divide by zero crash
                for (int i = 0; i < frames; i++) {
                    // Each frame needs its own mutated copy so that setting its alpha does not
                    // change the state shared with the other frames.
                    Drawable mutateDrawable = constantState.newDrawable().mutate();
                    mutateDrawable.setAlpha((int) Math.round(fadeStep == 0 ? 255 : i * fadeStep));
                    int duration = (i == 0 || i == (frames - 1)) ? 10 : 50;
                    drawableAnim.addFrame(mutateDrawable, duration);
                }
                drawableAnim.setOneShot(true);
            }
        }
        return drawableAnim;
    }

    /**
     * Scales both dimensions by the target width over the bitmap's width, so 64x40 scaled to 32
     * becomes 32x20. The scaled copy replaces the item's image, so later calls find the width
     * already matching and return it unchanged.
     */
    private Bitmap zoomBitmap(Bitmap bitmap, int width) {
        if (bitmap == null) {
            return null;
        }
        int drawableWidth = bitmap.getWidth();
        int drawableHeight = bitmap.getHeight();
        if (drawableWidth != width) {
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) width) / drawableWidth;
            matrix.postScale(scaleWidth, scaleWidth);
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, drawableWidth, drawableHeight, matrix, true);
            adItem.setAdImage(newBitmap);
            return newBitmap;
        }
        return bitmap;
    }

    public Drawable getAdImage() {
        Bitmap bitmap = adItem.getAdImage();
        if (getAdType() == 11) {
            return genFadeAnimationDrawable(new BitmapDrawable(AdManager.getContext().getResources(), zoomBitmap(adItem.getAdImage(), Utils.dip2px(32))), 6);
        } else {
            return new BitmapDrawable(adItem.getAdImage());
        }
    }

    AdItem getAdItem() {
        return adItem;
    }

    AdRequest getAdRequest() {
        return adRequest;
    }

    AdResponse getAdResponse() {
        return adResponse;
    }

    public String getAdTitle() {
        return adItem.getTitle();
    }

    public int getAdType() {
        String type = adItem.getType();
        if (AdParam.AD_TYPE_VIDEO_LOADING.equals(type)) {
            return 10;
        } else if (AdParam.AD_TYPE_PROGRESS_BAR.equals(type)) {
            return 11;
        } else if (AdParam.AD_TYPE_DIFINITION.equals(type)) {
            return 12;
        }
        return 0;
    }

    public String getRequestId() {
        return adRequest == null ? null : adRequest.getRequestId();
    }

    public boolean isExposure() {
        return isExposure;
    }

    void setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public void setExposure(boolean isExposure) {
        this.isExposure = isExposure;
    }

    @Override
    public String toString() {
        if (adItem != null) {
            return new StringBuilder().append("oid:").append(adItem.getOid()).toString();
        }
        return super.toString();
    }
}
