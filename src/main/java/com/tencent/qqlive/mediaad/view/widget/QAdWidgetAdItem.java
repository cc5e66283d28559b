/*
 * Holds one widget ad that is either a protocol AdInsideImageAdItem or an opaque ad object from
 * the old SDK, decided by type in the constructor. The title, type and image getters check which
 * one is present, then read the protocol fields directly or delegate to SdkDependency for the old
 * object. The constructor does not store an image for a protocol ad; callers supply a Bitmap
 * through setAdImage. The exposure flag is plain state that callers set and read.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.util.LogStringUtil;

import com.tencent.qqlive.ona.protocol.jce.AdInsideImageAdItem;
import com.tencent.qqlive.qadcore.productflavors.qqlive.SdkDependency;

/**
 * 微冲浪广告实体
 */
public class QAdWidgetAdItem {

    private AdInsideImageAdItem newAdItem;
    private Object oldAd;
    private boolean isExposure;

    private Bitmap adImage;

    /**
     * Anything that is not an AdInsideImageAdItem, including null, lands in oldAd; for null both
     * fields stay null and the getters return null, "" or 0.
     */
    public QAdWidgetAdItem(Object ad) {
        if (ad instanceof  AdInsideImageAdItem) {
            newAdItem = (AdInsideImageAdItem)ad;
        }else{
            oldAd = ad;
        }
        
    };

    /**
     * Builds a one-shot fade-in from clones of src, where frame i gets alpha i*255/(count-1),
     * rounded. The first and last frames last 10 ms and the others 50 ms. For count 3 the alphas
     * are 0, 128, 255 with durations 10, 50, 10; count 1 gives a single opaque 10 ms frame.
     * Returns null for a null source, a count below 1, or a drawable without constant state to
     * clone.
     */
    private AnimationDrawable genFadeAnimationDrawable(Drawable src, int count) {
        if (null == src || count < 1) {
            return null;
        }
        Drawable.ConstantState constantState = src.getConstantState();
        if (null == constantState) {
            return null;
        }
        AnimationDrawable animationDrawable = new AnimationDrawable();
        int duration;
        double step = count == 1 ? 0 : 255.0 / (count - 1);
        for (int i = 0; i < count; ++i) {
            // mutate gives each clone its own state, so setting one frame's alpha does not change
            // the other frames that share the constant state.
            Drawable newImage = constantState.newDrawable().mutate();
            newImage.setAlpha((int) Math.round((step == 0 ? 255.0 : i * step)));
            duration = i == 0 || i == count - 1 ? 10 : 50;
            animationDrawable.addFrame(newImage, duration);
        }
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * An old ad takes precedence; otherwise each call wraps a new BitmapDrawable around the bitmap
     * stored by setAdImage.
     */
    public Drawable getAdImage() {
        //对应old ad
        if (this.oldAd != null) {
        	return SdkDependency.getWidgetAdImage(this.oldAd);
        }
        return null == adImage ? null : new BitmapDrawable(adImage);
    }

    public AdInsideImageAdItem getAdItem() {
        return this.newAdItem;
    }

    public String getAdTitle() {
        if (this.oldAd != null) {
        	return SdkDependency.getWidgetAdTitle(oldAd);
        }
        if (this.newAdItem != null) {
            return this.newAdItem.adTitle;
        }
        return "";
    }

    public int getAdType() {
        if (this.newAdItem != null) {
            return this.newAdItem.orderItem.adType;
        }
        if (this.oldAd != null) {
        	return SdkDependency.getWidgetAdType(oldAd);
        }
        return 0;
    }

    public Object getOldAd() {
        return oldAd;
    }

    public boolean isExposure() {
        return isExposure;
    }

    public void setExposure(boolean value) {
        isExposure = value;
    }

    /**
     * Scales both dimensions by targetWidth / width to keep the aspect ratio, e.g. 400x300 to
     * width 200 gives scale 0.5 and 200x150, and stores the result in adImage. An image already at
     * the target width is returned as is and not stored.
     */
    private Bitmap zoomBitmap(Bitmap adImage, int targetWidth) {
        if (null == adImage) {
            return null;
        }
        int w = adImage.getWidth();
        int h = adImage.getHeight();
        if (w == targetWidth){
        	return adImage;
        }
        Matrix matrix = new Matrix();
        float scale = (float) targetWidth / w;
        matrix.postScale(scale, scale);
        return this.adImage = Bitmap.createBitmap(adImage, 0, 0, w, h, matrix, true);
    }
    
    public void setAdImage(Bitmap adImage) {
        this.adImage = adImage ;
    }

    @Override
    public String toString() {
        // Only protocol ads have an image url to show; old ads log image=null.
        String url = null;
        if (newAdItem != null && newAdItem.imageInfo != null) {
            url = newAdItem.imageInfo.url;
        }
        return LogStringUtil.newBuilderWithString("title=")
                .append(getAdTitle())
                .append("; type=").append(getAdType())
                .append("; image=").append(url)
                .toString();
    }
}
