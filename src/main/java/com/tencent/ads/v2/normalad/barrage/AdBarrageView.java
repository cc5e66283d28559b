/*
 * Builds, entirely in code, a horizontal rounded white pill that shows one ad item: a 26dp
 * circular icon with a small blue label pinned to its lower-right corner, a title of up to two
 * lines that takes the leftover width, and an orange detail label with an arrow on the right. The
 * constructors run initView to create the child views. setData then fills the icon bitmap and
 * title from an AdItem and keeps the item for lookup through getData, and create chains the two
 * steps. Because setData writes into the children, it only works after initView has run, which
 * both constructors ensure.
 */
package com.tencent.ads.v2.normalad.barrage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.utility.Utils;

public class AdBarrageView extends LinearLayout {
    /**
     * The item last passed to setData, or null until then; callers read it through getData to map
     * the view back to its ad.
     */
    private AdItem data;

    private ImageView iconIv;
    private TextView descTv;
    private TextView moreTv;


    public AdBarrageView(Context context) {
        this(context, null);
    }
    /**
     * Builds the view, whose children are created in the constructor, and then binds the item, so
     * the returned view is ready to add.
     */
    public static AdBarrageView create(Context context, AdItem aditem) {
        AdBarrageView adBarrageView = new AdBarrageView(context);
        adBarrageView.setData(aditem);
        return adBarrageView;
    }


    public AdBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Gives targetV a rounded background filled with borderColor and a 1-pixel stroke in that same
     * color, so the stroke adds no visible border; cornerR is in pixels, so callers convert from
     * dp first.
     */
    private void makeBgCorner(View targetV, int cornerR, int borderColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(borderColor);
        gradientDrawable.setCornerRadius(cornerR);
        gradientDrawable.setStroke(1, borderColor);
        targetV.setBackground(gradientDrawable);
    }

    public AdItem getData() {
        return data;
    }

    public void initView() {
        FrameLayout iconLayout = new FrameLayout(getContext());
        // The icon frame is 26dp square with 2dp margins; the same 2dp value is reused below for
        // the detail label's margins.
        int iconSize = Utils.dip2px(26);
        LayoutParams iconLayoutP = new LayoutParams(iconSize, iconSize);
        int iconMargin = Utils.dip2px(2);
        iconLayoutP.setMargins(iconMargin, iconMargin, iconMargin, iconMargin);
        iconLayout.setLayoutParams(iconLayoutP);

        // The image fills the frame and is center-cropped, so a bitmap of any shape fits the
        // square.
        iconIv = new CircleImageView(getContext());
        iconIv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        iconIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconLayout.addView(iconIv);

        TextView adTextTv = new TextView(getContext());
        adTextTv.setTextColor(Color.WHITE);
        int normalColor = Color.parseColor("#0d8bf4");
        adTextTv.setBackgroundColor(normalColor);
        // A tiny 5dp label drawn over the icon and anchored at the frame's bottom-right by the
        // gravity below; FrameLayout stacks it above the image because it is added second.
        adTextTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 5);
        FrameLayout.LayoutParams adTextTvP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adTextTvP.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        adTextTv.setLayoutParams(adTextTvP);
        adTextTv.setPadding(Utils.dip2px(2), 0, Utils.dip2px(2), 0);
        iconLayout.addView(adTextTv);
        adTextTv.setText("广告");
        // Rounds the label's corners, replacing the plain color background set above with a
        // drawable of the same color.
        makeBgCorner(adTextTv, Utils.dip2px(1), normalColor);

        addView(iconLayout);

        descTv = new TextView(getContext());
        descTv.setMaxLines(2);
        // Zero width plus weight 1 gives the title all the width left after the icon and the
        // detail label, so a long title wraps (at most two lines) instead of pushing the label
        // out.
        LayoutParams descTvP = new LayoutParams(0,
                LayoutParams.WRAP_CONTENT);
        descTvP.weight = 1;
        descTvP.leftMargin = Utils.dip2px(5);
        descTvP.rightMargin = Utils.dip2px(2);
        descTvP.topMargin = Utils.dip2px(4);
        descTvP.bottomMargin = Utils.dip2px(4);
        descTv.setLayoutParams(descTvP);
        descTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        descTv.setTextColor(Color.BLACK);
        addView(descTv);

        moreTv = new TextView(getContext());
        moreTv.setText("详情");
        moreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        moreTv.setTextColor(Color.parseColor("#ff7700"));
        LayoutParams moreTvP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreTvP.setMargins(iconMargin, iconMargin, Utils.dip2px(7), iconMargin);
        // The arrow is loaded from assets at half the device density.
        Drawable arrowSrc = Utils.drawableFromAssets("images/qqlive/ad_arrow.png", AdCoreUtils.sDensity / 2.0f);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds must be set
        // first or the arrow would not get its intrinsic size.
        arrowSrc.setBounds(0, 0, arrowSrc.getMinimumWidth(), arrowSrc.getMinimumHeight());
        moreTv.setLayoutParams(moreTvP);
        moreTv.setCompoundDrawables(null, null, arrowSrc, null);
        moreTv.setCompoundDrawablePadding(2);
        addView(moreTv);

        // Children are laid out left to right, which is LinearLayout's default orientation, and
        // centered vertically inside a white pill with a 16dp corner radius.
        setGravity(Gravity.CENTER_VERTICAL);
        makeBgCorner(this, Utils.dip2px(16), Color.WHITE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Requires a non-null item, since its image and title are read directly; the view keeps the
     * reference so click and attach handling can find the ad again.
     */
    public void setData(AdItem aditem) {
        this.data = aditem;
        iconIv.setImageBitmap(aditem.getAdImage());
        descTv.setText(aditem.getTitle());
    }
}
