package com.tencent.qqlivekid.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * TXImageView that also shows local drawables (the kid's default head icon, the home status
 * icons), with or without a scale type.
 */
public class KidImageView extends TXImageView {
    public KidImageView(Context context) {
        super(context);
    }

    public KidImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateResource(int resId) {
        setActualImageResource(resId);
    }

    public void updateResource(int resId, ScalingUtils.ScaleType scaleType) {
        if (scaleType != null) {
            getHierarchy().setActualImageScaleType(scaleType);
        }
        setActualImageResource(resId);
    }
}
