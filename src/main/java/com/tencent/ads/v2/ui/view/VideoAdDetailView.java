/*
 * Shows a small overlay for a video ad. It is either a fixed image, for VIP recommend ads, or a
 * rounded pill with an optional icon and a single line of text. init picks the style once per item
 * and stores it in styleType. In fullscreen mode, show() expands the icon plus a tip sentence, and
 * autoSlideRunnable collapses the text after tipsDuration. Later clicks toggle slideIn and
 * slideOut. Outside fullscreen, clicks go to the listener given to setOnClickListener, and touches
 * tint the pill. update() rebuilds everything for a new item.
 */
package com.tencent.ads.v2.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.utility.Utils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class VideoAdDetailView extends LinearLayout {
    private static final String TAG = VideoAdDetailView.class.getSimpleName();

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;

    public static final String OPEN_APP_TEXT = "打开APP";
    public static final String OPEN_WECHAT_TEXT = "打开小程序";
    public static final String START_APP_TEXT = "启动应用";
    public static final String DOWNLOAD_APP_TEXT = "下载应用";
    public static final String DOWNLOADING_TEXT = "下载中...";
    public static final String INSTALL_APP_TEXT = "安装应用";
    public static final String DETAIL_TEXT = "详情点击";

    /**
     * The pill's background shape, recoloured by the touch listener, resetFullscreen and
     * resetNormal.
     */
    ShapeDrawable sd;
    ImageView detailImg;
    TextView detailText;
    /**
     * Whether the tip text is currently expanded. The click toggles, handlerFullScreenClick and
     * autoSlideRunnable read and flip it.
     */
    boolean isTipsShown = true;
    /**
     * Selects fullscreen behaviour for clicks, touches, setText and show.
     */
    boolean isFullscreenClick;

    String clickTips = "轻触视频，了解更多";
    String downloadClickTips = "轻触视频，下载APP";
    String openAppClickTips = "轻触视频，打开APP";
    String openWechatClickTips = "轻触视频，打开小程序";

    /**
     * Full measured width of the tip text. slideIn grows towards it and slideOut shrinks from it.
     */
    int textWidth;
    /**
     * Delay in milliseconds before the expanded tip collapses on its own.
     */
    long tipsDuration = 5000l;
    int styleType;
    private View.OnClickListener outOnClickListener;

    private AdItem adItem;

    public VideoAdDetailView(Context context, AdItem adItem) {
        super(context);
        this.adItem = adItem;
        init(context, adItem);
    }

    /**
     * Reassigns adItem because update() calls this with a new item. styleType and the child views
     * all come from the item passed here.
     */
    private void init(Context context, AdItem adItem) {
        this.adItem = adItem;
        if (adItem != null && adItem.isVipCommendAd()) {
            // vip ad style, it is an image
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(Utils.drawableFromAssets("images/ad_recommendation.png", AdCoreUtils.sDensity
                    / 3));
            addView(imageView);
            styleType = TYPE_IMAGE;
        } else {
            // nomal text ad style
            LinearLayout innerLayout = new LinearLayout(context);
            innerLayout.setGravity(Gravity.CENTER);
            innerLayout.setOrientation(LinearLayout.HORIZONTAL);
            int padding = padding();
            innerLayout.setPadding(padding, padding, padding, padding);
            int cornor = roundCorner();
            // RoundRectShape takes x and y radii for each of the four corners, hence eight equal
            // values.
            float[] corners = {cornor, cornor, cornor, cornor, cornor, cornor, cornor, cornor};
            RoundRectShape rr = new RoundRectShape(corners, null, null);
            sd = new ShapeDrawable(rr);
            // 指定具体的颜色
            sd.getPaint().setColor(backgroundColor());
            sd.getPaint().setStyle(Paint.Style.FILL);
            innerLayout.setBackgroundDrawable(sd);
            detailImg = new ImageView(context);
            detailImg.setVisibility(View.GONE);
            setFullScreenImg(false);
            // The icon is layoutHeight wide (36dp) and layoutHeightDump high (30dp).
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutHeight(), layoutHeightDump());
            params.leftMargin = imgLeftMargin();
            innerLayout.addView(detailImg, params);

            // Failures while building the text view are logged rather than thrown, so the pill is
            // still attached.
            try {
                detailText = new TextView(context);
                detailText.setTextColor(Color.WHITE);
                detailText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize());
                detailText.setSingleLine();
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                textParams.leftMargin = textLeftMargin();
                textParams.rightMargin = textLeftMargin();
                innerLayout.addView(detailText, textParams);
            } catch (Throwable t) {
                SLog.e(TAG, t);
            }
            addView(innerLayout);
            styleType = TYPE_TEXT;
        }

        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        // Touch feedback is installed only for the text style, since only that style creates sd
        // and detailText.
        if (styleType == TYPE_TEXT) {
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false in every branch lets the click listener still receive the
                    // gesture. In fullscreen the colours are left untouched.
                    if (isFullscreenClick) {
                        return false;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            sd.getPaint().setColor(backgroundDownColor());
                            detailText.setTextColor(0x7fffffff);
                            VideoAdDetailView.this.invalidate();
                            break;
                        // On release the pill takes backgroundUpColor, the same orange resetNormal
                        // uses, not the initial backgroundColor.
                        case MotionEvent.ACTION_UP:
                            sd.getPaint().setColor(backgroundUpColor());
                            detailText.setTextColor(Color.WHITE);
                            VideoAdDetailView.this.invalidate();
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Prepares fullscreen look: translucent background, visible icon, centred text. An
     * action-specific tip is kept only when the item supports that action and the current text is
     * already that action's label or tip. For example, a download item showing DOWNLOAD_APP_TEXT
     * gets downloadClickTips, while any other text falls back to clickTips.
     */
    private void resetFullscreen() {
        sd.getPaint().setColor(backgroundColor());
        detailImg.setVisibility(View.VISIBLE);
        detailText.clearAnimation();

        String source = detailText.getText().toString();

        if (adItem != null && adItem.isDownload() && ("下载应用".equals(source) || downloadClickTips.equals(source))) {
            setText(downloadClickTips);
        } else if (adItem != null && adItem.isOpenAppEnable() && ("打开APP".equals(source) || openAppClickTips.equals(source))) {
            setText(openAppClickTips);
        } else if (adItem != null && adItem.isOpenWechatMiniProgramEnable() && ("打开小程序".equals(source) || openWechatClickTips.equals(source))) {
            setText(openWechatClickTips);
        } else {
            setText(clickTips);
        }

        // The text matches the pill's height and has no left margin, so it sits right after the
        // icon.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                layoutHeight());
        textParams.leftMargin = 0;
        textParams.rightMargin = textRightMargin();
        detailText.setGravity(Gravity.CENTER);
        detailText.setLayoutParams(textParams);

        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) detailImg.getLayoutParams();
        imgParams.leftMargin = imgLeftMargin();
        detailImg.setLayoutParams(imgParams);
        VideoAdDetailView.this.invalidate();
    }

    /**
     * Normal look: orange background, no icon, and equal margins on both sides of the text.
     */
    private void resetNormal() {
        sd.getPaint().setColor(backgroundUpColor());
        detailImg.setVisibility(View.GONE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                layoutHeight());
        textParams.leftMargin = textRightMargin();
        textParams.rightMargin = textRightMargin();
        detailText.setLayoutParams(textParams);
        detailText.setGravity(Gravity.CENTER);
        VideoAdDetailView.this.invalidate();
    }

    /**
     * Grows the text from 0 to textWidth over 500ms; at half time with textWidth 200 it is 100
     * wide. The first frame restores the icon's margin and the last adds the right margin. The
     * collapse is scheduled again after tipsDuration.
     */
    private void slideIn() {
        detailText.clearAnimation();
        Animation s = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                LayoutParams params = (LayoutParams) detailText.getLayoutParams();
                params.width = (int) (textWidth * interpolatedTime);
                if (interpolatedTime == 0) {
                    params.leftMargin = 0;
                    LayoutParams imgParams = (LayoutParams) detailImg.getLayoutParams();
                    imgParams.leftMargin = imgLeftMargin();
                    detailImg.setLayoutParams(imgParams);
                }
                if (interpolatedTime == 1) {
                    params.rightMargin = textRightMargin();
                }
                detailText.setLayoutParams(params);
            }
        };
        s.setDuration(500l);

        detailText.startAnimation(s);
        detailText.postDelayed(autoSlideRunnable, tipsDuration);
    }

    /**
     * Shrinks the text from textWidth to 0 over 500ms. The last frame zeroes the text and icon
     * margins, leaving only the icon in the pill. No later expansion is scheduled.
     */
    private void slideOut() {
        detailText.clearAnimation();
        Animation s = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                LayoutParams params = (LayoutParams) detailText.getLayoutParams();
                params.width = (int) (textWidth * (1 - interpolatedTime));
                if (interpolatedTime == 1) {
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    LayoutParams imgParams = (LayoutParams) detailImg.getLayoutParams();
                    imgParams.leftMargin = 0;
                    detailImg.setLayoutParams(imgParams);
                }
                params.leftMargin = 0;
                detailText.setLayoutParams(params);
            }
        };
        s.setDuration(500l);
        detailText.startAnimation(s);
    }

    private Runnable autoSlideRunnable = new Runnable() {

        @Override
        public void run() {
            // Skips collapsing when the text is hidden. In that case isTipsShown keeps its value.
            if (detailText.getVisibility() != View.VISIBLE) {
                return;
            }
            slideOut();
            isTipsShown = false;
        }
    };

    /**
     * Pending auto-collapse is cancelled before toggling, so it cannot fold the text right after a
     * click has expanded it.
     */
    private OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // ----------代码埋点开始----------

            EventCollector.getInstance().onViewClickedBefore(v);

            // ----------代码埋点结束----------

            if (isFullscreenClick && detailText != null) {
                detailText.removeCallbacks(autoSlideRunnable);
                if (isTipsShown) {
                    slideOut();
                    isTipsShown = false;
                } else {
                    slideIn();
                    isTipsShown = true;
                }
            } else {
                if (outOnClickListener != null) {
                    outOnClickListener.onClick(v);
                }
            }


            // ----------代码埋点开始----------

            EventCollector.getInstance().onViewClicked(v);

            // ----------代码埋点结束----------

        }
    };

    /**
     * Any non-null listener installs the internal one, which decides between toggling and
     * forwarding. Null detaches the internal listener, so the stored outer one is no longer
     * reached by clicks.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        if (l != null) {
            super.setOnClickListener(onClickListener);
            this.outOnClickListener = l;
        } else {
            super.setOnClickListener(null);
        }
    }

    /**
     * Subclasses can swap the icon. Assets are loaded at a third of the density scale.
     */
    protected Drawable createFullScreenTipsDrawableNormal() {
        return Utils.drawableFromAssets("images/ad_click_tips.png", AdCoreUtils.sDensity / 3);
    }

    protected Drawable createFullScreenTipsDrawablePressed() {
        return Utils.drawableFromAssets("images/ad_click_tips_pressed.png", AdCoreUtils.sDensity / 3);
    }

    /**
     * The same toggle as the internal click handler, but run without checking isFullscreenClick.
     */
    public void handlerFullScreenClick() {
        detailText.removeCallbacks(autoSlideRunnable);
        if (isTipsShown) {
            slideOut();
            isTipsShown = false;
        } else {
            slideIn();
            isTipsShown = true;
        }
    }

    /**
     * Does nothing before the icon exists, which covers the image style. init calls it with false
     * to set the initial drawable.
     */
    public void setFullScreenImg(boolean pressed) {
        if (detailImg == null) {
            return;
        }
        if (pressed) {
            detailImg.setImageDrawable(createFullScreenTipsDrawablePressed());
        } else {
            detailImg.setImageDrawable(createFullScreenTipsDrawableNormal());
        }
    }

    /**
     * Only stores the flag. It takes effect on the next show, setText or touch.
     */
    public void setFullscreen(boolean fullScreen) {
        this.isFullscreenClick = fullScreen;
    }

    /**
     * Ignored for the image style. In fullscreen the action labels become tip sentences. The text
     * is then measured at the exact pill height with unbounded width, so textWidth matches the new
     * text.
     */
    public void setText(String txt) {
        if (styleType == TYPE_IMAGE) {
            return;
        }
        if (isFullscreenClick) {
            if ("下载应用".equals(txt)) {
                txt = downloadClickTips;
            } else if ("打开APP".equals(txt)) {
                txt = openAppClickTips;
            } else if ("打开小程序".equals(txt)) {
                txt = openWechatClickTips;
            }
        }
        detailText.setText(txt);
        if (isFullscreenClick) {
            int height = View.MeasureSpec.makeMeasureSpec(layoutHeight(), View.MeasureSpec.EXACTLY);
            detailText.measure(View.MeasureSpec.UNSPECIFIED, height);
            detailText.setGravity(Gravity.CENTER);
            textWidth = detailText.getMeasuredWidth();
        }
        VideoAdDetailView.this.invalidate();

    }

    /**
     * The text style cancels any pending collapse and running animation first. In fullscreen it
     * marks the tip as shown, re-measures with no bounds to refresh textWidth, and schedules the
     * collapse. Both styles fade in from alpha 0 to 0.9 over 500ms.
     */
    public void show() {
        if (styleType == TYPE_IMAGE) {
            AlphaAnimation alpha = new AlphaAnimation(0, 0.9f);
            alpha.setDuration(500);
            this.startAnimation(alpha);
            setVisibility(View.VISIBLE);
        } else {
            detailText.removeCallbacks(autoSlideRunnable);
            detailText.clearAnimation();
            if (isFullscreenClick) {
                isTipsShown = true;
                resetFullscreen();
                detailText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                textWidth = detailText.getMeasuredWidth();
                detailText.postDelayed(autoSlideRunnable, tipsDuration);
            } else {
                resetNormal();
            }

            AlphaAnimation alpha = new AlphaAnimation(0, 0.9f);
            alpha.setDuration(500);
            this.startAnimation(alpha);
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops all children and re-runs init, so sd, detailImg and detailText are replaced and
     * styleType may change.
     */
    public void update(AdItem adItem) {
        removeAllViews();
        init(this.getContext(), adItem);
    }

    protected float textSize() {
        return 14;
    }

    /**
     * ARGB colour: black at half alpha for the fullscreen pill. The up and down colours below are
     * orange shades at alpha 0xbf.
     */
    protected int backgroundColor() {
        return 0x80000000;
    }

    protected int backgroundUpColor() {
        return 0xbfff7000;
    }

    protected int backgroundDownColor() {
        return 0xbfe56300;
    }


    protected int textLeftMargin() {
        return (int) (14 * AdCoreUtils.sDensity);
    }

    protected int textRightMargin() {
        return (int) (14 * AdCoreUtils.sDensity);
    }

    protected int imgLeftMargin() {
        return (int) (5 * AdCoreUtils.sDensity);
    }

    protected int layoutHeight() {
        return (int) (36 * AdCoreUtils.sDensity);
    }

    /**
     * Height of the icon in the pill, 6dp less than layoutHeight.
     */
    protected int layoutHeightDump() {
        return (int) (30 * AdCoreUtils.sDensity);
    }

    /**
     * The corner radius equals the pill's 36dp height, so the ends of the pill are fully rounded.
     */
    protected int roundCorner() {
        return (int) (36 * AdCoreUtils.sDensity);
    }

    protected int padding() {
        return 0;
    }
}
