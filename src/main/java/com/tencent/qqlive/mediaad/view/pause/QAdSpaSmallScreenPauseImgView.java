/*
 * Small-screen SPA variant of QAdSmallScreenPauseImgView. It narrows the poster container to 134
 * dp and shows only the poster image and close button, hiding the DSP name and action icon.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.qqlive.utils.AppUIUtils;

public class QAdSpaSmallScreenPauseImgView extends QAdSmallScreenPauseImgView {
    public QAdSpaSmallScreenPauseImgView(Context context, float widthHeightRatio) {
        super(context, widthHeightRatio);
    }

    private void hidePosterActionIcon() {
        if (this.posterActionIcon != null) {
            this.posterActionIcon.setVisibility(GONE);
        }
    }

    private void hidePosterDspName() {
        if (this.posterDspName != null) {
            this.posterDspName.setVisibility(GONE);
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
        if (this.adPoster != null) {
            // The cast needs the poster's layout params to be LinearLayout ones; the 134 dp width
            // is converted to pixels by dip2px.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.adPoster.getLayoutParams();
            layoutParams.width = AppUIUtils.dip2px(134.0f);
            this.adPoster.setLayoutParams(layoutParams);
            this.adPoster.postInvalidate();
        }
    }

    @Override
    protected void setAdPoster() {
        // The parent's DSP-name and action-icon setters are not called; those views are hidden
        // instead, so adActionType has no effect on the poster here.
        setPosterImg();
        hidePosterDspName();
        setPosterClose();
        hidePosterActionIcon();
    }
}
