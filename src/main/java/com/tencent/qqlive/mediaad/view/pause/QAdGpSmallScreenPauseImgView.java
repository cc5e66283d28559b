/*
 * Shows the small-screen pause poster for the ad type that QAdPauseVIew maps to this class (adType
 * 1). It reuses the base layout and widens the poster to match its image ratio. It hides the
 * banner and re-applies the action icon whenever the install state is refreshed.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlive.utils.AppUIUtils;

/**
 * 插入广告的小屏暂停图片视图
 */
public class QAdGpSmallScreenPauseImgView extends QAdSmallScreenPauseImgView {
    public QAdGpSmallScreenPauseImgView(Context context, float posterImgRatio) {
        super(context, posterImgRatio);
    }

    @Override
    protected void initLayout(Context context, float posterImgRatio) {
        super.initLayout(context, posterImgRatio);
        if (adPoster != null) {
            // The cast expects the base layout to have placed the poster in a LinearLayout; any
            // other params type throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adPoster.getLayoutParams();
            // A positive ratio scales the width from the height, so a height of 100 px with ratio
            // 1.5 gives 150 px. A zero or negative ratio falls back to 132 dp converted to pixels.
            layoutParams.width = posterImgRatio > 0 ? (int) (layoutParams.height * posterImgRatio)
                    : AppUIUtils.dip2px(132.0f);
            adPoster.setLayoutParams(layoutParams);
            adPoster.postInvalidate();
        }
    }

    @Override
    protected void fillDataToView() {
        // Only the poster is filled and the banner forced to GONE, so no banner content is shown
        // here.
        setAdPoster();
        hideBanner();
    }

    private void hideBanner() {
        // 隐藏banner
        if (adBanner != null) {
            adBanner.setVisibility(GONE);
        }
    }
    @Override
    public void refreshInstallState(boolean downLoadFinished) {
        super.refreshInstallState(downLoadFinished);
        if (posterActionIcon != null) {
            setPosterActionIcon();
        }
    }
}
