/*
 * Shows the small-screen pause image ad as a poster with a close button, DSP name and action icon,
 * plus a banner slogan. init inflates the layout and binds the views; fillDataToView then fills
 * the poster parts and the banner from mPauseAdUIInfo and hides each part whose data is missing.
 * Subclasses in this package override setAdPoster and initLayout to drop parts or resize the
 * poster.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class QAdSmallScreenPauseImgView extends QAdAbstractPauseImgView {
    protected LinearLayout adBanner;
    protected TextView bannerSlogan;
    protected ImageView posterActionIcon;
    protected View posterCloseButton;
    protected StrokeTextView posterDspName;
    protected ImageView posterImage;

    public QAdSmallScreenPauseImgView(Context context, float widthHeightRatio) {
        super(context, widthHeightRatio);
    }

    @Override
    protected void fillDataToView() {
        setAdPoster();
        setAdBanner();
    }

    @Override
    public RelativeLayout getAdImageContainer() {
        // Returns the poster container that initLayout binds.
        return this.adPoster;
    }

    @Override
    protected void init(Context context, float widthHeightRatio) {
        // The context argument is not used; mContext is used instead. initLayout must run first
        // because initPoster and initBanner look up views inside the layout it inflates.
        initLayout(this.mContext, widthHeightRatio);
        initPoster();
        initBanner();
    }

    protected void initBanner() {
        this.adBanner = (LinearLayout) findViewById(R.id.pause_ad_banner);
        this.bannerSlogan = (TextView) findViewById(R.id.pause_ad_banner_slogan);
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initLayout(Context context, float widthHeightRatio) {
        // Inflates into this view and binds the poster container before calling
        // setAdPosterClickListener.
        LayoutInflater.from(context).inflate(R.layout.pause_smallscreen_img_view, this);
        this.adPoster = (RelativeLayout) findViewById(R.id.pause_poster_container);
        setAdPosterClickListener();
    }

    protected void initPoster() {
        this.posterImage = (ImageView) findViewById(R.id.pause_ad_poster);
        this.posterCloseButton = findViewById(R.id.pause_ad_close);
        this.posterDspName = (StrokeTextView) findViewById(R.id.pause_ad_dsp_name);
        this.posterActionIcon = (ImageView) findViewById(R.id.pause_ad_action_icon);
    }

    protected void setAdBanner() {
        setBannerSlogan();
    }

    protected void setAdPoster() {
        // Poster image, DSP name, close button and action icon are set in that order; a subclass
        // can override this method to skip or hide parts.
        setPosterImg();
        setPosterDspName();
        setPosterClose();
        setPosterActionIcon();
    }

    protected void setBannerSlogan() {
        // With no UI info, no title info or an empty title, the slogan is hidden; otherwise it
        // shows the title. bannerSlogan must already be bound by initBanner.
        if (this.mPauseAdUIInfo == null || this.mPauseAdUIInfo.adTitleInfo == null || TextUtils.isEmpty(this.mPauseAdUIInfo.adTitleInfo.title)) {
            this.bannerSlogan.setVisibility(8);
            return;
        }
        this.bannerSlogan.setText(this.mPauseAdUIInfo.adTitleInfo.title);
        this.bannerSlogan.setVisibility(0);
    }

    protected void setPosterActionIcon() {
        // With null UI info the icon is left untouched.
        if (this.mPauseAdUIInfo != null) {
            // Types 1 and 2 show the open icon when installed and the download icon otherwise; 102
            // shows the wx icon when installed and the download icon otherwise; any other type
            // hides the icon.
            switch (this.mPauseAdUIInfo.adActionType) {
                case 1:
                case 2:
                    if (!this.mPauseAdUIInfo.isInstall) {
                        this.posterActionIcon.setImageResource(R.drawable.pause_ad_action_icon_download);
                        return;
                    } else {
                        this.posterActionIcon.setImageResource(R.drawable.pause_ad_action_icon_open);
                        return;
                    }
                case 102:
                    if (!this.mPauseAdUIInfo.isInstall) {
                        this.posterActionIcon.setImageResource(R.drawable.pause_ad_action_icon_download);
                        return;
                    } else {
                        this.posterActionIcon.setImageResource(R.drawable.pause_ad_action_icon_wx);
                        return;
                    }
                default:
                    this.posterActionIcon.setVisibility(8);
                    return;
            }
        }
    }

    protected void setPosterClose() {
        // The close button is always shown; a click reaches onCloseClick only when a poster click
        // listener is set, and EventCollector calls surround it.
        this.posterCloseButton.setVisibility(0);
        this.posterCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (QAdSmallScreenPauseImgView.this.qAdPausePosterClickListener != null) {
                    QAdSmallScreenPauseImgView.this.qAdPausePosterClickListener.onCloseClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    protected void setPosterDspName() {
        // Hides the DSP name when the UI info, title info or dspName is missing or empty;
        // otherwise it shows the name.
        if (this.mPauseAdUIInfo == null || this.mPauseAdUIInfo.adTitleInfo == null || TextUtils.isEmpty(this.mPauseAdUIInfo.adTitleInfo.dspName)) {
            this.posterDspName.setVisibility(8);
            return;
        }
        this.posterDspName.setText(this.mPauseAdUIInfo.adTitleInfo.dspName);
        this.posterDspName.setVisibility(0);
    }

    protected void setPosterImg() {
        // A missing poster bitmap hides this whole view, not only the image, and setAdPoster still
        // runs the remaining setters after this returns.
        if (this.mPauseAdUIInfo == null || this.mPauseAdUIInfo.posterImg == null) {
            setVisibility(8);
            return;
        }
        this.posterImage.setImageBitmap(this.mPauseAdUIInfo.posterImg);
    }
}
