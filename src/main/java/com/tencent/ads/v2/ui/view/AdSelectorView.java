/*
 * Shows a caption above a single row of tappable ad cards and reports the tapped card's index
 * through AdSelectorListener. Each card holds an image, a play icon and a text line. Every size
 * starts as a design value for a 1080-wide portrait or 1920 landscape reference screen.
 * updateUIParams scales these values into fields that the card constructor and both refresh
 * methods read, so those fields must be set before any card is built. setAdItems rebuilds the
 * cards and enlarges them when there are two or fewer, and onOrientationChanged recomputes the
 * sizes and patches the existing layout params in place.
 */
package com.tencent.ads.v2.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.utility.Utils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;

public class AdSelectorView extends RelativeLayout {

    private final static String TAG = "ADSELECTOR";

    // 广告选项的背景色
    private static final int AD_OPTION_BACKGROUND_COLOR = 0xFFF3F4F4;

    // 广告选项条目文字的颜色
    private static final int AD_OPTION_TEXT_COLOR = 0xff000000;

    // 标题文字的颜色
    private static final int CAPTION_TEXT_COLOR = 0xffffffff;

    // 竖屏参数，按屏幕宽度 1080 归一化
    private static final int WIDTH_NORMALIZER_PORT = 1080;

    /**
     * These are the gaps above and below the caption in reference pixels. Cards are placed BELOW
     * the caption, so the bottom margin is also the space between the caption and the cards.
     */
    private static final int CAPTION_TOP_MARGIN_PORT = 98;
    private static final int CAPTION_BOTTOM_MARGIN_PORT = 39;

    // 广告选择选项的底板宽度
    private static final int AD_OPTION_WIDTH_PORT = 338;

    /**
     * The card height is the 190 image plus a 72 reference-pixel strip for the text line under it.
     */
    private static final int AD_OPTION_HEIGHT_PORT = 262;

    // 广告选择选项的图片宽度
    private static final int AD_OPTION_IMAGE_WIDTH_PORT = 338;

    private static final int AD_OPTION_IMAGE_HEIGHT_PORT = 190;

    /**
     * This margin is applied on both the left and the right, so two neighboring cards are
     * separated by twice this value.
     */
    private static final int AD_OPTION_SIDE_MARGIN_PORT = 8;

    /**
     * This is the play icon's offset from the card top; the icon is centered horizontally and is
     * square, AD_PLAY_SIZE_PORT on each side.
     */
    private static final int AD_PLAY_TOP_MARGIN_PORT = 55;

    private static final int AD_PLAY_SIZE_PORT = 108;

    /**
     * Font sizes stay in dp and are not scaled to the screen; only the magnify ratio changes them.
     */
    private static final int AD_OPTION_FONT_SIZE_DP_PORT = 12;

    private static final int AD_OPTION_TEXT_LEFT_MARGIN_PORT = 12;

    // 横屏参数，按屏幕高度 1920 归一化
    private static final int WIDTH_NORMALIZER_LAND = 1920;

    /**
     * Landscape values are scaled against AdCoreUtils.sHeight with the 1920 reference instead of
     * sWidth.
     */
    private static final int CAPTION_TOP_MARGIN_LAND = 160;
    private static final int CAPTION_BOTTOM_MARGIN_LAND = 108;

    // 广告选择选项的底板宽度
    private static final int AD_OPTION_WIDTH_LAND = 600;

    /**
     * As in portrait, the height is the 338 image plus a 72-pixel text strip.
     */
    private static final int AD_OPTION_HEIGHT_LAND = 410;

    // 广告选择选项的图片宽度
    private static final int AD_OPTION_IMAGE_WIDTH_LAND = 600;

    private static final int AD_OPTION_IMAGE_HEIGHT_LAND = 338;

    private static final int AD_OPTION_SIDE_MARGIN_LAND = 13;

    private static final int AD_PLAY_TOP_MARGIN_LAND = 140;

    private static final int AD_PLAY_SIZE_LAND = 108;

    private static final int AD_OPTION_FONT_SIZE_DP_LAND = 12;

    private static final int AD_OPTION_TEXT_LEFT_MARGIN_LAND = 12;

    // 放大比例
    private static final int MAGNIFY_THRESHOLD = 2;
    /**
     * The ratio is applied through compound assignment, which truncates back to int: 12 dp becomes
     * 14, and a 225 px card becomes 270.
     */
    private static final double MAGNIFY_RATIO = 1.2;

    /**
     * Each card gets its own instance holding its position in the items array, so the reported
     * index matches the order passed to setAdItems.
     */
    class AdOptionOnClickListener implements OnClickListener {
        private final int optionIndex;

        public AdOptionOnClickListener(int optionIndex) {
            this.optionIndex = optionIndex;
        }

        @Override
        public void onClick(View view) {
            // The EventCollector calls wrap the listener call, so the click is reported even when
            // no listener is set.
            EventCollector.getInstance().onViewClickedBefore(view);

            if (mListener != null) {
                mListener.onAdOptionClicked(optionIndex);
            }

            EventCollector.getInstance().onViewClicked(view);
        }
    }

    public interface AdSelectorListener {
        public void onAdOptionClicked(int optionIndex);
    }

    /**
     * As an inner class, it reads the outer size fields once in its constructor and again in
     * refresh, so updateUIParams must run before it is built.
     */
    class AdOptionView extends RelativeLayout {
        private final ImageView adOptionImageView;
        private final TextView adOptionTextView;
        private final ImageView adOptionPlayView;

        private final RelativeLayout.LayoutParams lpAdOptionImage;
        private final RelativeLayout.LayoutParams lpAdOptionText;
        private final RelativeLayout.LayoutParams lpAdOptionPlay;

        AdOptionView(Context context, Bitmap adOptionImage, String adOptionText, Bitmap adOptionPlay) {
            super(context);

            // adOptionImageView
            adOptionImageView = new ImageView(getContext());
            // Every card reuses the same image id. That is enough because RelativeLayout resolves
            // the BELOW rule only among this card's own children.
            adOptionImageView.setId(AD_OPTION_IMAGE_ID);
            adOptionImageView.setImageBitmap(adOptionImage);
            // FIT_XY stretches the bitmap to exactly the computed width and height, whatever its
            // own aspect ratio.
            adOptionImageView.setScaleType(ScaleType.FIT_XY);
            lpAdOptionImage =
                    new RelativeLayout.LayoutParams(adOptionImageWidth, adOptionImageHeight);
            lpAdOptionImage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lpAdOptionImage.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            addView(adOptionImageView, lpAdOptionImage);

            // adOptionTextView
            adOptionTextView = new TextView(getContext());
            adOptionTextView.setText(adOptionText);
            adOptionTextView.setTextColor(AD_OPTION_TEXT_COLOR);
            adOptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, adOptionFontSizeDp);
            adOptionTextView.setGravity(Gravity.CENTER_VERTICAL);
            lpAdOptionText =
                    new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
            lpAdOptionText.leftMargin = adOptionTextLeftMargin;
            lpAdOptionText.addRule(RelativeLayout.BELOW, AD_OPTION_IMAGE_ID);
            lpAdOptionText.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lpAdOptionText.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // BELOW together with left, right and bottom alignment stretches the text view over
            // the strip under the image, and CENTER_VERTICAL centers the line inside that strip.
            lpAdOptionText.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(adOptionTextView, lpAdOptionText);

            // adOptionPlayView
            adOptionPlayView = new ImageView(getContext());
            adOptionPlayView.setImageBitmap(adOptionPlay);
            adOptionPlayView.setScaleType(ScaleType.FIT_XY);
            lpAdOptionPlay = new RelativeLayout.LayoutParams(adPlaySize, adPlaySize);
            lpAdOptionPlay.topMargin = adPlayTopMargin;
            lpAdOptionPlay.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lpAdOptionPlay.addRule(RelativeLayout.CENTER_HORIZONTAL);
            addView(adOptionPlayView, lpAdOptionPlay);
        }

        /**
         * This only changes the kept LayoutParams objects in place; the outer refresh calls
         * requestLayout after every card has been updated.
         */
        void refresh() {

            lpAdOptionImage.width = adOptionImageWidth;
            lpAdOptionImage.height = adOptionImageHeight;

            adOptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, adOptionFontSizeDp);

            lpAdOptionText.leftMargin = adOptionTextLeftMargin;

            lpAdOptionPlay.height = lpAdOptionPlay.width = adPlaySize;
            lpAdOptionPlay.topMargin = adPlayTopMargin;
        }
    }

    /**
     * Card ids are 90000 plus the index so that each card can be placed RIGHT_OF the card before
     * it. Cards and the caption are looked up by these ids among this view's direct children.
     */
    private static final int AD_OPTION_LAYOUT_ID_BASE = 90000;
    private static final int CAPTION_TEXTVIEW_ID = 80000;
    private static final int AD_OPTION_IMAGE_ID = 100000;

    /**
     * This default text stays until setCaption replaces it.
     */
    private static final String ADSELECTOR_CAPTION = "选择喜欢的广告播放吧";

    // 用于归一化的屏幕尺寸
    private int displayWidth;

    // UI参数
    private int captionTopMargin;
    private int captionBottomMargin;
    private int adOptionWidth;
    private int adOptionHeight;
    private int adOptionImageWidth;
    private int adOptionImageHeight;
    private int adOptionSideMargin;
    private int adPlayTopMargin;
    private int adPlaySize;
    private int adOptionFontSizeDp;
    private int adOptionTextLeftMargin;

    /**
     * The duration is only stored by setDuration and returned by getDuration; this class does not
     * use it for layout or timing.
     */
    private int durationMillis;
    private TextView mCaptionTextView;
    /**
     * The list holds the cards currently added as children. refresh and removeAllAdOptions walk
     * it, and its size chooses the magnify mode when the orientation changes.
     */
    private final ArrayList<AdOptionView> mAdOptionList = new ArrayList<AdSelectorView.AdOptionView>();

    private AdSelectorListener mListener = null;

    /**
     * The orientation is kept so that createAdOptions can recompute sizes for the current
     * orientation, not the one given at construction.
     */
    private int curOrientation;

    public AdSelectorView(Context context, int currentOrientation) {
        super(context);

        // 设置屏幕方向
        curOrientation = currentOrientation;

        // The caption margins must be computed before createCaption reads them. Magnify is off
        // here, and magnify never changes caption margins anyway.
        updateUIParams(currentOrientation, false);

        createCaption();

        setBackgroundColor(Color.TRANSPARENT);

    }

    // 创建广告选项视图
    private void createAdOptions(AdItem[] items) {

        // This check keeps a second row from being stacked on top of cards that are already shown.
        if (mAdOptionList.size() != 0) {
            SLog.w(TAG, "Ad options already exist!");
            removeAllAdOptions();
        }
        // 现在的规则是如果广告数目小于等于2就放大20%
        updateUIParams(curOrientation, items.length <= MAGNIFY_THRESHOLD);

        // 广告播放图片
        Bitmap adOptionPlay = Utils.bitmapFromAssets(getContext(), "images/ad_play.png");

        int adOptionNum = items.length;
        ArrayList<AdOptionView> tmpAdOptionList =
                new ArrayList<AdSelectorView.AdOptionView>(adOptionNum);
        for (int i = 0; i < adOptionNum; i++) {

            Bitmap adOptionImage = items[i].getAdSelectorImage();
            String adOptionText = items[i].getAdSelectorText();

            AdOptionView adItem =
                    new AdOptionView(getContext(), adOptionImage, adOptionText, adOptionPlay);

            // 设置View id
            adItem.setId(AD_OPTION_LAYOUT_ID_BASE + i);

            // 设置View背景
            adItem.setBackgroundColor(AD_OPTION_BACKGROUND_COLOR);

            // 设置View属性，并且指定对齐方式，以便于改变屏幕方向，则重新刷新ui
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(adOptionWidth, adOptionHeight);
            lp.leftMargin = lp.rightMargin = adOptionSideMargin;

            lp.addRule(RelativeLayout.BELOW, CAPTION_TEXTVIEW_ID);
            // The first card has no horizontal rule and sits at the left edge. Each later card is
            // placed right of the one before, so all cards form one row that never wraps.
            if (i >= 1) {
                lp.addRule(RelativeLayout.RIGHT_OF, AD_OPTION_LAYOUT_ID_BASE + i - 1);
            }

            // 设置点击监听器
            adItem.setOnClickListener(new AdOptionOnClickListener(i));

            // 添加View
            addView(adItem, lp);

            tmpAdOptionList.add(adItem);
        }

        // 全部创建完成后再加入列表
        mAdOptionList.addAll(tmpAdOptionList);
    }

    // 创建标识
    private void createCaption() {

        TextView captionText = new TextView(getContext());
        captionText.setId(CAPTION_TEXTVIEW_ID);

        captionText.setText(ADSELECTOR_CAPTION);
        captionText.setTextColor(CAPTION_TEXT_COLOR);

        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // These margins come from updateUIParams, which the constructor runs before this method.
        lp.topMargin = captionTopMargin;
        lp.bottomMargin = captionBottomMargin;

        addView(captionText, lp);
        mCaptionTextView = captionText;
    }

    // 通过比例来计算绝对值
    private int normalizeDimensionWidth(int sliceWidth, int screenWidth, int normalizer) {
        // Multiplying before dividing keeps precision in integer math: 338 × 720 / 1080 = 243360 /
        // 1080 = 225 after truncation. Dividing 338 by 1080 first would give 0.
        return sliceWidth * screenWidth / normalizer;
    }

    // 重新刷新ui布局
    private void refresh() {
        // mCaptionTextView刷新margin
        RelativeLayout.LayoutParams lp = (LayoutParams) mCaptionTextView.getLayoutParams();
        lp.topMargin = captionTopMargin;
        lp.bottomMargin = captionBottomMargin;

        for (int i = 0; i < mAdOptionList.size(); i++) {
            lp = (LayoutParams) mAdOptionList.get(i).getLayoutParams();
            lp.width = adOptionWidth;
            lp.height = adOptionHeight;
            lp.leftMargin = lp.rightMargin = adOptionSideMargin;

            // Each card then copies the new image, text and play-icon sizes into its own child
            // params.
            mAdOptionList.get(i).refresh();
        }

        // 重新布局
        requestLayout();
    }

    // 移除全部广告选项
    private void removeAllAdOptions() {
        // Only the cards are removed; the caption stays in place.
        for (int i = 0; i < mAdOptionList.size(); i++) {
            removeView(mAdOptionList.get(i));
        }
        mAdOptionList.clear();
    }

    // 根据当前屏幕方向,计算出绝对值大小
    private void updateUIParams(int currentOrientation, boolean useMagnifyParams) {

        // Any value other than landscape, including undefined, takes the portrait branch.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {

            // With sHeight at 1920, a landscape card is 600 px wide, so three cards with 13 px
            // side margins take 3 × 626 = 1878 px.
            displayWidth = AdCoreUtils.sHeight;

            captionTopMargin =
                    normalizeDimensionWidth(CAPTION_TOP_MARGIN_LAND, displayWidth,
                            WIDTH_NORMALIZER_LAND);

            captionBottomMargin =
                    normalizeDimensionWidth(CAPTION_BOTTOM_MARGIN_LAND, displayWidth,
                            WIDTH_NORMALIZER_LAND);
            adOptionWidth =
                    normalizeDimensionWidth(AD_OPTION_WIDTH_LAND, displayWidth,
                            WIDTH_NORMALIZER_LAND);
            adOptionHeight =
                    normalizeDimensionWidth(AD_OPTION_HEIGHT_LAND, displayWidth,
                            WIDTH_NORMALIZER_LAND);

            adOptionImageWidth =
                    normalizeDimensionWidth(AD_OPTION_IMAGE_WIDTH_LAND, displayWidth,
                            WIDTH_NORMALIZER_LAND);
            adOptionImageHeight =
                    normalizeDimensionWidth(AD_OPTION_IMAGE_HEIGHT_LAND, displayWidth,
                            WIDTH_NORMALIZER_LAND);

            adOptionSideMargin =
                    normalizeDimensionWidth(AD_OPTION_SIDE_MARGIN_LAND, displayWidth,
                            WIDTH_NORMALIZER_LAND);

            adPlayTopMargin =
                    normalizeDimensionWidth(AD_PLAY_TOP_MARGIN_LAND, displayWidth,
                            WIDTH_NORMALIZER_LAND);
            adPlaySize =
                    normalizeDimensionWidth(AD_PLAY_SIZE_LAND, displayWidth, WIDTH_NORMALIZER_LAND);
            adOptionTextLeftMargin =
                    normalizeDimensionWidth(AD_OPTION_TEXT_LEFT_MARGIN_LAND, displayWidth,
                            WIDTH_NORMALIZER_LAND);
            // The landscape font size is taken as is and is not scaled to the screen.
            adOptionFontSizeDp = AD_OPTION_FONT_SIZE_DP_LAND;

        } else {

            displayWidth = AdCoreUtils.sWidth;

            captionTopMargin =
                    normalizeDimensionWidth(CAPTION_TOP_MARGIN_PORT, displayWidth,
                            WIDTH_NORMALIZER_PORT);
            captionBottomMargin =
                    normalizeDimensionWidth(CAPTION_BOTTOM_MARGIN_PORT, displayWidth,
                            WIDTH_NORMALIZER_PORT);

            adOptionWidth =
                    normalizeDimensionWidth(AD_OPTION_WIDTH_PORT, displayWidth,
                            WIDTH_NORMALIZER_PORT);
            adOptionHeight =
                    normalizeDimensionWidth(AD_OPTION_HEIGHT_PORT, displayWidth,
                            WIDTH_NORMALIZER_PORT);

            adOptionImageWidth =
                    normalizeDimensionWidth(AD_OPTION_IMAGE_WIDTH_PORT, displayWidth,
                            WIDTH_NORMALIZER_PORT);
            adOptionImageHeight =
                    normalizeDimensionWidth(AD_OPTION_IMAGE_HEIGHT_PORT, displayWidth,
                            WIDTH_NORMALIZER_PORT);

            adOptionSideMargin =
                    normalizeDimensionWidth(AD_OPTION_SIDE_MARGIN_PORT, displayWidth,
                            WIDTH_NORMALIZER_PORT);

            adPlayTopMargin =
                    normalizeDimensionWidth(AD_PLAY_TOP_MARGIN_PORT, displayWidth,
                            WIDTH_NORMALIZER_PORT);

            // 广告播放图片的大小
            adPlaySize =
                    normalizeDimensionWidth(AD_PLAY_SIZE_PORT, displayWidth, WIDTH_NORMALIZER_PORT);

            adOptionTextLeftMargin =
                    normalizeDimensionWidth(AD_OPTION_TEXT_LEFT_MARGIN_PORT, displayWidth,
                            WIDTH_NORMALIZER_PORT);

            adOptionFontSizeDp = AD_OPTION_FONT_SIZE_DP_PORT;
        }

        // Only the card sizes and the font size are enlarged; the caption margins and displayWidth
        // keep their scaled values.
        if (useMagnifyParams) {
            adOptionWidth *= MAGNIFY_RATIO;
            adOptionHeight *= MAGNIFY_RATIO;
            adOptionImageWidth *= MAGNIFY_RATIO;
            adOptionImageHeight *= MAGNIFY_RATIO;
            adOptionSideMargin *= MAGNIFY_RATIO;
            adPlayTopMargin *= MAGNIFY_RATIO;
            adPlaySize *= MAGNIFY_RATIO;
            adOptionTextLeftMargin *= MAGNIFY_RATIO;
            adOptionFontSizeDp *= MAGNIFY_RATIO;
        }
    }

    public int getDuration() {
        return durationMillis;
    }

    public void onOrientationChanged(int newOrientation) {

        curOrientation = newOrientation;
        // The magnify mode follows the number of cards already shown. With no cards yet, size 0
        // counts as two or fewer and the magnified sizes are computed.
        updateUIParams(newOrientation, mAdOptionList.size() <= MAGNIFY_THRESHOLD);
        refresh();
    }

    public void postSetVisibility(final int visibility) {
        // post queues the change on the view's message queue, so the visibility changes later on
        // the UI thread, and this method can be called from other threads.
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(visibility);
            }
        });
    }

    public void setAdItems(AdItem[] items) {
        // Existing cards are removed first, so a repeated call replaces the row instead of adding
        // to it.
        removeAllAdOptions();
        createAdOptions(items);
    }

    public void setAdSelectorListener(AdSelectorListener listener) {
        // A null listener is allowed; taps are then only reported to EventCollector.
        this.mListener = listener;
    }

    public void setCaption(String caption) {
        // Only the text changes; the caption's margins and position stay as they are.
        mCaptionTextView.setText(caption);
    }

    public void setDuration(int durationMillis) {
        this.durationMillis = durationMillis;
    }

}
