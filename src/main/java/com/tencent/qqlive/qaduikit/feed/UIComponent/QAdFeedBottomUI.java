/*
 * Bottom bar of a feed ad: a title block with a title and subtitle, an action button and a "more"
 * icon, arranged in one of six layouts. The constructor inflates the layout and caches the child
 * views. initLayoutType stores the params, applies margins and visibility flags, resets the views
 * to a baseline arrangement, and then applies the arrangement for the style computed by
 * QAdFeedUIHelper. setData fills the texts and the action button, and reads the stored params to
 * decide visibility, so initLayoutType should run first. The last data item is kept so that
 * setSkinType can re-apply the item's button colors.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Bottom bar view whose data is a QAdBottomItem; every layout change edits the RelativeLayout
 * rules of the cached children in place.
 */
public class QAdFeedBottomUI extends QAdFeedBaseUI<QAdBottomItem> {
    public static final String TAG = "QAdFeedBottomUI";
    /**
     * Params from the last initLayoutType call; null until then. setData and
     * trySetInsClickListener read them, so before that call both fall back to their default paths.
     */
    private QAdFeedBaseUiParams mQAdFeedBaseUiParams;

    /**
     * One of the QAdFeedAdBottomUIStyle values, chosen in initLayoutType from the params' size
     * type and feed style.
     */
    private @QAdFeedAdBottomUIStyle int mCurrentUIStyle;
    private QAdActionButtonView mActionButtonView;
    private TextView mAdTitle;
    private TextView mAdSubTitle;
    private LinearLayout mAdTitleLayout;
    private ImageView mMoreIcon;
    private View mAdBottomLine;
    private ViewGroup mAdBottomLayout;
    /**
     * Last non-null item given to setData, read again by setSkinType.
     */
    private QAdBottomItem mBottomItem;
    /**
     * Top padding of the title layout as inflated; resetLayout restores it after the
     * no-action-button style has set it to 8dp.
     */
    private int mTitleLayoutPaddingTop;

    public QAdFeedBottomUI(Context context) {
        this(context, null);
    }

    /**
     * Removes the tint set by updateFeedBackIconColor and any filter on the action button.
     */
    public void clearColorFilter() {
        if (mMoreIcon != null) {
            mMoreIcon.clearColorFilter();
        }
        if (mActionButtonView != null) {
            mActionButtonView.clearColorFilter();
        }
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener clickListener) {
        super.initFeedClickListener(clickListener);
        // When the style is Ins, trySetInsClickListener has already bound the same six views, this
        // root included; otherwise they are bound here, so each path binds them once.
        if (!trySetInsClickListener()) {
            setViewOnClickListener(mAdTitle, mAdSubTitle, mActionButtonView, mMoreIcon, mAdTitleLayout, this);
        }

    }

    /**
     * Params of any other type are stored but leave the layout untouched.
     */
    @Override
    public void initLayoutType(QAdFeedBaseUiParams qAdFeedBaseUiParams) {
        mQAdFeedBaseUiParams = qAdFeedBaseUiParams;
        if (qAdFeedBaseUiParams instanceof QAdFeedBottomUiParams) {
            QAdFeedBottomUiParams bUiParams = (QAdFeedBottomUiParams) qAdFeedBaseUiParams;
            // A max line count above 1 allows wrapping up to that count; 1, 0 or a negative value
            // gives a single line.
            if (bUiParams.getTitleMaxLine() > 1) {
                mAdTitle.setSingleLine(false);
                mAdTitle.setMaxLines(bUiParams.getTitleMaxLine());
            } else {
                mAdTitle.setSingleLine(true);
            }
            // initMargin sets the visibility of the title, subtitle and more icon;
            // initNormalLayout later reads the icon's visibility, so this step must come before
            // the switch.
            initMargin(bUiParams);
            // Returns the views to the baseline, so a reused view does not keep an earlier style,
            // such as the hidden title block or full-width button of the Ins style.
            resetLayout();
            // 底部view
            // 使用ui style计算
            mCurrentUIStyle = QAdFeedUIHelper.getFeedAdUIStyle(qAdFeedBaseUiParams.getUiSizeType(), qAdFeedBaseUiParams.getAdFeedStyle());
            // A value matching no case leaves the baseline layout from resetLayout in place.
            switch (mCurrentUIStyle) {
                case QAdFeedAdBottomUIStyle.FeedAdChannelNormal: {
                    initNormalLayout();
                    break;
                }
                case QAdFeedAdBottomUIStyle.FeedAdChannelActionButtonAtTop: {
                    initActionButtonAtTopLayout();
                    break;
                }
                case QAdFeedAdBottomUIStyle.FeedAdChannelActionButtonAtBottom: {
                    // The cast holds because this code runs only inside the instanceof check
                    // above.
                    initActionButtonAtBottomLayout((QAdFeedBottomUiParams) qAdFeedBaseUiParams);
                    break;
                }
                case QAdFeedAdBottomUIStyle.FeedAdDetailNoActionButton: {
                    initNoActionButtonLaout();
                    break;
                }
                case QAdFeedAdBottomUIStyle.FeedAdInsStyle: {
                    initInsStyleLayout();
                    break;
                }
                case QAdFeedAdBottomUIStyle.FeedAdHeadlineStyle: {
                    initHeadlineLayout();
                    break;
                }
            }
        }
    }

    @Override
    public void initOnTouchListener(View.OnTouchListener onTouchListener) {
        super.initOnTouchListener(onTouchListener);
        // The touch listener goes only to the title, subtitle, action button and more icon; unlike
        // the click path, the title layout and this root are not passed here.
        setViewOnTouchListener(mAdTitle, mAdSubTitle, mActionButtonView, mMoreIcon);
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        super.setSkinType(skinType);
        if (mActionButtonView != null) {
            // The item's text and background colors are applied after the skin update, so they are
            // the last values set on the button; with no item yet, only the skin is applied.
            mActionButtonView.updateSkinType(skinType);
            if (mBottomItem != null) {
                mActionButtonView.updateActionTvColor(mBottomItem.titleColor);
                // The corner radius of 16.5dp is converted to pixels, the same as in setData.
                mActionButtonView.updateActionTvBgColor(QAdUIUtils.getRoundCornerRectDrawable(QAdUIUtils.dip2px(16.5F), mBottomItem.titleBackgroundColor));
            }
        }
    }

    /**
     * Recomputes the style from the stored params rather than from the field. It returns true and
     * binds the click listener only in the Ins style; it returns false when the params are null or
     * when the style differs.
     */
    protected boolean trySetInsClickListener() {
        boolean result = false;
        if (mQAdFeedBaseUiParams != null) {
            // This local shadows the field of the same name, so the field is left unchanged.
            int mCurrentUIStyle = QAdFeedUIHelper.getFeedAdUIStyle(mQAdFeedBaseUiParams.getUiSizeType(),
                    mQAdFeedBaseUiParams.getAdFeedStyle());
            if (mCurrentUIStyle == QAdFeedAdBottomUIStyle.FeedAdInsStyle) {
                setViewOnClickListener(mAdTitle, mAdSubTitle, mActionButtonView, mMoreIcon, mAdTitleLayout, this);
                result = true;
            }
        }
        return result;
    }

    public void updateActionBgColor(@ColorInt int color) {
        if (mActionButtonView != null) {
            mActionButtonView.updateActionBgColor(color);
        }
    }

    public void updateActionColor(String color) {
        if (mActionButtonView != null) {
            mActionButtonView.updateActionColor(color);
        }
    }

    public void updateActionIcon(String url, @DrawableRes int resId) {
        if (mActionButtonView != null) {
            mActionButtonView.updateActionIcon(url, resId);
        }
    }

    public void updateActionText(String text) {
        if (mActionButtonView != null) {
            mActionButtonView.updateActionTv(text);
        }
    }

    public void updateAdSubTitleColor(@ColorInt int color) {
        if (mAdSubTitle != null) {
            mAdSubTitle.setTextColor(color);
        }
    }

    public void updateAdTitleColor(@ColorInt int color) {
        if (mAdTitle != null) {
            mAdTitle.setTextColor(color);
        }
    }

    /**
     * The tint stays on the icon until clearColorFilter is called.
     */
    public void updateFeedBackIconColor(@ColorInt int color) {
        if (mMoreIcon != null) {
            mMoreIcon.setColorFilter(color);
        }
    }

    @Override
    public void setData(QAdBottomItem bottomItem) {
        // A null item is ignored; the views keep their previous content.
        if (bottomItem == null) {
            return;
        }
        mBottomItem = bottomItem;
        // Text is set even when empty; the visibility logic below decides whether the views show.
        if (mAdTitle != null) {
            mAdTitle.setText(bottomItem.title);
        }
        if (mAdSubTitle != null) {
            mAdSubTitle.setText(bottomItem.subTitle);
        }
        // 标题和副标题，只要有一个显示
        if (!TextUtils.isEmpty(bottomItem.title) || mAdSubTitle == null) {
            if (mQAdFeedBaseUiParams instanceof QAdFeedBottomUiParams) {
                QAdFeedBottomUiParams bottomUiParams = (QAdFeedBottomUiParams) mQAdFeedBaseUiParams;
                if (!bottomUiParams.isTitleInVisible()) {
                    mAdTitle.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mAdTitle.setVisibility(View.GONE);
        }
        // An empty or null subtitle always hides the subtitle view. A non-empty one shows it only
        // under the same params check as the title.
        if (!TextUtils.isEmpty(bottomItem.subTitle)) {
            if (mQAdFeedBaseUiParams instanceof QAdFeedBottomUiParams) {
                QAdFeedBottomUiParams bottomUiParams = (QAdFeedBottomUiParams) mQAdFeedBaseUiParams;
                if (!bottomUiParams.isSubTitleInVisible()) {
                    mAdSubTitle.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mAdSubTitle.setVisibility(View.GONE);
        }
        // The button text, text color and a rounded background from the item's colors are applied
        // on every call, even when the values are null.
        if (mActionButtonView != null) {
            mActionButtonView.updateActionTv(bottomItem.actionTitle);
            mActionButtonView.updateActionTvColor(bottomItem.titleColor);
            mActionButtonView.updateActionTvBgColor(QAdUIUtils.getRoundCornerRectDrawable(QAdUIUtils.dip2px(16.5F), bottomItem.titleBackgroundColor));
        }
        if (mActionButtonView != null) {
            // The item's icon is passed together with its default resource, for use when the icon
            // URL yields nothing.
            mActionButtonView.updateActionIcon(bottomItem.actionIcon, bottomItem.defaultIcon);
        }
    }

    public QAdFeedBottomUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the children are inflated and cached before any other method
     * runs.
     */
    public QAdFeedBottomUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The button sits under the title block and is left-aligned with it, offset by the split
     * margin from the params. The more icon spans the button's height, and the title block loses
     * LEFT_OF so it can take the full row.
     */
    private void initActionButtonAtBottomLayout(QAdFeedBottomUiParams bUiParams) {
        if (mAdTitleLayout == null || mActionButtonView == null || mMoreIcon == null) {
            return;
        }
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) mAdTitleLayout.getLayoutParams();
        RelativeLayout.LayoutParams actionButtonLayoutParams = (RelativeLayout.LayoutParams) mActionButtonView.getLayoutParams();
        RelativeLayout.LayoutParams moreIconLayoutParams = (RelativeLayout.LayoutParams) mMoreIcon.getLayoutParams();
        actionButtonLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, mAdTitleLayout.getId());
        // 设置再title下面，不居中
        actionButtonLayoutParams.addRule(RelativeLayout.BELOW, mAdTitleLayout.getId());
        actionButtonLayoutParams.topMargin = bUiParams.getSplitActionBtnLayoutBelow();
        // 更多居中
        moreIconLayoutParams.addRule(RelativeLayout.ALIGN_TOP, mActionButtonView.getId());
        moreIconLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, mActionButtonView.getId());
        titleLayoutParams.removeRule(RelativeLayout.LEFT_OF);
    }

    /**
     * The button moves to the parent's top-left and the title block is placed below it; the
     * title's LEFT_OF is removed so it no longer sits beside the button.
     */
    private void initActionButtonAtTopLayout() {
        if (mAdTitleLayout == null || mActionButtonView == null) {
            return;
        }
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) mAdTitleLayout.getLayoutParams();
        RelativeLayout.LayoutParams actionButtonLayoutParams = (RelativeLayout.LayoutParams) mActionButtonView.getLayoutParams();
        actionButtonLayoutParams.removeRule(RelativeLayout.BELOW);
        actionButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        actionButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleLayoutParams.removeRule(RelativeLayout.LEFT_OF);
        titleLayoutParams.addRule(RelativeLayout.BELOW, mActionButtonView.getId());
    }

    /**
     * Headline style: the title block is inset on the left by the d12 dimension, the button is
     * right-aligned with the same margin in style 2 with no padding, and the title turns bold. The
     * line spacing of the title and subtitle changes from the baseline values to d02.
     */
    private void initHeadlineLayout() {
        int h12 = getResources().getDimensionPixelOffset(R.dimen.d12);
        if (mAdTitleLayout != null) {
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) mAdTitleLayout.getLayoutParams();
            titleLayoutParams.leftMargin = h12;
            mAdTitleLayout.setLayoutParams(titleLayoutParams);
        }
        if (mActionButtonView != null) {
            RelativeLayout.LayoutParams actionButtonLayoutParams = (RelativeLayout.LayoutParams) mActionButtonView.getLayoutParams();
            actionButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            actionButtonLayoutParams.rightMargin = h12;
            mActionButtonView.updateStyle(2);
            mActionButtonView.setPadding(0, 0, 0, 0);
            mActionButtonView.setLayoutParams(actionButtonLayoutParams);
        }
        if (mAdTitle != null) {
            mAdTitle.setTypeface(Typeface.DEFAULT_BOLD);
            mAdTitle.setLineSpacing(getResources().getDimension(R.dimen.d02), 1);
        }
        if (mAdSubTitle != null) {
            mAdSubTitle.setLineSpacing(getResources().getDimension(R.dimen.d02), 1);
        }
    }

    /**
     * Ins style: the title block is hidden and the button becomes a full-width bar of the d40
     * height in style 1. Its container is stretched to match the parent, and the bottom line is
     * shown.
     */
    private void initInsStyleLayout() {
        if (mAdTitleLayout != null) {
            mAdTitleLayout.setVisibility(View.GONE);
        }
        if (mActionButtonView != null) {
            RelativeLayout.LayoutParams actionButtonLayoutParams = (RelativeLayout.LayoutParams) mActionButtonView.getLayoutParams();
            actionButtonLayoutParams.height = (int) getResources().getDimension(R.dimen.d40);
            actionButtonLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            actionButtonLayoutParams.topMargin = 0;
            actionButtonLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.d08);
            // RIGHT_OF and CENTER_VERTICAL are dropped so the bar can run the full width and sit
            // at the container's top.
            actionButtonLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
            actionButtonLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            mActionButtonView.setLayoutParams(actionButtonLayoutParams);
            mActionButtonView.updateStyle(1);
            mActionButtonView.setPadding(0, 0, 0, 0);
            // The button's parent must be a RelativeLayout inside a RelativeLayout; resetLayout
            // depends on the same structure.
            RelativeLayout parentLayout = (RelativeLayout) mActionButtonView.getParent();
            RelativeLayout.LayoutParams parentLayoutParams = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
            parentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            parentLayout.setLayoutParams(parentLayoutParams);
        }
        if (mAdBottomLine != null) {
            mAdBottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The params apply to this root and the subtitle, then the visibility flags are applied. The
     * action button is reset to style 0 even when the params are null, and the headline and Ins
     * styles later override it.
     */
    private void initMargin(QAdFeedBottomUiParams qAdFeedBottomUiParams) {
        if (qAdFeedBottomUiParams != null) {
            // This root must already have RelativeLayout params, which means it must be placed in
            // a RelativeLayout before initLayoutType.
            RelativeLayout.LayoutParams mainLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            mainLayoutParams.leftMargin = qAdFeedBottomUiParams.getMarginLeft();
            mainLayoutParams.rightMargin = qAdFeedBottomUiParams.getMarginRight();
            mainLayoutParams.topMargin = qAdFeedBottomUiParams.getMarginTop();
            mainLayoutParams.bottomMargin = qAdFeedBottomUiParams.getMarginBottom();
            if (mAdSubTitle != null) {
                LinearLayout.LayoutParams subTitlelayoutPrams = (LinearLayout.LayoutParams) mAdSubTitle.getLayoutParams();
                // The title's visibility is read here, before this call updates it below, so it
                // reflects the state left by the previous call or by setData. When the title is
                // GONE, the subtitle keeps its earlier top margin.
                if (mAdTitle.getVisibility() != View.GONE) {
                    subTitlelayoutPrams.topMargin = qAdFeedBottomUiParams.getSplitTitleBelow();
                }
                subTitlelayoutPrams.bottomMargin = qAdFeedBottomUiParams.getSplitSubTitleBelow();
            }
            if (mAdTitle != null && qAdFeedBottomUiParams.isTitleInVisible()) {
                mAdTitle.setVisibility(View.GONE);
            } else if (mAdTitle != null) {
                mAdTitle.setVisibility(View.VISIBLE);
            }
            if (mAdSubTitle != null && qAdFeedBottomUiParams.isSubTitleInVisible()) {
                mAdSubTitle.setVisibility(View.GONE);
            } else if (mAdSubTitle != null) {
                mAdSubTitle.setVisibility(View.VISIBLE);
            }
            if (mMoreIcon != null && qAdFeedBottomUiParams.isMoreBtnInvisible()) {
                mMoreIcon.setVisibility(View.GONE);
            } else if (mMoreIcon != null) {
                mMoreIcon.setVisibility(View.VISIBLE);
            }
        }
        if (mActionButtonView != null) {
            mActionButtonView.updateStyle(0);
        }
    }

    /**
     * Hides the button, the more icon and the subtitle. The title block's container is no longer
     * centered vertically, and an 8dp top padding is given so the title sits near the top.
     */
    private void initNoActionButtonLaout() {
        if (mActionButtonView != null) {
            mActionButtonView.setVisibility(View.GONE);
        }
        if (mMoreIcon != null) {
            mMoreIcon.setVisibility(View.GONE);
        }
        if (mAdSubTitle != null) {
            mAdSubTitle.setVisibility(View.GONE);
        }
        ViewParent titleLayoutViewParent = mAdTitleLayout.getParent();
        if (titleLayoutViewParent instanceof RelativeLayout) {
            RelativeLayout rl = (RelativeLayout) titleLayoutViewParent;
            RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            rlLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
        mAdTitleLayout.setPadding(mAdTitleLayout.getPaddingLeft(), QAdUIUtils.dip2px(8), mAdTitleLayout.getPaddingRight(), mAdTitleLayout.getPaddingBottom());
    }

    /**
     * The title block starts at the parent's start and ends left of the button. The more icon sits
     * at the parent's right and spans the button's height. Rules that the top and bottom styles
     * added to the button are removed first.
     */
    private void initNormalLayout() {
        if (mAdTitleLayout == null || mActionButtonView == null || mMoreIcon == null) {
            return;
        }
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) mAdTitleLayout.getLayoutParams();
        RelativeLayout.LayoutParams actionButtonLayoutParams = (RelativeLayout.LayoutParams) mActionButtonView.getLayoutParams();
        RelativeLayout.LayoutParams moreIconLayoutParams = (RelativeLayout.LayoutParams) mMoreIcon.getLayoutParams();
        actionButtonLayoutParams.removeRule(RelativeLayout.ALIGN_LEFT);
        actionButtonLayoutParams.removeRule(RelativeLayout.BELOW);
        actionButtonLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        actionButtonLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        moreIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        moreIconLayoutParams.addRule(RelativeLayout.ALIGN_TOP, mActionButtonView.getId());
        moreIconLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, mActionButtonView.getId());
        // This reads the icon visibility that initMargin just set. If the icon is GONE, the button
        // takes the right edge; otherwise it sits left of the icon.
        if (mMoreIcon.getVisibility() == View.GONE) {
            actionButtonLayoutParams.removeRule(RelativeLayout.LEFT_OF);
            actionButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            actionButtonLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            actionButtonLayoutParams.addRule(RelativeLayout.LEFT_OF, mMoreIcon.getId());
        }
        // The BELOW rule, which the top style may have set, is removed so the title block returns
        // to the same row as the button.
        titleLayoutParams.removeRule(RelativeLayout.BELOW);
        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        titleLayoutParams.addRule(RelativeLayout.LEFT_OF, mActionButtonView.getId());
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The layout is inflated with this view as its parent, so the children are attached
        // directly to this view.
        layoutInflater.inflate(R.layout.qad_feed_bottom_view, this);
        // The root gets a fixed id, which the layout rules of other views can refer to.
        setId(R.id.ad_bottom_root);
        mActionButtonView = findViewById(R.id.feed_action_btn);
        mAdTitle = findViewById(R.id.feed_ad_title);
        mAdSubTitle = findViewById(R.id.feed_ad_subtitle);
        mMoreIcon = findViewById(R.id.feed_icon);
        mAdTitleLayout = findViewById(R.id.ad_bottom_title_layout);
        if (mAdTitleLayout != null) {
            // This padding is captured once, from the inflated layout, so later style changes
            // cannot alter the value that resetLayout restores.
            mTitleLayoutPaddingTop = mAdTitleLayout.getPaddingTop();
        }
        mAdBottomLine = findViewById(R.id.ad_bottom_line);
        mAdBottomLayout = findViewById(R.id.ad_bottom_layout);
    }

    /**
     * Baseline for every style. The title block is visible with no left margin and its original
     * top padding. The button is visible, wrap-width, d25 tall, centered vertically with no
     * margins, and padded d06 left and d10 right. Its container wraps its content, the bottom line
     * is hidden, and the title uses the regular typeface with d03 spacing and the subtitle d04
     * spacing.
     */
    private void resetLayout() {
        if (mAdTitleLayout != null) {
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) mAdTitleLayout.getLayoutParams();
            titleLayoutParams.leftMargin = 0;
            mAdTitleLayout.setLayoutParams(titleLayoutParams);
            mAdTitleLayout.setVisibility(View.VISIBLE);
            mAdTitleLayout.setPadding(mAdTitleLayout.getPaddingLeft(), mTitleLayoutPaddingTop, mAdTitleLayout.getPaddingRight(), mAdTitleLayout.getPaddingBottom());
        }
        if (mActionButtonView != null) {
            mActionButtonView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams actionButtonLayoutParams = (RelativeLayout.LayoutParams) mActionButtonView.getLayoutParams();
            actionButtonLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            actionButtonLayoutParams.height = (int) getResources().getDimension(R.dimen.d25);
            actionButtonLayoutParams.topMargin = 0;
            actionButtonLayoutParams.bottomMargin = 0;
            actionButtonLayoutParams.rightMargin = 0;
            actionButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The headline style adds ALIGN_PARENT_RIGHT; without this removal the rule would
            // carry over into the next style.
            actionButtonLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mActionButtonView.setLayoutParams(actionButtonLayoutParams);
            mActionButtonView.setPadding((int) getResources().getDimension(R.dimen.d06), 0, (int) getResources().getDimension(R.dimen.d10), 0);
            RelativeLayout parentLayout = (RelativeLayout) mActionButtonView.getParent();
            RelativeLayout.LayoutParams parentLayoutParams = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
            parentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            parentLayout.setLayoutParams(parentLayoutParams);
        }
        if (mAdBottomLine != null) {
            mAdBottomLine.setVisibility(View.GONE);
        }
        if (mAdTitle != null) {
            mAdTitle.setTypeface(Typeface.DEFAULT);
            LinearLayout.LayoutParams alp = (LinearLayout.LayoutParams) mAdTitle.getLayoutParams();
            alp.bottomMargin = 0;
            mAdTitle.setLineSpacing(getResources().getDimension(R.dimen.d03), 1);
        }
        if (mAdSubTitle != null) {
            mAdSubTitle.setLineSpacing(getResources().getDimension(R.dimen.d04), 1);
        }
    }

    /**
     * With SOURCE retention, the annotation only checks at compile time that the ints passed are
     * from this set; at run time they are plain ints. The six values are the cases switched on in
     * initLayoutType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdFeedAdBottomUIStyle {
        int FeedAdChannelNormal = 0;
        int FeedAdChannelActionButtonAtBottom = 1; // “查看详情”在title下方
        int FeedAdChannelActionButtonAtTop = 2; // “查看详情”在title上方
        int FeedAdDetailNoActionButton = 3; // 无“查看详情”，没有moreIcon
        int FeedAdInsStyle = 4; // Ins样式
        /**
         * Headline layout: a bold title inset from the left edge, with the button aligned to the
         * right.
         */
        int FeedAdHeadlineStyle = 5;
    }
}
