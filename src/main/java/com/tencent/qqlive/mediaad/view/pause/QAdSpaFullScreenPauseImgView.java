/*
 * Full-screen SPA variant of QAdFullScreenPauseImgView. It narrows the poster container to 295 dp,
 * shows only the poster image and close button while hiding the poster tag and DSP name, and keeps
 * the banner tag in step with action-text and install-state refreshes.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.qqlive.utils.AppUIUtils;

public class QAdSpaFullScreenPauseImgView extends QAdFullScreenPauseImgView {
    public QAdSpaFullScreenPauseImgView(Context context, float widthHeightRatio) {
        super(context, widthHeightRatio);
    }

    private void hidePosterDspName() {
        if (this.posterDspName != null) {
            this.posterDspName.setVisibility(GONE);
        }
    }

    private void hidePosterTag() {
        if (this.posterTag != null) {
            this.posterTag.setVisibility(GONE);
        }
    }

    @Override
    protected void fillDataToView() {
        super.fillDataToView();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initLayout(Context context, float widthHeightRatio) {
        super.initLayout(context, widthHeightRatio);
        if (adPoster != null) {
            // The cast needs the poster's layout params to be LinearLayout ones; the 295 dp width
            // is converted to pixels by dip2px.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.adPoster.getLayoutParams();
            layoutParams.width = AppUIUtils.dip2px(295.0f);
            this.adPoster.setLayoutParams(layoutParams);
            this.adPoster.postInvalidate();
        }
    }

    @Override
    public void refreshActionButtonText(String actionText) {
        super.refreshActionButtonText(actionText);
        // The banner tag mirrors the same text that the parent puts on the action button.
        if (this.bannerTag != null) {
            this.bannerTag.setText(actionText);
        }
    }

    @Override
    public void refreshInstallState(boolean isInstalled) {
        super.refreshInstallState(isInstalled);
        // The banner icon and tag are rerun so they reflect the new install state after the
        // parent's refresh.
        if (this.bannerTag != null) {
            setBannerIcon();
            setBannerTag();
        }
    }

    @Override
    protected void setAdPoster() {
        // Replaces the parent's poster setup: the image and close button are set, and the tag and
        // DSP name are hidden.
        setPosterImg();
        hidePosterTag();
        hidePosterDspName();
        setPosterClose();
    }
}
