/*
 * Supplies the preroll layout and icons to QAdBaseVideoAdDetailView. init inflates
 * preroll_detail_view into this view and binds the image, text and layout fields before calling
 * super.init, so those fields are already set when the base runs. The icon getters return drawable
 * resource ids for the download, detail and mini-game states.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

public class QAdVideoAdDetailView extends QAdBaseVideoAdDetailView {
    private Drawable mVipRecommendDrawable;

    public QAdVideoAdDetailView(Context context) {
        super(context);
    }

    public QAdVideoAdDetailView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void init(Context context) {
        LinearLayout.inflate(context, R.layout.preroll_detail_view, this);
        this.mDetailImg = (ImageView) findViewById(R.id.img_detail);
        this.mVipRecommendImg = (ImageView) findViewById(R.id.img_vip_recommend);
        this.mDetailText = (TextView) findViewById(R.id.txt_detail);
        this.mCommonDetailLayout = (ViewGroup) findViewById(R.id.common_detail_layout);
        super.init(context);
    }

    @Override
    public int getDownloadIcon() {
        return R.drawable.ad_img_preroll_detail_icon_download;
    }

    @Override
    public int getDetailIcon() {
        return R.drawable.ad_img_preroll_detail_icon_go;
    }

    @Override
    public int getMinigameIcon() {
        return R.drawable.ad_img_preroll_detail_icon_miniprograme;
    }

    @Override
    public void setVipRecommendDrawable() {
        // Sets the image only when the view exists and has no drawable yet, so repeated calls keep
        // the current image. The asset is decoded once and cached, scaled by one third of
        // AdCoreUtils.sDensity; for example, a density of 3.0 passes a scale of 1.0.
        if (this.mVipRecommendImg != null && this.mVipRecommendImg.getDrawable() == null) {
            if (this.mVipRecommendDrawable == null) {
                this.mVipRecommendDrawable = AdCoreUtils.drawableFromAssets("images/ad_recommendation.png", AdCoreUtils.sDensity / 3.0f);
            }
            this.mVipRecommendImg.setImageDrawable(this.mVipRecommendDrawable);
        }
    }
}
