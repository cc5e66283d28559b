/*
 * Builds in code a horizontal, pill-shaped ad row: a round icon with a small blue tag in its
 * bottom-right corner, a title of up to two lines, and an orange detail label followed by an arrow
 * image. The two-argument constructor runs initView, which creates the child views and keeps
 * references to the icon and title. bindAdItem later fills those two from an AdItem and stores it
 * for getAdItem. setRoundBackground gives both the tag and the whole row a rounded, solid-color
 * background.
 */
package com.tencent.ads.view.wd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ads.common.patch.Hack;
import com.tencent.ads.data.AdItem;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.ads.v2.normalad.barrage.CircleImageView;

public class AdBarrageView extends LinearLayout{

    private ImageView icon;

    private TextView title;

    private TextView detailButton;

    private AdItem adItem;

    public AdBarrageView(Context context) {
        this(context, null);
        // references the patch framework's class; never runs
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AdBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Adds three children in order: the icon frame, the title and the detail label. The
     * LinearLayout's default horizontal orientation lays them out left to right.
     */
    public void initView() {
        FrameLayout iconLayout = new FrameLayout(getContext());
        // The icon is a 26dp square with 2dp margins on each side, so it takes a 30dp by 30dp slot
        // in the row.
        int iconWidth = AdCoreUtils.dip2px(26);

        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(iconWidth, iconWidth);
        int margin = AdCoreUtils.dip2px(2);
        iconLayoutParams.setMargins(margin, margin, margin, margin);
        iconLayout.setLayoutParams(iconLayoutParams);

        icon = new CircleImageView(getContext());

        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        icon.setLayoutParams(iconParams);

        // Center-crop fills the square without distortion, cutting off whatever lies outside it.
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

        iconLayout.addView(icon);

        TextView tag = new TextView(getContext());
        tag.setTextColor(Color.WHITE);
        int tagColor = Color.parseColor("#0d8bf4");
        tag.setBackgroundColor(tagColor);
        // Sizes given in dip units ignore the user's font-scale setting, unlike sp units.
        tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 5f);

        FrameLayout.LayoutParams tagLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // In a FrameLayout children overlap. The tag is added after the icon, so it draws on top,
        // pinned to the bottom-right corner.
        tagLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        tag.setLayoutParams(tagLayoutParams);
        tag.setPadding(AdCoreUtils.dip2px(2),0,AdCoreUtils.dip2px(2),0);
        iconLayout.addView(tag);

        tag.setText("广告");

        // Replaces the flat color set above with a drawable of the same color and 1dp rounded
        // corners.
        setRoundBackground(tag, AdCoreUtils.dip2px(1), tagColor);

        addView(iconLayout);

        title = new TextView(getContext());
        title.setMaxLines(2);
        // A zero width with weight 1 gives the title all the space the icon and detail label
        // leave. A long title therefore wraps to two lines instead of pushing the label out.
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.weight = 1;
        titleLayoutParams.leftMargin = AdCoreUtils.dip2px(5);
        titleLayoutParams.rightMargin = margin;
        titleLayoutParams.topMargin = AdCoreUtils.dip2px(4);
        titleLayoutParams.bottomMargin = AdCoreUtils.dip2px(4);
        title.setLayoutParams(titleLayoutParams);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        title.setTextColor(Color.BLACK);
        addView(title);

        detailButton = new TextView(getContext());
        detailButton.setText("详情");
        detailButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        detailButton.setTextColor(Color.parseColor("#ff7700"));

        LinearLayout.LayoutParams detailButtonParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailButtonParams.setMargins(margin, margin, AdCoreUtils.dip2px(7), margin);
        // Bounds must be set by hand, because setCompoundDrawables draws the image using its
        // current bounds.
        Drawable arrow = AdCoreUtils.drawableFromAssets("images/ad_arrow.png", AdCoreUtils.sWidth / 2f);
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        detailButton.setLayoutParams(detailButtonParams);
        detailButton.setCompoundDrawables(null,null,arrow,null);
        // This padding is in raw pixels, not converted from dp.
        detailButton.setCompoundDrawablePadding(2);


        addView(detailButton);

        setGravity(Gravity.CENTER_VERTICAL);

        // A 16dp corner radius on the row's own background gives it the pill shape.
        setRoundBackground(this, AdCoreUtils.dip2px(16), Color.WHITE);

        // These are default parameters only; a parent that adds the view with its own parameters
        // replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The 1px stroke uses the fill color, so it adds no visible border. On API levels below 16,
     * where setBackground does not exist, the call falls back to setBackgroundDrawable.
     */
    private void setRoundBackground(View view, int corner, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(corner);
        gradientDrawable.setStroke(1, color);
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(gradientDrawable);
        } else {
            view.setBackground(gradientDrawable);
        }
    }

    /**
     * Requires a non-null item, since its getters are called directly; the item is also kept for
     * getAdItem.
     */
    public void bindAdItem(AdItem adItem) {
        this.adItem = adItem;
        icon.setImageBitmap(adItem.getIconBitmap());
        title.setText(adItem.getTitle());
    }

    /**
     * Returns the item from the last bindAdItem call, or null if none has been bound.
     */
    public AdItem getAdItem() {
        return adItem;
    }

}
