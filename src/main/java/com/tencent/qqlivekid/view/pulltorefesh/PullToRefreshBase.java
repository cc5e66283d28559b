/*
 * A LinearLayout that wraps one scrollable child view, supplied by a subclass through
 * createRefreshableView, between an optional header EmptyLoadingView and an optional footer
 * LoadingLayout, and turns over-scroll drags at either end into refresh requests. Negative padding
 * keeps the header and footer outside the content area. onInterceptTouchEvent decides when a drag
 * begins, and onTouchEvent feeds each move to pullEvent, which scrolls the whole layout and moves
 * mHeaderState or mFooterState between pull and release states. On release the layout snaps to a
 * refreshing offset and calls IRefreshingListener; callers later report the result through
 * onHeaderRefreshComplete, onFooterLoadComplete or onRefreshComplete, which reset the state and
 * animate back to zero. Scroll animations and delayed resets run through one main-looper Handler
 * that the inner Runnable classes share.
 */
package com.tencent.qqlivekid.view.pulltorefesh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.view.viewtool.ClickSoundEffects;
import com.tencent.qqlivekid.view.viewtool.RoofSlideIntercepter;

/**
 * 具备上拉下拉刷新功能的基础布局
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public static final String TAG = "PullToRefreshBase";

    public static final int DEFAULT_ANIMATION_DURATION = 300;
    public static final int ERROR_CODE_OK = 0;
    /**
     * Divisor applied to raw finger travel in pullEvent, so the content moves half as far as the
     * finger; LARGEMODE_FRICTION replaces it when isLargeHeaderMode is true.
     */
    static final float FRICTION = 2.0f;
    static final float LARGEMODE_FRICTION = 1.0f;

    /**
     * Header modes use the 17 to 20 range and footer modes the 33 to 36 range; MODE_DISABLE is
     * shared by both sides and is what isReadyForPull and the touch handlers check before a drag
     * may start.
     */
    public static final int MODE_DISABLE = 1;
    public static final int MODE_PULL_DOWN = 18;
    public static final int MODE_PULL_DOWN_IMMEDIATE_TO_REFRESH = 20;
    public static final int MODE_PULL_DOWN_REFRESH_FOR_CHANNEL = 19;
    public static final int MODE_PULL_DOWN_TO_REFRESH = 17;
    public static final int MODE_PULL_UP = 35;
    public static final int MODE_PULL_UP_CLICK_TO_REFRESH = 34;
    public static final int MODE_PULL_UP_IMMEDIATE_TO_REFRESH = 36;
    public static final int MODE_PULL_UP_TO_REFRESH = 33;
    /**
     * Per-side refresh states kept in mHeaderState and mFooterState. A side moves from
     * PULL_TO_REFRESH to RELEASE_TO_REFRESH while dragged, is REFRESHING or MANUAL_REFRESHING
     * while loading, and the footer goes to LOAD_OVER after a load reports no more data.
     */
    protected static final int LOAD_OVER = -1;
    protected static final int MANUAL_REFRESHING = 3;
    protected static final int PULL_TO_REFRESH = 0;
    protected static final int REFRESHING = 2;
    protected static final int RELEASE_TO_REFRESH = 1;
    /**
     * Minimum time in milliseconds the header stays in its refreshing position; resetHeader
     * subtracts the elapsed refreshing time from it to get the remaining delay.
     */
    private static final long DISMISS_DELAY = 1000;
    /**
     * Shared by all instances; updateTheme and setThemeEnable pass it to the header layout.
     */
    public static String THEME_URL;
    /**
     * Direction of the gesture in progress, MODE_PULL_DOWN or MODE_PULL_UP. It is set when a drag
     * is recognised and read again in pullEvent, scrollToRefreshing and on release.
     */
    private int mCurrentMode;
    private PullToRefreshBase<T>.SmoothScrollRunnable mCurrentSmoothScrollRunnable;
    private PullToRefreshBase<T>.HeadResetEffectRunnable mHeadResetEffectRunnable;
    private PullToRefreshBase<T>.HeadResetRunnable mHeadResetRunnable;
    private PullToRefreshBase.IOnPullBeginListener mOnPullBeginListener;
    private ISmoothScrollRunnableListener mSmoothScrollRunnableListener;
    private int mTouchSlop;
    protected Context mContext;
    protected LoadingLayout mFooterLayout;
    protected LinearLayout mFooterViewStub;
    /**
     * Delayed resets and the first frame of each smooth scroll are posted here, so they run on the
     * main thread in posting order.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected EmptyLoadingView mHeaderLayout;
    protected PullToRefreshBase.IOnRefreshCancelListener mOnRefreshCancelListener;
    protected IRefreshingListener mOnRefreshingListener;
    protected T mRefreshableView;
    /**
     * Starts equal to ScrollDirection.DIRECTION_VERTICAL (17); setScrollOrientation overwrites it
     * before anything else in init reads it.
     */
    protected int mDirection = 17;
    protected int mHeaderMode = 17;
    protected int mFooterMode = 1;
    protected boolean mFooterStubEnable = false;
    /**
     * Touch position at ACTION_DOWN. pullEvent measures the drag as the distance from this point
     * to mLastMotionPointF, so travel is not accumulated move by move.
     */
    protected PointF mInitialMotionPointF = new PointF(0.0f, 0.0f);
    protected PointF mLastMotionPointF = new PointF(0.0f, 0.0f);
    protected PullToRefreshBase<T>.ScrollDistance mScrollDistance = new ScrollDistance();
    protected boolean themeEnable = true;
    protected int mFooterState = 0;
    protected int mHeaderState = 0;
    /**
     * Wall-clock time, in milliseconds, at which the header last entered onHeaderRefreshing. It
     * stays 0 until then, which makes resetHeader compute no delay.
     */
    protected long refreshingContinueTime = 0L;
    private boolean isForbiddenTouchResponse = false;
    /**
     * 底部默认文案，两边也可以重新定义
     */

    protected String mPageOverLabel;
    protected String mPullUpLabel;
    protected String mReleaseLabel;
    private boolean mIsBeingDragged = false;
    private boolean mDisableScrollingWhileRefreshing = false;
    private boolean mIsPullToRefreshEnabled = true;

    /**
     * Re-measures the header when its size changes and re-applies the padding, so the hidden
     * offset and the release threshold in pullEvent follow the new header height.
     */
    private LoadingLayout.OnSizeChangeListener mHeaderChange = new LoadingLayout.OnSizeChangeListener() {
        @Override
        public void onChange(boolean visitable) {
            if (mHeaderLayout != null) {
                measureView(mHeaderLayout);
                mScrollDistance.HeaderDistance = mHeaderLayout.getMeasuredHeight();
                setPadding();
            }
        }
    };

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, int mode) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        setVerticalScrollBarEnabled(true);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        //滚动方向要优先设置，其他函数会根据mDirection进行判断
        setScrollOrientation(a);
        // Refreshable View
        // By passing the attrs, we can add ListView/GridView params via XML
        mRefreshableView = createRefreshableView(context, attrs);
        // Clickable so the child receives and consumes touches itself; this layout only takes over
        // once onInterceptTouchEvent decides that a pull has started.
        mRefreshableView.setClickable(true);
        // Added before the header and footer: the header is later inserted at index 0 ahead of it,
        // and the footer is appended after it.
        addRefreshableView(context, mRefreshableView);

        // Labels must be read before the footer is built, because setFooterView passes them into
        // the LoadingLayout constructor.
        readAttribute(context, a);
        // 初始化头部
        setHeaderView(context, a);
        // 初始化尾部
        setFooterView(context, a);
        // Styling is applied after the header and footer exist, so their text color and size can
        // be set; a layout that was not created is skipped.
        setAttribute(a);
        a.recycle();
        // Padding is set last, once HeaderDistance and FooterDistance have been measured, so the
        // header and footer start fully hidden.
        setPadding();
    }

    /**
     * True when the measured header is taller than 140 dp converted to pixels; pullEvent then uses
     * friction 1, so the finger and the content move together.
     */
    private boolean isLargeHeaderMode() {
        return mScrollDistance.HeaderDistance > AppUIUtils.convertDipToPx(getContext(), 140);
    }

    /**
     * 判断是否可以刷新了
     *
     * @return true
     */
    private boolean isReadyForPull() {
        // A drag can start at the top when the header is not disabled and the subclass reports its
        // child at the top, or at the bottom on the same terms for the footer.
        if (mHeaderMode != MODE_DISABLE && isReadyForPullDown()) {
            return true;
        }
        return mFooterMode != MODE_DISABLE && isReadyForPullUp();
    }

    /**
     * Plays the refresh complete effect.
     *
     * @param delay Any animation should have delay time in order to make refresh header return
     *              animation more smooth.
     */
    private void playHeaderRefreshCompleteEffect(long delay) {
        // Any sound still pending from an earlier completion is removed first, so one completion
        // plays one sound. With a positive delay the sound is posted to play when the header
        // starts returning; with zero it plays now. For example, resetHeader returning 700 posts
        // it to play 700 ms later.
        if (mHeadResetEffectRunnable != null) {
            mHeadResetEffectRunnable.stop();
        }

        if (delay > 0) {
            if (mHeadResetEffectRunnable == null) {
                mHeadResetEffectRunnable = new HeadResetEffectRunnable();
            }
            mHandler.postDelayed(mHeadResetEffectRunnable, delay);
        } else {
            ClickSoundEffects.play();
        }
    }

    /**
     * Called for every ACTION_MOVE while dragging. It turns the total finger travel along the
     * scroll axis into a scroll offset, adds the refreshing offset when the header is already
     * loading, scrolls the layout, and flips the active side between PULL_TO_REFRESH and
     * RELEASE_TO_REFRESH when the offset crosses the header or footer size.
     */
    private void pullEvent() {
        float initialMotionValue, lastMotionValue;
        if (mDirection == ScrollDirection.DIRECTION_HORIZONTAL) {
            initialMotionValue = mInitialMotionPointF.x;
            lastMotionValue = mLastMotionPointF.x;
        } else {
            initialMotionValue = mInitialMotionPointF.y;
            lastMotionValue = mLastMotionPointF.y;
        }

        // A pull down yields a negative offset. Example: down at y=100 and now at y=400, so
        // min(100-400, 0) = -300, and friction 2 gives -150; with a large header, friction 1 gives
        // -300. For a pull up, max(initial-last, 0)/2 gives a positive offset, and travel the
        // other way gives 0.
        boolean largeHeaderVisableDistance = isLargeHeaderMode();
        // 手指接触屏幕头部值
        int newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / (largeHeaderVisableDistance ? LARGEMODE_FRICTION
                : FRICTION));
        if (mCurrentMode != MODE_PULL_DOWN) {
            newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
        }

        if (mDirection == ScrollDirection.DIRECTION_HORIZONTAL) {
            int headerTotalScroll = 0;
            // While the header is loading in mode 17 or 19, the layout already sits at
            // -HeaderDistance, so the drag offset is added on top of that instead of starting from
            // 0.
            if ((REFRESHING == mHeaderState)
                    && ((PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH == mHeaderMode) || (PullToRefreshBase.MODE_PULL_DOWN_REFRESH_FOR_CHANNEL == mHeaderMode))) {
                headerTotalScroll = -mScrollDistance.HeaderDistance;
            }

            // A header reset posted by resetHeader would scroll the layout back during the drag,
            // so it is cancelled here; the vertical branch does not do this.
            if (mHeadResetRunnable != null) {
                mHeadResetRunnable.stop();
                mHeadResetRunnable = null;
            }

            scrollTo(headerTotalScroll + newScrollValue, 0);
            switch (mCurrentMode) {
                case MODE_PULL_DOWN:
                    // Threshold check: with HeaderDistance 120, an offset of -100 keeps or returns
                    // the header to PULL_TO_REFRESH, and -150 moves it to RELEASE_TO_REFRESH. Each
                    // callback fires only on a change of state, not on every move.
                    if (mScrollDistance.HeaderDistance >= Math.abs(newScrollValue)) {
                        if (mHeaderState == RELEASE_TO_REFRESH) {
                            onHeaderPullToRefresh();
                        }
                    } else {
                        if (mHeaderState == PULL_TO_REFRESH) {
                            onHeaderReleaseToRefresh();
                        }
                    }
                    break;
                case MODE_PULL_UP:
                    if (mScrollDistance.FooterDistance >= Math.abs(newScrollValue)) {
                        if (mFooterState == RELEASE_TO_REFRESH) {
                            onFooterPullToRefresh();
                        }
                    } else {
                        if (mFooterState == PULL_TO_REFRESH) {
                            onFooterReleasToRefresh();
                        }
                    }
                    break;
            }
        } else {
            // Same steps as the horizontal branch, but along y, and a pending header reset is left
            // running.
            int headerTotalScroll = 0;
            if ((REFRESHING == mHeaderState)
                    && ((PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH == mHeaderMode) || (PullToRefreshBase.MODE_PULL_DOWN_REFRESH_FOR_CHANNEL == mHeaderMode))) {
                headerTotalScroll = -mScrollDistance.HeaderDistance;
            }
            scrollTo(0, headerTotalScroll + newScrollValue);
            switch (mCurrentMode) {
                case MODE_PULL_DOWN:
                    if (mScrollDistance.HeaderDistance >= Math.abs(newScrollValue)) {
                        if (mHeaderState == RELEASE_TO_REFRESH) {
                            onHeaderPullToRefresh();
                        }
                    } else {
                        if (mHeaderState == PULL_TO_REFRESH) {
                            onHeaderReleaseToRefresh();
                        }
                    }
                    break;
                case MODE_PULL_UP:
                    // FooterDistance stays 0 unless the footer mode is MODE_PULL_UP_TO_REFRESH, so
                    // in other modes any upward offset above 0 asks for release to refresh.
                    if (mScrollDistance.FooterDistance >= Math.abs(newScrollValue)) {
                        if (mFooterState == RELEASE_TO_REFRESH) {
                            onFooterPullToRefresh();
                        }
                    } else {
                        if (mFooterState == PULL_TO_REFRESH) {
                            onFooterReleasToRefresh();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Reads the three labels and the theme switch from the styled attribute array by index; a
     * missing label stays null. themeEnable is reset to true first, so it is false only when the
     * attribute explicitly says so.
     */
    private void readAttribute(Context context, TypedArray a) {
        if (a.hasValue(8))
            mPullUpLabel = a.getString(8);
        if (a.hasValue(9))
            mReleaseLabel = a.getString(9);

        if (a.hasValue(7))
            mPageOverLabel = a.getString(7);

        themeEnable = true;
        if (a.hasValue(11)) {
            themeEnable = a.getBoolean(11, true);
        }
    }

    /**
     * Scrolls to the offset that shows the loading side: -HeaderDistance for header modes 17 and
     * 19, +FooterDistance for footer mode 33, else 0. mCurrentMode picks the side, so a drag or
     * pullDownToRefresh must have set it first. With showHint false nothing happens.
     */
    private void scrollToRefreshing(boolean showHint) {
        if (showHint) {
            int headerScrollValue = 0;
            if ((PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH == mHeaderMode) || (PullToRefreshBase.MODE_PULL_DOWN_REFRESH_FOR_CHANNEL == mHeaderMode)) {
                headerScrollValue = -mScrollDistance.HeaderDistance;
            }
            int footerScrollValue = (mFooterMode == MODE_PULL_UP_TO_REFRESH) ? mScrollDistance.FooterDistance : 0;

            smoothScrollTo(mCurrentMode == MODE_PULL_DOWN ? headerScrollValue : footerScrollValue);
        }
    }

    /**
     * 设置attas.xml中的自定义属性
     */
    private void setAttribute(TypedArray a) {
        //全局的字体颜色
        if (a.hasValue(4)) {
            // Black is only the fallback for a value that is present but cannot be read as a
            // color. The color reaches only the header and footer that exist now; views built
            // later by setHeaderMode or setFooterMode do not get it.
            int textColor = a.getColor(4, Color.BLACK);
            if (mHeaderLayout != null) {
                mHeaderLayout.setTextColor(textColor);
            }
            if (mFooterLayout != null) {
                mFooterLayout.setTextColor(textColor);
            }
        }

        //设置背景
        if (a.hasValue(3)) {
            // This is the background of the layout itself; the check on index 0 below sets the
            // background of the wrapped child instead.
            this.setBackgroundResource(a.getResourceId(3, -1));
        }

        if (a.hasValue(0)) {
            mRefreshableView.setBackgroundResource(a.getResourceId(0, -1));
        }

        //全局的字体大小
        if (a.hasValue(5)) {
            // getDimension returns pixels already scaled for the display; 11 is the fallback.
            float sp = a.getDimension(5, 11f);
            if (mHeaderLayout != null) {
                mHeaderLayout.setTextSize(sp);
            }
            if (mFooterLayout != null) {
                mFooterLayout.setTextSize(sp);
            }
        }
    }

    /**
     * Reads the footer mode and the stub flag, then builds the footer for the chosen mode. Only
     * MODE_PULL_UP_TO_REFRESH creates a LoadingLayout, whose measured height becomes
     * FooterDistance; the other modes add no view. Unknown modes fall back to MODE_DISABLE.
     */
    private void setFooterView(Context context, TypedArray a) {
        /**
         * 初始化尾部mode
         */
        mFooterMode = MODE_DISABLE;
        if (a.hasValue(2)) {
            mFooterMode = a.getInteger(2, MODE_DISABLE);
        }
        mFooterStubEnable = false;
        if (a.hasValue(1)) {
            mFooterStubEnable = a.getBoolean(1, false);
        }
        addFooterStubView();//加入主要为处理listview底部见到stub的加载错了过程
        if (mDirection == ScrollDirection.DIRECTION_HORIZONTAL) {
            // Horizontal layouts support only plain MODE_PULL_UP for the footer; every other value
            // disables it.
            if (mFooterMode != PullToRefreshBase.MODE_PULL_UP) {
                mFooterMode = MODE_DISABLE;
            }
        } else {
            switch (mFooterMode) {
                case PullToRefreshBase.MODE_PULL_UP_TO_REFRESH:
                    mFooterLayout = new LoadingLayout(context, PullToRefreshBase.MODE_PULL_UP_TO_REFRESH, mReleaseLabel, mPullUpLabel, mPageOverLabel);
                    mFooterLayout.setTag("LinearFooter");
                    mFooterLayout.setId(R.id.footer_layout);
                    measureView(mFooterLayout);
                    mScrollDistance.FooterDistance = mFooterLayout.getMeasuredHeight();
                    addLoadingFooterView(context, mFooterLayout);
                    break;
                case PullToRefreshBase.MODE_PULL_UP_CLICK_TO_REFRESH:
                    // addLoadingFooterView ignores a null view, so this case adds nothing.
                    addLoadingFooterView(context, null);
                    break;
                case PullToRefreshBase.MODE_PULL_UP:
                    break;
                case PullToRefreshBase.MODE_PULL_UP_IMMEDIATE_TO_REFRESH:
                    // The header and footer cannot both use the immediate refresh mode; in that
                    // case only a log line is written and the footer is not set up any further.
                    if (mHeaderMode == MODE_PULL_DOWN_IMMEDIATE_TO_REFRESH) {
                        LogService.i(TAG, "header 和  footer 不能同时设置为立即刷新状态！");
                    } else {
                        mFooterState = PULL_TO_REFRESH;
                        addLoadingFooterView(context, null);
                    }
                    break;
                default:
                    mFooterMode = PullToRefreshBase.MODE_DISABLE;
                    break;
            }
        }
    }

    /**
     * The header mode may be read from the attributes in either direction, but a header view is
     * built here only for a horizontal layout in MODE_PULL_DOWN; a vertical layout gets its header
     * through setHeaderMode. HeaderDistance is zeroed first, so a layout without a header has no
     * header offset.
     */
    private void setHeaderView(Context context, TypedArray a) {
        if (a.hasValue(6)) {
            mHeaderMode = a.getInteger(6, MODE_PULL_DOWN_TO_REFRESH);
        }
        mScrollDistance.HeaderDistance = 0;

        // 初始化头部
        if (mDirection == ScrollDirection.DIRECTION_HORIZONTAL) {
            //横版滚动
            if (mHeaderMode == MODE_PULL_DOWN) {
                // The view is always built in MODE_PULL_DOWN_TO_REFRESH style, and its measured
                // height becomes HeaderDistance, the release threshold that pullEvent uses.
                mHeaderLayout = new EmptyLoadingView(context, PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH);
                mHeaderLayout.setTag("LinearHeader");
                mHeaderLayout.setId(R.id.header_layout);
                measureView(mHeaderLayout);
                mScrollDistance.HeaderDistance = mHeaderLayout.getMeasuredHeight();
                addLoadingHeaderView(context, mHeaderLayout);
            } else {
                mHeaderMode = MODE_DISABLE;
            }
        }
    }

    /**
     * Defaults to vertical. The fallback 17 passed to getInteger equals DIRECTION_VERTICAL, so a
     * value that cannot be read also gives a vertical layout. Only DIRECTION_HORIZONTAL selects
     * horizontal orientation.
     */
    private void setScrollOrientation(TypedArray a) {
        mDirection = ScrollDirection.DIRECTION_VERTICAL;
        if (a.hasValue(10)) {
            mDirection = a.getInteger(10, MODE_PULL_DOWN_TO_REFRESH);
        }
        if (mDirection == ScrollDirection.DIRECTION_HORIZONTAL) {
            setOrientation(HORIZONTAL);
        } else {
            setOrientation(VERTICAL);
        }
    }

    /**
     * Creates the stub container once, when it is enabled, and gives it the layout's orientation;
     * whether just created or already present, the stub is left hidden.
     */
    protected void addFooterStubView() {
        if (mFooterStubEnable) {
            if (mFooterViewStub == null) {
                mFooterViewStub = new LinearLayout(getContext());
                mFooterViewStub.setId(R.id.footer_stub);
            }
            if (mDirection == ScrollDirection.DIRECTION_HORIZONTAL) {
                mFooterViewStub.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                mFooterViewStub.setOrientation(LinearLayout.VERTICAL);
            }
        }
        if (mFooterViewStub != null) {
            mFooterViewStub.setVisibility(GONE);
        }
    }

    /**
     * Adds the footer at the end of the layout, filling the cross axis. A null view, or a layout
     * that already holds a child with the footer id, leaves things unchanged, so repeated calls
     * never add a second footer.
     */
    protected void addLoadingFooterView(Context context, View footerStub) {
        if (footerStub != null && findViewById(R.id.footer_layout) == null) {
            addView(footerStub, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Inserts the header at index 0 so it sits before the wrapped child, and hides it;
     * onHeaderPullToRefresh makes it visible once a pull starts. The same id check prevents a
     * second header.
     */
    protected void addLoadingHeaderView(Context context, View headerView) {
        if (headerView != null && findViewById(R.id.header_layout) == null) {
            if (getOrientation() == HORIZONTAL) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                addView(headerView, 0, params);
            } else {
                addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            headerView.setVisibility(GONE);
        }
    }

    /**
     * Zero size along the scroll axis with weight 1 makes the child take all the space left after
     * the header and footer. The negative padding cancels out the space they take.
     */
    protected void addRefreshableView(Context context, T refreshableView) {
        if (mDirection == ScrollDirection.DIRECTION_VERTICAL) {
            addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            addView(refreshableView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Hook called after the header has scrolled back to 0 at the end of a reset; it is empty here,
     * so subclasses can override it.
     */
    protected void backToTop() {

    }

    /**
     * This is implemented by derived classes to return the created View. If you
     * need to use a custom View (such as a custom ListView), override this
     * method and return an instance of your custom class.
     * <p/>
     * Be sure to set the ID of the view in this method, especially if you're
     * using a ListActivity or ListFragment.
     *
     * @param context
     * @param attrs   AttributeSet from wrapped class. Means that anything you
     *                include in the XML layout declaration will be routed to the
     *                created View
     * @return New instance of the Refreshable View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Keeps LOAD_OVER if the footer had already run out of data, otherwise returns it to
     * PULL_TO_REFRESH, then notifies the cancel listener.
     */
    public final void cancelFooterRefreshing() {
        resetFooter(mFooterState != LOAD_OVER, true);
        if (mOnRefreshCancelListener != null) {
            mOnRefreshCancelListener.onFooterCancel();
        }
    }

    /**
     * Posts the header reset at once instead of after the minimum display time, and passes hasMore
     * false, so the header layout gets its over state; then it notifies the cancel listener. In
     * immediate-refresh mode the state becomes REFRESHING instead of idle.
     */
    public final void cancelHeaderRefreshing() {
        resetHeader(false, true, true);
        if (mOnRefreshCancelListener != null) {
            mOnRefreshCancelListener.onHeaderCancel();
        }
    }

    /**
     * MODE_DISABLE keeps isReadyForPull from starting a pull-down drag, and the header view is
     * removed.
     */
    public void disablePullDownRefresh() {
        setHeaderMode(MODE_DISABLE);
    }

    /**
     * Clears any disallow-intercept request on every event, so this layout's onInterceptTouchEvent
     * is asked again even after a child has asked to keep the gesture. An exception thrown during
     * dispatch is printed, and the event is reported as handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        requestDisallowInterceptTouchEvent(false);
        boolean superDispatchTouchEvent = true;
        try {
            superDispatchTouchEvent = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return superDispatchTouchEvent;
    }

    /**
     * When true, both touch handlers swallow every event while either side is loading, so the
     * child cannot scroll.
     */
    public final void forceDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
        mDisableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
    }

    protected final int getCurrentMode() {
        return mCurrentMode;
    }

    protected final LoadingLayout getFooterLayout() {
        return mFooterLayout;
    }

    protected int getFooterMode() {
        return mFooterMode;
    }

    protected final int getHeaderDistance() {
        return mScrollDistance.HeaderDistance;
    }

    protected final EmptyLoadingView getHeaderLayout() {
        return mHeaderLayout;
    }

    protected int getHeaderMode() {
        return mHeaderMode;
    }

    /**
     * Offset the layout rests at in the current state: -HeaderDistance while a vertical header in
     * mode 17 or 19 is refreshing, else 0. Horizontal layouts always get 0.
     */
    protected int getPullRefreshScroll() {
        int headerTotalScroll = 0;
        if (mDirection == ScrollDirection.DIRECTION_VERTICAL) {
            headerTotalScroll = 0;
            if ((REFRESHING == mHeaderState)
                    && ((PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH == mHeaderMode) || (PullToRefreshBase.MODE_PULL_DOWN_REFRESH_FOR_CHANNEL == mHeaderMode))) {
                headerTotalScroll = -mScrollDistance.HeaderDistance;
            }
        }
        return headerTotalScroll;
    }


    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public boolean isAutoDownRefreshMode() {
        return PullToRefreshBase.MODE_PULL_DOWN_IMMEDIATE_TO_REFRESH == mHeaderMode;
    }

    public boolean isAutoUPRefreshMode() {
        return PullToRefreshBase.MODE_PULL_UP_IMMEDIATE_TO_REFRESH == mFooterMode;
    }

    public final boolean isDisableScrollingWhileRefreshing() {
        return mDisableScrollingWhileRefreshing;
    }

    public final boolean isFooterLoadOver() {
        return mFooterState == LOAD_OVER;
    }

    public final boolean isFooterRefreshing() {
        return mFooterState == REFRESHING || mFooterState == MANUAL_REFRESHING;
    }

    public final boolean isHeaderRefreshing() {
        return mHeaderState == REFRESHING || mHeaderState == MANUAL_REFRESHING;
    }

    public final boolean isPullToRefreshEnabled() {
        return mIsPullToRefreshEnabled;
    }

    /**
     * True only when this layout itself is not scrolled vertically, so no header or footer offset
     * is showing; the wrapped child's own scroll position is not checked.
     */
    public boolean isVerticalScrollFinish() {
        return getScrollY() == 0;
    }

    /**
     * Measures a view before it has been laid out, so its height can serve as HeaderDistance or
     * FooterDistance. Without layout params it assumes match-parent width and wrap-content height.
     * A positive fixed height is measured exactly; any other height is measured unbounded, which
     * gives the view's natural height.
     */
    protected void measureView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (null == lp) {
            lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        int widthspec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int heightspec;
        if (lp.height > 0) {
            heightspec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            heightspec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthspec, heightspec);
    }

    /**
     * Ends a footer load: hasMore false leaves the footer in LOAD_OVER, and any error code other
     * than ERROR_CODE_OK shows the failed state.
     */
    public final void onFooterLoadComplete(boolean hasMore, int errorCode) {
        LogService.i(TAG, "onFooterRefreshComplete");
        resetFooter(hasMore, errorCode == ERROR_CODE_OK);

    }

    /**
     * A footer in immediate-refresh mode keeps its layout unchanged during a drag, and only the
     * state moves. Without a footer layout the state is not touched at all.
     */
    protected void onFooterPullToRefresh() {
        if (mFooterLayout != null) {
            mFooterState = PULL_TO_REFRESH;
            if (mFooterMode != MODE_PULL_UP_IMMEDIATE_TO_REFRESH) {
                mFooterLayout.pullToRefresh();
            }
        }

    }

    /**
     * The header and footer never load together: starting the footer first cancels a header
     * refresh, which also informs the cancel listener.
     */
    protected void onFooterRefreshing() {
        if (mFooterLayout != null) {
            if (isHeaderRefreshing()) {
                cancelHeaderRefreshing();
            }
            mFooterLayout.refreshing();
        }
    }

    protected void onFooterReleasToRefresh() {
        if (mFooterLayout != null) {
            mFooterState = RELEASE_TO_REFRESH;
            if (mFooterMode != MODE_PULL_UP_IMMEDIATE_TO_REFRESH) {
                mFooterLayout.releaseToRefresh();
            }

        }
    }

    /**
     * Picks one layout state in order: no more data wins over failure, and failure wins over
     * success. A successful reset in immediate mode leaves the layout as it is. The footer stays
     * visible in every case.
     */
    protected void onFooterReset(boolean hasMore, boolean succ) {
        if (mFooterLayout != null) {
            if (!hasMore) {
                mFooterLayout.resetOver();
            } else if (!succ) {
                mFooterLayout.resetFailed();
            } else if (mFooterMode != MODE_PULL_UP_IMMEDIATE_TO_REFRESH) {
                mFooterLayout.reset();
            }
            mFooterLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Makes the header visible, because it is added hidden, and shows the pull prompt.
     */
    protected void onHeaderPullToRefresh() {
        if (mHeaderLayout != null) {
            mHeaderState = PULL_TO_REFRESH;
            mHeaderLayout.setVisibility(VISIBLE);
            mHeaderLayout.pullToRefresh();
        }
    }

    /**
     * Ignored while the header is idle, so a late or repeated completion does nothing. The
     * returned delay also times the completion sound, so the sound and the return animation start
     * together.
     */
    public final void onHeaderRefreshComplete(boolean hasMore, int errorCode) {
        if (mHeaderState != PULL_TO_REFRESH) {
            long delay = resetHeader(hasMore, errorCode == ERROR_CODE_OK, false);
            playHeaderRefreshCompleteEffect(delay);
        }
    }

    /**
     * Records the start time that resetHeader uses to keep the header shown for DISMISS_DELAY, and
     * first cancels a footer load so the two sides never load at once.
     */
    protected void onHeaderRefreshing() {
        if (mHeaderLayout != null) {
            if (isFooterRefreshing()) {
                cancelFooterRefreshing();
            }
            refreshingContinueTime = System.currentTimeMillis();
            mHeaderLayout.refreshing();
        }
    }

    protected void onHeaderReleaseToRefresh() {
        if (mHeaderLayout != null) {
            mHeaderState = RELEASE_TO_REFRESH;
            mHeaderLayout.releaseToRefresh();
        }
    }

    /**
     * Uses the same priority as onFooterReset, but hides the header afterwards.
     */
    protected void onHeadrReset(boolean hasMore, boolean succ) {
        if (mHeaderLayout != null && mHeaderLayout != null) {
            if (!hasMore) {
                mHeaderLayout.resetOver();
            } else if (!succ) {
                mHeaderLayout.resetFailed();
            } else if (mHeaderMode != MODE_PULL_DOWN_IMMEDIATE_TO_REFRESH) {
                mHeaderLayout.reset();
            }
            mHeaderLayout.setVisibility(GONE);
        }
    }

    /**
     * Subclasses report here whether their child is scrolled to its start, which lets a pull-down
     * begin; isReadyForPullUp does the same for the end.
     */
    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    /**
     * Decides whether this layout takes the gesture from the child. It returns false when pulling
     * is off or touches are forbidden, and true for every event while a refresh runs with
     * scrolling disabled. A down event only records the start point; a move becomes a drag once it
     * passes the touch slop, goes mostly along the scroll axis, and the matching end is ready.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mIsPullToRefreshEnabled || isForbiddenTouchResponse) {
            return false;
        }
        if ((isHeaderRefreshing() || isFooterRefreshing()) && mDisableScrollingWhileRefreshing) {
            return true;
        }
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            //如果该事件是幕布的，直接放弃拦截MotionEvent
            RoofSlideIntercepter.cancelSlideIntercept();
        }
        // While the external slide intercept is active, this layout gives up the gesture and
        // forgets any drag; the ACTION_DOWN check above clears that flag at the start of each
        // gesture.
        if (RoofSlideIntercepter.isBeingIntercepted()) {
            mIsBeingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has begun, the rest of the gesture goes to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPull()) {
                    float currentMotionValue;
                    float diff, oppositeDiff, absDiff;

                    // diff is the signed travel along the scroll axis since the last recorded
                    // point, and oppositeDiff is the travel across it. Example in a vertical
                    // layout: last point (50,100) and event at (60,130) give diff 30 and
                    // oppositeDiff 10; with a slop of 24 this counts as a downward pull.
                    currentMotionValue = ev.getY();
                    diff = ev.getX();
                    if (mDirection == ScrollDirection.DIRECTION_HORIZONTAL) {
                        diff -= mLastMotionPointF.x;
                        absDiff = Math.abs(diff);
                        oppositeDiff = Math.abs(currentMotionValue - mLastMotionPointF.y);
                    } else {
                        diff = currentMotionValue - mLastMotionPointF.y;
                        absDiff = Math.abs(diff);
                        oppositeDiff = Math.abs(ev.getX() - mLastMotionPointF.x);
                    }
                    // Positive travel starts a pull-down and negative travel a pull-up, each only
                    // when that side is enabled and ready. The last point moves to the current
                    // event, while mInitialMotionPointF keeps the down position, so pullEvent's
                    // first offset includes the slop already travelled.
                    if (absDiff > mTouchSlop && absDiff > oppositeDiff) {
                        // 移动超过一定值并且大于横向移动的值

                        if (mHeaderMode != MODE_DISABLE && diff >= 0.0001f && isReadyForPullDown()) {
                            mLastMotionPointF.y = currentMotionValue;
                            mLastMotionPointF.x = ev.getX();
                            mIsBeingDragged = true;
                            mCurrentMode = MODE_PULL_DOWN;
                            // Of the two drag starts, only the pull-down plays the sound and
                            // refreshes the header theme.
                            ClickSoundEffects.play();
                            if (mOnPullBeginListener != null) {
                                mOnPullBeginListener.onBeginPullDown();
                            }
                            updateTheme(PullToRefreshBase.THEME_URL);
                        } else if (mFooterMode != MODE_DISABLE && diff <= -0.0001f && isReadyForPullUp()) {
                            mLastMotionPointF.y = currentMotionValue;
                            mLastMotionPointF.x = ev.getX();
                            mIsBeingDragged = true;
                            mCurrentMode = MODE_PULL_UP;
                            if (mOnPullBeginListener != null) {
                                mOnPullBeginListener.onBeginPullUp();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded only when a pull is possible at this moment.
                if (isReadyForPull()) {
                    mLastMotionPointF.y = mInitialMotionPointF.y = ev.getY();
                    mLastMotionPointF.x = (mInitialMotionPointF.x = ev.getX());
                    mIsBeingDragged = false;
                }

                break;
        }
        return mIsBeingDragged;
    }

    /**
     * Ends both sides at once: the header gets hasMore false, so its layout shows the over state,
     * and the footer returns to PULL_TO_REFRESH. Idle sides are skipped.
     */
    public final void onRefreshComplete() {
        if (mHeaderState != PULL_TO_REFRESH) {
            resetHeader(false, true, false);
        }
        if (mFooterState != PULL_TO_REFRESH) {
            resetFooter(true, true);
        }
    }

    public final void onRefreshDownComplete() {
        if (mHeaderState != PULL_TO_REFRESH) {
            resetHeader(false, true, false);
        }
    }

    /**
     * Shows the failed state on every side that is not idle, and leaves both sides in
     * PULL_TO_REFRESH so they can load again.
     */
    public final void onRefreshFailedComplete() {
        if (mHeaderState != PULL_TO_REFRESH) {
            resetHeader(true, false, false);
        }
        if (mFooterState != PULL_TO_REFRESH) {
            resetFooter(true, false);
        }
    }

    /**
     * Consumes moves only after onInterceptTouchEvent, or a down event handled here, has started a
     * drag; other events go to LinearLayout. Down events on a screen edge are refused.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mIsPullToRefreshEnabled || isForbiddenTouchResponse) {
            return false;
        }
        if ((isHeaderRefreshing() || isFooterRefreshing()) && mDisableScrollingWhileRefreshing) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionPointF.x = event.getX();
                    mLastMotionPointF.y = event.getY();
                    // Each move updates the last point and works out the offset again from the
                    // down position, so nothing accumulates between moves.
                    pullEvent();
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastMotionPointF.x = mInitialMotionPointF.x = event.getX();
                    mLastMotionPointF.y = mInitialMotionPointF.y = event.getY();
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    // On release: if either side reached RELEASE_TO_REFRESH and a listener is set,
                    // the layout snaps to the loading offset, that state becomes REFRESHING, and
                    // the side that was dragged is notified. Else, if the header is already
                    // loading and was pulled at least its own height, it snaps back to the
                    // refreshing offset. Otherwise it scrolls back to 0.
                    mIsBeingDragged = false;
                    //判断是否为刷新模式
                    if ((mFooterState == RELEASE_TO_REFRESH || mHeaderState == RELEASE_TO_REFRESH) && mOnRefreshingListener != null) {
                        setRefreshingInternal(true);
                        if (mCurrentMode == PullToRefreshBase.MODE_PULL_UP) {
                            mOnRefreshingListener.onFooterRefreshing();
                        } else if (mCurrentMode == PullToRefreshBase.MODE_PULL_DOWN) {
                            mOnRefreshingListener.onHeaderRefreshing();
                        }
                    } else if (2 == mHeaderState && mCurrentMode == PullToRefreshBase.MODE_PULL_DOWN &&
                            mScrollDistance.HeaderDistance > 0 && -getScrollY() >= mScrollDistance.HeaderDistance) {
                        scrollToRefreshing(true);
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);

        }
    }

    /**
     * Starts a footer load on the given layout without a drag. It is skipped while a load is
     * running and does nothing without a listener; it does not scroll or cancel a header load.
     */
    public void performFooterRefreshing(LoadingLayout layout) {
        if (isFooterRefreshing()) {
            return;
        }
        if (mOnRefreshingListener != null) {
            layout.refreshing();
            mFooterState = REFRESHING;
            mOnRefreshingListener.onFooterRefreshing();
        }
    }

    public void performHeaderRefreshing(EmptyLoadingView layout) {
        if (isHeaderRefreshing()) {
            return;
        }
        if (mOnRefreshingListener != null) {
            layout.refreshing();
            mHeaderState = REFRESHING;
            mOnRefreshingListener.onHeaderRefreshing();
        }
    }

    /**
     * Starts a header refresh from code, as if the user had released a full pull. The mode and
     * state are set first because setRefreshingInternal and scrollToRefreshing read them. Without
     * a listener only the fields change.
     */
    public void pullDownToRefresh() {
        mIsBeingDragged = false;
        mHeaderState = RELEASE_TO_REFRESH;
        mCurrentMode = PullToRefreshBase.MODE_PULL_DOWN;
        if (mOnRefreshingListener != null) {
            updateTheme(PullToRefreshBase.THEME_URL);
            setRefreshingInternal(true);
            mOnRefreshingListener.onHeaderRefreshing();
        }
    }

    /**
     * Removes the footer only if a child with the footer id is present, then clears the reference;
     * removeLoadingHeaderView does the same for the header.
     */
    protected void removeLoadingFooterView() {
        if (mFooterLayout != null && findViewById(R.id.footer_layout) != null) {
            removeView(mFooterLayout);
            mFooterLayout = null;
        }
    }

    protected void removeLoadingHeaderView() {
        if (mHeaderLayout != null && findViewById(R.id.header_layout) != null) {
            removeView(mHeaderLayout);
            mHeaderLayout = null;
        }
    }

    /**
     * Scrolls back to 0 unless the footer was idle or the header is loading, so a loading header
     * is not scrolled out of view. hasMore chooses between PULL_TO_REFRESH and LOAD_OVER before
     * the layout state is updated.
     */
    protected void resetFooter(boolean hasMore, boolean succ) {
        mIsBeingDragged = false;
        if (mFooterState != PULL_TO_REFRESH && !isHeaderRefreshing()) {
            smoothScrollTo(0);
        }
        if (hasMore) {
            mFooterState = PULL_TO_REFRESH;
        } else {
            mFooterState = LOAD_OVER;
        }
        onFooterReset(hasMore, succ);

    }

    /**
     * Returns how long the header waits before it returns. In immediate mode it resets at once and
     * returns 0, and hasMore false keeps the state REFRESHING, which stops setHeaderRefreshing and
     * performHeaderRefreshing from starting again. In other modes a new HeadResetRunnable replaces
     * any pending one.
     */
    protected long resetHeader(boolean hasMore, boolean succ, boolean manualChange) {
        mIsBeingDragged = false;
        if (mHeaderMode == MODE_PULL_DOWN_IMMEDIATE_TO_REFRESH) {
            if (hasMore) {
                mHeaderState = PULL_TO_REFRESH;
            } else {
                mHeaderState = REFRESHING;
            }
            onHeadrReset(hasMore, succ);
        } else {
            if (mHeadResetRunnable != null) {
                mHeadResetRunnable.stop();
                mHeadResetRunnable = null;
            }
            if (mHeadResetRunnable == null) {
                mHeadResetRunnable = new HeadResetRunnable(hasMore, succ);
            }
            if (!manualChange) {
                // The header stays shown for at least DISMISS_DELAY from the start of the refresh.
                // Example: a refresh that began 300 ms ago gives delay = 1000 - 300 = 700; one
                // that began 1500 ms ago gives -500, which clamps to 0. A clock that went back
                // gives a value above 1000, which is capped at 1000.
                long duration = System.currentTimeMillis() - refreshingContinueTime;
                long delay = DISMISS_DELAY - duration;
                if (delay <= 0) {
                    delay = 0;
                } else if (delay >= DISMISS_DELAY) {
                    delay = DISMISS_DELAY;
                }
                mHandler.postDelayed(mHeadResetRunnable, delay > 0 ? delay : 0);
                return delay;
            } else {
                // A manual change, such as a cancel, resets at once and reports no delay.
                mHandler.post(mHeadResetRunnable);
                return 0;
            }
        }
        return 0;
    }

    @Deprecated
    public final void setDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
        this.mDisableScrollingWhileRefreshing = false;
    }

    /**
     * Switching the mode rebuilds the footer. The layout scrolls to 0 and FooterDistance is zeroed
     * first, so no stale offset remains; then the old footer view is removed, and a new one is
     * added only for MODE_PULL_UP_TO_REFRESH. Passing the current mode returns early. Unknown
     * modes disable the footer, and the padding is recomputed in every case past the early return.
     */
    public void setFooterMode(int footerMode) {
        if (footerMode == mFooterMode) {
            return;
        }
        this.scrollTo(0, 0);
        mFooterMode = footerMode;
        mScrollDistance.FooterDistance = 0;
        switch (footerMode) {
            case PullToRefreshBase.MODE_DISABLE:
                removeLoadingFooterView();
                break;
            case PullToRefreshBase.MODE_PULL_UP_TO_REFRESH:
                removeLoadingFooterView();
                mFooterLayout = new LoadingLayout(mContext, PullToRefreshBase.MODE_PULL_UP_TO_REFRESH, mReleaseLabel, mPullUpLabel, mPageOverLabel);
                mFooterLayout.setTag("LinearFooter");
                mFooterLayout.setId(R.id.footer_layout);
                measureView(mFooterLayout);
                mScrollDistance.FooterDistance = mFooterLayout.getMeasuredHeight();
                addLoadingFooterView(mContext, mFooterLayout);
                break;
            case PullToRefreshBase.MODE_PULL_UP_CLICK_TO_REFRESH:
                removeLoadingFooterView();
                addLoadingFooterView(mContext, null);
                break;
            case PullToRefreshBase.MODE_PULL_UP:
                removeLoadingFooterView();
                break;
            case PullToRefreshBase.MODE_PULL_UP_IMMEDIATE_TO_REFRESH:
                removeLoadingFooterView();
                mFooterState = PULL_TO_REFRESH;
                addLoadingFooterView(mContext, null);
                break;
            default:
                mFooterMode = PullToRefreshBase.MODE_DISABLE;
                removeLoadingFooterView();
                LogService.i(TAG, "似乎使用了非头部状态，请在attr.xml中查看footer_mode属性定义。");
        }

        setPadding();
    }

    /**
     * Starts a footer load only from idle, so it never restarts a load in progress or a footer in
     * LOAD_OVER.
     */
    public void setFooterRefreshing() {
        if (mFooterState == PULL_TO_REFRESH) {
            mFooterState = REFRESHING;
            onFooterRefreshing();
        }

    }


    /**
     * Changing the text also makes the footer idle again, which clears LOAD_OVER.
     */
    protected void setFooterText(String pullLabel) {
        if (mFooterLayout != null) {
            mFooterLayout.setInternalText(pullLabel);
        }
        mFooterState = PULL_TO_REFRESH;
    }

    /**
     * While set, both touch handlers return false, so this layout neither intercepts nor handles
     * touches.
     */
    public void setForbiddenResponseTouchEvent(boolean isForbiddenTouchResponse) {
        this.isForbiddenTouchResponse = isForbiddenTouchResponse;
    }

    /**
     * Works like setFooterMode, but the result depends on direction: MODE_PULL_DOWN_TO_REFRESH
     * builds a header in both directions, while MODE_PULL_DOWN builds one only in horizontal
     * layouts and removes it in vertical ones. MODE_PULL_DOWN_REFRESH_FOR_CHANNEL only logs: the
     * mode is stored, HeaderDistance stays 0, and the existing header view is kept. Unknown modes
     * disable the header and return without recomputing the padding.
     */
    public void setHeaderMode(int headerMode) {
        if (headerMode == mHeaderMode) {
            return;
        }
        this.scrollTo(0, 0);
        mHeaderMode = headerMode;
        mScrollDistance.HeaderDistance = 0;
        if (mDirection == ScrollDirection.DIRECTION_VERTICAL) {
            switch (headerMode) {
                case PullToRefreshBase.MODE_DISABLE:
                    removeLoadingHeaderView();
                    break;
                case PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH:
                    removeLoadingHeaderView();
                    mHeaderLayout = new EmptyLoadingView(mContext, PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH);
                    mHeaderLayout.setTag("LinearHeader");
                    mHeaderLayout.setId(R.id.header_layout);
                    measureView(mHeaderLayout);
                    mScrollDistance.HeaderDistance = mHeaderLayout.getMeasuredHeight();
                    addLoadingHeaderView(mContext, mHeaderLayout);
                    break;
                case PullToRefreshBase.MODE_PULL_DOWN:
                    removeLoadingHeaderView();
                    break;
                case PullToRefreshBase.MODE_PULL_DOWN_REFRESH_FOR_CHANNEL:
                    LogService.i(TAG, "暂不支持调用此方法设置！请使用PullToRefreshHandleViewBase中的resetHeadToSearch()函数。");
                    break;
                default:
                    mHeaderMode = PullToRefreshBase.MODE_DISABLE;
                    removeLoadingHeaderView();
                    LogService.i(TAG, "似乎使用了非头部状态，请在attr.xml中查看header_mode属性定义。");
                    return;
            }
        } else {
            switch (headerMode) {
                case PullToRefreshBase.MODE_DISABLE:
                    removeLoadingHeaderView();
                    break;
                case PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH:
                    removeLoadingHeaderView();
                    mHeaderLayout = new EmptyLoadingView(mContext, PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH);
                    mHeaderLayout.setTag("LinearHeader");
                    mHeaderLayout.setId(R.id.header_layout);
                    measureView(mHeaderLayout);
                    mScrollDistance.HeaderDistance = mHeaderLayout.getMeasuredHeight();
                    addLoadingHeaderView(mContext, mHeaderLayout);
                    break;
                case PullToRefreshBase.MODE_PULL_DOWN:
                    removeLoadingHeaderView();
                    mHeaderLayout = new EmptyLoadingView(mContext, PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH);
                    mHeaderLayout.setTag("LinearHeader");
                    mHeaderLayout.setId(R.id.header_layout);
                    measureView(mHeaderLayout);
                    mScrollDistance.HeaderDistance = mHeaderLayout.getMeasuredHeight();
                    addLoadingHeaderView(mContext, mHeaderLayout);
                    break;
                case PullToRefreshBase.MODE_PULL_DOWN_REFRESH_FOR_CHANNEL:
                    LogService.i(TAG, "暂不支持调用此方法设置！请使用PullToRefreshHandleViewBase中的resetHeadToSearch()函数。");
                    break;
                default:
                    mHeaderMode = PullToRefreshBase.MODE_DISABLE;
                    removeLoadingHeaderView();
                    LogService.i(TAG, "似乎使用了非头部状态，请在attr.xml中查看header_mode属性定义。");
                    return;
            }
        }
        setPadding();
    }

    /**
     * Starts a header load only from idle; onHeaderRefreshing cancels the footer if it was
     * loading.
     */
    public void setHeaderRefreshing() {
        if (mHeaderState == PULL_TO_REFRESH) {
            mHeaderState = REFRESHING;
            onHeaderRefreshing();
        }
    }

    /**
     * Listener told when a header reset animation has finished, after backToTop.
     */
    public void setISmoothScrollRunnableListener(ISmoothScrollRunnableListener iSmoothScrollRunnableListener) {
        mSmoothScrollRunnableListener = iSmoothScrollRunnableListener;
    }

    /**
     * Long-click is applied to the wrapped child, not to this layout.
     */
    @Override
    public void setLongClickable(boolean longClickable) {
        getRefreshableView().setLongClickable(longClickable);
    }

    public final void setOnPullBeginListener(PullToRefreshBase.IOnPullBeginListener listener) {
        this.mOnPullBeginListener = listener;
    }

    public final void setOnRefreshCancelListener(PullToRefreshBase.IOnRefreshCancelListener listener) {
        this.mOnRefreshCancelListener = listener;
    }

    public final void setOnRefreshingListener(IRefreshingListener listener) {
        this.mOnRefreshingListener = listener;
    }

    /**
     * Negative padding places the header before, and the footer after, the visible area by their
     * measured sizes. Example: a 120 px header in mode 17 gives a top padding of -120, so
     * scrolling to y = -120 shows it fully. The footer is hidden this way only in
     * MODE_PULL_UP_TO_REFRESH, and horizontal layouts use left and right padding instead.
     */
    protected void setPadding() {
        if (mDirection == ScrollDirection.DIRECTION_VERTICAL) {
            int headerTotalScroll = 0;
            if ((MODE_DISABLE != mHeaderMode) && ((PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH == mHeaderMode) || (MODE_PULL_DOWN_REFRESH_FOR_CHANNEL == mHeaderMode))) {
                headerTotalScroll = -mScrollDistance.HeaderDistance;
            }

            int footerTotalScroll = (MODE_PULL_UP_TO_REFRESH == mFooterMode) ? -mScrollDistance.FooterDistance : 0;

            setPadding(0, headerTotalScroll, 0, footerTotalScroll);
        } else if (mDirection == ScrollDirection.DIRECTION_HORIZONTAL) {
            int headerTotalScroll = 0;
            if ((MODE_DISABLE != mHeaderMode) && ((PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH == mHeaderMode) || (MODE_PULL_DOWN_REFRESH_FOR_CHANNEL == mHeaderMode))) {
                headerTotalScroll = -mScrollDistance.HeaderDistance;
            }

            int rightDelta = 0;
            if (mFooterMode == PullToRefreshBase.MODE_PULL_UP_TO_REFRESH) {
                rightDelta = -mScrollDistance.FooterDistance;
            }
            setPadding(headerTotalScroll, 0, rightDelta, 0);
        }
    }

    public void setPullLabel(String pullLabel) {
        if (mHeaderLayout != null) {
            mHeaderLayout.setPullLabel(pullLabel);
        }
        if (mFooterLayout != null) {
            mFooterLayout.setPullLabel(pullLabel);
        }
    }

    /**
     * 设置是否可以interceptTouch
     */

    public void setPullToRefreshEnabled(boolean enable) {
        // When false, this layout neither intercepts nor handles touches, so no pull can start.
        this.mIsPullToRefreshEnabled = enable;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    public void setReleaseLabel(String releaseLabel) {
        if (mHeaderLayout != null) {
            mHeaderLayout.setReleaseLabel(releaseLabel);
        }
        if (mFooterLayout != null) {
            mFooterLayout.setReleaseLabel(releaseLabel);
        }
    }

    /**
     * 设置主题开关
     * true
     */
    public void setThemeEnable(boolean enable) {
        // Disabling passes null to the header, which clears any theme; enabling applies the shared
        // THEME_URL again.
        this.themeEnable = enable;
        if (mHeaderLayout != null) {
            if (enable) {
                mHeaderLayout.updateTheme(THEME_URL);
            } else {
                mHeaderLayout.updateTheme(null);
            }
        }
    }

    /**
     * Visibility is also set on the wrapped child, so it matches this layout.
     */
    @Override
    public void setVisibility(int visibility) {
        if (mRefreshableView != null) {
            mRefreshableView.setVisibility(visibility);
        }
        super.setVisibility(visibility);
    }

    /**
     * Stops any running scroll and starts a new one from the current offset. If the layout is
     * already at the target, no animation starts and runnableListener is never called.
     */
    protected final void smoothScrollTo(int scrollPosition, ISmoothScrollRunnableListener runnableListener) {
        if (mCurrentSmoothScrollRunnable != null) {
            mCurrentSmoothScrollRunnable.stop();
        }

        if (mDirection == ScrollDirection.DIRECTION_HORIZONTAL) {
            if (getScrollX() != scrollPosition) {
                mCurrentSmoothScrollRunnable = new SmoothScrollRunnable(mHandler, getScrollX(), scrollPosition, runnableListener);
                mHandler.post(mCurrentSmoothScrollRunnable);
            }
        } else {
            if (getScrollY() != scrollPosition) {
                mCurrentSmoothScrollRunnable = new SmoothScrollRunnable(mHandler, getScrollY(), scrollPosition, runnableListener);
                mHandler.post(mCurrentSmoothScrollRunnable);
            }
        }
    }

    /**
     * Cancels any header refresh, then stores the new mode without rebuilding the header view or
     * the padding, unlike setHeaderMode.
     */
    public void switchHeadMode(int mode) {
        if (mode == mHeaderMode) {
            return;
        }
        cancelHeaderRefreshing();
        mHeaderMode = mode;
    }

    /**
     * Applies the shared THEME_URL to the header only while themeEnable is true.
     */
    public void updateTheme(String url) {
        if (mHeaderLayout != null) {
            if (themeEnable) {//存在需要关闭主题的情况
                mHeaderLayout.updateTheme(PullToRefreshBase.THEME_URL);
            }
        }
    }

    /**
     * Forces loading on the sides that are not already loading, and returns early if both are.
     * setRefreshingInternal only promotes sides in RELEASE_TO_REFRESH; afterwards every side that
     * was not loading is marked MANUAL_REFRESHING, which isHeaderRefreshing and isFooterRefreshing
     * count as loading.
     */
    public final void setRefreshing(boolean doScroll) {
        final boolean headerLoading = isHeaderRefreshing();
        final boolean footerLoading = isFooterRefreshing();
        if (headerLoading && footerLoading) {
            return;
        }
        LogService.d(TAG, "setRefreshing");
        setRefreshingInternal(doScroll);
        if (!headerLoading) {
            mHeaderState = MANUAL_REFRESHING;
        }
        if (!footerLoading) {
            mFooterState = MANUAL_REFRESHING;
        }
    }

    /**
     * Moves each side in RELEASE_TO_REFRESH to REFRESHING and fires its refreshing step. The
     * footer is handled first, so when both were releasing and both layouts exist, the header's
     * start cancels the footer load.
     */
    protected void setRefreshingInternal(boolean doScroll) {

        if (doScroll) {
            scrollToRefreshing(doScroll);
        }

        if (mFooterState == RELEASE_TO_REFRESH) {
            mFooterState = REFRESHING;
            onFooterRefreshing();
        }
        if (mHeaderState == RELEASE_TO_REFRESH) {
            mHeaderState = REFRESHING;
            onHeaderRefreshing();
        }
    }

    /**
     * 平滑滚动到指定位置
     *
     * @param scrollPosition
     */
    protected final void smoothScrollTo(int scrollPosition) {
        smoothScrollTo(scrollPosition, null);
    }

    /**
     * Callback fired when a smooth scroll reaches its target or is stopped.
     */
    public interface ISmoothScrollRunnableListener {
        void onSmoothScrollFinished();
    }

    /*
     *定义滚动方向
     */
    public class ScrollDirection {
        /**
         * These values share numbers with MODE_PULL_DOWN_TO_REFRESH and MODE_PULL_DOWN, but they
         * are compared only with mDirection.
         */
        public static final int DIRECTION_HORIZONTAL = 18;
        public static final int DIRECTION_VERTICAL = 17;
    }

    /**
     * Simple Listener to listen for any callbacks from Rerefshing.
     */
    public interface IOnPullBeginListener {
        /**
         * Called once per gesture, when onInterceptTouchEvent first recognises a pull-down;
         * onBeginPullUp is the same for a pull-up.
         */
        void onBeginPullDown();

        void onBeginPullUp();
    }

    /**
     * Notified after cancelHeaderRefreshing or cancelFooterRefreshing, including when one side's
     * start cancels the other.
     */
    public interface IOnRefreshCancelListener {
        void onFooterCancel();

        void onHeaderCancel();
    }

    /**
     * Told when a side must start loading; the receiver reports the end through the completion
     * methods, which reset the state.
     */
    public interface IRefreshingListener {
        void onFooterRefreshing();

        void onHeaderRefreshing();
    }

    public interface OnFirstItemVisibleListener {
        /**
         * @return void
         * @Title: onFirstItemVisible
         * @Description: 当第一个item可见时
         */
        void onFirstItemVisible();
    }

    public interface OnLastItemVisibleListener {
        /**
         * @return void
         * @Title: onLastItemVisible
         * @Description: 当最后一个item可见时
         */
        void onLastItemVisible();
    }

    /**
     * 具备Handler机制的定时机制
     */
    final class HeadResetEffectRunnable implements Runnable {
        /**
         * Plays the completion sound when the header reset delay ends; stop removes it from the
         * handler queue if it has not run yet.
         */
        HeadResetEffectRunnable() {
        }

        @Override
        public void run() {
            ClickSoundEffects.play();
        }

        public void stop() {
            mHandler.removeCallbacks(this);
        }

    }

    /**
     * 具备Handler机制的定时机制
     */
    final class HeadResetRunnable implements Runnable {
        /**
         * Values handed on to onHeadrReset when the runnable fires.
         */
        private boolean isSucc;
        private boolean loadMore;

        public HeadResetRunnable(boolean loadMore, boolean isSucc) {
            this.loadMore = loadMore;
            this.isSucc = isSucc;
        }

        @Override
        public void run() {
            // Only a header that is not idle scrolls back. When the animation ends, the backToTop
            // hook runs, then the listener set through setISmoothScrollRunnableListener.
            if (mHeaderState != PULL_TO_REFRESH) {
                smoothScrollTo(0, new ISmoothScrollRunnableListener() {
                    @Override
                    public void onSmoothScrollFinished() {
                        backToTop();
                        if (null != mSmoothScrollRunnableListener) {
                            mSmoothScrollRunnableListener.onSmoothScrollFinished();
                        }
                    }
                });
            }
            // The layout reset and the idle state take effect now, before the scroll animation has
            // finished, because smoothScrollTo only posts it.
            onHeadrReset(loadMore, isSucc);
            mHeaderState = PULL_TO_REFRESH;
        }

        public void stop() {
            mHandler.removeCallbacks(this);
        }

    }

    /**
     * Sizes measured from the header and footer views; they set the hidden padding, the release
     * thresholds and the refreshing offsets.
     */
    public class ScrollDistance {
        public int FooterDistance = 0;// 定义底部偏移量
        public int HeaderDistance = 0;// 定义偏移量,默认大小为头部大小
    }

    /**
     * 平滑滚动的任务
     */
    final class SmoothScrollRunnable implements Runnable {
        /**
         * Each animation lasts 200 ms whatever the distance.
         */
        static final int ANIMATION_DURATION_MS = 200;
        static final int ANIMATION_FPS = 100;
        private final int mScrollFrom;
        private final int mScrollTo;
        /**
         * Last offset applied; it stays -1 until the first frame that scrolls.
         */
        private int mCurrent = -1;
        private boolean mContinueRunning = true;
        private final android.os.Handler mHandler;
        private final Interpolator mInterpolator;
        private long mStartTime = -1;
        private ISmoothScrollRunnableListener mISmoothScrollRunnableListener;

        public SmoothScrollRunnable(android.os.Handler handler, int fromY, int toY, ISmoothScrollRunnableListener iSmoothScrollRunnableListener) {
            mHandler = handler;
            mScrollFrom = fromY;
            mScrollTo = toY;
            mInterpolator = new AccelerateDecelerateInterpolator();
            mISmoothScrollRunnableListener = iSmoothScrollRunnableListener;
        }

        @Override
        public void run() {
            // The first frame only records the start time; movement begins on the next frame.
            if (mStartTime == -1) {
                mStartTime = System.currentTimeMillis();
            } else {
                // Elapsed time is scaled to 0..1000 over 200 ms, then eased. Example from -120 to
                // 0 at 100 ms: 500 gives an interpolation of 0.5, deltaY = round(-120 * 0.5) =
                // -60, so mCurrent = -120 + 60 = -60.
                long normalizedTime = (1000 * (System.currentTimeMillis() - mStartTime)) / ANIMATION_DURATION_MS;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

                final int deltaY = Math.round((mScrollFrom - mScrollTo) * mInterpolator.getInterpolation(normalizedTime / 1000f));
                mCurrent = mScrollFrom - deltaY;
                if (mDirection == ScrollDirection.DIRECTION_HORIZONTAL) {
                    // The offset is limited to half the layout's size in either direction, so the
                    // animation never scrolls further than that.
                    final int currentWidth = Math.round(getWidth() / 2f);
                    mCurrent = Math.min(currentWidth, Math.max(-currentWidth, mCurrent));
                    PullToRefreshBase.this.scrollTo(mCurrent, 0);
                } else {
                    final int currentHeight = Math.round(getHeight() / 2f);
                    /*
                     *  上拉到底一定高度时，动画错误
                     */
                    mCurrent = Math.min(currentHeight, Math.max(-currentHeight, mCurrent));
                    PullToRefreshBase.this.scrollTo(0, mCurrent);
                }
            }
            // Frames repeat through postOnAnimation until the target is reached or stop was
            // called; then the listener, if any, runs once.
            if (mContinueRunning && mScrollTo != mCurrent) {
                PullToRefreshBase.this.postOnAnimation(this);
            } else {
                if (mISmoothScrollRunnableListener != null) {
                    mISmoothScrollRunnableListener.onSmoothScrollFinished();
                }
            }
        }

        /**
         * Only clears the flag: a frame already queued still runs once, scrolls, and then takes
         * the finished branch, which calls the listener.
         */
        public void stop() {
            mContinueRunning = false;
        }
    }
}
