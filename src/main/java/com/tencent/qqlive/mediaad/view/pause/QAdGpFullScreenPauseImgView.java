/*
 * Full-screen pause view that sizes the poster width from its height and the image ratio, hides
 * the bottom banner instead of filling it, and redraws the poster tag when the install state
 * changes.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;

import com.tencent.qqlive.utils.AppUIUtils;

public class QAdGpFullScreenPauseImgView extends QAdFullScreenPauseImgView {

    public QAdGpFullScreenPauseImgView(Context context, float imgScaleRatio) {
        super(context, imgScaleRatio);
    }

    @Override
    protected void initLayout(Context context, float imgScaleRatio){

        super.initLayout(context, imgScaleRatio);

        if (null != adPoster) {
            LayoutParams layoutParams = (LayoutParams) adPoster.getLayoutParams();
            // Height 300px at ratio 1.5 gives width 450; a ratio of 0 or less falls back to 268dp.
            // The cast assumes the poster sits in a LinearLayout.
            int width = imgScaleRatio > 0 ? (int) (layoutParams.height * imgScaleRatio) : AppUIUtils.dip2px(268);
            layoutParams.width = width;
            adPoster.setLayoutParams(layoutParams);
            adPoster.postInvalidate();
        }

    }

    @Override
    protected void fillDataToView() {

        setAdPoster();
        // Banner slogan, icon, tag and action-button listener are never set because setAdBanner is
        // skipped.
        hideBanner();
        setAdTips();
    }



    @Override
    public void refreshInstallState(boolean isInstall) {
        super.refreshInstallState(isInstall);

        // After the base stores the flag, the tag is chosen again from the new install state; the
        // check keeps it from running before the views are found.
        if (null != posterTag) {
            setPosterTag();
        }
    }


    private void hideBanner() {
        if (adBanner != null) {
            adBanner.setVisibility(GONE);
        }
    }
}
