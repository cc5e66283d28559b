/*
 * Draws one HTML text label onto a canvas at position 0 top left, 1 top right (with an optional
 * rounded background), 2 bottom left or 3 bottom right; the two bottom positions sit over a
 * gradient strip. defaultInitialize must run first, because it builds the shared TextPaint and
 * UVDrawTextHelper that every path uses and adds default configs for positions 2 and 3. Each
 * drawLabel call rewrites the shared paint from the position's config, then translates the canvas
 * and draws a helper-built layout; the translation is not undone here.
 */
package com.tencent.qqlive.qaduikit.common.mark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.Utils;

public class UVTextSingleDrawer {

    /**
     * Blur radius for the bottom-right default is DP8, but never above 25, the same ceiling
     * initPaintFromConfig puts on any configured radius.
     */
    private static final int TEXT_SHADOW_RADIUS = Math.min(UVMarkLabelConstants.DP8, 25);
    private static final int PADDING_HORIZON = UVMarkLabelConstants.DP3;
    private static final int PADDING_VERTICAL = UVMarkLabelConstants.DP2;

    private UVDrawTextHelper mDrawTextHelper;
    private TextPaint mTextPaint;
    private Paint mBgPaint;
    private RectF mBgRect;

    private int mTextHeight;
    /**
     * Height in pixels of the gradient strip behind bottom labels: DP64 for large covers, DP38
     * otherwise.
     */
    private int mShadowHeight;
    private int mShadowColor;
    private boolean mNormalShadow;
    private boolean mLightShadow = false;
    /**
     * Configs are keyed by label position 0 to 3. A missing entry makes initPaintFromConfig fall
     * back to white DP11 text with no shadow.
     */
    private SparseArray<TextSingleConfig> mDrawConfig = new SparseArray<>();
    private boolean mIsNeedShadow = true;
    private boolean mIsInit = false;

    /**
     * translateX and translateY are margins from the side and bottom edges, and only the bottom
     * positions read them; the other fields are copied onto the shared paint before each draw.
     */
    public static class TextSingleConfig {
        public int translateX = 0;
        public int translateY = 0;

        public int textColor = android.graphics.Color.WHITE;
        public float textSize = UVMarkLabelConstants.DP12;
        public int textAlpha = 255;

        public boolean needShadow = false;
        public float shadowRadius = 0;
        public int shadowColor = 0;
        public float shadowX = 0;
        public float shadowY = 0;
    }

    /**
     * Creates the paint and helper, then adds defaults only where no config exists yet, so configs
     * put earlier are kept; mIsInit becomes true last.
     */
    public void defaultInitialize(boolean largeCover) {
        mDrawTextHelper = new UVDrawTextHelper(largeCover);
        mTextPaint = new TextPaint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(UVMarkLabelConstants.DP11);
        mTextHeight = UVDrawTextHelper.getTextHeight(mTextPaint);
        mShadowHeight = largeCover ? UVMarkLabelConstants.DP64 : UVMarkLabelConstants.DP38;
        mShadowColor = Utils.getResources().getColor(R.color.black_60);
        initDefaultConfig(largeCover);
        mIsInit = true;
    }

    private void initDefaultConfig(boolean largeCover) {
        // position 2: bottom left
        if (mDrawConfig.get(2) == null) {
            TextSingleConfig config = new TextSingleConfig();
            config.translateX = UVMarkLabelConstants.DP8;
            // The helper's bottom padding becomes the gap between the text's bottom and the canvas
            // bottom.
            config.translateY = mDrawTextHelper.getPaddingBottom();
            putTextSingleDrawConfig(2, config);
        }
        // position 3: bottom right
        if (mDrawConfig.get(3) == null) {
            TextSingleConfig config = new TextSingleConfig();
            config.translateX = UVMarkLabelConstants.DP8;
            config.translateY = mDrawTextHelper.getPaddingBottom();
            config.needShadow = true;
            config.shadowColor = mShadowColor;
            config.shadowRadius = TEXT_SHADOW_RADIUS;
            config.shadowX = 0;
            config.shadowY = UVMarkLabelConstants.DP1;
            putTextSingleDrawConfig(3, config);
        }
    }

    /**
     * Replaces any config already stored at this position. The object is stored by reference, so
     * later edits to its fields affect the next draw.
     */
    public void putTextSingleDrawConfig(int position, @NonNull TextSingleConfig textSingleConfig) {
        mDrawConfig.put(position, textSingleConfig);
    }

    /**
     * Only drawBottomRight reads this flag; drawBottomLeft always calls drawBottomShadow, and both
     * still pass the mIsNeedShadow check.
     */
    public void setNormalShadow(boolean normalShadow) {
        mNormalShadow = normalShadow;
    }

    /**
     * Controls only the gradient strip in drawBottomShadow; the text's own shadow layer comes from
     * the config.
     */
    public void setIsNeedShadow(boolean isNeedShadow) {
        this.mIsNeedShadow = isNeedShadow;
    }

    public void setLightShadow(boolean isLightShadow) {
        this.mLightShadow = isLightShadow;
    }

    /**
     * An empty label returns before the paint is touched. The paint is set before the switch, so
     * an unknown position throws only after the shared paint has been rewritten. The same width
     * serves as both full width and available text width.
     */
    public void drawLabel(Canvas canvas, AdMarkLabelInfo markLabelInfo, int width, int height) throws Exception {
        if(TextUtils.isEmpty(markLabelInfo.getPrime_html_text())){
            return;
        }
        TextSingleConfig config = mDrawConfig.get(markLabelInfo.getPosition());
        initPaintFromConfig(config);

        switch (markLabelInfo.getPosition()){
            case 0:
                drawTopLeft(canvas, markLabelInfo, width);
                break;
            case 1:
                // The background is drawn first, before drawTopRight translates the canvas, so the
                // text paints over it and both use the same untranslated coordinates.
                drawTopRightBackgroundColor(canvas, markLabelInfo, width);
                drawTopRight(canvas, markLabelInfo, width, width);
                break;
            case 2:
                drawBottomLeft(canvas, markLabelInfo, width, height, width, config);
                break;
            case 3:
                drawBottomRight(canvas, markLabelInfo, width, height, width, config);
                break;
            default:
                throw new Exception("Un-support, style = TextSingle, position = " + markLabelInfo);
        }
    }

    public boolean isInitFinished(){
        return mIsInit;
    }

    private void initPaintFromConfig(TextSingleConfig config){
        if(config == null){
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextSize(UVMarkLabelConstants.DP11);
            mTextHeight = UVDrawTextHelper.getTextHeight(mTextPaint);
            mTextPaint.setShadowLayer(0, 0, 0, 0);
        }else{
            mTextPaint.setColor(config.textColor);
            mTextPaint.setTextSize(config.textSize);
            mTextPaint.setAlpha(config.textAlpha);
            // Height is recomputed after the size changes, because vertical placement and the
            // top-right background depend on it.
            mTextHeight = UVDrawTextHelper.getTextHeight(mTextPaint);
            if(config.needShadow){
                // A configured radius of 30 draws with 25, while 12 passes through unchanged.
                float radius = config.shadowRadius > 25 ? 25: config.shadowRadius;
                mTextPaint.setShadowLayer(radius, config.shadowX, config.shadowY, config.shadowColor);
            }else{
                mTextPaint.setShadowLayer(0, 0, 0, 0);
            }
        }
    }

    private void drawTopLeft(Canvas canvas, AdMarkLabelInfo markLabelInfo, int contentWidthAvailable) {
        canvas.translate(UVMarkLabelConstants.DP3, 0);
        mDrawTextHelper.makeDrawLayout(markLabelInfo.getPrime_html_text(), mTextPaint, contentWidthAvailable).draw(canvas);
    }

    private void drawTopRight(Canvas canvas, AdMarkLabelInfo markLabelInfo, int width, int contentWidthAvailable) {
        // Measures the text within the available width and right-aligns it. For a 300-pixel width
        // and an 80-pixel text, the layout starts at x = 220 − DP7, DP4 below the top.
        int textWidth = UVDrawTextHelper.getTextWidth(markLabelInfo.getPrime_html_text(), mTextPaint, contentWidthAvailable);
        canvas.translate(width - textWidth - UVMarkLabelConstants.DP7, UVMarkLabelConstants.DP4);
        mDrawTextHelper.makeDrawLayout(markLabelInfo.getPrime_html_text(), mTextPaint, textWidth).draw(canvas);
    }

    /**
     * Needs a non-empty background color as well as text. The rectangle extends DP11 − DP7 past
     * the text's left edge and DP7 − DP3 past its right edge as drawTopRight places it, and is one
     * text line plus DP2 tall from y = DP4.
     */
    private void drawTopRightBackgroundColor(Canvas canvas, AdMarkLabelInfo markLabelInfo, int width) {
        if (TextUtils.isEmpty(markLabelInfo.getPrime_html_text()) || TextUtils.isEmpty(markLabelInfo.getBg_color())) {
            return;
        }
        // Paint and rect are created on first use and then reused.
        if(mBgPaint == null){
            mBgPaint = new Paint();
        }
        if(mBgRect == null){
            mBgRect = new RectF();
        }
        mBgPaint.setColor(ColorUtils.parseColor(markLabelInfo.getBg_color()));
        int textWidth = UVDrawTextHelper.getTextWidth(markLabelInfo.getPrime_html_text(), mTextPaint, width);
        mBgRect.set(width - textWidth - UVMarkLabelConstants.DP11, UVMarkLabelConstants.DP4, width - PADDING_HORIZON, mTextHeight + PADDING_VERTICAL + UVMarkLabelConstants.DP4);

        canvas.save();
        canvas.drawRoundRect(mBgRect, UVMarkLabelConstants.DP3, UVMarkLabelConstants.DP3, mBgPaint);
        canvas.restore();
    }

    private void drawBottomRight(Canvas canvas, AdMarkLabelInfo markLabelInfo, int width , int height, int contentWidthAvailable, TextSingleConfig config) {
        if (mNormalShadow) {
            drawBottomShadow(canvas, width, height);
        }

        // With height 200, a 30-pixel line and translateY 10, the text top lands at y 160;
        // translateX is the gap to the right edge.
        int textWidth = UVDrawTextHelper.getTextWidth(markLabelInfo.getPrime_html_text(), mTextPaint, contentWidthAvailable);
        canvas.translate(width - textWidth - config.translateX, height - mTextHeight - config.translateY);
        mDrawTextHelper.makeDrawLayout(markLabelInfo.getPrime_html_text(), mTextPaint, textWidth).draw(canvas);
    }

    private void drawBottomLeft(Canvas canvas, AdMarkLabelInfo markLabelInfo, int width , int height, int contentWidthAvailable, TextSingleConfig config) {
        drawBottomShadow(canvas, width, height);

        canvas.translate(config.translateX, height - mTextHeight - config.translateY);
        mDrawTextHelper.makeDrawLayout(markLabelInfo.getPrime_html_text(), mTextPaint, contentWidthAvailable).draw(canvas);
    }

    /**
     * The strip covers the full width and the bottom mShadowHeight pixels. It is drawn before the
     * text translation, so it stays anchored to the canvas bottom; mLightShadow picks the lighter
     * drawable.
     */
    private void drawBottomShadow(Canvas canvas, int width, int height) {
        if (!mIsNeedShadow) {
            return;
        }
        Drawable bottomDrawable = mLightShadow ? mDrawTextHelper.getBottomLightShadowDrawable() : mDrawTextHelper.getBottomShadowDrawable();
        bottomDrawable.setBounds(0, height - mShadowHeight, width, height);
        bottomDrawable.draw(canvas);
    }

}
