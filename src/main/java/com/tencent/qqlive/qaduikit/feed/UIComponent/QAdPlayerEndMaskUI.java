/*
 * Draws the mask shown over an ad player when playback ends: a replay area, an action button with
 * an icon and text, and an optional rounded-corner image. The constructor inflates the layout and
 * caches the child views. initLayoutType inflates the rounded image from a ViewStub only when the
 * params ask for it. setData and the public update methods then change the action icon and text.
 * Clicks on the action, replay and mask areas, and touches on the root, go to the listeners
 * supplied by the feed.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.common.RoundCornerImageView;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdPlayerEndMaskUI extends QAdFeedBaseUI<QAdMaskEndItem> {
    private RelativeLayout mMaskLayout;
    private LinearLayout mReplayLayout;
    private TextView mReplayTv;
    private LinearLayout mActionLayout;
    private TextView mEnterTv;
    private TXImageView mActionIcon;
    private RoundCornerImageView mRoundCornerImageView;
    /**
     * The flag stays true once the stub has been inflated, so the stub is never inflated twice.
     */
    private boolean mRoundCornerImageInflated = false;
    /**
     * inflate() with this view as parent attaches the layout and returns this view, so root is the
     * mask view itself.
     */
    private View root;

    public QAdPlayerEndMaskUI(Context context) {
        this(context, null, 0);
    }

    public QAdPlayerEndMaskUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdPlayerEndMaskUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        root = LayoutInflater.from(getContext()).inflate(R.layout.qad_end_mask_view, this);
        mMaskLayout = findViewById(R.id.mask_root);
        mReplayLayout = findViewById(R.id.mask_replay_layout);
        mReplayTv = findViewById(R.id.left_button);
        mActionLayout = findViewById(R.id.mask_action_layout);
        mEnterTv = findViewById(R.id.action_text);
        mActionIcon = findViewById(R.id.action_mask_icon);
    }

    /**
     * The rounded image is set up at most once. After mRoundCornerImageView is found, every later
     * call returns at once, so a different radius passed later is ignored. If the stub is missing,
     * the method still looks for an image that was already inflated.
     */
    private void initRoundCornerView(int roundRadius) {
        if (mRoundCornerImageView != null) {
            return;
        }
        if(!mRoundCornerImageInflated){
            ViewStub viewStub = root.findViewById(R.id.img_round_corner);
            if (viewStub != null) {
                viewStub.inflate();
                mRoundCornerImageInflated = true;
            }
        }
        // After inflation the stub is replaced in the hierarchy, so the image is looked up by its
        // own id, not by the stub id.
        mRoundCornerImageView = findViewById(R.id.round_corner_img);
        if (mRoundCornerImageView != null) {
            mRoundCornerImageView.setRadius(roundRadius);
        }
    }

    private void setActionText(String text) {
        if (mEnterTv != null) {
            mEnterTv.setText(text);
        }
    }

    private void setActionIcon(String iconUrl, int defaultIcon) {
        if (mActionIcon != null) {
            mActionIcon.updateImageView(iconUrl, defaultIcon);
        }
    }

    public void setMaskvisibility(int status) {
        setVisibility(status);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener clickListener) {
        super.initFeedClickListener(clickListener);
        // Only these three areas forward clicks. The root itself is not registered for clicks,
        // unlike the touch listener below.
        setViewOnClickListener(mActionLayout, mReplayLayout, mMaskLayout);
    }

    @Override
    public void initLayoutType(QAdFeedBaseUiParams uiParams) {
        // The rounded image is created only for QAdMaskEndUiParams that ask for round corners.
        // Other params leave the mask unchanged.
        if (uiParams instanceof QAdMaskEndUiParams) {
            QAdMaskEndUiParams endUiParams = (QAdMaskEndUiParams) uiParams;
            boolean isHasRoundCorner = endUiParams.isHasRoundCorner();
            if (isHasRoundCorner) {
                initRoundCornerView(endUiParams.getRoundRadius());
            }
        }
    }

    @Override
    public void initOnTouchListener(OnTouchListener onTouchListener) {
        super.initOnTouchListener(onTouchListener);
        setViewOnTouchListener(this);
    }

    @Override
    public void setData(QAdMaskEndItem feedData) {
        if (feedData == null) {
            return;
        }

        if (mActionIcon != null) {
            mActionIcon.updateImageView(feedData.getActionIcon(), feedData.getDefaultIcon());
        }

        if (mEnterTv != null) {
            mEnterTv.setText(feedData.getActionTitle());
        }
    }

    /**
     * Public entry point for callers that change the icon after binding, for example when the
     * action state changes.
     */
    public void updateActionBtnIcon(String iconUrl, int defaultIcon) {
        setActionIcon(iconUrl, defaultIcon);
    }

    public void updateActionText(String text) {
        setActionText(text);
    }

    /**
     * Only the replay text view changes visibility. The replay layout around it stays visible and
     * keeps its click listener.
     */
    public void setReplayLayoutVisibility(int visibility) {
        if (mReplayTv != null) {
            mReplayTv.setVisibility(visibility);
        }
    }
}
