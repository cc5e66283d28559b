/*
 * Shows the poster area of a feed ad: the poster image, optional UV mark labels, a title over a
 * mask, a play icon with a bottom shade, an optional rounded-corner image and an ad label with a
 * countdown in seconds. The constructors call initView, which inflates through the overridable
 * inflateView and stores the child views in fields. initLayoutType then sets the play icon, title
 * root and rounded corners from QAdFeedPosterUiParams. setData loads the image and text and stores
 * the countdown length in mCountDown. startCountdown reads that value later, so setData must run
 * first. stopCountdown releases the helper and resets the label.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.common.RoundCornerImageView;
import com.tencent.qqlive.qaduikit.common.mark.AdUVMarkLabelView;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedProperty;
import com.tencent.qqlive.qaduikit.feed.model.QAdPosterItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdCountdownUIHelper;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.Utils;

public class QAdFeedPosterUI extends QAdFeedBaseUI<QAdFeedDataInfo> {
    private RelativeLayout mPlayIcon;
    private View mBottomMaskView;
    private FrameLayout mPosterView;
    private TXImageView mPosterImg;
    private AdUVMarkLabelView mAdUVMarkLabelView;
    private FrameLayout mFeedMaskTitleRoot;
    private TextView mFeedMaskTitle;
    private TextView mAdCountDownView;
    private RoundCornerImageView mRoundCornerView;
    // 倒计时辅助类
    private QAdCountdownUIHelper qAdCountdownUIHelper = null;
    /**
     * Countdown length in whole seconds, set by setData. A value of 0 means startCountdown does
     * nothing.
     */
    private int mCountDown;
    private boolean mRoundCornerImageInflated = false;

    public QAdFeedPosterUI(Context context) {
        this(context, null);
    }

    public QAdFeedPosterUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedPosterUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    public void setData( QAdFeedDataInfo itemData) {
        // 数据为 null，直接返回
        if (itemData == null) {
            return;
        }
        QAdPosterItem posterItem = itemData.mPosterItem;
        QAdFeedProperty feedPropertyItem = itemData.mFeedPropertyItem;

        if (posterItem != null) {
            if (mPosterImg != null) {
                mPosterImg.updateImageView(posterItem.mPosterImgUrl, R.drawable.qad_photo_default_bkg);
            }

            // Labels are only shown here, never hidden. A label view made visible for an earlier
            // item stays visible when the next item has no labels.
            if (mAdUVMarkLabelView != null && !Utils.isEmpty(posterItem.mLabelInfos)) {
                mAdUVMarkLabelView.setMarkLabelLayout(-1, -1);
                mAdUVMarkLabelView.setLabelAttr(posterItem.mLabelInfos);
                mAdUVMarkLabelView.setVisibility(VISIBLE);
            }

            // Hides the title root when the title text is missing or either view is absent. When a
            // title is present, the root's visibility stays as initMargin set it from
            // isHasMaskTitle.
            if (mFeedMaskTitle == null || mFeedMaskTitleRoot == null
                    || TextUtils.isEmpty(posterItem.mPosterTitle)) {
                if (mFeedMaskTitleRoot != null) {
                    mFeedMaskTitleRoot.setVisibility(GONE);
                }
            } else {
                mFeedMaskTitle.setText(posterItem.mPosterTitle);
            }
        }

        if (feedPropertyItem != null) {
            if (mAdCountDownView != null) {
                // The countdown label is made visible whenever property data arrives, even when
                // showCountDown is false.
                mAdCountDownView.setVisibility(VISIBLE);
                if (feedPropertyItem.showCountDown) {
                    // Integer division by 1000: a duration of 15500 gives 15 seconds, and anything
                    // under 1000 gives 0, which startCountdown treats as no countdown.
                    mCountDown = feedPropertyItem.duration / 1000;
                } else {
                    mCountDown = 0;
                }
            }
        }
    }

    @Override
    public void initLayoutType( QAdFeedBaseUiParams layoutParams) {
        // 布局初始化
        if (layoutParams instanceof QAdFeedPosterUiParams) {
            initMargin((QAdFeedPosterUiParams) layoutParams);
        }
    }

    @Override
    public void initFeedClickListener( OnFeedClickListener adFeedClickListener) {
        super.initFeedClickListener(adFeedClickListener);
        // Only the poster layout is passed as a click target; this view's root is not.
        setViewOnClickListener(mPosterView);
    }

    @Override
    public void initOnTouchListener( View.OnTouchListener onTouchListener) {
        super.initOnTouchListener(onTouchListener);
        // Touches are tracked on the poster image, which is a different view from the click target
        // mPosterView.
        setViewOnTouchListener(mPosterImg);
    }

    public void setPlayIconShow(boolean isPlayIconShow, boolean isNeedCoverMask) {
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(isPlayIconShow ? VISIBLE : GONE);
        }
        if (mBottomMaskView != null) {
            // The bottom mask shows only when the play icon is shown and a cover mask is
            // requested. Hiding the icon always hides the mask too.
            mBottomMaskView.setVisibility(isPlayIconShow && isNeedCoverMask ? VISIBLE : GONE);
        }
    }

    public void startCountdown() {
        // Nothing starts unless setData produced a positive count and the label view exists and is
        // visible.
        if (mCountDown <= 0 || mAdCountDownView == null || mAdCountDownView.getVisibility() != VISIBLE) {
            return;
        }
        if (qAdCountdownUIHelper == null) {
            qAdCountdownUIHelper = new QAdCountdownUIHelper();
            // Each tick writes the remaining seconds into the label, for example 广告 (3s). Time-up
            // puts the plain label back.
            qAdCountdownUIHelper.setOnTimeUpCallback(new QAdCountdownUIHelper.TimeUpCallback() {
                @Override
                public void onTimeUp() {
                    if (mAdCountDownView != null) {
                        mAdCountDownView.setText("广告");
                    }
                }

                @Override
                public void onTickTime( int remainSeconds) {
                    if (mAdCountDownView != null) {
                        mAdCountDownView.setText("广告 (" + remainSeconds + "s)");
                    }
                }
            });
        }
        // The current mCountDown is passed on every call, not only when the helper is created. A
        // later setData with a new duration therefore takes effect on the next start.
        qAdCountdownUIHelper.setCountdownSeconds(mCountDown);
        qAdCountdownUIHelper.startCountdown();
    }

    public void stopCountdown() {
        if (qAdCountdownUIHelper != null && qAdCountdownUIHelper.isRunning()) {
            qAdCountdownUIHelper.release();
        }
        // The label is reset to the plain text even when no countdown was running.
        if (mAdCountDownView != null) {
            mAdCountDownView.setText("广告");
        }
    }

    public Bitmap getPosterBitmap() {
        if (mPosterImg != null) {
            return mPosterImg.copyActualImageBitmap();
        }
        return null;
    }

    /**
     * Subclasses may override this to inflate a different layout. The layout must still contain
     * the ids initView looks up, or those fields stay null and the null checks skip their views.
     */
    protected void inflateView( Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_feed_poster_view, this);
    }

    protected void initView( Context context) {
        inflateView(context);
        mPlayIcon = (RelativeLayout) findViewById(R.id.feed_play_icon);
        mBottomMaskView = findViewById(R.id.default_mask_bottom);
        mPosterView = (FrameLayout) findViewById(R.id.feed_poster_layout);
        mAdUVMarkLabelView = (AdUVMarkLabelView) findViewById(R.id.ad_feed_mark_label);
        mPosterImg = (TXImageView) findViewById(R.id.ad_img);
        mFeedMaskTitleRoot = (FrameLayout) findViewById(R.id.ad_feed_mask_title_root);
        mFeedMaskTitle = (TextView) findViewById(R.id.ad_feed_mask_title);
        mAdCountDownView = (TextView) findViewById(R.id.ad_mark_countdown);
    }

    private void initMargin( QAdFeedPosterUiParams layoutParams) {
        if (layoutParams == null) {
            return;
        }

        if (layoutParams.isHasRoundCorner()) {
            initRoundCornerView(layoutParams.getRoundRadius());
        }
        // With a play icon, the bottom mask is always requested too, so the icon and the mask
        // appear or hide together.
        if (layoutParams.isHasPlayIcon()) {
            setPlayIconShow(true, true);
        } else {
            setPlayIconShow(false, false);
        }
        if (mFeedMaskTitleRoot != null) {
            mFeedMaskTitleRoot.setVisibility(layoutParams.isHasMaskTitle() ? VISIBLE : GONE);
        }
    }

    /**
     * Lazy inflation as in the end mask: the radius is applied only on the first call that finds
     * the image, and later calls return at the top.
     */
    private void initRoundCornerView( int mRoundRadius) {
        if (mRoundCornerView != null) {
            return;
        }
        if (!mRoundCornerImageInflated) {
            ViewStub relativeLayoutStub = (ViewStub) findViewById(R.id.img_round_corner);
            if (relativeLayoutStub != null) {
                relativeLayoutStub.inflate();
                mRoundCornerImageInflated = true;
            }
        }
        mRoundCornerView = (RoundCornerImageView) findViewById(R.id.round_corner_img);
        if (mRoundCornerView != null) {
            mRoundCornerView.setRadius(mRoundRadius);
        }
    }
}
