/*
 * Shows a theme-driven list of works for one cover, identified by the xcid given at construction.
 * The host calls initView with the theme views and then initAdapter, which needs the list view
 * that initView stores. Loading then starts through loadData, loadTopData or either onResume. A
 * lazily created WorkListDataModel fetches the works and reports back through onLoadData, which
 * sorts them and, on the UI thread, fills the adapter, the "work_count" value and the empty-state
 * view. onDestroy unhooks the model callback and the adapter's action listener and drops the
 * activity, after which late results are ignored.
 */
package com.tencent.qqlivekid.finger.game;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.finger.work.IWorkListCallback;
import com.tencent.qqlivekid.finger.work.WorkListDataModel;
import com.tencent.qqlivekid.finger.work.WorksAdapter;
import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.ChannelUtil;
import com.tencent.qqlivekid.view.viewtool.IONABaseView;

import java.util.ArrayList;

public class CoverWorkListView implements IWorkListCallback, IOnItemClickListener, IONABaseView.IActionListener {
    /**
     * Passed to WorksAdapter together with the RecyclerView when the adapter is built.
     */
    private static final int MAX_WORKS_COUNT = 3;
    private BaseActivity mContext;
    private WorksAdapter mListAdapter;
    private ThemeModListView mListView;
    private ThemeFrameLayout mRootView;
    private ThemeFrameLayout mStatusView;
    private WorkListDataModel mDataModel;
    private ThemeController mThemeController;
    private String mXcid;

    public CoverWorkListView(BaseActivity context, String xcid) {
        mContext = context;
        mXcid = xcid;
    }

    private void hideStatusView() {
        if (mStatusView != null) {
            mStatusView.setVisibility(View.GONE);
        }
    }

    private void showStatusView() {
        if (mStatusView != null) {
            mStatusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until initView has stored a list. The adapter is built over the list's inner
     * RecyclerView, and this object becomes both its item-click listener and its action listener.
     */
    public void initAdapter() {
        if (mListView == null) {
            return;
        }
        RecyclerView recyclerView = mListView.getRefreshableView();
        if (recyclerView != null) {
            mListAdapter = new WorksAdapter(recyclerView, MAX_WORKS_COUNT);
            mListAdapter.setOnItemClickListener(this);
            mListAdapter.setActionListener(this);
            mListView.setListAdapter(mListAdapter, 1);
        }
    }

    /**
     * A null list leaves every field unchanged, so a later initAdapter also returns without
     * building an adapter. The status view starts hidden until a load reports no works.
     */
    public void initView(ThemeFrameLayout rootView, ThemeModListView list, ThemeFrameLayout statusView, ThemeController controller) {
        if (list == null) {
            return;
        }
        mThemeController = controller;
        mRootView = rootView;
        mListView  = list;
        mStatusView = statusView;

        hideStatusView();
    }

    /**
     * The model is created once and shared by both load methods. This one asks for the channel's
     * works together with the cover's xcid, while loadTopData passes only the channel.
     */
    public void loadData(String channelId) {
        if (mDataModel == null) {
            mDataModel = new WorkListDataModel();
            mDataModel.setWorkListCallback(this);
        }
        mDataModel.loadData(channelId, mXcid);
    }

    public void loadTopData(String channelId) {
        if (mDataModel == null) {
            mDataModel = new WorkListDataModel();
            mDataModel.setWorkListCallback(this);
        }
        mDataModel.loadDataWithChannel(channelId);
    }

    /**
     * Clearing the callback stops the model from reaching this object, and nulling mContext makes
     * any onLoadData that still arrives return before touching views.
     */
    public void onDestroy() {
        if (mDataModel != null) {
            mDataModel.setWorkListCallback(null);
            mDataModel = null;
        }

        if (mListAdapter != null) {
            mListAdapter.setActionListener(null);
        }
        mContext = null;
    }

    /**
     * Sorting happens here, before the context check, and every view change is posted to the
     * activity's UI thread. For example, three works set "work_count" to "3" and hide the status
     * view, while a null or empty list sets "0" and shows it.
     */
    @Override
    public void onLoadData(final ArrayList<WorksModel> data) {
        WorkListDataModel.sortData(data);
        if (mContext == null || mListAdapter == null) {
            return;
        }
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewData viewData = new ViewData();
                if(data == null || data.size() == 0){
                    showStatusView();
                    viewData.updateValue("work_count", "0");
                }else{
                    viewData.updateValue("work_count", "" + data.size());
                    hideStatusView();
                }
                // The theme controller binds the count into the root view; without a controller
                // only the adapter is updated.
                if (mThemeController != null) {
                    mThemeController.fillData(mRootView, viewData);
                }
                mListAdapter.setData(data);
            }
        });
    }

    /**
     * The isTab flag is not read; this overload always reloads through the channel-only path of
     * loadTopData.
     */
    public void onResume(boolean isTab) {
        loadTopData(ChannelUtil.getInstance().getCurrantChannel());
    }

    public void onResume() {
        loadData(ChannelUtil.getInstance().getCurrantChannel());
    }
    @Override
    public void onItemClick(Object o, int position, View view) {
    }

    @Override
    public void onViewActionClick(Action action, View view, Object data) {
    }
}
