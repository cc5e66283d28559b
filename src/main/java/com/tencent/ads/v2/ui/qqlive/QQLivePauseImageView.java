/*
 * Replaces the pause-screen tip with one horizontal row placed in the center of the container that
 * the parent passes in. The row holds an icon image and then a short caption drawn over a
 * background image, and both images are loaded from assets under images/qqlive.
 */
package com.tencent.ads.v2.ui.qqlive;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.ui.view.PauseImageView;

public class QQLivePauseImageView extends PauseImageView {

    public QQLivePauseImageView(Context context) {
        super(context);
    }

    @Override
    protected void addPauseTipsView(ViewGroup contentView) {
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // The 20 top margin is in raw pixels, not dp, so the gap above the row looks larger or
        // smaller depending on screen density.
        lp.setMargins(0, 20, 0, 0);
        contentView.addView(layout, lp);

        ImageView img = new ImageView(getContext());
        // The icon and the caption background both get a third of AdCoreUtils.sDensity as their
        // scale argument, so the two parts use the same factor.
        img.setImageDrawable(Utils.drawableFromAssets(
                "images/qqlive/ad_pause_tips_1.png",
                AdCoreUtils.sDensity / 3.0f));
        layout.addView(img);

        TextView txt = new TextView(getContext());
        txt.setBackgroundDrawable(Utils.drawableFromAssets(
                "images/qqlive/ad_pause_tips_2.png",
                AdCoreUtils.sDensity / 3.0f));
        txt.setText("温馨提示: 休息一下，精彩继续...");
        txt.setTextColor(Color.WHITE);
        txt.setGravity(Gravity.CENTER);
        // The 10 pixel bottom padding lifts the text inside its background image, and the size 11
        // is in sp, the default unit of setTextSize(float).
        txt.setPadding(0, 0, 0, 10);
        txt.setTextSize(11);
        layout.addView(txt, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
