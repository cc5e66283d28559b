/*
 * Drives a horizontal, page-snapping feed of short videos. It loads a tab through GetTabModel,
 * flattens each reply's modules into one item list for FeedsAdapter, and plays the item the layout
 * manager reports as current. When scrolling goes idle, the bottom info view is updated and, after
 * a 100 ms delay through FeedHandler, the centered item plays; any later scroll movement pauses
 * playback. Paging state lives in mLastReply and mLoadMore: loadMore sends the last reply's
 * page_context, and onLoadFinish appends or replaces data on the list's message queue. initView or
 * initListAdapter must run before loadData or any callback, because mAdapter and mListView are
 * used there without null checks.
 */
package com.tencent.qqlivekid.channel.feeds;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.channel.DataLoadLister;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.channel.feeds.shortvideo.IShortPlayerCallback;
import com.tencent.qqlivekid.channel.feeds.shortvideo.ShortVideoUtil;
import com.tencent.qqlivekid.cp.video.ShortVideoPlayModel;
import com.tencent.qqlivekid.finger.share.layoutmanager.ScaleLayoutManager;
import com.tencent.qqlivekid.home.BaseReportPresenter;
import com.tencent.qqlivekid.home.ErrorLog;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetTabReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Module;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.ItemClickSupport;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.vip.GetTabModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FeedsPresenter extends BaseReportPresenter
        implements ItemClickSupport.OnItemClickListener,
        IShortPlayerCallback,
        AbstractModel.IModelListener<GetTabReply> {

    private static final String TAG = "FeedsPresenter";

    /**
     * Minimum gap in milliseconds between two click-driven scrolls; onItemClicked ignores clicks
     * on other items that come sooner after the last smoothScrollTo.
     */
    private static final long SWITCH_VIDEO_DURATION = 1000;

    private IFeedsView mView;
    private FeedHandler mHandler;
    private GetTabModel   mGetTabModel;
    private ShortVideoPlayModel mPlayModel;
    /**
     * Item to put at the front of the next full data set; setData consumes it once and clears it.
     */
    private Item mJumpItem;
    private FeedsAdapter mAdapter;
    private ScaleLayoutManager mLayoutManager;
    private GetTabReply mTabReply;
    /**
     * Latest successful reply. It is the source of page_context for loadMore and of the items for
     * appendData, and loadData resets it to null.
     */
    private GetTabReply mLastReply;
    /**
     * Time of the last click-driven scroll; 0 means no such scroll has happened yet.
     */
    private long        mLastTime = 0;
    /**
     * Only the first onScrolled callback refreshes the bottom view; every later one pauses
     * playback instead.
     */
    private boolean mFirstScroll = true;
    /**
     * True while a load-more request is outstanding. It blocks further loadMore calls and tells
     * onLoadFinish to append rather than replace.
     */
    private boolean mLoadMore = false;
    private DataLoadLister mDataLoadListener;
    private String mPageID;

    public FeedsPresenter(IFeedsView view) {
        mView = view;
        mHandler = new FeedHandler(this);
        mPlayModel = new ShortVideoPlayModel();
    }

    /**
     * The flag is cleared before any early return, so a reply with no modules still allows the
     * next page to be requested.
     */
    private void appendData() {
        mLoadMore = false;
        if (mLastReply == null) {
            return;
        }

        if (Utils.isEmpty(mLastReply.modules)) {
            return;
        }

        ArrayList<Item> items = new ArrayList<>();
        if (mLastReply != null && mLastReply.modules != null && mLastReply.modules.size() > 0) {
            for (Module module : mLastReply.modules) {
                items.addAll(module.items);
            }
        }

        if (items.size() > 0) {
            mAdapter.appendData(items);
        }
    }

    /**
     * Falls back to position 0 when the layout manager has not been created yet.
     */
    private int getCurrentPosition() {
        int position = 0;
        if (mLayoutManager != null) {
            position = mLayoutManager.getCurrentPosition();
        }

        return position;
    }

    /**
     * Plays only while the page is showing; otherwise the request is dropped.
     */
    private void play(Item item) {
        if (mIsShowing) {
            mPlayModel.play(item);
        }
    }

    /**
     * The left background shows only when the first item is centered.
     */
    private void playCenterVideo() {
        int position = getCurrentPosition();
        LogService.d(TAG, "play center video " + position);
        if (position != 0) {
            mView.hideLeftBgView();
        } else {
            mView.showLeftBgView();
        }

        play(mAdapter.getDataAt(position));
    }

    /**
     * Guards against an empty adapter before reading an item.
     */
    private void playFirstVideo() {
        if (mAdapter.getInnerItemCount() == 0) {
            return;
        }

        int position = getCurrentPosition();
        play(mAdapter.getDataAt(position));
    }

    private void reportItemClick(int position) {
        Item item = mAdapter.getDataAt(position);
        ShortVideoUtil.reportItemClick(item.item_id, mPageID);
    }

    /**
     * Replaces the whole list. Items keep module order, and a pending jump item is put at index 0,
     * so five reply items plus a jump item give six entries with the jump item first.
     */
    private void setData() {
        ArrayList<Item> items = new ArrayList<>();
        if (mTabReply != null && mTabReply.modules != null && mTabReply.modules.size() > 0) {
            for (Module module : mTabReply.modules) {
                items.addAll(module.items);
            }
        }

        if (mJumpItem != null) {
            items.add(0, mJumpItem);
            mJumpItem = null;
        }

        mAdapter.setDataSrc(items);
        refreshStateView();
        mView.showLeftBgView();

        playFirstVideo();
        updateBottomView();
    }

    /**
     * Records the scroll time for the click throttle in onItemClicked.
     */
    private void smoothScrollTo(int position) {
        mLastTime = System.currentTimeMillis();
        mListView.smoothScrollToPosition(position);
    }

    private void updateBottomView() {
        if (mAdapter.isEmpty()) {
            return;
        }
        // Skipped on an empty adapter so getDataAt is never asked for position 0 of nothing.
        int position = getCurrentPosition();
        Item item = mAdapter.getDataAt(position);
        if (item != null) {
            mPlayModel.fillInfoView(item);
        }
    }

    @Override
    protected int getAdapterCount() {
        return mAdapter.getInnerItemCount();
    }

    public boolean hasData() {
        return mAdapter != null && !mAdapter.isEmpty();
    }

    /**
     * The layout manager shows at most three items horizontally, and PagerSnapHelper snaps one
     * item per fling. The presenter becomes both scroll and click listener, and onDestroy detaches
     * both.
     */
    public void initListAdapter(PullToRefreshRecyclerView listView) {
        mListView = listView;
        mAdapter = new FeedsAdapter(mListView);
        mLayoutManager = new ScaleLayoutManager(listView.getContext(), LinearLayoutManager.HORIZONTAL);
        mLayoutManager.setMaxVisibleItemCount(3);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListView.setLinearLayoutManager(mLayoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(listView);
        mListView.setAdapter(mAdapter);
        mListView.addOnScrollListener(this);
        mAdapter.setClickListener(this);
    }

    public void initPlayerController(BaseActivity activity, ViewGroup vg) {
        mPlayModel.initPlayerController(activity, vg, false);
    }

    public void initVideoController() {
        mPlayModel.initVideoController(this);
    }

    public void initView(PullToRefreshRecyclerView view, ListStateView listStateView) {
        initListAdapter(view);
        mListStateView = listStateView;
    }

    /**
     * Shows the loading state only when nothing is displayed yet. A fresh GetTabModel is created
     * on each call, and the paging state is reset.
     */
    public void loadData(final Tab tab) {
        LogService.d(TAG, "load data ");
        if (mListStateView != null && mAdapter != null && mAdapter.isEmpty()) {
            mListStateView.setLoadingState();
        }

        mLoadMore = false;
        mLastReply = null;
        mGetTabModel = new GetTabModel();
        mGetTabModel.setTab(tab);
        mGetTabModel.register(this);
        mGetTabModel.loadData();
    }

    /**
     * Requests a page only when none is outstanding and the last reply carries page context.
     * mLoadMore takes the model's return value, so a refused request leaves it false.
     */
    @Override
    protected void loadMore() {
        if (mLoadMore) {
            return;
        }

        if (mLastReply != null
                && mLastReply.page_context != null
                && mLastReply.page_context.size() > 0) {
            mLoadMore = mGetTabModel.loadMore(mLastReply.page_context);
        }
    }

    public void onCreate() {
        mPlayModel.onCreate();
    }

    public void onDestroy() {
        if (mListView != null) {
            mListView.removeOnScrollListener(this);
        }
        if (mAdapter != null) {
            mAdapter.setClickListener(null);
        }

        mPlayModel.onDestroy();
    }


    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        reportItemClick(position);
        // A click on the centered item goes to the play model; a click on any other item scrolls
        // to it instead.
        if (getCurrentPosition() == position) {
            LogService.i(TAG, "on item click ");
            mPlayModel.onItemClick();
            return;
        }

        // Throttle example: with the last scroll at 5000 ms, a click at 5800 is ignored and a
        // click at 6200 scrolls.
        if (mLastTime == 0) {
            smoothScrollTo(position);
        } else if (System.currentTimeMillis() - mLastTime > SWITCH_VIDEO_DURATION) {
            smoothScrollTo(position);
        }
    }

    public void onPause() {
        mPlayModel.onPause(hasData());
    }

    @Override
    public void onPlayClick() {
        mPlayModel.setAutoPlay(true);
        playCenterVideo();
    }

    @Override
    public void onPlayComplete() {
        int position = getCurrentPosition();
        // Auto-advance after completion: with 4 items and position 2 it scrolls to 3; at position
        // 3 it stops.
        if (position < mAdapter.getInnerItemCount() - 1) {
            mListView.smoothScrollToPosition(++position);
        }
    }

    public void onResume() {
        mPlayModel.onResume(hasData());
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                updateBottomView();
                // Dropping the pending message first debounces playback, so several idle events
                // within 100 ms lead to a single playCenterVideo.
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0, 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (mFirstScroll) {
            mFirstScroll = false;
            updateBottomView();
        } else {
            mPlayModel.onPause(hasData());
        }
    }

    @Override
    protected void refreshStateView() {
        if (mListStateView != null) {
            // An empty list shows the empty state or the network error state, depending on
            // connectivity, and hides the player.
            if (mAdapter.isEmpty()) {
                if (NetworkUtil.isNetworkActive()) {
                    mListStateView.setEmptyState();
                } else {
                    mListStateView.setNetworkErrorState();
                }

                mPlayModel.hidePlayerViewGroup();
            } else {
                mListStateView.hideView();
                mPlayModel.showPlayerViewGroup();
            }
        }
    }

    public void reportPageIn() {
        if (hasData()) {
            mAdapter.reportImp();
        }
    }

    public void setDataLoadListener(DataLoadLister listener) {
        mDataLoadListener = listener;
    }

    public void setJumpItem(Item jumpItem) {
        mJumpItem = jumpItem;
        // A non-null jump item switches on autoplay so it starts playing once setData places it
        // first.
        if (jumpItem != null) {
            mPlayModel.setAutoPlay(true);
        }
    }

    public void setPageID(String pageID) {
        mPageID = pageID;
        mPlayModel.setPageID(pageID);
    }

    public void setSelected(Tab tab, int position) {
        // Loads only when the adapter is empty; otherwise the data already shown is kept.
        if (mAdapter.isEmpty()) {
            loadData(tab);
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int error, boolean isCache, GetTabReply reply) {
        // Logs under the model's function name, or TAG if no model exists yet.
        ErrorLog.log(mGetTabModel == null ? TAG : mGetTabModel.getFunc(), error);
        LogService.d(TAG, "pb reply " + error + "，isCache = " + isCache + ",load more " + mLoadMore);
        if (error == 0) {
            // Cleared first so that a null reply stops further paging through loadMore.
            mLastReply = null;
            if (reply != null) {
                mTabReply = reply;
                mLastReply = reply;
            }

            // Runs while the adapter is still empty, before the posted setData fills it.
            if (!hasData()) {
                if (mDataLoadListener != null) {
                    mDataLoadListener.onDataLoad();
                }
            }

            // Posted to the list view's queue so adapter changes run on its thread. mLoadMore
            // decides between append and replace, and a cached reply during load-more is not
            // appended but ends the load.
            mListView.post(() -> {
                if (mLoadMore) {
                    if (mLastReply != null && !isCache) {
                        appendData();
                    } else {
                        mLoadMore = false;
                    }
                } else {
                    setData();
                }
            });
        } else {
            // Clearing the flag lets loadMore retry; the state view then shows the empty or
            // network error state if nothing is displayed.
            mLoadMore = false;
            mListView.post(FeedsPresenter.this::refreshStateView);
        }
    }

    /**
     * Holds the presenter weakly so delayed messages do not keep it alive; any message plays the
     * centered video.
     */
    private static class FeedHandler extends Handler {

        private WeakReference<FeedsPresenter> mReference;

        public FeedHandler(FeedsPresenter presenter) {
            mReference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            FeedsPresenter presenter = mReference.get();
            if (presenter != null) {
                presenter.playCenterVideo();
            }
        }
    }
}
