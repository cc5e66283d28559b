/*
 * Shows all animation stars from GetLabelConfModel in a horizontal two-row grid, eight to a page,
 * and lets the user pick some of them. initView builds the grid and fills it at once from whatever
 * replies the shared models already hold, and onLoadFinish refills it when a label or user-label
 * reply arrives. The next action sends the picks through SetUserLabelConfModel. Its result comes
 * back through onLoadFinish, and a successful save closes the screen two seconds later.
 */
package com.tencent.qqlivekid.fivedimension.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.fivedimension.adapter.IpSelectAdapter;
import com.tencent.qqlivekid.fivedimension.model.GetLabelConfModel;
import com.tencent.qqlivekid.fivedimension.model.GetUserLabelConfModel;
import com.tencent.qqlivekid.fivedimension.model.SetUserLabelConfModel;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.AnimationStarsInfo;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetLabelConfReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserLabelConfReply;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class IpSelectActivity extends BaseLabelConfActivity {

    private IpSelectAdapter mAdapter;

    /**
     * The intent carries no extras, so all data comes from the shared model singletons.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, IpSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ip_select);
        mNextButton = findViewById(R.id.next);
        mNextButton.setOnClickListener(this);
        findViewById(R.id.titlebar_back).setOnClickListener(this);
        findViewById(R.id.change).setOnClickListener(this);
        // The adapter uses this view only for a context to inflate cells. It reports selection
        // changes back to this activity, which is its data-change listener.
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        mAdapter = new IpSelectAdapter(recyclerView);
        mAdapter.setOnDataChangeListener(this);
        recyclerView.setAdapter(mAdapter);
        // Two horizontal rows show a full page of eight as four columns, and GAP_HANDLING_NONE
        // keeps the manager from moving items to fill gaps.
        StaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        // This must run after the adapter exists, because onDataGet fills nothing while mAdapter
        // is null.
        onDataGet();
    }

    @Override
    protected boolean isEmpty() {
        return GetLabelConfModel.getInstance().getGetLabelConfReply() == null || Utils.isEmpty(
                GetLabelConfModel.getInstance().getGetLabelConfReply().animation_stars_list);
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // The superclass sees every click first. Only the change button is handled here; it pages
        // the grid forward and wraps after the last page.
        super.onClick(v);
        if (v.getId() == R.id.change) {
            mAdapter.nextPage();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void onDataGet() {
        GetLabelConfReply reply = GetLabelConfModel.getInstance().getGetLabelConfReply();
        // Filling needs both the adapter and a star list. A missing user reply keeps whatever
        // selection the adapter already has.
        if (mAdapter != null && reply != null && reply.animation_stars_list != null) {
            mAdapter.setAllInfo(reply.animation_stars_list);
            GetUserLabelConfReply userLabelConfReply = GetUserLabelConfModel.getInstance()
                    .getGetUserLabelConfReply();
            if (userLabelConfReply != null) {
                // Without a saved choice, preselect every other item of the first page
                if (Utils.isEmpty(userLabelConfReply.user_animation_stars_list)
                        && reply.animation_stars_list.size() >= 8) {
                    // With ten stars, the loop picks indices 0, 2, 4 and 6. With fewer than eight
                    // stars, the empty saved list is applied instead, leaving nothing picked.
                    List<AnimationStarsInfo> defaultList = new ArrayList<>();
                    for (int i = 0; i < 8; i += 2) {
                        defaultList.add(reply.animation_stars_list.get(i));
                    }
                    mAdapter.setSelectedInfos(defaultList);
                } else {
                    mAdapter.setSelectedInfos(userLabelConfReply.user_animation_stars_list);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

        refreshStateView();
    }

    @Override
    public void onLoadFinish(AbstractModel model, final int errCode, boolean isSuccess,
            Object data) {
        // Either reply can complete the data, so both trigger a refill, and the order of arrival
        // does not matter because onDataGet reads the latest of each.
        if (data instanceof GetLabelConfReply || data instanceof GetUserLabelConfReply) {
            onDataGet();
        }

        if (model instanceof SetUserLabelConfModel) {
            // Only error code zero counts as saved; any other code shows a network error toast and
            // leaves the screen open.
            if (errCode == 0) {
                onSaveSuccess();
            } else {
                CustomToast.showToast(this, getResources().getString(R.string.list_state_network_error_tips));
            }
        }
        refreshStateView();
    }

    @Override
    protected void onNextClick() {
        // An empty or null selection sends nothing. Registering before loadData lets onLoadFinish
        // receive the save result, and the adapter's live selection list is handed over.
        if (Utils.isEmpty(mAdapter.getSelectedInfos())) {
            return;
        }
        SetUserLabelConfModel.getInstance().register(this);
        SetUserLabelConfModel.getInstance().setAnimationStarsInfos(mAdapter.getSelectedInfos());
        SetUserLabelConfModel.getInstance().loadData();
    }

    protected void onSaveSuccess() {
        CustomToast.showToast(this, getResources().getString(R.string.save_success));
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches are reported before and after normal dispatch, the second report carrying
        // whether a view consumed it.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
