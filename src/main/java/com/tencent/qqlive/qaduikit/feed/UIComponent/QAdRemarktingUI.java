/*
 * Builds a one-row feed item with an icon, a name text and an action button, fills it from a
 * QAdRemarktingItem, and can slide the whole view in from the right after a delay. init inflates
 * the layout into this view and caches the child views that setData later writes to.
 * initLayoutType inflates a rounded-corner image from a ViewStub only when the params ask for
 * round corners. showAnimation stores the listener that the slide animation calls when it starts,
 * then reposts one shared Runnable, so only the latest request runs.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.common.RoundCornerImageView;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedRemarktingUiParams;
import com.tencent.qqlive.qaduikit.feed.model.QAdRemarktingItem;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 布局如下：
 *
 * +--------------------------------------------------+
 * |                                                  |
 * |  logo    应用名              actionButton        |
 * |                                                  |
 * +--------------------------------------------------+
 */
public class QAdRemarktingUI extends QAdFeedBaseUI<QAdRemarktingItem>{
    private TextView textView;
    private TXImageView imageView;
    private TextView button;
    private View root;
    private RoundCornerImageView mRoundCornerImageView;
    /**
     * Set once the ViewStub has been inflated, so no later call tries to inflate the stub again.
     */
    private boolean mRoundCornerImageInflated = false;
    /**
     * Set by showAnimation and read when the slide starts; it stays null until showAnimation is
     * called, and the null check at start covers that case.
     */
    private OnRemarktingListener mOnAnimationStartListener;
    public QAdRemarktingUI(Context context) {
        super(context);
        init(context);
    }

    public QAdRemarktingUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns the cached image if there is one; otherwise inflates the stub at most once and then
     * looks up the image. The radius is applied only when the image is first found, so a later
     * call with another radius returns the cached view unchanged.
     */
    private RoundCornerImageView getRoundCornerView(int radius) {
        if (mRoundCornerImageView != null) {
            return mRoundCornerImageView;
        }
        if (!mRoundCornerImageInflated) {
            ViewStub viewStubRoundCornerImage = root.findViewById(R.id.img_round_corner);
            if (viewStubRoundCornerImage != null) {
                viewStubRoundCornerImage.inflate();
                mRoundCornerImageInflated = true;
            }
        }

        // After inflation the image is looked up by its own id rather than the stub's. If the stub
        // was never found, this can be null, and callers check for that.
        mRoundCornerImageView = (RoundCornerImageView) findViewById(R.id.round_corner_img);
        if (mRoundCornerImageView != null) {
            mRoundCornerImageView.setRadius(radius);
        }
        return mRoundCornerImageView;
    }

    /**
     * One Runnable instance is kept so that showAnimation can remove a pending post of it before
     * posting it again.
     */
    private Runnable startAnimation = new Runnable() {
        @Override
        public void run() {
            // slide the view in from the right edge of the screen
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(QAdRemarktingUI.this, "translationX", AppUIUtils.getVerticalScreenWidth(), 0.0f);
            // Only the start event is forwarded; end, cancel and repeat do nothing.
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    if (mOnAnimationStartListener != null) {
                        mOnAnimationStartListener.startAnimation();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            // The view moves from a translationX of the vertical screen width back to 0 over 1000
            // ms.
            objectAnimator.setDuration(1000);
            objectAnimator.start();
        }
    };


    /**
     * The layout is inflated with this view as its parent, and the root gets a fixed id so other
     * code can find it.
     */
    private void init(Context context){
        LayoutInflater mInflater = LayoutInflater.from(context);
        root = mInflater.inflate(R.layout.qad_poster_remarkting_item,this);
        imageView = root.findViewById(R.id.ad_img);
        textView = root.findViewById(R.id.ad_text);
        button = root.findViewById(R.id.item_button);
        this.setId(R.id.ad_remarkting_root);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener){
        super.initFeedClickListener(feedClickListener);
        setViewOnClickListener(this);
    }

    /**
     * A null item is ignored. Each of the three fields is written only when its string is
     * non-empty, so a blank value keeps whatever text or image the view already shows.
     */
    @Override
    public void setData(QAdRemarktingItem qAdremarktingItem) {
        if(qAdremarktingItem == null){
            return;
        }
        if(!TextUtils.isEmpty(qAdremarktingItem.apkNameText)){
            textView.setText(qAdremarktingItem.apkNameText);
        }
        if(!TextUtils.isEmpty(qAdremarktingItem.actionButtonText)){
            button.setText(qAdremarktingItem.actionButtonText);
        }
        if(!TextUtils.isEmpty(qAdremarktingItem.appIcon)){
            imageView.updateImageView(qAdremarktingItem.appIcon,0);
        }
    }

    @Override
    public void initOnTouchListener(OnTouchListener listener) {
        super.initOnTouchListener(listener);
        setViewOnTouchListener(this);
    }

    /**
     * Removing before posting means repeated calls restart the delay rather than queue two slides.
     * For example, a call with delay 500 and another with delay 500, 200 later, give one slide 700
     * after the first call. Each call also replaces the stored listener, even while an earlier
     * post is still pending.
     */
    public void showAnimation(OnRemarktingListener listener, long timeout) {
        mOnAnimationStartListener = listener;
        HandlerUtils.removeCallbacks(startAnimation);
        HandlerUtils.postDelayed(startAnimation, timeout);
    }

    /**
     * Acts only on QAdFeedRemarktingUiParams whose round-corner flag is set; any other params are
     * ignored. The image is made visible here but is never hidden again.
     */
    @Override
    public void initLayoutType(QAdFeedBaseUiParams qAdFeedBaseUiParams) {
        if (qAdFeedBaseUiParams instanceof QAdFeedRemarktingUiParams) {
            QAdFeedRemarktingUiParams qAdFeedRemarktingUiParams = (QAdFeedRemarktingUiParams)qAdFeedBaseUiParams;
            if (qAdFeedRemarktingUiParams.isHasRoundCorner()) {
                ImageView roundCornerView = getRoundCornerView(qAdFeedRemarktingUiParams.getRadius());
                if (roundCornerView != null) {
                    roundCornerView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Called from onAnimationStart, once the slide begins.
     */
    public interface OnRemarktingListener {
        void startAnimation();
    }
}
