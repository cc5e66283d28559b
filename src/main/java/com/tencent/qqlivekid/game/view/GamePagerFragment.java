/*
 * Shows one game tag's content in a two-row horizontal staggered grid and drives its loading,
 * paging and empty or error states. The default tag loads the app's collection cover list; any
 * other tag loads its item list, and a scroll listener leads into loadMore near the end. Requests
 * go through one BasePBModel that this fragment registers with. Every reply arrives in
 * onPBModelLoadFinish, which fills or extends the GameTagAdapter and then refreshes the state
 * view. The flags mLoadingMore, mNoMore and mOnlyCache gate the scroll path, which stays closed
 * until the first reply.
 */
package com.tencent.qqlivekid.game.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.error.BusinessErrorInfo;
import com.tencent.qqlivekid.game.activity.GameTagActivity;
import com.tencent.qqlivekid.game.adapter.GameTagAdapter;
import com.tencent.qqlivekid.game.model.GetCollectionCoverListModel;
import com.tencent.qqlivekid.game.model.GetXitemListModel;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.CollectionCover;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionCoverListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Tag;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Xitem;

import java.util.ArrayList;
import java.util.List;

public class GamePagerFragment extends BaseReportFragment implements View.OnClickListener,
        BasePBModel.IPBModelCallback {
    public static final String KEY_GAME_TYPE = "game_type";
    public static final String KEY_GAME_TAG = "game_tag";
    private int mGameType;
    private Tag mTag;
    /**
     * Created lazily by loadData with the type that matches the tag, then reused; onCreateView
     * drops it so that a rebuilt view registers a fresh one.
     */
    private BasePBModel mModel;
    private PullToRefreshRecyclerView mListView;
    private ListStateView mListStateView;
    private BusinessErrorInfo mBusinessErrorInfo;
    /**
     * Set by loadMore and cleared by appendData or by a reply with no list; while it is set,
     * loadData sends no request for a non-default tag.
     */
    private boolean mLoadingMore = false;
    /**
     * Once a list-less reply sets this, scroll paging stops until onCreateView resets it.
     */
    private boolean mNoMore = false;
    /**
     * True until the first reply of any kind arrives; the scroll listener does not page before
     * then.
     */
    private boolean mOnlyCache = true;

    /**
     * mDataList holds network items; mCacheDataList holds items appended with the cache flag and
     * is shown only when mDataList is empty.
     */
    private List<Object> mDataList;
    private List<Object> mCacheDataList;

    /**
     * The tag is stored as a Serializable argument so that it survives the fragment being
     * recreated.
     */
    public static GamePagerFragment newInstance(int game_type, Tag tag) {
        GamePagerFragment fragment = new GamePagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_GAME_TYPE, game_type);
        bundle.putSerializable(KEY_GAME_TAG, tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageId() {
        String tag = null;
        if (mTag != null) {
            tag = mTag.name;
        }
        // Builds an id such as page_interact_tab_2_Puzzle from the host's tab index and the tag
        // name, and a missing tag gives "null" as the name part. The host must be a
        // GameTagActivity or the cast throws.
        return "page_interact_tab_" + ((GameTagActivity)getActivity()).getIndex() + "_" + tag + "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them, the fields keep any values from setGameType or
        // setTag, and a null tag makes loadData do nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(KEY_GAME_TYPE)) {
                mGameType = bundle.getInt(KEY_GAME_TYPE);
            }
            if (bundle.containsKey(KEY_GAME_TAG)) {
                mTag = (Tag) bundle.getSerializable(KEY_GAME_TAG);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.game_list_layout, container, false);
        mListStateView = content.findViewById(R.id.list_state_view);
        mListStateView.setOnRefreshListener(this);

        mListView = content.findViewById(R.id.common_list_view);
        mListView.setPullToRefreshEnabled(false);

        // Two rows that scroll horizontally; with gap handling off, the layout does not reshuffle
        // items to close gaps.
        KStaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mListView.setStaggeredGridLayoutManager(layoutManager);
        new BackViewHandler(mListView, content.findViewById(R.id.common_back_view));

        mAdapter = new GameTagAdapter(mListView, mTag);
        ((GameTagAdapter) mAdapter).setGameType(mGameType);
        mListView.setAdapter(mAdapter);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll event; loadMore also ignores calls while a load is pending
                // or the end was reached.
                if (!mNoMore && !isDefaultTag() && isLastItemVisible() && !mOnlyCache) {
                    loadMore();
                }
            }
        });

        // Paging state and lists are reset on each view creation because the fragment instance can
        // outlive its view.
        mNoMore = false;
        mLoadingMore = false;
        mOnlyCache = true;

        mDataList = new ArrayList<>();
        mCacheDataList = new ArrayList<>();

        // Dropping the old model makes loadData create and register a new one that matches the
        // current tag.
        if (mModel != null) {
            mModel.unregister(this);
            mModel = null;
        }
        loadData();
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this,content);
        return content;
    }

    protected boolean isLastItemVisible() {
        // Example: with 30 items, this becomes true once the last laid-out child is at adapter
        // position 20 or later. An empty adapter or a list with no children gives false.
        final int adapterItemCount = mAdapter.getInnerItemCount();
        if (adapterItemCount <= 0) {
            return false;
        }
        boolean lastItemVisible = false;
        View lastChild = mListView.getChildAt(mListView.getChildCount() - 1);
        if (lastChild != null) {
            lastItemVisible = mListView.getChildAdapterPosition(lastChild) >= adapterItemCount - 10;
        }
        return lastItemVisible;
    }

    protected void loadData() {
        if (mTag == null) {
            return;
        }
        mBusinessErrorInfo = null;
        // The default tag always shows loading and sends. Other tags send only while mLoadingMore
        // is clear.
        if (isDefaultTag()) {
            if (mModel == null) {
                // The model is built once and kept, so a later setTag does not change what it
                // requests until the view is rebuilt.
                mModel = new GetCollectionCoverListModel(AppName.fromValue(mGameType));
                mModel.register(this);
            }
            mListStateView.setLoadingState();
            mModel.sendRequest();
        } else {
            if (mModel == null) {
                mModel = new GetXitemListModel(AppName.fromValue(mGameType), mTag.id);
                mModel.register(this);
            }
            if (!mLoadingMore) {
                mListStateView.setLoadingState();
                mModel.sendRequest();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the refresh button and the state icon retry loading; every click still goes to the
        // event collector afterwards.
        int viewId = LogStringUtil.getViewIdAfterClickEvent(view);
        if (viewId == R.id.list_refresh_view || viewId == R.id.list_state_icon) {
            loadData();
        }

        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from whichever model type it created; if no model exists,
        // nothing happens.
        if (mModel instanceof GetCollectionCoverListModel) {
            ((GetCollectionCoverListModel) mModel).release(this);
        } else if (mModel instanceof GetXitemListModel) {
            ((GetXitemListModel) mModel).release(this);
        }
    }

    /**
     * With both guards passed, mLoadingMore is set before handing off to loadData.
     */
    private void loadMore() {
        if (mNoMore) {
            return;
        }
        if (mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        loadData();
    }

    @Override
    public void onPBModelLoadFinish(BasePBModel model, int error, Object object, Throwable excp) {
        // Any reply, including an error, opens the mOnlyCache gate for scroll paging.
        mOnlyCache = false;
        if (model instanceof GetCollectionCoverListModel) {
            // A cover list replaces the adapter contents; a reply with a null list leaves them and
            // only refreshes the state view.
            if (error == 0 && object instanceof GetCollectionCoverListReply) {
                GetCollectionCoverListReply reply = (GetCollectionCoverListReply) object;
                if (reply.list != null) {
                    ArrayList<Object> list = new ArrayList<>();
                    for (CollectionCover collectionCover : reply.list) {
                        list.add(collectionCover);
                    }
                    setData(list);
                }
            } else {
                // The error is kept so that refreshStateView shows the error state instead of the
                // empty state.
                mBusinessErrorInfo = new BusinessErrorInfo(error, GetCollectionCoverListReply.class);
            }
        } else if (model instanceof GetXitemListModel) {
            if (error == 0 && object instanceof GetXitemListReply) {
                GetXitemListReply reply = (GetXitemListReply) object;
                if (reply.list != null) {
                    if (error != -1) {
                        ArrayList<Object> list = new ArrayList<>();
                        for (Xitem xitem : reply.list) {
                            list.add(xitem);
                        }
                        // During load-more the items are appended; otherwise mDataList is replaced
                        // and the adapter receives the new page.
                        if (mLoadingMore) {
                            appendData(list, false);
                        } else {
                            mDataList.clear();
                            mDataList.addAll(list);
                            setData(list);
                        }
                    }
                } else if (!mAdapter.isEmpty()) {
                    // Reached when the reply has no list but items are already shown, so paging
                    // stops for good. With an empty adapter, neither flag changes.
                    mLoadingMore = false;
                    mNoMore = true;
                }
            } else {
                mBusinessErrorInfo = new BusinessErrorInfo(error, GetXitemListReply.class);
            }
        }
        refreshStateView();
    }

    /**
     * Forwards mIsShowing to the adapter along with the data.
     */
    private void setData(List<Object> dataList) {
        if (mAdapter != null) {
            mAdapter.setData(dataList, mIsShowing);
        }
    }

    /**
     * mLoadingMore is cleared first, so even an empty page lets paging resume. Items go to the
     * cache list or the network list according to the flag.
     */
    private void appendData(List<Object> dataList, boolean cache) {
        mLoadingMore = false;
        if (Utils.isEmpty(dataList)) {
            return;
        }
        if (cache) {
            if (mCacheDataList == null) {
                mCacheDataList = new ArrayList<>();
            }
            mCacheDataList.addAll(dataList);
        } else {
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
            mDataList.addAll(dataList);
        }
        // The network list wins; the cache list is shown only while no network items exist.
        if (Utils.isEmpty(mDataList)) {
            ((GameTagAdapter) mAdapter).setData(mCacheDataList, false);
        } else {
            ((GameTagAdapter) mAdapter).setData(mDataList, false);
        }
    }

    private void refreshStateView() {
        if (mListStateView != null) {
            // A recorded error takes priority. Otherwise an empty adapter shows the empty state
            // when online and the network error state when offline, and any content hides the
            // view.
            if (mBusinessErrorInfo != null) {
                mListStateView.setNetworkErrorStateWithInfo(mBusinessErrorInfo);
            } else {
                if (mAdapter.isEmpty()) {
                    if (NetworkUtil.isNetworkActive()) {
                        mListStateView.setEmptyState();
                    } else {
                        mListStateView.setNetworkErrorState();
                    }
                } else {
                    mListStateView.hideView();
                }
            }
        }
    }

    // Tag id 1000 is the default tag, which loads the collection cover list
    private boolean isDefaultTag() {
        return mTag != null && mTag.id == 1000L;
    }

    /**
     * onCreate overwrites these with any matching arguments, and a model that already exists keeps
     * its old values.
     */
    public void setGameType(int gameType) {
        mGameType = gameType;
    }

    public void setTag(Tag tag) {
        mTag = tag;
    }
}
