/*
 * A horizontal action button made of an icon, a text and an arrow, inflated from a layout into
 * this LinearLayout. updateStyle switches between three looks by rewriting child visibility,
 * sizes, colors and this view's height and background. Headline style hides icon and arrow and
 * makes updateActionColor and updateActionIcon return early. updateActionBgColor installs a new
 * GradientDrawable whose radius comes from a static field shared by all instances.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdActionButtonView extends LinearLayout {
    public static final String TAG = "[QAd]QAdActionButtonView";

    /**
     * Values accepted by updateStyle; any value other than InsStyle or HeadlineStyle is treated as
     * NormalStyle.
     */
    @IntDef({QAdActionButtonViewStyle.NormalStyle
            , QAdActionButtonViewStyle.InsStyle
            , QAdActionButtonViewStyle.HeadlineStyle})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdActionButtonViewStyle {
        int NormalStyle = 0;
        int InsStyle = 1;
        int HeadlineStyle = 2;
    }

    /**
     * Corner radius in dp, converted with dip2px where used. Because it is static, a change made
     * through updateTextSizeAndIconSize on one button affects backgrounds later built by every
     * button.
     */
    protected static float ACTION_BTN_RADIUS = 12.5f;
    private TXImageView mActionBtn;
    private TextView mActionTv;

    private TXImageView mActionArrow;
    private int mStyle = QAdActionButtonViewStyle.NormalStyle;

    public QAdActionButtonView(Context context) {
        this(context, null);
    }

    public QAdActionButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        final View rootView = LayoutInflater.from(context).inflate(R.layout.qad_feed_action_button_view, this);
        mActionBtn = rootView.findViewById(R.id.action_icon);
        mActionTv = rootView.findViewById(R.id.action_text);
        mActionArrow= rootView.findViewById(R.id.action_arrow);
        mActionArrow.updateImageView(R.drawable.feed_ad_arrow);
        // The resource color int becomes a hex string for updateActionColor: 0xFF333333 gives
        // "#ff333333", which Color.parseColor reads as ARGB.
        updateActionColor("#" + Integer.toHexString(getResources().getColor(R.color.skin_c3)));
    }

    /**
     * Headline and normal styles write into getLayoutParams(), so this view must already have
     * layout params. Ins style leaves the height unchanged.
     */
    public void updateStyle(@QAdActionButtonViewStyle int tyep) {
        mStyle = tyep;
        if (mStyle == QAdActionButtonViewStyle.InsStyle) {
            initInsStyle();
        } else if (mStyle == QAdActionButtonViewStyle.HeadlineStyle) {
            initHeadlineStyle();
        } else {
            initNormalStyle();
        }
    }

    /**
     * Hides icon and arrow and turns the text into a centered bold label with d12 side padding and
     * a drawable background; the view height becomes d30.
     */
    private void initHeadlineStyle() {
        if(null != mActionBtn){
            mActionBtn.setVisibility(GONE);
        }
        if(null != mActionArrow){
            mActionArrow.setVisibility(GONE);
        }
        if(null != mActionTv){
            final LayoutParams layoutParams = (LayoutParams) mActionTv.getLayoutParams();
            layoutParams.leftMargin = 0;
            mActionTv.setTypeface(Typeface.DEFAULT_BOLD);
            mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d13));
            mActionTv.setTextColor(getResources().getColor(R.color.skin_cf1));
            mActionTv.setGravity(Gravity.CENTER);
            final int horizontalPadding = getResources().getDimensionPixelOffset(R.dimen.d12);
            mActionTv.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            mActionTv.setBackgroundResource(R.drawable.qad_mask_end_action_btn_bg);
        }
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.d30);
    }

    /**
     * Shows the icon flush left, lets the text wrap its content, hides the arrow, fixes the height
     * at d25 and clears the background.
     */
    private void initNormalStyle() {
        if(null != mActionBtn){
            final LayoutParams layoutParams = (LayoutParams) mActionBtn.getLayoutParams();
            layoutParams.leftMargin = 0;
            mActionBtn.setLayoutParams(layoutParams);
            mActionBtn.setVisibility(VISIBLE);
        }
        if(null != mActionTv){
            final LayoutParams layoutParams = (LayoutParams) mActionTv.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.weight = 0;
            mActionTv.setLayoutParams(layoutParams);
            mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d12));
            mActionTv.setTextColor(getResources().getColor(R.color.skin_c3));
            mActionTv.setTypeface(Typeface.DEFAULT);
            mActionTv.setGravity(Gravity.CENTER_VERTICAL);
            mActionTv.setPadding(0, 0, 0, 0);
            mActionTv.setBackground(null);
        }
        if(null != mActionArrow){
            mActionArrow.setVisibility(GONE);
        }
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.d25);
        setBackground(null);
    }

    /**
     * Indents the icon by WF_R and gives the text width 0 and weight 1 so it fills the space up to
     * the arrow. Also shows the arrow and paints a solid skin_c8 background.
     */
    private void initInsStyle() {
        ImageView actionBtn = mActionBtn;
        if (actionBtn != null) {
            LayoutParams layoutParams = (LayoutParams) actionBtn.getLayoutParams();
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.WF_R);
            actionBtn.setLayoutParams(layoutParams);
            actionBtn.setVisibility(VISIBLE);
        }

        TextView actionTv = mActionTv;
        if (actionTv != null) {
            LayoutParams layoutParams = (LayoutParams) actionTv.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.weight = 1;
            actionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d13));
            actionTv.setTextColor(getResources().getColor(R.color.skin_c2));
            actionTv.setLayoutParams(layoutParams);
            actionTv.setTypeface(Typeface.DEFAULT);
            actionTv.setGravity(Gravity.CENTER_VERTICAL);
            actionTv.setPadding(0, 0, 0, 0);
            actionTv.setBackground(null);
        }

        if(null != mActionArrow){
            mActionArrow.setVisibility(VISIBLE);
        }
        setBackgroundColor(getResources().getColor(R.color.skin_c8));
    }

    /**
     * textSize is in pixels, and the icon size goes straight into its layout params. newCorner is
     * treated as dp and stored in the shared ACTION_BTN_RADIUS. It applies now only if the
     * background is already a GradientDrawable, as after updateActionBgColor; otherwise it waits
     * for the next such call.
     */
    public void updateTextSizeAndIconSize(int textSize, int newWidth , int newHeight, int newCorner) {
        mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ViewGroup.LayoutParams params = mActionBtn.getLayoutParams();
        if (null != params) {
            params.width = newWidth;
            params.height = newHeight;
        }
        ACTION_BTN_RADIUS = newCorner;

        Drawable drawable = getBackground();
        if(drawable instanceof GradientDrawable){
            ((GradientDrawable)drawable).setCornerRadius(QAdUIUtils.dip2px(ACTION_BTN_RADIUS));
            invalidate();
        }
    }

    /**
     * Headline style keeps its own colors, so this does nothing there. Otherwise icon, text and
     * arrow all take the color, and any exception from those updates is printed, not thrown.
     */
    public void updateActionColor(String colorStr) {
        try {
            if (QAdActionButtonViewStyle.HeadlineStyle == mStyle) {
                return;
            }
            updateActionIconColor(colorStr);
            updateActionTvColor(colorStr);
            updateActionArrowColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float getAlpha(String colorStr) {
        float alpha = 1f;
        try {
            // The cast happens before the division, so the math is in float: "#80FFFFFF" gives 128
            // / 255 + 0.1 ≈ 0.60, and an opaque color gives 1.1. An unparsable string leaves 1.
            alpha = (float) Color.alpha(Color.parseColor(colorStr)) / 255 + 0.1f;
        } catch (Exception e) {
        }
        return alpha;
    }

    private void updateActionIconColor(String colorStr) {
        if (mActionBtn != null) {
            Log.i("updateActionIconColor", "updateActionIconColor = " + colorStr);
            mActionBtn.setImageColor(colorStr);
            mActionBtn.setAlpha(getAlpha(colorStr));
            mActionBtn.invalidate();
        }
    }

    private void updateActionArrowColor(String colorStr){
        if (mActionArrow != null) {
            Log.i("updateActionArrowColor", "updateActionArrowColor = " + colorStr);
            mActionArrow.setImageColor(colorStr);
            mActionArrow.setAlpha(getAlpha(colorStr));
            mActionArrow.invalidate();
        }
    }

    /**
     * Clears the tint on the icon only; the arrow keeps its color.
     */
    public void clearColorFilter() {
        if (this.mActionBtn != null) {
            mActionBtn.clearColorFilter();
        }
    }

    public void updateActionTvBgColor(Drawable drawable) {
        if (this.mActionTv != null) {
            // Applied only in headline style, where the text carries the button's background; null
            // is ignored.
            if (null != drawable && QAdActionButtonViewStyle.HeadlineStyle == mStyle) {
                this.mActionTv.setBackground(drawable);
            }
        }
    }

    public void updateActionTvColor(String colorStr) {
        if (this.mActionTv != null) {
            // Empty or unparsable strings leave the previous text color.
            if (!TextUtils.isEmpty(colorStr)) {
                try {
                    this.mActionTv.setTextColor(Color.parseColor(colorStr));
                } catch (Exception e) {
                }
            }
        }
    }

    public void updateActionTv(String text) {
        if (mActionTv != null) {
            // Empty text is ignored, keeping the previous label.
            if (!TextUtils.isEmpty(text)) {
                Log.i("updateActionTv", "updateActionTv = " + text);
                mActionTv.setText(text);
            }
        }
    }

    public void updateActionIcon(String picUrl, @DrawableRes int id) {

        if (mStyle == QAdActionButtonViewStyle.HeadlineStyle) {
            return;
        }

        if (mActionBtn != null) {
            // With neither a URL nor a resource id the icon is hidden; otherwise it is shown and
            // given both.
            if (Utils.isEmpty(picUrl) && id == 0) {
                mActionBtn.setVisibility(GONE);
            } else {
                mActionBtn.setVisibility(VISIBLE);
                mActionBtn.updateImageView(picUrl, id);
            }
        }
    }
    /**
     * Builds a fresh drawable on each call. Ins style gets square corners; the others get
     * ACTION_BTN_RADIUS dp in pixels. This replaces whatever background the current style set.
     */
    public void updateActionBgColor(@ColorInt int bgcolor) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            if (mStyle != QAdActionButtonViewStyle.InsStyle) {
                gradientDrawable.setCornerRadius(QAdUIUtils.dip2px(ACTION_BTN_RADIUS));
            }
            gradientDrawable.setColor(bgcolor);
            setBackground(gradientDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reapplies the current style, which rereads the skin colors and dimensions from resources.
     */
    public void updateSkinType(FeedViewSkinType skinType) {
        updateStyle(mStyle);
    }

    public void updateActionBtn(String picUrl, @DrawableRes int id, String text){
        updateActionIcon(picUrl, id);
        updateActionTv(text);
    }
}
