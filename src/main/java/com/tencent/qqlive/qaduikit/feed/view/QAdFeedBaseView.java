/*
 * Builds one feed ad card inside a RelativeLayout: it inflates a fixed skeleton of containers,
 * then fills them with sub-UIs chosen by an IFeedLayoutConfig. Callers run initView(config) to
 * build and place the sub-UIs, then bindData to hand each part of a QAdFeedDataInfo to its sub-UI;
 * initData does both in that order. Each sub-UI is created only while its field is null and is
 * then reused, so a repeated initView moves the same instances between containers. The title area
 * is the exception: it is rebuilt when the feed type changes in certain ways. Skin type, click
 * listeners and the later update calls are forwarded to whichever sub-UIs exist, and each
 * dispatched touch is recorded in one shared QAdExtraInfo that goes to the registered listener.
 */
package com.tencent.qqlive.qaduikit.feed.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import app.util.LogStringUtil;

import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdFeedBottomUI;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdFeedPlayerEndMaskUI;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdFeedPosterUI;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdFeedRootUI;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdFeedTitleTopUI;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdHeadlineFeedTitleTopUI;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdInsFeedTitleTopUI;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdPlaceHolderUI;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdRemarktingUI;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdTopLevelPendantUI;
import com.tencent.qqlive.qaduikit.feed.UIConfig.IFeedLayoutConfig;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdExtraInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.StringUtils;

/**
 * 负责构建feed流广告页面
 */
public class QAdFeedBaseView extends RelativeLayout implements IQAdFeedView{
    /**
     * Log tag used by the update methods and by dispatchTouchEvent.
     */
    private static final String TAG = "[QAd]QAdFeedBaseView";
    // 顶部，承载标题view
    private FrameLayout topContainer;
    // 中间，承载海报图
    private FrameLayout midContainer;
    // 右边，底部容器要变成右边长海报容器
    private RelativeLayout rightContainer;
    // 底部，承载行动条
    private RelativeLayout bottomContainer;
    // 根布局，可响应点击事件
    private RelativeLayout mRootView;
    // 腰部遮罩，用于一段时间后弹出遮罩层，显示行动条等元素
    private RelativeLayout remarkContainer;
    // 结束面遮罩
    private RelativeLayout maskContainer;
    // 承接顶浮层挂件视图
    private RelativeLayout pendantContainer;
    // 行动条正上方展示分割线
    private View mSplitTopView;
    // 行动条正下方展示分割线
    private View mSplitBottomView;
    // 顶部标题区
    private QAdFeedTitleTopUI mAdTopView;
    // 中部整体海报展示区
    private QAdFeedPosterUI mAdPosterView;
    // 底部行动条，包括品牌区+行动按钮
    private QAdFeedBottomUI mAdBottomView;
    // 腰部填充遮罩，用于一段时间后弹出遮罩层，显示行动条等元素
    private QAdRemarktingUI mQAdRemarktingView;
    // 结束面遮罩
    private QAdFeedPlayerEndMaskUI mQAdPlayerEndMaskView;
    // 顶浮层挂件式样
    private QAdTopLevelPendantUI mQAdTopLevelPendantView;
    // 占位view
    private QAdPlaceHolderUI mQAdPlaceHolderView;

    // 保存整个view点击过程中的事件信息
    private QAdExtraInfo mQAdExtraInfo = new QAdExtraInfo();
    // 当前使用的feedlayoutconfig
    private IFeedLayoutConfig mFeedLayoutConfig;
    // 当前界面的风格类型
    private FeedViewSkinType mCurrentSkinType;
    /**
     * Single listener that receives mQAdExtraInfo on every dispatched touch event; a new
     * registration replaces the old one.
     */
    private IQAdFeedViewListener mIQAdFeedViewListener;
    // 腰位遮罩监听
    private QAdRemarktingUI.OnRemarktingListener mOnRemarktingListener = new QAdRemarktingUI.OnRemarktingListener() {
        // Called by the remarketing UI when its animation starts, after showRemarktingAnimation
        // has passed this listener in.
        @Override
        public void startAnimation() {
            // Shows the remarketing container and view together; setRemarktingViewVisible does
            // nothing unless both exist.
            setRemarktingViewVisible(View.VISIBLE);
            // Switches the bottom bar's action button text to the install-app string resource at
            // the same moment the mask appears.
            updateActBtnText(StringUtils.getString(R.string.ad_install_app));
        }
    };

    /**
     * All constructors chain to the three-argument form, so the skeleton layout is always inflated
     * at construction, whichever one the inflater or caller uses.
     */
    public QAdFeedBaseView(Context context) {
        this(context, null);
    }

    public QAdFeedBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only inflates the skeleton and looks up the containers here; no sub-UI exists until
        // initView(IFeedLayoutConfig) is called.
        initView(context);
    }

    /**
     * Builds any sub-UIs that are missing, then places them. The order matters, because initLayout
     * adds the mAdTopView, mAdPosterView and mAdBottomView fields to containers without a null
     * check.
     */
    @Override
    public void initView(IFeedLayoutConfig feedLayoutConfig) {
        buildLayout(feedLayoutConfig);
        initLayout(feedLayoutConfig);
    }

    /**
     * Layout has to come before binding, because bindData only gives pendant data to a pendant
     * view that initLayout has already attached to a parent.
     */
    @Override
    public void initData(QAdFeedDataInfo qAdFeedDataInfo, IFeedLayoutConfig feedLayoutConfig) {
        initView(feedLayoutConfig);
        bindData(qAdFeedDataInfo);
    }

    /**
     * Private overload that runs once from the constructor; it inflates qad_feed_view into this
     * view and caches every container and split line that the later layout steps fill or hide.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_feed_view, this);
        this.topContainer = findViewById(R.id.layout_top);
        this.midContainer = findViewById(R.id.layout_mid_left);
        this.rightContainer = findViewById(R.id.layout_mid_right);
        this.bottomContainer = findViewById(R.id.layout_bottom);
        this.remarkContainer = findViewById(R.id.layout_remark_mask);
        this.maskContainer = findViewById(R.id.layout_mask);
        this.pendantContainer = findViewById(R.id.layout_pendant);
        this.mSplitTopView = findViewById(R.id.split_top);
        this.mSplitBottomView = findViewById(R.id.split_bottom);
        this.mRootView = findViewById(R.id.ad_feed_root);
    }

    // -----------------setup-----------------------
    protected void buildLayout(IFeedLayoutConfig feedLayoutConfig) {
        // Lazily creates each sub-UI. The title UI is the exception and is recreated whenever
        // isNeedRefreshTopUI says so. The pendant and placeholder views are created only for feed
        // types that need them, and once created they stay in their fields even if a later config
        // no longer needs them.
        Context context = getContext();
        // isNeedRefreshTopUI compares against the previous mFeedLayoutConfig, so it has to run
        // before that field is overwritten below.
        if (mAdTopView == null ||
                isNeedRefreshTopUI(feedLayoutConfig)) {
            mAdTopView = buildFeedTitleTopUI(context, feedLayoutConfig);
        }
        if (mAdPosterView == null) {
            mAdPosterView = buildFeedPosterUI(context);
        }
        if (mAdBottomView == null) {
            mAdBottomView = buildFeedBottomUI(context);
        }
        if (mQAdRemarktingView == null) {
            mQAdRemarktingView = buildRemarktingUI(context);
        }
        if (mQAdPlayerEndMaskView == null) {
            mQAdPlayerEndMaskView = buildFeedPlayerEndMaskUI(context);
        }

        // needTopLevelPendant gates creation here and again in initPendantLayout, which decides
        // whether the pendant container is shown.
        if (QAdFeedUIHelper.needTopLevelPendant(feedLayoutConfig.getAdFeedType())) {
            if (mQAdTopLevelPendantView == null) {
                mQAdTopLevelPendantView = buildTopLevelPendantUI(context, feedLayoutConfig);
            }
        }

        if (QAdFeedUIHelper.isHeadlineFeedStyle(feedLayoutConfig.getAdFeedType())) {
            if (mQAdPlaceHolderView == null) {
                mQAdPlaceHolderView = buildPlaceHolderUI(context, feedLayoutConfig);
            }
        }
        // Stored only after the refresh check above has read the old value; updateSkinType reads
        // this field to decide on the headline bottom background.
        mFeedLayoutConfig = feedLayoutConfig;

        // Reapplies a skin set earlier through setSkinType, so that sub-UIs newly created above
        // (for example a rebuilt title) pick it up as well.
        if (mCurrentSkinType != null) {
            updateSkinType(mCurrentSkinType);
        }
    }

    /**
     * Decides whether the title UI must be rebuilt for a config change. Two ins-style types keep
     * the current title; a change into or out of ins style rebuilds it; otherwise only a change to
     * or from type 16 does. For example, old 16 and new 5 returns true, and old 5 and new 7 (both
     * non-ins) returns false. On the first call the old config is null, so this returns false and
     * the null title field alone triggers creation.
     */
    private boolean isNeedRefreshTopUI(IFeedLayoutConfig newFeedLayoutConfig) {
        if (mFeedLayoutConfig != null) {
            int oldFeedType = mFeedLayoutConfig.getAdFeedType();
            int newFeedType = newFeedLayoutConfig.getAdFeedType();
            // Checked first, so that two different ins-style types never reach the checks below
            // that would rebuild.
            if (QAdFeedUIHelper.isInsFeedStyle(oldFeedType) && QAdFeedUIHelper.isInsFeedStyle(newFeedType)) {
                return false;
            }

            if ((QAdFeedUIHelper.isInsFeedStyle(oldFeedType) || QAdFeedUIHelper.isInsFeedStyle(newFeedType)) && oldFeedType != newFeedType) {
                return true;
            }

            if (oldFeedType != newFeedType) {
                if (oldFeedType == 16 ||
                    newFeedType == 16) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The build methods are protected factories; a subclass can override them to supply its own
     * sub-UI variants, and buildLayout stores whatever they return.
     */
    protected QAdPlaceHolderUI buildPlaceHolderUI(Context context, IFeedLayoutConfig feedLayoutConfig) {
        QAdPlaceHolderUI qAdBelowLevelPendantUI = new QAdPlaceHolderUI(context);
        return qAdBelowLevelPendantUI;
    }

    protected QAdTopLevelPendantUI buildTopLevelPendantUI(Context context, IFeedLayoutConfig feedLayoutConfig) {
        QAdTopLevelPendantUI qAdDokaPendantUI = new QAdTopLevelPendantUI(context);
        return qAdDokaPendantUI;
    }

    protected QAdRemarktingUI buildRemarktingUI(Context context) {
        QAdRemarktingUI qAdRemarktingUI = new QAdRemarktingUI(context);
        return qAdRemarktingUI;
    }

    protected QAdFeedBottomUI buildFeedBottomUI(Context context) {
        QAdFeedBottomUI qAdFeedBottomUI = new QAdFeedBottomUI(context);
        return qAdFeedBottomUI;
    }

    protected QAdFeedPlayerEndMaskUI buildFeedPlayerEndMaskUI(Context context) {
        QAdFeedPlayerEndMaskUI qAdFeedPlayerEndMaskUI = new QAdFeedPlayerEndMaskUI(context);
        return qAdFeedPlayerEndMaskUI;
    }

    protected QAdFeedPosterUI buildFeedPosterUI(Context context) {
        QAdFeedPosterUI qAdFeedPosterUI = new QAdFeedPosterUI(context);
        return qAdFeedPosterUI;
    }

    /**
     * Picks the title class from the feed type. The ins-style check runs before the type-16 check,
     * so a type matching both gets the ins title. Every other type falls through to the plain
     * QAdFeedTitleTopUI.
     */
    protected QAdFeedTitleTopUI buildFeedTitleTopUI(Context context, IFeedLayoutConfig feedLayoutConfig) {
        QAdFeedTitleTopUI qAdFeedTitleTopUI = null;
        if (QAdFeedUIHelper.isInsFeedStyle(feedLayoutConfig.getAdFeedType())) {
            qAdFeedTitleTopUI = new QAdInsFeedTitleTopUI(context);
        } else if (feedLayoutConfig.getAdFeedType() == 16) {
            qAdFeedTitleTopUI = new QAdHeadlineFeedTitleTopUI(context);
        } else {
            qAdFeedTitleTopUI = new QAdFeedTitleTopUI(context);
        }
        return qAdFeedTitleTopUI;
    }

    // ---------------------- bind-----------------------------
    @Override
    public void bindData(QAdFeedDataInfo qAdFeedDataInfo) {
        // Hands each part of the data model to its sub-UI. A null model is ignored, and any sub-UI
        // not yet built is skipped. The end mask is not fed here; it gets its data from
        // setMaskEndData.
        if (qAdFeedDataInfo == null) {
            return;
        }
        if (mAdTopView != null) {
            mAdTopView.setData(qAdFeedDataInfo.mTitleItem);
        }
        if (mAdPosterView != null) {
            mAdPosterView.setData(qAdFeedDataInfo);
        }
        if (mAdBottomView != null) {
            mAdBottomView.setData(qAdFeedDataInfo.mBottomItem);
        }
        if (mQAdRemarktingView != null) {
            mQAdRemarktingView.setData(qAdFeedDataInfo.mRemarktingItem);
        }
        if (mQAdTopLevelPendantView != null) {
            // A pendant that exists but was not attached by initPendantLayout for the current
            // config gets no data.
            if (mQAdTopLevelPendantView.getParent() != null) {
                mQAdTopLevelPendantView.setData(qAdFeedDataInfo.mPendantItem);
            }
        }
    }

    // -----------------------initLayout----------------------
    private void initLayout(IFeedLayoutConfig mFeedLayoutConfig) {
        // The parameter shadows the field of the same name; every step below uses the config
        // passed in. Containers are arranged first, then each sub-UI receives its own UI params,
        // and the masks are attached last.
        if (mFeedLayoutConfig == null) {
            return;
        }
        initRootLayout(mFeedLayoutConfig.getFeedUIParams());
        initTopLayout(mFeedLayoutConfig.getTopUIParams());
        initPosterLayout(mFeedLayoutConfig.getPosterUIParams());
        initBottomLayout(mFeedLayoutConfig.getBottomUIParams());
        // Runs after initBottomLayout on purpose: for headline style it takes mAdBottomView out of
        // the bottom or right container and re-styles it, which undoes the background and
        // elevation reset that initBottomLayout applied.
        initPendantLayout(mFeedLayoutConfig);

        if (mAdTopView != null) {
            mAdTopView.initLayoutType(mFeedLayoutConfig.getTopUIParams());
        }
        if (mAdPosterView != null) {
            mAdPosterView.initLayoutType(mFeedLayoutConfig.getPosterUIParams());
        }
        if (mAdBottomView != null) {
            mAdBottomView.initLayoutType(mFeedLayoutConfig.getBottomUIParams());
        }
        if (mQAdRemarktingView != null) {
            mQAdRemarktingView.initLayoutType(mFeedLayoutConfig.getRemarktingUIParams());
        }
        if (mQAdPlayerEndMaskView != null) {
            mQAdPlayerEndMaskView.initLayoutType(mFeedLayoutConfig.getMaskEndUIParams());
        }
        // The placeholder is configured with the bottom UI params because it stands in for the
        // bottom bar in the bottom container.
        if (mQAdPlaceHolderView != null) {
            mQAdPlaceHolderView.initLayoutType(mFeedLayoutConfig.getBottomUIParams());
        }
        initMaskLayout();
    }

    /**
     * Applies margins and padding to the inner root view and shows or hides both split lines
     * together. The margin fields are changed in place on the existing LayoutParams and are not
     * set again with setLayoutParams.
     */
    private void initRootLayout(QAdFeedUiParams feedUIParams) {
        if (feedUIParams == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams)mRootView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.leftMargin = feedUIParams.getMarginLeft();
            layoutParams.rightMargin = feedUIParams.getMarginRight();
            layoutParams.topMargin = feedUIParams.getMarginTop();
            layoutParams.bottomMargin = feedUIParams.getMarginBottom();
        }
        mRootView.setPadding(feedUIParams.getPaddingLeft(), feedUIParams.getPaddingTop(), feedUIParams.getPaddingRight(), feedUIParams.getPaddingBottom());
        // The split-line margins are set even when the lines are about to be hidden, so they are
        // already right if a later config shows them.
        initSplitViewLayout(feedUIParams);
        if (feedUIParams.isShowSplitView()) {
            mSplitTopView.setVisibility(View.VISIBLE);
            mSplitBottomView.setVisibility(View.VISIBLE);
        } else {
            mSplitTopView.setVisibility(View.GONE);
            mSplitBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the top line's bottom margin and the bottom line's top margin are adjusted, which
     * controls the gap each line leaves toward the action bar.
     */
    private void initSplitViewLayout(QAdFeedUiParams feedUIParams) {
        if (mSplitTopView != null) {
            LayoutParams layoutParams = (LayoutParams)mSplitTopView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = feedUIParams.getTopSplitViewMarginBottom();
            }
        }
        if (mSplitBottomView != null) {
            LayoutParams layoutParams = (LayoutParams)mSplitBottomView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = feedUIParams.getBottomSplitViewMarginTop();
            }
        }
    }

    /**
     * A position value of 0 hides the whole title container. Any other value shows it and puts
     * mAdTopView inside with the config's vertical margins.
     */
    private void initTopLayout(QAdFeedTopUiParams topUIParams) {
        if (topUIParams == null || topContainer == null) {
            return;
        }
        if (topUIParams.getAdFeedViewPostion() == 0) {
            topContainer.setVisibility(GONE);
        } else {
            topContainer.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = topUIParams.getMarginTop();
            layoutParams.bottomMargin = topUIParams.getMarginBottom();
            // QAdUIUtils.safeRemoveChildView is called on the view before it is re-added, and the
            // container is emptied. Android's addView throws if the child still has another
            // parent, which can happen when the title instance is reused across configs.
            QAdUIUtils.safeRemoveChildView(mAdTopView);
            topContainer.removeAllViews();
            topContainer.addView(mAdTopView, layoutParams);
        }
    }

    /**
     * The config sizes the middle container itself (top margin, width and height), and the poster
     * UI always fills it completely.
     */
    private void initPosterLayout(QAdFeedPosterUiParams posterUIParams) {
        if (posterUIParams == null || midContainer == null) {
            return;
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams midParams = (LayoutParams)midContainer.getLayoutParams();
        if(midParams != null){
            midParams.topMargin = posterUIParams.getMarginTop();
            midParams.width = posterUIParams.getWidth();
            midParams.height = posterUIParams.getHeight();
        }
        // The same poster instance is moved back in on every initView, so the container ends up
        // holding only this one child.
        QAdUIUtils.safeRemoveChildView(mAdPosterView);
        midContainer.removeAllViews();
        midContainer.addView(mAdPosterView, layoutParams);
    }

    /**
     * Chooses where the action bar goes. Position 3 puts it (or, in headline style, the
     * placeholder if one exists) in the bottom container and hides the right container. Position 4
     * puts mAdBottomView in the right container and hides the bottom one. Any other value leaves
     * both containers as they were.
     */
    private void initBottomLayout(QAdFeedBottomUiParams bottomParams) {
        if (bottomParams == null || bottomContainer == null || rightContainer == null) {
            return;
        }
        // Clears the headline background and elevation that initPendantBottomView may have applied
        // for an earlier config; if the current type is headline style, that method sets them
        // again afterwards.
        mAdBottomView.setBackground(null);
        mAdBottomView.setElevation(0);
        if (bottomParams.getAdFeedViewPostion() == 3) {
            // In headline style with a placeholder, the placeholder takes the bottom slot, because
            // mAdBottomView is later moved into the pendant container by initPendantBottomView.
            QAdFeedBaseUI inflatedView = QAdFeedUIHelper.isHeadlineFeedStyle(bottomParams.getAdFeedStyle()) && mQAdPlaceHolderView != null ?
                    mQAdPlaceHolderView : mAdBottomView;
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            QAdUIUtils.safeRemoveChildView(inflatedView);
            layoutParams.addRule(CENTER_VERTICAL);
            bottomContainer.removeAllViews();
            bottomContainer.addView(inflatedView, layoutParams);
            bottomContainer.setVisibility(VISIBLE);
            rightContainer.setVisibility(GONE);
        } else if (bottomParams.getAdFeedViewPostion() == 4) {
            rightContainer.removeAllViews();
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            QAdUIUtils.safeRemoveChildView(mAdBottomView);
            rightContainer.addView(mAdBottomView, layoutParams);
            layoutParams.addRule(CENTER_VERTICAL);
            // Centres the bar's content vertically inside the taller right-hand container.
            mAdBottomView.setGravity(CENTER_VERTICAL);
            bottomContainer.setVisibility(GONE);
            rightContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Re-attaches both masks on every layout pass. The remarketing view is right-aligned with its
     * own width and full height. The end mask fills its container and is made visible here,
     * although whether it actually shows still depends on maskContainer's visibility, which
     * setMaskEndVisibity controls.
     */
    private void initMaskLayout() {
        if (remarkContainer != null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            QAdUIUtils.safeRemoveChildView(mQAdRemarktingView);
            remarkContainer.removeAllViews();
            remarkContainer.addView(mQAdRemarktingView, layoutParams);
        }
        // Unlike the remarketing branch, this one checks that the end mask view exists before
        // adding it.
        if (mQAdPlayerEndMaskView != null && maskContainer != null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            QAdUIUtils.safeRemoveChildView(mQAdPlayerEndMaskView);
            maskContainer.removeAllViews();
            maskContainer.addView(mQAdPlayerEndMaskView, layoutParams);
            mQAdPlayerEndMaskView.setVisibility(VISIBLE);
        }
    }

    /**
     * Clears and shows the pendant container only for feed types that need a top-level pendant,
     * then adds the top pendant and, for headline style, the fixed bottom bar. All other types
     * hide the container and leave its old children in place.
     */
    private void initPendantLayout(IFeedLayoutConfig feedLayoutConfig) {
        if (pendantContainer != null) {
            if (feedLayoutConfig != null && QAdFeedUIHelper.needTopLevelPendant(feedLayoutConfig.getAdFeedType())) {
                pendantContainer.removeAllViews();
                pendantContainer.setVisibility(View.VISIBLE);
                initPendantTopView(feedLayoutConfig);
                initPendantBottomView(feedLayoutConfig);
            } else {
                pendantContainer.setVisibility(View.GONE);
            }
        }
    }

    // 广告物料中存在的title信息标题，需要顶浮层进行展示
    private void initPendantTopView(IFeedLayoutConfig feedLayoutConfig) {
        // Adds the top pendant at index -1, which appends it after any existing child, with zero
        // margins and its own height. The pendant container was emptied just before this call.
        if (mQAdTopLevelPendantView != null) {
            QAdUIUtils.safeRemoveChildView(mQAdTopLevelPendantView);
            if (QAdFeedUIHelper.needTopLevelPendant(feedLayoutConfig.getAdFeedType()) && pendantContainer != null) {
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,0,0,0);
                QAdUIUtils.safeRemoveChildView(mQAdTopLevelPendantView);
                pendantContainer.addView(mQAdTopLevelPendantView, -1, layoutParams);
            }
        }
    }

    // 广告物料底部需要增加一个QAdFeedBottomUI固定栏进行展示
    private void initPendantBottomView(IFeedLayoutConfig feedLayoutConfig) {
        // For headline style, moves mAdBottomView out of whichever container holds it into the
        // pendant container. It is given a 75dp-high, full-width bar pinned to the bottom, with
        // the headline background drawable and 5dp elevation so it sits above the content. The
        // caller has already checked that pendantContainer is non-null.
        if (QAdFeedUIHelper.isHeadlineFeedStyle(feedLayoutConfig.getAdFeedType())) {
            if (mAdBottomView != null) {
                QAdUIUtils.safeRemoveChildView(mAdBottomView);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        QAdUIUtils.dip2px(75));
                lp.addRule(ALIGN_PARENT_BOTTOM);
                mAdBottomView.setLayoutParams(lp);
                mAdBottomView.setBackground(getResources().getDrawable(R.drawable.qad_headline_bottom_bg));
                mAdBottomView.setElevation(QAdUIUtils.dip2px(5));
                pendantContainer.addView(mAdBottomView, lp);
            }
        }
    }

    /**
     * Pushes the skin to every sub-UI that exists. Reads mFeedLayoutConfig to decide whether the
     * bottom bar needs the headline background.
     */
    private void updateSkinType(FeedViewSkinType skinType) {
        if (mAdTopView != null) {
            mAdTopView.setSkinType(skinType);
        }
        if (mAdPosterView != null) {
            mAdPosterView.setSkinType(skinType);
        }
        if (mAdBottomView != null) {
            mAdBottomView.setSkinType(skinType);
            // Set after the bottom bar's own setSkinType, so the headline drawable is the
            // background that remains once the skin is applied.
            if (QAdFeedUIHelper.isHeadlineFeedStyle(mFeedLayoutConfig.getAdFeedType())) {
                mAdBottomView.setBackground(getResources().getDrawable(R.drawable.qad_headline_bottom_bg));
            }
        }
        if (mQAdRemarktingView != null) {
            mQAdRemarktingView.setSkinType(skinType);
        }
        if (mQAdPlayerEndMaskView != null) {
            mQAdPlayerEndMaskView.setSkinType(skinType);
        }
        if (mQAdTopLevelPendantView != null) {
            mQAdTopLevelPendantView.setSkinType(skinType);
        }
        if (mQAdPlaceHolderView != null) {
            mQAdPlaceHolderView.setSkinType(skinType);
        }
    }

    // -----------------------initListener-----------------------
    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener) {
        // Gives one click listener to the bottom bar, title, poster, remarketing and end-mask UIs,
        // and to the root view when it is a QAdFeedRootUI. Sub-UIs not yet built are skipped, so
        // this is meant to be called after initView.
        if (mAdBottomView != null) {
            mAdBottomView.initFeedClickListener(feedClickListener);
        }
        if (mAdTopView != null) {
            mAdTopView.initFeedClickListener(feedClickListener);
        }
        if (mAdPosterView != null) {
            mAdPosterView.initFeedClickListener(feedClickListener);
        }
        if (mQAdRemarktingView != null) {
            mQAdRemarktingView.initFeedClickListener(feedClickListener);
        }
        if (mQAdPlayerEndMaskView != null) {
            mQAdPlayerEndMaskView.initFeedClickListener(feedClickListener);
        }
        if (mRootView instanceof QAdFeedRootUI) {
            ((QAdFeedRootUI)mRootView).initFeedClickListener(feedClickListener);
        }
    }

    /**
     * Returns the poster container, not the poster UI inside it, so its size follows the poster
     * params set in initPosterLayout.
     */
    @Override
    public View getAnchorView() {
        if (midContainer != null) {
            return midContainer;
        }
        return null;
    }

    /**
     * May return a bar that currently sits in the bottom, right or pendant container, depending on
     * the last config.
     */
    @Override
    public View getBottomView() {
        return mAdBottomView;
    }

    @Override
    public void registerQAdFeedViewListener(IQAdFeedViewListener viewListener) {
        mIQAdFeedViewListener = viewListener;
    }

    // -----------------------UI---------------------
    @Override
    public void clearColorFilter() {
        if (mAdBottomView != null) {
            mAdBottomView.clearColorFilter();
        }
    }

    @Override
    public void updateActBtnText(String actText) {
        if (mAdBottomView != null) {
            LogStringUtil.logDebugConcat("updateActBtnText actionText = ", actText, TAG);
            mAdBottomView.updateActionText(actText);
        }
    }

    @Override
    public void updateActBtnColor(String actBtnColor) {
        if (mAdBottomView != null) {
            LogStringUtil.logDebugConcat("updateActBtnColor color = ", actBtnColor, TAG);
            mAdBottomView.updateActionColor(actBtnColor);
        }
    }

    @Override
    public void updateActBtnBgColor(@ColorInt int actbtnBgColor) {
        if (mAdBottomView != null) {
            Log.d(TAG, "updateActBtnBgColor color = " + actbtnBgColor);
            mAdBottomView.updateActionBgColor(actbtnBgColor);
        }
    }

    @Override
    public void updateActBtnIcon(String iconUrl, int iconHeight) {
        if (mAdBottomView != null) {
            LogStringUtil.logDebugConcat("updateActBtnIcon url = ", iconUrl, TAG);
            mAdBottomView.updateActionIcon(iconUrl, iconHeight);
        }
    }

    @Override
    public void updateBottomTitleColor(@ColorInt int color) {
        if (mAdBottomView != null) {
            mAdBottomView.updateAdTitleColor(color);
        }
    }

    @Override
    public void updateBottomBackGroundColor(@ColorInt int color) {
        if (bottomContainer!= null) {
            Log.i(TAG, "updateBottomBackGroundColor color = " + color);
            bottomContainer.setBackgroundColor(color);
        }
    }

    @Override
    public void updateBottomSubTitleColor(@ColorInt int color) {
        if (mAdBottomView != null) {
            mAdBottomView.updateAdSubTitleColor(color);
        }
    }

    @Override
    public void updateFeedBackIconColor(@ColorInt int color) {
        if (mAdBottomView != null) {
            mAdBottomView.updateFeedBackIconColor(color);
        }
    }

    @Override
    public void updateMaskActBtnText(String actText) {
        if (mQAdPlayerEndMaskView != null) {
            mQAdPlayerEndMaskView.updateActionText(actText);
        }
    }

    /**
     * Starts the remarketing UI's animation with the given duration; when the animation starts,
     * the shared listener above reveals the mask and changes the action text.
     */
    @Override
    public void showRemarktingAnimation(long showTime) {
        if (mQAdRemarktingView != null) {
            mQAdRemarktingView.showAnimation(mOnRemarktingListener, showTime);
        }
    }

    /**
     * Container and view visibility are always set together; if either is missing, the call is
     * ignored.
     */
    @Override
    public void setRemarktingViewVisible(int visibility) {
        if (remarkContainer != null && mQAdRemarktingView != null) {
            remarkContainer.setVisibility(visibility);
            mQAdRemarktingView.setVisibility(visibility);
        }
    }

    @Override
    public void setMaskEndData(QAdMaskEndItem qAdMaskEndItem) {
        if (mQAdPlayerEndMaskView != null) {
            mQAdPlayerEndMaskView.setData(qAdMaskEndItem);
        }
    }

    /**
     * True only when both the end-mask container and the mask view inside it are VISIBLE;
     * initMaskLayout makes the view visible, so in practice the container's state decides the
     * result.
     */
    @Override
    public boolean isMaskEndViewVisible() {
        return maskContainer != null && mQAdPlayerEndMaskView != null && mQAdPlayerEndMaskView.getVisibility() == View.VISIBLE &&
                maskContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * The container is set with setVisibility, while the mask UI is set through its own
     * setMaskVisibility.
     */
    @Override
    public void setMaskEndVisibity(int visibity) {
        if (maskContainer != null && mQAdPlayerEndMaskView != null) {
            maskContainer.setVisibility(visibity);
            mQAdPlayerEndMaskView.setMaskVisibility(visibity);
        }
    }

    @Override
    public void setPlayIconShow(boolean isShow, boolean isPlaying) {
        if (mAdPosterView != null) {
            mAdPosterView.setPlayIconShow(isShow, isPlaying);
        }
    }

    @Override
    public Bitmap getPosterBitmap() {
        if (mAdPosterView != null) {
            return mAdPosterView.getPosterBitmap();
        }
        return null;
    }

    /**
     * Records touch positions relative to this view's window location for click reporting, then
     * always passes the event on, so children still get it and the return value stays the default
     * one.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getLocationInWindow gives this view's top-left corner in window coordinates; raw event
        // coordinates minus that corner give a position local to the card. For example, rawY 850
        // with the card at window y 300 stores downY 550.
        int[] location = new int[2];
        this.getLocationInWindow(location);
        int windowX = location[0];
        int windowY = location[1];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i(TAG, LogStringUtil.newBuilderWithString("X = ").append(event.getX()).append("Y = ").append(event.getY()).toString());
                // Down fills only the down fields; the up fields keep their values from the
                // previous gesture until the next up or cancel.
                mQAdExtraInfo.downX = (int)event.getRawX() - windowX;
                mQAdExtraInfo.downY = (int)event.getRawY() - windowY;
                break;
            // Cancel is handled like up, so a cancelled gesture still records where it ended.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.i(TAG, LogStringUtil.newBuilderWithString("UPX = ").append(event.getX()).append("UPY = ").append(event.getY()).toString());
                mQAdExtraInfo.upX = (int)event.getRawX() - windowX;
                mQAdExtraInfo.upY = (int)event.getRawY() - windowY;
                break;
            default:
                break;
        }
        // The listener is called for every action, including moves, each time with the same shared
        // object holding the latest recorded values.
        if (mIQAdFeedViewListener != null) {
            mIQAdFeedViewListener.onTouch(mQAdExtraInfo);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The skin is kept in mCurrentSkinType so that buildLayout can apply it again to sub-UIs
     * created later.
     */
    @Override
    public void setSkinType(FeedViewSkinType feedViewSkinType) {
        mCurrentSkinType = feedViewSkinType;
        updateSkinType(feedViewSkinType);
    }

    /**
     * Countdown start and stop are forwarded to the poster UI, which does the actual countdown
     * work.
     */
    public void playCountDownAnimation() {
        if (mAdPosterView != null) {
            mAdPosterView.startCountdown();
        }
    }

    public void interruptCountDownAnimation() {
        if (mAdPosterView != null) {
            mAdPosterView.stopCountdown();
        }
    }
}
