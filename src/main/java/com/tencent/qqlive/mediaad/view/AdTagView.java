/*
 * Draws a small rounded ad label: a horizontal LinearLayout holding one TextView whose text,
 * colors, size, padding, corner radius and optional offset shadow come from fields of the view.
 * The inner TagBuilder, reached through getBuilder, only writes those fields; nothing is drawn
 * until build() runs, which drops earlier children, creates a new background and text view from
 * the current field values and marks the view as built. The fields keep their values between
 * builds, so a later build reuses every setting not changed since.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

public class AdTagView extends LinearLayout {

    private static final String AD_TAG = "广告";

    private static final String DOWNLOAD_TAG = "下载APP";

    private static final String OPEN_APP_TAG = "打开APP";

    private static final String OPEN_WECHAT_TAG = "打开小程序";

    /**
     * Placed between the action label and the prefix, giving for example "下载APP | 广告".
     */
    private static final String SEPERATE = " | ";
    /**
     * 标签内边距 dp 顺序：左上右下
     */
    private float[] mPadding = new float[]{4, 1, 4, 2};
    /**
     * 背景色
     */
    private int mBackGroundColor = 0xFF0D8BF4;
    /**
     * 是否显示背景阴影
     */
    private boolean mEnableShadow = false;
    /**
     * 背景阴影颜色
     */
    private int mBackGroundShadowColor = 0xA51D92F5;
    /**
     * 背景阴影偏移量 px
     */
    private int mBackGroundShadowOffSet = 1;
    /**
     * 背景圆角 dp
     */
    private float mCornerRadius = 3;
    /**
     * 文本颜色
     */
    private int mTextColor = 0xFFFFFFFF;
    /**
     * 文本大小 dp
     */
    private float mTextSize = 11;
    /**
     * 文本加粗显示
     */
    private boolean mIsTextBold = false;
    /**
     * 展示下载类广告标签
     */
    private boolean mIsDownloadAD = false;
    /**
     * 是否展示打开APP广告标签
     */
    private boolean mIsEnableOpenApp = false;
    /**
     * 展示打开Wechat广告标签
     */
    private boolean mIsEnableOpenWechat = false;
    /**
     * 标签已构建
     */
    private boolean mReadyState = false;
    /**
     * 前缀,可以是空
     */
    private String tag;

    /**
     * Created on the first getBuilder call and reused; every setter returns this field, so chains
     * should start from getBuilder().
     */
    private TagBuilder mTagBuilder;

    public AdTagView(Context context) {
        super(context);
    }

    public AdTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagBuilder getBuilder() {
        if (null == mTagBuilder) {
            mTagBuilder = new TagBuilder();
        }
        return mTagBuilder;
    }

    /**
     * Non-static inner class: each setter writes straight into the enclosing view's fields, and
     * the values take effect only at the next build().
     */
    public class TagBuilder {

        /**
         * Becomes true after the first build() and is never reset in this class, even if settings
         * change afterwards.
         */
        public boolean isAdTagBuilt() {
            return mReadyState;
        }

        public TagBuilder setIsDownloadAD(boolean isDownloadAD) {
            mIsDownloadAD = isDownloadAD;
            return mTagBuilder;
        }

        public TagBuilder setIsEnableOpenApp(boolean isEnable) {
            mIsEnableOpenApp = isEnable;
            return mTagBuilder;
        }

        public TagBuilder setIsEnableOpenWechat(boolean isEnable) {
            mIsEnableOpenWechat = isEnable;
            return mTagBuilder;
        }

        public TagBuilder setTag(String tag) {
            AdTagView.this.tag = tag;
            return mTagBuilder;
        }

        public TagBuilder setPadding(float left, float top, float right,
                                     float bottom) {
            mPadding[0] = left;
            mPadding[1] = top;
            mPadding[2] = right;
            mPadding[3] = bottom;
            return mTagBuilder;
        }

        public TagBuilder setBackgroundColor(int backgroundColor) {
            mBackGroundColor = backgroundColor;
            return mTagBuilder;
        }

        /**
         * Each of the three shadow setters switches the shadow on, and no setter here switches it
         * off again.
         */
        public TagBuilder setBackgroundShadowColor(int backgroundShadowColor) {
            mEnableShadow = true;
            mBackGroundShadowColor = backgroundShadowColor;
            return mTagBuilder;
        }

        public TagBuilder setDefaultBackgroundShadow() {
            mEnableShadow = true;
            return mTagBuilder;
        }

        public TagBuilder setBackgroundShadowOffsetInPx(int offset) {
            mEnableShadow = true;
            mBackGroundShadowOffSet = offset;
            return mTagBuilder;
        }

        /**
         * The value is multiplied by AdCoreUtils.sDensity in build(), as the default of 3 is, so 3
         * at density 2 gives a 6-pixel radius.
         */
        public TagBuilder setCornerRadius(float cornerRadiusInPx) {
            mCornerRadius = cornerRadiusInPx;
            return mTagBuilder;
        }

        public TagBuilder setTextColor(int textColor) {
            mTextColor = textColor;
            return mTagBuilder;
        }

        /**
         * Applied in dp units by build(), so the text scales with screen density.
         */
        public TagBuilder setTextSize(float textSize) {
            mTextSize = textSize;
            return mTagBuilder;
        }

        public TagBuilder setBold(boolean isBold){
            mIsTextBold = isBold;
            return mTagBuilder;
        }

        public AdTagView build() {
            // Removing the previous TextView lets build() run again without stacking a second
            // label.
            if (getChildCount() > 0) {
                removeAllViews();
            }
            setGravity(Gravity.CENTER);
            setOrientation(LinearLayout.HORIZONTAL);
            // set background
            final GradientDrawable backGroudDrawable = new GradientDrawable();
            backGroudDrawable.setColor(mBackGroundColor);
            // The cast truncates the pixel radius: 3 at density 1.5 gives 4.5, stored as 4.
            backGroudDrawable.setCornerRadius((int) (mCornerRadius * AdCoreUtils.sDensity));
            if (mEnableShadow) {
                GradientDrawable shadowGroudDrawable = new GradientDrawable();
                shadowGroudDrawable.setColor(mBackGroundShadowColor);
                shadowGroudDrawable.setCornerRadius((int) (mCornerRadius * AdCoreUtils.sDensity));
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shadowGroudDrawable,
                        backGroudDrawable});
                // Layer 0 (shadow) is inset on its left and top and layer 1 (background) on its
                // right and bottom by the same offset, so with offset 1 the shadow shows one pixel
                // below and to the right of the label.
                layerDrawable.setLayerInset(0, mBackGroundShadowOffSet, mBackGroundShadowOffSet,
                        0, 0);
                layerDrawable.setLayerInset(1, 0, 0, mBackGroundShadowOffSet,
                        mBackGroundShadowOffSet);
                AdTagView.this.setBackgroundDrawable(layerDrawable);
            } else {
                AdTagView.this.setBackgroundDrawable(backGroudDrawable);
            }
            // set tag

            String finalTag = null;
            // Only one action label is chosen, with download first, then open app, then mini
            // program; download and open app both true gives "下载APP".
            if (mIsDownloadAD) {
                finalTag = DOWNLOAD_TAG;
            } else if (mIsEnableOpenApp) {
                finalTag = OPEN_APP_TAG;
            } else if (mIsEnableOpenWechat){
                finalTag = OPEN_WECHAT_TAG;
            }

            String tagStr;
            // A null or empty prefix falls back to AD_TAG, so the label text is never empty.
            if (!TextUtils.isEmpty(tag)) {
                tagStr = tag;
            } else {
                tagStr = AD_TAG;
            }

            String adText;
            if (finalTag != null) {
                adText = finalTag + SEPERATE + tagStr;
            } else {
                adText = tagStr;
            }

            final TextView textView = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setText(adText);
            textView.setTextColor(mTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
            textView.getPaint().setFakeBoldText(mIsTextBold);
            AdTagView.this.addView(textView);
            // 设置内边距
            AdTagView.this.setPadding(AdCoreUtils.dip2px(mPadding[0]),
                    AdCoreUtils.dip2px(mPadding[1]), AdCoreUtils.dip2px(mPadding[2]),
                    AdCoreUtils.dip2px(mPadding[3]));
            // 使用这个变量当作一个检查系统，记录是否已经build完成。
            mReadyState = true;
            // Returns the view itself so the caller can attach or show it right after building.
            return AdTagView.this;
        }

    }

}
