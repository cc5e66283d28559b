/*
 * Draws the mask shown over a feed ad player when playback ends: a half-transparent layer with an
 * icon, a title parsed as HTML, an action button, a replay text, an optional ins tag and an
 * optional rounded-corner image. The constructors inflate the layout and store the child views in
 * fields. After that, initLayoutType applies the layout parameters, and setData and the update
 * methods fill in the content. initFeedClickListener and initOnTouchListener connect events to
 * those same fields. The icon, title and action text views hide themselves when their string is
 * empty, and button colors fall back to resource colors.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.common.RoundCornerImageView;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdFeedPlayerEndMaskUI extends QAdFeedBaseUI<QAdMaskEndItem> implements IQAdPlayEndMaskUI {

    // icon
    private TXImageView mMaskIcon;
    // 点击播放文字区域
    private TextView mReplayTv;
    // 标题
    private TextView mMaskTitle;
    // action
    private TextView mActionText;
    // ins 标签
    private View mInsTagView;
    // 焦点广告结束页标识视图
    private View mFocusAdTagView;
    // 圆角
    private RoundCornerImageView mRoundCornerImageView;
    /**
     * Records that the round-corner ViewStub has been inflated. Once inflated, the stub leaves the
     * hierarchy, so later calls only look up the inflated image.
     */
    private boolean mRoundCornerImageInflated = false;

    public QAdFeedPlayerEndMaskUI( Context context) {
        this(context, null);
    }

    public QAdFeedPlayerEndMaskUI( Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedPlayerEndMaskUI( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The child views must be looked up here, before any setData or listener call, because
        // every later method reads the fields that initViews fills.
        initViews(context);
    }

    @Override
    public void setData( QAdMaskEndItem itemData) {
        // 为 null 直接返回
        if (itemData == null) {
            return;
        }

        if (mMaskIcon != null) {
            // Loads the icon with the item's default icon as placeholder. updateMaskIcon below
            // then loads the same URL again with placeholder 0 and hides the view when the URL is
            // empty.
            mMaskIcon.updateImageView(itemData.getActionIcon(), itemData.getDefaultIcon());
        }
        updateMaskAdTitle(itemData.getActionTitle());
        updateMaskIcon(itemData.getActionIcon());
        setActionTextColor(itemData.getActionTextColor());
        setActionTextBgColor(itemData.getActionBgColor());
    }

    @Override
    public void initLayoutType( QAdFeedBaseUiParams layoutParams) {
        if (layoutParams instanceof QAdMaskEndUiParams) {
            QAdMaskEndUiParams maskEndUiParams = (QAdMaskEndUiParams) layoutParams;
            if (maskEndUiParams.isHasRoundCorner()) {
                // Round corners can only be added, never removed. A later params object without
                // round corners leaves an existing rounded image in place.
                initRoundCornerView(maskEndUiParams.getRoundRadius());
            }
            if (maskEndUiParams.isHasInsTag()) {
                mInsTagView.setVisibility(VISIBLE);
            } else {
                mInsTagView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void initFeedClickListener( OnFeedClickListener adFeedClickListener) {
        super.initFeedClickListener(adFeedClickListener);
        // Besides the action button, replay text, title, icon and ins tag, the mask root itself is
        // handed to the base class, so its background area is part of the click wiring too.
        setViewOnClickListener(mActionText, mReplayTv, mMaskTitle, mMaskIcon, mInsTagView, this);
    }

    @Override
    public void initOnTouchListener( View.OnTouchListener onTouchListener) {
        super.initOnTouchListener(onTouchListener);
        // Only the mask root gets the touch listener; the child views are not passed here.
        setViewOnTouchListener(this);
    }

    @Override
    public void setMaskVisibility(int visibility) {
        // Shows or hides the whole mask, including the half-transparent background set in
        // initViews.
        setVisibility(visibility);
    }

    @Override
    public void setReplayLayoutVisibility( int visibility) {
        if (mReplayTv != null) {
            mReplayTv.setVisibility(visibility);
        }
    }

    @Override
    public void updateMaskIcon( String iconUrl) {
        if (mMaskIcon == null) {
            return;
        }
        // A null or empty URL hides the icon instead of leaving an empty slot.
        if (!TextUtils.isEmpty(iconUrl)) {
            mMaskIcon.setVisibility(VISIBLE);
            mMaskIcon.updateImageView(iconUrl, 0);
        } else {
            mMaskIcon.setVisibility(GONE);
        }
    }

    @Override
    public void updateMaskAdTitle( String adTitle) {
        if (mMaskTitle == null) {
            return;
        }
        if (!TextUtils.isEmpty(adTitle)) {
            mMaskTitle.setVisibility(VISIBLE);
            // The title is parsed as HTML, so markup such as <b> in the ad title is shown as
            // styling and not as literal text.
            mMaskTitle.setText(Html.fromHtml(adTitle));
        } else {
            mMaskTitle.setVisibility(GONE);
        }
    }

    @Override
    public void updateActionText( String actionText) {
        setActionText(actionText);
    }

    @Override
    public void updateActionBgColor( String bgColor) {
        setActionTextBgColor(bgColor);
    }

    @Override
    public void updateActionTextColor( String textColor) {
        setActionTextColor(textColor);
    }

    public View getFocusAdTagView() {
        return mFocusAdTagView;
    }

    private void initViews( Context context) {
        // Inflates into this view, so the layout's children become children of the mask and the
        // findViewById lookups below can find them.
        RelativeLayout.inflate(context, R.layout.qad_mask_end_view, this);
        // The fixed id lets other code find the mask root as R.id.mask_root.
        setId(R.id.mask_root);
        mReplayTv = (TextView) findViewById(R.id.mask_replay_layout);
        mActionText = (TextView) findViewById(R.id.mask_action_btn);
        mMaskTitle = (TextView) findViewById(R.id.mask_name);
        mMaskIcon = (TXImageView) findViewById(R.id.mask_icon);
        mInsTagView = findViewById(R.id.ad_poster_ins_tag);
        mFocusAdTagView = findViewById(R.id.focus_ad_end_mask_tag);
        setBackgroundResource(R.color.half_transparent);
    }

    private void setActionText( String actionText) {
        if (mActionText == null) {
            return;
        }
        // An empty action text hides the button completely instead of showing an empty label.
        if (!TextUtils.isEmpty(actionText)) {
            mActionText.setVisibility(VISIBLE);
            mActionText.setText(actionText);
        } else {
            mActionText.setVisibility(GONE);
        }
    }

    private void setActionTextBgColor( String bgColor) {
        if (TextUtils.isEmpty(bgColor) && mActionText == null) {
            return;
        }
        Drawable drawable = getContext().getDrawable(R.drawable.qad_mask_end_action_btn_normal_bg);
        // The fill color can be replaced only when the background resource is a GradientDrawable;
        // otherwise the button background is left unchanged.
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            // 色值解析失败时使用默认色
            gradientDrawable.setColor(ColorUtils.parseColor(
                    bgColor, ColorUtils.getColor(R.color.qad_mask_end_action_btn_normal_bg_color)));
            mActionText.setBackground(gradientDrawable);
        }
    }

    private void setActionTextColor( String textColor) {
        if (TextUtils.isEmpty(textColor) && mActionText == null) {
            return;
        }
        // 色值解析失败，取默认值
        int fallbackColor = ColorUtils.getColor(R.color.qad_mask_end_action_btn_text_color);
        mActionText.setTextColor(ColorUtils.parseColor(textColor, fallbackColor));
    }

    /**
     * Inflates the rounded-corner image from its ViewStub on first use and applies the radius.
     * Once the image is found, later calls return at the top, so the first radius stays. For
     * example, a first call with 8 sets radius 8, and a later call with 12 leaves it at 8.
     */
    private void initRoundCornerView( int mRoundRadius) {
        if (mRoundCornerImageView != null) {
            return;
        }
        if (!mRoundCornerImageInflated) {
            ViewStub relativeLayoutStub = (ViewStub) findViewById(R.id.img_round_corner);
            if (relativeLayoutStub != null) {
                relativeLayoutStub.inflate();
                mRoundCornerImageInflated = true;
            }
        }
        // Looks up the inflated image by its own id, because the stub's id no longer resolves
        // after inflation.
        mRoundCornerImageView = (RoundCornerImageView) findViewById(R.id.round_corner_img);
        if (mRoundCornerImageView != null) {
            mRoundCornerImageView.setRadius(mRoundRadius);
        }
    }
}
