/*
 * Abstract action button shown over a preroll video ad. updateData takes an ad item, picks full
 * and short titles and an icon from its poster, order and install state, and then calls show(),
 * which lays out one of three styles. In the fullscreen style the text starts at its natural
 * width; after TIPS_DURATION, autoSlideRunnable narrows it to the short title's width over 500 ms.
 * updateDetailText overrides the titles and icon as a download moves on, and marks the state
 * changed so show() publishes the short title and icon through DownloadTextPublisher. Registered
 * float banners keep the view hidden while any of them is showing.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.download_guide.DownloadGuideController;
import com.tencent.qqlive.mediaad.view.preroll.download_guide.DownloadTextPublisher;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;

import java.util.HashSet;
import java.util.Set;

public abstract class QAdBaseVideoAdDetailView extends LinearLayout implements IQAdVideoAdDetailView {

    private static final String TAG = QAdVideoAdDetailView.class.getSimpleName();

    /**
     * Delay in milliseconds between a fullscreen-style show() and the collapse to the short title.
     */
    private static long TIPS_DURATION = 5000;

    /**
     * Target width of the collapse: the pixel width of mShortTitle as drawn by the text's paint,
     * or 0 when the short title is empty.
     */
    private int mShortTextWidth;
    /**
     * Natural, unconstrained width of the text for the current full title; the collapse animation
     * starts from this width.
     */
    private int mTextWidth;
    /**
     * Set by updateDetailText for download states 1 to 3 and cleared only by reset(); while it is
     * set, show() publishes the text info even for ads that are not download-guide ads.
     */
    private boolean mStateChanged;
    /**
     * A fullscreen show() sets this, and the collapse runnable clears it once the text has been
     * shrunk.
     */
    private boolean isTipsShown = true;
    private String mFullTitle;
    private String mShortTitle;
    private DownloadGuideController mADGuideController;
    private AdInsideVideoPoster mVideoPoster;
    private AdOrderItem mAdOrderItem;
    private AdInsideVideoItem mAdItem;

    protected ImageView mDetailImg;
    protected TextView mDetailText;
    protected ImageView mVipRecommendImg;
    protected ViewGroup mCommonDetailLayout;
    //一种type表示一种icon
    private @DrawableRes int mIconResId;
    //baseitem中的type
    private int mStyleType = 0;

    /**
     * Banners registered through addFloatBanner; the HashSet ignores a banner that is added twice.
     */
    private Set<FloatBanner> mFloatBannerViews = new HashSet<>();

    private boolean isFullscreenClick;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FULLSCRREN = 2;
    public static final int TYPE_VIP_RECOMMEND = 3;

    public QAdBaseVideoAdDetailView(Context context) {
        super(context);
        init(context);
    }

    public QAdBaseVideoAdDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected Context mContext;

    protected void init(Context context) {
        setGravity(Gravity.CENTER);
        mContext = context;
    }

    /**
     * Requires a poster with title info that holds at least one non-empty title among the
     * installed and uninstalled, full and short variants; otherwise updateData hides the view.
     */
    private boolean dataValid(AdInsideVideoPoster adInsideVideoPoster) {
        if (adInsideVideoPoster != null) {
            if (adInsideVideoPoster.titleInfo != null) {
                if (!TextUtils.isEmpty(adInsideVideoPoster.titleInfo.fullTitle) || !TextUtils.isEmpty(adInsideVideoPoster.titleInfo.fullUnInstallTitle) ||
                        !TextUtils.isEmpty(adInsideVideoPoster.titleInfo.shortTitle) || !TextUtils.isEmpty(adInsideVideoPoster.titleInfo.shortUnInstallTitle)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true as soon as one registered banner reports that it is showing; an empty set gives
     * false.
     */
    private boolean isFloatBannerShowing() {
        for (FloatBanner floatBannerView : mFloatBannerViews) {
            if (floatBannerView != null && floatBannerView.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加浮层banner以控制其显示和隐藏状态
     */
    public void addFloatBanner(FloatBanner floatBannerView) {
        if (floatBannerView != null) {
            mFloatBannerViews.add(floatBannerView);
        }
    }

    /**
     * Pins the text width to mTextWidth, so the layout starts at full width before any collapse.
     */
    private void resetDetailTextParams() {
        if (mDetailText != null) {
            MarginLayoutParams textParams = (MarginLayoutParams)mDetailText.getLayoutParams();
            textParams.width = mTextWidth;
            mDetailText.setLayoutParams(textParams);
        }
    }

    /**
     * 重新设置一次文字长度
     */
    private void resetDetailTextWidth() {
        if (mDetailText != null) {
            //将文字的约束宽度设置为不受限，以测量mDetailTextView的宽度
            mDetailText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // show() always calls resetFullscreen first, so this width is measured for the full
            // title.
            mTextWidth = mDetailText.getMeasuredWidth();
            resetDetailTextParams();
        }
    }

    /**
     * 重新设置全屏展示时，icon的展示状态与字体的显示
     */
    private void resetFullscreen() {
        // Undoes a finished collapse: the icon is shown again, a running slide is cancelled, and
        // the full title is restored.
        if (mDetailImg != null) {
            mDetailImg.setVisibility(View.VISIBLE);
        }

        if (mDetailText != null) {
            mDetailText.clearAnimation();
            //显示长文字
            mDetailText.setText(mFullTitle);
        }
    }

    /**
     * 测量字体框长度
     */
    public int measureShortTextWidth(String title) {
        if (mDetailText != null && !TextUtils.isEmpty(title)) {
            TextPaint paint = mDetailText.getPaint();
            if (paint != null) {
                // The drawn width in pixels is truncated; for example, 87.6 becomes 87.
                return (int)paint.measureText(title);
            }
        }
        // An empty title or a missing text view yields 0, which makes the collapse shrink the text
        // away entirely and remove the margins.
        return 0;
    }

    /**
     * Posted TIPS_DURATION after a fullscreen show(). It collapses only if the text is still
     * visible, and show() removes any pending copy before posting again.
     */
    private Runnable autoSlideRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDetailText != null && mDetailText.getVisibility() == VISIBLE) {
                slideOut();
                isTipsShown = false;
            }
        }
    };

    /**
     * 进行滑动动画
     */
    private void slideOut() {
        if (mDetailText == null) {
            return;
        }

        mDetailText.clearAnimation();
        // This custom animation changes the layout params on every frame instead of transforming
        // the drawing, so the surrounding views reflow as the text narrows.
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The width moves linearly from mTextWidth down to mShortTextWidth; with 300 and
                // 120, the halfway point (0.5) gives 120 + 0.5 × 180 = 210.
                MarginLayoutParams textParam = (MarginLayoutParams)mDetailText.getLayoutParams();
                //动画播放过程中不断更改文字的宽度，直至收缩完毕
                textParam.width = mShortTextWidth + (int)((1 - interpolatedTime) * (mTextWidth - mShortTextWidth));

                //当收缩长度不大于0且动画播放完毕时，去掉文字和图标的边距
                if (interpolatedTime == 1 && mShortTextWidth <= 0) {
                    if (mDetailImg != null) {
                        textParam.leftMargin = 0;
                        textParam.rightMargin = 0;
                        MarginLayoutParams imgParam = (MarginLayoutParams) mDetailImg.getLayoutParams();
                        imgParam.leftMargin = 0;
                        mDetailImg.setLayoutParams(imgParam);
                    }
                }
                // Applied on every frame, including the last one, where the margins may have just
                // been cleared.
                mDetailText.setLayoutParams(textParam);
                //动画执行结束，设置短字符
                if (interpolatedTime == 1) {
                    // The text is swapped only at the end, so the full title stays in the
                    // narrowing box during the collapse.
                    mDetailText.setText(mShortTitle);
                }
            }
        };
        //播放时间
        animation.setDuration(500);
        mDetailText.startAnimation(animation);
    }

    public void setDetailPressed(boolean pressed) {
        if(mDetailImg == null) {
            return;
        }
        //设置图标的按下状态
        mDetailImg.setPressed(pressed);
    }

    public void setFullscreen(boolean isFullscreen) {
        isFullscreenClick = isFullscreen;
    }

    /**
     * Clears the download-state flag, so later show() calls publish text info only for
     * download-guide ads.
     */
    public void reset(){
        mStateChanged = false;
    }

    public void show() {
        // VIP style shows only the VIP image and hides the common layout, so no text sizing or
        // timed collapse happens.
        if(mStyleType == TYPE_VIP_RECOMMEND ){
            QAdLog.d(TAG, "[DetailView] [Type] Vip推荐点击样式");

            // Fades the whole view in to 0.9 alpha, not full opacity, over 500 ms; the other
            // branch uses the same fade.
            Animation animation = new AlphaAnimation(0f, 0.9f);
            animation.setDuration(500);
            startAnimation(animation);

            setVipRecommendDrawable();
            if (mVipRecommendImg != null) {
                mVipRecommendImg.setVisibility(VISIBLE);
            }
            //VIP推荐类型只需要隐藏正常点击样式根布局即可
            if (mCommonDetailLayout != null){
                mCommonDetailLayout.setVisibility(GONE);
            }
        } else {
            // Both the text and icon views are required; if either is missing, the text setup is
            // skipped, but the fade and visibility changes below still run.
            if (mDetailText != null && mDetailImg != null) {
                // Cancels a pending collapse and a running slide from an earlier show(), so
                // repeated calls start over from the full title.
                mDetailText.removeCallbacks(autoSlideRunnable);
                mDetailText.clearAnimation();
                if (mStyleType == TYPE_FULLSCRREN) {
                    QAdLog.d(TAG, "[DetailView] [Type] 全屏点击样式");

                    isTipsShown = true;
                    //重置文字样式
                    resetFullscreen();
                    //设置图标的按下状态
                    setDetailPressed(false);
                    //重置文字长度
                    resetDetailTextWidth();
                    // Measured from the short title string alone, independent of the text
                    // currently set.
                    mShortTextWidth = measureShortTextWidth(mShortTitle);
                    //延迟一段时间后收起长文字
                    mDetailText.postDelayed(autoSlideRunnable, TIPS_DURATION);
                } else {
                    // Non-fullscreen styles keep the full title at its natural width with no timed
                    // collapse.
                    QAdLog.d(TAG, "[DetailView] [Type] 详情点击样式");

                    resetFullscreen();
                    resetDetailTextWidth();
                }
            }

            Animation animation = new AlphaAnimation(0f, 0.9f);
            animation.setDuration(500);
            startAnimation(animation);

            if(mCommonDetailLayout != null){
                mCommonDetailLayout.setVisibility(VISIBLE);
            }

            if(mVipRecommendImg != null){
                mVipRecommendImg.setVisibility(GONE);
            }
        }

        // Runs after either branch, so the VIP style also sends the current icon id and short
        // title.
        if (mStateChanged || QADInsideDataHelper.isDownloadGuideAd(mAdItem)) {
            DownloadTextPublisher.notifyAllListeners(new DownloadTextPublisher.TextInfo(mIconResId, mShortTitle));
        }

        // This final visibility overrides the branches above: a showing float banner keeps this
        // view gone even though the fade has started.
        setVisibility((isFloatBannerShowing() ? GONE : VISIBLE));
    }

    protected abstract void setVipRecommendDrawable();

    /**
     * Hides the view for a missing or invalid item or for an actionButtonType of TYPE_NONE. It
     * returns with no change when both poster and order item are the same objects as before;
     * otherwise it stores them, recomputes titles and icon, and shows.
     */
    public void updateData(AdInsideVideoItem adItem) {
        boolean needChanged = false;
        if (adItem != null && adItem.videoPoster != null && adItem.orderItem != null && dataValid(adItem.videoPoster)) {
           if (adItem.videoPoster.actionButtonType != TYPE_NONE){
                // This is an identity comparison, so a new item that wraps the same poster and
                // order objects counts as unchanged.
                if (adItem.videoPoster != mVideoPoster || adItem.orderItem != mAdOrderItem){
                    needChanged = true;
                    mStyleType = adItem.videoPoster.actionButtonType;
                    mVideoPoster = adItem.videoPoster;
                    mAdOrderItem = adItem.orderItem;
                    mAdItem = adItem;
                    updateTitleData();
                    updateIconData();
                } else {
                    //数据未变化，保持当前状态
                    return;
                }
            }
        }

        if(needChanged){
            QAdLog.d(TAG,"[DetailView] SHOWN");
            show();
        }else {
            setVisibility(GONE);
        }
    }

    /**
     * State 1 shows a downloading text, 2 an install prompt, and 3 restores the titles and icon
     * from the ad data; any other value changes nothing but still calls show().
     */
    public void updateDetailText(int downloadState) {
        switch (downloadState) {
            case 1:
                mStateChanged = true;
                mFullTitle = "下载中...";
                mShortTitle = "下载中...";
                updateIcon(R.drawable.ad_img_preroll_detail_icon_download);
                break;

            case 2:
                mStateChanged = true;
                // The fullscreen style (2) gets a long and a short install text; the normal style
                // (1) changes only the full title and keeps the previous short title.
                if (mVideoPoster != null && mVideoPoster.actionButtonType == 2) {
                    mFullTitle = "轻触视频，安装应用";
                    mShortTitle = "安装应用";
                } else if (mVideoPoster != null && mVideoPoster.actionButtonType == 1) {
                    mFullTitle = "安装应用";
                }
                updateIcon(R.drawable.ad_img_preroll_detail_icon_download);
                break;

            case 3:
                mStateChanged = true;
                updateTitleData();
                // Uses the no-argument overload, which picks the icon from install state and
                // action type, unlike updateIconData, which updateData uses.
                updateIcon();
                break;

            default:
                break;
        }
        show();
    }

    /**
     * Checks run in order and the first match wins: float form, then an installed mini program or
     * mini game, then a download ad whose app is not installed, else the go icon.
     */
    private void updateIconData() {
        if (QADInsideDataHelper.isFloatFormAd(mAdItem)) {
            updateIcon(R.drawable.ad_float_form_detail_btn_left);
        } else if ((QADInsideDataHelper.isMiniProgram(mAdOrderItem) || QADInsideDataHelper.isMiniGame(mAdOrderItem)) &&
                QADInsideDataHelper.isAppInstalled(getContext(), mAdOrderItem)) {
            updateIcon(R.drawable.ad_img_preroll_detail_icon_miniprograme);
        } else if (QADInsideDataHelper.isDownloadAd(mAdOrderItem) && !QADInsideDataHelper.isAppInstalled(getContext(), mAdOrderItem)) {
            updateIcon(R.drawable.ad_img_preroll_detail_icon_download);
        } else {
            updateIcon(R.drawable.ad_img_preroll_detail_icon_go);
        }
    }

    /**
     * Also stored in mIconResId so show() can publish it; nothing is stored when the image view is
     * missing.
     */
    private void updateIcon(@DrawableRes int resId) {
        if (mDetailImg == null) {
            return;
        }
        mIconResId = resId;
        mDetailImg.setImageResource(mIconResId);
    }

    /**
     * An installed app prefers fullTitle and shortTitle and falls back to the uninstall variants
     * field by field; an app that is not installed reverses that order. A missing poster or
     * missing title info gives empty titles.
     */
    private void updateTitleData() {
        if (mVideoPoster != null && mVideoPoster.titleInfo != null) {
            if (QADInsideDataHelper.isAppInstalled(getContext(), mAdOrderItem)) {
                mFullTitle = mVideoPoster.titleInfo.fullTitle;
                mShortTitle = mVideoPoster.titleInfo.shortTitle;
                if (TextUtils.isEmpty(mFullTitle)) {
                    mFullTitle = mVideoPoster.titleInfo.fullUnInstallTitle;
                }
                if (TextUtils.isEmpty(mShortTitle)) {
                    mShortTitle = mVideoPoster.titleInfo.shortUnInstallTitle;
                }
            } else {
                mFullTitle = mVideoPoster.titleInfo.fullUnInstallTitle;
                mShortTitle = mVideoPoster.titleInfo.shortUnInstallTitle;
                if (TextUtils.isEmpty(mFullTitle)) {
                    mFullTitle = mVideoPoster.titleInfo.fullTitle;
                }
                if (TextUtils.isEmpty(mShortTitle)) {
                    mShortTitle = mVideoPoster.titleInfo.shortTitle;
                }
            }
        } else {
            mFullTitle = "";
            mShortTitle = "";
        }
    }

    private void updateIcon() {
        // An installed app or a missing action gives the detail icon; action types 1, 2, 100, 102
        // and 104 give the download icon, and any other type gives the detail icon.
        if (QADInsideDataHelper.isAppInstalled(getContext(), mAdOrderItem) || mAdOrderItem == null || mAdOrderItem.adAction == null) {
            updateIcon(getDetailIcon());
        } else if (mAdOrderItem.adAction.actionType == 1 || mAdOrderItem.adAction.actionType == 2
                || mAdOrderItem.adAction.actionType == 100 || mAdOrderItem.adAction.actionType == 102
                || mAdOrderItem.adAction.actionType == 104) {
            updateIcon(getDownloadIcon());
        } else {
            updateIcon(getDetailIcon());
        }
    }

    public String getShortTitle() {
        return mShortTitle;
    }
}
