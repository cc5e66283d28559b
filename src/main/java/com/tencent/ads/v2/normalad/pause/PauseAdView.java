/*
 * Shows a pause ad only in landscape. An image view from PlayerAdUI is centred in this view, and
 * optional rich-media layers sit on it. A blurred copy of the player frame can go behind it in
 * mAnchor. setPlayerCapture must run after the response is loaded and before showAdView for the
 * blurred background to be used; otherwise a dark fill is used. The ad closes when the screen
 * leaves landscape without a landing view, when a landing view closes in portrait, or after a
 * download click of type 2. removeAdView removes the background and recycles the capture.
 */
package com.tencent.ads.v2.normalad.pause;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.DownloadItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.OrientationDetector;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.PlayerAdUI;
import com.tencent.ads.v2.PlayerAdUIFactory;
import com.tencent.ads.v2.normalad.NormalAdView;
import com.tencent.ads.v2.normalad.PauseAd;
import com.tencent.ads.v2.ui.view.PauseImageView;
import com.tencent.ads.view.AdRequest;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class PauseAdView extends NormalAdView implements PauseAd {

    private static final String TAG = PauseAdView.class.getSimpleName();
    /**
     * Created on first use in addPauseAd and reused by later calls.
     */
    private PlayerAdUI adUI;

    /**
     * container of the blurred background
     */
    private FrameLayout mBlurPauseBackground;

    /**
     * Blurred player frame owned by this view. It is shown by addPauseAd and recycled in
     * removeAdView.
     */
    private Bitmap mPlayerCapture;

    public PauseAdView(Context context) {
        super(context);
    }

    @Override
    protected void doLoadAd(AdRequest request) {
        // Loading is refused outright in portrait, so no request is made there.
        if (!OrientationDetector.isLandscape(getContext())) {
            SLog.w(TAG, "doLoadAd cancel: not landscape");
            return;
        }
        super.doLoadAd(request);
    }

    @Override
    protected void handlerDownloadAdClick(AdItem adItem, String url, AdResponse adResponse, int adType, ReportClickItem[] downloadReportClickItems) {
        super.handlerDownloadAdClick(adItem, url, adResponse, adType, downloadReportClickItems);
        // adItem must be non-null here. A missing download item leaves the ad open.
        DownloadItem downloadItem = adItem.getDownloadItem();
        if (downloadItem == null) {
            return;
        }

        if (downloadItem.type == 2) {
            // 下载类型为2时关闭暂停广告
            close();
        }
    }

    @Override
    public void onLandingViewWillClose() {
        super.onLandingViewWillClose();
        // The ad was kept open while the landing page covered a portrait screen (see
        // refreshLayout), so it is closed now if the device is still not landscape.
        if (!OrientationDetector.isLandscape(getContext())) {
            close();
        }
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        // The view argument is ignored and the touch goes to this view's own onTouchEvent; nothing
        // is forwarded to a Mraid view.
        return onTouchEvent(event);
    }

    @Override
    protected void refreshLayout(int orientation) {
        super.refreshLayout(orientation);
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时不处理, 竖屏时统一处理
            if (!hasLandingView()) {
                close();
            }
        }
    }

    @Override
    protected void removeAdView() {
        super.removeAdView();
        // Teardown happens only when the background is attached. The capture is recycled only on
        // that path, after its ImageView has been removed.
        if (mBlurPauseBackground != null && mBlurPauseBackground.getParent() != null) {
            // 移除暂停广告时候，移除背景图
            mBlurPauseBackground.removeAllViews();
            ((ViewGroup) mBlurPauseBackground.getParent()).removeView(mBlurPauseBackground);

            if (mPlayerCapture != null && !mPlayerCapture.isRecycled()) {
                mPlayerCapture.recycle();
                mPlayerCapture = null;
            }
        }
    }

    @Override
    public void setPlayerCapture(Bitmap bitmap) {
        // Blurring is done only when the response's first item asks for a blurred background, so a
        // capture passed in before the response exists is not blurred.
        if (bitmap != null && mAdResponse != null && mAdResponse.getAdItemArray() != null && mAdResponse.getAdItemArray().length > 0) {
            AdItem adItem = mAdResponse.getAdItemArray()[0];
            // 有对应模糊的背景的广告去模糊背景图, 其他广告不需要
            if (adItem != null && adItem.isBlurBgAd()) {
                SLog.d(TAG, "origin blur image: " + bitmap.getWidth() + "&" + bitmap.getHeight());
                // 对图片进行模糊处理
                SLog.d(TAG, "Start blur image: " + System.currentTimeMillis());
                try {
                    // If blurring throws, mPlayerCapture keeps its previous value and the error is
                    // only logged.
                    mPlayerCapture = Utils.blurImage(bitmap);
                } catch (Exception e) {
                    SLog.e(TAG, e.getMessage());
                }
                SLog.d(TAG, "End blur image: " + System.currentTimeMillis());
            }
        }
        // The incoming bitmap is recycled only when no blurred result exists. After a successful
        // blur it is left to the caller.
        if (mPlayerCapture == null && bitmap != null) {
            bitmap.recycle();
        }
    }

    private void addPauseAd() {
        SLog.d(TAG, "addPauseAd");
        if (null == mContext) {
            return;
        }
        if (null == mAdResponse || mAdResponse.getAdItemArray().length == 0) {
            return;
        }
        try {
            // The factory may return null; that case returns early with a warning.
            if (adUI == null) {
                adUI = PlayerAdUIFactory.createUI(AdCoreSetting.getApp(), mContext);
            }
            if (null != adUI) {
                adUI.createUI(this, getAdType());
            } else {
                SLog.w(TAG, "createUI failed: playerAdUI create fail !!!");
                return;
            }
        } catch (Throwable t) {
            // Exceptions from UI creation are logged; execution continues only when adUI exists.
            SLog.e(TAG, "createUI failed", t);
            if (adUI == null) {
                return;
            }
        }

        // As with the checks above, only the first ad item drives the pause image, monitoring and
        // background.
        final AdItem adItem = mAdResponse.getAdItemArray()[0];
        mAdMonitor.setAdQualityArray(mAdResponse.getMediaItemStats());
        mAdMonitor.addOid(String.valueOf(adItem.getOid()));

        // A view that is not a PauseImageView is replaced by a default PauseImageView, so the
        // listeners and data below always have a target.
        View view = adUI.createUI(getAdType());

        PauseImageView pauseImageView;
        if (view instanceof PauseImageView) {
            pauseImageView = (PauseImageView) view;
        } else {
            SLog.w(TAG, "addPauseAd: createUI fail, return default pauseImageView");
            pauseImageView = new PauseImageView(mContext);
        }

        pauseImageView.setImageClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);

                // mIsEnableClick gates the close button as well as the image click.
                if (!mIsEnableClick) {
                    SLog.w(TAG, "doClick failed because mIsEnableClick is false !");
                } else {
                    doClick(mAdResponse, 0);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        pauseImageView.setCloseClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (!mIsEnableClick) {
                    SLog.w(TAG, "doClick failed because mIsEnableClick is false !");
                } else {
                    close();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        pauseImageView.setData(adItem);

        // 宽度取屏幕高度的一半减50，单位为px
        int screenHeight = AdCoreUtils.sHeight;
        // Integer arithmetic: with sHeight 1080 the width is 540 - 50 = 490 px, and 1081 gives the
        // same 490. Height follows the content.
        int pauseImageContainerMaxWidth = screenHeight / 2 - 50;
        FrameLayout.LayoutParams targetParam = new FrameLayout.LayoutParams(pauseImageContainerMaxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        targetParam.gravity = Gravity.CENTER;
        this.addView(pauseImageView, targetParam);

        // 如果有富媒体内容，添加富媒体视图
        if (Utils.isH5Supported()) {
            AdItem htmlAdItem = getCurrentAdItem();
            if (null != htmlAdItem && htmlAdItem.isRichMediaAd()) {
                String htmlUrl = htmlAdItem.getRichMediaUrl();
                FrameLayout innerLayout = new FrameLayout(mContext);
                // 富媒体层放在图片容器内部
                pauseImageView.getAdImageContainer().addView(innerLayout, 1, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                FrameLayout outerLayout = new FrameLayout(mContext);
                // 外层视图直接作为暂停广告的子View
                this.addView(outerLayout, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                boolean isAllowPauseAdUseX5 = AdConfig.getInstance().isAllowPauseAdUseX5();
                showMraidAdView(htmlUrl, htmlAdItem.useSafeInterface(), innerLayout, outerLayout,
                        isAllowPauseAdUseX5 ? 0 : 2);
            }
        }

        // layout
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Without mAnchor nothing is attached, yet focus and the exposure ping below still run.
        if (mAnchor != null) {
            // removeView防止view多次add
            mAnchor.removeView(this);
            // 添加模糊背景
            if (adItem.isBlurBgAd()) {
                mBlurPauseBackground = new FrameLayout(mContext);
                // 加一层半透明背景
                FrameLayout transparentLayout = new FrameLayout(mContext);
                if (mPlayerCapture != null) {
                    // 加一层模糊背景图
                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageBitmap(mPlayerCapture);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    mBlurPauseBackground.addView(imageView, params);
                    // A roughly half-transparent black overlay dims the blurred frame; the
                    // fallback below is an opaque near-black.
                    transparentLayout.setBackgroundColor(0x7F000000);
                } else {
                    // 如果截图失败的话, 那就用一个黑色背景
                    transparentLayout.setBackgroundColor(0xFF111111);
                }
                mBlurPauseBackground.addView(transparentLayout, params);
                mAnchor.addView(mBlurPauseBackground, params);
            }
            // Added last so the ad is on top of any background.
            mAnchor.addView(this, params);
        }
        setFocusable(true);
        requestFocus();
        // The exposure ping is sent once for each call to addPauseAd.
        handlePing(mAdRequest, 0, 0, true, false);
    }

    @Override
    protected void showAdView() {
        // The parent's show logic runs before the pause layout is built.
        super.showAdView();
        addPauseAd();
    }
}
