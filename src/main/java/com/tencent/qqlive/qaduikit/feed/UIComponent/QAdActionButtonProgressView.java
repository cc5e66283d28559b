/*
 * An action button whose background is a QAdProgressDrawable made in the constructor. Each update
 * below changes that drawable and sets it as the background again, so a background the parent
 * installs, for instance through updateStyle, is replaced on the next update here.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class QAdActionButtonProgressView extends  QAdActionButtonView {

    private QAdProgressDrawable mProgressDrawable;

    public QAdActionButtonProgressView(Context context) {
        this(context, null);
    }

    public QAdActionButtonProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdActionButtonProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBtnProgressDrawable();
    }

    private void initBtnProgressDrawable() {
        mProgressDrawable = new QAdProgressDrawable();
        setBackground(mProgressDrawable);
    }

    /**
     * Overrides the parent, which would install a new GradientDrawable; here the color goes to the
     * progress drawable instead.
     */
    @Override
    public void updateActionBgColor(@ColorInt int color) {
        if (null != mProgressDrawable) {
            mProgressDrawable.setBgColor(color);
            setBackground(mProgressDrawable);
        }
    }

    public void updateBtnHighLightColor(@ColorInt int color) {
        if (null != mProgressDrawable) {
            mProgressDrawable.setHighLightColor(color);
            setBackground(mProgressDrawable);
        }
    }

    public void updateBtnProgress(float progress) {
        if (null != mProgressDrawable) {
            mProgressDrawable.setProgress(progress);
            setBackground(mProgressDrawable);
        }
    }

    /**
     * The parent resizes text and icon first, then the progress drawable gets the corner converted
     * from dp to pixels.
     */
    @Override
    public void updateTextSizeAndIconSize(int textSize, int iconWidth, int iconHeight, int corner) {
        super.updateTextSizeAndIconSize(textSize, iconWidth, iconHeight, corner);
        if (null != mProgressDrawable){
            mProgressDrawable.setBgCorner(QAdUIUtils.dip2px(corner));
            setBackground(mProgressDrawable);
        }
    }
}
