/*
 * Drives a horizontal, one-item-per-page carousel of short videos and autoplays whichever item
 * sits at the current position. initView and initListAdapter wire the list: the adapter, a
 * ScaleLayoutManager, a PagerSnapHelper, and this presenter as both scroll and click listener.
 * initData then seeds the adapter, so it must come after initView. initPlayerController must also
 * run before onCreate, because onCreate builds the video controller from the activity and view
 * group that initPlayerController stores. Scroll callbacks pause playback while the list moves and
 * schedule a play once it settles; loadMore and onLoadFinish append further pages through the
 * request model.
 */
package com.tencent.qqlivekid.cp.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.channel.feeds.FeedsAdapter;
import com.tencent.qqlivekid.channel.feeds.IFeedsView;
import com.tencent.qqlivekid.channel.feeds.shortvideo.IShortPlayerCallback;
import com.tencent.qqlivekid.channel.feeds.shortvideo.ShortVideoPlayer;
import com.tencent.qqlivekid.channel.feeds.shortvideo.ShortVideoUtil;
import com.tencent.qqlivekid.cp.detail.CPVideoListRequestModel;
import com.tencent.qqlivekid.finger.share.layoutmanager.ScaleLayoutManager;
import com.tencent.qqlivekid.home.BaseReportPresenter;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.pb.subscribe.CPVideo;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPInfoReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPVideoListReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.ItemClickSupport;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CPVideoListPresenter extends BaseReportPresenter implements ItemClickSupport.OnItemClickListener
        ,IShortPlayerCallback, AbstractModel.IModelListener {

    private static final String TAG = "CPVideoListPresenter";
    /**
     * Minimum gap in milliseconds between tap-triggered scrolls. A tap on another item less than
     * 1000 ms after the previous tap scroll is ignored.
     */
    private static final long SWITCH_VIDEO_DURATION = 1000;

    private FeedsAdapter mAdapter;
    private ScaleLayoutManager mLayoutManager;
    private IFeedsView mView;
    private ShortVideoPlayModel mPlayModel;

    private VideoListHandler mHandler;
    /**
     * Timestamp of the last tap-triggered scroll; 0 means no tap scroll has happened yet.
     */
    private long mLastTime = 0L;
    /**
     * Stays true until the first onScrolled call, which starts playback of the initial item.
     */
    private boolean mFirstScroll = true;
    /**
     * True while a page request is in flight; it is set from the request model's loadMore result
     * and cleared in onLoadFinish.
     */
    private boolean mLoadMore = false;
    private CPVideoListRequestModel mCPVideoListRequestModel;

    private GetCPVideoListReply mVideoListReply;
    private GetCPInfoReply mCpInfoReply;
    /**
     * Position to jump to on the first DataChangeEvent; it becomes -1 once consumed.
     */
    private int mStartIndex;
    private int mPageIndex;

    public CPVideoListPresenter(IFeedsView view){
        mView = view;
        mHandler = new VideoListHandler(this);
        mPlayModel = new ShortVideoPlayModel();
        mPlayModel.setAutoPlay(true);
    }


    /**
     * Holds the presenter weakly so delayed messages do not keep it alive. Any message, whatever
     * its content, plays the centered video if the presenter still exists.
     */
    private static class VideoListHandler extends Handler {
        private WeakReference<CPVideoListPresenter> mReference;
        public VideoListHandler(CPVideoListPresenter presenter) {
            mReference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            CPVideoListPresenter presenter = mReference.get();
            if(presenter != null) {
                presenter.playCenterVideo();
            }
        }
    }

    /**
     * Falls back to 0 until initListAdapter has created the layout manager.
     */
    private int getCurrentPosition(){
        if(mLayoutManager != null) {
            return mLayoutManager.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Built only once, from the vcuid and page index given to initData. It needs mCpInfoReply to
     * be non-null, which loadMore checks first, and registering routes results to onLoadFinish.
     */
    private void initRequestModel(){
        if(mCPVideoListRequestModel == null){
            mCPVideoListRequestModel = new CPVideoListRequestModel();
            mCPVideoListRequestModel.setVCUid(mCpInfoReply.vcuid);
            mCPVideoListRequestModel.setmPageIndex(mPageIndex);
            mCPVideoListRequestModel.register(this);
        }
    }

    /**
     * Plays only while mIsShowing is true; onResume sets it and onPause clears it, so a delayed
     * play arriving after a pause does nothing.
     */
    private void play(Item item) {
        if (mIsShowing) {
            mPlayModel.play(item);
        }
    }

    private void playCenterVideo() {
        int position = getCurrentPosition();
        LogService.d(TAG, "play center video " + position);
        updateLeftBgView(position);
        play(mAdapter.getDataAt(position));
    }

    /**
     * Unlike playCenterVideo, this returns early when the adapter has no items.
     */
    private void playFirstVideo() {
        if (mAdapter.getInnerItemCount() == 0) {
            return;
        }
        int position = getCurrentPosition();
        updateLeftBgView(position);
        play(mAdapter.getDataAt(position));
    }

    private void reportItemClick(int position) {
        String videoID = mAdapter.getDataAt(position).item_id;
        ShortVideoUtil.reportItemClick(videoID, "");
    }

    private void smoothScrollTo(int position) {
        // Records the time so that onItemClicked can throttle the next tap scroll.
        mLastTime = System.currentTimeMillis();
        mListView.smoothScrollToPosition(position);
    }

    private void updateBottomView() {
        if (mAdapter.isEmpty()) {
            return;
        }
        int position = getCurrentPosition();
        Item item = mAdapter.getDataAt(position);
        LogService.d(TAG, "update bottom view " +position + "," + (item == null));
        if(item != null){
            mPlayModel.fillInfoView(item);
        }
    }

    /**
     * The left background shows only when the first item is current.
     */
    private void updateLeftBgView(int position) {
        if (position != 0) {
            mView.hideLeftBgView();
        } else {
            mView.showLeftBgView();
        }
    }

    /**
     * Appends the list from the latest reply along with the stored CP info; it does nothing if
     * there is no reply or the list is empty.
     */
    protected void appendData() {
        if(mVideoListReply == null) {
            return;
        }

        if(!Utils.isEmpty(mVideoListReply.list)) {
            mAdapter.appendData(mVideoListReply.list, mCpInfoReply);
        }
    }

    @Override
    protected int getAdapterCount() {
        return mAdapter.getInnerItemCount();
    }

    public boolean hasData(){
        return mAdapter != null && !mAdapter.isEmpty();
    }

    /**
     * Requires mAdapter, so initView must run first. The reply is kept so that loadMore can read
     * its has_next, and the CP info supplies the vcuid for the request model.
     */
    public void initData(int startIndex, int pageIndex, GetCPVideoListReply videoListReply, GetCPInfoReply cpInfoReply,  ArrayList<CPVideo> videoList) {
        mStartIndex = startIndex;
        mVideoListReply = videoListReply;
        mCpInfoReply = cpInfoReply;
        mPageIndex = pageIndex;
        mAdapter.setDataSrc(videoList, cpInfoReply);
    }

    public void initListAdapter(PullToRefreshRecyclerView listView) {
        mListView = listView;
        mAdapter = new FeedsAdapter(listView);
        mLayoutManager = new ScaleLayoutManager(listView.getContext(), 0);
        mLayoutManager.setMaxVisibleItemCount(3);
        mLayoutManager.setOrientation(0);
        mListView.setLinearLayoutManager(mLayoutManager);
        // The snap helper settles every fling on a single item, so the current position always
        // names one whole item.
        new PagerSnapHelper().attachToRecyclerView(listView);
        mListView.setAdapter(mAdapter);
        // The presenter itself receives the scroll callbacks and, on the next line, item clicks.
        mListView.addOnScrollListener(this);
        mAdapter.setClickListener(this);
    }

    public void initPlayerController(BaseActivity activity, ViewGroup view){
        mPlayModel.initPlayerController(activity, view, true);
    }

    public void initView(PullToRefreshRecyclerView listView, ListStateView listStateView) {
        initListAdapter(listView);
        mListStateView = listStateView;
        mListStateView.hideView();
    }

    /**
     * Skips when there is no CP info or a request is already pending. When the stored reply has no
     * has_next, no request is sent and mLoadMore stays false.
     */
    @Override
    protected void loadMore(){
        if(mCpInfoReply == null) {
            return;
        }

        if(mLoadMore){
            return;
        }

        initRequestModel();
        if(mVideoListReply != null && mVideoListReply.has_next != null) {
            mLoadMore = mCPVideoListRequestModel.loadMore(mVideoListReply.has_next);
        }
    }

    public void onCreate() {
        mPlayModel.onCreate();
        mPlayModel.initVideoController(this);
        KidEventBus.register(this);
    }

    /**
     * Detaches the scroll and click listeners before releasing the player and unregistering from
     * the event bus.
     */
    public void onDestroy() {
        if (mListView != null) {
            mListView.removeOnScrollListener(this);
        }

        if (mAdapter != null) {
            mAdapter.setClickListener(null);
        }
        mPlayModel.onDestroy();
        KidEventBus.unregister(this);
    }

    /**
     * Jumps to the start index only once. For example, mStartIndex 5 scrolls to 5 and becomes -1,
     * so later events do nothing; 0 is simply marked consumed, since it is already the first item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataChangeEvent event) {
        LogService.d(TAG, "on DataChangeEvent");
        if (mStartIndex > 0) {
            mListView.scrollToPosition(mStartIndex);
            mStartIndex = -1;
        } else if (mStartIndex == 0) {
            mStartIndex = -1;
        }
    }

    /**
     * A tap on the current item is passed to the player. A tap on any other item scrolls to it
     * unless a tap scroll happened within the last 1000 ms: with taps at t, t+600 and t+1200, the
     * first and third scroll and the second is ignored.
     */
    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        reportItemClick(position);
        if (getCurrentPosition() == position) {
            mPlayModel.onItemClick();
        } else {
            if (mLastTime == 0) {
                smoothScrollTo(position);
            } else {
                long curTime = System.currentTimeMillis();
                if ((curTime - mLastTime) > SWITCH_VIDEO_DURATION) {
                    smoothScrollTo(position);
                }
            }
        }
    }

    /**
     * Clears the pending flag whether or not data came back. Non-null data replaces the stored
     * reply, so the next loadMore uses that reply's has_next.
     */
    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isReqSuccess, Object data) {
        mLoadMore = false;
        if(data != null) {
            mVideoListReply = (GetCPVideoListReply) data;
            appendData();
        }
    }

    public void onPause() {
        mIsShowing = false;
        mPlayModel.onPause(hasData());
    }

    @Override
    public void onPlayClick() {
        playCenterVideo();
    }

    /**
     * Advances automatically to the next item; on the last item it stays put. When that scroll
     * goes idle, onScrollStateChanged plays the new centered video.
     */
    @Override
    public void onPlayComplete() {
        int position = getCurrentPosition();
        if (position < mAdapter.getInnerItemCount() - 1) {
                mListView.smoothScrollToPosition(position + 1);
        }
    }

    public void onResume() {
        mIsShowing = true;
        ShortVideoPlayer.stopOtherMedia();
        mPlayModel.onResume(hasData());
    }

    /**
     * Each time scrolling stops, this refreshes the info view and schedules the centered video to
     * play 100 ms later. Removing pending messages first collapses a burst of idle states into a
     * single play.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateBottomView();
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    /**
     * The first call starts the initial video and fills the info view. Every later call pauses the
     * player while the items move.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(mFirstScroll) {
            mFirstScroll = false;
            playFirstVideo();
            updateBottomView();
        } else {
            mPlayModel.onPause(hasData());
        }
    }

    /**
     * With an empty adapter, it shows the empty state when the network is active and the network
     * error state when it is not, and hides the player; otherwise it hides the state view and
     * shows the player.
     */
    @Override
    protected void refreshStateView() {
        if(mListStateView != null){
            if(mAdapter.isEmpty()){
                if(NetworkUtil.isNetworkActive()){
                    mListStateView.setEmptyState();
                } else{
                    mListStateView.setNetworkErrorState();
                }
                mPlayModel.hidePlayerViewGroup();
            } else{
                mListStateView.hideView();
                mPlayModel.showPlayerViewGroup();
            }
        }
    }
}
