/*
 * Builds a small rounded ad label: a LinearLayout holding one TextView whose text names the ad
 * and, optionally, the action it leads to. The outer view keeps every style and text setting in
 * its own fields. The inner TagBuilder only writes those fields and hands back the cached builder
 * for chaining. build() then clears old children, applies the background with an optional offset
 * shadow layer, picks the label text, adds a fresh TextView and sets padding. Settings therefore
 * take effect only on the next build() call.
 */
package com.tencent.ads.view;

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

import app.util.LogStringUtil;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.ads.utility.Utils;

public class AdTagView extends LinearLayout {

    private static final String SEPERATE = " | ";
    private static final String AD_TAG = "广告";
    private static final String DOWNLOAD_TAG = "下载APP";
    private static final String OPEN_APP_TAG = "打开APP";
    private static final String OPEN_WECHAT_TAG = "打开小程序";

    /**
     * Custom ad label text; when null or empty, build() falls back to AD_TAG.
     */
    private String tag;
    private TagBuilder mTagBuilder;
    // Use to check if the view has been built.
    private boolean mReadyState = false;

    /**
     * Padding ordered left, top, right, bottom, passed through Utils.dip2px at build time.
     */
    private float[] mPadding = new float[] { 4, 1, 4, 2 };
    private int mBackGroundColor = 0xFF0D8BF4;
    /**
     * Shadow is off until one of the three shadow setters runs; no builder method turns it off
     * again.
     */
    private boolean mEnableShadow = false;
    private int mBackGroundShadowColor = 0xA51D92F5;
    /**
     * Used as raw pixel insets on the layers, unlike the corner radius, which is scaled by
     * AdCoreUtils.sDensity.
     */
    private int mBackGroundShadowOffSet = 1;
    private float mCornerRadius = 3;

    private int mTextColor = 0xFFFFFFFF;
    private float mTextSize = 11;
    private boolean mIsTextBold = false;
    /**
     * Action flags; when several are true, build() uses only the first in the order download, open
     * app, open WeChat.
     */
    private boolean mIsDownloadAD = false;
    private boolean mIsEnableOpenApp = false;
    private boolean mIsEnableOpenWechat = false;

    /**
     * Lazily creates one builder per view and reuses it, so every chain writes the same view
     * fields.
     */
    public TagBuilder getBuilder() {
        if (mTagBuilder == null) {
            mTagBuilder = new TagBuilder();
        }
        return mTagBuilder;
    }

    public class TagBuilder {
        /**
         * Each setter returns the builder cached by getBuilder() rather than the receiver, so
         * chains should begin with getBuilder().
         */
        public TagBuilder setTag(String s) {
            tag = s;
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

        public TagBuilder setBackgroundColor(int color) {
            mBackGroundColor = color;
            return mTagBuilder;
        }

        public TagBuilder setCornerRadius(float radius) {
            mCornerRadius = radius;
            return mTagBuilder;
        }

        /**
         * Setting a shadow color or offset also enables the shadow.
         */
        public TagBuilder setBackgroundShadowColor(int color) {
            mEnableShadow = true;
            mBackGroundShadowColor = color;
            return mTagBuilder;
        }

        public TagBuilder setBackgroundShadowOffsetInPx(int offset) {
            mEnableShadow = true;
            mBackGroundShadowOffSet = offset;
            return mTagBuilder;
        }

        public TagBuilder setDefaultBackgroundShadow() {
            mEnableShadow = true;
            return mTagBuilder;
        }

        public TagBuilder setTextColor(int color) {
            mTextColor = color;
            return mTagBuilder;
        }

        public TagBuilder setTextSize(float size) {
            mTextSize = size;
            return mTagBuilder;
        }

        public TagBuilder setBold(boolean isBold) {
            mIsTextBold = isBold;
            return mTagBuilder;
        }

        public TagBuilder setIsDownloadAD(boolean isDownloadAD) {
            mIsDownloadAD = isDownloadAD;
            return mTagBuilder;
        }

        public TagBuilder setIsEnableOpenApp(boolean enabled) {
            mIsEnableOpenApp = enabled;
            return mTagBuilder;
        }

        public TagBuilder setIsEnableOpenWechat(boolean enabled) {
            mIsEnableOpenWechat = enabled;
            return mTagBuilder;
        }

        public TagBuilder() {
            // do nothing here.
        }

        public AdTagView build() {
            AdTagView view = AdTagView.this;
            // build() may run again after settings change: old children are removed and
            // background, text and padding are reapplied.
            if (view.getChildCount() > 0) {
                view.removeAllViews();
            }
            view.setGravity(Gravity.CENTER);
            view.setOrientation(LinearLayout.HORIZONTAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(mBackGroundColor);
            // Radius is multiplied by AdCoreUtils.sDensity and truncated to int, e.g. 3 × 2.0
            // gives 6.
            background
                    .setCornerRadius((int) (mCornerRadius * AdCoreUtils.sDensity));
            if (mEnableShadow) {
                GradientDrawable backgroundShadow = new GradientDrawable();
                backgroundShadow.setColor(mBackGroundShadowColor);
                // Set both background shadow and shadow's corner radius.
                backgroundShadow
                        .setCornerRadius((int) (mCornerRadius * AdCoreUtils.sDensity));
                LayerDrawable ld = new LayerDrawable(new Drawable[]{
                        backgroundShadow, background});
                // The shadow layer, drawn first, is inset from the top-left by the offset and the
                // background from the bottom-right, so the shadow shows offset pixels below and to
                // the right.
                ld.setLayerInset(0, mBackGroundShadowOffSet,
                        mBackGroundShadowOffSet, 0, 0);
                ld.setLayerInset(1, 0, 0, mBackGroundShadowOffSet,
                        mBackGroundShadowOffSet);
                view.setBackgroundDrawable(ld);
            } else {
                view.setBackgroundDrawable(background);
            }

            // Download beats open app, which beats open WeChat; with no flag finalTag stays null.
            String finalTag = null;
            if (mIsDownloadAD) {
                finalTag = DOWNLOAD_TAG;
            } else if (mIsEnableOpenApp) {
                finalTag = OPEN_APP_TAG;
            } else if (mIsEnableOpenWechat) {
                finalTag = OPEN_WECHAT_TAG;
            }
            String adTag;
            if (!TextUtils.isEmpty(tag)) {
                adTag = tag;
            } else {
                adTag = AD_TAG;
            }
            // Example: mIsDownloadAD true and tag empty yields DOWNLOAD_TAG, SEPERATE and AD_TAG
            // joined by concatThreeStrings; with no action flag only adTag is shown.
            if (finalTag != null) {
                finalTag = LogStringUtil.concatThreeStrings(finalTag, SEPERATE, adTag);
            } else {
                finalTag = adTag;
            }

            TextView tv = new TextView(AdTagView.this.getContext());
            LinearLayout.LayoutParams lp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText(finalTag);
            tv.setTextColor(mTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
            // Boldness is simulated on the Paint with fake bold, not a bold typeface.
            tv.getPaint().setFakeBoldText(mIsTextBold);
            view.addView(tv);

            view.setPadding(Utils.dip2px(mPadding[0]),
                    Utils.dip2px(mPadding[1]), Utils.dip2px(mPadding[2]),
                    Utils.dip2px(mPadding[3]));
            // Set only here and never cleared, so isAdTagBuilt() stays true after the first build.
            mReadyState = true;
            return view;
        }

        public boolean isAdTagBuilt() {
            return mReadyState;
        }
    }

    public AdTagView(Context context) {
        super(context);
    }

    public AdTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
