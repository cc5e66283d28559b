/*
 * Full-screen pause image ad made from the pause_commen_img_view layout: a poster with image, DSP
 * name, tag and close button, a bottom banner with slogan, icon, tag and action button, and a tips
 * area. init looks the views up once, and fillDataToView then fills poster, banner and tips from
 * mPauseAdUIInfo. Each clickable part calls the matching listener method between EventCollector
 * before and after calls. Subclasses override single steps.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class QAdFullScreenPauseImgView extends QAdAbstractPauseImgView {

    /**
     * 图片详情
     */
    protected ImageView posterImage;
    protected StrokeTextView posterDspName;
    protected TextView posterTag;
    protected View posterCloseButton;

    /**
     * tips
     */
    protected LinearLayout adTips;

    /**
     * 底Banner
     */
    protected LinearLayout adBanner;
    protected TextView bannerSlogan;
    protected ImageView bannerIcon;
    protected TextView bannerTag;
    protected LinearLayout actionButton;

    public QAdFullScreenPauseImgView(Context context, float imgScaleRatio) {
        super(context, imgScaleRatio);
    }

    @Override
    protected void init(Context context, float imgScaleRatio) {
        // Uses mContext, which the base constructor set to the same context just before init.
        initLayout(mContext, imgScaleRatio);
        initPoster();
        initBanner();
        initTips();
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initLayout(Context context, float imgScaleRatio){
        /**细节属性设置*/
        LayoutInflater.from(context).inflate(R.layout.pause_commen_img_view, this);

        adPoster = findViewById(R.id.pause_poster_container);
        // Poster click is wired right after adPoster is found, since the base method skips a null
        // poster.
        setAdPosterClickListener();

    }

    protected void initPoster() {
        posterImage = findViewById(R.id.pause_ad_poster);
        posterCloseButton = findViewById(R.id.pause_ad_close);
        posterDspName = findViewById(R.id.pause_ad_dsp_name);
        posterTag = findViewById(R.id.pause_ad_img_tag);
    }

    protected void initBanner() {
        adBanner = findViewById(R.id.pause_ad_banner);
        bannerSlogan = findViewById(R.id.pause_ad_banner_slogan);
        bannerIcon = findViewById(R.id.pause_ad_banner_icon);
        bannerTag = findViewById(R.id.pause_ad_banner_tag);
        actionButton = findViewById(R.id.pause_ad_action_button);
    }

    protected void initTips() {
        adTips = findViewById(R.id.pause_ad_tips);
    }

    @Override
    protected void fillDataToView() {
        setAdPoster();
        setAdBanner();
        setAdTips();
    }

    protected void setAdPoster() {
        setPosterImg();
        setPosterDspName();
        setPosterClose();
        setPosterTag();
    }

    protected void setAdBanner() {
        setBannerSlogan();
        setBannerIcon();
        setBannerTag();
        setActionButtonClickListener();
    }

    protected void setAdTips() {
        if (adTips != null) {
            adTips.setVisibility(VISIBLE);
            adTips.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (qAdPausePosterClickListener != null) {
                        qAdPausePosterClickListener.onTipsClick();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });

        }

    }

    /**
     * A missing bitmap hides the whole ad view, not only the image.
     */
    protected void setPosterImg() {
        if (null != mPauseAdUIInfo && mPauseAdUIInfo.posterImg != null) {
            posterImage.setImageBitmap(mPauseAdUIInfo.posterImg);
        } else {
            this.setVisibility(GONE);
        }
    }

    protected void setPosterDspName() {
        if (null != this.mPauseAdUIInfo) {
            if (null != this.mPauseAdUIInfo.adTitleInfo) {
                if (!TextUtils.isEmpty(this.mPauseAdUIInfo.adTitleInfo.dspName)) {
                    posterDspName.setText(this.mPauseAdUIInfo.adTitleInfo.dspName);
                    posterDspName.setVisibility(VISIBLE);
                    return;
                }
            }
        }
        posterDspName.setVisibility(GONE);
    }

    protected void setPosterClose() {
        posterCloseButton.setVisibility(VISIBLE);
        posterCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (qAdPausePosterClickListener != null) {
                    qAdPausePosterClickListener.onCloseClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Starts hidden and shows only a non-empty subtitle: secondSubTitle when not installed,
     * firstSubTitle when installed.
     */
    void setPosterTag() {
        posterTag.setVisibility(GONE);
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.adTitleInfo != null) {
            //未安装
            if (!mPauseAdUIInfo.isInstall) {
                if (!TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.secondSubTitle)) {
                    posterTag.setText(this.mPauseAdUIInfo.adTitleInfo.secondSubTitle);
                    posterTag.setVisibility(VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.firstSubTitle)) {
                    posterTag.setText(this.mPauseAdUIInfo.adTitleInfo.firstSubTitle);
                    posterTag.setVisibility(VISIBLE);
                }
            }
        }
    }



    protected void setBannerIcon() {

        /** app下载 */
        if (null != mPauseAdUIInfo) {
            // Download icon for types 1, 2, 100 and 102 when not installed; type 3, or any
            // installed app, gets the enter icon. Null info leaves the icon unchanged.
            int adActionType = mPauseAdUIInfo.adActionType;
            if ((   adActionType == 1
                    || adActionType == 2
                    || adActionType == 100
                    || adActionType == 102)
                    && !mPauseAdUIInfo.isInstall) {
                {
                    bannerIcon.setImageResource(R.drawable.pause_ad_banner_icon_download);
                    return;
                }
            }

            /** 其他逻辑 */
            bannerIcon.setImageResource(R.drawable.pause_ad_banner_icon_enter);
        }


    }

    protected void setBannerSlogan() {
        if (null != this.mPauseAdUIInfo
                && null != this.mPauseAdUIInfo.adTitleInfo
                && !TextUtils.isEmpty(this.mPauseAdUIInfo.adTitleInfo.title)) {

            bannerSlogan.setText(this.mPauseAdUIInfo.adTitleInfo.title);

            bannerSlogan.setVisibility(VISIBLE);
            return;
        }

        bannerSlogan.setVisibility(GONE);

    }

    protected void setBannerTag() {
        if (null != mPauseAdUIInfo) {
            int adActionType = mPauseAdUIInfo.adActionType;
            // This type set differs from the icon's: it adds 3 and 4 and drops 102. For these,
            // when not installed, a non-empty secondSubTitle wins; otherwise firstSubTitle is
            // used. Text is never cleared, so earlier text stays when both are empty.
            if ((adActionType == 1
                    || adActionType == 2
                    || adActionType == 3
                    || adActionType == 4
                    || adActionType == 100)
                    && !mPauseAdUIInfo.isInstall) {
                if (null != mPauseAdUIInfo.adTitleInfo) {
                    if (!TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.secondSubTitle)) {
                        bannerTag.setText(mPauseAdUIInfo.adTitleInfo.secondSubTitle);
                        return;
                    }
                }
            }

            if (null != mPauseAdUIInfo.adTitleInfo) {
                if (!TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.firstSubTitle)) {
                    bannerTag.setText(mPauseAdUIInfo.adTitleInfo.firstSubTitle);
                }
            }
        }
    }

    /**
     * The action button also passes the touch data from the latest gesture.
     */
    protected void setActionButtonClickListener() {
        if (null != this.actionButton) {
            this.actionButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (qAdPausePosterClickListener != null) {
                        qAdPausePosterClickListener.onActionButtonClick(mClickExtraInfo);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

}
