/*
 * A focus ad view for the UV play page that shows a poster image, a center replay button, a mute
 * toggle, an ad tag and an optional end-of-play mask. Clicks from its own children and from the
 * mask all go to doClick, which maps the clicked view's id to one integer area code for a single
 * OnUVFocusAdViewClickListener. Callers drive its state through setters, and reset restores the
 * default replay state.
 */
package com.tencent.qqlive.qaduikit.focus;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdFeedPlayerEndMaskUI;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

/**
 * 专供 UV播放页面使用的View
 */
public class UVFocusAdView extends RelativeLayout implements View.OnClickListener {

    private TXImageView mImageView;
    private TextView mReplayButton;
    private QAdFocusMuteView mMuteView;
    /**
     * Receives the area codes from doClick; while it is null, every click is dropped.
     */
    private OnUVFocusAdViewClickListener mClickListener;
    /**
     * Null when the layout's mask_root is not a QAdFeedPlayerEndMaskUI, and mEndMaskTagView is
     * then null as well.
     */
    private QAdFeedPlayerEndMaskUI mMaskView;
    private ImageView mAdTagView;
    private View mEndMaskTagView;

    public UVFocusAdView(Context context) {
        this(context, null);
    }

    public UVFocusAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UVFocusAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.qad_uv_focus_ad_view, this);
        mMuteView = findViewById(R.id.focus_ad_mute);
        mImageView = findViewById(R.id.focus_ad_image);
        mReplayButton = findViewById(R.id.focus_ad_replay_btn);
        mAdTagView = findViewById(R.id.focus_ad_tag);

        // The instanceof check also covers a missing mask_root, because instanceof is false for
        // null.
        View view = findViewById(R.id.mask_root);
        if (view instanceof QAdFeedPlayerEndMaskUI) {
            mMaskView = (QAdFeedPlayerEndMaskUI) view;
            mEndMaskTagView = ((QAdFeedPlayerEndMaskUI) view).getFocusAdTagView();
        }

        // Direct children report through onClick, which wraps doClick in event-collector calls,
        // while the mask reports through mOnFeedClickListener instead.
        mReplayButton.setOnClickListener(this);
        mImageView.setOnClickListener(this);
        mMuteView.setOnClickListener(this);
        mAdTagView.setOnClickListener(this);

        if (mMaskView != null) {
            // mOnFeedClickListener is set in a field initializer, which runs before the
            // constructor body calls init, so it is non-null here.
            mMaskView.initFeedClickListener(mOnFeedClickListener);
        }
        if (mEndMaskTagView != null) {
            mEndMaskTagView.setOnClickListener(this);
        }
    }

    /**
     * Lets the mask forward its clicks to doClick without the EventCollector calls that onClick
     * makes.
     */
    private OnFeedClickListener mOnFeedClickListener = new OnFeedClickListener() {
        @Override
        public void onClick(View view) {
            doClick(view);
        }

        @Override
        public void onBindReport(View view) {

        }
    };

    /**
     * Matching is by view id, so a view with one of these ids reaches the listener whichever path
     * delivered it, and an unmatched id is ignored. For example, a tap on focus_ad_replay_btn
     * yields CLICK_AREA_REPLAY, which is 3.
     */
    private void doClick(View view) {
        if (mClickListener == null) {
            return;
        }
        if (view.getId() == R.id.mask_root) {
            mClickListener.onClick(OnUVFocusAdViewClickListener.CLICK_AREA_MASK_ROOT);
        } else if (view.getId() == R.id.focus_ad_end_mask_tag) {
            mClickListener.onClick(OnUVFocusAdViewClickListener.CLICK_AREA_AD_TAG);
        } else if (view.getId() == R.id.focus_ad_tag) {
            mClickListener.onClick(OnUVFocusAdViewClickListener.CLICK_AREA_AD_TAG);
        } else if (view.getId() == R.id.focus_ad_image) {
            mClickListener.onClick(OnUVFocusAdViewClickListener.CLICK_AREA_IMAGE);
        } else if (view.getId() == R.id.focus_ad_replay_btn) {
            mClickListener.onClick(OnUVFocusAdViewClickListener.CLICK_AREA_REPLAY);
        } else if (view.getId() == R.id.focus_ad_mute) {
            mClickListener.onClick(OnUVFocusAdViewClickListener.CLICK_AREA_MUTE);
        } else if (view.getId() == R.id.mask_icon) {
            mClickListener.onClick(OnUVFocusAdViewClickListener.CLICK_MASK_AREA_ICON);
        } else if (view.getId() == R.id.mask_name) {
            mClickListener.onClick(OnUVFocusAdViewClickListener.CLICK_MASK_AREA_AD_TITLE);
        } else if (view.getId() == R.id.mask_action_btn) {
            mClickListener.onClick(OnUVFocusAdViewClickListener.CLICK_MASK_AREA_AD_ACTION_BTN);
        } else if (view.getId() == R.id.mask_replay_layout) {
            mClickListener.onClick(OnUVFocusAdViewClickListener.CLICK_MASK_AREA_REPLAY);
        }
    }

    @Override
    public void onClick(View v) {
        // The collector is notified before and after the listener runs, in that order.
        EventCollector.getInstance().onViewClickedBefore(v);
        doClick(v);
        EventCollector.getInstance().onViewClicked(v);
    }

    public CharSequence getCenterButtonText() {
        return mReplayButton.getText();
    }

    /**
     * Hides the replay button, the mask and the mute icon, clears the mask's title and icon, sets
     * the mute icon to muted, and puts the replay icon and the retry text back on the center
     * button.
     */
    public void reset() {
        mReplayButton.setVisibility(GONE);
        if (mMaskView != null) {
            mMaskView.setVisibility(GONE);
            mMaskView.updateMaskAdTitle("");
            mMaskView.updateMaskIcon("");
        }
        mMuteView.setVisibility(View.GONE);
        mMuteView.setMute(true);
        // A resource id of 0 leaves that side without a drawable, so only the left icon is shown.
        setCenterButtonResId(R.drawable.qad_uv_focus_player_button_icon_replay, 0, 0, 0);
        mReplayButton.setText(R.string.qad_player_mask_retry_play);
    }

    public void setCenterButtonResId(@DrawableRes int leftResId, @DrawableRes int topResId,
                                     @DrawableRes int rightResId, @DrawableRes int bottomResId) {
        mReplayButton.setCompoundDrawablesWithIntrinsicBounds(leftResId, topResId, rightResId, bottomResId);
    }

    public void setCenterButtonTitle(CharSequence title) {
        // A null or empty title clears the text.
        mReplayButton.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setCenterButtonVisible(boolean isVisible) {
        mReplayButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setImageUrl(String url) {
        // Uses the same image parameters as the end-mask logo: a center-cropped image and a
        // stretched nine-patch placeholder until it loads.
        TXImageView.TXUIParams params = new TXImageView.TXUIParams();
        params.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        params.defaultImageResId = R.drawable.pic_bkd_default;
        params.defaultScaleType = ScalingUtils.ScaleType.FIT_XY;
        params.isDefaultNinePatch = true;
        mImageView.updateImageView(url, params);
    }

    public void setMute(boolean mute) {
        mMuteView.setMute(mute);
    }

    public void setMuteViewVisible(boolean visible) {
        mMuteView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setUVOnClickListener(OnUVFocusAdViewClickListener onClickListener) {
        mClickListener = onClickListener;
    }

    public void setEndMaskVisible(boolean visible) {
        // Each mask setter does nothing when the layout has no QAdFeedPlayerEndMaskUI at
        // mask_root.
        if (mMaskView != null) {
            mMaskView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setEndMaskTitle(String title) {
        if (mMaskView != null) {
            mMaskView.updateMaskAdTitle(title);
        }
    }

    public void setEndMaskLogoUrl(String url) {
        if (mMaskView != null) {
            mMaskView.updateMaskIcon(url);
        }
    }

    public void setEndMaskActionTitle(String title) {
        if (mMaskView != null) {
            mMaskView.updateActionText(title);
        }
    }

    public void setEndMaskAdTagVisible(boolean visible) {
        // This is checked on its own because init null-checks the mask's tag view separately from
        // the mask.
        if (mEndMaskTagView != null) {
            mEndMaskTagView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Area codes passed to onClick. Their values do not follow declaration order: the ad tag is 8
     * and the mask root is 9, after the mask areas 4 to 7.
     */
    public interface OnUVFocusAdViewClickListener {
        int CLICK_AREA_IMAGE = 0; // 广告图片
        int CLICK_AREA_MUTE = 1; // 静音按钮
        int CLICK_AREA_LEARN_MORE = 2; // 了解更多
        int CLICK_AREA_REPLAY = 3; // 中间播放按钮
        int CLICK_AREA_AD_TAG = 8; // 广告标签

        int CLICK_MASK_AREA_ICON = 4; // 遮盖层, 媒体头像
        int CLICK_MASK_AREA_AD_TITLE = 5; // 媒体名称
        int CLICK_MASK_AREA_AD_ACTION_BTN = 6; // 媒体行为按钮
        int CLICK_MASK_AREA_REPLAY = 7; // 媒体页播放按钮

        int CLICK_AREA_MASK_ROOT = 9; // 遮盖层根布局

        void onClick(int area);
    }

}
