/*
 * Fills an empty page for a type taken from the arguments. Type 3 shows only a work empty view
 * whose click opens the game center. Other types show a horizontal two-span grid of
 * recommendations fetched through GetRecommendModel, plus a page state view for the empty and
 * network-error cases. The model is created once, registered with this fragment as its listener
 * and unregistered in onDestroyView. Its results arrive in onLoadFinish, which puts a header item
 * first and hands the list to the adapter; setmType can switch the type later and redo the view
 * switch.
 */
package com.tencent.qqlivekid.babycenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.GameCenterActivity;
import com.tencent.qqlivekid.babycenter.adapter.EmptyAdapter;
import com.tencent.qqlivekid.babycenter.model.GetRecommendModel;
import com.tencent.qqlivekid.babycenter.view.PageStateView;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetRecommendReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Module;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EmptyFragment extends BaseFragment implements BackViewHandler.BackViewCallback, AbstractModel.IModelListener {
    private static final String KEY_TYPE = "key_type";
    private EmptyAdapter mAdapter;
    private PullToRefreshRecyclerView mRecyclerView;
    private PageStateView mPageStateView;
    private int mType;
    private View mWorkEmptyView;
    private View mBackView;
    private GetRecommendModel mGetRecommendModel;
    /**
     * Last recommendation list built from a reply with items, with its header entry at index 0.
     */
    private List<HomeData> mHomeDataList;

    /**
     * Creates and registers the model on first use only, so repeated calls share one registration;
     * every call starts a new load.
     */
    private void loadData() {
        if (mGetRecommendModel == null) {
            mGetRecommendModel = new GetRecommendModel();
            mGetRecommendModel.register(this);
        }
        mGetRecommendModel.loadData();
    }

    public static EmptyFragment newInstance(int type) {
        EmptyFragment fragment = new EmptyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the empty state when Utils.isEmpty reports the list empty, otherwise hides the state
     * view.
     */
    private void refreshStateView() {
        if (Utils.isEmpty(mHomeDataList)) {
            mPageStateView.setEmptyState();
        } else {
            mPageStateView.hideView();
        }
    }

    /**
     * Both views exist only after onCreateView, so before that this does nothing and setmType only
     * stores the type.
     */
    private void refreshWorkView() {
        if (mWorkEmptyView != null && mBackView != null) {
            // type 3 shows the work empty view instead of the recommend list
            if (mType == 3) {
                mWorkEmptyView.setVisibility(View.VISIBLE);
                // The click is wrapped in EventCollector calls before and after, so the report
                // library records it around opening GameCenterActivity.
                mWorkEmptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        GameCenterActivity.show(getContext());
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
                mBackView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mPageStateView.hideView();
            } else {
                mWorkEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // An empty adapter means nothing has loaded yet, so a fetch starts; otherwise the
                // state view is brought in line with the current list.
                if (mAdapter.isEmpty()) {
                    loadData();
                } else {
                    refreshStateView();
                }
            }
        }
    }

    public EmptyFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_TYPE)) {
            mType = bundle.getInt(KEY_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_empty, container, false);
        mWorkEmptyView = view.findViewById(R.id.work_empty);
        mPageStateView = (PageStateView) view.findViewById(R.id.list_state_view);
        mBackView = view.findViewById(R.id.common_back_view);
        mRecyclerView = view.findViewById(R.id.common_list_view);
        mRecyclerView.setPullToRefreshEnabled(false);

        // The adapter takes the type at construction; setmType later passes changes on through the
        // adapter's own setmType.
        mAdapter = new EmptyAdapter(mRecyclerView, mType);
        KStaggeredGridLayoutManager staggeredGridLayoutManager = new KStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        mRecyclerView.setStaggeredGridLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        BackViewHandler backViewHandler = new BackViewHandler(mRecyclerView, view.findViewById(R.id.common_back_view));
        backViewHandler.setCallback(this);
        loadData();
        // The state view starts hidden, and refreshWorkView then picks between the work view and
        // the list for the current type.
        mPageStateView.hideView();
        refreshWorkView();
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The model is created by loadData during onCreateView, so it exists here; unregistering
        // stops replies from reaching a fragment without a view.
        mGetRecommendModel.unregister(this);
    }

    @Override
    public void onHideBackView() {

    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isSucc, Object data) {
        // Only errCode decides success; isSucc is not read. On a nonzero code the current list
        // stays and the network error state is shown, except for type 3, which shows the work
        // empty view alone.
        if (errCode == 0) {
            // Data of another class, a null module or a module with no items leave the list and
            // adapter unchanged; the same holds when the parser returns nothing.
            if (data instanceof GetRecommendReply) {
                GetRecommendReply reply = (GetRecommendReply) data;
                Module module = reply.module;
                if (module != null && !Utils.isEmpty(module.items)) {
                    List mixData = XQEDataParser.getMixData(reply.module);
                    if (!Utils.isEmpty(mixData)) {
                        mHomeDataList = new ArrayList<>(mixData);
                        // Example: the parser returns 4 items, giving a list of 5 whose index 0 is
                        // this single-row type 5 entry sized by the HomeStyle history-empty width
                        // and height.
                        HomeData data1 = new HomeData();
                        data1.mType = 5;
                        data1.mSingleRow = true;
                        data1.mWidthInPX = HomeStyle.HISTORY_EMPTY_WIDTH;
                        data1.mHeightInPX = HomeStyle.HISTORY_EMPTY_HEIGHT;
                        mHomeDataList.add(0, data1);
                        mAdapter.setShowing(true);
                        mAdapter.setDataSrc(mHomeDataList);
                    }
                }
            }
            // Type 3 keeps its work view and never shows the state view.
            if (mType != 3) {
                refreshStateView();
            }
        } else if (mType != 3) {
            mPageStateView.setNetworkErrorState();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Impressions are reported through the adapter's reportImp, which is skipped before the view
     * is built.
     */
    public void onShow() {
        if (mAdapter != null) {
            mAdapter.reportImp();
        }
    }

    @Override
    public void onShowBackView() {

    }

    /**
     * Switching to or from 3 runs refreshWorkView again, which swaps between the work view and the
     * list and may start a fetch.
     */
    public void setmType(int type) {
        mType = type;
        if (mAdapter != null) {
            mAdapter.setmType(type);
        }
        refreshWorkView();
    }
}
